/*
 * Shows a preview card for a picked image inside an animated-visibility block. When a URI is
 * present, it decodes the image through the content resolver and draws it cropped in a rounded,
 * theme-tinted box, with a round close button in the top-right corner. The class holds the URI,
 * the theme flag, the context and the removal callback, and its composable operator runs with
 * AnimatedVisibilityScope as the receiver.
 */
package app.ui.screens

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.shape.CornerShape

/**
 * onRemove takes the new URI value; tapping the close button here always passes null.
 */
class SelectedImagePreview2 constructor(
  private val imageUri: Uri?,
  private val isDark: Boolean,
  private val context: Context,
  private val onRemove: (Uri?) -> Unit
) {
  @Composable
  public operator fun AnimatedVisibilityScope.invoke() {
    // With no URI nothing is emitted, so the surrounding animation has empty content to show.
    if(imageUri == null) {
      return
    }
    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.spacedBy(12.dp),
      horizontalAlignment = Alignment.Start,
      content = {
        // Image preview
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .clip(CornerShape(20.dp))
            .background(AppColors.brandTint(isDark, 0.9f)),
          contentAlignment = Alignment.TopStart,
          content = {
            val bitmap = runCatching {
              // The result is not remembered, so each recomposition of this box reopens and
              // decodes the stream. runCatching turns a failure to open or decode into null, and
              // use closes the stream afterwards.
              context.contentResolver.openInputStream(imageUri).use { stream ->
                BitmapFactory.decodeStream(stream)
              }
            }.getOrNull()
            if (bitmap != null) {
              // When decoding gives no bitmap, the image is skipped and only the tinted background
              // and the close button show; the button is emitted after the image, so it draws
              // above it.
              Image(
                modifier = Modifier.fillMaxSize(),
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "Selected image",
                contentScale = ContentScale.Crop
              )
            }
            // Remove button
            Box(
              modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .size(32.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(0.5f))
                .clickable { onRemove(null) },
              contentAlignment = Alignment.Center,
              content = {
                BasicText(
                  text = "✕",
                  modifier = Modifier,
                  style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                  )
                )
              }
            )
          }
        )
      }
    )
  }
}
