package app.ui.detail;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.ui2.ContextSettingsSync;

public final class ActionRunner implements c3.a_2 {
    public final int classId;
    public final D4.A_2 $this_with;
    public final MutableState $errorState;
    public final Context $context;
    public final String $path;

    public ActionRunner(int i, D4.A_2 coroutineScope, Context context, MutableState mutableState, String str) {
        this.classId = i;
        this.$this_with = coroutineScope;
        this.$errorState = mutableState;
        this.$context = context;
        this.$path = str;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // classId 0 launches CapsuleButtonScopeUpdater; any other value launches
            // ContextSettingsSync. Both receive the same context and path.
            case 0:
                this.$errorState.setValue(Boolean.FALSE);
                String str = this.$path;
                CapsuleButtonScopeUpdater capsuleButtonScopeUpdater = new CapsuleButtonScopeUpdater(null, this.$context, str);
                D4.D_2.x(this.$this_with, null, null, capsuleButtonScopeUpdater, 3);
                return O2.D_2.a;
            default:
                this.$errorState.setValue(Boolean.FALSE);
                String str2 = this.$path;
                ContextSettingsSync contextSettingsSync = new ContextSettingsSync(null, this.$context, str2);
                D4.D_2.x(this.$this_with, null, null, contextSettingsSync, 3);
                return O2.D_2.a;
        }
    }
}
