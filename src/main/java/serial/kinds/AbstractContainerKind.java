/*
 * Abstract base that only forwards its integer argument to the untyped decoder base.
 */
package serial.kinds;

import app.core.AbstractUntypedDecoder;

public abstract class AbstractContainerKind extends AbstractUntypedDecoder {
    public AbstractContainerKind(int i) {
        super(i);
    }
}
