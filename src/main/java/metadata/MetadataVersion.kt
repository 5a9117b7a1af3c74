/*
 * Metadata version that uses isCompatible to decide whether it can be read, given the version
 * implied by a language version. The limit is LATEST_STABLE for strict versions and NEXT_MINOR
 * otherwise, and it is raised to the argument when the argument is newer.
 */
package metadata

class MetadataVersion(versionArray: IntArray, val isStrictSemantics: Boolean) :
    BinaryVersion(*versionArray) {

    /**
     * Returns true if this version is not newer (by major and minor) than the newer of
     * [metadataVersionFromLanguageVersion] and the built-in limit; versions 1.0 and 0.x always return false.
     */
    fun isCompatible(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        val target = if (this.isStrictSemantics) {
            val runtimeTo = LATEST_STABLE
            // runtimeTo is chosen only when it is strictly newer, comparing major and then minor;
            // on a tie the argument wins, which has the same numbers.
            if (runtimeTo.major > metadataVersionFromLanguageVersion.major || (runtimeTo.major >= metadataVersionFromLanguageVersion.major && runtimeTo.minor > metadataVersionFromLanguageVersion.minor)) runtimeTo else metadataVersionFromLanguageVersion
        } else {
            val runtimeTo = NEXT_MINOR
            if (runtimeTo.major > metadataVersionFromLanguageVersion.major || (runtimeTo.major >= metadataVersionFromLanguageVersion.major && runtimeTo.minor > metadataVersionFromLanguageVersion.minor)) runtimeTo else metadataVersionFromLanguageVersion
        }

        // Only major and minor are compared.
        val fromMinor = this.minor
        val fromMajor = this.major
        val isGoingToFail = (fromMajor == 1 && fromMinor == 0) || (fromMajor == 0)
        if (isGoingToFail) return false

        // Example with the companion values: a non-strict 2.2 checked against 1.8 gets target 2.2
        // and passes, while a strict 2.2 gets target 2.1 and fails.
        return fromMajor <= target.major && (fromMajor < target.major || fromMinor <= target.minor)
    }

    companion object {
        val LATEST_STABLE: MetadataVersion = MetadataVersion(intArrayOf(2, 1, 0), false)
        /**
         * Must be declared after LATEST_STABLE, which it reads. From 2.1.0 it yields 2.2.0, and
         * only 1.9 jumps to 2.0.0.
         */
        val NEXT_MINOR: MetadataVersion =
            if (LATEST_STABLE.major == 1 && LATEST_STABLE.minor == 9) MetadataVersion(
                intArrayOf(2, 0, 0),
                false
            ) else MetadataVersion(intArrayOf(LATEST_STABLE.major, LATEST_STABLE.minor + 1, 0), false)
    }
}
