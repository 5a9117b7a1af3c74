package app.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.ui.TodoActionHandler
import androidx.compose.runtime.Composable

/**
 * uriHandler is stored here so that every row's click handler receives the same instance.
 */
class AboutAnimatedContent(@JvmField val uriHandler: UriHandler) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(16.dp))
            // The order of this list sets the top-to-bottom order of the rows, and each pair holds
            // the display name first and the author second.
            val libs = listOf(
                Pair("Backdrop", "lumen-dev"),
                Pair("Kyant Shapes", "lumen-dev"),
                Pair("Coil", "Coil-kt"),
                Pair("OkHttp", "Square"),
                Pair("Retrofit", "Square"),
                Pair("Shizuku", "RikkaApps"),
                Pair("Telephoto", "Jordan"),
                Pair("Ktor", "JetBrains"),
                Pair("MCP SDK", "Anthropic")
            )
            // The list is rebuilt on each composition but is constant, so the rows stay the same
            // from one frame to the next.
            for (lib in libs) {
                val name = lib.first
                val author = lib.second
                // SpaceBetween pushes the name to the start edge and the author to the end edge,
                // with the free width between them.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val linkColor = AppColors.blue
                    Text(
                        text = name,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = (remember(name, uriHandler) { TodoActionHandler(3, name, uriHandler) })::invoke),
                        style = TextStyle(
                            color = linkColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                    // The author text has no click modifier, so only the name acts as a link.
                    val authorColor = AppColors.textSecondary
                    Text(
                        text = author,
                        style = TextStyle(
                            color = authorColor,
                            fontSize = 14.sp,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                }
            }
        }
    }
}

