package app.mcp;

import app.mcp2.McpServer;
import app.prefs.AppPreferences;

import com.mt.pronto.data.model.TodoCategory;

import io.ktor.server.application.ApplicationCall;
import io.ktor.server.auth.BearerTokenCredential;
import io.ktor.server.auth.UserIdPrincipal;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

// R8 names mapped: U2.i_2 SuspendLambda, c3.o Function3, S2.c_2 Continuation, O2.D_2.a Unit.INSTANCE,
// O2.l_2 Pair, T2.a_2 CoroutineSingletons, q2.d_2.K ResultKt.throwOnFailure, t4.k_2.P StringsKt.isBlank,
// h2.c_2 Ktor's ApplicationCall, i2.v BearerTokenCredential (a its token), i2.x_2 UserIdPrincipal (its
// name, folded away by R8, is "mcp" here). Kinds 0, 1 and 3 are in RequestHandlerFunctionLibraryParts.java.

public final class RequestHandlerFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Object input;
    public final int kind;
    public Object state;

    /**
     * Used for kind 2 instances, where state stays unset until invoke fills it with the list key.
     */
    public RequestHandlerFunction(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    /**
     * Keeps the McpServer as state so the token path can reach its store, and invoke hands this
     * same state to every instance it creates.
     */
    public RequestHandlerFunction(Object state, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.kind) {
            case 2: {
                TodoCategory todoCategory = (TodoCategory) p0;
                String listKey = (String) p1;
                Continuation continuation = (Continuation) p2;
                RequestHandlerFunction fn = new RequestHandlerFunction(3, 2, continuation);
                fn.input = todoCategory;
                fn.state = listKey;
                return fn.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ApplicationCall call = (ApplicationCall) p0;
                BearerTokenCredential credential = (BearerTokenCredential) p1;
                Continuation continuation = (Continuation) p2;
                // The default branch always creates a kind 4 instance, so any kind other than 2
                // runs the token check with the McpServer held in this instance's state.
                RequestHandlerFunction requestHandler = new RequestHandlerFunction((McpServer) this.state, continuation, 4);
                requestHandler.input = credential;
                return requestHandler.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 2: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // ResultKt.throwOnFailure rethrows if the coroutine was resumed with a failure, so
                // nothing below runs in that case.
                ResultKt.throwOnFailure(obj);
                return new Pair((TodoCategory) this.input, (String) this.state);
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                BearerTokenCredential credential = (BearerTokenCredential) this.input;
                McpServer mcpServer = (McpServer) this.state;
                String token = credential.getToken();
                AppPreferences appPreferences = mcpServer.getStore();
                appPreferences.getClass();
                // A missing or blank token is rejected before the stored token is read; for
                // example, "   " returns null.
                if (token == null || StringsKt.isBlank(token)) {
                    return null;
                }
                String password = appPreferences.getAuthToken();
                // The early return on unequal lengths is what keeps password.charAt(i) in range in
                // the loop below.
                if (token.length() != password.length()) {
                    return null;
                }
                // Compare every character so the time taken does not reveal where the tokens differ
                int diff = 0;
                for (int i = 0; i < token.length(); i++) {
                    // Bits set in diff are never cleared. For example, "abc" against "abd" gives
                    // 'c' ^ 'd' = 7, so diff stays nonzero and the result is null.
                    diff |= token.charAt(i) ^ password.charAt(i);
                }
                if (diff == 0) {
                    // The principal's name is fixed, so every accepted token maps to the same user
                    // id.
                    return new UserIdPrincipal("mcp");
                }
                return null;
            }
        }
    }
}
