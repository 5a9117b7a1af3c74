package app.core

/** A callback taking one value and returning one (Unit where it only acts): the backdrop drawers' form. */
interface ValueCallback : (Any?) -> Any
