/*
 * Fills a settings lazy list in one of two layouts picked by kind. Both layouts add a header item,
 * their content rows, a footer item and a bottom spacer from a singleton holder. Kind 0 shows one
 * content row fed by five Boolean states. Kind 1 puts an action row before the list row and
 * supplies a coroutine scope and an Android context. The scope and context fields are typed Any so
 * that both layouts fit, and invoke casts them back according to kind.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.CoroutineScope

class SettingsLazyListContent : Function1<LazyListScope, kotlin.Unit> {
    val kind: Int
    val scope: Any
    val context: Any
    val app: ProntoApp
    val expandedState: MutableState<Boolean>
    val dialogState: MutableState<Boolean>
    val loadingState: MutableState<Boolean>

    /**
     * This is the kind 1 constructor. scope and context are stored as a real CoroutineScope and
     * Context, and the else branch casts them back.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        app: ProntoApp,
        expandedState: MutableState<Boolean>,
        dialogState: MutableState<Boolean>,
        loadingState: MutableState<Boolean>
    ) {
        kind = 1
        this.scope = scope
        this.context = context
        this.app = app
        this.expandedState = expandedState
        this.dialogState = dialogState
        this.loadingState = loadingState
    }

    /**
     * This is the kind 0 constructor. Its last two parameters are Boolean states stored in the
     * scope and context fields.
     */
    constructor(
        app: ProntoApp,
        expandedState: MutableState<Boolean>,
        dialogState: MutableState<Boolean>,
        loadingState: MutableState<Boolean>,
        scope: MutableState<Boolean>,
        context: MutableState<Boolean>
    ) {
        kind = 0
        this.app = app
        this.expandedState = expandedState
        this.dialogState = dialogState
        this.loadingState = loadingState
        this.scope = scope
        this.context = context
    }

    override fun invoke(it: LazyListScope) {
        when (kind) {
            0 -> {
                it.item(content = SettingsListSingletons.headerItem)
                it.item {
                    ListItemRow(app, expandedState, dialogState, loadingState, scope as MutableState<Boolean>, context as MutableState<Boolean>)
                }
                it.item(content = SettingsListSingletons.footerItem)
                it.item(content = SettingsListSingletons.bottomSpacerItem)
            }

            else -> {
                it.item(content = ScopedSettingsListSingletons.headerItem)
                it.item {
                    // The action row comes before the list row, and only the list row receives
                    // loadingState.
                    SettingsActionRow(scope as CoroutineScope, context as Context, app, expandedState, dialogState)
                }
                it.item {
                    ListItemRow(scope as CoroutineScope, context as Context, app, expandedState, dialogState, loadingState)
                }
                it.item(content = ScopedSettingsListSingletons.footerItem)
                it.item(content = ScopedSettingsListSingletons.bottomSpacerItem)
            }
        }
    }
}
