package app.ui.detail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import app.ui.ChevronDownIcon
import app.ui.getCategoryColor
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.mt.pronto.data.model.TodoCategory

/**
 * Draws one tappable row: a color dot, the name, an optional check mark and an optional divider
 * below. The name's weight(1f) gives it all spare width, which pushes the check mark to the right
 * edge. When the row is not selected, the name fills that space.
 */
@Composable
fun CategoryListItem(
    category: TodoCategory,
    selected: Boolean,
    onClick: () -> Unit,
    showDivider: Boolean,
) {
    Column {
        // Because clickable comes before padding, the touch target and ripple cover the padded
        // area, not just the content.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier =
                    Modifier
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(category.getCategoryColor()),
            )

            BasicText(
                text = category.displayName,
                modifier = Modifier.weight(1f),
                style =
                    TextStyle(
                        color = AppColors.getTextPrimary(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = DefaultFonts.sansSerif,
                    ),
            )

            // Selection changes only this mark. Dot, name and spacing stay the same, so rows do
            // not shift when the selection moves.
            if (selected) {
                BasicText(
                    text = "✓",
                    style =
                        TextStyle(
                            color = AppColors.blue,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                )
            }
        }

        if (showDivider) {
            // The 38.dp start inset is 16.dp row padding plus the 10.dp dot plus 12.dp spacing.
            // The divider therefore starts under the name text, not under the dot.
            Box(
                modifier =
                    Modifier
                        .padding(start = 38.dp)
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(AppColors.getDivider()),
            )
        }
    }
}

/**
 * Shows a caption and then a rounded card with one row per entry of categories, in list order. The
 * selected row is found with ==. If no entry equals selectedCategory, no row shows a check mark.
 * An empty list leaves only the caption above an empty card.
 */
@Composable
fun DetailCategoryListSection(
    title: String,
    categories: List<TodoCategory>,
    selectedCategory: TodoCategory,
    onCategorySelected: (TodoCategory) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        BasicText(
            text = title,
            modifier = Modifier.padding(start = 4.dp),
            style =
                TextStyle(
                    color = AppColors.getTextSecondary(),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif,
                ),
        )

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(AppColors.getSurfaceColor(0.7f)),
        ) {
            categories.forEachIndexed { index, category ->
                val isSelected = selectedCategory == category
                // The click lambda is remembered, keyed on the callback and the category. Its
                // identity then stays the same across recompositions, and it is rebuilt only when
                // either key changes. Without this, each recomposition would pass CategoryListItem
                // a new lambda.
                val onClick = remember(onCategorySelected, category) { { onCategorySelected(category) } }
                CategoryListItem(
                    category = category,
                    selected = isSelected,
                    onClick = onClick,
                    showDivider = index < categories.size - 1,
                )
            }
        }
    }
}

/**
 * A header row that toggles an animated list of all categories. The expanded flag is remembered
 * locally, so it starts false and goes back to false whenever this composable leaves composition
 * and comes back.
 */
@Composable
fun ExpandableCategorySelector(
    selectedCategory: TodoCategory,
    onCategorySelected: (TodoCategory) -> Unit,
    modifier: Modifier = Modifier,
) {
    var expanded by remember { mutableStateOf(false) }
    // The chevron angle follows expanded: 0 when collapsed and 180 when open. The medium-bouncy
    // spring can overshoot briefly before it settles, and a toggle mid-animation reverses from the
    // current angle.
    val rotationAngle by
        animateFloatAsState(
            targetValue = if (expanded) 180f else 0f,
            animationSpec =
                spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessMedium,
                ),
            label = "rotation",
        )

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(AppColors.getSurfaceColor(0.9f)),
    ) {
        // Tapping the header toggles the category list
        val onClick = remember { { expanded = !expanded } }
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The header dot uses the color of the current selection, so it changes when the
            // caller passes a new selectedCategory.
            Box(
                modifier =
                    Modifier
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(selectedCategory.getCategoryColor()),
            )

            // A fixed label that does not change with the selection.
            BasicText(
                text = "分类",
                style =
                    TextStyle(
                        color = AppColors.getTextSecondary(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = DefaultFonts.sansSerif,
                    ),
            )

            // Only the current category's name takes the weight(1f), so it absorbs spare width and
            // keeps the chevron at the right edge.
            BasicText(
                text = selectedCategory.displayName,
                modifier = Modifier.weight(1f),
                style =
                    TextStyle(
                        color = AppColors.getTextPrimary(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DefaultFonts.sansSerif,
                    ),
            )

            // The Box holds the chevron so that rotate turns the whole icon as one unit.
            Box(
                modifier = Modifier.rotate(rotationAngle),
                contentAlignment = Alignment.TopStart,
            ) {
                ChevronDownIcon(
                    tint = AppColors.getTextSecondary(),
                )
            }
        }

        // The list fades in while expanding and fades out while shrinking, all with default
        // springs. Its content stays composed until the exit animation ends, so a tap during
        // collapse can still land on an item.
        AnimatedVisibility(
            visible = expanded,
            enter =
                fadeIn(animationSpec = spring()) +
                    expandVertically(animationSpec = spring()),
            exit =
                fadeOut(animationSpec = spring()) +
                    shrinkVertically(animationSpec = spring()),
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                        ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                TodoCategory.entries.fastForEach { category ->
                    val isSelected = category == selectedCategory
                    BasicText(
                        text = category.displayName,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .background(
                                    if (isSelected) {
                                        // The selected entry gets a tint of its own color at 15%
                                        // alpha. Because clip comes before background, the tint
                                        // follows the rounded shape.
                                        category.getCategoryColor().copy(alpha = 0.15f)
                                    } else {
                                        Color.Transparent
                                    },
                                ).clickable {
                                    // The caller is notified first and then the list collapses. It
                                    // collapses even if the caller does not update
                                    // selectedCategory, and tapping the entry already selected
                                    // also collapses it.
                                    onCategorySelected(category)
                                    expanded = false
                                }.padding(
                                    horizontal = 16.dp,
                                    vertical = 12.dp,
                                ),
                        style =
                            TextStyle(
                                color =
                                    if (isSelected) {
                                        // The selected entry's text uses its category color.
                                        // Together with the SemiBold weight, this marks it without
                                        // the check mark used in the other list.
                                        category.getCategoryColor()
                                    } else {
                                        AppColors.getTextPrimary()
                                    },
                                fontSize = 15.sp,
                                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Medium,
                                fontFamily = DefaultFonts.sansSerif,
                            ),
                    )
                }
            }
        }
    }
}
