/*
 * Composable content lambda that shows an item's image section only when the item has an image
 * path. It remembers an overlay function built over four MutableStates, plus two action callbacks,
 * so later recompositions reuse the same instances. It reads enabledState's current Boolean on
 * every run and passes it to the section. With no image path it emits nothing apart from trace
 * markers.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.common.UnitValue;
import app.ui.detail.TodoDetailImageSectionKt;
import functions.ActionCallback;

import com.mt.pronto.data.model.TodoItem;

public final class TodoImagePreviewLambda implements ComposeFunction2 {
    public final TodoItem item;
    public final MutableState selectionState;
    public final MutableState focusState;
    public final MutableState enabledState;
    public final MutableState textState;

    public TodoImagePreviewLambda(TodoItem todoItem, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.item = todoItem;
        this.selectionState = mutableState;
        this.focusState = mutableState2;
        this.enabledState = mutableState3;
        this.textState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits of the mask equal 2 and the composer allows skipping.
        // Otherwise the body runs in full.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1791082037, intValue, -1, "com.mt.pronto.ui.screens.TodoDetailScreenV2.<anonymous>.<anonymous>.<anonymous> (TodoDetailScreenV2.kt:516)");
            }
            String imagePath = this.item.getImagePath();
            // Without an image path, no group is started and nothing is remembered, so these
            // remembered slots exist only while the item has an image.
            if (imagePath != null) {
                // This replace group holds the three remembered slots below. It must be closed by
                // endReplaceGroup before the section is called.
                composer.startReplaceGroup(-878441410);
                Object rememberedValue = composer.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                Object empty = companion.getEmpty();
                MutableState mutableState = this.enabledState;
                // The Empty sentinel comes back only when nothing is stored yet. Only then is a
                // PathRectSetter built and stored, so later passes reuse it with the states
                // captured the first time.
                if (rememberedValue == empty) {
                    PathRectSetter pathRectSetter = new PathRectSetter(this.selectionState, this.focusState, mutableState, this.textState, 1);
                    composer.updateRememberedValue(pathRectSetter);
                    rememberedValue = pathRectSetter;
                }
                ComposeFunction2 overlayFunction = (ComposeFunction2) rememberedValue;
                // The result is compared with Empty in the same way, and a new callback is stored
                // only when none is present yet.
                Object firstAction = androidx.compose.foundation.text.selection.h.i(composer, -878429977);
                if (firstAction == companion.getEmpty()) {
                    firstAction = new androidx.compose.foundation.text.contextmenu.provider.b_2(14);
                    composer.updateRememberedValue(firstAction);
                }
                ActionCallback firstCallback = (ActionCallback) firstAction;
                Object secondAction = androidx.compose.foundation.text.selection.h.i(composer, -878428249);
                if (secondAction == companion.getEmpty()) {
                    secondAction = new androidx.compose.foundation.text.contextmenu.provider.b_2(14);
                    composer.updateRememberedValue(secondAction);
                }
                ActionCallback secondCallback = (ActionCallback) secondAction;
                composer.endReplaceGroup();
                // mutableState here is enabledState. Its Boolean is read on every run, so the
                // section follows changes to that state.
                TodoDetailImageSectionKt.todoDetailImageSection(imagePath, false, overlayFunction, firstCallback, secondCallback, (Boolean) mutableState.getValue(), null, composer, 28080);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.instance;
    }
}
