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
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One class serves five composables. Each constructor fixes kind, and the same fields hold
 * different types per kind. The casts in invoke must match the constructor that set that kind.
 */
public final class PreferenceCallbackLambda implements Function2 {
    public final int kind;
    public final Object content;
    public final boolean enabled;
    public final Object primary;
    public final Object secondary;
    public final int changedBits;

    /**
     * Kind 4 reaches the default branch and calls DecoderCard.
     */
    public PreferenceCallbackLambda(AbstractUntypedDecoder content, boolean enabled, Function0 primary, Function0 secondary, int changedBits) {
        this.kind = 4;
        this.content = content;
        this.enabled = enabled;
        this.primary = primary;
        this.secondary = secondary;
        this.changedBits = changedBits;
    }

    public PreferenceCallbackLambda(Function0 primary, Function0 secondary, Function0 content, boolean enabled, int changedBits) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.content = content;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    public PreferenceCallbackLambda(ThemeConfig primary, String secondary, boolean enabled, Function1 content, int changedBits) {
        this.kind = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.content = content;
        this.changedBits = changedBits;
    }

    public PreferenceCallbackLambda(String secondary, String content, boolean enabled, Function0 primary, int changedBits) {
        this.kind = 3;
        this.secondary = secondary;
        this.content = content;
        this.enabled = enabled;
        this.primary = primary;
        this.changedBits = changedBits;
    }

    public PreferenceCallbackLambda(SavedBackup content, Function0 primary, Function0 secondary, boolean enabled, int changedBits) {
        this.kind = 1;
        this.content = content;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    /**
     * value is the Composer. value2 is not read, because the restart flags come from changedBits.
     */
    @Override // Function2
    public final Object invoke(Object value, Object value2) {
        switch (this.kind) {
            case 0:
                // Bit 0 is OR-ed into the saved changed flags before updateChangedFlags, so the
                // restarted call is not skipped as unchanged.
                DialogActionsKt.DialogActions((Function0) this.primary, (Function0) this.secondary, (Function0) this.content, this.enabled, (Composer) value, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                ImportSelectionKt.SavedBackupItem((SavedBackup) this.content, (Function0) this.primary, (Function0) this.secondary, this.enabled, (Composer) value, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                DisplayAndThemeSettingsScreenKt.ThemeOptionRow((ThemeConfig) this.primary, (String) this.secondary, this.enabled, (Function1) this.content, (Composer) value, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                AutoBackupSettingsScreenKt.SwitchSettingRow((String) this.secondary, (String) this.content, this.enabled, (Function0) this.primary, (Composer) value, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Every kind other than 0 to 3 lands here. The cast to AbstractUntypedDecoder holds
            // only for the kind 4 constructor.
            default:
                DecoderCardKt.DecoderCard((AbstractUntypedDecoder) this.content, this.enabled, (Function0) this.primary, (Function0) this.secondary, (Composer) value, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
