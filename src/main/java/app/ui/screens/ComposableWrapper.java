/*
 * Restart block for composables: it captures every argument of one composable call and, when
 * Compose invokes it with a composer, calls that composable again with the same arguments. The
 * kind field, fixed by which constructor ran, picks the target. The generic Object fields are read
 * differently for each kind, so each constructor's assignments must match the casts in invoke.
 */
package app.ui.screens;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import app.common.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ComposableWrapper implements Function2 {
    /**
     * Set to 0 by the settings-row constructor and to 1 by the popup constructor; the default
     * branch handles 1.
     */
    public final int kind;
    public final Function0 action;
    /**
     * Changed-flag bits of the original call; invoke ORs in 1 before passing them on, so for
     * example 6 becomes 7.
     */
    public final int changedFlags;
    /**
     * Default-parameter bits, passed through unchanged on every restart.
     */
    public final int defaultFlags;
    public final Object primary;
    public final Object secondary;
    public final Object content;
    public final Object extra;

    /**
     * Settings row: two strings, a click callback, trailing composable content and a modifier
     * companion, stored in the order settingsRow takes them.
     */
    public ComposableWrapper(String str, String str2, Function0 actionCallback, ComposableLambda composableLambda, Modifier.Companion companion, int i, int i2) {
        this.kind = 0;
        this.primary = str;
        this.secondary = str2;
        this.action = actionCallback;
        this.content = composableLambda;
        this.extra = companion;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Context menu popup: position provider, callback, modifier, colors and a value callback; note
     * the modifier lands in secondary and the colors in content.
     */
    public ComposableWrapper(PopupPositionProvider popupPositionProvider, Function0 actionCallback, Modifier modifier, ContextMenuColors contextMenuColors, Function1 valueCallback, int i, int i2) {
        this.kind = 1;
        this.primary = popupPositionProvider;
        this.action = actionCallback;
        this.secondary = modifier;
        this.content = contextMenuColors;
        this.extra = valueCallback;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind 0 recomposes a settings row, kind 1 the context menu popup
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SettingsScreenKtKt.settingsRow((String) this.primary, (String) this.secondary, this.action, (Function2) this.content, (Modifier.Companion) this.extra, composer, updateChangedFlags, this.defaultFlags);
                return UnitValue.instance;
            default:
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The context menu popup restarts with the stored flags; bit 1 forces it to recompose.
                ContextMenuUiKt.ContextMenuPopup((PopupPositionProvider) this.primary, this.action, (Modifier) this.secondary, (ContextMenuColors) this.content, (Function1) this.extra, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return UnitValue.instance;
        }
    }
}
