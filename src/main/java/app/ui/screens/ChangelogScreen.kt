/*
 * Renders a full-screen, scrollable list of release versions, with a floating blurred top bar
 * drawn over it. The scrolling column is registered as the layer backdrop that BlurTopBar samples,
 * so the bar blurs whatever content lies beneath it. That backdrop first paints the screen's
 * background colour. Each version becomes a ChangelogVersionItem that keeps its own expanded
 * state, and only the first one starts open. The scroll offset decides whether the bar shows its
 * scrolled look.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.BackButton
import ui.glass.BlurTopBar
import app.ui.ChevronDownIcon
import app.ui.theme.DefaultFonts
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop

@Composable
fun ChangelogScreen(onNavigateBack: () -> Unit) {
    AppTheme.Apply()
    val background = AppColors.background

    // Get changelog data from ReleaseHistory
    val versions = ReleaseHistory.versions

    // Create a Layer backdrop for glass effect
    val backdropState = rememberLayerBackdrop(onDraw = {
        drawRect(color = background)
    })

    // The scroll offset is read during composition, so the screen recomposes as it scrolls.
    // isScrolled becomes true as soon as the column moves even one pixel from the top.
    val listState = androidx.compose.foundation.rememberScrollState()
    val isScrolled = listState.value > 0

    Box(
        modifier = Modifier.fillMaxSize().background(background)
    ) {
        // layerBackdrop wraps the scrolling content. BlurTopBar is declared later in the same Box,
        // so it draws on top and can sample this layer.
        Column(
            modifier = Modifier.fillMaxWidth().layerBackdrop(backdropState).verticalScroll(listState).padding(horizontal = 16.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp)
        ) {
            // This spacer reserves room under the floating bar. Together with the 16dp spacedBy
            // gap, the card first appears 120dp from the top.
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(104.dp))

            // Version list card
            Box(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(AppColors.surfaceColor(0.7f)).padding(20.dp)
            ) {
                // Version List
                Column(
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
                ) {
                    // Index 0 starts expanded, and the last index skips the trailing divider. With
                    // three versions, indices 0, 1 and 2 give expanded true, false, false and
                    // isLast false, false, true.
                    versions.forEachIndexed { index, versionData ->
                        ChangelogVersionItem(
                            title = versionData.version,
                            items = versionData.items,
                            isExpanded = index == 0,
                            isLast = index == versions.size - 1
                        )
                    }
                }
            }

            // With the 16dp arrangement gap, this leaves 48dp below the card at the end of the
            // scroll.
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(32.dp))
        }

        // Floating top bar
        BlurTopBar(
            title = "更新日志",
            backdrop = backdropState,
            isScrolled = isScrolled,
            navigationIcon = { BackButton(onClick = onNavigateBack) }
        )
    }
}

/**
 * Shows one version whose header toggles a locally remembered expanded flag. isExpanded only seeds
 * that flag the first time the item composes, so a later change to the argument does not open or
 * close the row.
 */
@Composable
@JvmName("ChangelogScreenVersionItem")
fun ChangelogVersionItem(
    title: String,
    items: List<ChangelogItem>,
    isExpanded: Boolean,
    isLast: Boolean
) {
    var expanded by remember { mutableStateOf(isExpanded) }

    // Animated arrow rotation
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        label = "arrow_rotation"
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
    ) {
        // Version Header
        val interactionSource = remember { MutableInteractionSource() }
        // indication = null removes the press ripple while the whole header row stays tappable.
        // clickable comes before padding, so the 8dp vertical padding counts as part of the tap
        // area.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(
                interactionSource = interactionSource,
                indication = null
            ) { expanded = !expanded }.padding(vertical = 8.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = DefaultFonts.sansSerif
                ),
                modifier = Modifier.weight(1f)
            )
            // The rotation targets 180 degrees when expanded, which turns the down chevron upward
            // about its own centre.
            Box(
                modifier = Modifier.rotate(arrowRotation)
            ) {
                ChevronDownIcon(AppColors.textSecondary)
            }
        }

        // Expandable Items
        AnimatedVisibility(visible = expanded) {
            ChangelogVersionContent(items)
        }

        // Divider with spacing
        if (!isLast) {
            // The divider appears only between versions: a 0.5dp line with 12dp of space above and
            // below it.
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier.fillMaxWidth().height(0.5.dp).background(AppColors.divider)
            )
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
