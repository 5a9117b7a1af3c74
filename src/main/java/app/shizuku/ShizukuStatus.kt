package app.shizuku

/**
 * What the Shizuku card shows: whether the Shizuku server answers, whether this app holds its
 * permission, and the server's uid (0 root, 2000 adb) and version, -1 while unknown.
 */
data class ShizukuStatus(
    val isRunning: Boolean = false,
    val permissionGranted: Boolean = false,
    val uid: Int = -1,
    val version: Int = -1,
)
