package ui.glass

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AbstractUntypedDecoder
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.drawBackdrop as backdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdrop
import com.kyant.backdrop.effects.vibrancy
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import com.mt.pronto.ProntoApp

/**
 * 全局毛玻璃顶栏（三段式）
 *
 * - 中部：标题（始终居中，可截断）
 * - 左侧：[leading] 插槽
 * - 右侧：[trailing] 插槽
 *
 * [backdrop] 用作顶栏自身磨砂背景的来源；[leading] / [trailing] 收到的是顶栏内部记住的 backdrop。
 */
@Composable
fun BlurTopBar(
    text: String,
    backdrop: Backdrop,
    modifier: Modifier = Modifier,
    showBackdrop: Boolean,
    forceDark: Boolean = false,
    leading: @Composable (Backdrop) -> Unit,
    trailing: @Composable (Backdrop) -> Unit = {},
) {
      val isDark = AppTheme.isDark
      val blurTint = AbstractUntypedDecoder.rememberThemeBlurTintColor()
      val app = ProntoApp.instance
      // forceDark alone selects the stronger 0.07 overlay, even when the global theme color is
      // off.
      val isGlassTheme = forceDark || app.globalThemeColorEnabled.value
      // The leading and trailing slots get this locally remembered backdrop, never the [backdrop]
      // parameter, which only feeds the frosted surface below.
      val contentBackdrop = rememberBackdrop()
      Box(
          modifier = modifier.fillMaxWidth().height(104.dp),
          contentAlignment = Alignment.TopStart,
      ) {
          // With showBackdrop false, neither the frosted surface nor the divider is drawn; the
          // title and slots still render.
          if (showBackdrop) {
              // The theme tint is drawn first and the contrast wash over it: white in dark mode,
              // black in light, at 0.07 alpha for the glass theme, otherwise 0.03.
              Box(
                  Modifier.fillMaxSize()
                      .backdrop(
                          backdrop,
                          shape = { RectangleShape },
                          effects = {
                              vibrancy()
                              blur(18f.dp.toPx())
                          },
                          onDrawSurface = {
                              drawRect(
                                  color = blurTint,
                              )
                              drawRect(
                                  color = (if (isDark) Color.White else Color.Black).copy(
                                      alpha = if (isGlassTheme) 0.07f else 0.03f,
                                  ),
                              )
                          },
                      ),
              )
              // Drawn after the surface, so this 0.5 dp line sits over the blur along the bar's
              // bottom edge.
              Box(
                  modifier = Modifier
                      .fillMaxWidth()
                      .height(0.5.dp)
                      .align(Alignment.BottomCenter)
                      .background((if (isDark) Color.White else Color.Black).copy(alpha = 0.03f)),
              )
          }
          // Vertically 48 + 8 + 36 + 8 = 100 dp of the 104 dp bar. The 72 dp side insets keep the
          // centred title clear of the 16 + 36 = 52 dp leading area.
          Box(
              modifier = Modifier
                  .fillMaxWidth()
                  .padding(top = 48.dp)
                  .padding(horizontal = 72.dp, vertical = 8.dp)
                  .height(36.dp),
              contentAlignment = Alignment.Center,
          ) {
              BasicText(
                  text = text,
                  style = TextStyle(
                      color = AppColors.textPrimary,
                      fontSize = 17.sp,
                      fontWeight = FontWeight.SemiBold,
                      fontFamily = DefaultFonts.sansSerif,
                  ),
                  overflow = TextOverflow.Ellipsis,
                  maxLines = 1,
              )
          }
          // Same top and vertical padding as the title box, so the slots line up with the 36 dp
          // title row.
          Row(
              modifier = Modifier
                  .fillMaxWidth()
                  .padding(top = 48.dp)
                  .padding(horizontal = 16.dp, vertical = 8.dp),
              horizontalArrangement = Arrangement.Start,
              verticalAlignment = Alignment.CenterVertically,
          ) {
              Box(
                  modifier = Modifier.size(36.dp),
                  contentAlignment = Alignment.TopStart,
              ) {
                  leading(contentBackdrop)
              }
              Spacer(Modifier.weight(1f))
              trailing(contentBackdrop)
          }
      }
}
