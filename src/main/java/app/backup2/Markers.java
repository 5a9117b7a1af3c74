/*
 * Declares an empty final class with no fields or methods.
 */
package app.backup2;

public final class Markers {
}
