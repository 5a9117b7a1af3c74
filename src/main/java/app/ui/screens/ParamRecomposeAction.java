/*
 * Re-runs selectableItem with the title, subtitle, three flags and click handler captured when
 * this object was made. It uses the composer passed in as the first argument.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamRecomposeAction implements Function2 {
    public final String titleText;
    public final String subtitleText;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final Function0 onClick;
    public final int changedBits;

    public ParamRecomposeAction(String titleText, String subtitleText, boolean flagA, boolean flagB, boolean flagC, Function0 onClick, int changedBits) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // The caller's flags argument is read but not used. The captured changed bits, with the
        // lowest bit set, go through updateChangedFlags instead.
        ImportSelectionKtKt.selectableItem(this.titleText, this.subtitleText, this.flagA, this.flagB, this.flagC, this.onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
