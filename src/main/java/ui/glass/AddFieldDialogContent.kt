/*
 * Builds the body of an add-field dialog and returns it as a composable lambda for the caller to
 * show inside an animated visibility scope. The caller owns all state: fieldName holds the custom
 * text, and selectedFields holds the picked chips. Both chip rows and the text field read or write
 * those states. Cancel calls onDismiss and then clears the selection. Add hands the trimmed custom
 * name and the current selection to onFieldPick. The lambda captures every parameter, so each call
 * builds a new lambda tied to those particular states and callbacks.
 */
package ui.glass

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.ui.shape.CapsuleShape
import app.ui.shape.RoundedRectShape
import com.kyant.backdrop.Backdrop as BackdropState
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import kotlin.collections.ArrayList

/**
 * 添加字段弹窗 composable 代码
 */
internal fun createAddFieldDialogComposable(
    fieldName: MutableState<String>,
    selectedFields: MutableState<List<String>>,
    colors: BackdropState,
    isDark: Boolean,
    density: androidx.compose.ui.unit.Density,
    onDismiss: () -> Unit,
    onFieldPick: (String, List<String>) -> Unit,
    commonFields: ArrayList<String>,
    recommendedFields: List<String>
): (@Composable (AnimatedVisibilityScope.() -> Unit))? {
    // Nothing here runs until the caller invokes the lambda in composition, so all remember calls
    // below belong to that composition and not to this factory function.
    return {
        // Remembered so the same source survives recomposition; it is used only by the
        // tap-swallowing clickable, which has no indication and therefore shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // Modifier order sets the layout: the blurred backdrop and the click catcher cover the
        // whole card, width is capped at 400dp and height at 520dp, and taller content scrolls.
        // The final 24dp padding sits inside the scroll, so it moves with the content. The blur
        // radius is converted from dp to pixels with the given density; for example, 24dp at
        // density 3.0 gives 72px.
        Column(
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .drawBackdrop(
                    backdrop = colors,
                    shape = { RoundedRectShape(28.dp) },
                    effects = { blur(with(density) { 24.dp.toPx() }) },
                    highlight = { null },
                    onDrawSurface = {
                        drawRect(if (isDark) Color(0x992C2C2E) else Color(0x99FFFFFF))
                    }
                )
                // 吞掉内容区域的点击
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {}
                )
                .widthIn(max = 400.dp)
                .fillMaxWidth()
                .heightIn(max = 520.dp)
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Dialog title, styled with the primary text color and a semibold weight, unlike the
            // secondary-colored section labels below.
            BasicText(
                text = "添加字段",
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif
                )
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The recommended section, its label, its chips and its trailing 20dp spacer are all
            // skipped when the list is empty, so no empty header or extra gap appears.
            if (recommendedFields.isNotEmpty()) {
                BasicText(
                    text = "推荐字段",
                    style = TextStyle(
                        color = AppColors.textSecondary,
                        fontSize = 13.sp,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Chips wrap onto new lines when the 400dp-capped width runs out, with 8dp gaps
                // both between chips and between wrapped lines.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Receives the same selectedFields state and onFieldPick callback as the
                    // common-field row below, so both chip groups act on one shared selection.
                    FieldChipsRow(
                        fields = recommendedFields,
                        selectedFields = selectedFields,
                        onFieldPick = onFieldPick
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
            }

            // Same omission rule as the recommended section: an empty commonFields list removes
            // this whole block, including its spacer.
            if (commonFields.isNotEmpty()) {
                BasicText(
                    text = "通用字段",
                    style = TextStyle(
                        color = AppColors.textSecondary,
                        fontSize = 13.sp,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The commonFields list is passed under the parameter name selected, and
                    // isDark is passed through for theme-dependent drawing inside the row.
                    SelectedChipsRow(
                        selected = commonFields,
                        isDarkTheme = isDark,
                        selectedFields = selectedFields,
                        onFieldPick = onFieldPick
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
            }

            BasicText(
                text = "自定义字段",
                style = TextStyle(
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Every keystroke is written straight into the caller-owned fieldName state, so the
            // typed text outlives this composition and stays in place after Add is pressed.
            BasicTextField(
                value = fieldName.value,
                onValueChange = { fieldName.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedRectShape(12.dp))
                    .background(Color(if (isDark) 0xFF2C2C2E else 0xFFF2F2F7))
                    .padding(12.dp),
                textStyle = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 15.sp,
                    fontFamily = DefaultFonts.sansSerif
                ),
                cursorBrush = SolidColor(AppColors.blue),
                decorationBox = { innerTextField ->
                    Box {
                        // 输入为空时显示占位提示
                        if (fieldName.value.isEmpty()) {
                            // Drawn in the same Box as the inner field and before it, so the
                            // cursor renders over the hint. The hint disappears as soon as the
                            // state holds any character, including a space.
                            BasicText(
                                text = "输入字段名称",
                                style = TextStyle(
                                    color = AppColors.textSecondary,
                                    fontSize = 15.sp,
                                    fontFamily = DefaultFonts.sansSerif
                                )
                            )
                        }
                        // The decoration box must call innerTextField exactly once, or the field
                        // renders no text and accepts no input.
                        innerTextField()
                    }
                }
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Both buttons take weight 1f, so they split the row width equally after the 12dp gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Button surface colors follow isDark. The same color is drawn under the blur by
                // onDrawSurface.
                val dialogBtnColor = if (isDark) Color(0xFF3A3A3C) else Color(0xFFE5E5EA)
                // A single backdrop state, remembered within this Row, is shared by both action
                // buttons as the source for their 4dp blur.
                val dialogActionColors = rememberBackdropState { drawContent() }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(42.dp)
                        .drawBackdrop(
                            backdrop = dialogActionColors,
                            shape = { CapsuleShape() },
                            effects = { blur(with(density) { 4.dp.toPx() }) },
                            highlight = { null },
                            onDrawSurface = { drawRect(dialogBtnColor) }
                        )
                        .clip(CapsuleShape())
                        .clickable {
                            // onDismiss runs first and the selection is cleared afterwards; the
                            // custom name in fieldName is left untouched, so it persists across
                            // dismissals.
                            onDismiss()
                            selectedFields.value = emptyList()
                        }
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    BasicText(
                        text = "取消",
                        style = TextStyle(
                            color = AppColors.textPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }

                val confirmTint = if (isDark) Color(0xFF3A3A3C) else Color(0xFFE5E5EA)
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(42.dp)
                        .drawBackdrop(
                            backdrop = dialogActionColors,
                            shape = { CapsuleShape() },
                            effects = { blur(with(density) { 4.dp.toPx() }) },
                            highlight = { null },
                            onDrawSurface = { drawRect(confirmTint) }
                        )
                        .clip(CapsuleShape())
                        .clickable {
                            // The input is trimmed before it is passed on, so "  age " arrives as
                            // "age", and input made only of spaces arrives as an empty string.
                            // This click does not close the dialog or reset either state; whatever
                            // follows is up to onFieldPick.
                            onFieldPick(fieldName.value.trim(), selectedFields.value)
                        }
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    BasicText(
                        text = "添加",
                        style = TextStyle(
                            color = AppColors.textPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
            }
        }
    }
}
