package app.backup

import android.content.Context
import android.net.nsd.NsdServiceInfo
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import app.backup2.LanDeviceDiscovery
import app.backup2.ServiceResolver
import java.net.InetAddress
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A sender and a receiver on loopback move a backup from one database to another. NSD is the
 * host's: the resolved service is handed to the code's resolver as NsdManager would.
 */
@RunWith(RobolectricTestRunner::class)
class LanTransferTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        TransferViewModel.globalState.value = BackupUiState()
    }

    @Test
    fun senderToReceiverOnLoopback() {
        val source = newRepository(context)
        fillSample(context, source)
        val sender = TransferViewModel(context, source)
        sender.startSenderClient()
        awaitMain { TransferViewModel.session?.serverSocket != null }
        val port = TransferViewModel.session!!.serverSocket!!.localPort

        // What NsdManager hands to the resolver once the advertised service is found.
        val discovery = LanDeviceDiscovery(context)
        val info = NsdServiceInfo().apply {
            serviceName = "ProntoTransfer_sender"
            serviceType = "_pronto._tcp."
            host = InetAddress.getLoopbackAddress()
            setPort(port)
            setAttribute("deviceName", "sender")
            setAttribute("todoCount", "2")
        }
        ServiceResolver(discovery).onServiceResolved(info)
        val device = discovery.devices.value.single()
        assertEquals(2, device.todoCount)

        val target = newRepository(context)
        val receiver = TransferViewModel(context, target)
        TransferViewModel.currentJob = receiver.viewModelScope.launch(block = ConnectAndReceive(receiver, device, null))
        awaitMain { receiver.uiState.value.showImportDialog }
        assertEquals(2, receiver.uiState.value.pendingImportStats!!.todoCount)
        receiver.confirmPendingImport()
        awaitMain { receiver.uiState.value.resultMessage?.startsWith("导入成功") == true }
        runBlocking { assertEquals(setOf("todo-a", "todo-b"), target.todoDao.getAllTodos().map { it.id }.toSet()) }
    }
}
