/*
 * Single shared instance of a final untyped decoder subclass, built with the same argument as the
 * other kinds.
 */
package serial.kinds;

import app.core.AbstractUntypedDecoder;

public final class ContextualKind extends AbstractUntypedDecoder {
    public static final ContextualKind contextualKind = new ContextualKind(15);

    public ContextualKind(int i) {
        super(i);
    }
}
