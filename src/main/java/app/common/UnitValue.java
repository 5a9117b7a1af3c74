/*
 * Shared Unit-like value whose toString prints "kotlin.Unit"; the update actions in app.update
 * return it as their result.
 */
package app.common;

public final class UnitValue {
    public static final UnitValue instance = new UnitValue();
    public final String toString() {
        return "kotlin.Unit";
    }
}
