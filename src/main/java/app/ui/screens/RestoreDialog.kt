/*
 * Shows a full-screen restore dialog over a themed backdrop and draws its blurred capsule option
 * buttons. RestoreDialog keeps a visibility flag that starts true and hands it, with the caller's
 * callbacks and backdrop, to RestoreDialogScrim. A back press or outside tap clears that flag and
 * then calls onDismiss. RestoreDialogUi exposes the private button to other code under a member
 * name.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import app.ui.shape.CapsuleShape
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts

@Composable
fun RestoreDialog(onDismiss: () -> Unit, onRestore: (mode: String) -> Unit) {
    val isDark = AppTheme.isDark()
    val density = LocalDensity.current
    // The backdrop layer is filled black in dark theme and white otherwise, and isDark is read
    // once per composition.
    val backdrop = rememberLayerBackdrop {
        drawRect(if (isDark) Color.Black else Color.White)
    }
    val mutableStateOf = remember { mutableStateOf(true) }
    // Marks the dialog as no longer visible.
    fun hideDialog() {
        mutableStateOf.value = false
    }
    // Keyed on onDismiss, so a new caller callback rebuilds the lambda. The flag is cleared before
    // onDismiss runs, so the state is already false when the caller reacts.
    val onFinished = remember(onDismiss) {
        {
            hideDialog()
            onDismiss()
        }
    }
    // Back press and outside tap both go through onFinished. With platform default width and
    // system-window fitting both off, the content sizes itself and can reach behind the system
    // bars.
    Dialog(
        onDismissRequest = onFinished,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // The scrim receives the raw onDismiss, not onFinished, along with the shared visibility
        // state.
        RestoreDialogScrim(mutableStateOf, density, onDismiss, onRestore, backdrop, isDark)
    }
}

@Composable
private fun RestoreOptionButton(text: String, onClick: () -> Unit, surfaceColor: Color, textColor: Color) {
    val density = LocalDensity.current
    // The button records its own drawn content as its backdrop layer, so the blur works on what
    // lies under the capsule.
    val backdrop = rememberLayerBackdrop { drawContent() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .drawBackdrop(
                backdrop = backdrop,
                shape = { CapsuleShape() },
                effects = { blur(with(density) { 4.dp.toPx() }) },
                highlight = { null },
                onDrawSurface = { drawRect(surfaceColor) }
            )
            .clip(CapsuleShape())
            .clickable(role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(
            text = text,
            style = TextStyle(color = textColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = DefaultFonts.sansSerif)
        )
    }
}

/** The restore dialog's option button, as its content ([RestoreDialogContent]) calls it. */
internal object RestoreDialogUi {
    @Composable
    fun RestoreOptionButton(text: String, onClick: () -> Unit, backgroundColor: Color, textColor: Color) =
        app.ui.screens.RestoreOptionButton(text, onClick, backgroundColor, textColor)
}
