/*
 * Replays an AddTodoSheetKt.optionCard call with the enabled flag, texts, click handler and
 * modifier captured at construction. It uses the Composer passed as the first invoke argument. The
 * second argument must be an Integer; it is unboxed and ignored.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import c3.a_2;
import c3.n_2;

public final class TodoItemContent implements n_2 {
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final a_2 onClick;
    public final Modifier modifier;
    public final int flagsA;
    public final int flagsB;
    public final int changedFlags;

    public TodoItemContent(boolean enabled, String title, String subtitle, a_2 onClick, Modifier modifier, int flagsA, int flagsB, int changedFlags) {
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only changedFlags is altered, gaining its lowest bit before updateChangedFlags; flagsA
        // and flagsB reach optionCard unchanged.
        AddTodoSheetKt.optionCard(this.enabled, this.title, this.subtitle, this.onClick, this.modifier, this.flagsA, this.flagsB, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return O2.D_2.a;
    }
}
