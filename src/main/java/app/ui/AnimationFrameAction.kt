/*
 * Acts as a two-argument function whose behaviour is set by kind. Kind 0 draws content scaled by a
 * LiquidTabsState's tilt. Kind 3 builds one DisplayField and passes it to a list callback. Any
 * other kind throws IllegalArgumentException.
 */
package app.ui

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.util.lerp
import com.mt.pronto.data.repository.ai.DisplayField
import ui.glass.LiquidTabsState
import java.util.Locale

class AnimationFrameAction(val target: Any, val kind: Int) : (Any?, Any?) -> Any? {
    override operator fun invoke(input1: Any?, input2: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = input1 as DrawScope
                val innerContent = input2 as (DrawScope) -> Unit
                val tilt = (target as LiquidTabsState).tilt
                // At tilt 0 the content is drawn at 0.6667 by 0 around the centre, which flattens
                // it fully; tilt 0.5 gives about 0.708 by 0.375, and tilt 1 gives 0.75 on both
                // axes.
                val scaleX = lerp(0.6666667f, 0.75f, tilt)
                val scaleY = lerp(0.0f, 0.75f, tilt)
                val pivot = scope.center
                scope.scale(scaleX, scaleY, pivot) {
                    innerContent.invoke(this)
                }
                Unit
            }
            3 -> {
                val key = input1 as String
                val value = input2 as String
                (target as (List<DisplayField>) -> Unit).invoke(
                    key.lowercase(Locale.ROOT)
                        .replace(" ", "", ignoreCase = false)
                        .let {
                            // Locale.ROOT keeps the lowercasing the same in every device language,
                            // and spaces are then removed, so key "Due Date" gives the third field
                            // "duedate".
                            listOf(DisplayField(key, value, it))
                        }
                )
                Unit
            }
            else -> throw IllegalArgumentException("kind $kind: in AnimationFrameActionLibraryParts.kt")
        }
    }
}
