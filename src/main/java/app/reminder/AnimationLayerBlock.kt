/*
 * Turns two Compose State holders into one (Any?) -> Unit action chosen by kind: it either runs
 * one of two stored callbacks or copies their numbers into a graphics layer.
 */
package app.reminder

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * 按 kind 区分的共用块：
 * kind 0 按布尔参数调用 first 或 second 中保存的回调；
 * kind 1 为 graphicsLayer 设置旋转与透明度；
 * 其余 kind 为 graphicsLayer 设置缩放与透明度。
 */
class AnimationLayerBlock(
    private val first: State<*>,
    private val second: State<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(block: Any?) {
        when (kind) {
            // Kind 0 expects a Boolean argument and both states to hold () -> Unit; any other type
            // makes the cast throw when the block is invoked.
            0 ->
                if (block as Boolean) {
                    (first.value as () -> Unit).invoke()
                } else {
                    (second.value as () -> Unit).invoke()
                }

            1 -> {
                val scope = block as GraphicsLayerScope
                scope.rotationZ = (first.value as Number).toFloat()
                scope.alpha = (second.value as Number).toFloat()
            }

            else -> {
                val scope = block as GraphicsLayerScope
                scope.scaleX = (first.value as Number).toFloat()
                // Both axes read the same state, so the scale is always uniform.
                scope.scaleY = (first.value as Number).toFloat()
                scope.alpha = (second.value as Number).toFloat()
            }
        }
    }
}
