package app.ui

/** Text helpers of the device migration screen. */
object DeviceCountText {
    /** "发现 3 台设备": the count between its prefix and suffix. */
    fun formatDeviceCount(count: Int, prefix: String, suffix: String): String = prefix + count + suffix
}
