package app.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.shape.RoundedShape as RadiusShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.mt.pronto.data.model.SubItemType
import com.mt.pronto.data.model.TodoSubItem
import org.json.JSONObject

/**
 * Draws one sub-item: an optional round completion toggle, then either its display fields or, when
 * it has none, its number and content as a fallback.
 */
@Composable
fun SubItemRow(
    item: TodoSubItem,
    showCheck: Boolean,
    onClick: () -> Unit,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The parsed list is cached and rebuilt only when the item id or its displayFields value
    // changes, so recomposition does not re-parse on every frame.
    val displayFieldsList = remember(item.id, item.displayFields) { item.getDisplayFieldsList() }
    
    // The whole row is clickable for onClick. The check circle has its own clickable, so taps on
    // the circle go to onToggle instead.
    Row(
        modifier = modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        // Checkbox (only for vouchers)
        if (showCheck) {
            // Completed items get a solid blue circle with a matching border. Open items get a
            // transparent fill with a faded tertiary border.
            val borderColor = if (item.isCompleted) AppColors.blue else AppColors.textTertiary.copy(alpha = 0.5f)
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(if (item.isCompleted) AppColors.blue else Color.Transparent)
                    .border(2.dp, borderColor, CircleShape)
                    .clickable(onClick = onToggle),
                contentAlignment = Alignment.Center
            ) {
                // The check mark glyph is drawn only when the item is completed; otherwise the
                // circle stays empty.
                if (item.isCompleted) {
                    BasicText(
                        text = "\u2713",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
            }
        }
        
        // Content
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            if (displayFieldsList.isNotEmpty()) {
                // The first field is the bold primary line, shown as its value alone. Each later
                // field is shown as label, full-width colon, value. For example, fields (Code,
                // A12) and (Shop, X) render as "A12" and then "Shop：X".
                displayFieldsList.forEachIndexed { index, field ->
                    if (index == 0) {
                        // Primary field
                        BasicText(
                            text = field.value,
                            style = TextStyle(
                                color = if (item.isCompleted) AppColors.textTertiary else AppColors.textPrimary,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = DefaultFonts.sansSerif
                            )
                        )
                    } else {
                        // Secondary fields
                        BasicText(
                            text = "${field.label}\uFF1A${field.value}",
                            style = TextStyle(
                                color = AppColors.textSecondary,
                                fontSize = 13.sp,
                                fontFamily = DefaultFonts.sansSerif
                            )
                        )
                    }
                }
            } else {
                // Fallback display
                if (!item.number.isNullOrBlank()) {
                    // isNullOrBlank smart-casts number to non-null here. Blank or null numbers are
                    // skipped entirely rather than rendered as an empty line.
                    BasicText(
                        text = item.number,
                        style = TextStyle(
                            color = if (item.isCompleted) AppColors.textTertiary else AppColors.textPrimary,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
                // Content is shown in the secondary style. If both number and content are blank,
                // the column renders nothing.
                if (!item.content.isNullOrBlank()) {
                    BasicText(
                        text = item.content,
                        style = TextStyle(
                            color = AppColors.textSecondary,
                            fontSize = 13.sp,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
            }
        }
    }
}

/**
 * Lays out all sub-items as sections. onSubItemAction is nullable; when it is null, no action
 * buttons appear.
 */
@Composable
fun TodoDetailContentSections(
    subItems: List<TodoSubItem>,
    onSubItemClick: (TodoSubItem) -> Unit,
    onSubItemComplete: (TodoSubItem) -> Unit,
    onSubItemAction: ((TodoSubItem) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Grouping is cached per subItems list. groupBy keeps keys in the order their first item
    // appears, so section order follows the input list.
    val groupedItems = remember(subItems) {
        subItems.groupBy { item ->
            val type = SubItemType.fromName(item.subType)
            // Only vouchers get a fulfillment type in the key. Every other type uses null, so all
            // items of that subType share one section.
            if (type == SubItemType.VOUCHER) {
                val raw = item.rawJson
                val vType = if (raw != null) {
                    // Malformed JSON, or JSON without a type field, yields an empty string, which
                    // lets the title checks below decide.
                    try {
                        JSONObject(raw).optString("type", "")
                    } catch (e: Exception) { "" }
                } else {
                    ""
                }
                // Branches are tried in order: the JSON type first, then the title. The 快递
                // substring is checked only in the JSON type, not in the title. A voucher whose
                // JSON type contains 取餐 is PICKUP even if its title mentions 取件.
                val ft = when {
                    vType.contains("取餐") -> FulfillmentType.PICKUP
                    vType.contains("取件") -> FulfillmentType.DELIVERY
                    vType.contains("快递") -> FulfillmentType.DELIVERY
                    item.title?.contains("取餐") == true -> FulfillmentType.PICKUP
                    item.title?.contains("取件") == true -> FulfillmentType.DELIVERY
                    else -> FulfillmentType.OTHER
                }
                // Items with the same subType and fulfillment type fall into one group. Vouchers
                // with different fulfillment types therefore become separate sections.
                GroupKey(item.subType, ft)
            } else {
                GroupKey(item.subType, null)
            }
        }.toList()
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each entry is a pair of the group key and its items in original order.
        groupedItems.forEach { (groupKey, items) ->
            val type = SubItemType.fromName(groupKey.subType)
            // The when is used as a value without an else, so it must cover every SubItemType
            // case; adding a case requires a new branch here.
            val title = when (type) {
                SubItemType.VOUCHER -> {
                    // A null or OTHER fulfillment type falls back to the generic voucher label.
                    val base = when (groupKey.voucherType) {
                        FulfillmentType.PICKUP -> "取餐码"
                        FulfillmentType.DELIVERY -> "取件码"
                        else -> "券码"
                    }
                    // A count suffix is added only for more than one item. For example, three
                    // pickup vouchers are titled "取餐码 (3个)", while a single one is just "取餐码".
                    if (items.size > 1) "$base (${items.size}个)" else base
                }
                SubItemType.TICKET -> if (items.size > 1) "票券 (${items.size}个)" else "票券"
                SubItemType.BOOKING -> if (items.size > 1) "预约 (${items.size}个)" else "预约"
                SubItemType.SILENT_TODO -> if (items.size > 1) "待办 (${items.size}个)" else "待办"
                SubItemType.NOTE -> if (items.size > 1) "笔记 (${items.size}个)" else "笔记"
                SubItemType.SILENT_SCHEDULE -> if (items.size > 1) "日程 (${items.size}个)" else "日程"
            }

            // Only voucher sections show completion toggles.
            val showCheck = type == SubItemType.VOUCHER
            
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                SectionTitle(title = title)
                
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RadiusShape(20.dp))
                        .background(AppColors.getSurfaceColor(0.9f))
                        .padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Every item gets its own row. SubItemRow takes the remaining width, leaving
                    // room for an optional trailing button.
                    items.forEach { item ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            SubItemRow(
                                item = item,
                                showCheck = showCheck,
                                onClick = { onSubItemClick(item) },
                                onToggle = { onSubItemComplete(item) },
                                modifier = Modifier.weight(1f)
                            )
                            
                            // Show action button for silent items
                            if ((type == SubItemType.SILENT_SCHEDULE || type == SubItemType.SILENT_TODO) && onSubItemAction != null) {
                                CapsuleActionButton(onClick = { onSubItemAction(item) })
                            }
                        }
                    }
                }
            }
        }
    }
}
