/*
 * Compares version strings with the built-in "2.0.5" and manages update APKs saved as
 * pronto-update-<version>.apk in the app's external downloads folder. Listing and lookup run each
 * file through isValidApk and delete those that fail, while the size sum counts every prefixed
 * file as it is.
 */
package versioning

import android.content.Context
import java.io.File
import java.io.FileInputStream

/**
 * Version and downloaded-update helpers.
 */
object VersionUtils {
    /**
     * Compares [version1] with the built-in version "2.0.5"; a version without a "-" suffix
     * ranks above the same version with one.
     */
    @JvmStatic
    fun compareVersions(version1: String): Int {
        val parts = version1.split(".")
        val currentParts = "2.0.5".split(".")
        val max = Math.max(parts.size, currentParts.size)
        for (i in 0 until max) {
            val part = parts.getOrNull(i)
            val number = if (part != null) parseVersionPart(part) else 0
            val currentPart = currentParts.getOrNull(i)
            val currentNumber = if (currentPart != null) parseVersionPart(currentPart) else 0
            if (number != currentNumber) {
                return number.compareTo(currentNumber)
            }
        }
        // Only equal numbers reach here. The suffix starts at the first dash anywhere, so
        // "2.0.5-beta" has suffix "beta" and returns -1, while "2.0.5" and "2.0.5-" (empty suffix)
        // return 0.
        val dash = version1.indexOf('-')
        val suffix = if (dash >= 0) version1.substring(dash + 1) else null
        val currentDash = "2.0.5".indexOf('-')
        val currentSuffix = if (currentDash >= 0) "2.0.5".substring(currentDash + 1) else null
        if (!suffix.isNullOrEmpty() || currentSuffix.isNullOrEmpty()) {
            if (!suffix.isNullOrEmpty() && currentSuffix.isNullOrEmpty()) {
                return -1
            }
            return 0
        }
        return 1
    }

    /**
     * Drops everything from the first dash and reads the rest as an integer, so "5-rc" gives 5 and
     * a non-numeric part such as "x" counts as 0.
     */
    @JvmStatic
    fun parseVersionPart(part: String): Int {
        var number = part
        val dash = number.indexOf('-')
        if (dash >= 0) {
            number = number.substring(0, dash)
        }
        return number.toIntOrNull() ?: 0
    }

    /** Lists valid downloaded update APKs with their version names; corrupted ones are deleted. */
    @JvmStatic
    fun listDownloadedUpdates(context: Context): List<Pair<File, String>> {
        val dir = context.getExternalFilesDir("downloads")
        if (dir != null && dir.exists()) {
            val files = dir.listFiles()
            if (files != null) {
                val apks = files.filter {
                    it.name.startsWith("pronto-update-") && it.name.endsWith(".apk") && it.length() > 0L
                }
                // The filter already guarantees the name pattern, so version is never null and
                // isValidApk alone decides: a bad signature deletes the file. Zero-length files
                // were filtered out, so they stay on disk but are not listed.
                return apks.mapNotNull { file ->
                    val name = file.name
                    val version = if (name.startsWith("pronto-update-") && name.endsWith(".apk")) {
                        name.removePrefix("pronto-update-").removeSuffix(".apk")
                    } else {
                        null
                    }
                    var update: Pair<File, String>? = null
                    if (version != null && isValidApk(file)) {
                        update = Pair(file, version)
                    } else if (!isValidApk(file)) {
                        file.delete()
                    }
                    update
                }
            }
        }
        return emptyList()
    }

    @JvmStatic
    fun getUpdateApkFile(context: Context, versionName: String): File? {
        val dir = context.getExternalFilesDir("downloads")
        if (dir != null && dir.exists()) {
            val file = File(dir, "pronto-update-$versionName.apk")
            if (file.exists() && file.length() > 0L && isValidApk(file)) {
                return file
            }
            // A file that exists but is empty or lacks the signature is deleted, and the method
            // still returns null.
            if (file.exists()) {
                file.delete()
            }
        }
        return null
    }

    @JvmStatic
    fun getDownloadedUpdatesSize(context: Context): Long {
        val dir = context.getExternalFilesDir("downloads")
        var total = 0L
        if (dir != null && dir.exists()) {
            val files = dir.listFiles()
            if (files != null) {
                // Counts every file with the prefix, whatever its extension or validity, so the
                // sum can include files that listDownloadedUpdates would skip or delete.
                val updates = files.filter { it.name.startsWith("pronto-update-") }
                for (file in updates) {
                    total += file.length()
                }
            }
        }
        return total
    }

    /** Checks that [file] is non-empty and starts with the ZIP signature. */
    @JvmStatic
    fun isValidApk(file: File): Boolean {
        return try {
            if (!file.exists() || file.length() == 0L) {
                return false
            }
            // A file shorter than four bytes leaves the rest of the buffer zero and fails the
            // match, and any read error also gives false.
            val header = ByteArray(4)
            FileInputStream(file).use { it.read(header) }
            String(header) == "PK\u0003\u0004"
        } catch (e: Exception) {
            false
        }
    }
}
