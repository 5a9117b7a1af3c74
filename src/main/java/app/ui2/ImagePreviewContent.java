/*
 * Composable content for the image preview screen, called as a Function2 with a Composer and an
 * int of changed flags. Both index branches run the same steps and differ only in their group
 * keys: skip when nothing changed, remember a finish callback keyed on the activity, then call
 * ImagePreviewScreen with the label, the activity's fromNotification flag and that callback. Index
 * 0 builds ImagePreviewFinishAction with index 0 and traces under the onCreate label; any other
 * index uses index 1 and the onNewIntent label.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import com.mt.pronto.ImagePreviewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImagePreviewContent implements Function2<Object, Object, Object> {
    public final int index;
    public final String label;
    public final ImagePreviewActivity activity;

    public ImagePreviewContent(String label, ImagePreviewActivity activity, int index) {
        this.index = index;
        this.label = label;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Index 0 takes the first branch; every other value, not only 1, takes the second.
        int idx = this.index;
        if (idx == 0) {
            Composer composer = (Composer) obj;
            int intValue = ((Number) obj2).intValue();
            // When the low two bits equal 2, no parameter changed, and if the composer is also
            // skipping the whole group is reused. For example, flags 6 (binary 110) give 2 and
            // skip, while flags 7 give 3 and recompose.
            if ((intValue & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1572158246, intValue, -1,
                        "com.mt.pronto.ImagePreviewActivity.onCreate.<anonymous> (ImagePreviewActivity.kt:107)");
                }
                ImagePreviewActivity activity = this.activity;
                boolean fromNotification = activity.getFromNotification();
                composer.startReplaceGroup(-484536841);
                boolean changedInstance = composer.changedInstance(activity);
                Object next = composer.rememberedValue();
                // The callback is rebuilt only when the activity instance differs from the one
                // recorded last time, or when the slot is still empty on first composition.
                // Recompositions therefore keep passing the same object to ImagePreviewScreen.
                if (changedInstance || next == Composer.Companion.getEmpty()) {
                    next = new ImagePreviewFinishAction(activity, 0);
                    composer.updateRememberedValue(next);
                }
                Function0<Unit> actionCallback = (Function0<Unit>) next;
                composer.endReplaceGroup();
                ImagePreviewScreenKt.ImagePreviewScreen(label, fromNotification, actionCallback, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        } else {
            // content set from onNewIntent
            Composer composer = (Composer) obj;
            int intValue = ((Number) obj2).intValue();
            if ((intValue & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2047634608, intValue, -1,
                        "com.mt.pronto.ImagePreviewActivity.onNewIntent.<anonymous> (ImagePreviewActivity.kt:128)");
                }
                ImagePreviewActivity activity = this.activity;
                boolean fromNotification = activity.getFromNotification();
                composer.startReplaceGroup(-1346330267);
                boolean changedInstance = composer.changedInstance(activity);
                Object next = composer.rememberedValue();
                if (changedInstance || next == Composer.Companion.getEmpty()) {
                    next = new ImagePreviewFinishAction(activity, 1);
                    composer.updateRememberedValue(next);
                }
                Function0<Unit> actionCallback = (Function0<Unit>) next;
                composer.endReplaceGroup();
                ImagePreviewScreenKt.ImagePreviewScreen(label, fromNotification, actionCallback, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
    }
}
