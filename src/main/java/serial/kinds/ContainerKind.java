/*
 * Holds four shared container instances, each built with the same argument; they remain distinct
 * objects, so one field's instance is never the same object as another's.
 */
package serial.kinds;

public final class ContainerKind extends AbstractContainerKind {
    public static final ContainerKind listKind = new ContainerKind(15);
    public static final ContainerKind mapKind = new ContainerKind(15);
    public static final ContainerKind objectKind = new ContainerKind(15);
    public static final ContainerKind enumKind = new ContainerKind(15);

    /**
     * The constructor is public, so more instances can be made besides the four shared ones.
     */
    public ContainerKind(int i) {
        super(i);
    }
}
