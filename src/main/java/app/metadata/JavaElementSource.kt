package app.metadata

/**
 * Source element that points to a java element.
 */
class JavaElementSource(val javaElement: x3.r) : r3.M_2 {
    /**
     * Shows the wrapper type with the wrapped element, to tell sources apart when printed.
     */
    override fun toString(): String = "${JavaElementSource::class.java.name}: $javaElement"
}
