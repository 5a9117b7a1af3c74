/*
 * Draws a blurred, translucent card holding a heading, an explanatory line and three tappable
 * rows; the first two rows call onSendScheduled and onSendImmediately, and the last calls
 * onCancel. The host builds one instance from its state, callbacks and backdrop, then calls it
 * like a function with an AnimatedVisibilityScope. Every row writes false into choiceState before
 * it runs its callback. Two flags set the look: liveUpdateEnabled sets the surface opacity of the
 * card and of every row, and overdue sets which explanatory texts appear.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.ui.shape.CapsuleShape
import app.ui.shape.RoundedShape
import app.ui.todo.BackdropModifier
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.kyant.backdrop.effects.blur

/**
 * Content shown inside the AnimatedVisibility of the live update options dialog:
 * a title, a hint, the "scheduled" and "immediately" options and a cancel button.
 */
class LiveUpdateOptionsContent(
    val choiceState: MutableState<Boolean>,
    val density: Density,
    val onSendScheduled: () -> Unit,
    val onSendImmediately: () -> Unit,
    val onCancel: () -> Unit,
    val backdrop: LayerBackdrop,
    val liveUpdateEnabled: Boolean,
    val overdue: Boolean
) {
    /**
     * Because this is an operator invoke, the host can write content(scope) as if the instance
     * were a composable function. Each call recomposes from the constructor values, so changing a
     * flag means building a new instance.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The card blurs the shared backdrop by 16.dp converted to pixels through the given
        // density, so at density 2.0 the radius is 32 px. The surface fill is white at 0.5 alpha
        // when liveUpdateEnabled is true and 0.2 otherwise. The remembered interaction source
        // stays the same object across recompositions. widthIn(max = 400.dp) comes before
        // fillMaxWidth, so the card fills a narrow parent but never grows past 400.dp on a wide
        // one.
        Column(
            modifier = BackdropModifier.draw(
                Modifier.padding(horizontal = 32.dp),
                backdrop,
                shape = { RoundedShape(32.dp) },
                effects = { blur(with(density) { 16.dp.toPx() }) },
                highlight = { null },
                onDrawSurface = {
                    drawRect(if (liveUpdateEnabled) Color.White.copy(alpha = 0.5f) else Color.White.copy(alpha = 0.2f))
                },
            )
                // Consumes clicks on the card itself without any indication.
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { }
                .widthIn(max = 400.dp)
                .fillMaxWidth()
                .padding(24.dp)
        ) {
            // The heading uses the primary text colour at 17.sp SemiBold, making it the largest
            // text in the card.
            BasicText(
                text = "\u8bbe\u4e3a\u5b9e\u65f6\u52a8\u6001",
                style = TextStyle(
                    color = AppColors.primaryTextColor(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
            // Fixed vertical gaps of 12, 24, 12 and 20 dp separate heading, hint, the two option
            // rows and the cancel button, in that order.
            Spacer(modifier = Modifier.height(12.dp))
            // The hint line has two texts, and overdue picks which one is shown. It uses the
            // secondary colour at 14.sp.
            BasicText(
                text = if (overdue) "\u8be5\u5f85\u529e\u7684\u63d0\u9192\u65f6\u95f4\u5df2\u8fc7\u671f\uff0c\u5c06\u7acb\u5373\u53d1\u9001\u901a\u77e5" else "\u8be5\u5f85\u529e\u5df2\u8bbe\u7f6e\u63d0\u9192\u65f6\u95f4\uff0c\u8bf7\u9009\u62e9\u901a\u77e5\u53d1\u9001\u65b9\u5f0f",
                style = TextStyle(
                    color = AppColors.secondaryTextColor(),
                    fontSize = 14.sp,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Each row remembers its own layer backdrop, so the three rows never share one, and
            // each keeps its instance across recompositions.
            val scheduledBackdrop = rememberLayerBackdrop { }
            // This row has a fixed 56.dp height and only horizontal padding, and CenterStart keeps
            // its two text lines vertically centred. Its blur is 8.dp in pixels, half the card's
            // radius, with the same 0.5 or 0.2 surface alpha rule. Because clip comes before
            // clickable, the press ripple stays inside the 16.dp rounded corners. Because padding
            // comes after clickable, the padded area still reacts to taps.
            Box(
                BackdropModifier.draw(
                    Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    scheduledBackdrop,
                    shape = { RoundedShape(16.dp) },
                    effects = { blur(with(density) { 8.dp.toPx() }) },
                    highlight = { null },
                    onDrawSurface = {
                        drawRect(if (liveUpdateEnabled) Color.White.copy(alpha = 0.5f) else Color.White.copy(alpha = 0.2f))
                    },
                )
                    .clip(RoundedShape(16.dp))
                    .clickable {
                        // Clearing the shared state comes first, so onSendScheduled already sees
                        // choiceState as false when it runs.
                        choiceState.value = false
                        onSendScheduled()
                    }
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // This column adds no spacing, so its title and subtitle sit directly on top of
                // each other.
                Column {
                    BasicText(
                        "\u5b9a\u65f6\u53d1\u9001",
                        style = TextStyle(
                            color = AppColors.primaryTextColor(),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = DefaultFonts.sansSerif,
                        ),
                    )
                    // overdue picks which of two subtitle texts this row shows. Both are 12.sp in
                    // the secondary colour.
                    BasicText(
                        if (overdue) "\u63d0\u9192\u65f6\u95f4\u5df2\u8fc7\u671f\uff0c\u5c06\u7acb\u5373\u53d1\u9001\u901a\u77e5" else "\u7b49\u5f85\u63d0\u9192\u65f6\u95f4\u5230\u8fbe\u65f6\u53d1\u9001\u901a\u77e5",
                        style = TextStyle(
                            color = AppColors.secondaryTextColor(),
                            fontSize = 12.sp,
                            fontFamily = DefaultFonts.sansSerif,
                        ),
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            val immediateBackdrop = rememberLayerBackdrop { }
            // Unlike the row above, this row uses heightIn(min = 56.dp) with 12.dp vertical
            // padding. Its non-overdue case stacks three lines of text, so a fixed height could
            // clip them; here the row grows instead.
            Box(
                BackdropModifier.draw(
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp),
                    immediateBackdrop,
                    shape = { RoundedShape(16.dp) },
                    effects = { blur(with(density) { 8.dp.toPx() }) },
                    highlight = { null },
                    onDrawSurface = {
                        drawRect(if (liveUpdateEnabled) Color.White.copy(alpha = 0.5f) else Color.White.copy(alpha = 0.2f))
                    },
                )
                    .clip(RoundedShape(16.dp))
                    .clickable {
                        // This follows the same order as the other rows: choiceState becomes false
                        // before onSendImmediately runs.
                        choiceState.value = false
                        onSendImmediately()
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // spacedBy(2.dp) inserts a gap only between children. The overdue case has two
                // texts and so gets one 2.dp gap; otherwise there are three texts and two gaps,
                // 4.dp in all.
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    BasicText(
                        "\u9a6c\u4e0a\u53d1\u9001",
                        style = TextStyle(
                            color = AppColors.primaryTextColor(),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = DefaultFonts.sansSerif,
                        ),
                    )
                    // When overdue is true this row shows only one short subtitle. Otherwise it
                    // shows two lines, handled in the else branch.
                    if (overdue) {
                        BasicText(
                            "\u7acb\u5373\u53d1\u9001\u901a\u77e5",
                            style = TextStyle(
                                color = AppColors.secondaryTextColor(),
                                fontSize = 12.sp,
                                fontFamily = DefaultFonts.sansSerif,
                            ),
                        )
                    } else {
                        BasicText(
                            "\u7acb\u5373\u53d1\u9001\u901a\u77e5\uff0c\u4e14\u5230\u63d0\u9192\u65f6\u95f4\u65f6\u518d\u6b21\u53d1\u9001",
                            style = TextStyle(
                                color = AppColors.secondaryTextColor(),
                                fontSize = 12.sp,
                                fontFamily = DefaultFonts.sansSerif,
                            ),
                        )
                        BasicText(
                            "\u82e5\u60a8\u5728\u63d0\u9192\u65f6\u95f4\u524d\u63d0\u524d\u5b8c\u6210\uff0c\u901a\u77e5\u5c06\u4e0d\u4f1a\u518d\u6b21\u53d1\u9001",
                            style = TextStyle(
                                color = AppColors.secondaryTextColor(),
                                fontSize = 12.sp,
                                fontFamily = DefaultFonts.sansSerif,
                            ),
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // The cancel button also remembers its own backdrop, separate from the two option
            // rows.
            val cancelBackdrop = rememberLayerBackdrop { }
            // The cancel button uses a capsule shape for both drawing and clipping, so its surface
            // and ripple stay rounded at each end. It has a fixed 44.dp height and no padding, and
            // Center alignment centres its single label.
            Box(
                BackdropModifier.draw(
                    Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    cancelBackdrop,
                    shape = { CapsuleShape() },
                    effects = { blur(with(density) { 8.dp.toPx() }) },
                    highlight = { null },
                    onDrawSurface = {
                        drawRect(if (liveUpdateEnabled) Color.White.copy(alpha = 0.5f) else Color.White.copy(alpha = 0.2f))
                    },
                )
                    .clip(CapsuleShape())
                    .clickable {
                        // Cancelling also clears choiceState before onCancel runs, so all three
                        // rows leave the shared state the same way.
                        choiceState.value = false
                        onCancel()
                    },
                contentAlignment = Alignment.Center
            ) {
                // The label uses the primary colour at 15.sp SemiBold. It is slightly smaller than
                // the 16.sp option titles above it.
                BasicText(
                    "\u53d6\u6d88",
                    style = TextStyle(
                        color = AppColors.primaryTextColor(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DefaultFonts.sansSerif,
                    ),
                )
            }
        }
    }

}

/** The text colours are read as calls here; a colour stands for itself. */
@Composable
private operator fun Color.invoke(): Color = this
