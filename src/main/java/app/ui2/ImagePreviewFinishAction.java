package app.ui2;

import com.mt.pronto.ImagePreviewActivity;

/**
 * Finishes the image preview when the user is done with it.
 */
public final class ImagePreviewFinishAction implements c3.a_2 {
    public final int index;
    public final ImagePreviewActivity activity;

    public ImagePreviewFinishAction(ImagePreviewActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        int idx = this.index;
        // Index 0 comes from the onCreate content and 1 from the onNewIntent content. Both finish
        // the same way; finishAndRemoveTask also drops a notification-launched task from recents.
        if (idx == 0) {
            if (activity.fromNotification) {
                activity.finishAndRemoveTask();
            } else {
                activity.finish();
            }
            return O2.D_2.a;
        } else {
            // idx == 1
            if (activity.fromNotification) {
                activity.finishAndRemoveTask();
            } else {
                activity.finish();
            }
            return O2.D_2.a;
        }
    }
}
