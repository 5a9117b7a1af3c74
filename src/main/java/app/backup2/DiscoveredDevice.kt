package app.backup2

/**
 * Discovered device information
 */
data class DiscoveredDevice(
    val serviceName: String,    // mDNS service name
    val host: String,           // IP address
    val port: Int,              // TCP port
    val deviceName: String,     // Device name from TXT record
    val todoCount: Int          // Number of todos
)
