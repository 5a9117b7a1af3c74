/*
 * Publishes releases into a temporary folder served by ReleaseServer, each as a version folder
 * with notes.md and an APK, and points "update_server_url" at the server.
 * UpdateManager.checkForUpdate is expected to return one of three results. UpdateAvailable carries
 * the version, the notes as changelog, the download URL and the APK size. The same
 * DefaultInstance.instance object means nothing newer applies. UpdateError means the server is
 * unreachable.
 */
package app.update

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.ReleaseServer

/** The update check against the release-server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckTest {
    private val context = RuntimeEnvironment.getApplication() as Context
    private val folder = Files.createTempDirectory("releases").toFile()
    private val server = ReleaseServer(folder).start()

    private fun publish(version: String, notes: String) {
        val dir = File(folder, version).apply { mkdirs() }
        File(dir, "notes.md").writeText(notes)
        // 4 + 1000 = 1004 bytes, the fileSize the first test expects.
        File(dir, "pronto-$version.apk").writeBytes(byteArrayOf(0x50, 0x4b, 3, 4) + ByteArray(1000))
        // commit writes synchronously, so the server URL is stored before the check reads it.
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
            .putString("update_server_url", server.baseUrl).commit()
    }

    @After
    fun tearDown() {
        server.stop()
        folder.deleteRecursively()
    }

    @Test
    fun newerVersionIsFoundWithItsNotes() {
        publish("2.0.5", "current")
        publish("2.1.0", "- faster sync\n- new widget")
        val result = runBlocking { UpdateManager.checkForUpdate(context, includeBeta = false) }
        val info = (result as UpdateAvailable).updateInfo
        assertEquals("2.1.0", info.versionName)
        assertEquals("- faster sync\n- new widget", info.changelog)
        assertEquals("${server.baseUrl}/download/2.1.0/pronto-2.1.0.apk", info.downloadUrl)
        assertEquals(1004L, info.fileSize)
    }

    @Test
    fun sameVersionIsNoUpdateAndPreReleaseOnlyWithBeta() {
        publish("2.0.5", "current")
        publish("2.2.0-beta1", "beta")
        // An empty "prerelease" file marks this version as a pre-release.
        File(folder, "2.2.0-beta1/prerelease").createNewFile()
        // Without beta, only 2.0.5 and the pre-release exist, and the result must be the very same
        // DefaultInstance object, since assertSame compares identity.
        assertSame(DefaultInstance.instance, runBlocking { UpdateManager.checkForUpdate(context, false) })
        val beta = runBlocking { UpdateManager.checkForUpdate(context, true) } as UpdateAvailable
        assertTrue(beta.updateInfo.isPreRelease)
    }

    @Test
    fun stoppedServerIsAnError() {
        publish("2.1.0", "notes")
        // Stopping the server before the check makes the request fail. tearDown calls stop again
        // afterwards.
        server.stop()
        val result = runBlocking { UpdateManager.checkForUpdate(context, false) }
        assertTrue(result is UpdateError)
    }
}
