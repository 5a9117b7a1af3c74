/*
 * Restart lambda that re-runs commonBlurHeader with the values of its first call when Compose
 * recomposes this scope. The fifteen value fields are forwarded in their original order. The two
 * changed masks are adjusted before the call, and the Composer comes from the caller.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListPanelContent implements Function2 {
    public final String label;
    public final LazyListState listState;
    public final Object tokens;
    public final boolean showIndicator;
    public final boolean selected;
    public final int maxLines;
    public final boolean scrollable;
    public final Function0 leadingContent;
    public final Function0 trailingContent;
    public final Modifier modifier;
    public final List items;
    /**
     * This value is passed on as given to commonBlurHeader; this class never reads or writes it.
     */
    public final MutableState stateHolder;
    public final boolean enabled;
    public final Function1 onItemClick;
    /**
     * These are the first and second changed masks from the original call; both are sent back to
     * commonBlurHeader on a re-run.
     */
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * This value is passed through unchanged as the last argument of commonBlurHeader.
     */
    public final int slotCount;

    public ListPanelContent(String label, LazyListState listState, Object tokens, boolean showIndicator, boolean selected, int maxLines, boolean scrollable, Function0 leadingContent, Function0 trailingContent, Modifier modifier, List items, MutableState stateHolder, boolean enabled, Function1 onItemClick, int changedFlags, int changedFlags2, int slotCount) {
        this.label = label;
        this.listState = listState;
        this.tokens = tokens;
        this.showIndicator = showIndicator;
        this.selected = selected;
        this.maxLines = maxLines;
        this.scrollable = scrollable;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.modifier = modifier;
        this.items = items;
        this.stateHolder = stateHolder;
        this.enabled = enabled;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.slotCount = slotCount;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Only the first mask gets the low bit, which forces the re-run; the second mask goes
        // through updateChangedFlags without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        String label = this.label;
        Function1 onItemClick = this.onItemClick;
        int slotCount = this.slotCount;
        app.util.ComposeHelpersKt.commonBlurHeader(label, listState, tokens, showIndicator, selected, maxLines, scrollable, leadingContent, trailingContent, modifier, items, this.stateHolder, enabled, onItemClick, composer, updateChangedFlags, updateChangedFlags1, slotCount);
        return Unit.INSTANCE;
    }
}
