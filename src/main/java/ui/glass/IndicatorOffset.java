/*
 * Computes the indicator centre from the box size, the tab offset and an animated shift. The x
 * position is measured from the left edge, or mirrored from the right edge in right-to-left
 * layouts; y is half the box height. Both floats are packed into one long and returned as an
 * offset.
 */
package ui.glass;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;
import app.util.ComposeHelpersKt;
import kotlin.jvm.functions.Function2;

public final class IndicatorOffset implements Function2 {
    public final boolean isRtl;
    public final float padding;
    public final LiquidTabsState tabs;
    public final float tabWidth;
    public final State animatedOffset;

    public IndicatorOffset(boolean isRtl, float padding, LiquidTabsState tabs, float tabWidth, State animatedOffset) {
        this.isRtl = isRtl;
        this.padding = padding;
        this.tabs = tabs;
        this.tabWidth = tabWidth;
        this.animatedOffset = animatedOffset;
    }

    @Override
    public final Object invoke(Object size, Object position) {
        Size boxSize = (Size) size;
        float x;
        if (!this.isRtl) {
            // Left-to-right: with padding 8, offset 1 and tabWidth 100, x = 8 + 1.5 × 100 = 158,
            // the centre of the second tab.
            x = this.padding + (this.tabs.getOffset() + 0.5f) * this.tabWidth;
        } else {
            // The upper 32 bits of the packed size hold the width's float bits.
            int shiftedX = (int) (ComposeHelpersKt.sizeValue(boxSize) >> 32);
            // Right-to-left mirrors the same distance from the right edge: width 400 gives 400 −
            // 158 = 242.
            x = Float.intBitsToFloat(shiftedX) - this.padding - (this.tabs.getOffset() + 0.5f) * this.tabWidth;
        }
        // The animated value is added after mirroring, so it shifts x the same way in both
        // directions.
        float x2 = x + LiquidBottomTabsContent.stateToFloat(this.animatedOffset);
        // The lower 32 bits hold the height; halving it centres the indicator vertically.
        int shiftedY = (int) (ComposeHelpersKt.sizeValue(boxSize) & 4294967295L);
        float y = Float.intBitsToFloat(shiftedY) / 2.0f;
        // x in the high 32 bits, y in the low 32 bits
        long xBits = Float.floatToRawIntBits(x2);
        return ComposeHelpersKt.boxOffset(Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32);
    }
}
