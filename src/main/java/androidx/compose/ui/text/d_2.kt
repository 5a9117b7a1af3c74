/*
 * Dispatches a two-argument call on the fixed selector. Selectors 0 through 10 cast the first
 * argument to SaverScope and the second to the matching text type, then return the result of the
 * paired SaversKt, Savers_androidKt or TextFieldValue function. Any other selector runs the second
 * argument as a draw block on the first.
 */
package androidx.compose.ui.text

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion
import callbacks.ComposeFunction2
import callbacks.ValueCallback
import app.common.UnitValue

// Shared body of several two-argument lambdas; selector picks the one that runs.
class d_2(val selector: Int) : ComposeFunction2 {
    /**
     * An argument of the wrong type throws at its cast instead of reaching another branch, so each
     * selector must be paired with the argument types its branch expects.
     */
    override fun invoke(scope: Any?, value: Any?): Any? {
        when (selector) {
            0 -> return SaversKt.r(scope as SaverScope, value as VerbatimTtsAnnotation)
            1 -> return SaversKt.e0(scope as SaverScope, value as ParagraphStyle)
            2 -> return SaversKt.H(scope as SaverScope, value as UrlAnnotation)
            3 -> return SaversKt.j(scope as SaverScope, value as SpanStyle)
            4 -> return SaversKt.s(scope as SaverScope, value as TextLinkStyles)
            5 -> return Savers_androidKt.d(scope as SaverScope, value as PlatformParagraphStyle)
            6 -> return Savers_androidKt.i(scope as SaverScope, value as EmojiSupportMatch)
            7 -> return Savers_androidKt.g(scope as SaverScope, value as LineBreak)
            8 -> return Savers_androidKt.e(scope as SaverScope, value as TextMotion)
            9 -> return Savers_androidKt.c(scope as SaverScope, value as TextMotion.Linearity)
            10 -> return TextFieldValue.a(scope as SaverScope, value as TextFieldValue)
            else -> {
                // Runs the given draw block on the draw scope.
                val drawScope = scope as DrawScope
                val block = value as ValueCallback
                block.invoke(drawScope)
                // This branch discards whatever the block returned and always yields the shared
                // unit instance.
                return UnitValue.instance
            }
        }
    }
}
