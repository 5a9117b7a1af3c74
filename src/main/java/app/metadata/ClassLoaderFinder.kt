package app.metadata

/**
 * Loads the class for a class id through [classLoader] and wraps it together with its metadata.
 */
class ClassLoaderFinder(val classLoader: ClassLoader) {

    fun findKotlinClass(classId: P3.b_2, metadataVersion: M3.f_2): C.d_2? {
        // Nested class names are joined with '$', the JVM binary-name separator, so Outer.Inner
        // becomes Outer$Inner.
        val classInternalName = classId.b.a.a.replace(
            '.', '$'
        )
        val fqName = classId.a
        val fileName = if (!fqName.a.c()) "$fqName.$classInternalName" else classInternalName

        val klass = m4.a_2.m(classLoader, fileName) ?: return null
        val kotlinClass = m4.f_2.b(klass) ?: return null
        return C.d_2(kotlinClass, 3)
    }
}
