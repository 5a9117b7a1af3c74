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
import kotlinx.coroutines.launch
import org.junit.After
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

    // Job 29: a device found on the LAN is listed; tapping it pulls its data, which goes to the import selection.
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
}
