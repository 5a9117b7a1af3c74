package app.ui2;

import android.content.Context;
import android.content.Intent;

import app.prefs.AppPreferences;
import com.mt.pronto.ProntoApp;
import com.mt.pronto.mcp.service.MCPService;

/**
 * Starts MCPService when the mcp_enabled preference is true. A missing preference counts as
 * disabled.
 */
public final class StartMcpServiceIfEnabled extends U2.i_2 implements c3.n_2 {
    public final ProntoApp app;

    public StartMcpServiceIfEnabled(ProntoApp app, S2.c_2 continuation) {
        super(2, continuation);
        this.app = app;
    }

    @Override
    public S2.c_2 create(Object obj, S2.c_2 continuation) {
        return new StartMcpServiceIfEnabled(this.app, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((StartMcpServiceIfEnabled) create((D4.A_2) p1, (S2.c_2) p2))
                .invokeSuspend(O2.D_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        Context context = this.app;
        T2.a_2 result = T2.a_2.COROUTINE_SUSPENDED;
        q2.d_2.K(obj);
        // Any exception ends the block quietly with no retry. This includes a refused foreground
        // start on newer Android versions.
        try {
            boolean enabled = new AppPreferences(context).prefs.getBoolean("mcp_enabled", false);
            if (enabled) {
                Intent intent = new Intent(context, MCPService.class);
                intent.setAction("com.mt.pronto.mcp.ACTION_START");
                // A service started this way must call startForeground within a short time, or the
                // system stops it.
                context.startForegroundService(intent);
                return O2.D_2.a;
            }
            return O2.D_2.a;
        } catch (Exception e) {
            return O2.D_2.a;
        }
    }
}
