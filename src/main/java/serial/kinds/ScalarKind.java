/*
 * Two shared scalar instances, built with the same argument but kept as separate objects.
 */
package serial.kinds;

public final class ScalarKind extends AbstractScalarKind {
    public static final ScalarKind defaultInstance = new ScalarKind(15);
    public static final ScalarKind nullableInstance = new ScalarKind(15);

    public ScalarKind(int i) {
        super(i);
    }
}
