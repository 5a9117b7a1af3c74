/*
 * Deferred call to restoreOptionButton that keeps a title, a content function and two colors
 * packed as longs. On invoke it passes them on unchanged, with the captured flags given their
 * lowest bit and run through updateChangedFlags. The changed argument supplied by Compose is read
 * and ignored.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringComposableContent implements Function2 {
    public final Function0 content;
    public final int flags;
    public final long colorA;
    public final long colorB;
    public final String title;

    public StringComposableContent(String title, Function0 content, long colorA, long colorB, int flags) {
        this.title = title;
        this.content = content;
        this.colorA = colorA;
        this.colorB = colorB;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        app.util.ComposeHelpersKt.restoreOptionButton(this.title, this.content, this.colorA, this.colorB, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
