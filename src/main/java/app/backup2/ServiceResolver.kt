/*
 * Turns a resolved NSD service into a DiscoveredDevice, reading the TXT attributes that
 * startAdvertising writes, and inserts or updates it in the shared device list by service name.
 */
package app.backup2

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class ServiceResolver(
    private val manager: LanDeviceDiscovery
) : NsdManager.ResolveListener {
    override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        // Resolution failed
    }

    override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
        val info = serviceInfo ?: return

        val host = info.host?.hostAddress ?: ""
        val port = info.port
        val deviceName = info.attributes["deviceName"]?.decodeToString() ?: "Unknown"
        val todoCount = info.attributes["todoCount"]?.decodeToString()?.toIntOrNull() ?: 0

        val device = DiscoveredDevice(
            serviceName = info.serviceName,
            host = host,
            port = port,
            deviceName = deviceName,
            todoCount = todoCount
        )

        // Add or update device
        val currentDevices = manager._devices.value
        val existingIndex = currentDevices.indexOfFirst { it.serviceName == device.serviceName }

        // A service resolved again keeps its list position, while a new one is appended.
        manager._devices.value = if (existingIndex >= 0) {
            currentDevices.toMutableList().apply { set(existingIndex, device) }
        } else {
            currentDevices + device
        }
    }
}
