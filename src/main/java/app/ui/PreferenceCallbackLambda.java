/*
 * Stores the arguments of one of five composable rows or cards and replays the matching call when
 * invoked with a Composer. Each constructor fixes its own kind from 0 to 4, and the roles of
 * content, primary and secondary change with the kind. Each branch therefore casts these fields to
 * the types its own constructor stored. The boolean flag and the saved changed mask are common to
 * all five kinds.
 */
package app.ui;

import app.backup2.SavedBackup;
import app.cards.DecoderCardKt;
import app.core.AbstractUntypedDecoder;
import app.dialogs.DialogActionsKt;
import app.ui.screens.AutoBackupSettingsScreenKt;
import app.ui.screens.DisplayAndThemeSettingsScreenKt;
import app.ui.screens.ImportSelectionKt;
import app.ui2.ThemeConfig;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PreferenceCallbackLambda implements c3.n_2 {
    public final int kind;
    public final Object content;
    public final boolean enabled;
    public final Object primary;
    public final Object secondary;
    public final int changedBits;

    /**
     * Kind 4, which the default branch turns into DecoderCard. The decoder is kept in content, and
     * primary and secondary hold the callbacks.
     */
    public PreferenceCallbackLambda(AbstractUntypedDecoder content, boolean enabled, c3.a_2 primary, c3.a_2 secondary, int changedBits) {
        this.kind = 4;
        this.content = content;
        this.enabled = enabled;
        this.primary = primary;
        this.secondary = secondary;
        this.changedBits = changedBits;
    }

    /**
     * Kind 0, which becomes DialogActions. The three callbacks are passed in the order primary,
     * secondary, content.
     */
    public PreferenceCallbackLambda(c3.a_2 primary, c3.a_2 secondary, c3.a_2 content, boolean enabled, int changedBits) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.content = content;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    /**
     * Kind 2, which becomes ThemeOptionRow. content holds a one-argument c3.k_2 callback rather
     * than a c3.a_2.
     */
    public PreferenceCallbackLambda(ThemeConfig primary, String secondary, boolean enabled, c3.k_2 content, int changedBits) {
        this.kind = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.content = content;
        this.changedBits = changedBits;
    }

    /**
     * Kind 3, which becomes SwitchSettingRow. secondary and content hold the two strings in the
     * order the row takes them, and primary holds the toggle callback.
     */
    public PreferenceCallbackLambda(String secondary, String content, boolean enabled, c3.a_2 primary, int changedBits) {
        this.kind = 3;
        this.secondary = secondary;
        this.content = content;
        this.enabled = enabled;
        this.primary = primary;
        this.changedBits = changedBits;
    }

    /**
     * Kind 1, which becomes SavedBackupItem. The backup is kept in content, and the two callbacks
     * in primary and secondary.
     */
    public PreferenceCallbackLambda(SavedBackup content, c3.a_2 primary, c3.a_2 secondary, boolean enabled, int changedBits) {
        this.kind = 1;
        this.content = content;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    @Override // c3.n_2
    public final Object invoke(Object value, Object value2) {
        switch (this.kind) {
            case 0:
                DialogActionsKt.DialogActions((c3.a_2) this.primary, (c3.a_2) this.secondary, (c3.a_2) this.content, this.enabled, (Composer) value, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return O2.D_2.a;
            case 1:
                ImportSelectionKt.SavedBackupItem((SavedBackup) this.content, (c3.a_2) this.primary, (c3.a_2) this.secondary, this.enabled, (Composer) value, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return O2.D_2.a;
            case 2:
                DisplayAndThemeSettingsScreenKt.ThemeOptionRow((ThemeConfig) this.primary, (String) this.secondary, this.enabled, (c3.k_2) this.content, (Composer) value, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return O2.D_2.a;
            case 3:
                AutoBackupSettingsScreenKt.SwitchSettingRow((String) this.secondary, (String) this.content, this.enabled, (c3.a_2) this.primary, (Composer) value, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return O2.D_2.a;
            default:
                // Only the constructors set kind, and they use only 0 to 4, so kind 4 is the only
                // value that reaches this branch.
                DecoderCardKt.DecoderCard((AbstractUntypedDecoder) this.content, this.enabled, (c3.a_2) this.primary, (c3.a_2) this.secondary, (Composer) value, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return O2.D_2.a;
        }
    }
}
