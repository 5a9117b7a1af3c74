/*
 * Pairs a loaded class with its metadata. Equality and hashing use only the class, so differing
 * metadata is ignored.
 */
package app.metadata

import J3.b_2

/**
 * A loaded class together with the metadata read from it.
 */
class JavaClassWithInfo(val clazz: Class<*>, val classInfo: b_2) {
    /**
     * Turns a binary name such as a.b.C into a/b/C.class.
     */
    fun classFilePath(): String {
        return "${clazz.name.replace('.', '/')}.class"
    }

    override fun equals(other: Any?): Boolean {
        return other is JavaClassWithInfo && clazz == other.clazz
    }

    override fun hashCode(): Int {
        return clazz.hashCode()
    }

    override fun toString(): String {
        return "${JavaClassWithInfo::class.java.name}: $clazz"
    }
}
