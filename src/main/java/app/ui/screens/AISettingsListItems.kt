/*
 * Renders one page of an AI settings list. The page is chosen by an index fixed when the object is
 * built, and each branch wraps one content composable in a SettingsSection with a fixed title.
 * Every branch gets the same settings store and the same sixteen expand/collapse flags. So
 * whichever content is shown can read or change any flag, and another composable holding the same
 * MutableState sees that change. Callers build one instance per list page and call it like a
 * composable function inside a lazy item.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ai.todo.analysis.AiSettingsStore

/**
 * The flags are passed in, not created here. Their values live in whoever made the MutableState
 * objects, so they last only as long as that owner keeps them. pageIndex is a val, so an instance
 * always renders the same branch. Showing another page needs a new instance built with a different
 * index.
 */
internal class AISettingsListItems(
    private val pageIndex: Int,
    private val expandedFeatures: MutableState<Boolean>,
    private val expandedDebug: MutableState<Boolean>,
    private val expandedImage: MutableState<Boolean>,
    private val expandedText: MutableState<Boolean>,
    private val expandedMultimodal: MutableState<Boolean>,
    private val expandedApiKey: MutableState<Boolean>,
    private val expandedEndpoint: MutableState<Boolean>,
    private val expandedModel: MutableState<Boolean>,
    private val expandedTimeout: MutableState<Boolean>,
    private val expandedRetry: MutableState<Boolean>,
    private val expandedLog: MutableState<Boolean>,
    private val expandedCache: MutableState<Boolean>,
    private val expandedPrompt: MutableState<Boolean>,
    private val expandedResult: MutableState<Boolean>,
    private val expandedAdvanced: MutableState<Boolean>,
    private val expandedAbout: MutableState<Boolean>,
    private val viewModel: AiSettingsStore
) {
    /**
     * The operator lets a caller write items(count) { AISettingsListItems(it, ...)(this) }. The
     * scope parameter is accepted for that call shape, but the branches below do not read it.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The index is matched exactly for 0 to 3. Any other value falls to the else branch,
        // including negative or large indices. For example, pageIndex 2 renders BackupIo, while 4,
        // 9 or -1 all render MultimodalContent.
        when (pageIndex) {
            0 -> SettingsSection(title = "\u529f\u80fd\u5f00\u5173") {
                // Each content call gets the full set of flags, not only its own. Adding a new
                // flag means adding it to the constructor and to all five calls, and the
                // parameters must be matched by name.
                FeatureSwitchContent(
                    viewModel = viewModel,
                    expandedFeatures = expandedFeatures,
                    expandedDebug = expandedDebug,
                    expandedImage = expandedImage,
                    expandedText = expandedText,
                    expandedMultimodal = expandedMultimodal,
                    expandedApiKey = expandedApiKey,
                    expandedEndpoint = expandedEndpoint,
                    expandedModel = expandedModel,
                    expandedTimeout = expandedTimeout,
                    expandedRetry = expandedRetry,
                    expandedLog = expandedLog,
                    expandedCache = expandedCache,
                    expandedPrompt = expandedPrompt,
                    expandedResult = expandedResult,
                    expandedAdvanced = expandedAdvanced,
                    expandedAbout = expandedAbout
                )
            }
            1 -> SettingsSection(title = "\u8c03\u8bd5\u9009\u9879") {
                DebugOptionsContent(
                    viewModel = viewModel,
                    expandedFeatures = expandedFeatures,
                    expandedDebug = expandedDebug,
                    expandedImage = expandedImage,
                    expandedText = expandedText,
                    expandedMultimodal = expandedMultimodal,
                    expandedApiKey = expandedApiKey,
                    expandedEndpoint = expandedEndpoint,
                    expandedModel = expandedModel,
                    expandedTimeout = expandedTimeout,
                    expandedRetry = expandedRetry,
                    expandedLog = expandedLog,
                    expandedCache = expandedCache,
                    expandedPrompt = expandedPrompt,
                    expandedResult = expandedResult,
                    expandedAdvanced = expandedAdvanced,
                    expandedAbout = expandedAbout
                )
            }
            // The title and the content for this index come from the branch as written. Reordering
            // branches changes which content appears on which page.
            2 -> SettingsSection(title = "\u56fe\u50cf\u5904\u7406\u6a21\u578b") {
                BackupIo(
                    viewModel = viewModel,
                    expandedFeatures = expandedFeatures,
                    expandedDebug = expandedDebug,
                    expandedImage = expandedImage,
                    expandedText = expandedText,
                    expandedMultimodal = expandedMultimodal,
                    expandedApiKey = expandedApiKey,
                    expandedEndpoint = expandedEndpoint,
                    expandedModel = expandedModel,
                    expandedTimeout = expandedTimeout,
                    expandedRetry = expandedRetry,
                    expandedLog = expandedLog,
                    expandedCache = expandedCache,
                    expandedPrompt = expandedPrompt,
                    expandedResult = expandedResult,
                    expandedAdvanced = expandedAdvanced,
                    expandedAbout = expandedAbout
                )
            }
            3 -> SettingsSection(title = "\u6587\u672c\u5904\u7406\u6a21\u578b") {
                ListItemKey(
                    viewModel = viewModel,
                    expandedFeatures = expandedFeatures,
                    expandedDebug = expandedDebug,
                    expandedImage = expandedImage,
                    expandedText = expandedText,
                    expandedMultimodal = expandedMultimodal,
                    expandedApiKey = expandedApiKey,
                    expandedEndpoint = expandedEndpoint,
                    expandedModel = expandedModel,
                    expandedTimeout = expandedTimeout,
                    expandedRetry = expandedRetry,
                    expandedLog = expandedLog,
                    expandedCache = expandedCache,
                    expandedPrompt = expandedPrompt,
                    expandedResult = expandedResult,
                    expandedAdvanced = expandedAdvanced,
                    expandedAbout = expandedAbout
                )
            }
            else -> SettingsSection(title = "\u591a\u6a21\u6001\u5904\u7406\u6a21\u578b") {
                // As the catch-all branch, this is also what renders if the page count outgrows
                // the indices handled above.
                MultimodalContent(
                    viewModel = viewModel,
                    expandedFeatures = expandedFeatures,
                    expandedDebug = expandedDebug,
                    expandedImage = expandedImage,
                    expandedText = expandedText,
                    expandedMultimodal = expandedMultimodal,
                    expandedApiKey = expandedApiKey,
                    expandedEndpoint = expandedEndpoint,
                    expandedModel = expandedModel,
                    expandedTimeout = expandedTimeout,
                    expandedRetry = expandedRetry,
                    expandedLog = expandedLog,
                    expandedCache = expandedCache,
                    expandedPrompt = expandedPrompt,
                    expandedResult = expandedResult,
                    expandedAdvanced = expandedAdvanced,
                    expandedAbout = expandedAbout
                )
            }
        }
    }
}
