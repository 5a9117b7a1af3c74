package app.ui.screens;

import androidx.compose.runtime.MutableState;

import ai.todo.analysis.TodoAiAnalyzer;

/**
 * Click handler that starts one of three analyzer jobs. Each variant first sets loading to true
 * and clears error and result, so an earlier outcome is never shown next to the new run.
 */
public final class StartActionCallback implements c3.a_2 {
    public final MutableState errorState;
    public final MutableState resultState;
    public final TodoAiAnalyzer analyzer;
    public final int variant;
    public final MutableState loadingState;
    public final D4.A_2 scope;

    public StartActionCallback(D4.A_2 scope, MutableState loadingState, MutableState errorState, MutableState resultState, TodoAiAnalyzer analyzer, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.resultState = resultState;
        this.analyzer = analyzer;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        MutableState mutableState = this.loadingState;
        MutableState mutableState2 = this.errorState;
        MutableState mutableState3 = this.resultState;
        D4.A_2 coroutineScope = this.scope;
        // Variant 0 builds NavigationState, 1 builds ExcludedScreens, and any other value builds
        // MultimodalTestCoroutine. All three get the result, error and loading states in that
        // order.
        switch (variant) {
            case 0:
                Boolean loading = Boolean.TRUE;
                // All three states are reset before the job object is created, so the job starts
                // from empty result and error.
                mutableState.setValue(loading);
                mutableState2.setValue(null);
                mutableState3.setValue(null);
                D4.D_2.x(coroutineScope, null, null, new NavigationState(this.analyzer, mutableState3, mutableState2, mutableState, null), 3);
                return O2.D_2.a;
            case 1:
                Boolean loading2 = Boolean.TRUE;
                mutableState.setValue(loading2);
                mutableState2.setValue(null);
                mutableState3.setValue(null);
                D4.D_2.x(coroutineScope, null, null, new ExcludedScreens(this.analyzer, mutableState3, mutableState2, mutableState, null), 3);
                return O2.D_2.a;
            default:
                Boolean loading3 = Boolean.TRUE;
                mutableState.setValue(loading3);
                mutableState2.setValue(null);
                mutableState3.setValue(null);
                D4.D_2.x(coroutineScope, null, null, new MultimodalTestCoroutine(this.analyzer, mutableState3, mutableState2, mutableState, null), 3);
                return O2.D_2.a;
        }
    }
}
