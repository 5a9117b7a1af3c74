/*
 * Click callback that starts an API test: it marks loading, clears any earlier error and result,
 * and launches an ApiTestJob in the captured coroutine scope, returning right away without waiting
 * for the job. Which test runs depends on the variant fixed at construction, and each click
 * launches another job without cancelling one still running.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import ai.todo.analysis.TodoAiAnalyzer;

public final class StartActionCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final MutableState errorState;
    public final MutableState resultState;
    public final TodoAiAnalyzer analyzer;
    /**
     * Any value other than 0 or 1, such as 5, takes the default branch and launches ApiTestJob
     * with 2.
     */
    public final int variant;
    public final MutableState loadingState;
    public final kotlinx.coroutines.CoroutineScope scope;

    public StartActionCallback(kotlinx.coroutines.CoroutineScope scope, MutableState loadingState, MutableState errorState, MutableState resultState, TodoAiAnalyzer analyzer, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.resultState = resultState;
        this.analyzer = analyzer;
    }

    @Override
    public final kotlin.Unit invoke() {
        int variant = this.variant;
        MutableState mutableState = this.loadingState;
        MutableState mutableState2 = this.errorState;
        MutableState mutableState3 = this.resultState;
        kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
        // Variant 0 builds the image test, 1 the text test, and any other value the multimodal
        // test (ApiTestJob). All three get the result, error and loading states in that order.
        switch (variant) {
            case 0:
                Boolean loading = Boolean.TRUE;
                // Loading goes on and the old error and result are cleared before the launch, so
                // while the job runs the states show loading with nothing stale; the job receives
                // these same state objects.
                mutableState.setValue(loading);
                mutableState2.setValue(null);
                mutableState3.setValue(null);
                // DEFAULT start with EmptyCoroutineContext schedules the job at once on the
                // scope's own dispatcher; the Job that launch returns is not kept.
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApiTestJob(0, this.analyzer, mutableState3, mutableState2, mutableState));
                return kotlin.Unit.INSTANCE;
            case 1:
                Boolean loading2 = Boolean.TRUE;
                mutableState.setValue(loading2);
                mutableState2.setValue(null);
                mutableState3.setValue(null);
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApiTestJob(1, this.analyzer, mutableState3, mutableState2, mutableState));
                return kotlin.Unit.INSTANCE;
            default:
                Boolean loading3 = Boolean.TRUE;
                mutableState.setValue(loading3);
                mutableState2.setValue(null);
                mutableState3.setValue(null);
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApiTestJob(2, this.analyzer, mutableState3, mutableState2, mutableState));
                return kotlin.Unit.INSTANCE;
        }
    }
}
