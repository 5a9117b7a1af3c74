/*
 * Wraps a zero-argument callback so that a call runs delegate once and returns Unit in place of
 * whatever delegate returned.
 */
package app.ui.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitResultInvoker implements Function0 {

    public final int caseIndex;
    public final Function0 delegate;

    public UnitResultInvoker(int caseIndex, Function0 delegate) {
        this.caseIndex = caseIndex;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // Every caseIndex, including values above 1, runs the same call, so the index does not
        // change behaviour. An exception from delegate passes through unchanged.
        switch (caseIndex) {
            case 0: {
                delegate.invoke();
                Unit result = Unit.INSTANCE;
                return result;
            }
            case 1: {
                delegate.invoke();
                Unit result = Unit.INSTANCE;
                return result;
            }
            default: {
                delegate.invoke();
                Unit result = Unit.INSTANCE;
                return result;
            }
        }
    }
}
