/*
 * Replays one of three button composables with captured arguments: classId 0 calls CapsuleButton,
 * 1 calls glassDialogButton, and any other id calls textButton. The Object fields change type by
 * branch. $text holds a String for ids 0 and 1 but a Modifier.Companion for id 2, and
 * $backgroundColor holds a Modifier or a ComposableLambda. Each id must therefore come from the
 * constructor that fills them that way.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.update.UpdateDialogKt;

public final class TextRowContent implements c3.n_2 {
    // Selects which lambda body this instance runs.
    public final int classId;
    public final c3.a_2 $content;
    public final Object $text;
    public final long $textColor;
    public final int $$changed;
    public final Object $backgroundColor;
    public final boolean $matchParentSize;

    /**
     * Serves ids 0 and 1. Given id 2, this constructor leaves a String in $text, which the default
     * branch's cast to Modifier.Companion rejects with ClassCastException.
     */
    public TextRowContent(String text, c3.a_2 content, long textColor, boolean matchParentSize, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.$text = text;
        this.$content = content;
        this.$textColor = textColor;
        this.$matchParentSize = matchParentSize;
        this.$backgroundColor = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming changed value only has its type checked; the stored flags, with the
                // low bit set, go through updateChangedFlags.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CustomTimePickerKt.CapsuleButton((String) this.$text, this.$content, this.$textColor, this.$matchParentSize, (Modifier) this.$backgroundColor, composer, iUpdateChangedFlags);
                return O2.D_2.a;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                UpdateDialogKt.glassDialogButton((String) this.$text, this.$content, this.$textColor, this.$matchParentSize, (Modifier) this.$backgroundColor, composer2, iUpdateChangedFlags2);
                return O2.D_2.a;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                long textColor = this.$textColor;
                // The argument order differs from the other branches: the boolean comes first and
                // the ComposableLambda last.
                TextButtonKt.textButton(this.$matchParentSize, this.$content, (Modifier.Companion) this.$text, textColor, (ComposableLambda) this.$backgroundColor, composer3, iUpdateChangedFlags3);
                return O2.D_2.a;
        }
    }

    /**
     * Fixes classId 2, placing the companion modifier and the ComposableLambda where the default
     * branch casts them.
     */
    public TextRowContent(boolean matchParentSize, c3.a_2 content, Modifier.Companion companion, long textColor, ComposableLambda composableLambda, int changed) {
        this.classId = 2;
        this.$matchParentSize = matchParentSize;
        this.$content = content;
        this.$text = companion;
        this.$textColor = textColor;
        this.$backgroundColor = composableLambda;
        this.$$changed = changed;
    }
}
