package app.ui;

/**
 * Runs the captured action once per invoke. The scope argument is only cast, and invokeSuspend
 * never suspends, so the action finishes before invoke returns.
 */
public final class InvokeActionEffect extends U2.i_2 implements c3.n_2 {
    public final c3.a_2 action;

    public InvokeActionEffect(c3.a_2 action, S2.c_2 continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final S2.c_2 create(Object value, S2.c_2 continuation) {
        return new InvokeActionEffect(this.action, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        InvokeActionEffect invokeActionEffect = (InvokeActionEffect) create((D4.A_2) scopeArg, (S2.c_2) continuationArg);
        O2.D_2 unit = O2.D_2.a;
        invokeActionEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        T2.a_2 suspended = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(result);
        this.action.invoke();
        return O2.D_2.a;
    }
}
