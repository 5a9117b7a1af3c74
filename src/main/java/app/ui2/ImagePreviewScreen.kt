/*
 * Builds the full-screen image preview: a zoomable, near-black-backed view of the image at a path,
 * with fading controls laid over it. ImagePreviewContent is the entry point called from the
 * activity, and ImagePreviewScreen holds the layout. The zoom state feeds a derived flag that
 * hides the top and bottom controls together. The top control shares showMenu and pressOffset with
 * a popup menu whose body is SaveShareButtons for the same path.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntOffset
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.currentComposer
import app.ui.detail.AnimationActiveCheck
import app.ui.detail.SaveShareButtons
import app.ui.popupMenu
import app.ui.screens.BooleanStateSetter
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import com.mt.pronto.ImagePreviewActivity
import me.saket.telephoto.zoomable.rememberZoomableState
import me.saket.telephoto.zoomable.zoomable

/** Content of ImagePreviewActivity, set from onCreate and again from onNewIntent. */
@Composable
fun ImagePreviewContent(imagePath: String?, activity: ImagePreviewActivity) {
    // Delegates to a three-argument ImagePreviewContent overload and invokes the result with the
    // current composer.
    ImagePreviewContent(imagePath, activity, 0).invoke(currentComposer, 0)
}

@Composable
fun ImagePreviewScreen(
    path: String?,
    enabled: Boolean,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val view = LocalView.current
    // Named backdrop, but this is the zoom state shared by the image's zoomable modifier and the
    // visibility check below.
    val backdrop = rememberZoomableState()
    // remember keeps one derivedStateOf per composition, so readers of isRecording recompose only
    // when the computed boolean changes, not on every zoom update.
    val isRecording = remember { derivedStateOf(AnimationActiveCheck(backdrop, 1)) }
    // showMenu and pressOffset live here so the top-end control can write them and the popup below
    // can read them.
    val showMenu = remember { mutableStateOf(false) }
    val pressOffset = remember { mutableStateOf(IntOffset.Zero) }
    val overscrollEffect = remember { androidx.compose.ui.text.e_2(11) }
    // Keyed on Unit, so hiding the system bars runs once when the screen enters composition, not
    // on each recomposition.
    LaunchedEffect(Unit) {
        HideSystemBarsSuspend(view, null).invokeSuspend(Unit)
    }
    // Layer backdrop whose drawing is delegated to overscrollEffect; both the top and bottom
    // controls receive it.
    val backdropState = rememberBackdropState(onDraw = { overscrollEffect(this) })
    Box(
        modifier =
            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.95f)),
        contentAlignment = Alignment.Center,
    ) {
        // Size.ORIGINAL loads the image at full resolution instead of the view size, so zooming in
        // keeps detail, while ContentScale.Fit shows it whole before any zoom.
        AsyncImage(
            model =
                ImageRequest.Builder(context)
                    .data(path)
                    .size(Size.ORIGINAL)
                    .crossfade(true)
                    .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().zoomable(backdrop),
            contentScale = ContentScale.Fit,
        )

        // With a null path the image area and close button still appear, but the menu control and
        // popup are skipped; the menu actions receive path only inside this check.
        if (path != null) {
            AnimatedVisibility(
                visible = !isRecording.value,
                enter = fadeIn(tween(150)),
                exit = fadeOut(tween(150)),
                modifier = Modifier.align(Alignment.TopEnd),
            ) {
                with(ImagePreviewVisibilityContent(backdropState, pressOffset, showMenu)) { Content() }
            }
            // The popup shows while showMenu is true and is anchored at pressOffset. Its dismiss
            // callback is a remembered BooleanStateSetter bound to showMenu, so it is not
            // recreated on recomposition.
            popupMenu(
                showMenu.value,
                (remember { BooleanStateSetter(showMenu, 24) })::invoke,
                null,
                pressOffset.value,
            ) {
                SaveShareButtons(1, scope, context, showMenu, path).invoke(currentComposer, 0)
            }
        }

        // Uses the same flag and 150 ms fades as the top control, so both controls vanish and
        // return together.
        AnimatedVisibility(
            visible = !isRecording.value,
            enter = fadeIn(tween(150)),
            exit = fadeOut(tween(150)),
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            with(FabVisibilityContent(onDismiss, backdropState)) {
                Content()
            }
        }
    }
}
