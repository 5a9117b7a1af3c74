package app.backup

import G4.L_2
import G4.l0_2
import G4.r
import G4.s
import G4.x_2
import ai.todo.analysis.TodoRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flows.TransformedFlow
import todo.display.ComposeLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

class SearchViewModel(
    val repository: TodoRepository
) : ViewModel() {

    /**
     * Every change to the query feeds the results pipeline below.
     */
    private val _query = MutableStateFlow("")
    val queryFlow = _query.asStateFlow()
    private val _reminderTime = MutableStateFlow(false)
    val reminderTimeFlow = _reminderTime.asStateFlow()

    /**
     * Holds the latest results in viewModelScope and reads as an empty list before the first
     * emission.
     */
    val results = s.p(
        x_2(
            CategoryHeaderRow(this, null),
            TransformedFlow(
                r(ComposeLambda(2), _query, null),
                5
            )
        ),
        L_2(null, this, 9)
    ).stateIn(viewModelScope, l0_2.a, emptyList())
}
