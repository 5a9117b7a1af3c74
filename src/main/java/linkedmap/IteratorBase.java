/*
 * Abstract hook that hands an iterator the node being removed, so it can adjust its position.
 */
package linkedmap;

public abstract class IteratorBase {
    public abstract void onRemoved(Node removed);
}
