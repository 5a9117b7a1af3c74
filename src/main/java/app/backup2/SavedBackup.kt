/*
 * Describes one stored backup: its id, time, item counts and file path.
 */
package app.backup2

data class SavedBackup(
    val id: String,
    val timestamp: Long,
    val todoCount: Int,
    val groupCount: Int,
    val filePath: String
)
