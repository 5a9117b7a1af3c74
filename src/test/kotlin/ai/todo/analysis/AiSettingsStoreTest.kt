/*
 * Checks under Robolectric that AiSettingsStore keeps saved settings across instances and that
 * saving defaults restores them.
 */
package ai.todo.analysis

import android.content.Context
import com.mt.pronto.data.model.AISettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AiSettingsStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun savedSettingsComeBackInANewStoreAndDefaultsRestore() {
        val custom = AISettings(
            apiUrl = "http://127.0.0.1:9/api/paas/v4/", apiKey = "k", useCustomTextModel = true,
            customTextModel = "my-model", isEnabled = true, debugMode = true, autoRetry = false, fastMode = true
        )
        // Separate store instances on the same context show that the values come from storage, not
        // from one object's memory.
        AiSettingsStore(context).save(custom)
        val reloaded = AiSettingsStore(context)
        assertEquals(custom, reloaded.settingsStateFlow.value)
        assertEquals("my-model", reloaded.settings.value.effectiveTextModel)

        // Writing defaults through saveSettings and reading them with fresh stores checks that a
        // default AISettings replaces the custom one, apiUrl included.
        reloaded.saveSettings(AISettings())
        assertEquals(AISettings(), AiSettingsStore(context).settings.value)
        assertEquals(AISettings.DEFAULT_API_URL, AiSettingsStore(context).settings.value.apiUrl)
    }
}
