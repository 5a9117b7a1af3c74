package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.Backdrop
import com.mt.pronto.data.model.TodoItem

/** A single representative todo for warm-up. */
private fun Item(done: Boolean): TodoItem = TodoItem(
    id = "warmup-fake-id",
    title = "Warmup",
    description = null,
    category = "NOTES",
    isCompleted = done,
    createdAt = System.currentTimeMillis(),
)

/**
 * Composes a couple of hidden todo cards and a zero-size list.
 */
@Composable
private fun FullWarmup(backdrop: Backdrop, onDone: () -> Unit) {
    val hidden = rememberLazyListState()
    // Holds the number of cards revealed so far: 0 shows none, 1 shows the open card, and 2 also
    // shows the completed one.
    val step = remember { mutableIntStateOf(0) }
    val show = remember { mutableStateOf(false) }

    // Keyed on `Unit`, so the sequence runs once each time this composable enters composition.
    LaunchedEffect(Unit) {
        // Scroll through the hidden list, one frame per item
        with(hidden) {
            for (i in 0 until layoutInfo.totalItemsCount) {
                scrollToItem(i)
                // Suspends until the next frame, so each scroll position gets a frame before the
                // next index is visited.
                withFrameNanos { }
            }
        }
        // Show the first card
        step.value = 1
        // Wait a frame, then the second card
        withFrameMillis { _: Long -> }
        // Setting the step only after a frame wait lets the first card compose before the second
        // is added.
        step.value = 2
        // Wait a frame, then finish
        withFrameMillis {  }
        // Calling this sets the parent's done flag, and the parent then removes this composable,
        // which ends the effect.
        onDone()
    }

    // First card
    if (step.intValue >= 1) {
        TodoCard(
            item = Item(false),
            backdrop = backdrop,
            onToggleLiveUpdate = {},
            onClick = {},
            onDelete = {},
            interactive = false,
        )
    }

    // Second card (completed state)
    if (step.intValue >= 2) {
        TodoCard(
            item = Item(true),
            backdrop = backdrop,
            onToggleLiveUpdate = {},
            onClick = {},
            onDelete = {},
            interactive = false,
        )
    }

    // Zero-size LazyColumn
    LazyColumn(
        state = hidden,
        modifier = Modifier.size(0.dp).clipToBounds(),
    ) {
        // This single item is the only entry the scroll loop above can visit.
        item { Spacer(Modifier.height(0.dp)) }
    }

    AnimatedVisibility(
        visible = show.value,
        enter = fadeIn() + slideInHorizontally(),
        exit = fadeOut() + slideOutHorizontally(),
    ) {
    }
}

/**
 * Shows the warmup content until it reports done, then calls [onComplete].
 */
@Composable
fun WarmupOverlay(
    backdrop: Backdrop,
    onComplete: () -> Unit,
) {
    val done = remember { mutableStateOf(false) }
    if (done.value) {
        // The effect runs `onComplete` after composition rather than during it. The early return
        // keeps `FullWarmup` out of composition from here on.
        LaunchedEffect(Unit) { onComplete() }
        return
    }
    // With zero size and clipping, the children compose and lay out without taking up any visible
    // area.
    Box(Modifier.size(0.dp).clipToBounds()) {
        FullWarmup(
            backdrop = backdrop,
            onDone = { done.value = true },
        )
    }
}
