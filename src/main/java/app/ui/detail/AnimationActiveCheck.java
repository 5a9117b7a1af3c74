/*
 * Reports whether the zoomable content is zoomed in: true only when the ZoomableState's zoom
 * fraction is known and above 0.01.
 */
package app.ui.detail;

import kotlin.jvm.functions.Function0;
import me.saket.telephoto.zoomable.ZoomableState;

public final class AnimationActiveCheck implements Function0<Boolean> {
    public final int classId;
    public final ZoomableState $progress;

    public AnimationActiveCheck(ZoomableState animationProgress, int i) {
        this.classId = i;
        this.$progress = animationProgress;
    }

    @Override
    public final Boolean invoke() {
        switch (this.classId) {
            case 0:
                Float f = this.$progress.getZoomFraction();
                // A null fraction gives false; for example 0.005 gives false and 0.5 gives true,
                // while 0.01 itself is still false.
                return Boolean.valueOf(f != null && ((Number) f).floatValue() > 0.01f);
            default:
                Float f2 = this.$progress.getZoomFraction();
                return Boolean.valueOf(f2 != null && ((Number) f2).floatValue() > 0.01f);
        }
    }
}
