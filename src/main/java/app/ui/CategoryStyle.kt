package app.ui

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import com.mt.pronto.R
import com.mt.pronto.data.model.TodoCategory

/*
 * Colour and icon of each sub-category, as the chips, the category selector and the selection
 * sheet read them. The nine extended accents of AppColors are the nine categories in declaration
 * order; the icons are the ic_category_* drawables the notifications also use.
 */
fun TodoCategory.getCategoryColor(): Color = when (this) {
    TodoCategory.DINING -> AppColors.amber
    TodoCategory.DELIVERY -> AppColors.coral
    TodoCategory.COUPON -> AppColors.teal
    TodoCategory.TICKET -> AppColors.purple
    TodoCategory.QUEUE -> AppColors.pink
    TodoCategory.BOOKING -> AppColors.lime
    TodoCategory.WORK_TODO -> AppColors.grey
    TodoCategory.WORK_SCHEDULE -> AppColors.navy
    TodoCategory.NOTES -> AppColors.cyan
}

val TodoCategory.color: Color get() = getCategoryColor()

fun getCategoryIconRes(category: TodoCategory): Int = when (category) {
    TodoCategory.DINING -> R.drawable.ic_category_dining
    TodoCategory.DELIVERY -> R.drawable.ic_category_delivery
    TodoCategory.COUPON -> R.drawable.ic_category_coupon
    TodoCategory.TICKET -> R.drawable.ic_category_ticket
    TodoCategory.QUEUE -> R.drawable.ic_category_queue
    TodoCategory.BOOKING -> R.drawable.ic_category_booking
    TodoCategory.WORK_TODO -> R.drawable.ic_category_work_todo
    TodoCategory.WORK_SCHEDULE -> R.drawable.ic_category_work_schedule
    TodoCategory.NOTES -> R.drawable.ic_category_notes
}

val TodoCategory.iconRes: Int get() = getCategoryIconRes(this)
