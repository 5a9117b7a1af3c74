/*
 * Close action for the image preview. Both index values behave the same: the activity ends with
 * finishAndRemoveTask when it was opened from a notification, which also drops its task from
 * recents, and with plain finish otherwise.
 */
package app.ui2;

import com.mt.pronto.ImagePreviewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImagePreviewFinishAction implements Function0<Unit> {
    public final int index;
    public final ImagePreviewActivity activity;

    public ImagePreviewFinishAction(ImagePreviewActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        int idx = this.index;
        if (idx == 0) {
            if (activity.getFromNotification()) {
                activity.finishAndRemoveTask();
            } else {
                activity.finish();
            }
            return Unit.INSTANCE;
        } else {
            // idx == 1
            if (activity.getFromNotification()) {
                activity.finishAndRemoveTask();
            } else {
                activity.finish();
            }
            return Unit.INSTANCE;
        }
    }
}
