/*
 * Supplies the content lambda for one lazy-list item in two forms set by the constructor: kind 0
 * draws a titled quick-feature toggle section, and kind 1 draws a storage-cleanup section. Each
 * call receives the item scope, the Composer and a changed-flags integer, and skips the body when
 * allowed. Otherwise it wraps a freshly built content object in rememberComposableLambda under a
 * fixed key and passes it to the section composable. The shared fields ownerScope and
 * contextOrToggle hold different types per kind and are cast inside invoke.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.CoroutineScope

/**
 * items DSL 的内容 lambda，以 [kind] 区分行为。
 *
 * - kind 0：功能开关区块，[ownerScope] 与 [contextOrToggle] 均为 MutableState。
 * - kind 1：存储清理区块，[ownerScope] 为协程作用域，[contextOrToggle] 为 Context。
 */
class ScreenItemContent : (Any?, Any?, Any?) -> Any? {
    val kind: Int
    /**
     * Typed Any? because kind 1 stores a CoroutineScope here and kind 0 a MutableState; invoke
     * casts it to match kind.
     */
    val ownerScope: Any?
    val contextOrToggle: Any?
    val app: ProntoApp
    val toggleState: MutableState<*>
    val dialogState: MutableState<*>
    val pickerState: MutableState<*>

    /**
     * Builds kind 1; the leading CoroutineScope and Context parameters distinguish it from the
     * kind 0 overload, which starts with the app.
     */
    constructor(
        ownerScope: CoroutineScope,
        contextOrToggle: Context,
        app: ProntoApp,
        toggleState: MutableState<*>,
        dialogState: MutableState<*>,
        pickerState: MutableState<*>
    ) {
        kind = 1
        this.ownerScope = ownerScope
        this.contextOrToggle = contextOrToggle
        this.app = app
        this.toggleState = toggleState
        this.dialogState = dialogState
        this.pickerState = pickerState
    }

    constructor(
        app: ProntoApp,
        toggleState: MutableState<*>,
        dialogState: MutableState<*>,
        pickerState: MutableState<*>,
        ownerScope: MutableState<*>,
        contextOrToggle: MutableState<*>
    ) {
        // Kind is never changed after construction, so the casts in invoke always see the types
        // this constructor stored.
        kind = 0
        this.app = app
        this.toggleState = toggleState
        this.dialogState = dialogState
        this.pickerState = pickerState
        this.ownerScope = ownerScope
        this.contextOrToggle = contextOrToggle
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when the masked flags equal 16 and the composer reports skipping:
                // changed 0x10 masks to 16 and may skip, while 0x11 masks to 17 and the section is
                // emitted.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Start and end trace events are each emitted only while isTraceInProgress
                    // reports true, bracketing the section.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            233674357, changed, -1,
                            "com.mt.pronto.ui.screens.QuickFeaturesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (QuickFeaturesScreen.kt:87)"
                        )
                    }
                    // Kind 0 emits SectionTitle then QuickFeaturesSection; the content object is
                    // rebuilt on every non-skipped call from the stored states.
                    SectionTitle(composer, 6, "功能开关")
                    QuickFeaturesSection(
                        rememberComposableLambda(
                            -1096935363,
                            true,
                            QuickFeaturesContent(
                                app,
                                toggleState,
                                dialogState,
                                pickerState,
                                ownerScope as MutableState<*>,
                                contextOrToggle as MutableState<*>
                            ),
                            composer,
                            54
                        ),
                        composer,
                        6
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            else -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            508486104, changed, -1,
                            "com.mt.pronto.ui.screens.StorageCleanupScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StorageCleanupScreen.kt:129)"
                        )
                    }
                    // Kind 1 has no separate title and passes the scope and context, cast back
                    // from the untyped fields, into StorageCleanupContent.
                    CleanupSection(
                        rememberComposableLambda(
                            -896856697,
                            true,
                            StorageCleanupContent(
                                ownerScope as CoroutineScope,
                                contextOrToggle as Context,
                                app,
                                toggleState,
                                dialogState,
                                pickerState
                            ),
                            composer,
                            54
                        ),
                        composer,
                        54
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
        }
    }
}
