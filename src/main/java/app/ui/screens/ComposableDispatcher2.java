/*
 * Acts as a restart lambda for settings-section composables. When Compose re-invokes it with a
 * Composer, it calls a SettingsSection function again with the captured label, content and change
 * flags. variant picks among three section implementations: SettingsScreenKtKt.settingsSection for
 * 4 and 6, MCPSettingsScreenKt.SettingsSection for any value outside 0 to 6, and
 * ImportSelectionKtKt.SettingsSection for 0, 1, 2, 3 and 5.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.common.UnitValue;
import app.mcp.settings.MCPSettingsScreenKt;
import kotlin.jvm.functions.Function2;

// Recomposes one of the settings-section composables, picked by variant.
public final class ComposableDispatcher2 implements Function2 {
    public final String label;
    public final ComposableLambda content;
    /**
     * The change mask from the original call. It is replayed on each recomposition rather than
     * recomputed from the arguments.
     */
    public final int changedFlags;
    public final int variant;

    public ComposableDispatcher2(String label, ComposableLambda content, int changedFlags, int variant) {
        this.variant = variant;
        this.label = label;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) p1;
                // OR-ing in 1 sets the lowest bit, which Compose treats as a forced run.
                // updateChangedFlags then adapts the saved mask for reuse in a restart, so the
                // section body executes instead of skipping. Every case does the same.
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ImportSelectionKtKt.SettingsSection(label, (Function2) content, composer, changed);
                return UnitValue.instance;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ImportSelectionKtKt.SettingsSection(label, (Function2) content, composer, changed);
                return UnitValue.instance;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ImportSelectionKtKt.SettingsSection(label, (Function2) content, composer, changed);
                return UnitValue.instance;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ImportSelectionKtKt.SettingsSection(label, (Function2) content, composer, changed);
                return UnitValue.instance;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Variant 4, and 6 below, route to the screen-level settingsSection instead of the
                // import-selection one.
                SettingsScreenKtKt.settingsSection(label, (Function2) content, composer, changed);
                return UnitValue.instance;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ImportSelectionKtKt.SettingsSection(label, (Function2) content, composer, changed);
                return UnitValue.instance;
            }
            case 6: {
                Composer composer = (Composer) p1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SettingsScreenKtKt.settingsSection(label, (Function2) content, composer, changed);
                return UnitValue.instance;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                // Reached for any variant outside 0 to 6, including negative values.
                MCPSettingsScreenKt.SettingsSection(label, (Function2) content, composer, changed);
                return UnitValue.instance;
            }
        }
    }
}
