/*
 * Stores the arguments of one of thirteen composable calls, chosen by kind, behind a single
 * (Composer, Integer) function. Three Object fields carry each call's arguments and flags carries
 * its changed bits. The general constructor takes kind directly, while three others fix kind to 1,
 * 7 or 8 and use their own field order. invoke casts the fields back for the chosen kind. Kinds 0
 * to 6 drop the incoming integer and return the unit instance, while the later kinds pass both
 * values on and return the target's result.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.common.UnitValue;
import app.ui.screens.AISettingsScreenKt;
import app.ui.screens.CategorySelectionKt;
import app.ui.detail.AIRawJsonOutputSectionKt;
import app.ui.detail.SubItemEditSectionKt;
import app.ui.detail.CategorySelectorKt;
import app.util2.ListFactory;

import app.function.ActionCallback;
import app.function.ComposeFunction2;
import app.function.ValueCallback;
import app.function.ComposableProvider;

import com.mt.pronto.data.model.TodoCategory;
import com.mt.pronto.data.model.TodoItem;
import com.mt.pronto.data.model.TodoSubItem;

import java.util.List;

import app.provider.Provider;

public final class TodoItemAction implements ComposeFunction2 {
    /**
     * Values 0 to 11 select their own branch; any other value, including any the general
     * constructor is given, reaches the RetainedValuesStoreRegistry branch.
     */
    public final int kind;
    public final Object arg;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * flags comes first and kind second; swapping the two still compiles but selects a different
     * branch.
     */
    public TodoItemAction(int flags, int kind, Object arg, Object first, Object second) {
        this.kind = kind;
        this.arg = arg;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * content goes to first and targetState to second, the reverse of their parameter order; case
     * 8 reads them back accordingly.
     */
    public TodoItemAction(TextContextMenuSession provider, TextContextMenuDataProvider targetState, ActionCallback content, int i) {
        this.kind = 8;
        this.arg = provider;
        this.second = targetState;
        this.first = content;
        this.flags = i;
    }

    /**
     * message is stored in arg and modifier in first; case 7 passes first before arg, which
     * restores the modifier-then-message order.
     */
    public TodoItemAction(Modifier modifier, String message, ValueCallback onDismiss, int i) {
        this.kind = 7;
        this.first = modifier;
        this.arg = message;
        this.second = onDismiss;
        this.flags = i;
    }

    /**
     * sauce, variables and auxOrder land in first, second and arg, and case 1 passes them to
     * AISettingsScreen in that same order.
     */
    public TodoItemAction(ActionCallback sauce, ActionCallback variables, ActionCallback auxOrder, int i) {
        this.kind = 1;
        this.first = sauce;
        this.second = variables;
        this.arg = auxOrder;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i;
        switch (this.kind) {
            case 0: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Built through the general constructor: arg must be a String, and first and
                // second two ActionCallbacks, passed in that order.
                SelectionComponents.showDeleteDialog((String) this.arg, (ActionCallback) this.first, (ActionCallback) this.second, $composer, i);
                return UnitValue.instance;
            }
            case 1: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ActionCallback second = (ActionCallback) this.second;
                ActionCallback third = (ActionCallback) this.arg;
                AISettingsScreenKt.AISettingsScreen((ActionCallback) this.first, second, third, $composer, i);
                return UnitValue.instance;
            }
            case 2: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CategorySelectionKt.categorySelectionScreen((TodoCategory) this.arg, (ActionCallback) this.first, (ValueCallback) this.second, $composer, i);
                return UnitValue.instance;
            }
            case 3: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AIRawJsonOutputSectionKt.AIRawJsonOutputSection((TodoItem) this.arg, (List) this.first, (Context) this.second, $composer, i);
                return UnitValue.instance;
            }
            case 4: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ValueCallback onSelected = (ValueCallback) this.first;
                // second must be the Modifier.Companion object itself; any other Modifier fails
                // this cast. Case 5 has the same requirement.
                Modifier.Companion modifier = (Modifier.Companion) this.second;
                SubItemEditSectionKt.SubItemEditSection((TodoSubItem) this.arg, onSelected, modifier, $composer, i);
                return UnitValue.instance;
            }
            case 5: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ValueCallback onSelected = (ValueCallback) this.first;
                Modifier.Companion modifier = (Modifier.Companion) this.second;
                CategorySelectorKt.expandableCategorySelector((TodoCategory) this.arg, onSelected, modifier, $composer, i);
                return UnitValue.instance;
            }
            case 6: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ListFactory.ObserveLifecycle((androidx.lifecycle.A_2) this.arg, (Provider) this.first, (ValueCallback) this.second, $composer, i);
                return UnitValue.instance;
            }
            case 7: {
                Composer $composer = (Composer) p1;
                // From here on the incoming integer is kept and passed after the stored flags, and
                // the target's result is returned unchanged.
                int changed = (Integer) p2;
                ValueCallback onDismiss = (ValueCallback) this.second;
                return CanvasKt.a((Modifier) this.first, (String) this.arg, onDismiss, this.flags, $composer, changed);
            }
            case 8: {
                Composer $composer = (Composer) p1;
                int changed = (Integer) p2;
                ActionCallback content = (ActionCallback) this.first;
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.arg, (TextContextMenuDataProvider) this.second, content, this.flags, $composer, changed);
            }
            case 9: {
                Composer $composer = (Composer) p1;
                int changed = (Integer) p2;
                ComposeFunction2 content = (ComposeFunction2) this.second;
                return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal) this.arg, (ComposableProvider) this.first, content, this.flags, $composer, changed);
            }
            case 10: {
                Composer $composer = (Composer) p1;
                int changed = (Integer) p2;
                ComposeFunction2 content = (ComposeFunction2) this.second;
                return AndroidSelectionHandles_androidKt.c((OffsetProvider) this.arg, (Alignment) this.first, content, this.flags, $composer, changed);
            }
            case 11: {
                Composer $composer = (Composer) p1;
                int changed = (Integer) p2;
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.arg;
                // arg supplies the ComposableLambdaImpl, while first and second are passed as
                // plain Objects with no cast.
                return ComposableLambdaImpl.m(lambda, this.first, this.second, this.flags, $composer, changed);
            }
            default: {
                Composer $composer = (Composer) p1;
                int changed = (Integer) p2;
                RetainedValuesStoreRegistry this$0 = (RetainedValuesStoreRegistry) this.arg;
                ComposeFunction2 block = (ComposeFunction2) this.second;
                // Reached for kind 12 and for any other unlisted kind; second must be a
                // ComposeFunction2 here.
                return RetainedValuesStoreRegistry.b(this$0, this.first, block, this.flags, $composer, changed);
            }
        }
    }
}
