/*
 * Abstract base that only forwards its integer argument to the untyped decoder base.
 */
package serial.kinds;

import app.core.AbstractUntypedDecoder;

public abstract class AbstractScalarKind extends AbstractUntypedDecoder {
    public AbstractScalarKind(int i) {
        super(i);
    }
}
