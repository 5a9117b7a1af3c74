package app.ui.screens

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.backup.BackupUiState
import app.backup.StartTransferJob
import app.backup.TransferViewModel
import app.backup.fillSample
import app.backup.newRepository
import app.backup2.DiscoveredDevice
import com.mt.pronto.ProntoApp
import java.io.File
import app.backup2.BackupArchive
import app.backup2.BackupServer
import app.backup2.ReceiveFileContinuation
import app.backup2.MergeStrategy
import app.backup2.connectSocketJob
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3000dp")
class DeviceMigrationScreenTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp

    @After
    fun stop() = TransferViewModel.stopAll()

    // The waiting spinners animate without end; with animations off (as the system setting
    // allows) frames stop once the screen is drawn.
    @org.junit.Before
    fun noAnimations() {
        android.provider.Settings.Global.putFloat(app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    // The page's 说明 shows the four migration steps.
    @Test
    fun showsTheFourMigrationSteps() {
        ScreenDriver { DeviceMigrationScreen({}, {}) }.use { screen ->
            screen.await("说明")
            listOf("1. 确保两台设备连接到同一 WiFi", "2. 发送方点击", "3. 接收方点击", "4. 接收方在列表中选择").forEach { screen.await(it) }
        }
    }

    // 扫描设备 while a receive runs: the scan does not start and asks to stop the current transfer.
    @Test
    fun scanWhileReceivingAsksToStopFirst() {
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.NEARBY_WIFI_DEVICES)
        java.net.ServerSocket(0).use { silent ->
            ScreenDriver { DeviceMigrationScreen({}, {}) }.use { screen ->
                TransferViewModel.globalState.value = BackupUiState(discoveredDevices = listOf(DiscoveredDevice("ProntoTransfer", "127.0.0.1", silent.localPort, "Other phone", 2)))
                screen.await("Other phone")
                screen.click("Other phone")
                screen.click("扫描设备")
                screen.awaitValue { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.takeIf { it == "请先停止当前操作" } }
                assertTrue(!TransferViewModel.globalState.value.isDiscovering)
            }
        }
    }

    // A device found on the LAN is listed; tapping it pulls its data, which goes to the import selection.
    @Test
    fun discoveredSenderIsReceivedFrom() {
        // The other phone listens on a free port (as after 发送到其他设备).
        val source = newRepository(app)
        fillSample(app, source)
        val sender = TransferViewModel(app, source)
        sender.viewModelScope.launch(block = StartTransferJob(sender, null))
        var received: Uri? = null
        ScreenDriver { DeviceMigrationScreen({}, { received = it }) }.use { screen ->
            val port = screen.awaitValue { TransferViewModel.session?.serverSocket?.localPort }
            // What the scan's resolver reports for it.
            TransferViewModel.globalState.value = BackupUiState(discoveredDevices = listOf(DiscoveredDevice("ProntoTransfer", "127.0.0.1", port, "Other phone", 2)))
            screen.await("Other phone")
            screen.click("Other phone")
            // The received .pronto goes to the import selection page.
            val uri = screen.awaitValue { received }
            assertTrue(File(uri.path!!).length() > 0)
        }
    }

    // Send side: 发送到其他设备 offers this phone's data; a peer on loopback pulls and imports it.
    @Test
    fun sendsToPeerOnLoopback() {
        fillSample(app, app.todoRepository)
        var closed = false
        ScreenDriver { DeviceMigrationScreen({ closed = true }, {}) }.use { screen ->
            screen.click("发送到其他设备")
            screen.await("正在等待连接")
            val port = screen.awaitValue { TransferViewModel.session?.serverSocket?.localPort }
            // The other phone, as its ConnectAndReceive does.
            val target = newRepository(app)
            var imported: Int? = null
            thread {
                runBlocking {
                    val peer = BackupServer(app, target)
                    check(peer.connectSocketJob("127.0.0.1", port))
                    @Suppress("UNCHECKED_CAST")
                    val receive = ReceiveFileContinuation(peer, null) as suspend CoroutineScope.() -> Any?
                    val file = (withContext(Dispatchers.IO, receive) as Result<File>).getOrThrow()
                    peer.closeSockets()
                    imported = BackupArchive.importFromUri(app, target, Uri.fromFile(file), MergeStrategy.INSTANCE).getOrThrow().todoCount
                }
            }
            assertEquals(2, screen.awaitValue { imported })
            runBlocking { assertEquals(setOf("todo-a", "todo-b"), target.todoDao.getAllTodos().map { it.id }.toSet()) }
            // 发送完成 closes the screen.
            screen.awaitValue { closed.takeIf { it } }
        }
    }

    // 取消 while waiting for a receiver stops the sender: its port closes and the send row is back.
    @Test
    fun cancelWhileWaitingStopsSending() {
        ScreenDriver { DeviceMigrationScreen({}, {}) }.use { screen ->
            screen.click("发送到其他设备")
            screen.await("正在等待连接")
            val socket = screen.awaitValue { TransferViewModel.session?.serverSocket }
            screen.click("取消")
            screen.await("发送到其他设备")
            assertTrue(socket.isClosed)
            assertTrue(!TransferViewModel.globalState.value.isSending)
        }
    }
}
