/*
 * Serves three screens with one ActionCallback class. The constructor that runs fixes kind, and
 * kind decides how invoke reads back the shared fields. Kind 0 rebuilds the stored AI settings
 * from defaults and resets seven UI states. Kind 1 either flags that an already known update is
 * ready or launches CheckUpdateContinuation. Kind 2 launches SaveGroupContinuation with a
 * repository and callbacks. Each kind stores different types in the generic fields, so reading a
 * field under the wrong kind would throw ClassCastException.
 */
package app.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import ai.todo.analysis.AiSettingsStore;
import ai.todo.analysis.TodoRepository;
import app.common.UnitValue;
import app.suspend.MutableStateFlow;
import app.update.AppUpdateInfo;
import com.mt.pronto.ProntoApp;
import com.mt.pronto.data.model.AISettings;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import functions.ActionCallback;
import functions.ValueCallback;

public final class AiSettingsAction implements ActionCallback {
    public final int kind;
    public final Object owner;
    public final MutableState baseUrlState;
    public final MutableState keyState;
    public final MutableState modelState;
    public final MutableState visionModelState;
    /**
     * These three fields are typed Object because each constructor stores a different type in
     * them, and invoke casts them back according to kind.
     */
    public final Object contextOrFlow;
    public final Object appOrCallback;
    public final Object onDone;

    /**
     * Kind 1: shows the existing result or launches a coroutine with the given context and app.
     */
    public AiSettingsAction(CoroutineScope owner, MutableState baseUrlState, MutableState keyState,
                     MutableState modelState, MutableState visionModelState,
                     Context context, ProntoApp app, MutableState visionSuccessMessage) {
        // In kind 1, invoke casts baseUrlState and keyState to Boolean and modelState to
        // AppUpdateInfo or null, whatever the parameter names suggest. visionSuccessMessage goes
        // into onDone and is later handed to CheckUpdateContinuation.
        this.kind = 1;
        this.owner = owner;
        this.baseUrlState = baseUrlState;
        this.keyState = keyState;
        this.modelState = modelState;
        this.visionModelState = visionModelState;
        this.contextOrFlow = context;
        this.appOrCallback = app;
        this.onDone = visionSuccessMessage;
    }

    /**
     * Kind 2: launches a coroutine that works with the repository and calls the callbacks.
     */
    public AiSettingsAction(CoroutineScope owner, ActionCallback onDone, MutableState baseUrlState,
                     MutableState keyState, TodoRepository repository,
                     ValueCallback onSaved, MutableState selectedTime, MutableState remoteCategories) {
        // Here modelState and visionModelState carry selectedTime and remoteCategories, which are
        // passed unchanged to SaveGroupContinuation.
        this.kind = 2;
        this.owner = owner;
        this.onDone = onDone;
        this.baseUrlState = baseUrlState;
        this.keyState = keyState;
        this.contextOrFlow = repository;
        this.appOrCallback = onSaved;
        this.modelState = selectedTime;
        this.visionModelState = remoteCategories;
    }

    /**
     * Kind 0: resets the AI settings to defaults, keeping the debug, JSON output and fast mode flags.
     */
    public AiSettingsAction(AiSettingsStore owner, MutableState baseUrlState, MutableState keyState,
                     MutableState modelState, MutableState visionModelState,
                     MutableState loadingState, MutableState debugModeState, MutableState brainModeState) {
        // The three trailing states land in onDone, contextOrFlow and appOrCallback. Kind 0 later
        // writes a model name into the first and FALSE into the other two.
        this.kind = 0;
        this.owner = owner;
        this.baseUrlState = baseUrlState;
        this.keyState = keyState;
        this.modelState = modelState;
        this.visionModelState = visionModelState;
        this.onDone = loadingState;
        this.contextOrFlow = debugModeState;
        this.appOrCallback = brainModeState;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                AiSettingsStore store = (AiSettingsStore) owner;
                MutableStateFlow mutableStateFlow = store.settingsRepository;
                // All three flags are read from the flow's current value before the reset. The new
                // settings object carries them over, while every other argument takes the literal
                // null or false defaults.
                boolean value = ((AISettings) mutableStateFlow.getValue()).getDebugMode();
                boolean value2 = ((AISettings) mutableStateFlow.getValue()).getShowJsonOutput();
                boolean value3 = ((AISettings) mutableStateFlow.getValue()).getFastMode();
                AISettings aISettings = new AISettings(
                        null, null, null, null, null, false, false, false, null, null, null,
                        false, value, value2, false, value3,
                        20479,
                        null);
                // The settings are saved through the store. The UI states below are then set by
                // hand to matching literal defaults rather than re-read from the saved object.
                store.saveSettings(aISettings);
                this.baseUrlState.setValue("https://open.bigmodel.cn/api/paas/v4/");
                this.keyState.setValue("");
                this.modelState.setValue("glm-4.6v-flash");
                this.visionModelState.setValue("glm-4.6v-flash");
                ((MutableState) this.onDone).setValue("glm-4.6v-flash");
                ((MutableState) this.contextOrFlow).setValue(Boolean.FALSE);
                ((MutableState) this.appOrCallback).setValue(Boolean.FALSE);
                return UnitValue.instance;
            }
            case 1: {
                // While baseUrlState holds TRUE the call does nothing and returns. The same state
                // object is passed to CheckUpdateContinuation below.
                if (!((Boolean) baseUrlState.getValue()).booleanValue()) {
                    boolean keyValue = ((Boolean) keyState.getValue()).booleanValue();
                    // Example: keyState TRUE with a non-null AppUpdateInfo in modelState only sets
                    // visionModelState to TRUE and launches nothing. keyState FALSE, or a null
                    // info, starts a new check coroutine.
                    if (keyValue && ((AppUpdateInfo) modelState.getValue()) != null) {
                        visionModelState.setValue(Boolean.TRUE);
                    } else {
                        CoroutineLauncher.launch$default((CoroutineScope) owner, null, null,
                            new CheckUpdateContinuation(
                                (Context) contextOrFlow,
                                (ProntoApp) appOrCallback,
                                baseUrlState,
                                (MutableState) onDone,
                                modelState,
                                visionModelState,
                                null),
                            3);
                    }
                }
                return UnitValue.instance;
            }
            default: {
                // This kind has no guard on state: each call launches a fresh
                // SaveGroupContinuation, so two calls start two saves.
                CoroutineLauncher.launch$default((CoroutineScope) owner, null, null,
                    new SaveGroupContinuation(
                        (ActionCallback) onDone, // onDismiss
                        baseUrlState,    // newTitle
                        keyState,        // newColor
                        (TodoRepository) contextOrFlow, // repository
                        (ValueCallback) appOrCallback,  // onSaved
                        modelState,      // selectedTime
                        visionModelState, // remoteCategories
                        null),
                    3);
                return UnitValue.instance;
            }
        }
    }
}
