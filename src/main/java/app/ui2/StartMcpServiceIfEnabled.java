/*
 * Suspend block, run with the application as its context, that starts MCPService in the foreground
 * only when the mcp_enabled preference is set. It never suspends and returns Unit whether or not
 * the service was started.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;

import app.prefs.AppPreferences;
import com.mt.pronto.ProntoApp;
import com.mt.pronto.mcp.service.MCPService;

public final class StartMcpServiceIfEnabled extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ProntoApp app;

    public StartMcpServiceIfEnabled(ProntoApp app, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.app = app;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new StartMcpServiceIfEnabled(this.app, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((StartMcpServiceIfEnabled) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        Context context = this.app;
        kotlin.coroutines.intrinsics.CoroutineSingletons result = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            // An absent key reads as false, so the service stays off until the preference has been
            // written as true.
            boolean enabled = new AppPreferences(context).prefs.getBoolean("mcp_enabled", false);
            if (enabled) {
                Intent intent = new Intent(context, MCPService.class);
                intent.setAction("com.mt.pronto.mcp.ACTION_START");
                // startForegroundService needs API 26 or later. The started service has to call
                // startForeground shortly after, or the platform stops it with an error.
                context.startForegroundService(intent);
                return kotlin.Unit.INSTANCE;
            }
            return kotlin.Unit.INSTANCE;
        } catch (Exception e) {
            return kotlin.Unit.INSTANCE;
        }
    }
}
