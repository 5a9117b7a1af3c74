/*
 * Replays a chip composable with arguments captured at construction: kind 0 draws categoryChip
 * with value as a Boolean, any other kind draws subCategoryChip with value as an Integer. The two
 * int fields swap roles between the branches, so callers must fill them to suit the kind.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableArgsLambda implements Function2 {
    public final int kind;
    public final String label;
    public final int index;
    public final boolean selected;
    public final long timestamp;
    public final Function0 onSelect;
    /**
     * Shared slot cast to Boolean for kind 0 and to Integer otherwise; any other type throws
     * ClassCastException when invoke runs.
     */
    public final Object value;
    public final int flags;
    public final int defaultFlags;

    public ComposableArgsLambda(
        String label,
        int index,
        boolean selected,
        long timestamp,
        Function0 onSelect,
        Object value,
        int flags,
        int defaultFlags,
        int kind
    ) {
        this.kind = kind;
        this.label = label;
        this.index = index;
        this.selected = selected;
        this.timestamp = timestamp;
        this.onSelect = onSelect;
        this.value = value;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // For kind 0, flags is the word that gets bit 0 set before updateChangedFlags (4
                // becomes 5, for example), while defaultFlags is passed unchanged as the last
                // argument.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Boolean unread = (Boolean) this.value;
                app.util.ComposeHelpersKt.categoryChip(
                    this.label,
                    this.index,
                    this.selected,
                    this.timestamp,
                    this.onSelect,
                    unread,
                    composer,
                    updated,
                    this.defaultFlags
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Here the roles are reversed: defaultFlags gets bit 0 set (6 becomes 7) and flags
                // is passed raw as an ordinary argument ahead of composer.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1);
                Integer color = (Integer) this.value;
                app.util.ComposeHelpersKt.subCategoryChip(
                    this.label,
                    this.index,
                    this.selected,
                    this.timestamp,
                    this.onSelect,
                    color,
                    this.flags,
                    composer,
                    updated
                );
                return Unit.INSTANCE;
            }
        }
    }
}
