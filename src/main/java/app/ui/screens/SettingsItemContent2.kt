/*
 * Supplies the content lambda for items on the auto-backup settings list and the import selection
 * list, choosing one of five sections by kind. Each call takes the item scope, the Composer and a
 * changed-flags integer, and skips when allowed. Otherwise it brackets the section with optional
 * trace events and hands a content object built from the view model and the import state to
 * rememberComposableLambda. The last two sections read the import state during the call to build a
 * selected/total count in their titles.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.backup.ImportSelectionState
import app.backup.TransferViewModel

/**
 * 自动备份设置页与导入选择页 LazyColumn 中 item 的内容 lambda，依 [kind] 分五种情况。
 */
class SettingsItemContent2 : (Any?, Any?, Any?) -> Any? {
    val kind: Int
    val callbacks: TransferViewModel
    /**
     * Held as State<*> and cast to ImportSelectionState only in the count sections; any other
     * value there throws ClassCastException.
     */
    val importState: State<*>

    constructor(callbacks: TransferViewModel, importState: State<*>, kind: Int) {
        this.kind = kind
        this.callbacks = callbacks
        this.importState = importState
    }

    /**
     * Sets the same fields as the first constructor with the first two parameters swapped; the two
     * overloads are told apart by the types of those parameters.
     */
    constructor(importState: State<*>, callbacks: TransferViewModel, kind: Int) {
        this.kind = kind
        this.importState = importState
        this.callbacks = callbacks
    }

    /**
     * Only kinds 0 to 3 have their own branch; every other kind, such as 4 or -1, falls to the
     * memory-selection section.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // case 0：备份条件
        0 -> {
            p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            // Skips only when changed masked with 0x11 equals 16 and the composer is skipping; for
            // example 0x10 may skip, while 0x11 gives 17 and draws the section. The same test
            // guards every branch.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1536212581, changed, -1,
                        "com.mt.pronto.ui.screens.AutoBackupSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AutoBackupSettingsScreen.kt:166)"
                    )
                }
                // Kinds 0 and 1 call SettingsSection, while kind 2, kind 3 and the default branch
                // call settingsSection with a lowercase s; the two are separate functions with the
                // same argument shape.
                SettingsSection(
                    "备份条件",
                    rememberComposableLambda(1391510299, true, AutoBackupColumnContent(callbacks, importState), composer, 54),
                    composer,
                    54
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }
        // case 1：手动备份
        1 -> {
            p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1140293886, changed, -1,
                        "com.mt.pronto.ui.screens.AutoBackupSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AutoBackupSettingsScreen.kt:181)"
                    )
                }
                SettingsSection(
                    "手动备份",
                    rememberComposableLambda(2054920632, true, AutoBackupItemContent(callbacks, importState), composer, 54),
                    composer,
                    54
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }
        // case 2：导入方式
        2 -> {
            p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1719838689, changed, -1,
                        "com.mt.pronto.ui.screens.ImportSelectionScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ImportSelectionScreen.kt:134)"
                    )
                }
                settingsSection(
                    "导入方式",
                    rememberComposableLambda(1209128233, true, ImportMergeModeSection(callbacks, importState), composer, 54),
                    composer,
                    54
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }
        // case 3：选择分组
        3 -> {
            p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        971124734, changed, -1,
                        "com.mt.pronto.ui.screens.ImportSelectionScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ImportSelectionScreen.kt:160)"
                    )
                }
                // Reading importState.value during composition subscribes this item to
                // recomposition, so the count in the title follows selection changes.
                val state = importState.value as ImportSelectionState
                val selectedGroups = state.selectedGroupIds.size
                // Missing backup data or a missing group list counts as 0 total; the selected
                // count comes from the id set alone, so 3 selected with no data gives 3/0.
                val totalGroups = state.backupData?.groups?.size ?: 0
                // With 2 of 5 groups selected the title reads 选择分组 (2/5).
                settingsSection(
                    "选择分组 ($selectedGroups/$totalGroups)",
                    rememberComposableLambda(-394875640, true, ImportSelectionContent(callbacks, importState), composer, 54),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }
        // default：选择记忆
        else -> {
            p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -632879139, changed, -1,
                        "com.mt.pronto.ui.screens.ImportSelectionScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ImportSelectionScreen.kt:230)"
                    )
                }
                val state = importState.value as ImportSelectionState
                val selectedTodos = state.selectedTodoIds.size
                val totalTodos = state.backupData?.todos?.size ?: 0
                // Uses ImportSelectionContent2 rather than ImportSelectionContent, which the group
                // branch uses.
                settingsSection(
                    "选择记忆 ($selectedTodos/$totalTodos)",
                    rememberComposableLambda(-1998879513, true, ImportSelectionContent2(callbacks, importState), composer, 54),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }
    }
}
