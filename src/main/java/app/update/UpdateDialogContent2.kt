/*
 * Composable content that fills its parent with one layout node centring its child, and inside it
 * shows or hides an animated dialog body according to visible. The instance holds its constructor
 * values and passes them unchanged into UpdateDialogAnimatedContent, which becomes the content of
 * AnimatedVisibility. Reading visible.value during composition subscribes this scope, so flipping
 * that state recomposes it and runs the enter or exit animation. The node is built in a fixed
 * order: start a reusable node, create or reuse it, apply its properties, emit the child, then end
 * the node.
 */
package app.update

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Density
import backdrop.BackdropState

/**
 * Implements the composable function type, so an instance can be passed wherever a content lambda
 * is expected; every field is only forwarded to the inner content.
 */
class UpdateDialogContent2(
    val requestKey: Int,
    val onDismiss: AnalyzeContentContinuation,
    val context: Context,
    val visible: MutableState<Boolean>,
    val dialogState: MutableState<Boolean>,
    val density: Density,
    val content: () -> Unit,
    val dismissState: BackdropState,
    val fullScreen: Boolean,
    val cancelable: Boolean
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val composer = currentComposer
        // The compose compiler keeps the changed flags of a composable to itself and adds its own
        // skip check around this body, so with 0 here the check below never skips.
        val changed = 0
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace start here must pair with the trace end after the node closes, or the
            // trace sections would be left unbalanced.
            if (isTraceInProgress()) {
                traceEventStart(
                    2052013756,
                    changed,
                    -1,
                    "com.mt.pronto.update.UpdateDialog.<anonymous> (UpdateDialog.kt:155)"
                )
            }
            // Full-size box node that centres the animated dialog
            val modifier = Modifier.fillMaxSize()
            // With centre alignment and propagateMinConstraints false, the child is measured
            // without the box's minimum size, so the dialog keeps its own size while the box fills
            // the screen.
            val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            // The composite key hash marks this position in the composition and is stored on the
            // node for saved state.
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val modifier1 = composer.materializeModifier(modifier)
            val companion = ComposeUiNode.Companion
            val constructor = companion.Constructor
            // invalidApplier throws, so composition stops here if the applier check fails.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // inserting is true on first composition, so a new node is built; on recomposition the
            // node already in this slot is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // Each set runs its setter when the node is new or the value differs from the one last
            // stored, so unchanged properties cost nothing on recomposition.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(policy, companion.SetMeasurePolicy)
            updater.set(currentCompositionLocalMap, companion.SetResolvedCompositionLocals)
            updater.set(hashCode, companion.SetCompositeKeyHash)
            updater.set(modifier1, companion.SetModifier)

            val booleanValue = visible.value
            // Entering takes 200 ms with alpha 0 to 1 and scale 0.9 to 1; exiting takes 150 ms
            // back to alpha 0 and scale 0.9.
            val transition: EnterTransition = fadeIn(
                animationSpec = tween(200)
            ) + scaleIn(
                animationSpec = tween(200),
                initialScale = 0.9f
            )
            val transition1: ExitTransition = fadeOut(
                animationSpec = tween(150)
            ) + scaleOut(
                animationSpec = tween(150),
                targetScale = 0.9f
            )
            // The key and tracked flag keep one lambda instance across recompositions; the cast
            // gives it the scope receiver that AnimatedVisibility expects.
            @Suppress("UNCHECKED_CAST")
            AnimatedVisibility(
                visible = booleanValue,
                enter = transition,
                exit = transition1,
                content = rememberComposableLambda(
                    -1106695910,
                    true,
                    UpdateDialogAnimatedContent(
                        requestKey,
                        onDismiss,
                        context,
                        visible,
                        dialogState,
                        density,
                        content,
                        dismissState,
                        fullScreen,
                        cancelable
                    )
                ) as @Composable AnimatedVisibilityScope.() -> Unit
            )
            // Closes the node opened at startReusableNode, so the AnimatedVisibility output
            // becomes its child.
            composer.endNode()

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
