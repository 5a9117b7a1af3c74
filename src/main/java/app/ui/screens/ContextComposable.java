package app.ui.screens;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import app.functions.ComposeFunction2;
import app.ui.detail.AIRawJsonOutputSectionKt;

public final class ContextComposable implements ComposeFunction2 {

    public final Context size;
    public final String text;
    public final int value;
    public final int seed;

    public ContextComposable(String str, Context context, int i4, int i5) {
        this.value = i5;
        this.text = str;
        this.size = context;
        this.seed = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.value) {
            case 0:
                // Setting bit 0 forces the call; for example, a seed of 6 becomes 7 before
                // updateChangedFlags runs.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.seed | 1);
                TodoDetailComposables.jsonOutputSection(this.text, this.size, composer, updateChangedFlags);
                return UnitValue.instance;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.seed | 1);
                Context context = this.size;
                AIRawJsonOutputSectionKt.JsonBlock(this.text, context, composer, updateChangedFlags2);
                return UnitValue.instance;
        }
    }
}
