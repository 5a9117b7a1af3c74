/*
 * Version number made of integer parts: the first three become major, minor and patch, and any
 * further parts are kept as extraVersions. Missing parts read as -1. The comparison, equality and
 * hashing methods use these fields.
 */
package metadata

abstract class BinaryVersion(vararg numbers: Int) {
    private val numbers: IntArray = numbers

    val major: Int = numbers.getOrElse(0) { -1 }
    val minor: Int = numbers.getOrElse(1) { -1 }
    val patch: Int = numbers.getOrElse(2) { -1 }

    protected val extraVersions: List<Int> =
        if (numbers.size > 3) {
            require(numbers.size <= 1024) {
                "BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}."
            }
            numbers.drop(3)
        } else {
            emptyList()
        }

    /**
     * Compares field by field. Example: a version built from (1, 9) has patch -1, so isAtLeast(1,
     * 9, 0) is false.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) {
            return true
        } else if (this.major < major) {
            return false
        }

        // By this point, this.major == major.

        if (this.minor > minor) {
            return true
        } else if (this.minor < minor) {
            return false
        }

        // By this point, this.minor == minor.

        return this.patch >= patch
    }

    /**
     * The runtime classes must also match. Subclass fields such as isStrictSemantics are not
     * compared.
     */
    override fun equals(other: Any?): Boolean =
        other != null &&
                this::class.java == other::class.java &&
                (other as BinaryVersion).let {
                    major == other.major && minor == other.minor && patch == other.patch &&
                            extraVersions == other.extraVersions
                }

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraVersions.hashCode()
        return result
    }

    /**
     * Stops at the first -1, so (1, 9) prints 1.9 and an empty array prints unknown.
     */
    override fun toString(): String =
        numbers.takeWhile { it != -1 }.joinToString(".").ifEmpty { "unknown" }
}
