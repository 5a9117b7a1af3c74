package todo.display

import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.data.model.TodoSubItem
import com.mt.pronto.data.model.TypedData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import todo.update.DisplayKind
import todo.update.TodoUpdate

/**
 * ComposeLambda(0) turns on ignoreUnknownKeys for every decode through this instance.
 */
@Suppress("UNCHECKED_CAST")
@JvmField
val json: Json = Json(builderAction = ComposeLambda(0) as JsonBuilder.() -> Unit)

/**
 * Every top-level item gets the "9_" uniqueKey prefix, whatever its category.
 */
fun toDisplayItem(item: TodoItem): TodoUpdate {
    // 一级实体映射
    return TodoUpdate(
        id = "todo_${item.id}",
        title = item.title,
        content = item.displayContent ?: "",
        imagePath = item.imagePath,
        kind = when(item.getCategoryEnum()) {
            TodoCategory.DELIVERY   -> DisplayKind.DELIVERY
            TodoCategory.DINING     -> DisplayKind.DINING
            TodoCategory.QUEUE      -> DisplayKind.QUEUE
            TodoCategory.COUPON     -> DisplayKind.COUPON
            TodoCategory.TICKET     -> DisplayKind.TICKET
            TodoCategory.BOOKING    -> DisplayKind.BOOKING
            TodoCategory.WORK_SCHEDULE -> DisplayKind.SCHEDULE
            TodoCategory.WORK_TODO  -> DisplayKind.TODO
            // Any category not listed above also shows as NOTES.
            TodoCategory.NOTES      -> DisplayKind.NOTES
            else                    -> DisplayKind.NOTES
        },
        isLiveUpdate = item.isLiveUpdate,
        uniqueKey    = "9_${item.id}",
        synthesizeSource = item.id,
        subItemId = null
    )
}

fun toSubItemDisplay(item: TodoSubItem, parent: TodoItem): TodoUpdate {
    val title: String
    val bodyText: String

    val fields = item.getDisplayFieldsList()
    if (fields.isNotEmpty()) {
        // 优先取件码字段
        val pickupField = fields.find { it.type == "number" || 
            it.label.contains("码") || it.label.contains("号") }
        val bigNum = pickupField?.value ?: item.number ?: item.title ?: "取件码"

        // body = 其余 field 列表
        val others = fields
            .filter { it.type != "number" && !it.label.contains("码") 
                      && !it.label.contains("号") }
            .map { "${it.label}: ${it.value}" }
            .joinToString("\n")
        title = bigNum
        bodyText = others
    } else {
        // 从typedData解析
        val vo = item.typedData?.let { data ->
            runCatching { json.decodeFromString<TypedData.VoucherData>(data) }.getOrNull()
        }
        // When store becomes the title, it is also repeated in the body as a "店铺" line.
        val bigNum = item.number ?: vo?.store ?: vo?.company ?: item.title ?: "取件码"
        val other = listOfNotNull(
            vo?.store?.let { "店铺: $it" },
            vo?.address?.let { "地址: $it" },
            vo?.phone?.let { "电话: $it" },
            vo?.pickupTime?.let { "截止: $it" }
        ).joinToString("\n")
        title = bigNum
        bodyText = other
    }

    // Sub-items are always marked live and point back to the parent through synthesizeSource.
    return TodoUpdate(
        id = "subitem_${item.id}",
        title = title,
        content = bodyText,
        imagePath = parent.imagePath,
        kind = when {
            item.isVoucher -> {
                // 从displayFields中判断类型
                val voucherFields = item.getDisplayFieldsList()
                val typeField = voucherFields.find { it?.type == "type" || it?.label == "类型" }
                when {
                    // Checks run in order and the first hit wins. A type value containing both
                    // "快递" and "取餐" gives DELIVERY. A voucher matching nothing also falls back to
                    // DELIVERY.
                    typeField?.value?.contains("快递") == true -> DisplayKind.DELIVERY
                    typeField?.value?.contains("取餐") == true -> DisplayKind.DINING
                    typeField?.value?.contains("排队") == true -> DisplayKind.QUEUE
                    typeField?.value?.contains("卡证") == true -> DisplayKind.COUPON
                    // 从label判断
                    voucherFields.any { it.label.contains("取件码") || it.label.contains("快递") } -> DisplayKind.DELIVERY
                    voucherFields.any { it.label.contains("取餐码") || it.label.contains("店铺") } -> DisplayKind.DINING
                    voucherFields.any { it.label.contains("排队号") } -> DisplayKind.QUEUE
                    voucherFields.any { it.label.contains("卡号") || it.label.contains("证件") } -> DisplayKind.COUPON
                    else -> DisplayKind.DELIVERY
                }
            }
            item.isTicket   -> DisplayKind.TICKET
            item.isBooking  -> DisplayKind.BOOKING
            item.isSchedule -> DisplayKind.SCHEDULE
            item.isTodo     -> DisplayKind.TODO
            else            -> DisplayKind.NOTES
        },
        isLiveUpdate = true,
        uniqueKey    = when {
            item.isVoucher    -> "0_${item.id}"
            item.isTicket     -> "1_${item.id}"
            item.isSchedule   -> "2_${item.id}"
            else              -> "9_${item.id}"
        },
        synthesizeSource      = parent.id,
        subItemId = item.id
    )
}

/** The mapping under the names TodoNotificationManager calls. */
object TodoMapper {
    fun forTodo(item: TodoItem): TodoUpdate = toDisplayItem(item)

    fun forSubItem(item: TodoSubItem, parent: TodoItem): TodoUpdate = toSubItemDisplay(item, parent)
}
