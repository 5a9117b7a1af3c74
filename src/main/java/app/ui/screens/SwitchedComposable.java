/*
 * Re-invokes one of four cleanup rows that take the same arguments: a long, a count, two booleans
 * and a click callback. The kind field picks the row: 0 is APK files, 1 is unused images, 2 is
 * corrupted backups, and any other value is crash logs. Each branch casts the composer, sets the
 * force bit on the stored flags, calls its row and returns the unit value.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchedComposable implements Function2 {
    public final long color;
    public final int composerFlags;
    public final int count;
    public final boolean enabled;
    // Selects which cleanup row is recomposed
    public final int kind;
    public final Function0 onClick;
    public final boolean selected;

    /**
     * The kind is the final argument even though it is assigned first; for example, passing 2 last
     * selects the corrupted backups row.
     */
    public SwitchedComposable(long j4, int i4, boolean z4, boolean z5, Function0 actionCallback, int i5, int i6) {
        this.kind = i6;
        this.color = j4;
        this.count = i4;
        this.enabled = z4;
        this.selected = z5;
        this.onClick = actionCallback;
        this.composerFlags = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 forces the re-invoked row; composerFlags 4 becomes 5 before
                // updateChangedFlags adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.composerFlags | 1);
                StorageCleanupKtKt.ApkFilesRow(this.color, this.count, this.enabled, this.selected, this.onClick, composer, updateChangedFlags);
                return UnitValue.instance;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.composerFlags | 1);
                StorageCleanupKtKt.UnusedImagesRow(this.color, this.count, this.enabled, this.selected, this.onClick, composer2, updateChangedFlags2);
                return UnitValue.instance;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.composerFlags | 1);
                StorageCleanupKtKt.CorruptedBackupsRow(this.color, this.count, this.enabled, this.selected, this.onClick, composer3, updateChangedFlags3);
                return UnitValue.instance;
            // Any kind outside 0 to 2, including negative values, falls through to the crash logs
            // row.
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.composerFlags | 1);
                StorageCleanupKtKt.CrashLogsRow(this.color, this.count, this.enabled, this.selected, this.onClick, composer4, updateChangedFlags4);
                return UnitValue.instance;
        }
    }
}
