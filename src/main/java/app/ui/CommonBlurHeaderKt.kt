/*
 * Draws a collapsing header whose blurred background, titles and category filter rows react to
 * list scroll, refresh and selection mode. CommonBlurHeader turns the list's scroll position into
 * a progress value from 0 to 1. That value drives the fade between the large title and the small
 * top-bar title. It sums the visible sections into a header height through rememberHeaderHeight
 * and reports that height to the caller. Category rows read and write one shared
 * CategorySelectionState: parent chips toggle which parent is expanded, and subcategory chips
 * toggle the selected category.
 */
package app.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.layerBackdrop as backdropSource
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.drawBackdrop
import app.ui.shape.CapsuleShape
import app.core.AbstractUntypedDecoder.Companion.rememberThemeBlurTintColor as headerTintColor
import ui.glass.GlassTextButton as BackdropTextButton
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.ui.theme.isDarkTheme
import com.mt.pronto.data.model.CategorySelectionState
import com.mt.pronto.data.model.ParentCategory
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.delay

/**
 * Shared pill chip for parent categories. The background, text colour and arrow rotation all
 * animate over 200 ms, so a change of selection or expansion fades rather than jumps. isExpanded
 * has three states: null means the chip cannot expand and has no arrow, false shows the arrow
 * pointing one way, and true rotates it by 180 degrees.
 */
@Composable
fun CategoryChip(
    title: String,
    count: Int,
    isSelected: Boolean,
    color: Color,
    onClick: () -> Unit,
    isExpanded: Boolean? = null
) {
    val isDark = isDarkTheme()
    // When selected, dark theme uses 35% white and light theme uses 15% accent, so the highlight
    // shows on either chip background.
    val targetBackgroundColor = if (isSelected) {
        if (isDark) Color.White.copy(alpha = 0.35f) else AppColors.accent.copy(alpha = 0.15f)
    } else {
        AppColors.chipBackground
    }
    val backgroundColor by animateColorAsState(
        targetBackgroundColor,
        tween(200, easing = FastOutSlowInEasing),
        label = "backgroundColor"
    )
    val targetTextColor = if (isSelected) {
        AppColors.textPrimary
    } else {
        if (isDark) Color.White else Color.Black
    }
    val textColor by animateColorAsState(
        targetTextColor,
        tween(200, easing = FastOutSlowInEasing),
        label = "textColor"
    )
    val rotation by animateFloatAsState(
        if (isExpanded == true) 180f else 0f,
        tween(200, easing = FastOutSlowInEasing),
        label = "rotation"
    )
    // The expand arrow is only shown for chips that can expand
    val iconAlpha by animateFloatAsState(
        if (isExpanded != null) 1f else 0f,
        tween(150, easing = FastOutSlowInEasing),
        label = "iconAlpha"
    )
    // The width collapses to 0 dp for chips that cannot expand, so no empty slot is left where the
    // arrow would sit.
    val iconWidth by animateDpAsState(
        if (isExpanded != null) 14.dp else 0.dp,
        tween(200, easing = FastOutSlowInEasing),
        label = "iconWidth"
    )
    Row(
        modifier = Modifier
            .height(36.dp)
            .clip(CapsuleShape())
            .background(backgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Button,
                onClick = onClick
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicText(
            title,
            style = TextStyle(
                color = textColor,
                fontSize = 13.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold,
                fontFamily = DefaultFonts.fontFamily
            )
        )
        // A zero count hides the badge entirely, and counts above 999 are capped in the label, so
        // 1500 shows as "999+".
        if (count > 0) {
            BasicText(
                if (count > 999) "999+" else count.toString(),
                style = TextStyle(
                    color = AppColors.accent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = DefaultFonts.fontFamily
                )
            )
        }
        // The fixed-width box lets the icon rotate and fade inside a layout slot that only changes
        // through iconWidth.
        Box(Modifier.width(iconWidth)) {
            Icon(
                painterResource(2131034140),
                null,
                Modifier
                    .size(14.dp)
                    .graphicsLayer {
                        rotationZ = rotation
                        alpha = iconAlpha
                    },
                tint = textColor
            )
        }
    }
}

/**
 * Builds one row of parent chips and, under it, an optional row of the expanded parent's
 * subcategories. Every click emits a fresh CategorySelectionState through onSelectionChange
 * instead of changing any state here, so the caller owns the selection.
 */
@Composable
fun CategorySelector(
    todos: List<TodoItem>,
    selectedCategory: TodoCategory?,
    expandedParentCategory: ParentCategory?,
    onSelectionChange: (CategorySelectionState) -> Unit
) {
    val parentCategories = ParentCategory.entries
    // NOTES never opens a subcategory row, even when it is the expanded parent.
    val showSubCategories = expandedParentCategory != null && expandedParentCategory != ParentCategory.NOTES
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(parentCategories) { parent ->
                CategoryChip(
                    title = parent.displayName,
                    count = todos.count { it.categoryEnum.parentCategory == parent },
                    isSelected = selectedCategory?.parentCategory == parent,
                    color = Color.Unspecified,
                    onClick = {
                        onSelectionChange(
                            CategorySelectionState(
                                selectedCategory = selectedCategory,
                                expandedParentCategory = if (expandedParentCategory == parent) null else parent
                            )
                        )
                    },
                    isExpanded = if (parent.subCategories.isNotEmpty()) expandedParentCategory == parent else null
                )
            }
        }
        if (showSubCategories) {
            val subCategories = expandedParentCategory?.subCategories ?: emptyList()
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each chip's entrance is delayed by 30 ms per index, so the fourth chip (index 3)
                // appears after 90 ms and the row ripples in from the left.
                itemsIndexed(subCategories) { index, subCategory ->
                    SubCategoryChip(
                        title = subCategory.displayName,
                        count = todos.count { it.categoryEnum == subCategory },
                        isSelected = selectedCategory == subCategory,
                        selectedColor = subCategory.color,
                        onClick = {
                            onSelectionChange(
                                CategorySelectionState(
                                    selectedCategory = if (selectedCategory == subCategory) null else subCategory,
                                    expandedParentCategory = expandedParentCategory
                                )
                            )
                        },
                        iconRes = subCategory.iconRes,
                        animationDelay = index * 30
                    )
                }
            }
        }
    }
}

@Composable
fun CommonBlurHeader(
    title: String,
    listState: LazyListState,
    backdrop: Backdrop,
    blurEnabled: Boolean,
    isSelectionMode: Boolean,
    selectedCount: Int,
    isSelectAllChecked: Boolean,
    onCancelSelection: () -> Unit,
    onToggleSelectAll: () -> Unit,
    modifier: Modifier,
    todos: List<TodoItem>? = null,
    categorySelectionState: MutableState<CategorySelectionState>? = null,
    isRefreshing: Boolean = false,
    onHeightChanged: ((Dp) -> Unit)? = null
) {
    val selectionState = categorySelectionState?.value
    val selectedCategory = selectionState?.selectedCategory
    val expandedParentCategory = selectionState?.expandedParentCategory
    // Writes go straight into the caller's MutableState, so the next recomposition reads the new
    // selection from categorySelectionState.value.
    val onSelectionChange: (CategorySelectionState) -> Unit = { categorySelectionState?.value = it }
    val isDark = isDarkTheme()
    val tintColor = headerTintColor()
    val density = LocalDensity.current
    // Progress reaches 1 as soon as the first item scrolls off screen. Before that it grows
    // linearly over the first 100 px of offset, so an offset of 50 px gives 0.5.
    val scrollProgress = remember(listState) {
        derivedStateOf {
            if (listState.firstVisibleItemIndex > 0) {
                1f
            } else {
                (listState.firstVisibleItemScrollOffset / 100f).coerceIn(0f, 1f)
            }
        }
    }
    // The header draws from this Animatable rather than from scrollProgress directly, so changes
    // can be frozen or smoothed.
    val progressAnimatable = remember { Animatable(scrollProgress.value) }
    var wasRefreshing by remember { mutableStateOf(false) }
    // While refreshing, progress stays frozen at its last value. When the refresh ends, it
    // animates to the current scroll progress instead of jumping. In all other cases it snaps, so
    // the header tracks the finger exactly.
    LaunchedEffect(scrollProgress.value, isRefreshing) {
        if (isRefreshing) {
            wasRefreshing = true
        } else if (wasRefreshing) {
            wasRefreshing = false
            progressAnimatable.animateTo(scrollProgress.value)
        } else {
            progressAnimatable.snapTo(scrollProgress.value)
        }
    }
    val progress = progressAnimatable.value
    val hasCategories = todos != null && categorySelectionState != null
    // The large title is dropped just before full collapse (0.95), and it is always dropped in
    // selection mode.
    val showLargeTitle = progress < 0.95f && !isSelectionMode
    val showSubCategories = expandedParentCategory != null &&
        expandedParentCategory != ParentCategory.NOTES && !isSelectionMode
    val showCategories = hasCategories && !isSelectionMode
    val headerHeight = rememberHeaderHeight(showLargeTitle, showCategories, showSubCategories)
    // headerHeight animates, so this effect restarts and the callback fires on each animated frame
    // of a height change.
    LaunchedEffect(headerHeight) {
        onHeightChanged?.invoke(headerHeight)
    }
    // The blur layer is skipped until the box has been measured with a non-zero height.
    var measuredHeight by remember { mutableStateOf(0) }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(headerHeight)
            .onSizeChanged { measuredHeight = it.height }
    ) {
        if (blurEnabled && measuredHeight > 0) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .matchParentSize()
                    .drawBackdrop(
                        backdrop,
                        shape = { RectangleShape },
                        effects = { blur(16f) },
                        onDrawSurface = { drawRect(tintColor.copy(alpha = if (isDark) 0.5f else 0.7f)) }
                    )
            )
            // A half-dp hairline at 3% opacity marks the header's bottom edge against the list.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .align(Alignment.BottomCenter)
                    .background((if (isDark) Color.White else Color.Black).copy(alpha = 0.03f))
            )
        }
        // Content starts 56 dp down (48 plus 8) and ends 8 dp above the bottom. These figures
        // match the 48 dp and 16 dp counted in rememberHeaderHeight.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.dp)
                .padding(vertical = 8.dp)
        ) {
            // Cross-fades the selection-mode bar and the normal title bar over 200 ms whenever
            // isSelectionMode flips.
            AnimatedContent(
                targetState = isSelectionMode,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                transitionSpec = { fadeIn(tween(200)) togetherWith fadeOut(tween(200)) }
            ) { selectionMode ->
                if (selectionMode) {
                    SelectionModeHeader(selectedCount, isSelectAllChecked, onCancelSelection, onToggleSelectAll, backdrop)
                } else {
                    // Progress is used as the small title's alpha: it is invisible at the top (0)
                    // and fully shown once the large title has scrolled away (1).
                    NormalHeader(title, progress)
                }
            }
            if (!isSelectionMode) {
                LargeTitleSection(title, progress, showLargeTitle)
                if (hasCategories) {
                    CategorySelector(todos!!, selectedCategory, expandedParentCategory, onSelectionChange)
                }
            }
        }
    }
}

// Total header height: animated large title, top bar and the category rows
@Composable
private fun rememberHeaderHeight(
    showLargeTitle: Boolean,
    showCategories: Boolean,
    showSubCategories: Boolean
): Dp {
    // Uses the same 200 ms tween as LargeTitleSection, so the reported height and the drawn title
    // collapse in step.
    val largeTitleHeight by animateDpAsState(
        if (showLargeTitle) 36.dp else 0.dp,
        tween(200, easing = FastOutSlowInEasing),
        label = "largeTitleHeight"
    )
    val topPadding = 48.dp
    // Base height is 100 dp: the 36 dp bar, 16 dp of vertical padding and the 48 dp top inset.
    // With the large title and categories but no subcategories, the total is 36 + 100 + 48 = 184
    // dp.
    val baseHeight = 36.dp + (16.dp + topPadding)
    val categoryHeight = if (showCategories) {
        // One category row reuses the 48 dp value, and two rows take 88 dp. In selection mode both
        // values drop to 0.
        if (showSubCategories) 88.dp else topPadding
    } else {
        0.dp
    }
    return largeTitleHeight + baseHeight + categoryHeight
}

/**
 * Large title that fades and rises as the list scrolls. Its height animates to 0 when hidden, and
 * the title leaves composition once that height reaches 0.
 */
@Composable
fun LargeTitleSection(title: String, progress: Float, visible: Boolean) {
    val largeTitleHeight by animateDpAsState(
        if (visible) 36.dp else 0.dp,
        tween(200, easing = FastOutSlowInEasing),
        label = "largeTitleHeight"
    )
    // At progress 0.5 the title is half transparent and shifted 6 dp up. At progress 1 it is
    // invisible and 12 dp up.
    val titleAlpha = (1f - progress).coerceIn(0f, 1f)
    val offsetY = (-progress * 12).dp
    if (largeTitleHeight > 0.dp) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(largeTitleHeight)
                .padding(horizontal = 16.dp)
                .alpha(titleAlpha * (if (visible) 1f else 0f))
                .offset(y = offsetY),
            contentAlignment = Alignment.CenterStart
        ) {
            BasicText(
                title,
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = DefaultFonts.fontFamily
                )
            )
        }
    }
}

/**
 * Compact top-bar title whose alpha is the header's scroll progress.
 */
@Composable
fun NormalHeader(title: String, alpha: Float) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 36 dp spacers on both sides keep the title centred within the same width the
        // selection-mode buttons occupy.
        Spacer(Modifier.size(36.dp))
        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
            BasicText(
                title,
                Modifier.alpha(alpha),
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.fontFamily
                )
            )
        }
        Spacer(Modifier.size(36.dp))
    }
}

/**
 * Bar shown in selection mode: a centred label with the selected count, a cancel button at the
 * start and a select-all toggle at the end.
 */
@Composable
fun SelectionModeHeader(
    selectedCount: Int,
    isSelectAllChecked: Boolean,
    onCancelSelection: () -> Unit,
    onToggleSelectAll: () -> Unit,
    backdrop: Backdrop
) {
    // The glass buttons sample this locally recorded layer, not the header's main backdrop.
    val buttonBackdrop = rememberBackdrop()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
    ) {
        // This source box is composed before the text and buttons, so its layer sits beneath them
        // and covers the whole bar.
        Box(
            Modifier
                .fillMaxWidth()
                .height(36.dp)
                .backdropSource(buttonBackdrop)
        )
        BasicText(
            "已选择 $selectedCount 项",
            Modifier.align(Alignment.Center),
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = DefaultFonts.fontFamily
            )
        )
        BackdropTextButton(
            "取消",
            onCancelSelection,
            buttonBackdrop,
            Modifier.align(Alignment.CenterStart),
            AppColors.actionColor
        )
        // The label and action depend on isSelectAllChecked. The caller's onToggleSelectAll
        // decides what the toggle actually does.
        BackdropTextButton(
            if (isSelectAllChecked) "取消全选" else "全选",
            onToggleSelectAll,
            buttonBackdrop,
            Modifier.align(Alignment.CenterEnd),
            AppColors.actionColor
        )
    }
}

/**
 * Smaller chip for subcategories. The background takes the category's own colour when selected,
 * and each chip plays a delayed fade-and-grow entrance.
 */
@Composable
fun SubCategoryChip(
    title: String,
    count: Int,
    isSelected: Boolean,
    selectedColor: Color,
    onClick: () -> Unit,
    iconRes: Int?,
    animationDelay: Int
) {
    val isDark = isDarkTheme()
    // Visibility is keyed by title, so a chip that receives a different title starts hidden again
    // and replays its entrance.
    var visible by remember(title) { mutableStateOf(false) }
    // Staggered entrance animation
    LaunchedEffect(title) {
        delay(animationDelay.toLong())
        visible = true
    }
    val backgroundColor by animateColorAsState(
        if (isSelected) selectedColor else AppColors.chipBackground,
        tween(200, easing = FastOutSlowInEasing),
        label = "backgroundColor"
    )
    // Text is white on a selected chip because the coloured background needs it, and white in dark
    // theme. It is black otherwise.
    val textColor by animateColorAsState(
        if (isSelected || isDark) Color.White else Color.Black,
        tween(200, easing = FastOutSlowInEasing),
        label = "textColor"
    )
    val chipAlpha by animateFloatAsState(
        if (visible) 1f else 0f,
        tween(200, easing = FastOutSlowInEasing),
        label = "alpha"
    )
    // The chip grows from 80% to full size over 200 ms, in step with its fade-in.
    val scale by animateFloatAsState(
        if (visible) 1f else 0.8f,
        tween(200, easing = FastOutSlowInEasing),
        label = "scale"
    )
    Box(
        modifier = Modifier
            .alpha(chipAlpha)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
    ) {
        Row(
            modifier = Modifier
                .height(32.dp)
                .clip(CapsuleShape())
                .background(backgroundColor)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    role = Role.Button,
                    onClick = onClick
                )
                .padding(horizontal = 10.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Chips whose category has no icon resource show only text.
            if (iconRes != null) {
                Icon(
                    painterResource(iconRes),
                    null,
                    Modifier.size(14.dp),
                    tint = textColor
                )
            }
            BasicText(
                title,
                style = TextStyle(
                    color = textColor,
                    fontSize = 12.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold,
                    fontFamily = DefaultFonts.fontFamily
                )
            )
            if (count > 0) {
                // The badge follows the parent chip's rule of a hidden zero and a 999+ cap, but
                // turns white on a selected chip so it stays legible on the category colour.
                BasicText(
                    if (count > 999) "999+" else count.toString(),
                    style = TextStyle(
                        color = if (isSelected) Color.White else AppColors.accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = DefaultFonts.fontFamily
                    )
                )
            }
        }
    }
}
