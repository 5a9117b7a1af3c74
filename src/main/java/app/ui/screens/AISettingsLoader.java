/*
 * Runs as a one-shot coroutine body that writes every field of the AISettings held in
 * settingsState into sixteen separate MutableStates, so editable fields start from the stored
 * values. The create method builds a fresh instance over the same state references with a new
 * continuation. The invoke method calls create and then runs invokeSuspend directly. invokeSuspend
 * does all the copying in one pass and never suspends, so a single call finishes the work.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.common.UnitValue;
import continuation.Continuation;
import coroutines.CoroutineScope;
import functions.ComposeFunction2;
import app.coroutine.intrinsics.CoroutineSingletons;
import results.ResultKt;
import app.coroutine.impl.SuspendLambda;

import com.mt.pronto.data.model.AISettings;

// Copies the current AI settings into the editable UI states.
public final class AISettingsLoader extends SuspendLambda implements ComposeFunction2 {
    /**
     * Read-only source. Its value is cast to AISettings on every read, so a null value would throw
     * on the first getter call.
     */
    public final State settingsState;
    /**
     * Each target state receives the getter of the matching name in invokeSuspend, so its value
     * type must match what that getter returns.
     */
    public final MutableState apiUrlState;
    public final MutableState apiKeyState;
    public final MutableState imageModelState;
    public final MutableState textModelState;
    public final MutableState multimodalModelState;
    public final MutableState useCustomImageModelState;
    public final MutableState useCustomTextModelState;
    public final MutableState useCustomMultimodalModelState;
    public final MutableState customImageModelState;
    public final MutableState customTextModelState;
    public final MutableState customMultimodalModelState;
    public final MutableState enabledState;
    public final MutableState debugModeState;
    public final MutableState showJsonOutputState;
    public final MutableState autoRetryState;
    public final MutableState fastModeState;

    public AISettingsLoader(State settingsState, MutableState apiUrlState, MutableState apiKeyState, MutableState imageModelState, MutableState textModelState, MutableState multimodalModelState, MutableState useCustomImageModelState, MutableState useCustomTextModelState, MutableState useCustomMultimodalModelState, MutableState customImageModelState, MutableState customTextModelState, MutableState customMultimodalModelState, MutableState enabledState, MutableState debugModeState, MutableState showJsonOutputState, MutableState autoRetryState, MutableState fastModeState, Continuation continuation) {
        // The 2 matches the two arguments, a scope and a continuation, that invoke receives.
        super(2, continuation);
        this.settingsState = settingsState;
        this.apiUrlState = apiUrlState;
        this.apiKeyState = apiKeyState;
        this.imageModelState = imageModelState;
        this.textModelState = textModelState;
        this.multimodalModelState = multimodalModelState;
        this.useCustomImageModelState = useCustomImageModelState;
        this.useCustomTextModelState = useCustomTextModelState;
        this.useCustomMultimodalModelState = useCustomMultimodalModelState;
        this.customImageModelState = customImageModelState;
        this.customTextModelState = customTextModelState;
        this.customMultimodalModelState = customMultimodalModelState;
        this.enabledState = enabledState;
        this.debugModeState = debugModeState;
        this.showJsonOutputState = showJsonOutputState;
        this.autoRetryState = autoRetryState;
        this.fastModeState = fastModeState;
    }

    /**
     * Ignores obj and returns a new loader with the given continuation. Every copy writes to the
     * same sixteen state objects as this one.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AISettingsLoader loader = new AISettingsLoader(settingsState, apiUrlState, apiKeyState, imageModelState, textModelState, multimodalModelState, useCustomImageModelState, useCustomTextModelState, useCustomMultimodalModelState, customImageModelState, customTextModelState, customMultimodalModelState, enabledState, debugModeState, showJsonOutputState, autoRetryState, fastModeState, continuation);
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast to CoroutineScope only checks the type. create does not use the scope.
        AISettingsLoader loader = (AISettingsLoader) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.instance;
        // invokeSuspend never returns the suspended marker, so invoke can return Unit straight
        // after this call.
        loader.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended_marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj carries a failure result, so a failed resumption stops before any state
        // is written.
        ResultKt.throwOnFailure(obj);
        // settingsState is read again for each field rather than cached once, so each write uses
        // the value the state holds at that moment.
        apiUrlState.setValue(((AISettings) settingsState.getValue()).getApiUrl());
        apiKeyState.setValue(((AISettings) settingsState.getValue()).getApiKey());
        imageModelState.setValue(((AISettings) settingsState.getValue()).getImageModel());
        textModelState.setValue(((AISettings) settingsState.getValue()).getTextModel());
        multimodalModelState.setValue(((AISettings) settingsState.getValue()).getMultimodalModel());
        // From here to the end, the use-custom flags and the other boolean settings are copied the
        // same way as the text fields above.
        useCustomImageModelState.setValue(((AISettings) settingsState.getValue()).getUseCustomImageModel());
        useCustomTextModelState.setValue(((AISettings) settingsState.getValue()).getUseCustomTextModel());
        useCustomMultimodalModelState.setValue(((AISettings) settingsState.getValue()).getUseCustomMultimodalModel());
        customImageModelState.setValue(((AISettings) settingsState.getValue()).getCustomImageModel());
        customTextModelState.setValue(((AISettings) settingsState.getValue()).getCustomTextModel());
        customMultimodalModelState.setValue(((AISettings) settingsState.getValue()).getCustomMultimodalModel());
        enabledState.setValue(((AISettings) settingsState.getValue()).isEnabled());
        debugModeState.setValue(((AISettings) settingsState.getValue()).getDebugMode());
        showJsonOutputState.setValue(((AISettings) settingsState.getValue()).getShowJsonOutput());
        autoRetryState.setValue(((AISettings) settingsState.getValue()).getAutoRetry());
        fastModeState.setValue(((AISettings) settingsState.getValue()).getFastMode());
        // Signals completion. invoke ignores this return and returns its own Unit reference.
        return UnitValue.instance;
    }
}
