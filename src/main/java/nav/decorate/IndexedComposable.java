/*
 * Function2 that picks its work by kind and re-invokes a composable with the stored target and
 * changed flags. Kind 0 renders entry content and the default case draws a status badge for a
 * Result; both pass updateChangedFlags(changedFlags | 1) and discard the incoming integer. Kinds 1
 * through 5 hand the target, the stored flags, the composer and the incoming integer to static
 * helpers and return whatever those helpers return.
 */
package nav.decorate;

import kotlin.Unit;

import app.mcp2.Result;

import app.mcp.settings.MCPSettingsScreenKt;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class IndexedComposable implements Function2 {

    public final int kind;
    public final Object target;
    public final int changedFlags;

    /**
     * The argument order is target, flags, kind, while the fields are assigned kind first.
     */
    public IndexedComposable(Object t, int changedFlags, int kind) {
        this.kind = kind;
        this.target = t;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedBits) {
        int kind = this.kind;
        Composer composer1 = (Composer) composer;
        Integer integer = (Integer) changedBits;
        switch (kind) {
            case 0:
                // The unboxed value is discarded, but a null changedBits still throws here.
                integer.intValue();
                ((EntryContent) this.target).render(composer1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1: {
                // Auto-unboxing here also throws on a null changedBits.
                int changedBitsValue = integer;
                return InfiniteTransition.a((InfiniteTransition) this.target, this.changedFlags, composer1, changedBitsValue);
            }
            case 2: {
                int changedBitsValue = integer;
                return LazySaveableStateHolderKt.c((Function3) this.target, this.changedFlags, composer1, changedBitsValue);
            }
            case 3: {
                int changedBitsValue = integer;
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) this.target, this.changedFlags, composer1, changedBitsValue);
            }
            case 4: {
                int changedBitsValue = integer;
                return CoreTextFieldKt.j((TextFieldSelectionManager) this.target, this.changedFlags, composer1, changedBitsValue);
            }
            case 5: {
                int changedBitsValue = integer;
                return TextLinkScope.m((TextLinkScope) this.target, this.changedFlags, composer1, changedBitsValue);
            }
            // Any kind other than 0 to 5, negatives included, lands here, so the target must then
            // be a Result or the cast fails.
            default:
                integer.intValue();
                MCPSettingsScreenKt.StatusBadge((Result) this.target, composer1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
