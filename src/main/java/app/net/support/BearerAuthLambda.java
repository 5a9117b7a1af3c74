/*
 * Suspend lambda with one of two bodies, chosen by caseIndex. Case 0 builds and returns a new
 * BearerAuthProvider. Any other case ends by throwing an error that tells the caller to supply
 * bearer { authenticate { ... } }. invoke casts its three arguments, builds a new instance with
 * the same caseIndex, and runs that instance's body at once with Unit as the resumed value.
 */
package app.net.support;

import h2.ClientConfig;

import app.auth.AuthHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import serial.json.BearerAuthContext;
import serial.json.BearerAuthProvider;

public final class BearerAuthLambda extends SuspendLambda implements Function3 {

    /**
     * Picks the branch in both invoke and invokeSuspend: 0 is the provider case, and every other
     * value is the error case.
     */
    public final int caseIndex;

    public BearerAuthLambda(int arity, int caseIndex, Continuation completion) {
        super(arity, completion);
        this.caseIndex = caseIndex;
    }

    /**
     * The config and route arguments are cast but never read, so an argument of the wrong type
     * fails with ClassCastException before any work is done. In the non-zero case the nested
     * invokeSuspend always exits by throwing, so control does not come back from that call.
     */
    @Override
    public final Object invoke(Object authConfig, Object routeEntry, Object completion) {
        switch (caseIndex) {
            case 0: {
                BearerAuthContext config = (BearerAuthContext) authConfig;
                RouteContentLambda entry = (RouteContentLambda) routeEntry;
                Continuation continuation = (Continuation) completion;
                return new BearerAuthLambda(3, 0, continuation).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ClientConfig content = (ClientConfig) authConfig;
                AuthHandler configureBlock = (AuthHandler) routeEntry;
                Continuation continuation = (Continuation) completion;
                new BearerAuthLambda(3, 1, continuation).invokeSuspend(Unit.INSTANCE);
                throw null;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (caseIndex) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                q2.d_2.K(result);
                BearerAuthProvider provider = new BearerAuthProvider();
                return provider;
            }
            default: {
                // q2.d_2.K runs on the resumed value before the exception is built, so anything it
                // throws surfaces in place of the bearer message.
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                q2.d_2.K(result);
                throw new O2.k_2(
                    "Bearer auth authenticate function is not specified. Use bearer { authenticate { ... } } to fix.",
                    0);
            }
        }
    }
}
