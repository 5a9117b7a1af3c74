package app.backup2

/** How a restored backup meets the data already stored: merged in, or replacing it. */
enum class RestoreMode {
    MERGE,
    REPLACE
}
