/*
 * A single callback whose action kind selects on each call; the id branches return a string, and
 * every other branch returns Unit.
 */
package app.ui.screens

import androidx.compose.ui.unit.dp
import com.mt.pronto.data.model.TodoItem
import app.ui.theme.AppColors

/**
 * 合并的单参数回调，每个实例通过 kind 区分不同场景：
 * kind=19、20、22 返回待办的 id；
 * kind=21 背景绘制效果；
 * kind=24 复选标记绘制；
 * 其余 kind 忽略字符串参数。
 */
class NoOpCallback(private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            21 -> { e1.a_2.a(p1 as c1.b_2, p1.toPx(36.0f.dp)); e1.b_2.a(p1); Unit }
            24 -> {
                // Here p1 must be a DrawScope, or the cast throws.
                val d = p1 as androidx.compose.ui.graphics.drawscope.DrawScope
                val w = d.size.width; val h = d.size.height
                // The checkmark runs from 20%/50% to 45%/75% to 80%/25% of the draw size, so a 100
                // by 100 area gives points (20,50), (45,75) and (80,25).
                val p = androidx.compose.ui.graphics.Path().apply {
                    moveTo(w*0.2f, h*0.5f); lineTo(w*0.45f, h*0.75f); lineTo(w*0.8f, h*0.25f) }
                d.drawPath(p, AppColors.blue,
                    style = androidx.compose.ui.graphics.drawscope.Stroke(
                    width = d.toPx(2.5.dp), cap = androidx.compose.ui.graphics.StrokeCap.Round,
                    join = androidx.compose.ui.graphics.StrokeJoin.Round))
                Unit
            }
            // 返回待办的 id
            19, 20, 22 -> (p1 as TodoItem).id
            else -> Unit
        }
    }
}
