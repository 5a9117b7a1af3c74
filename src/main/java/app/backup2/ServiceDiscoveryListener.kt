/*
 * Handles NSD discovery callbacks for LanDeviceDiscovery. Each found service whose name starts
 * with ProntoTransfer, other than this device's own advertised one, gets a ServiceResolver that
 * adds it to the device list once resolved. A lost service is removed from that list by service
 * name. Both a failed start and a stop clear the discovering flag.
 */
package app.backup2

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class ServiceDiscoveryListener(
    private val manager: LanDeviceDiscovery
) : NsdManager.DiscoveryListener {

    override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
        manager._discovering.value = false
    }

    override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
        // Stop discovery failed
    }

    override fun onDiscoveryStarted(serviceType: String) {
        // Discovery started
    }

    override fun onDiscoveryStopped(serviceType: String) {
        manager._discovering.value = false
    }

    override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
        val info = serviceInfo ?: return

        // Only resolve services whose name has our prefix
        if (info.serviceName.startsWith("ProntoTransfer")) {
            // Filter out our own service
            if (info.serviceName != manager.localServiceName) {
                val resolveListener = ServiceResolver(manager)
                // The map is keyed by service name, so finding the same service again replaces its
                // earlier resolver.
                manager.resolvers[info.serviceName] = resolveListener
                manager.nsdManager.resolveService(info, resolveListener)
            }
        }
    }

    override fun onServiceLost(serviceInfo: NsdServiceInfo?) {
        val info = serviceInfo ?: return

        // Remove device from list
        val currentDevices = manager._devices.value
        manager._devices.value = currentDevices.filterNot {
            it.serviceName == info.serviceName
        }
    }
}
