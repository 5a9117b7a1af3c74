/*
 * Pointer-input handler with two modes chosen by kind. With kind 0 it drives press-and-drag for a
 * LiquidTabsState; with any other kind it drives the press glow of a PressEffectState. Each mode
 * builds its callbacks from the owner and hands a per-gesture block to awaitEachGesture, which
 * runs that block again for each gesture while the pointer scope lives. The owner is cast to the
 * type the kind needs, so a wrong pairing fails with a ClassCastException when invoke runs.
 */
package ui.glass;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ui.BackdropLambda;
import app.ui.SizeProviderLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class GlassBarGestureHandler implements PointerInputEventHandler {
    /**
     * kind picks the branch. owner must be a LiquidTabsState when kind is 0 and a PressEffectState
     * for any other value.
     */
    public final int kind;
    public final Object owner;

    public GlassBarGestureHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation completion) {
        Object unit = Unit.INSTANCE;
        Object ownerObj = owner;

        switch (kind) {
            case 0: {
                LiquidTabsState state = (LiquidTabsState) ownerObj;
                // When the tabs state is disabled, nothing is awaited and Unit comes back at once,
                // so this handler handles no gestures.
                if (state.isEnabled()) {
                    BackdropLambda onDown = new BackdropLambda(state, 3);
                    BackdropLambda onStart = new BackdropLambda(state, 4);
                    SizeProviderLambda onCancel = new SizeProviderLambda(state, 2);
                    MultiLambda onDrag = new MultiLambda(0, state, scope);
                    // The four callbacks and the state's own gestureHandler go into one
                    // PressDragHandler, whose invoke becomes the block for each gesture.
                    PressDragHandler handler = new PressDragHandler(onDown, onDrag, onCancel,
                            onStart, state.gestureHandler);
                    Object result = ForEachGestureKt.awaitEachGesture(scope, handler::invoke, completion);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // COROUTINE_SUSPENDED must reach the caller unchanged so the coroutine
                    // actually suspends. Any other completion value is replaced by Unit.
                    if (result != suspended) {
                        result = unit;
                    }
                    if (result == suspended) {
                        unit = result;
                    }
                }
                return unit;
            }
            default: {
                PressEffectState state = (PressEffectState) ownerObj;
                GlowLambda onPress = new GlowLambda(state, 1);
                GlowLambda onRelease = new GlowLambda(state, 2);
                // A lost pointer starts the reset block; a move snaps the glow to the pointer.
                Function0<Object> onCancel = () -> BuildersKt.launch(state.getScope(), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new GlassBarControllerRecorder(state, null));
                // Each move starts its own coroutine in the state's scope, so snaps are not queued
                // behind one another. snapOffsetToPointer receives that event's
                // PointerInputChange.
                Function2<PointerInputChange, Offset, Object> onMove = (change, offset) -> BuildersKt.launch(state.getScope(),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (s, c) -> SnapOffsetToPointerKt.snapOffsetToPointer(state, change, c));
                // dragTracking receives the press, move, cancel and release callbacks for each
                // gesture. The scope passed in is the pointer scope that awaitEachGesture
                // supplies.
                Object result = ForEachGestureKt.awaitEachGesture(scope, (s, c) -> DragTrackingContinuationKt.dragTracking(s, onPress,
                        onMove, onCancel, onRelease, c), completion);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (result != suspended) {
                    result = unit;
                }
                // Returns the suspension marker as it is, so the caller suspends. Otherwise it
                // returns Unit.
                return result == suspended ? result : unit;
            }
        }
    }
}
