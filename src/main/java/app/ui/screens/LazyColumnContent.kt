package app.ui.screens

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * LazyColumnContent — LazyColumn content lambda.
 *
 * Adds a leading item, the item that renders [items], and two trailing items.
 */
fun LazyColumnContent(
    items: SnapshotStateList<Any?>,
    padding: Float,
    itemState: MutableState<Any?>,
    editState: MutableState<Any?>,
    dialogState: MutableState<Any?>
): (LazyListScope) -> Unit {
    // The four items appear on screen in the order they are added. All of them use null keys, so
    // their position alone identifies them across recompositions.
    return { lazyListScope: LazyListScope ->
        lazyListScope.item(
            key = null,
            contentType = null,
            content = ScreenLambdas.headerItem
        )

        // The lazy column sees the whole of the items list as this one item, not one entry per
        // element. Any change to items, padding or the three states is therefore handled inside
        // that single item's content.
        lazyListScope.item(
            key = null,
            contentType = null,
            content = composableLambdaInstance(
                109986289, true, app.ui.screens.ListContentLambda(
                    items, padding, itemState, editState, dialogState
                )
            )
        )

        lazyListScope.item(
            key = null,
            contentType = null,
            content = ScreenLambdas.footerItem
        )

        lazyListScope.item(
            key = null,
            contentType = null,
            content = ScreenLambdas.endItem
        )
    }
}

/**
 * LazyColumnAnimation — frame callback of an animation.
 *
 * Advances [animationState] for the given frame time, scaled by [durationScale],
 * and passes the scope reference and [onFrame] on to the animation library.
 */
fun LazyColumnAnimation(
    scopeRef: kotlin.jvm.internal.D_2,
    durationScale: Float,
    animation: Animation<Float, *>,
    animationState: AnimationState<Float, *>,
    onFrame: Function1<Any?, Unit>,
    frameTime: Long
): Any? {
    // The library's return value is passed through unchanged, so the caller receives exactly what
    // the animation step returns.
    return SuspendAnimationKt.a(
        scopeRef, durationScale, animation, animationState, onFrame, frameTime
    )
}
