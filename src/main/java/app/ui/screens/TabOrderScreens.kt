/*
 * Lets the user reorder the app's navigation tabs by long-press dragging rows in a list, and saves
 * the result. TabOrderSettingsScreen builds a mutable list from ProntoApp.tabOrder, draws each
 * entry with TabOrderItem, and handles the drag callbacks that swap neighbouring rows as the
 * finger moves. TabOrderItem only reports gesture events and draws itself shifted by the offset it
 * is given, so all drag state lives in the screen. The order is written back through
 * updateTabOrder only when the screen leaves composition, which updates the in-memory state before
 * shared preferences.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.mt.pronto.ProntoApp
import com.mt.pronto.R
import com.kyant.backdrop.backdrops.layerBackdrop as backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import ui.glass.BlurTopBar

/**
 * 单项 Tab 排序组件
 */
@Composable
internal fun TabOrderItem(
    item: TabItem,
    isDragging: Boolean,
    offset: Float,
    activeTabId: String?,
    onDragStart: () -> Unit,
    onDrag: (PointerInputChange, Offset) -> Unit,
    onDragEnd: () -> Unit
) {
    val bg = AppColors.getSurfaceColor(0.7f)
    val labelColor = if (isDragging) AppColors.blue else AppColors.textPrimary

    // pointerInput is keyed only on itemId, so its gesture coroutine is not restarted on
    // recomposition; rememberUpdatedState lets that long-running coroutine still call the newest
    // callbacks the parent passed in.
    val currentOnDragStart by rememberUpdatedState(onDragStart)
    val currentOnDrag by rememberUpdatedState(onDrag)
    val currentOnDragEnd by rememberUpdatedState(onDragEnd)

    val itemId = item.tabId
    val isActiveItem = (itemId == activeTabId)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(if (isDragging) 999f else 0f)
            .graphicsLayer {
                // The translation is applied at draw time, so the row follows the finger without a
                // relayout, and the zIndex of 999 keeps the dragged row drawn above the neighbours
                // it overlaps.
                translationY = offset
            }
            .then(if (isDragging) Modifier.background(bg) else Modifier)
            .pointerInput(itemId) {
                // Dragging begins only after a long press, so a plain swipe is left to the list's
                // own scrolling, and consuming each change keeps the list from also acting on it.
                // Cancel is routed to the same end callback, so an interrupted drag still clears
                // the dragging state.
                detectDragGesturesAfterLongPress(
                    onDragStart = { currentOnDragStart() },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        currentOnDrag(change, dragAmount)
                    },
                    onDragEnd = { currentOnDragEnd() },
                    onDragCancel = { currentOnDragEnd() }
                )
            }
            .padding(horizontal = 16.dp, vertical = 14.dp)
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The circle and icon turn blue only for the row whose id equals activeTabId, and
                // the other rows get a faint neutral tint.
                Box(
                    modifier = Modifier
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(if (isActiveItem) AppColors.blue.copy(alpha = 0.15f) else AppColors.textTertiary.copy(alpha = 0.1f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = item.iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = if (isActiveItem) AppColors.blue else AppColors.textSecondary
                    )
                }
                Column(horizontalAlignment = Alignment.Start) {
                    BasicText(
                        text = item.tabLabel,
                        style = TextStyle(
                            color = labelColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                    // The small "当前激活" caption expands in under the title only on the active row,
                    // using the same soft spring for fade and size.
                    AnimatedVisibility(
                        visible = isActiveItem,
                        enter = fadeIn(animationSpec = spring(stiffness = Spring.StiffnessMediumLow)) + expandVertically(animationSpec = spring(stiffness = Spring.StiffnessMediumLow)),
                        exit = fadeOut(animationSpec = spring(stiffness = Spring.StiffnessMediumLow)) + shrinkVertically(animationSpec = spring(stiffness = Spring.StiffnessMediumLow))
                    ) {
                        BasicText(
                            text = "当前激活",
                            style = TextStyle(fontSize = 11.sp, color = AppColors.blue, fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }

            Icon(
                painter = painterResource(id = R.drawable.ic_drag_handle),
                contentDescription = "拖拽排序",
                modifier = Modifier.size(24.dp),
                tint = AppColors.textTertiary
            )
        }
    }
}

@Composable
/**
 * 自定义 Tab 排序设置界面
 */
fun TabOrderSettingsScreen(onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    val app = context.applicationContext as ProntoApp
    AppTheme.Apply()
    val backgroundColor = AppColors.background

    // The backdrop paints the background colour, then records the list through the backdrop
    // modifier, and the same backdrop is handed to BlurTopBar.
    val backdrop = rememberBackdropState {
        drawRect(backgroundColor)
    }

    // 可供排序的全部 Tab
    val availableTabs = listOf(
        TabItem(R.drawable.ic_nav_home, "HOME", "记忆"),
        TabItem(R.drawable.ic_nav_timeline, "TIMELINE", "提醒事项"),
        TabItem(R.drawable.ic_nav_categories, "GROUP", "分组")
    )

    val currentOrder by app.tabOrder
    val items = remember(currentOrder) {
        // mapNotNull drops saved ids that match no entry: a saved ["GROUP","HOME"] gives two rows
        // and leaves TIMELINE out, while an order with no match at all falls back to the three
        // tabs in their default order. Keyed on currentOrder, the list is rebuilt only when the
        // saved order changes, and drag moves mutate this list in place.
        val mapped = currentOrder.mapNotNull { id -> availableTabs.find { it.tabId == id } }
        mutableStateListOf(*mapped.ifEmpty { availableTabs }.toTypedArray())
    }

    var draggingItem by remember { mutableStateOf<TabItem?>(null) }
    var dragOffset by remember { mutableStateOf(0f) }
    // Remembered without a key, this holds the id that was first when the screen was first
    // composed, and it is never reassigned while dragging, so the active badge stays on that tab.
    val selectedTabId = remember { mutableStateOf(items.firstOrNull()?.tabId) }
    val listState = rememberLazyListState()
    // Reading the list state during composition recomposes the screen as it scrolls, so the top
    // bar's isScrolled flag tracks whether the list has left its very top.
    val isScrolled = listState.firstVisibleItemScrollOffset > 0 || listState.firstVisibleItemIndex > 0
    
    // 预估单行高度
    val itemHeight = with(LocalDensity.current) { 80.dp.toPx() }

    // onDispose runs when the screen leaves composition, for example after navigating back, so the
    // order is saved once with its final value instead of on every swap.
    DisposableEffect(Unit) {
        onDispose {
            val finalOrder = items.map { it.tabId }
            app.updateTabOrder(finalOrder)
            
            if (selectedTabId.value != null) {
                val targetIndex = finalOrder.indexOf(selectedTabId.value)
                if (targetIndex != -1 && targetIndex != 0) {
                    val mutableList = items.toMutableList()
                    val item = mutableList.removeAt(targetIndex)
                    mutableList.add(0, item)
                    items.clear()
                    items.addAll(mutableList)
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().backdrop(backdrop),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            item { TabOrderSettingsHeaderItem(this) }
            item {
                BasicText(
                    text = "导航小样组合",
                    style = TextStyle(
                        color = AppColors.textPrimary,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
            }

            // Keying rows by tabId lets Compose keep each row's composition, including its running
            // pointerInput gesture, when that row moves to a new index mid-drag.
            itemsIndexed(items, key = { _, item -> item.tabId }) { _, item ->
                val isDragging = (item.tabId == draggingItem?.tabId)
                val translationOffset = if (isDragging) dragOffset else 0f

                TabOrderItem(
                    item = item,
                    isDragging = isDragging,
                    offset = translationOffset,
                    activeTabId = selectedTabId.value,
                    onDragStart = { draggingItem = item; dragOffset = 0f },
                    onDrag = { _, dragAmount ->
                        dragOffset += dragAmount.y
                        val currentIndex = items.indexOfFirst { it.tabId == draggingItem?.tabId }
                        if (currentIndex != -1) {
                            // 拖过半个身位时与相邻项交换位置
                            if (dragOffset > itemHeight / 2f && currentIndex < items.size - 1) {
                                // Worked example: 80 dp at density 2 gives itemHeight 160 px, so
                                // at dragOffset 90 (above 80) the next row is moved in front of
                                // the dragged one, pushing it down a slot, and the offset becomes
                                // 90 - 160 = -70. On the last row no swap happens and the offset
                                // keeps growing.
                                items.add(currentIndex, items.removeAt(currentIndex + 1))
                                // 交换后抵消一个身位的偏移
                                dragOffset -= itemHeight
                            } else if (dragOffset < -itemHeight / 2f && currentIndex > 0) {
                                // The mirror case: after the previous row is removed, the dragged
                                // row sits at currentIndex - 1, and reinserting the removed row at
                                // currentIndex puts it behind, so the dragged row moves up one
                                // slot.
                                items.add(currentIndex, items.removeAt(currentIndex - 1))
                                dragOffset += itemHeight
                            }
                        }
                    },
                    onDragEnd = { draggingItem = null; dragOffset = 0f }
                )
            }
        }

        // The top bar is drawn after the list in the same Box, so it overlays the list's top edge.
        BlurTopBar(
            title = "自定义排序",
            backdrop = backdrop,
            isScrolled = isScrolled,
            navigationIcon = { BackButton(onClick = onNavigateBack) }
        )
    }
}

/**
 * Saves the tab order the bottom bar and the start tab follow: in memory first, then comma-joined
 * under "tab_order" in "prefs", as EffectDisposer does.
 */
fun ProntoApp.updateTabOrder(order: List<String>) {
    // Setting the state first makes anything reading tabOrder recompose with the new order right
    // away.
    tabOrder.value = order
    // Mode 0 is Context.MODE_PRIVATE, and apply() writes asynchronously. For example,
    // ["GROUP","HOME","TIMELINE"] is stored as "GROUP,HOME,TIMELINE".
    getSharedPreferences("prefs", 0).edit().putString("tab_order", order.joinToString(",")).apply()
}
