package app.backup2

/**
 * Result of checking a backup's manifest against this build: readable as is, readable after
 * migration, or refused with a message for the user.
 */
sealed class BackupIssue {
    class UnsupportedFormat(val message: String) : BackupIssue()

    class MigrationRequired : BackupIssue()

    object None : BackupIssue()
}

/** The compatibility verdict passed along with a backup that is applied. */
typealias BackupValidation = BackupIssue
