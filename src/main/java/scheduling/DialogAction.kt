/*
 * Runnable that switches on kind and casts target and payload to the types that kind expects, so a
 * mismatched pair throws ClassCastException when run. Kind 0 stops a work token for
 * AnalyzeContentLambda. The other kinds pass on a typeface, a UI event or a list event, notify
 * constraint listeners, hand a work spec id to s.x, or register an observer. One kind runs a
 * runnable and then releases its wrapper.
 */
package scheduling

import D4.j_2
import E0.a_2
import F0.f_2
import android.graphics.Typeface
import executor.RunnableWrapper
import fonts.FontRetrievalCallback
import list.ListController
import list.ListEvent
import nav.ModelItemClick
import nav.NavEffectCoroutine
import nav.ObserverWrapper
import runtime.BackgroundAnalysisRowContent
import ui.TodoUiEvent
import work.WorkConstraintsListener
import work.WorkToken
import z0.d_2
import z0.q
import z0.s
import java.util.ArrayList
import java.util.UUID

class DialogAction(val kind: Int, val target: Any, val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val lambda = target as AnalyzeContentLambda
                val token = payload as WorkToken
                // The stop reason 3 is passed to stopWork as is.
                lambda.insets.stopWork(token, 3)
            }
            1 -> {
                val cb = target as FontRetrievalCallback
                val typeface = payload as Typeface
                cb.onFontRetrieved(typeface)
            }
            2 -> {
                val controller = target as j_2
                val event = payload as TodoUiEvent
                controller.B(event, Unit)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val constraints = target as List<a_2<*>>
                val tracker = payload as f_2<*>
                for (listener in constraints) {
                    @Suppress("UNCHECKED_CAST")
                    (listener as a_2<Any?>).a(tracker.e)
                }
            }
            4 -> {
                val manager = target as q
                val uuid = payload as UUID
                // The UUID reaches s.x only as its string form.
                val workSpecId = uuid.toString()
                s.x(manager, workSpecId)
            }
            5 -> {
                val controller = target as ListController
                val event = payload as ListEvent
                controller.handle(event, Unit)
            }
            6 -> {
                val r = target as Runnable
                val wrapper = payload as RunnableWrapper
                // The finally block releases the wrapper even if run throws, and the exception
                // still propagates.
                try {
                    r.run()
                } finally {
                    wrapper.release()
                }
            }
            7 -> {
                val manager = target as NavEffectCoroutine
                val source = payload as ModelItemClick
                val wrapper = ObserverWrapper(source, manager)
                manager.observers.register(wrapper)
            }
            else -> {
                val trkr = target as d_2
                val constraint = payload as BackgroundAnalysisRowContent
                // The listener list is iterated under trkr.k, so code that locks the same object
                // cannot use it at the same time.
                synchronized(trkr.k) {
                    @Suppress("UNCHECKED_CAST")
                    for (constraintsListener in trkr.j as ArrayList<WorkConstraintsListener>) {
                        // Each listener gets the constraint with false as the second argument.
                        constraintsListener.onStateChanged(constraint, false)
                    }
                }
            }
        }
    }
}
