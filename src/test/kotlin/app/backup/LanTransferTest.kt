package app.backup

import android.content.Context
import android.net.nsd.NsdServiceInfo
import androidx.lifecycle.viewModelScope
import app.backup2.DiscoveredDevice
import app.backup2.ServiceResolver
import java.net.InetAddress
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A sender and a receiver on loopback move a backup from one database to another. NSD is the
 * host's: the service the sender advertised is handed to the receiver's resolver as NsdManager
 * would hand it over.
 */
@RunWith(RobolectricTestRunner::class)
class LanTransferTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        TransferViewModel.globalState.value = BackupUiState()
    }

    @After
    fun stop() {
        TransferViewModel.stopAll()
    }

    @Test
    fun senderToReceiverOnLoopback() {
        val target = newRepository(context)
        val receiver = TransferViewModel(context, target)
        receiver.startScanning()
        awaitMain { receiver.uiState.value.isDiscovering && TransferViewModel.nsdRegistration != null }
        val scanner = TransferViewModel.nsdRegistration!!
        // While scanning runs, StartTaskAction refuses to start another transfer.
        assertTrue(BackupLock.isOperationLocked())

        // The other phone: it listens on a free port and advertises it.
        val source = newRepository(context)
        fillSample(context, source)
        val sender = TransferViewModel(context, source)
        sender.viewModelScope.launch(block = StartTransferJob(sender, null))
        awaitMain { TransferViewModel.session?.serverSocket != null }
        val advertised = TransferViewModel.nsdRegistration!!.localServiceName!!

        val info = NsdServiceInfo().apply {
            serviceName = advertised
            serviceType = "_pronto._tcp."
            host = InetAddress.getLoopbackAddress()
            port = TransferViewModel.session!!.serverSocket!!.localPort
            setAttribute("deviceName", "sender")
            setAttribute("todoCount", "2")
        }
        ServiceResolver(scanner).onServiceResolved(info)
        awaitMain { receiver.uiState.value.discoveredDevices.isNotEmpty() }
        val device = receiver.uiState.value.discoveredDevices.single() as DiscoveredDevice
        assertEquals(2, device.todoCount)

        // As the device row's click does (TodoActionHandler kind 5).
        TransferViewModel.currentJob?.cancel(null)
        TransferViewModel.currentJob = receiver.viewModelScope.launch(block = ConnectAndReceive(receiver, device, null))
        awaitMain { receiver.uiState.value.showImportDialog }
        assertEquals(2, receiver.uiState.value.pendingImportStats!!.todoCount)
        receiver.confirmPendingImport()
        awaitMain { receiver.uiState.value.resultMessage?.startsWith("导入成功") == true }
        runBlocking { assertEquals(setOf("todo-a", "todo-b"), target.todoDao.getAllTodos().map { it.id }.toSet()) }
    }
}
