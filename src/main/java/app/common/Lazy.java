/*
 * Read side of a lazily computed value: get it, or ask whether it has been computed yet.
 */
package app.common;

public interface Lazy {
    Object getValue();
    boolean isInitialized();
}
