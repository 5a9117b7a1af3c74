/*
 * Drives AISettingsScreen against the app's AI settings repository and reads the result back
 * through settings.value after each action. The first test saves settings with ProviderStandIn's
 * URL and key, so the two connection tests get success replies, and use closes it afterwards. The
 * other tests seed the settings directly or call handleVersionTap without any screen.
 */
package app.ui.screens

import ai.todo.analysis.ProviderStandIn
import com.mt.pronto.ProntoApp
import com.mt.pronto.data.model.AISettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The AI settings page picks a model, tests the connection against the provider's
// stand-in and restores the defaults; ten taps on the version turn debug mode over.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class AISettingsScreenTest {
    private val store = ProntoApp.instance.aiRepository

    @Test
    fun modelTestsAndRestoreDefaults() {
        ProviderStandIn().use { stub ->
            store.save(AISettings(apiUrl = stub.apiUrl, apiKey = stub.key, isEnabled = true))
            ScreenDriver { AISettingsScreen({}, null, null) }.use { screen ->
                screen.click("GLM-4.1V-Thinking-Flash")
                assertEquals("glm-4.1v-thinking-flash", store.settings.value.imageModel)

                screen.click("测试文本 API")
                screen.await("文本 API 测试成功！")
                screen.click("测试多模态 API")
                screen.await("多模态 API 测试成功！")

                // 恢复默认设置 opens a confirmation, and its 恢复 button resets the stored settings to
                // AISettings().
                screen.click("恢复默认设置")
                screen.click("恢复")
                assertEquals(AISettings(), store.settings.value)
            }
        }
    }

    @Test
    fun customModelRowRetrySwitchAndJsonSwitch() {
        store.save(AISettings(apiKey = "k", isEnabled = true, debugMode = true))
        ScreenDriver { AISettingsScreen({}, null, null) }.use { screen ->
            screen.click("自定义模型")
            assertTrue(store.settings.value.useCustomImageModel)
            screen.await("AI分析失败时，自动重试至多六次。可能会消耗较多tokens")
            // the switches: AI, auto retry, saving mode, JSON output
            screen.toggle(1)
            // toggle(1) hits the auto retry switch and toggle(3) the JSON output switch, counting
            // from 0 in the order the comment above lists them.
            assertFalse(store.settings.value.autoRetry)
            screen.toggle(3)
            assertTrue(store.settings.value.showJsonOutput)
        }
    }

    @Test
    fun tenTapsTurnDebugModeOver() {
        val context = ProntoApp.instance
        // Counts 1 to 9 leave debug mode off and count 10 turns it on; the call with count 20 and
        // true turns it off again.
        for (count in 1..9) store.handleVersionTap(context, count, false)
        assertFalse(store.settings.value.debugMode)
        store.handleVersionTap(context, 10, false)
        assertTrue(store.settings.value.debugMode)
        store.handleVersionTap(context, 20, true)
        assertFalse(store.settings.value.debugMode)
    }
}
