/*
 * Restart block for the two changelog version items: it keeps the title, entry list and two
 * booleans of one call and replays them into the same composable when Compose invokes it. The last
 * constructor argument selects which screen's item is redrawn, and changedFlags gets bit 0 set on
 * each replay.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.common.UnitValue;
import kotlin.jvm.functions.Function2;

public final class ContentDispatcher implements Function2 {
    public final int kind;
    public final boolean changed;
    public final List entries;
    public final boolean flag;
    public final String title;
    public final int changedFlags;

    public ContentDispatcher(String str, List list, boolean z, boolean z2, int i, int i2) {
        // Taken from the final constructor argument, not the fifth, which holds the changed flags.
        this.kind = i2;
        this.title = str;
        this.entries = list;
        // Passed third, and flag fourth, to both targets.
        this.changed = z;
        this.flag = z2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind 0 recomposes the about screen's changelog item, any other kind the changelog screen's
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, stored flags of 4 become 5 before the call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AboutScreenKt.ChangelogVersionItem(this.title, this.entries, this.changed, this.flag, composer, updateChangedFlags);
                return UnitValue.instance;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChangelogScreenKt.ChangelogScreenVersionItem(this.title, this.entries, this.changed, this.flag, composer2, updateChangedFlags2);
                return UnitValue.instance;
        }
    }
}
