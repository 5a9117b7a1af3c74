/*
 * Click handler that starts saving the image at a path: it clears the error flag and launches an
 * ImageSaveTask for the context and path in the captured coroutine scope, returning at once
 * without waiting for the save.
 */
package app.ui.detail;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ActionRunner implements Function0<Unit> {
    public final int classId;
    /**
     * Scope the save runs in; cancelling it also cancels a save still in progress.
     */
    public final CoroutineScope $this_with;
    /**
     * Set to false before each launch, so an earlier error state is cleared before the new save
     * begins.
     */
    public final MutableState $errorState;
    public final Context $context;
    public final String $path;

    public ActionRunner(int i, CoroutineScope coroutineScope, Context context, MutableState mutableState, String str) {
        this.classId = i;
        this.$this_with = coroutineScope;
        this.$errorState = mutableState;
        this.$context = context;
        this.$path = str;
    }

    @Override
    public final Unit invoke() {
        switch (this.classId) {
            // classId 0 (detail overlay) and any other value (preview screen) launch the same
            // ImageSaveTask with the same context and path.
            case 0:
                this.$errorState.setValue(Boolean.FALSE);
                String str = this.$path;
                ImageSaveTask capsuleButtonScopeUpdater = new ImageSaveTask(this.$context, str);
                // launch returns immediately with DEFAULT start, so the task is scheduled on the
                // scope's dispatcher and invoke does not observe its outcome.
                BuildersKt.launch(this.$this_with, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, capsuleButtonScopeUpdater);
                return Unit.INSTANCE;
            default:
                this.$errorState.setValue(Boolean.FALSE);
                String str2 = this.$path;
                ImageSaveTask contextSettingsSync = new ImageSaveTask(this.$context, str2);
                BuildersKt.launch(this.$this_with, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, contextSettingsSync);
                return Unit.INSTANCE;
        }
    }
}
