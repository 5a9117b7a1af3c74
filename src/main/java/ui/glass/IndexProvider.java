/*
 * Returns either the stored int boxed as an Integer (kind 0) or a new ScrollState whose initial
 * value is that int (any other kind).
 */
package ui.glass;

import androidx.compose.foundation.ScrollState;
import kotlin.jvm.functions.Function0;

public final class IndexProvider implements Function0 {
    public final int kind;
    public final int value;

    /**
     * Arguments come as value then kind, the reverse of the field order.
     */
    public IndexProvider(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.value);
            // Every kind other than 0 lands here, and each call creates a new ScrollState.
            default:
                return new ScrollState(this.value);
        }
    }
}
