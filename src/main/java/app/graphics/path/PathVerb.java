/*
 * Seven path verbs; their declaration order fixes each ordinal and the order of values().
 */
package app.graphics.path;

public enum PathVerb {
    Move, Line, Quadratic, Conic, Cubic, Close, Done
}
