/*
 * NullPointerException subtype with an optional message, so existing NullPointerException handlers
 * also catch it.
 */
package app.common;

public final class NullAccessException extends NullPointerException {
    public NullAccessException() {}
    public NullAccessException(String message) { super(message); }
}
