/*
 * Thread-safe lazy value: getValue computes through initializer and publishes into e with the
 * compare-and-set updater valueUpdater, which finds the field by its name. e holds
 * ListItemKey.UNINITIALIZED until a value is published. isInitialized and toString only compare
 * against that marker and never start the computation. Racing threads may each run the
 * initializer, but only the first compare-and-set wins, and every caller then returns the winning
 * value.
 */
package app.common;

import app.functions.ActionCallback;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy
        implements Lazy, Serializable {

    public volatile ActionCallback initializer;
    // looked up by name through the updater below
    public volatile Object      e;

    @Override
    public Object getValue() {
        // Fast path: one volatile read returns an already published value without any
        // compare-and-set.
        Object v = this.e;
        if (v != ListItemKey.UNINITIALIZED) {
            return v;
        }
        ActionCallback i = this.initializer;
        if (i != null) {
            // Several threads can reach this call at once, so the initializer may run more than
            // once; a result is discarded if another thread publishes first.
            Object newVal = i.invoke();
            // publish the computed value unless another thread already did
            for (;;) {
                AtomicReferenceFieldUpdater u = SafeLazy.valueUpdater;
                Object current = u.get(this);
                // Another thread won the race, so its value is returned and newVal is dropped.
                if (current != ListItemKey.UNINITIALIZED) {
                    v = current;
                    break;
                }
                if (u.compareAndSet(this, ListItemKey.UNINITIALIZED, newVal)) {
                    // Cleared only after the value is stored, so the initializer and whatever it
                    // captures can be released; a later reader that sees null takes the else
                    // branch.
                    this.initializer = null;
                    v = newVal;
                    break;
                }
            }
        } else {
            // Within this class initializer becomes null only after a value has been stored in e,
            // so this reread returns that value.
            v = this.e;
        }
        return v;
    }

    @Override
    public boolean isInitialized() {
        return this.e != ListItemKey.UNINITIALIZED;
    }

    /**
     * Checks isInitialized first, so printing a value that is not yet computed never runs the
     * initializer.
     */
    @Override
    public String toString() {
        return this.isInitialized()
                ? String.valueOf(this.getValue())
                : "Lazy value not initialized yet.";
    }
    
    /**
     * newUpdater resolves the field named "e" when the class is initialized and requires a
     * volatile field of type Object, so renaming or retyping e makes loading this class fail.
     */
    public static final
    AtomicReferenceFieldUpdater<SafeLazy, Object>
        valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "e");

}
