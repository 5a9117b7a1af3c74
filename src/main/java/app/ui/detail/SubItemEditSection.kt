package app.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.mt.pronto.data.model.TodoSubItem
import com.mt.pronto.data.repository.ai.DisplayField

/**
 * 编辑 SubItem — 按 displayFields 排列可编辑行
 */
@Composable
fun SubItemEditSection(
    subItem: TodoSubItem,
    onDisplayFieldsChange: (List<DisplayField>) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once per composition; the row callbacks below close over this same list, so each edit
    // is applied to the list as it stood when the rows were last drawn.
    val fields = subItem.getDisplayFieldsList()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Flags are checked in this order and the first true one wins, so an item with both
            // isTicket and isBooking set gets the ticket label; with no flag set the generic label
            // is used.
            val typeLabel = when {
                subItem.isVoucher -> "码类"
                subItem.isTicket -> "票券"
                subItem.isBooking -> "预约"
                subItem.isSchedule -> "日程"
                subItem.isTodo -> "待办"
                else -> "内容"
            }
            BasicText(typeLabel, style = TextStyle(color = AppColors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(AppColors.getSurfaceColor(0.9f))
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                if (fields.isNotEmpty()) {
                    // On each change the list is copied and only the entry at this row's index is
                    // replaced, keeping its label and type; e.g. editing the second of three
                    // fields sends a three-entry list whose second value is the new text.
                    fields.forEachIndexed { index, field ->
                        DisplayFieldEditRow(
                            field = field,
                            onValueChange = { newValue ->
                                val updated = fields.toMutableList()
                                updated[index] = field.copy(value = newValue)
                                onDisplayFieldsChange(updated)
                            }
                        )
                    }
                } else {
                    // Fallback edits are also turned into display fields, so the caller handles
                    // both paths through the same list-based callback.
                    FallbackFieldEditRows(
                        subItem = subItem,
                        onFieldChange = { label, value ->
                            // As above, the callback gets every row shown, in the same order, as
                            // display fields: label is the row's key, kept as the field's type.
                            val rows = listOf(
                                DisplayField("取件码", subItem.number.orEmpty(), "number"),
                                DisplayField("标题", subItem.title.orEmpty(), "title"),
                                DisplayField("日期", subItem.date.orEmpty(), "date"),
                                DisplayField("时间", subItem.time.orEmpty(), "time"),
                                DisplayField("地点", subItem.location.orEmpty(), "location"),
                                DisplayField("内容", subItem.content.orEmpty(), "content"),
                            ).filter { it.value.isNotBlank() }
                            onDisplayFieldsChange(rows.map { if (it.type == label) it.copy(value = value) else it })
                        }
                    )
                }
            }
        }
    }
}

/** Fallback：没有 displayFields 时按旧字段展示可编辑行 */
@Composable
fun FallbackFieldEditRows(
    subItem: TodoSubItem,
    onFieldChange: (label: String, value: String) -> Unit
) {
    // Each property gets a row only when it is non-null and not blank; the order here fixes the
    // on-screen order and matches the list rebuilt in SubItemEditSection.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        // The key passed up is the type string, not the visible label, because SubItemEditSection
        // matches rows on type.
        subItem.number?.takeIf { it.isNotBlank() }?.let { n ->
            DisplayFieldEditRow(
                field = DisplayField(label = "取件码", value = n, type = "number"),
                onValueChange = { v -> onFieldChange("number", v) }
            )
        }
        subItem.title?.takeIf { it.isNotBlank() }?.let { t ->
            DisplayFieldEditRow(
                field = DisplayField(label = "标题", value = t, type = "title"),
                onValueChange = { v -> onFieldChange("title", v) }
            )
        }
        subItem.date?.takeIf { it.isNotBlank() }?.let { d ->
            DisplayFieldEditRow(
                field = DisplayField(label = "日期", value = d, type = "date"),
                onValueChange = { v -> onFieldChange("date", v) }
            )
        }
        subItem.time?.takeIf { it.isNotBlank() }?.let { t ->
            DisplayFieldEditRow(
                field = DisplayField(label = "时间", value = t, type = "time"),
                onValueChange = { v -> onFieldChange("time", v) }
            )
        }
        subItem.location?.takeIf { it.isNotBlank() }?.let { l ->
            DisplayFieldEditRow(
                field = DisplayField(label = "地点", value = l, type = "location"),
                onValueChange = { v -> onFieldChange("location", v) }
            )
        }
        subItem.content?.takeIf { it.isNotBlank() }?.let { c ->
            DisplayFieldEditRow(
                field = DisplayField(label = "内容", value = c, type = "content"),
                onValueChange = { v -> onFieldChange("content", v) }
            )
        }
    }
}

/** 单个字段的可编辑行：标签 + 值 */
@Composable
fun DisplayFieldEditRow(
    field: DisplayField,
    onValueChange: (String) -> Unit
) {
    // The label is capped at 80dp and the text field takes the remaining width through weight, so
    // a long label cannot push the input out of the row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicText(
            text = field.label,
            style = TextStyle(
                color = AppColors.textTertiary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFonts.sansSerif
            ),
            modifier = Modifier.widthIn(max = 80.dp)
        )
        // The field is controlled: it shows field.value and only reports new text, so the text on
        // screen stays the same until the caller passes back an updated value.
        BasicTextField(
            value = field.value,
            onValueChange = onValueChange,
            textStyle = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = DefaultFonts.sansSerif
            ),
            cursorBrush = SolidColor(AppColors.blue),
            modifier = Modifier.weight(1f),
            decorationBox = { inner ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The hint appears only for an empty string; a value made only of spaces shows
                    // no hint.
                    if (field.value.isEmpty()) {
                        BasicText(
                            "输入内容",
                            style = TextStyle(
                                color = AppColors.textTertiary.copy(alpha = 0.6f),
                                fontSize = 15.sp,
                                fontFamily = DefaultFonts.sansSerif
                            )
                        )
                    }
                    // inner draws the editable text and cursor; calling it after the hint stacks
                    // it over the hint inside the same Box.
                    inner()
                }
            }
        )
    }
}
