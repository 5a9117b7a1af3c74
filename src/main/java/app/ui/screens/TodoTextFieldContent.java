package app.ui.screens;

import android.net.Uri;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.Density;

import com.mt.pronto.data.model.TodoCategory;
import d1.c_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TodoTextFieldContent implements Function2 {
    /**
     * Under kind 1, state is a Function3 and fieldState a LegacyTextFieldState; under kind 0 they
     * are a c_2 and a ScrollState.
     */
    public final Object state;
    public final Object fieldState;
    /**
     * Under kind 0 these are Compose change flags that invoke passes through updateChangedFlags.
     * Under kind 1 they are ordinary int arguments of CoreTextFieldKt.p and are forwarded as they
     * are.
     */
    public final int flags;
    public final int flags2;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final boolean readOnly;
    public final Object modifier;
    public final Object textStyle;
    public final Object scrollerPosition;
    public final Object textValue;
    public final Object visualTransformation;
    public final Object modifier2;
    public final Object modifier3;
    public final Object modifier4;
    public final Object bringIntoView;
    public final Object selectionManager;
    public final Object offsetMapping;
    public final Object density;
    public final int kind;

    /**
     * The parameter order matches the argument order of CoreTextFieldKt.p, so the kind-1 branch
     * forwards the fields in the same sequence in which they were received.
     */
    public TodoTextFieldContent(Function3 state, LegacyTextFieldState legacyTextFieldState, TextStyle textStyle, int flags, int flags2, TextFieldScrollerPosition textFieldScrollerPosition, TextFieldValue textFieldValue, VisualTransformation visualTransformation, Modifier modifier, Modifier modifier2, Modifier modifier3, Modifier modifier4, BringIntoViewRequester bringIntoViewRequester, TextFieldSelectionManager textFieldSelectionManager, boolean enabled, boolean readOnly, Function1 onValueChange, OffsetMapping offsetMapping, Density density) {
        this.kind = 1;
        this.state = state;
        this.fieldState = legacyTextFieldState;
        this.textStyle = textStyle;
        this.flags = flags;
        this.flags2 = flags2;
        this.scrollerPosition = textFieldScrollerPosition;
        this.textValue = textFieldValue;
        this.visualTransformation = visualTransformation;
        this.modifier = modifier;
        this.modifier2 = modifier2;
        this.modifier3 = modifier3;
        this.modifier4 = modifier4;
        this.bringIntoView = bringIntoViewRequester;
        this.selectionManager = textFieldSelectionManager;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.onValueChange = onValueChange;
        this.offsetMapping = offsetMapping;
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0:
                ((Number) changedArg).intValue();
                // Only flags gets its lowest bit set before updateChangedFlags; flags2 is updated
                // without it. For example, flags 0 becomes 1 while flags2 stays 0 before the
                // update. The incoming changed value is ignored. modifier2, a Function1 here, is
                // passed after the String in bringIntoView, following the constructor's order
                // rather than the field declaration order.
                AddTodoSheetKt.aiAddTodoContent((c_2) this.state, (ScrollState) this.fieldState, this.enabled, this.onValueChange, (Function1) this.textStyle, (Function1) this.scrollerPosition, (Function1) this.textValue, (Function1) this.visualTransformation, (Function1) this.modifier, this.readOnly, (Long) this.modifier3, (Uri) this.modifier4, (String) this.bringIntoView, (Function1) this.modifier2, (String) this.selectionManager, (String) this.offsetMapping, (TodoCategory) this.density, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.flags2));
                return Unit.INSTANCE;
            default:
                int changed = ((Number) changedArg).intValue();
                // Kind 1 forwards the changed value from Compose directly, and the result of
                // CoreTextFieldKt.p becomes this call's return value.
                return CoreTextFieldKt.p((Function3) this.state, (LegacyTextFieldState) this.fieldState, (TextStyle) this.textStyle, this.flags, this.flags2, (TextFieldScrollerPosition) this.scrollerPosition, (TextFieldValue) this.textValue, (VisualTransformation) this.visualTransformation, (Modifier) this.modifier, (Modifier) this.modifier2, (Modifier) this.modifier3, (Modifier) this.modifier4, (BringIntoViewRequester) this.bringIntoView, (TextFieldSelectionManager) this.selectionManager, this.enabled, this.readOnly, this.onValueChange, (OffsetMapping) this.offsetMapping, (Density) this.density, composer, changed);
        }
    }

    public TodoTextFieldContent(c_2 state, ScrollState scrollState, boolean enabled, Function1 onValueChange, Function1 textStyle, Function1 scrollerPosition, Function1 textValue, Function1 visualTransformation, Function1 modifier, boolean readOnly, Long modifier3, Uri modifier4, String bringIntoView, Function1 modifier2, String selectionManager, String offsetMapping, TodoCategory todoCategory, int flags, int flags2) {
        this.kind = 0;
        this.state = state;
        this.fieldState = scrollState;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.textStyle = textStyle;
        this.scrollerPosition = scrollerPosition;
        this.textValue = textValue;
        this.visualTransformation = visualTransformation;
        this.modifier = modifier;
        this.readOnly = readOnly;
        this.modifier3 = modifier3;
        this.modifier4 = modifier4;
        this.bringIntoView = bringIntoView;
        this.modifier2 = modifier2;
        this.selectionManager = selectionManager;
        this.offsetMapping = offsetMapping;
        this.density = todoCategory;
        this.flags = flags;
        this.flags2 = flags2;
    }
}
