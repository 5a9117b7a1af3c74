package app.ui.screens

import ai.todo.analysis.TodoAiAnalyzer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The connection test StartActionCallback launches for its variant: 0 the image API
 * (ImageApiTestEffect), 1 the text API (TextApiTestTask), any other the multimodal API
 * (MultimodalTestCoroutine), each reporting into its button's success, message and running states.
 */
class ApiTestJob(
    private val variant: Int,
    private val analyzer: TodoAiAnalyzer,
    private val successState: MutableState<Boolean?>,
    private val messageState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = when (variant) {
        0 -> ImageApiTestEffect(analyzer, successState, messageState as MutableState<String>, loadingState)
        1 -> TextApiTestTask(analyzer, successState, messageState as MutableState<String>, loadingState).run()
        else -> MultimodalTestCoroutine(analyzer, successState, messageState, loadingState)
    }
}
