package app.ui.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.google.gson.Gson
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem

/**
 * Stacks up to two parts in a column spaced 16dp. When rawJson is null or blank and subItems is
 * empty, the column renders nothing.
 */
@Composable
fun AIRawJsonOutputSection(item: TodoItem, subItems: List<TodoSubItem>, context: Context) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start
    ) {
        // AI Analysis Result (rawJson)
        val rawJson = item.rawJson
        // isNotBlank also rejects whitespace-only text, so a rawJson of "   " produces no block
        // rather than an empty card.
        if (rawJson != null && rawJson.isNotBlank()) {
            JsonBlock(title = "AI 分析结果", json = rawJson, context = context)
        }
        // SubItems Raw JSON
        if (subItems.isNotEmpty()) {
            // Header row for the sub-item list, with the count label pushed left and the copy-all
            // button pushed right by SpaceBetween.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                BasicText(
                    text = "子项原始 JSON (${subItems.size}个)",
                    style = TextStyle(
                        color = AppColors.getTextSecondary(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
                // The click serializes the whole list with a new Gson at click time, so the
                // clipboard receives a single JSON array, e.g. three sub-items give
                // "[{...},{...},{...}]", not the separate per-card texts shown below.
                Box(modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.blue.copy(alpha = 0.15f))
                        .clickable(onClick = {
                            // Copy all sub-items as one JSON array
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText("JSON", Gson().toJson(subItems)))
                        })
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    BasicText(
                        text = "复制全部",
                        style = TextStyle(
                            color = AppColors.blue,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
            }
            // One card per sub-item. The visible number is index + 1, so the first card is
            // numbered 1. Each card serializes only its own sub-item, creating a fresh Gson on
            // every composition of this block.
            subItems.forEachIndexed { index, subItem ->
                Box(modifier = Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp))
                        .background(AppColors.getSurfaceColor(0.9f))
                        .padding(16.dp)
                ) {
                    // SelectionContainer lets the user select and copy part of the card text,
                    // independently of the copy-all button above.
                    SelectionContainer {
                        BasicText(
                            text = "子项 ${index + 1}:\n${Gson().toJson(subItem)}",
                            style = TextStyle(
                                color = AppColors.getTextPrimary(),
                                fontSize = 13.sp,
                                fontFamily = DefaultFonts.monospace,
                                lineHeight = 18.sp
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a title with a copy button above a card holding json exactly as given. The text is neither
 * validated nor reformatted, so what is displayed and what is copied are the same string.
 */
@Composable
fun JsonBlock(title: String, json: String, context: Context) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            BasicText(
                text = title,
                style = TextStyle(
                    color = AppColors.getTextSecondary(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
            // The click copies json unchanged. "JSON" is only the clip's description label, not
            // part of the copied content.
            Box(modifier = Modifier                    .clip(RoundedCornerShape(8.dp))                    .background(AppColors.blue.copy(alpha = 0.15f))
                    .clickable(onClick = {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("JSON", json))
                    })
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                BasicText(
                    text = "复制",
                    style = TextStyle(
                        color = AppColors.blue,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
            }
        }
        // Styled the same as the sub-item cards (20dp rounded corners, surface color at 0.9, 16dp
        // padding), so both kinds of JSON look alike.
        Box(modifier = Modifier.fillMaxWidth()        .clip(RoundedCornerShape(20.dp))        .background(AppColors.getSurfaceColor(0.9f))
                .padding(16.dp)
        ) {
            // Wrapping in SelectionContainer allows partial selection, while the copy button above
            // always takes the full string.
            SelectionContainer {
                BasicText(
                    text = json,
                    style = TextStyle(
                        color = AppColors.getTextPrimary(),
                        fontSize = 13.sp,
                        fontFamily = DefaultFonts.monospace,
                        lineHeight = 18.sp
                    )
                )
            }
        }
    }
}
