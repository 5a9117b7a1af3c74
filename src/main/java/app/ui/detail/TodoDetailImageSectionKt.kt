package app.ui.detail

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.popupMenu
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.kyant.backdrop.Backdrop
import com.mt.pronto.R
import me.saket.telephoto.zoomable.rememberZoomableState
import me.saket.telephoto.zoomable.zoomable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * visible starts false, so the first composition draws the frame at the thumbnail rect with
 * progress 0; the opening runs only after visible turns true. A null rect makes the start bounds
 * the whole screen, so then only scale, corners and fades change.
 */
@Composable
fun ImagePreviewOverlay(
    url: String?,
    rect: Rect?,
    backdrop: Backdrop,
    onDismiss: () -> Unit
) {
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val view = LocalView.current
    val zoomState = rememberZoomableState()
    // derivedStateOf notifies readers only when the computed value changes, so the controls and
    // the pointerInput key react to zoom flipping, not to every zoom frame.
    val zoomed = remember { derivedStateOf(AnimationActiveCheck(zoomState, 0)) }
    // The drag Animatables start at identity values, offset 0, scale 1 and alpha 1, which leave
    // the frame unchanged; dragOffset must be exactly 0 again before the controls come back.
    val dragOffset = remember { Animatable(0.0f) }
    val dragScale = remember { Animatable(1.0f) }
    val dragAlpha = remember { Animatable(1.0f) }
    // The close states are read only while visible is false, where they are blended with progress.
    val closeOffset = remember { mutableStateOf(0.0f) }
    val closeScale = remember { mutableStateOf(1.0f) }
    val closeAlpha = remember { mutableStateOf(1.0f) }
    val visible = remember { mutableStateOf(false) }
    val dismissed = remember { mutableStateOf(false) }
    // Because the effect is keyed on Unit, it is launched once while the overlay stays in
    // composition: it opens the overlay and hides the status bar.
    LaunchedEffect(Unit) { SystemBarsHider(view, visible, dismissed).invoke(this) }
    // Leaving composition shows the status bar again.
    DisposableEffect(Unit) {
        onDispose {
            // The safe cast yields null when the view's context is not an Activity itself, and
            // then nothing is shown.
            val window = (view.context as? Activity)?.window
            if (window != null) {
                WindowInsetsControllerCompat(window, view).show(WindowInsetsCompat.Type.statusBars())
            }
        }
    }
    // Back is intercepted only while visible is true, so once closing has begun, further presses
    // go to the next handler.
    BackHandler(visible.value) { visible.value = false }
    // Keyed on visible.value, this restarts on every flip of the flag, including the initial
    // false, and is the only place onDismiss is handed on.
    LaunchedEffect(visible.value) { delayedInvokeCoroutine(visible, dismissed, onDismiss) }
    // progress runs 0 to 1 over 300 ms and drives the frame geometry and corner radius; it runs
    // back down when visible turns false.
    val progress by animateFloatAsState(
        if (visible.value) 1.0f else 0.0f,
        tween(300, easing = FastOutSlowInEasing),
        label = "progress"
    )
    // The background peaks at 0.95 alpha instead of fully opaque black.
    val backgroundAlpha by animateFloatAsState(
        if (visible.value) 0.95f else 0.0f,
        tween(300),
        label = "backgroundAlpha"
    )
    // Raw pixels, the same unit as the window-space rect, so both mix freely until the dp
    // conversion below.
    val widthPixels = context.resources.displayMetrics.widthPixels
    val heightPixels = context.resources.displayMetrics.heightPixels
    // toInt truncates, so a 562.5 px tall rect gives a start height of 562.
    val startWidth = if (rect != null) (rect.right - rect.left).toInt() else widthPixels
    val startHeight = if (rect != null) (rect.bottom - rect.top).toInt() else heightPixels
    val startCenterX = if (rect != null) (rect.right + rect.left) / 2.0f else widthPixels / 2.0f
    val startCenterY = if (rect != null) (rect.bottom + rect.top) / 2.0f else heightPixels / 2.0f
    val screenCenterX = widthPixels / 2.0f
    val screenCenterY = heightPixels / 2.0f
    // Example on a 1080x2340 screen with rect (40, 600, 1040, 1162.5): start is 1000x562
    // centred at (540, 881.25). At progress 0.5 the frame is 1040x1451 centred at (540,
    // 1025.625), so its top-left offset is (20, 300.125) px before conversion to dp.
    // Interpolate the image frame from the thumbnail bounds to full screen
    val currentWidth = progress * (widthPixels - startWidth) + startWidth
    val currentHeight = progress * (heightPixels - startHeight) + startHeight
    val currentCenterX = progress * (screenCenterX - startCenterX) + startCenterX
    val currentCenterY = progress * (screenCenterY - startCenterY) + startCenterY
    val widthDp = with(density) { currentWidth.toDp() }
    val heightDp = with(density) { currentHeight.toDp() }
    val offsetXDp = with(density) { (currentCenterX - currentWidth / 2.0f).toDp() }
    val offsetYDp = with(density) { (currentCenterY - currentHeight / 2.0f).toDp() }
    // The inset is 0 when the root insets are unavailable or report no status bar.
    val topInset = ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
    val topInsetDp = with(density) { topInset.toDp() }
    // With no usable inset the corners open toward 55 dp. Otherwise they open toward the inset: a
    // 24 dp inset at progress 0.5 gives (24 - 20) * 0.5 + 20 = 22 dp. An inset under 20 dp makes
    // the corners shrink while opening.
    val cornerTarget = if (topInsetDp <= 0.dp) 55.dp else topInsetDp
    val minCorner = 20.dp
    val cornerRadius = (cornerTarget - minCorner) * progress + minCorner
    // While open, the drag Animatables drive scale and translation directly. While closing, the
    // close values fade out with progress, so the frame ends at scale 1 and no offset: closeScale
    // 0.8 at progress 0.5 gives 0.9.
    val scale = if (visible.value) dragScale.value else progress * (closeScale.value - 1.0f) + 1.0f
    val translation = if (visible.value) dragOffset.value else closeOffset.value * progress
    // Dragging dims the backdrop on top of its fade: dragAlpha 0.5 with background 0.95 gives
    // 0.475.
    val overlayAlpha = dragAlpha.value * backgroundAlpha
    val menuVisible = remember { mutableStateOf(false) }
    // The menu anchor starts at (0, 0).
    val menuOffset = remember { mutableStateOf(IntOffset(0, 0)) }
    // The frame offset is relative to this Box, so the window-space rect lines up only while this
    // Box sits at the window origin.
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = overlayAlpha))) {
        Box(
            Modifier
                .width(widthDp)
                .height(heightDp)
                .offset(offsetXDp, offsetYDp)
                .clip(RoundedCornerShape(cornerRadius))
                // The layer block captures scale and translation by value.
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    translationY = translation
                }
        ) {
            // Size.ORIGINAL asks Coil for the full-resolution image instead of one sized to the
            // current frame, and ContentScale.Fit keeps the whole image inside the frame.
            AsyncImage(
                model = ImageRequest.Builder(context).data(url).size(Size.ORIGINAL).crossfade(true).build(),
                contentDescription = null,
                // pointerInput is keyed on the current zoomed value. The drag gesture is
                // restarted each time zoom toggles, so a drag and a zoom pan do not fight over
                // the same stream. The close states, visible and zoomed are stable state holders
                // read inside the handler.
                modifier = Modifier
                    .fillMaxSize()
                    .zoomable(zoomState)
                    .pointerInput(
                        zoomed.value,
                        DragGestureHandler(zoomed, coroutineScope, heightPixels, dragOffset, dragScale, dragAlpha, closeOffset, closeScale, closeAlpha, visible)
                    ),
                contentScale = ContentScale.Fit
            )
        }
        // Controls only show once the preview is mostly open, not zoomed and not being dragged
        val showTopControls = visible.value && progress > 0.5f && !zoomed.value && dragOffset.value == 0.0f
        AnimatedVisibility(
            showTopControls,
            Modifier.align(Alignment.TopEnd),
            enter = fadeIn(tween(150)),
            exit = fadeOut(tween(150))
        ) {
            PreviewOverlayTopBar(backdrop, menuOffset, menuVisible)
        }
        // The menu's anchor is the menuOffset state shared with PreviewOverlayTopBar, and its
        // dismiss request clears menuVisible.
        popupMenu(menuVisible.value, { menuVisible.value = false }, null, menuOffset.value) {
            SaveShareButtons(0, coroutineScope, context, menuVisible, url).invoke(currentComposer, 0)
        }
        // Same condition as the top controls, so both groups appear and hide together.
        val showBottomControls = visible.value && progress > 0.5f && !zoomed.value && dragOffset.value == 0.0f
        AnimatedVisibility(
            showBottomControls,
            Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(tween(150)),
            exit = fadeOut(tween(150))
        ) {
            // Receives visible, the flag whose change to false starts the closing blend.
            PreviewOverlayCloseButton(backdrop, visible)
        }
    }
}

/**
 * Three outcomes: image box when a path exists, pick placeholder when there is none and editable
 * is true, and an empty Column otherwise. hidden only sets alpha to 0, so the box keeps its space,
 * keeps updating bounds and stays clickable.
 */
@Composable
fun TodoDetailImageSection(
    imagePath: String?,
    editable: Boolean,
    onImageClick: (String, Rect?) -> Unit,
    onImageDelete: () -> Unit,
    onImagePick: () -> Unit,
    hidden: Boolean,
    modifier: Modifier = Modifier
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        if (imagePath != null) {
            // The image and ratio states are keyed on imagePath, so a new path starts from the
            // defaults. The bounds state is remembered without a key.
            val loadedImage = remember(imagePath) { mutableStateOf<ImageBitmap?>(null) }
            // Until a load reports otherwise the box uses 16:9. With height constraints matched
            // first and max 300 dp, a 360 dp wide column gives 202.5 dp height, while a ratio of
            // 0.5 gives 300 dp tall and 150 dp wide.
            val aspectRatio = remember(imagePath) { mutableStateOf(1.7777778f) }
            val imageBounds = remember { mutableStateOf<Rect?>(null) }
            // Keyed on imagePath, a new path cancels the running load and starts another; the
            // ratio state is handed to LoadPreviewBitmap along with the bitmap state.
            LaunchedEffect(imagePath) { LoadImageEffect(imagePath, aspectRatio, loadedImage) }
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = 300.dp)
                    .aspectRatio(aspectRatio.value, true)
                    .alpha(if (hidden) 0.0f else 1.0f)
                    // Bounds of the element in window coordinates
                    .onGloballyPositioned { coordinates ->
                        val position = coordinates.positionInWindow()
                        imageBounds.value = Rect(
                            position.x,
                            position.y,
                            position.x + coordinates.size.width,
                            position.y + coordinates.size.height
                        )
                    }
                    // The bounds are read from state when the click happens. onImageClick
                    // takes Rect?, so a click before any bounds are stored is allowed.
                    .clickable { onImageClick(imagePath, imageBounds.value) }
            ) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(20.dp))
                        .border(0.5.dp, Color.Gray.copy(alpha = 0.2f), RoundedCornerShape(20.dp))
                ) {
                    // The image fades in over 300 ms only once a bitmap is stored; before that
                    // only the bordered empty box shows.
                    androidx.compose.animation.AnimatedVisibility(loadedImage.value != null, enter = fadeIn(tween(300))) {
                        AnimatedImageSlot(loadedImage)
                    }
                }
                // The delete button overlays the top-right corner only when editable; a 50 dp
                // radius on a 28 dp box clamps to a circle.
                if (editable) {
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .size(28.dp)
                            .clip(RoundedCornerShape(50.dp))
                            .background(Color.Black.copy(alpha = 0.5f))
                            .clickable(onClick = onImageDelete),
                        contentAlignment = Alignment.Center
                    ) {
                        BasicText(
                            "\u00d7",
                            style = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = DefaultFonts.sansSerif)
                        )
                    }
                }
            }
        } else if (editable) {
            // Tapping anywhere on the placeholder calls onImagePick; no image state is created on
            // this branch.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppColors.getSurfaceColor(0.9f))
                    .clickable(onClick = onImagePick),
                contentAlignment = Alignment.Center
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(painterResource(R.drawable.ic_image), null, Modifier.size(28.dp), AppColors.textSecondary)
                    BasicText(
                        "\u70b9\u51fb\u9009\u62e9\u56fe\u7247",
                        style = TextStyle(color = AppColors.textSecondary, fontSize = 14.sp, fontFamily = DefaultFonts.sansSerif)
                    )
                }
            }
        }
    }
}

// Loads a bitmap on the IO dispatcher and stores it when it is not null.
private suspend fun LoadImageEffect(
    url: String,
    aspectRatioState: MutableState<Float>,
    bitmapState: MutableState<ImageBitmap?>
) {
    // The load runs on the IO dispatcher, and withContext returns to the effect's own dispatcher
    // before the state is written.
    val bitmap = withContext(Dispatchers.IO) {
        LoadPreviewBitmap(url, aspectRatioState, null).invokeSuspend(Unit) as ImageBitmap?
    }
    // A null result leaves the state as it is: empty for a new path, whose states start afresh.
    if (bitmap != null) {
        bitmapState.value = bitmap
    }
}

@Composable
// Image slot inside AnimatedVisibility showing the loaded bitmap, if any.
private fun AnimatedVisibilityScope.AnimatedImageSlot(
    imageState: MutableState<ImageBitmap?>
) {
    // Returns without drawing anything when no bitmap is stored.
    val bitmap = imageState.value ?: return
    androidx.compose.foundation.Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit
    )
}
