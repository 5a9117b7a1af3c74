package serial.kinds;

import app.core.AbstractUntypedDecoder;

/**
 * Abstract base that only forwards its integer argument to the untyped decoder base.
 */
public abstract class AbstractValueKind extends AbstractUntypedDecoder {
    public AbstractValueKind(int i) {
        super(i);
    }
}
