package app.ui.screens

import android.net.Uri
import com.mt.pronto.data.model.TodoItem

/**
 * One delegate serves several callback shapes, chosen by kind. Kinds 0 and 2 call the delegate
 * only for a non-null Uri. Kinds 0 to 3 return Unit. The other kind, Compose's snapshot internals,
 * is in ComposeHelpersLibraryParts.kt. An argument of the wrong type throws ClassCastException.
 */
class ComposeHelpers(val delegate: (Any?) -> Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val uri = p1 as Uri?
                if (uri != null) {
                    delegate(uri)
                }
                return Unit
            }
            1 -> {
                // Hands the dismiss action on to the delegate
                val dismissAction = p1 as () -> Unit
                delegate(dismissAction)
                return Unit
            }
            2 -> {
                val uri = p1 as Uri?
                if (uri != null) {
                    delegate(uri)
                }
                return Unit
            }
            3 -> {
                // Passes only the id of the todo on
                val todo = p1 as TodoItem
                val id = todo.id
                delegate(id)
                return Unit
            }
            else -> error("kind $kind")
        }
    }
}
