/*
 * A no-argument callback that, when invoked, builds one of seven task objects and passes it to
 * D_2.x along with the captured scope. Each task is built from the captured context, app and two
 * shared states. The action code fixed at construction picks the task: codes 0 through 5 each map
 * to one type, and every other value falls to BackupCleanupTask. Each task object receives the
 * same four values plus a null continuation, so both states are shared between the caller and the
 * task.
 */
package app.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.mt.pronto.ProntoApp;

import D4.D_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchCoroutineAction implements Function0 {
    public final CoroutineScope scope;
    public final Context context;
    public final ProntoApp app;
    public final MutableState firstState;
    public final MutableState secondState;
    /**
     * Picks the task type. Values outside 0 to 5 are not rejected; they run the default branch.
     */
    public final int action;

    public LaunchCoroutineAction(CoroutineScope scope, Context context, ProntoApp app, MutableState firstState, MutableState secondState, int action) {
        this.action = action;
        this.scope = scope;
        this.context = context;
        this.app = app;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // Every branch passes the same arguments to D_2.x apart from the task object.
                // Adding a task means adding one case with a new type.
                D_2.x(this.scope, null, null, new LoadingStateCoroutine(this.context, this.app, this.firstState, this.secondState, null), 3);
                return Unit.INSTANCE;
            case 1:
                D_2.x(this.scope, null, null, new ClearUnusedImagesCoroutine(this.context, this.app, this.firstState, this.secondState, null), 3);
                return Unit.INSTANCE;
            case 2:
                D_2.x(this.scope, null, null, new RepairBrokenImageRefsCoroutine(this.context, this.app, this.firstState, this.secondState, null), 3);
                return Unit.INSTANCE;
            case 3:
                D_2.x(this.scope, null, null, new ClearDownloadedApksJob(this.context, this.app, this.firstState, this.secondState, null), 3);
                return Unit.INSTANCE;
            case 4:
                D_2.x(this.scope, null, null, new CacheCleanupTask(this.context, this.app, this.firstState, this.secondState, null), 3);
                return Unit.INSTANCE;
            case 5:
                D_2.x(this.scope, null, null, new CrashLogCleanupTask(this.context, this.app, this.firstState, this.secondState, null), 3);
                return Unit.INSTANCE;
            default:
                D_2.x(this.scope, null, null, new BackupCleanupTask(this.context, this.app, this.firstState, this.secondState, null), 3);
                return Unit.INSTANCE;
        }
    }
}
