/*
 * Keeps the AI settings in a private preferences file and mirrors them in a StateFlow. The
 * constructor loads every key once into the flow's starting value, and from then on readers see
 * the flow rather than the file. updateSettings is the single write path: it stores every field
 * and then publishes the new object. save and saveSettings only forward to it.
 */
package ai.todo.analysis

import android.content.Context
import android.content.SharedPreferences
import com.mt.pronto.data.model.AISettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * AI 设置存储（SharedPreferences 持久化）
 */
class AiSettingsStore(context: Context) {
    /**
     * Read-only view handed to collectors; only updateSettings changes its value.
     */
    val settings: StateFlow<AISettings>

    private val _settings: MutableStateFlow<AISettings>
    private val prefs: SharedPreferences
    init {
        prefs = context.getSharedPreferences("ai_settings", Context.MODE_PRIVATE)
        // Each string default appears twice, once as the preferences default and once after the
        // elvis, so a stored null still yields the same value; changing a default means editing
        // both places.
        _settings = MutableStateFlow(
            AISettings(
                apiUrl = prefs.getString("api_url", "https://open.bigmodel.cn/api/paas/v4/") ?: "https://open.bigmodel.cn/api/paas/v4/",
                apiKey = prefs.getString("api_key", "") ?: "",
                imageModel = prefs.getString("image_model", "glm-4.6v-flash") ?: "glm-4.6v-flash",
                textModel = prefs.getString("text_model", "glm-4.6v-flash") ?: "glm-4.6v-flash",
                multimodalModel = prefs.getString("multimodal_model", "glm-4.6v-flash") ?: "glm-4.6v-flash",
                useCustomImageModel = prefs.getBoolean("use_custom_image_model", false),
                useCustomTextModel = prefs.getBoolean("use_custom_text_model", false),
                useCustomMultimodalModel = prefs.getBoolean("use_custom_multimodal_model", false),
                customImageModel = prefs.getString("custom_image_model", "") ?: "",
                customTextModel = prefs.getString("custom_text_model", "") ?: "",
                customMultimodalModel = prefs.getString("custom_multimodal_model", "") ?: "",
                isEnabled = prefs.getBoolean("is_enabled", false),
                debugMode = prefs.getBoolean("debug_mode", false),
                showJsonOutput = prefs.getBoolean("show_json_output", false),
                autoRetry = prefs.getBoolean("auto_retry", true),
                fastMode = prefs.getBoolean("fast_mode", false)
            )
        )
        settings = _settings.asStateFlow()
    }

    /**
     * 更新设置并持久化
     */
    fun updateSettings(newSettings: AISettings) {
        // These keys must match the ones read in init one for one, or a saved field reverts to its
        // default on the next launch.
        prefs.edit().apply {
            putString("api_url", newSettings.apiUrl)
            putString("api_key", newSettings.apiKey)
            putString("image_model", newSettings.imageModel)
            putString("text_model", newSettings.textModel)
            putString("multimodal_model", newSettings.multimodalModel)
            putBoolean("use_custom_image_model", newSettings.useCustomImageModel)
            putBoolean("use_custom_text_model", newSettings.useCustomTextModel)
            putBoolean("use_custom_multimodal_model", newSettings.useCustomMultimodalModel)
            putString("custom_image_model", newSettings.customImageModel)
            putString("custom_text_model", newSettings.customTextModel)
            putString("custom_multimodal_model", newSettings.customMultimodalModel)
            putBoolean("is_enabled", newSettings.isEnabled)
            putBoolean("debug_mode", newSettings.debugMode)
            putBoolean("show_json_output", newSettings.showJsonOutput)
            putBoolean("auto_retry", newSettings.autoRetry)
            putBoolean("fast_mode", newSettings.fastMode)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so no result or error comes back here.
            apply()
        }
        // Collectors see the new object right away, even while the disk write may still be
        // pending.
        _settings.value = newSettings
    }

    /**
     * The settings screen reads the flow as settingsStateFlow and saves through save / saveSettings.
     */
    val settingsStateFlow: StateFlow<AISettings>
        get() = settings

    /**
     * Both aliases return Unit and add no behaviour of their own.
     */
    fun save(newSettings: AISettings) = updateSettings(newSettings)

    fun saveSettings(newSettings: AISettings) = updateSettings(newSettings)

    companion object
}
