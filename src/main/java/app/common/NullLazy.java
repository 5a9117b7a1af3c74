/*
 * Lazy that counts as computed from the start: its value is always null, isInitialized is always
 * true and it prints as "null".
 */
package app.common;

import java.io.Serializable;

public final class NullLazy
    implements Lazy, Serializable {


    @Override
    public Object getValue() {
        return null;
    }

    public boolean isInitialized() {
        return true;
    }

    @Override
    public String toString() {
        return "null";
    }

}
