/*
 * Holds a JVM method's owning class, name, parameter and return descriptors, with equality and
 * hashing over those four parts.
 */
package jvm.descriptor

import names.JvmMethodName

internal class NameAndSignature(
    internal val classInternalName: String,
    internal val name: JvmMethodName,
    internal val parameters: String,
    internal val returnType: String,
) {
    /**
     * Computed once at construction from the name's string form, and not used by equals or
     * hashCode.
     */
    internal val qualifiedDescriptor =
        "$classInternalName.$name($parameters)$returnType"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameAndSignature) return false

        if (classInternalName != other.classInternalName) return false
        if (name != other.name) return false
        if (parameters != other.parameters) return false
        if (returnType != other.returnType) return false

        return true
    }

    /**
     * Combines the same four fields as equals in the same order, so equal instances share a hash.
     */
    override fun hashCode(): Int {
        var result = classInternalName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + returnType.hashCode()
        return result
    }

    override fun toString(): String = "NameAndSignature(classInternalName=$classInternalName, name=$name, parameters=$parameters, returnType=$returnType)"
}
