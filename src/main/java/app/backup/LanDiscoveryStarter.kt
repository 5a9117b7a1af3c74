/*
 * Starts LAN discovery of peer devices over NSD and streams the devices it finds into the shared
 * globalState. It creates a LanDeviceDiscovery, stores it in the companion's nsdRegistration,
 * empties its device list, attaches a ServiceDiscoveryListener and starts discovery for a fixed
 * DNS-SD service type.
 */
package app.backup

import android.net.nsd.NsdManager
import app.backup.TransferViewModel.Companion.globalState
import app.backup.TransferViewModel.Companion.nsdRegistration
import app.backup2.LanDeviceDiscovery
import app.backup2.ServiceDiscoveryListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class LanDiscoveryStarter(private val owner: TransferViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val prev = globalState.value
            if (globalState.compareAndSet(prev, prev.copy(isDiscovering = true))) break
        }
        val reg = LanDeviceDiscovery(owner.context)
        nsdRegistration = reg
        reg._devices.value = emptyList()
        reg._discovering.value = true
        val listener = ServiceDiscoveryListener(reg)
        reg.discoveryListener = listener
        reg.nsdManager.discoverServices("_pronto._tcp.", NsdManager.PROTOCOL_DNS_SD, listener)
        while (true) {
            val prev = globalState.value
            if (globalState.compareAndSet(prev, prev.copy(isDiscovering = true))) break
        }
        // collect does not return while the flow is active, so this coroutine keeps copying each
        // device list into globalState until its scope is cancelled.
        nsdRegistration!!.devices.collect { devices -> globalState.value = globalState.value.copy(discoveredDevices = devices) }
    }
}
