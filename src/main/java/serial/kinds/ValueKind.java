/*
 * Nine shared instances, one for each field, all built with the same argument; they are separate
 * objects, so which field holds an instance is what sets it apart.
 */
package serial.kinds;

public final class ValueKind extends AbstractValueKind {
    public static final ValueKind booleanKind = new ValueKind(15);
    public static final ValueKind byteKind = new ValueKind(15);
    public static final ValueKind charKind = new ValueKind(15);
    public static final ValueKind doubleKind = new ValueKind(15);
    public static final ValueKind floatKind = new ValueKind(15);
    public static final ValueKind intKind = new ValueKind(15);
    public static final ValueKind longKind = new ValueKind(15);
    public static final ValueKind shortKind = new ValueKind(15);
    public static final ValueKind stringKind = new ValueKind(15);

    /**
     * The constructor is public, so further instances can be created alongside these nine shared
     * ones.
     */
    public ValueKind(int i) {
        super(i);
    }
}
