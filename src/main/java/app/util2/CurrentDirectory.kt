package app.util2

import java.io.File
import java.io.FileNotFoundException

/**
 * Canonical path of the current working directory.
 */
val currentDirectory: String = File(".").let { file ->
    if (!file.exists()) {
        // Initialization fails rather than yield a path for a directory that does not exist.
        throw FileNotFoundException(file.absolutePath)
    }
    file.canonicalFile.toString()
}
