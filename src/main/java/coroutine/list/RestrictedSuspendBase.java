/*
 * Abstract subclass that only forwards its constructor argument to the base.
 */
package coroutine.list;

public abstract class RestrictedSuspendBase extends SourceBase {
    public RestrictedSuspendBase(Object obj) {
        super(obj);
    }
}
