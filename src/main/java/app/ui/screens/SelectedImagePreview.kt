/*
 * Shows a selected image as a 180dp cropped, rounded preview with a round remove button in its
 * top-right corner. The bitmap is decoded from the content Uri once per Uri. With no Uri, or when
 * decoding gives nothing, the function draws nothing. Tapping the button reports null through
 * onRemove so the caller can clear its selection.
 */
package app.ui.screens

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.shape.RoundedShape

@Composable
private fun AnimatedVisibilityScope.SelectedImagePreview(
    imageUri: Uri?,
    isDark: Boolean,
    context: Context,
    onRemove: (Uri?) -> Unit
) {
    if (imageUri == null) return
    // The decode runs synchronously during composition and is cached per imageUri. A thrown error,
    // a null stream or an undecodable file all yield null, and ?: return then skips the preview.
    // That null is remembered too, so decoding is not retried until the Uri changes.
    val bitmap = remember(imageUri) {
        runCatching {
            context.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
        }.getOrNull()
    } ?: return
    Box(
        modifier = Modifier.fillMaxWidth().height(180.dp).clip(RoundedShape(20.dp)).background(AppColors.brandTint(isDark, 0.9f)),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop scales the image to cover the whole box and trims what overflows.
        androidx.compose.foundation.Image(bitmap.asImageBitmap(), "Selected image", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // The remove button is a 32dp circle inset 8dp from the top-end corner on half-transparent
        // black. Its remembered click lambda always sends null.
        Box(
            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).size(32.dp).clip(CircleShape).background(Color.Black.copy(alpha = 0.5f)).clickable(onClick = remember(onRemove) { { onRemove(null) } }),
            contentAlignment = Alignment.Center
        ) {
            // The cross is drawn as bold white text, not an icon resource.
            androidx.compose.foundation.text.BasicText("✕", style = androidx.compose.ui.text.TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold))
        }
    }
}
