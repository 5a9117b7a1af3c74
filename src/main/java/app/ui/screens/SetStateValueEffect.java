package app.ui.screens;

import androidx.compose.runtime.MutableState;

/**
 * Coroutine body that writes one captured string into a state. Every run writes the same captured
 * value.
 */
public final class SetStateValueEffect extends U2.i_2 implements c3.n_2 {
    public final String $value;
    public final MutableState state;

    public SetStateValueEffect(String value, MutableState mutableState, S2.c_2 continuation) {
        super(2, continuation);
        this.$value = value;
        this.state = mutableState;
    }

    @Override
    public final S2.c_2 create(Object value, S2.c_2 continuation) {
        return new SetStateValueEffect(this.$value, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetStateValueEffect) create((D4.A_2) scope, (S2.c_2) continuation)).invokeSuspend(O2.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(result);
        this.state.setValue(this.$value);
        return O2.D_2.a;
    }
}
