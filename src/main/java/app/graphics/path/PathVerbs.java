/*
 * Caches PathVerb.values() once, because every values() call allocates a new array; index it by
 * ordinal.
 */
package app.graphics.path;

public abstract class PathVerbs {
    public static final PathVerb[] VERBS = PathVerb.values();
}
