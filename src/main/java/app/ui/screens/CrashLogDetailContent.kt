/*
 * Renders a crash-log detail card in Compose. The card shows a title taken from the file name, a
 * fixed-height block of scrollable, selectable log text, and a row of two equal-width buttons. The
 * class only holds the inputs as constructor values, and Content reads them again on each
 * recomposition. The card and both buttons draw blurred backdrops, and the highlighted flag picks
 * their surface colors. The first button invokes a SelectAllToggle built from the log text,
 * clipboard manager and context; the second sets the shared state to false and then calls
 * onAction.
 */
package app.ui.screens

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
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
import app.reminder.SelectAllToggle
import com.kyant.backdrop.Backdrop as BackdropState
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import app.ui.shape.SegmentShape as ButtonShape
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import java.io.File

/**
 * The Boolean state is shared with the caller, which sees it set to false when the second button
 * is pressed. items is the backdrop source the card blurs. file supplies only the displayed name
 * and crashLog supplies the body text; the code here never reads the file's contents.
 */
class CrashLogDetailContent(
    val clipboardManager: ClipboardManager,
    val context: Context,
    val state: MutableState<Boolean>,
    val density: Density,
    val onAction: () -> Unit,
    val items: BackdropState,
    val file: File,
    val crashLog: String,
    val highlighted: Boolean
) {
    /**
     * Declared on AnimatedVisibilityScope, so it can only be called from inside an
     * animated-visibility content lambda.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The blur radius is taken in pixels, so 16.dp is converted through density; at density
        // 2.0 that gives 32 px. The surface rect uses one of two colors with alpha 0xCC, so the
        // blurred backdrop stays partly visible through it.
        val cardModifier =
            Modifier
                .padding(horizontal = 32.dp)
                .drawBackdrop(
                    items,
                    { RoundedCornerShape(24.dp) },
                    { blur(with(density) { 16.dp.toPx() }) },
                    { null },
                    null,
                    null,
                    null,
                    onDrawSurface = { drawRect(if (highlighted) Color(0xCC1C1C1E) else Color(0xCCFFFFFF)) }
                )
        // Keyed on all three inputs, so a new SelectAllToggle is built only when the log text,
        // clipboard manager or context changes; otherwise the same instance is reused across
        // recompositions.
        val copyToClipboard = remember(crashLog, clipboardManager, context) {
            SelectAllToggle(crashLog, clipboardManager, context)
        }
        // The order matters: the state flips to false before onAction runs, so the callback
        // already sees the closed state. Only onAction is a key, because state is a class property
        // captured from the same instance.
        val closeDialog = remember(onAction) {
            {
                state.value = false
                onAction()
            }
        }
        // The 24.dp padding comes after drawBackdrop and clickable, so it is inner spacing that
        // the blurred surface and the tap area both cover. The 32.dp horizontal padding in
        // cardModifier comes first and stays outside the surface.
        Column(
            modifier = cardModifier
                // Swallows taps on the card without showing a ripple
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { }
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            BasicText(
                text = file.name,
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
            Spacer(Modifier.height(16.dp))
            // Fixed at 400.dp with verticalScroll inside, so a long log scrolls within the card
            // instead of growing it, and a short log leaves empty space below.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Lets the user select and copy parts of the log by hand, separately from the
                // first button's action.
                SelectionContainer {
                    BasicText(text = crashLog)
                }
            }
            Spacer(Modifier.height(24.dp))
            // Both buttons use weight 1f, so they split the width left after the 12.dp gap: in a
            // 300.dp row each gets 144.dp. They share one layer backdrop recorded from drawContent
            // and use the same 8.dp blur, shape and color. Each button is clipped to its shape
            // before clickable, so taps and ripples stay inside the shape.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
                content = {
                    val buttonBackdrop = rememberBackdropState { drawContent() }
                    val buttonColor = Color(if (highlighted) 0xFF3A3A3C else 0xFFE5E5EA)
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(42.dp)
                            .drawBackdrop(
                                buttonBackdrop,
                                { ButtonShape() },
                                { blur(with(density) { 8.dp.toPx() }) },
                                { null },
                                null,
                                null,
                                null,
                                onDrawSurface = { drawRect(buttonColor) }
                            )
                            .clip(ButtonShape())
                            .clickable { copyToClipboard() },
                        contentAlignment = Alignment.Center,
                        content = {
                            BasicText(
                                text = "复制",
                                style = TextStyle(
                                    color = AppColors.textPrimary,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = DefaultFonts.sansSerif
                                )
                            )
                        }
                    )
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(42.dp)
                            .drawBackdrop(
                                buttonBackdrop,
                                { ButtonShape() },
                                { blur(with(density) { 8.dp.toPx() }) },
                                { null },
                                null,
                                null,
                                null,
                                onDrawSurface = { drawRect(buttonColor) }
                            )
                            .clip(ButtonShape())
                            .clickable { closeDialog() },
                        contentAlignment = Alignment.Center,
                        content = {
                            BasicText(
                                text = "关闭",
                                style = TextStyle(
                                    color = AppColors.textPrimary,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = DefaultFonts.sansSerif
                                )
                            )
                        }
                    )
                }
            )
        }
    }
}
