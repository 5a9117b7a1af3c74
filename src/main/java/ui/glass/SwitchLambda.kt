/*
 * Holds eleven different callback bodies in one function object, which keeps four untyped captured
 * values and an integer kind. Each call casts the captured values to the types that kind expects,
 * and casts the argument to the type its caller passes, then runs that body. A kind paired with
 * the wrong captured values fails with a ClassCastException at the first cast. Bodies that start
 * work launch a coroutine on a captured scope and return without waiting for it.
 */
package ui.glass

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density
import app.ui.screens.ComposableSingletons
import app.ui.screens.MigrationListItems
import app.ui.screens.ReadUriTextJob
import app.ui.screens.TodoRestoreCoroutine
import app.backup.TransferViewModel
import app.ui2.ClearSelectionCoroutine
import nav.decorate.KeyRemover
import ai.todo.analysis.TodoRepository
import com.mt.pronto.ProntoApp
import device.DeviceScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds the kind 4 body, with the key string in first and the key set in second, the order
     * that body casts them in.
     */
    constructor(
        second: MutableSet<String>,
        first: String,
        third: MutableSet<String>,
        fourth: State<*>,
    ) : this(first, second, third, fourth, 4)

    // kind selects which of the captured bodies runs
    override fun invoke(ver: Any?): Any? {
        // Any kind outside 0 to 9 falls to the last branch rather than failing.
        return when (kind) {
            0 -> {
                val index = ver as Int
                // Index 0 picks first and 1 picks second; every other value, negative ones
                // included, picks third.
                val route = when (index) {
                    0 -> first as String
                    1 -> second as String
                    else -> third as String
                }
                // A route other than HOME or TIMELINE maps to GROUP. A null fourth skips the
                // callback, but the tab is still computed.
                val tab = when (route) {
                    "HOME" -> TabDestination.HOME
                    "TIMELINE" -> TabDestination.TIMELINE
                    else -> TabDestination.GROUP
                }
                (fourth as ((Any?) -> Any?)?)?.invoke(tab)
                Unit
            }
            1 -> {
                // Adds five items in a fixed order: the header, MigrationListItems variants 0 and
                // 1 sharing one view model, context, state and scanner, then the trailing and
                // footer items.
                val scope = ver as LazyListScope
                scope.item(content = ComposableSingletons.headerItem)
                val state = first as State<*>
                val context = second as Context
                val viewModel = fourth as TransferViewModel
                val scanner = third as DeviceScanner
                scope.item(
                    content = composableLambdaInstance(
                        1542229698, true, MigrationListItems(0, viewModel, context, state, scanner),
                    ) as @Composable LazyItemScope.() -> Unit,
                )
                scope.item(
                    content = composableLambdaInstance(
                        -606171133, true, MigrationListItems(1, viewModel, context, state, scanner),
                    ) as @Composable LazyItemScope.() -> Unit,
                )
                scope.item(content = ComposableSingletons.trailingItem)
                scope.item(content = ComposableSingletons.footerItem)
                Unit
            }
            2 -> {
                val selectedTodoIds = ver as List<*>
                val repository = second as TodoRepository
                val state = third as MutableState<*>
                // The restore job is launched on the scope in first. The flag in fourth is set to
                // false right after the launch, without waiting for the job to finish.
                val job = TodoRestoreCoroutine(selectedTodoIds, repository, state, null)
                (first as CoroutineScope).launch(block = job)
                (fourth as MutableState<Boolean>).value = false
                Unit
            }
            3 -> {
                // A null uri launches nothing and returns Unit. Otherwise ReadUriTextJob runs on
                // the scope in first and is given the text and error states.
                val uri = ver as Uri?
                if (uri != null) {
                    val context = second as Context
                    val textState = third as MutableState<*>
                    val errorState = fourth as MutableState<*>
                    val job = ReadUriTextJob(context, uri, textState, errorState, null)
                    (first as CoroutineScope).launch(block = job)
                }
                Unit
            }
            4 -> {
                val keys = second as MutableSet<String>
                val key = first as String
                // The key is added before the KeyRemover is built and returned. Adding a key that
                // is already present leaves the set unchanged.
                keys.add(key)
                KeyRemover(keys, key, third as MutableSet<String>, fourth as State<*>)
            }
            5 -> {
                val scope = ver as DisposableEffectScope
                // Casts the captured values to the prefetch state, item content factory,
                // subcompose layout state and scheduler. It passes them on with the effect scope
                // and returns whatever that call returns.
                LazyLayoutKt.e(
                    first as LazyLayoutPrefetchState,
                    second as LazyLayoutItemContentFactory,
                    third as SubcomposeLayoutState,
                    fourth as PrefetchScheduler,
                    scope,
                )
            }
            6 -> {
                val scope = ver as DisposableEffectScope
                val state = first as LegacyTextFieldState
                val value = third as TextFieldValue
                // Follows the same pattern as kind 5: the text field state, input service, value
                // and IME options are passed on with the effect scope.
                CoreTextFieldKt.k(state, second as TextInputService, value, fourth as ImeOptions, scope)
            }
            7 -> {
                val scope = ver as ContextMenuScope
                val menuState = second as ContextMenuState
                val onClose = third as Function2<*, *, *>
                TextFieldSelectionStateKt.c(
                    first as State<*>,
                    menuState,
                    onClose,
                    fourth as TextFieldSelectionState,
                    scope,
                )
            }
            8 -> {
                val session = ver as TextContextMenuSession
                // The local named second shadows the captured property, so the call below receives
                // the cast value.
                val second = second as Function0<*>
                val selectionState = third as TextFieldSelectionState
                TextFieldSelectionState_androidKt.g(
                    first as Function0<*>,
                    second,
                    selectionState,
                    fourth as TextToolbarState,
                    session,
                )
            }
            9 -> {
                val scope = ver as DrawScope
                val source = (first as d1.a_2).a
                val coordinates = third as LayoutCoordinates
                val onDraw = fourth as Function1<*, *>
                source.b(scope, second as Density, coordinates, onDraw)
                Unit
            }
            else -> {
                // Launches ClearSelectionCoroutine only when a target is pending. The flag in
                // fourth is set to false and the target is cleared in every case.
                val selectedIds = ver as List<*>
                val pendingTarget = first as MutableState<String?>
                // The target is read before it is cleared below, so the launched job keeps it. For
                // example, a pending "abc" is still passed on, even though pendingTarget is null
                // once this returns.
                val value = pendingTarget.value
                if (value != null) {
                    val app = third as ProntoApp
                    val job = ClearSelectionCoroutine(selectedIds, app, value, null)
                    (second as CoroutineScope).launch(block = job)
                }
                (fourth as MutableState<Boolean>).value = false
                pendingTarget.value = null
                Unit
            }
        }
    }
}
