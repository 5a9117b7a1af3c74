package app.backup2

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * LAN device discovery using Android NSD (Network Service Discovery)
 */
class LanDeviceDiscovery(context: Context) {
    companion object

    /**
     * Shared with the listeners, which call discovery and resolve through it.
     */
    internal val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager

    /**
     * Internal so the package listeners can write it; outside callers read devices.
     */
    internal val _devices = MutableStateFlow<List<DiscoveredDevice>>(emptyList())
    val devices = _devices.asStateFlow() // Expose as read-only

    internal val _discovering = MutableStateFlow(false)

    @JvmField
    val advertising = MutableStateFlow(false)

    private var registrationListener: RegistrationCallback? = null
    internal var discoveryListener: ServiceDiscoveryListener? = null

    // Name of our own advertised service, skipped during discovery
    internal var localServiceName: String? = null

    // 用于存储活跃的解析器
    internal val resolvers = mutableMapOf<String, ServiceResolver>()

    /**
     * Advertises this device as a ProntoTransfer service on [port], with the device name and todo
     * count in the TXT record that ServiceResolver reads on the other side.
     */
    fun startAdvertising(port: Int, deviceName: String, todoCount: Int) {
        val info = NsdServiceInfo().apply {
            serviceName = "ProntoTransfer_$deviceName"
            serviceType = "_pronto._tcp."
            setPort(port)
            setAttribute("deviceName", deviceName)
            setAttribute("todoCount", todoCount.toString())
        }
        localServiceName = info.serviceName
        val listener = RegistrationCallback(this)
        registrationListener = listener
        nsdManager.registerService(info, NsdManager.PROTOCOL_DNS_SD, listener)
    }

    /**
     * Stopping advertising also stops discovery and empties the device list.
     */
    fun stopAdvertising() {
        registrationListener?.let {
            nsdManager.unregisterService(it)
        }
        registrationListener = null
        advertising.value = false
        stopDiscovery()
    }

    /**
     * Callable when discovery never started: a null listener skips the NSD call. Clears resolvers
     * and devices either way.
     */
    fun stopDiscovery() {
        discoveryListener?.let {
            nsdManager.stopServiceDiscovery(it)
        }
        discoveryListener = null
        resolvers.clear()
        _discovering.value = false
        _devices.value = emptyList()
    }
}
