/*
 * Re-invokes one of four composables that each take two strings, a composer and change flags,
 * using the strings and bits captured at construction. Code 0 calls the import-selection InfoRow,
 * 1 a privacy-policy section and 2 an agreement section. Every other value calls the MCP settings
 * InfoRow, so two different InfoRow functions are reached by code 0 and by the default.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.mcp.settings.MCPSettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringArgRecomposeAction implements Function2 {
    public final String text;
    public final String label;
    public final int changedBits;
    public final int action;

    public StringArgRecomposeAction(String text, String label, int changedBits, int action) {
        this.action = action;
        this.text = text;
        this.label = label;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only 0, 1 and 2 are matched explicitly. Any other action value, including negatives,
        // runs the MCP InfoRow branch.
        switch (this.action) {
            case 0:
                ((Number) p2).intValue();
                // The caller's flags argument is discarded. The captured bits, with the lowest bit
                // set, go through updateChangedFlags instead.
                ImportSelectionKtKt.InfoRow(this.text, this.label, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) p2).intValue();
                PrivacyPolicyScreenKt.PrivacySection(this.text, this.label, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                ((Number) p2).intValue();
                UserAgreementScreenKt.AgreementSection(this.text, this.label, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                ((Number) p2).intValue();
                MCPSettingsScreenKt.InfoRow(this.text, this.label, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
