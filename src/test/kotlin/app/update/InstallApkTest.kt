/*
 * Writes a small file as the downloaded APK and invokes ContextStateAction with a state holding
 * that File. It then reads the next started activity from the application shadow. That intent must
 * be ACTION_VIEW with the package-archive MIME type, carry a content Uri under the app's
 * FileProvider authority, and grant read permission.
 */
package app.update

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Install: the dialog's install action hands the downloaded APK to the system installer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallApkTest {
    @Test
    fun installActionStartsTheInstallerWithAContentUri() {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.getExternalFilesDir("downloads"), "pronto-update-2.1.0.apk")
        // Creates the downloads directory before writing the file into it.
        apk.parentFile!!.mkdirs()
        apk.writeBytes(byteArrayOf(0x50, 0x4b, 3, 4))

        ContextStateAction(app, mutableStateOf<Any?>(apk), 0).invoke()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("content", intent.data!!.scheme)
        assertEquals("com.mt.pronto.fileprovider", intent.data!!.authority)
        // A bitwise test, so other flags on the intent do not matter.
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
