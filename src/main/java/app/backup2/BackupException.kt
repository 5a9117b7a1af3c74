package app.backup2

/** A backup could not be read or written (no stream, or an entry is missing). */
class BackupException(message: String? = null) : Exception(message)

/** A backup was read but cannot be imported by this build; the message tells the user why. */
class BackupParseException(message: String?) : Exception(message)
