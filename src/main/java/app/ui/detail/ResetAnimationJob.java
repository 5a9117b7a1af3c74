package app.ui.detail;

import androidx.compose.animation.core.Animatable;

public final class ResetAnimationJob extends U2.i_2 implements c3.n_2 {
    public Object scopeArg;
    public final Animatable $xOffset;
    public final Animatable $yOffset;
    public final Animatable $rotation;

    public ResetAnimationJob(Animatable animatable, Animatable animatable2, Animatable animatable3, S2.c_2 continuation) {
        super(2, continuation);
        this.$xOffset = animatable;
        this.$yOffset = animatable2;
        this.$rotation = animatable3;
    }

    @Override
    public final S2.c_2 create(Object obj, S2.c_2 continuation) {
        ResetAnimationJob resetAnimationJob = new ResetAnimationJob(this.$xOffset, this.$yOffset, this.$rotation, continuation);
        resetAnimationJob.scopeArg = obj;
        return resetAnimationJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetAnimationJob resetAnimationJob = (ResetAnimationJob) create((D4.A_2) obj, (S2.c_2) obj2);
        O2.D_2 unit = O2.D_2.a;
        resetAnimationJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        T2.a_2 coroutineSingletons = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K($result);
        D4.A_2 scope = (D4.A_2) this.scopeArg;
        D4.D_2.x(scope, null, null, new FadeOutAnimationAlt(this.$xOffset, null), 3);
        D4.D_2.x(scope, null, null, new FadeInAnimationSecond(this.$yOffset, null), 3);
        D4.D_2.x(scope, null, null, new FadeInAnimationThird(this.$rotation, null), 3);
        return O2.D_2.a;
    }
}
