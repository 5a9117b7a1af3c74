/*
 * Coroutine body that reacts to a failed download by updating two Compose states and showing a
 * toast. create copies the captured flags, context and states into a fresh instance, and invoke
 * runs that copy's invokeSuspend at once and returns Unit. The body may first mark loading as
 * true. When the failure is retryable and loading is still true, it clears the error state, turns
 * loading off and shows a short fixed message.
 */
package app.update;

import app.common.UnitValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

public final class DownloadFailureAction
            extends SuspendLambda
            implements Function2<Object, Object, Object> {

        public final Context context;
        public final MutableState loadingState;
        public final MutableState errorState;
        public final boolean retryable;
        /**
         * When true, the body sets loadingState to true before the retry check.
         */
        public final boolean loading;

        public DownloadFailureAction(boolean loading,
                              boolean retryable,
                              Context context,
                              MutableState loadingState,
                              MutableState errorState,
                              Continuation completion) {
            super(2, completion);
            this.loading = loading;
            this.retryable = retryable;
            this.context = context;
            this.loadingState = loadingState;
            this.errorState = errorState;
        }

        @Override
        public final Continuation create(Object value, Continuation completion) {
            return new DownloadFailureAction(this.loading, this.retryable, this.context,
                    this.loadingState, this.errorState, completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            // Each call works on a new copy, so one run shares no coroutine state with another;
            // create ignores the scope argument.
            DownloadFailureAction action = (DownloadFailureAction) create(scope, (Continuation) completion);
            UnitValue unit = UnitValue.instance;
            // Runs synchronously; the body never suspends, so its return value is dropped and Unit
            // is returned.
            action.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object input) {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the coroutine was resumed with a failure, before any state changes.
            ResultKt.throwOnFailure(input);
            if (this.loading) {
                this.loadingState.setValue(Boolean.TRUE);
            }
            // loadingState must hold a non-null Boolean because it is unboxed here. With loading
            // true and retryable true this always passes, since the line above just set it; with
            // loading false it depends on the existing state, e.g. false means nothing happens.
            if (this.retryable && (Boolean)loadingState.getValue()) {
                this.errorState.setValue(null);
                this.loadingState.setValue(Boolean.FALSE);
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context,
                        "\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5",
                        0).show();
            }
            return UnitValue.instance;
        }

}
