package app.ui.screens;

import androidx.compose.runtime.MutableState;

import app.navgraph.SearchState;

/**
 * Coroutine body that runs when the search state asks to cancel selection. It clears the selected
 * ids, leaves selection mode, then acknowledges through onCancelSelection.
 */
public final class ResetSelectionEffect extends U2.i_2 implements c3.n_2 {
    public final SearchState searchState;
    public final MutableState selectedIdsState;
    public final MutableState selectionModeState;

    public ResetSelectionEffect(SearchState searchState, MutableState selectedIdsState, MutableState selectionModeState, S2.c_2 continuation) {
        super(2, continuation);
        this.searchState = searchState;
        this.selectedIdsState = selectedIdsState;
        this.selectionModeState = selectionModeState;
    }

    @Override
    public final S2.c_2 create(Object value, S2.c_2 continuation) {
        return new ResetSelectionEffect(this.searchState, this.selectedIdsState, this.selectionModeState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetSelectionEffect) create((D4.A_2) scope, (S2.c_2) continuation)).invokeSuspend(O2.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(result);
        SearchState searchState = this.searchState;
        if (searchState.cancelSelection) {
            // The ids are cleared before the mode flag goes false, and the listener runs only
            // after both writes.
            this.selectedIdsState.setValue(P2.E_2.d);
            TimelineScreenKt.setBooleanValue(this.selectionModeState, false);
            searchState.onCancelSelection.invoke();
        }
        return O2.D_2.a;
    }
}
