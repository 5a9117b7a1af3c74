package app.ui.screens

import android.content.Context
import android.content.Intent
import app.reminder.acceptAgreement
import com.mt.pronto.MainActivity
import com.mt.pronto.ProntoApp
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ReleaseServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h3000dp")
class AboutScreenTest {
    private val app = RuntimeEnvironment.getApplication() as ProntoApp
    private val folder = Files.createTempDirectory("releases").toFile()
    private val server = ReleaseServer(folder).start()

    @After
    fun tearDown() {
        server.stop()
        folder.deleteRecursively()
    }

    // About shows the version, finds a newer release through 检查更新, and opens the changelog.
    @Test
    fun checkUpdateFindsNewerReleaseAndChangelogOpens() {
        File(folder, "2.1.0").mkdirs()
        File(folder, "2.1.0/notes.md").writeText("- faster sync")
        File(folder, "2.1.0/pronto-2.1.0.apk").writeBytes(byteArrayOf(0x50, 0x4b, 3, 4) + ByteArray(100))
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putString("update_server_url", server.baseUrl).commit()
        var changelogOpened = false
        ScreenDriver { AboutScreen({}, { changelogOpened = true }, {}, {}) }.use { screen ->
            screen.await("版本：v2.0.5")
            screen.click("检查更新")
            screen.await("2.1.0 is now available")
            assertTrue(app.hasAvailableUpdate.value)
            screen.click("更新日志")
            assertTrue(changelogOpened)
        }
    }

    private fun publish(version: String) {
        File(folder, version).mkdirs()
        File(folder, "$version/pronto-$version.apk").writeBytes(byteArrayOf(0x50, 0x4b, 3, 4) + ByteArray(100))
    }

    private fun serverUrl(url: String) =
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putString("update_server_url", url).commit()

    // From the start, 检查更新 asks the server on every tap: an error with the server stopped,
    // 已是最新版本 for the same version, the dialog for a newer one.
    @Test
    fun checkUpdateAsksTheServerOnEveryTap() {
        acceptAgreement(app)
        val stopped = ReleaseServer(folder).start()
        serverUrl(stopped.baseUrl)
        stopped.stop()
        ScreenDriver({ Robolectric.buildActivity(MainActivity::class.java).setup() }, null).use { screen ->
            for (row in listOf("更多", "设置", "关于", "检查更新")) screen.click(row)
            screen.await("检查更新失败")
            serverUrl(server.baseUrl)
            publish("2.0.5")
            screen.click("检查更新")
            screen.await("已是最新版本")
            publish("2.1.0")
            screen.click("检查更新")
            screen.await("2.1.0 is now available")
        }
    }

    // At the start, a newer release found by the automatic check opens the home screen's update dialog.
    @Test
    fun homeShowsTheReleaseFoundAtStart() {
        acceptAgreement(app)
        publish("2.1.0")
        serverUrl(server.baseUrl)
        ScreenDriver({ Robolectric.buildActivity(MainActivity::class.java).setup() }, null).use { it.await("2.1.0 is now available") }
    }

    // The acknowledgements' library names open their project pages.
    @Test
    fun acknowledgedLibraryOpensItsPage() {
        ScreenDriver { AboutScreen({}, {}, {}, {}) }.use { screen ->
            screen.click("致谢")
            screen.click("Ktor")
            assertEquals("https://github.com/ktorio/ktor", shadowOf(app).nextStartedActivity.dataString)
        }
    }

    // Revoking the consent makes the agreement needed again.
    @Test
    fun revokeConsentMakesTheAgreementNeeded() {
        app.getSharedPreferences("agreement_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_agreed", true).putString("user_agreement_version", "2026-03-23")
            .putString("privacy_policy_version", "2026-03-23").commit()
        assertFalse(app.settingsStore.needsAgreement())
        ScreenDriver { AboutScreen({}, {}, {}, {}) }.use { screen ->
            screen.click("撤回同意")
            screen.click("确定撤回")
        }
        assertTrue(app.settingsStore.needsAgreement())
    }

    // The changelog lists every release; a closed one opens on a tap and shows its entries.
    @Test
    fun changelogOpensAVersion() {
        ScreenDriver { ChangelogScreen {} }.use { screen ->
            screen.await("支持使用Client分析后导入大狗记")
            assertFalse(screen.texts().contains("全选模式支持批量归档"))
            screen.click("v2.0.4")
            screen.await("全选模式支持批量归档")
            assertEquals(true, screen.texts().contains("v1.0.0"))
        }
    }

    // Privacy policy, user agreement and AI guide show their text; the guide's link opens the key page.
    @Test
    fun staticPagesShowTheirTextAndTheGuideLinkOpens() {
        ScreenDriver { PrivacyPolicyScreen {} }.use { it.await("Pronto 大狗记 隐私政策") }
        ScreenDriver { UserAgreementScreen {} }.use { it.await("Pronto 大狗记 用户协议") }
        ScreenDriver { AIGuideScreen {} }.use { screen ->
            screen.click("API Key 申请地址")
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://bigmodel.cn/usercenter/proj-mgmt/apikeys", intent.dataString)
        }
    }
}
