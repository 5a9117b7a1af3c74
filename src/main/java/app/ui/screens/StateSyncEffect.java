package app.ui.screens;

import androidx.compose.runtime.MutableState;

import app.navgraph.SearchState;

/**
 * Coroutine body that reports the current selection-mode flag to the search state's listener. It
 * sends the value on every run, even when it is unchanged, so the listener sees repeats.
 */
public final class StateSyncEffect extends U2.i_2 implements c3.n_2 {
    public final SearchState searchState;
    public final MutableState selectionModeState;

    public StateSyncEffect(SearchState searchState, MutableState selectionModeState, S2.c_2 continuation) {
        super(2, continuation);
        this.searchState = searchState;
        this.selectionModeState = selectionModeState;
    }

    @Override
    public final S2.c_2 create(Object value, S2.c_2 continuation) {
        return new StateSyncEffect(this.searchState, this.selectionModeState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StateSyncEffect) create((D4.A_2) scope, (S2.c_2) continuation)).invokeSuspend(O2.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(result);
        // The value is read when the body runs, not when it is created, so the listener gets the
        // current flag.
        this.searchState.onSelectionModeChange.invoke(Boolean.valueOf(TimelineScreenKt.booleanValue(this.selectionModeState)));
        return O2.D_2.a;
    }
}
