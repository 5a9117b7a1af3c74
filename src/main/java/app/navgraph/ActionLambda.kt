/*
 * Adapts a stored no-argument callback into a one-argument function chosen by kind: kind 0 and
 * kinds 6 and up cast the argument and then run the callback, while kinds 1 to 5 install the
 * wrapped callback as the argument's handler without running it.
 */
package app.navgraph

import com.mt.pronto.data.model.TodoCategory
import app.dsl.AnalyzerCompanion
import app.util2.ListFactory

class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val onClick: () -> Any?
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (value as TodoCategory)
                // Kind 0 drops the callback's result and returns Unit; an argument of the wrong
                // type throws before the callback runs.
                onClick.invoke()
                return Unit
            }
            1 -> {
                val builder = value as AnalyzerCompanion
                builder.handler = ListFactory.fromAction(onClick)
                return Unit
            }
            2 -> {
                val builder = value as AnalyzerCompanion
                builder.handler = ListFactory.fromAction(onClick)
                return Unit
            }
            3 -> {
                val builder = value as AnalyzerCompanion
                builder.handler = ListFactory.fromAction(onClick)
                return Unit
            }
            4 -> {
                val builder = value as AnalyzerCompanion
                builder.handler = ListFactory.fromAction(onClick)
                return Unit
            }
            5 -> {
                val builder = value as AnalyzerCompanion
                builder.handler = ListFactory.fromAction(onClick)
                return Unit
            }
            6 -> {
                (value as h2.d_2)
                // Kind 6 and any other kind return the callback's own result.
                return onClick.invoke()
            }
            else -> return onClick.invoke()
        }
    }
}
