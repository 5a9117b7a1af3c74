package app.ui.screens;

import androidx.compose.runtime.MutableState;

import app.navgraph.SearchState;

/**
 * Coroutine body that empties the search text when it runs while search is hidden. It writes the
 * text state but never reads it.
 */
public final class ClearTextEffect extends U2.i_2 implements c3.n_2 {
    public final SearchState searchState;
    public final MutableState textState;

    public ClearTextEffect(SearchState searchState, MutableState textState, S2.c_2 continuation) {
        super(2, continuation);
        this.searchState = searchState;
        this.textState = textState;
    }

    @Override
    public final S2.c_2 create(Object value, S2.c_2 continuation) {
        return new ClearTextEffect(this.searchState, this.textState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearTextEffect) create((D4.A_2) scope, (S2.c_2) continuation)).invokeSuspend(O2.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(result);
        // While search is showing, the typed text is left as it is.
        if (!this.searchState.showSearch) {
            this.textState.setValue("");
        }
        return O2.D_2.a;
    }
}
