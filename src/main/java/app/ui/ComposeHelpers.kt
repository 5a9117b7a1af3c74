/*
 * Builds a glass-styled date-and-time picker from Compose pieces. CustomDateTimePicker owns year,
 * month (0-11), day, hour and minute as state. It passes them down to DatePickerSection (year and
 * month popup menus above a day grid) and TimePickerSection (two looping number wheels), and takes
 * changes back through callbacks. On confirm it assembles those fields into epoch milliseconds.
 * The dropdowns scroll to the current entry before springing open. Each wheel lays its range out
 * twenty times, reports whichever item sits at the viewport centre, and jumps back to the middle
 * pass when a scroll stops near either end.
 */
package app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.kyant.backdrop.highlight.Highlight as GlassHighlight
import com.kyant.backdrop.drawBackdrop as drawGlass
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberGlassLayer
import com.kyant.backdrop.effects.blur
import app.ui.shape.CapsuleShape
import app.ui.shape.SmoothRoundedShape
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.abs

/**
 * Draws a 42dp capsule whose glass background blurs by 4dp. `enabled` decides the look: a filled
 * surface in `color` with white text, or a transparent surface with text drawn in `color`.
 */
@Composable
fun CapsuleButton(text: String, onClick: () -> Unit, color: Color, enabled: Boolean, modifier: Modifier) {
    AppTheme.isDark()

    val density = LocalDensity.current
    val layer = rememberGlassLayer { drawContent() }
    val textColor = if (enabled) Color.White else color
    val surfaceColor = if (enabled) color else Color.Transparent

    // clip comes after drawGlass and before clickable, so the glass draws first and the click
    // ripple is cut to the capsule outline.
    Box(
        modifier = modifier
            .height(42.dp)
            .drawGlass(
                layer,
                { CapsuleShape() },
                { blur(with(density) { 4.dp.toPx() }) },
                { GlassHighlight.Default },
                onDrawSurface = { drawRect(surfaceColor) }
            )
            .clip(CapsuleShape())
            .clickable(
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                color = textColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = DefaultFonts.sansSerif
            )
        )
    }
}

/**
 * Renders nothing while `enabled` is false. When `initialMillis` is null the fields start one
 * minute after the current time. For example, 10:59:30 opens at 11:00, since seconds are dropped
 * on confirm. The millis passed to `onConfirm` are read from a default-time-zone Calendar.
 */
@Composable
fun CustomDateTimePicker(
    enabled: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (Long) -> Unit, // 返回时间戳
    initialMillis: Long?
) {
    if (!enabled) return

    val isDark = AppTheme.isDark()
    val density = LocalDensity.current
    val layer = rememberGlassLayer { drawRect(if (isDark) Color.Black else Color.White) }
    // Keyed on `initialMillis`, so a new initial time rebuilds this Calendar and reseeds the five
    // fields below.
    val calendar = remember(enabled, initialMillis) {
        Calendar.getInstance().apply {
            if (initialMillis != null) timeInMillis = initialMillis
            else add(Calendar.MINUTE, 1)
        }
    }

    // Each field is a MutableIntState read and written through intValue. The month uses Calendar's
    // 0-based numbering, so January is 0, and the UI adds 1 for display.
    var year = remember(enabled, initialMillis) { mutableIntStateOf(calendar.get(Calendar.YEAR)) }
    var month = remember(enabled, initialMillis) { mutableIntStateOf(calendar.get(Calendar.MONTH)) } // 0-11
    var day = remember(enabled, initialMillis) { mutableIntStateOf(calendar.get(Calendar.DAY_OF_MONTH)) }
    var hour = remember(enabled, initialMillis) { mutableIntStateOf(calendar.get(Calendar.HOUR_OF_DAY)) }
    var minute = remember(enabled, initialMillis) { mutableIntStateOf(calendar.get(Calendar.MINUTE)) }

    // Hides the card as soon as a button or dismiss request fires, before the caller reacts to
    // onDismiss or onConfirm. It is not keyed, so it stays false for as long as this composable
    // remains in composition.
    val visible = remember { mutableStateOf(true) }
    // A day past the end of a newly picked month (31 kept on switching to a 30-day month) becomes
    // that month's last day.
    val clampDay = { day.intValue = minOf(day.intValue, Calendar.getInstance().apply { set(year.intValue, month.intValue, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)) }

    // With usePlatformDefaultWidth false, the card sizes itself from its own padding. Back press
    // and outside taps both go through onDismissRequest, which hides the card and then calls
    // onDismiss.
    Dialog(
        onDismissRequest = {
            visible.value = false
            onDismiss()
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        if (visible.value) {
            // The outer 24dp padding sits before drawGlass, so the glass card is inset from the
            // dialog edges; the inner 20dp pads the content. A year or month change re-clamps the
            // day. For example, the 29th of February in a leap year becomes the 28th once a
            // non-leap year is picked. Day, hour and minute changes are stored as they come.
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .drawGlass(
                        layer,
                        { SmoothRoundedShape(24.dp) },
                        { blur(with(density) { 16.dp.toPx() }) },
                        { GlassHighlight.Default },
                        onDrawSurface = {
                            drawRect(if (isDark) Color.Black.copy(alpha = 0.4f) else Color.White.copy(alpha = 0.4f))
                        }
                    )
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 上半部分：日期选择
                DatePickerSection(
                    year = year.intValue,
                    month = month.intValue,
                    day = day.intValue,
                    onYearChange = { newYear -> year.intValue = newYear; clampDay() },
                    onMonthChange = { newMonth -> month.intValue = newMonth; clampDay() },
                    onDayChange = { newDay -> day.intValue = newDay }
                )

                Spacer(Modifier.height(16.dp))

                // 下半部分：时间选择
                TimePickerSection(
                    hour = hour.intValue,
                    minute = minute.intValue,
                    onHourChange = { newHour -> hour.intValue = newHour },
                    onMinuteChange = { newMinute -> minute.intValue = newMinute }
                )

                Spacer(Modifier.height(20.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Dismiss button, drawn in the outlined style because it passes `false` for
                    // `enabled`. It hides the card and calls onDismiss, leaving the picked fields
                    // unreported.
                    CapsuleButton(
                        "取消",
                        {
                            visible.value = false
                            onDismiss()
                        },
                        AppColors.blue,
                        false,
                        Modifier.weight(1f)
                    )
                    // Calendar.set takes the same 0-based month held in state, so no conversion is
                    // needed here.
                    CapsuleButton(
                        "确定",
                        {
                            // Seconds and milliseconds are zeroed so the result falls on a whole
                            // minute.
                            val result = Calendar.getInstance().apply {
                                set(year.intValue, month.intValue, day.intValue, hour.intValue, minute.intValue, 0)
                                set(Calendar.MILLISECOND, 0)
                            }
                            // The card is hidden before onConfirm runs, so it disappears even if
                            // the caller keeps the dialog enabled.
                            visible.value = false
                            onConfirm(result.timeInMillis)
                        },
                        AppColors.blue,
                        true,
                        Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * Holds no state of its own: it lays out the year and month selectors with their suffix labels,
 * then the day grid, and forwards each change callback unchanged. `month` is 0-based.
 */
@Composable
fun DatePickerSection(year: Int, month: Int, day: Int, onYearChange: (Int) -> Unit, onMonthChange: (Int) -> Unit, onDayChange: (Int) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 年月选择器行
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // YearSelector and MonthSelector each manage their own popup and report a picked value
            // through the callbacks handed in here.
            YearSelector(year, onYearChange)
            Spacer(Modifier.width(8.dp))
            BasicText("年", style = TextStyle(fontSize = 16.sp, color = AppColors.textSecondary(), fontFamily = DefaultFonts.sansSerif))

            Spacer(Modifier.width(16.dp))
            MonthSelector(month, onMonthChange)
            Spacer(Modifier.width(8.dp))
            BasicText("月", style = TextStyle(fontSize = 16.sp, color = AppColors.textSecondary(), fontFamily = DefaultFonts.sansSerif))
        }

        Spacer(Modifier.height(12.dp))

        // 日期网格
        DayGrid(year, month, day, onDayChange)
    }
}
/**
 * Lays out a month as a Sunday-first grid of 36dp cells. The leading blanks equal the weekday of
 * the 1st. For example, if the 1st is a Wednesday, DAY_OF_WEEK is 4, giving 3 blanks. With 31 days
 * that makes 34 slots, so (34+6)/7 = 5 rows. Tapping a cell passes its 1-based day number to
 * onDayClick.
 */
@Composable
fun DayGrid(year: Int, month: Int, day: Int, onDayClick: (Int) -> Unit) {
    AppTheme.isDark()
    val calendar = Calendar.getInstance()
    calendar.set(year, month, 1)
    val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    // Calendar.SUNDAY is 1, so subtracting 1 turns the weekday into a column index from 0 (Sunday)
    // to 6 (Saturday), matching the header order.
    val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1 // 0=Sunday

    val weekdays = listOf("日", "一", "二", "三", "四", "五", "六")

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 星期标题
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Header boxes are 36dp wide with SpaceEvenly, the same as the day cells, so the
            // labels line up over the columns.
            weekdays.forEach { weekday ->
                Box(
                    modifier = Modifier.width(36.dp),
                    contentAlignment = Alignment.Center
                ) {
                    BasicText(
                        text = weekday,
                        style = TextStyle(
                            fontSize = 12.sp,
                            color = AppColors.textTertiary(),
                            textAlign = TextAlign.Center,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
            }
        }
        
        Spacer(Modifier.height(8.dp)) 

        // 日期网格
        val totalSlots = firstDayOfWeek + maxDay
        // Rounds the slot count up to whole weeks; 35 slots give exactly 5 rows, 36 give 6.
        val rows = (totalSlots + 6) / 7

        repeat(rows) { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // The cell's day is row*7 + col - firstDayOfWeek + 1. With 3 blanks, row 0 col 3
                // gives 1 and row 1 col 0 gives 5; results below 1 or above maxDay are blanks.
                repeat(7) { col ->
                    val dayIndex = row * 7 + col - firstDayOfWeek + 1

                    // Out-of-month slots still take a 36dp Spacer, so every row keeps seven equal
                    // columns.
                    if (dayIndex in 1..maxDay) {
                        val isSelected = dayIndex == day
                        // 检查是否是今天（简化：比较年月日）
                        val today = Calendar.getInstance()
                        // Today is read fresh for each cell and compared field by field against
                        // the displayed year, month and day.
                        val isToday = today.get(Calendar.YEAR) == year && 
                                      today.get(Calendar.MONTH) == month && 
                                      today.get(Calendar.DAY_OF_MONTH) == dayIndex
                        
                        Box(
                            modifier = Modifier
                                .size(36.dp)
                                .clip(CircleShape)
                                .background(
                                    when {
                                        // The selected test comes first, so a day that is both
                                        // selected and today shows the solid selected style.
                                        isSelected -> AppColors.blue
                                        isToday -> AppColors.blue.copy(alpha = 0.2f)
                                        else -> Color.Transparent
                                    }
                                )
                                .clickable { onDayClick(dayIndex) },
                            contentAlignment = Alignment.Center
                        ) {
                            BasicText(
                                text = dayIndex.toString(),
                                style = TextStyle(
                                    color = if (isSelected) Color.White else if (isToday) AppColors.blue else AppColors.textPrimary(),
                                    fontSize = 14.sp,
                                    fontWeight = if (isSelected || isToday) FontWeight.SemiBold else FontWeight.Normal,
                                    fontFamily = DefaultFonts.sansSerif
                                )
                            )
                        }
                    } else {
                        Spacer(Modifier.size(36.dp))
                    }
                }
            }
            Spacer(Modifier.height(4.dp))
        }
    }
}

/**
 * Shows a vertical wheel that loops by repeating `range` twenty times. For 0..23 that is 480
 * items, where item i shows i % 24. `value` is only read to pick the starting index and to avoid
 * echoing an unchanged selection. The picked value goes to onValueChange once the centred item
 * changes.
 */
@Composable
fun InfiniteNumberPicker(
    value: Int,
    range: IntRange,
    onValueChange: (Int) -> Unit,
    modifier: Modifier,
) {
    val isDark = AppTheme.isDark()
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    
    // range.count() is used as a divisor below, so the range must hold at least one number.
    val itemCount = range.count() * 20 // 重复 20 轮以实现循环滚动
    val items = List(itemCount) { (it % range.count()) + range.first }

    // A 120dp container holds three 40dp rows. Offsetting a scroll by (120-40)/2 = 40dp puts the
    // target item in the middle row, under the highlight.
    val itemHeight = 40.dp
    val containerHeight = 120.dp

    // 初始索引：位于中间一轮中的当前值
    val initialIndex = remember { range.count() * 10 + (value - range.first) }

    // 当前居中的条目索引（监听滚动）
    val centerIndex by remember {
        // Finds the visible item whose centre is nearest the viewport centre. If nothing is laid
        // out yet, it falls back to initialIndex. Because this is derived state, readers recompose
        // only when the index actually changes, not on every scrolled pixel.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val viewportCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
            layoutInfo.visibleItemsInfo
                .minByOrNull { abs(it.offset + it.size / 2 - viewportCenter) }
                ?.index ?: initialIndex
        }
    }

    // 计算正确的选中值
    val currentValue by remember(range) {
        // Maps the centred index back into the range. For example, with 0..59 and centerIndex 605,
        // 605 % 60 = 5, giving value 5.
        derivedStateOf { range.first + centerIndex % range.count() }
    }

    // 滚动动画状态
    var snapAnimating by remember { mutableStateOf(false) }

    // 初始化滚动到正确位置
    LaunchedEffect(Unit) {
        // The flag stays true during the first jump. This keeps the callback below from reporting
        // positions passed through before the list settles on the start value.
        snapAnimating = true
        val offset = with(density) { ((containerHeight - itemHeight) / 2).roundToPx() }
        // initialIndex is in the middle (tenth) pass, e.g. 240 + 7 = 247 for hour 7 in 0..23,
        // which leaves ten passes of scrolling room in each direction.
        listState.scrollToItem(initialIndex, -offset)
        snapAnimating = false
    }

    // 选中值变化时回调
    LaunchedEffect(currentValue, snapAnimating) {
        // Fires only when the centred value differs from the parent's `value`, so writing the same
        // value back does not trigger another round.
        if (!snapAnimating && currentValue != value) onValueChange(currentValue)
    }

    var recentering by remember { mutableStateOf(false) }

    // 滚动停止时，若接近列表两端则跳回中间一轮，保持无限循环
    LaunchedEffect(snapAnimating) {
        // This effect is keyed on snapAnimating and restarts when the flag turns false. Collection
        // of scroll state therefore begins only after the initial positioning.
        if (snapAnimating) return@LaunchedEffect
        snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
            if (!scrolling && !recentering) {
                val count = range.count()
                // Recentres when the wheel stops within two passes of either end. For 0..23 that
                // means centerIndex below 48 or at 432 and above. The wheel then jumps to the same
                // value in the middle pass, e.g. value 5 lands at index 245. Since the shown value
                // is unchanged, no callback fires.
                if (centerIndex < count * 2 || centerIndex >= items.size - count * 2) {
                    // Prevents a second jump from starting while one is already running in this
                    // collector.
                    recentering = true
                    val offset = with(density) { ((containerHeight - itemHeight) / 2).roundToPx() }
                    listState.scrollToItem(count * 10 + (currentValue - range.first), -offset)
                    recentering = false
                }
            }
        }
    }

    // Snapping fling behaviour lets a flung wheel settle on an item boundary rather than stopping
    // between rows.
    val snapLayoutInfoProvider = remember(listState) { SnapLayoutInfoProvider(listState) }
    val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)

    // The Box centres its children, so the 40dp highlight sits behind the middle row of the list
    // that is drawn on top of it.
    Box(
        modifier = modifier
            .height(containerHeight)
            .clip(SmoothRoundedShape(16.dp))
            .background(AppColors.surfaceWithAlpha(isDark, 0.5f)),
        contentAlignment = Alignment.Center,
    ) {
        // 选中项背景（高亮）
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .height(itemHeight)
                .clip(SmoothRoundedShape(8.dp))
                .background(
                    AppColors.blue.copy(alpha = 0.1f)
                ),
        )

        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior
        ) {
            // Tapping any row animates it into the middle row. The new value then comes from
            // centerIndex and the effects above, not from the tap itself.
            items(items.size) { index ->
                val isCenter = index == centerIndex

                Box(
                    modifier = Modifier
                        .height(itemHeight)
                        .fillMaxWidth()
                        .clickable {
                            coroutineScope.launch {
                                val offset = with(density) { ((containerHeight - itemHeight) / 2).roundToPx() }
                                listState.animateScrollToItem(index, -offset)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    BasicText(
                        text = items[index].toString(),
                        style = TextStyle(
                            fontSize = 24.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = AppColors.textPrimary().copy(alpha = if (isCenter) 1f else 0.4f),
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
            }
        }
    }
}
/**
 * Shows the months menu. `months` holds 1-based labels, while `month` and the value given to
 * onSelect are 0-based. For example, `month` 3 highlights and scrolls to "04" (index 3), and
 * tapping "04" reports 3.
 */
@Composable
fun MonthDropdownContent(months: List<Int>, month: Int, onSelect: (Int) -> Unit) {
    val isDark = AppTheme.isDark()
    val density = LocalDensity.current
    val layer = rememberGlassLayer { drawContent() }

    val listState = rememberLazyListState()
    // 滚动到当前月（月份值为 1~12，索引为 0~11）
    val initialIndex = months.indexOf(month + 1)

    val itemHeight = 38.dp
    val menuMaxHeight = 160.dp

    // Starts at 0 and is set to 1 once the list is positioned. The spring with damping 0.5
    // overshoots, so the menu grows downward from its top edge with a bounce.
    val expandTarget = remember { mutableStateOf(0f) }

    // 展开动画
    val expandAnimation by animateFloatAsState(
        targetValue = expandTarget.value,
        animationSpec = spring(
            dampingRatio = 0.5f,
            stiffness = 400f
        ),
        label = "monthMenuExpand"
    )

    // Scrolls before expanding, so the current month is already centred (offset (160-38)/2 = 61dp)
    // when the menu first becomes visible. If no entry matches, the list stays at the top.
    LaunchedEffect(Unit) {
        if (initialIndex >= 0) {
            val offset = with(density) { ((menuMaxHeight - itemHeight) / 2).roundToPx() }
            listState.scrollToItem(initialIndex, -offset)
        }
        expandTarget.value = 1f
    }

    // Alpha and vertical scale both follow the same animated value, and the transform origin sits
    // at the top centre, so the menu unfolds from the selector rather than from its middle.
    Box(
        modifier = Modifier.graphicsLayer {
            alpha = expandAnimation
            scaleY = expandAnimation
            transformOrigin = TransformOrigin(0.5f, 0f)
        }
    ) {
        LazyColumn(
            modifier = Modifier
                .width(80.dp)
                .heightIn(max = menuMaxHeight)
                .drawGlass(
                    layer,
                    { SmoothRoundedShape(12.dp) },
                    { blur(with(density) { 8.dp.toPx() }) },
                    { GlassHighlight.Default },
                    onDrawSurface = {
                        drawRect(if (isDark) Color.Black.copy(alpha = 0.3f) else Color.White.copy(alpha = 0.3f))
                    }
                )
                .padding(vertical = 8.dp),
            state = listState
        ) {
            items(months.size) { index ->
                val isSelected = months[index] == month + 1

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight)
                        .clickable { onSelect(months[index] - 1) },
                    contentAlignment = Alignment.Center
                ) {
                    BasicText(
                        text = String.format("%02d", months[index]),
                        style = TextStyle(
                            color = if (isSelected) AppColors.blue else AppColors.textPrimary(),
                            fontSize = 16.sp,
                            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
            }
        }
    }
}
/**
 * Shows the 0-based month as a two-digit 1-based chip; tapping it opens a focusable popup that
 * back press or an outside tap closes.
 */
@Composable
fun MonthSelector(month: Int, onSelect: (Int) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    val months = (1..12).toList()

    Box {
        Box(
            modifier = Modifier
                .clip(SmoothRoundedShape(12.dp))
                .background(AppColors.blue.copy(alpha = 0.1f))
                .clickable { expanded = true }
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            BasicText(
                text = String.format("%02d", month + 1),
                style = TextStyle(
                    color = AppColors.blue,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
        }

        // IntOffset is in pixels, so the popup opens 40 pixels below the chip's top-left corner
        // whatever the screen density.
        val offset = IntOffset(0, 40)

        if (expanded) Popup(
            alignment = Alignment.TopStart,
            offset = offset,
            onDismissRequest = { expanded = false },
            properties = PopupProperties(
                focusable = true,
                dismissOnClickOutside = true,
                dismissOnBackPress = true
            )
        ) {
            // The pick goes to the caller first and then the popup closes, removing
            // MonthDropdownContent together with its animation state.
            MonthDropdownContent(months, month) { selected ->
                onSelect(selected)
                expanded = false
            }
        }
    }
}
/**
 * Places an hour wheel over 0..23 and a minute wheel over 0..59 side by side. Each wheel's picks
 * go straight to the matching callback.
 */
@Composable
fun TimePickerSection(hour: Int, minute: Int, onHourChange: (Int) -> Unit, onMinuteChange: (Int) -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 小时滚轮 - 无限循环
            InfiniteNumberPicker(
                value = hour,
                range = 0..23,
                onValueChange = onHourChange,
                modifier = Modifier.width(80.dp)
            )
            
            BasicText(
                text = ":", 
                modifier = Modifier.padding(horizontal = 12.dp),
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = AppColors.textPrimary(),
                    fontFamily = DefaultFonts.sansSerif
                )
            )
            
            // 分钟滚轮 - 无限循环
            InfiniteNumberPicker(
                value = minute,
                range = 0..59,
                onValueChange = onMinuteChange,
                modifier = Modifier.width(80.dp)
            )
        }
}

/**
 * Works like the month menu, except that year values are shown and returned as they are. A year
 * missing from `years` gives index -1, so the list starts at the top.
 */
@Composable
fun YearDropdownContent(years: List<Int>, year: Int, onSelect: (Int) -> Unit) {
    val isDark = AppTheme.isDark()
    val density = LocalDensity.current
    val layer = rememberGlassLayer { drawContent() }

    val listState = rememberLazyListState()
    val initialIndex = years.indexOf(year)

    val itemHeight = 38.dp
    val menuMaxHeight = 160.dp

    val expandTarget = remember { mutableStateOf(0f) }

    // 展开动画
    val expandAnimation by animateFloatAsState(
        targetValue = expandTarget.value,
        animationSpec = spring(
            dampingRatio = 0.5f,
            stiffness = 400f
        ),
        label = "yearMenuExpand"
    )
    LaunchedEffect(Unit) {
        if (initialIndex >= 0) {
            val offset = with(density) { ((menuMaxHeight - itemHeight) / 2).roundToPx() }
            listState.scrollToItem(initialIndex, -offset)
        }
        expandTarget.value = 1f
    }

    Box(
        modifier = Modifier.graphicsLayer {
            alpha = expandAnimation
            scaleY = expandAnimation
            transformOrigin = TransformOrigin(0.5f, 0f)
        }
    ) {
        LazyColumn(
            modifier = Modifier
                .width(100.dp)
                .heightIn(max = menuMaxHeight)
                .drawGlass(
                    layer,
                    { SmoothRoundedShape(12.dp) },
                    { blur(with(density) { 8.dp.toPx() }) },
                    { GlassHighlight.Default },
                    onDrawSurface = {
                        drawRect(if (isDark) Color.Black.copy(alpha = 0.3f) else Color.White.copy(alpha = 0.3f))
                    }
                )
                .padding(vertical = 8.dp),
            state = listState
        ) {
            items(years.size) { index ->
                val isSelected = years[index] == year

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight)
                        .clickable { onSelect(years[index]) },
                    contentAlignment = Alignment.Center
                ) {
                    BasicText(
                        text = years[index].toString(),
                        style = TextStyle(
                            color = if (isSelected) AppColors.blue else AppColors.textPrimary(),
                            fontSize = 16.sp,
                            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
            }
        }
    }
}
/**
 * Offers the 101 years from fifty before to fifty after the current year, recomputed on each
 * composition; the chip shows `year` even if it lies outside that list.
 */
@Composable
fun YearSelector(year: Int, onSelect: (Int) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    val years = (currentYear - 50..currentYear + 50).toList()

    Box {
        Box(
            modifier = Modifier
                .clip(SmoothRoundedShape(12.dp))
                .background(AppColors.blue.copy(alpha = 0.1f))
                .clickable { expanded = true }
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            BasicText(
                text = year.toString(),
                style = TextStyle(
                    color = AppColors.blue,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
        }

        // 弹出菜单
        if (expanded) {
            // Pixel offset, as in MonthSelector: the menu opens 40 pixels below the chip's
            // top-left corner.
            val offset = IntOffset(0, 40)

            Popup(
                alignment = Alignment.TopStart,
                offset = offset,
                onDismissRequest = { expanded = false },
                properties = PopupProperties(
                    focusable = true,
                    dismissOnClickOutside = true,
                    dismissOnBackPress = true
                )
            ) {
                // Reports the chosen year and then closes the popup, so the next open starts its
                // expand animation from zero again.
                YearDropdownContent(years, year) { selected ->
                    onSelect(selected)
                    expanded = false
                }
            }
        }
    }
}
