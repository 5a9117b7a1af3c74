/*
 * Zero-argument callback that resets two pieces of state through the callbacks it is given. It
 * passes false to onFlagChanged, then -1 to onIndexChanged, and returns Unit.
 */
package app.ui.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlagAndIndexInvoker implements Function0 {

    /**
     * Both branches do the same work, so every caseIndex value has the same effect.
     */
    public final int caseIndex;
    public final Function1 onFlagChanged;
    public final Function1 onIndexChanged;

    public FlagAndIndexInvoker(int caseIndex, Function1 onFlagChanged, Function1 onIndexChanged) {
        this.caseIndex = caseIndex;
        this.onFlagChanged = onFlagChanged;
        this.onIndexChanged = onIndexChanged;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                Boolean flagFalse = Boolean.valueOf(false);
                // onFlagChanged runs first. If it throws, onIndexChanged is never called and the
                // index keeps its old value.
                onFlagChanged.invoke(flagFalse);
                Integer negOne = Integer.valueOf(-1);
                onIndexChanged.invoke(negOne);
                Unit result = Unit.INSTANCE;
                return result;
            }
            default: {
                Boolean flagFalse = Boolean.valueOf(false);
                onFlagChanged.invoke(flagFalse);
                Integer negOne = Integer.valueOf(-1);
                onIndexChanged.invoke(negOne);
                Unit result = Unit.INSTANCE;
                return result;
            }
        }
    }
}
