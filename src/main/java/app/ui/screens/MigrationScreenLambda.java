/*
 * Restart lambda shared by several text sections: it captures a text, a Modifier and a
 * changed-flags word, and the variant chosen at construction decides which composable invoke calls
 * again with them. Variant 0 calls DeviceSelectionContent.c, 1 and 2 call AiSourceTextSection, and
 * 3 or any other value calls DisplayContentSection; every branch returns the same value.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.detail.AiSourceTextSections;
import app.ui.detail.DisplayContentSectionKt;

public final class MigrationScreenLambda implements c3.n_2 {
    public final Modifier modifier;
    public final int changed;
    /**
     * Out-of-range values, such as 7 or -1, fall to the default branch and so behave like 3.
     */
    public final int variant;
    public final String text;

    public MigrationScreenLambda(String text, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (variant) {
            case 0:
                String str = this.text;
                Modifier modifier = this.modifier;
                // The flags passed to invoke are only null-checked; each branch uses the stored
                // word with bit 0 set before updateChangedFlags, so the repeated call runs instead
                // of skipping.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DeviceSelectionContent.c(str, modifier, composer, iUpdateChangedFlags);
                return O2.D_2.a;
            case 1:
                String str2 = this.text;
                Modifier modifier2 = this.modifier;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AiSourceTextSections.AiSourceTextSection(str2, modifier2, composer, iUpdateChangedFlags2);
                return O2.D_2.a;
            case 2:
                String str3 = this.text;
                Modifier modifier3 = this.modifier;
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Variants 1 and 2 make identical calls, so either value gives the same section.
                AiSourceTextSections.AiSourceTextSection(str3, modifier3, composer, iUpdateChangedFlags3);
                return O2.D_2.a;
            case 3:
                String str4 = this.text;
                Modifier modifier4 = this.modifier;
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DisplayContentSectionKt.DisplayContentSection(str4, modifier4, composer, iUpdateChangedFlags4);
                return O2.D_2.a;
            default:
                String str5 = this.text;
                Modifier modifier5 = this.modifier;
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DisplayContentSectionKt.DisplayContentSection(str5, modifier5, composer, iUpdateChangedFlags5);
                return O2.D_2.a;
        }
    }
}
