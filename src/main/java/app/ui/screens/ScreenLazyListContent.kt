/*
 * Supplies the content of a lazy list as a callable object whose invoke adds a fixed sequence of
 * items. The sequence is a static item from ScreenLambdas, five AISettingsListItems calls tagged 0
 * to 4, two AiSettingsItems calls, a row, a test item, a restore item and two more ScreenLambdas
 * items. The constructor's MutableState holders are handed to several of these items, so a state
 * written by one item is seen by every other item given the same holder. The item tagged 1 is
 * added only when showBanner is true, so the item count varies by one.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ai.todo.analysis.AiSettingsStore
import ai.todo.analysis.TodoAiAnalyzer
import kotlinx.coroutines.CoroutineScope

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed wherever a list-content lambda
 * is expected. The state holders are star-projected, so their values reach callees untyped.
 */
class ScreenLazyListContent(
    private val viewModel: AiSettingsStore,
    private val pendingDelete: MutableState<*>,
    private val scanResult: MutableState<*>,
    private val isLoading: MutableState<*>,
    private val selectedItems: MutableState<*>,
    private val showDialog: MutableState<*>,
    private val sortOrder: MutableState<*>,
    private val filterState: MutableState<*>,
    private val progress: MutableState<*>,
    private val errorMessage: MutableState<*>,
    private val totalSize: MutableState<*>,
    private val lastUpdated: MutableState<*>,
    private val expandedGroups: MutableState<*>,
    private val showBanner: MutableState<*>,
    private val selectedCount: MutableState<*>,
    private val warningState: MutableState<*>,
    private val hasPermission: MutableState<*>,
    private val onRefresh: () -> Unit,
    private val searchQuery: MutableState<*>,
    private val onDismiss: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val navigator: TodoAiAnalyzer,
    private val emptyState: MutableState<*>
) : (LazyListScope) -> Unit {
    /**
     * Items are emitted in this order without keys, so identity is positional. When the
     * conditional item is present or absent, every later item shifts by one position.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        val scope = lazyListScope
        // This item and the two last ones come from shared ScreenLambdas values and receive no
        // state from this class.
        scope.item(content = ScreenLambdas.lambdaA)
        scope.item {
            // Each AISettingsListItems call passes a different leading number and a different
            // order of state holders. As a result, the same parameter position receives a
            // different state in each call.
            AISettingsListItems(
                0,
                pendingDelete, scanResult, isLoading, selectedItems, showDialog, sortOrder, filterState,
                progress, errorMessage, totalSize, lastUpdated, expandedGroups, showBanner,
                selectedCount, warningState, hasPermission, viewModel
            )
        }
        scope.item {
            // The two AiSettingsItems calls differ from the second argument on. This one passes
            // the onRefresh callback, while the later call passes scanResult there and adds
            // searchQuery at the end.
            AiSettingsItems(
                viewModel, onRefresh, hasPermission, scanResult, isLoading, selectedItems,
                showDialog, sortOrder, filterState, progress, errorMessage, totalSize,
                lastUpdated, expandedGroups, pendingDelete, showBanner, selectedCount, warningState
            )
        }
        // showBanner must hold a non-null Boolean, because the cast fails otherwise. When it holds
        // false, the item tagged 1 is skipped.
        if (showBanner.value as Boolean) {
            scope.item {
                AISettingsListItems(
                    1,
                    selectedCount, scanResult, isLoading, selectedItems, showDialog, sortOrder,
                    filterState, progress, errorMessage, totalSize, lastUpdated, expandedGroups,
                    pendingDelete, showBanner, warningState, hasPermission, viewModel
                )
            }
        }
        scope.item {
            AiSettingsItems(
                viewModel, scanResult, isLoading, selectedItems, showDialog, sortOrder,
                filterState, progress, errorMessage, totalSize, lastUpdated, expandedGroups,
                pendingDelete, showBanner, selectedCount, warningState, hasPermission, searchQuery
            )
        }
        scope.item {
            AISettingsRow(pendingDelete, onDismiss)
        }
        scope.item {
            AISettingsListItems(
                2,
                selectedItems, filterState, scanResult, isLoading, showDialog, sortOrder,
                progress, errorMessage, totalSize, lastUpdated, expandedGroups, pendingDelete,
                showBanner, selectedCount, warningState, hasPermission, viewModel
            )
        }
        scope.item {
            AISettingsListItems(
                3,
                showDialog, progress, scanResult, isLoading, selectedItems, sortOrder,
                filterState, errorMessage, totalSize, lastUpdated, expandedGroups, pendingDelete,
                showBanner, selectedCount, warningState, hasPermission, viewModel
            )
        }
        scope.item {
            AISettingsListItems(
                4,
                sortOrder, errorMessage, scanResult, isLoading, selectedItems, showDialog,
                filterState, progress, totalSize, lastUpdated, expandedGroups, pendingDelete,
                showBanner, selectedCount, warningState, hasPermission, viewModel
            )
        }
        scope.item {
            // Only this item receives coroutineScope and the analyzer held in navigator. It shares
            // pendingDelete and isLoading with the settings items above.
            AiSettingsTestItem(coroutineScope, navigator, pendingDelete, isLoading)
        }
        scope.item {
            RestoreDefaultItem(emptyState)
        }
        scope.item(content = ScreenLambdas.lambdaC)
        scope.item(content = ScreenLambdas.lambdaD)
    }
}
