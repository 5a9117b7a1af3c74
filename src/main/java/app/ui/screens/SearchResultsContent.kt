/*
 * Picks what the search area shows from a triple of flags: a spinner, an empty-search view, a
 * no-results view or the result list. The checks run in order, so the third flag overrides the
 * others, and the list appears only when the first and third flags are both false. The list's
 * items come from searchResultsList, which receives the query, filter, click, notification and
 * retry inputs unchanged; this composable keeps no state of its own.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.filter.FilterState
import app.reminder.TodoNotificationManager
import app.ui.components.searchResultsList
import app.ui.theme.AppColors
import com.mt.pronto.data.model.TodoItem

@Composable
internal fun AnimatedContentScope.SearchResultsContent(
    state: Triple<Boolean, Boolean, Boolean>,
    listState: LazyListState,
    hasQueryState: State<Boolean>,
    filterState: FilterState,
    onItemClick: (TodoItem) -> Unit,
    viewModelCallback: TodoNotificationManager,
    onRetry: (String) -> Unit,
    queryState: State<String>,
    bottomPaddingState: State<Dp>
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Tested first, so (true, true, true) still shows the spinner.
        if (state.third) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AppColors.blue,
                strokeWidth = 2.dp
            )
        } else if (state.first && state.second) {
            // First and second both true selects the empty-search view.
            emptySearchContent(Modifier.align(Alignment.Center))
        } else if (state.first && !state.second) {
            // First true with second false selects the no-results view, which also receives the
            // current query text.
            noResultsContent(queryState.value, Modifier.align(Alignment.Center))
        } else {
            // Top padding is 8 dp plus bottomPaddingState, so 56 dp there gives 64 dp at the top;
            // the bottom stays fixed at 100 dp and items sit 12 dp apart.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                state = listState,
                contentPadding = PaddingValues(top = 8.dp + bottomPaddingState.value, bottom = 100.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                searchResultsList(hasQueryState, filterState, onItemClick, viewModelCallback, onRetry)
            }
        }
    }
}
