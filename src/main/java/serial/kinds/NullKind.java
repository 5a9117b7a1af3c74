/*
 * Single shared instance of a final untyped decoder subclass, built like the other kinds.
 */
package serial.kinds;

import app.core.AbstractUntypedDecoder;

public final class NullKind extends AbstractUntypedDecoder {
    public static final NullKind nullKind = new NullKind(15);

    public NullKind(int i) {
        super(i);
    }
}
