package app.ui.screens

// Library parts of EffectDisposer, kept out of the build: kinds 1 and 2
// are the onDispose of androidx.lifecycle.compose's LifecycleStartEffect / lifecycle-owner
// effects, which the lifecycle-runtime-compose library provides.

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.effect.LifecycleEffectResult
import app.lifecycle.LifecycleStateHolder
import kotlin.jvm.internal.Ref

private fun effectDisposerLibraryParts(owner: Any?, observer: Any?, state: Any?, kind: Int) {
        when (kind) {
            // The observer is removed before the stored result runs, so it receives no further
            // events.
            1 -> {
                (owner as LifecycleOwner).lifecycle.removeObserver(observer as LifecycleObserver)
                ((state as Ref.ObjectRef<*>).element as LifecycleEffectResult?)?.execute()
            }

            else -> {
                // The owner may be null. In that case only the holder is moved to the destroyed
                // state.
                val lifecycleOwner = owner as LifecycleOwner?
                lifecycleOwner?.lifecycle?.removeObserver(observer as LifecycleObserver)
                val holder = state as LifecycleStateHolder
                // The target state of ON_DESTROY is DESTROYED. Dispatching it tells the holder's
                // listeners the lifecycle has ended.
                holder.currentState = Lifecycle.Event.ON_DESTROY.targetState
                holder.dispatchState()
            }
        }
}
