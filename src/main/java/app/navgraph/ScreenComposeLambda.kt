/*
 * Dispatches a two-argument call by kind. Kinds 0, 1 and the default kind follow the composable
 * calling pattern, where the first argument is the Composer and the second is the changed bit
 * mask. Each of these three may skip its body, brackets the content call with trace events only
 * while tracing is on, and returns Unit. Kind 2 instead compares its two arguments with the stored
 * pair and returns a Boolean. The default kind builds the app root from the view models and state
 * held by the activity stored in first.
 */
package app.navgraph

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.DispatchTask
import app.ui.root.TodoButtonsKt
import app.ui.screens.CallbackScreenKt
import app.ui.screens.ImportSelectionKt
import app.ui2.DispatchingLambda
import com.mt.pronto.MainActivity
import com.mt.pronto.ui.navigation.Screen

/**
 * Two-argument lambda used by the navigation graph and the main activity.
 *
 * Kind 0 — composable content showing the screen that takes [first] and [second] as callbacks.
 *
 * Kind 1 — composable content of the import selection screen for the route in [second].
 *
 * Kind 2 — predicate that checks both arguments for equality with [first] and [second] (returns Boolean).
 *
 * Other kinds — root composable content of the [MainActivity] in [first].
 */
class ScreenComposeLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Skips only when the low two bits equal 2 and the composer reports skipping: for
                // changed = 2 the body is skipped on a skipping pass, while changed = 0 or 1
                // always runs it.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace start and trace end are each guarded by this same check, so nothing is
                    // recorded when no trace is active.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -91009661, changed, -1,
                            "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:558)"
                        )
                    }
                    // first must be a no-argument function and second a one-argument function, or
                    // the casts throw before anything is composed.
                    CallbackScreenKt.CallbackScreen(first as () -> Any?, second as (Any?) -> Any?, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1532934119, changed, -1,
                            "com.mt.pronto.ui.navigation.AppNavGraph.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:608)"
                        )
                    }
                    // In kind 1 second holds the route, so it must be a Screen.ImportSelection;
                    // its id goes to the screen, and first is the screen's callback.
                    val id = (second as Screen.ImportSelection).id
                    ImportSelectionKt.importSelectionScreen(0, composer, first as () -> Any?, id)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            2 -> {
                val a = p1 as r3.k_2
                val b = p2 as r3.k_2
                // Both arguments must match, and the second comparison runs only if the first pair
                // is equal.
                return a == first as r3.b_2 && b == second as r3.b_2
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -686485950, changed, -1,
                            "com.mt.pronto.MainActivity.onCreate.<anonymous> (MainActivity.kt:228)"
                        )
                    }
                    // In this kind first must be the MainActivity; its view models and state
                    // holders are read at each composition and passed straight to AppRoot.
                    val activity = first as MainActivity
                    val homeViewModel = activity.homeViewModel
                    val timelineViewModel = activity.timelineViewModel
                    val groupViewModel = activity.groupViewModel
                    val searchViewModel = activity.searchViewModel
                    // Navigation callback is remembered per activity instance
                    composer.startReplaceGroup(120910398)
                    // A new DispatchingLambda is stored only when the activity instance differs
                    // from the last composition or nothing is remembered yet; otherwise the
                    // earlier instance is reused.
                    val activityChanged = composer.changedInstance(activity)
                    var remembered = composer.rememberedValue()
                    if (activityChanged || remembered === Composer.Empty) {
                        remembered = DispatchingLambda(activity, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onNavigate = remembered as (Any?) -> Any?
                    composer.endReplaceGroup()
                    // second is wrapped with the number 25 into the event callback handed to the
                    // app root.
                    val onEvent = DispatchTask(second as kotlin.jvm.internal.z_2, 25)
                    val installApkFile = activity.installApkFile
                    TodoButtonsKt.AppRoot(
                        homeViewModel,
                        timelineViewModel,
                        groupViewModel,
                        searchViewModel,
                        activity.todoIdState,
                        activity.addTodoRequested,
                        activity.sharedText,
                        activity.sharedUri,
                        activity.shortcutAction,
                        activity.screenshotPath,
                        activity.autoAiAnalysis,
                        activity.pendingAction,
                        activity.screenshotTime,
                        activity.sharedTime,
                        activity.showUpdateDialog,
                        installApkFile,
                        onNavigate,
                        onEvent,
                        composer,
                        0,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
