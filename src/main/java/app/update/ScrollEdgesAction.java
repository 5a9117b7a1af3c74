/*
 * Coroutine body that derives two edge flags from a ScrollState and writes them to Compose states:
 * whether the view can scroll back and whether it can scroll forward. create copies the three
 * captured objects into a new instance, and invoke runs it at once and returns Unit. The scroll
 * state is read once per run, so the flags are only as current as the last run.
 */
package app.update;

import app.common.UnitValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import androidx.compose.runtime.MutableState;

public final class ScrollEdgesAction
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

        public final MutableState canScrollBack;
        public final androidx.compose.foundation.ScrollState scrollState;
        public final MutableState canScrollForward;

        public ScrollEdgesAction(MutableState canBackState,
                          androidx.compose.foundation.ScrollState scrollState,
                          MutableState canForwardState,
                          Continuation completion) {
            super(2, completion);
            this.canScrollBack    = canBackState;
            this.scrollState      = scrollState;
            this.canScrollForward = canForwardState;
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            return new ScrollEdgesAction(this.canScrollBack, this.scrollState, this.canScrollForward, completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            // The scope argument is not used; each run works on a fresh copy.
            ScrollEdgesAction action = (ScrollEdgesAction) create(scope, (Continuation) completion);
            UnitValue unit = UnitValue.instance;
            action.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object input) {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows a failure result before either flag is written.
            ResultKt.throwOnFailure(input);
            androidx.compose.foundation.ScrollState s = this.scrollState;
            // Back is possible whenever the offset is past the start: a value of 0 gives false and
            // 120 gives true.
            Boolean canBack = s.getValue() > 0;
            this.canScrollBack.setValue(canBack);
            // Forward needs the offset below the end and a positive maximum: value 0 with max 300
            // gives true, 300 with 300 gives false, and a max of 0 gives false for any value.
            boolean hasMore     = s.getValue() < s.getMaxValue();
            boolean canForward  = hasMore && s.getMaxValue() > 0;
            this.canScrollForward.setValue(canForward);
            return UnitValue.instance;
        }

}
