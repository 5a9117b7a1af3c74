package app.ui.detail

import app.R
import app.compose.ComposeNodeHelper
import app.reminder.ActionDispatcher
import app.ui.ActionHandler
import app.ui.TextButtonKt
import app.ui.screens.BooleanStateSetter
import app.ui.screens.StateUpdateLambda
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import app.util2.ListFactory
import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimatableKt
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EasingKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.material.IconKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.AlphaKt
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnitKt
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Full-screen image preview that grows out of rect, the thumbnail's bounds in pixels. When rect is
 * null it starts at full screen size, so opening only fades in the backdrop and reshapes the
 * corners.
 */
fun imagePreviewOverlay(
    url: String?,
    rect: Rect?,
    backdrop: d1.c_2,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int
) {
    // The changed flags give each parameter a 3-bit slot (url at bit 1, rect at bit 4, backdrop at
    // bit 7, onDismiss at bit 10). In a slot, 4 means changed and 2 means unchanged. A slot the
    // caller already filled is used as is; an empty one is compared against the stored value here.
    val currentComposer = composer.startRestartGroup(-560008112)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty =
            (if (currentComposer.changed(url)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (currentComposer.changed(rect)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (currentComposer.changed(backdrop)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (currentComposer.changedInstance(onDismiss)) 2048 else 1024)
    }
    // 0x493 against 0x492 is true only when all four slots read "unchanged" and bit 0 is clear.
    // Only then, and only if the composer allows skipping, is the body skipped.
    if ((dirty and 0x493) != 1170 || !currentComposer.getSkipping()) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-560008112, dirty, -1, "com.example.todo.ui.screens.detail.ImagePreviewOverlay (TodoDetailImageSection.kt:358)")
        }
        val density: Density = currentComposer.consume(CompositionLocalsKt.getLocalDensity())
        // The coroutine scope is remembered with no key, so the drag handler and the menu reuse
        // one scope for as long as the overlay stays in composition.
        var rememberedScope = currentComposer.rememberedValue()
        val composerCompanion = Composer.Companion_2
        if (rememberedScope == composerCompanion.getEmpty()) {
            rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, currentComposer)
            currentComposer.updateRememberedValue(rememberedScope)
        }
        val coroutineScope = rememberedScope as CoroutineScope
        val context = currentComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext())
        val view = currentComposer.consume(AndroidCompositionLocals_androidKt.getLocalView())
        val zoomState = s4.a_2.L(currentComposer)
        currentComposer.startReplaceGroup(846945414)
        var rememberedZoomed = currentComposer.rememberedValue()
        if (rememberedZoomed == composerCompanion.getEmpty()) {
            // derivedStateOf notifies readers only when the boolean flips, so ordinary zoom steps
            // do not recompose this function.
            rememberedZoomed = SnapshotStateKt.derivedStateOf(ZoomStateLambda(zoomState, 0))
            currentComposer.updateRememberedValue(rememberedZoomed)
        }
        val zoomed = rememberedZoomed as State<Boolean>
        var rememberedDragOffset = androidx.compose.foundation.text.selection.h.i(currentComposer, 846948906)
        if (rememberedDragOffset == composerCompanion.getEmpty()) {
            // The drag animatables start at rest: offset 0, scale 1, alpha 1. While visible is
            // true, scale and translation read these directly.
            rememberedDragOffset = AnimatableKt.`Animatable$default`(0.0f, 0.0f, 2, null)
            currentComposer.updateRememberedValue(rememberedDragOffset)
        }
        val dragOffset = rememberedDragOffset as Animatable<Float, AnimationVector1D>
        var rememberedDragScale = androidx.compose.foundation.text.selection.h.i(currentComposer, 846950442)
        if (rememberedDragScale == composerCompanion.getEmpty()) {
            rememberedDragScale = AnimatableKt.`Animatable$default`(1.0f, 0.0f, 2, null)
            currentComposer.updateRememberedValue(rememberedDragScale)
        }
        val dragScale = rememberedDragScale as Animatable<Float, AnimationVector1D>
        var rememberedDragAlpha = androidx.compose.foundation.text.selection.h.i(currentComposer, 846951978)
        if (rememberedDragAlpha == composerCompanion.getEmpty()) {
            rememberedDragAlpha = AnimatableKt.`Animatable$default`(1.0f, 0.0f, 2, null)
            currentComposer.updateRememberedValue(rememberedDragAlpha)
        }
        val dragAlpha = rememberedDragAlpha as Animatable<Float, AnimationVector1D>
        var rememberedCloseOffset = androidx.compose.foundation.text.selection.h.i(currentComposer, 846953934)
        if (rememberedCloseOffset == composerCompanion.getEmpty()) {
            // The close values are plain states and are used only after visible turns false. At
            // that point they are multiplied by progress, so they ease back to neutral as the
            // overlay shrinks.
            rememberedCloseOffset = SnapshotStateKt.`mutableStateOf$default`(0.0f, null, 2, null)
            currentComposer.updateRememberedValue(rememberedCloseOffset)
        }
        val closeOffset = rememberedCloseOffset as MutableState<Float>
        var rememberedCloseScale = androidx.compose.foundation.text.selection.h.i(currentComposer, 846955790)
        if (rememberedCloseScale == composerCompanion.getEmpty()) {
            rememberedCloseScale = SnapshotStateKt.`mutableStateOf$default`(1.0f, null, 2, null)
            currentComposer.updateRememberedValue(rememberedCloseScale)
        }
        val closeScale = rememberedCloseScale as MutableState<Float>
        var rememberedCloseAlpha = androidx.compose.foundation.text.selection.h.i(currentComposer, 846957646)
        if (rememberedCloseAlpha == composerCompanion.getEmpty()) {
            rememberedCloseAlpha = SnapshotStateKt.`mutableStateOf$default`(1.0f, null, 2, null)
            currentComposer.updateRememberedValue(rememberedCloseAlpha)
        }
        val closeAlpha = rememberedCloseAlpha as MutableState<Float>
        var rememberedVisible = androidx.compose.foundation.text.selection.h.i(currentComposer, 846959441)
        if (rememberedVisible == composerCompanion.getEmpty()) {
            // visible starts false, so the first frame has progress 0 and the frame sits exactly
            // on the thumbnail bounds.
            rememberedVisible = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
            currentComposer.updateRememberedValue(rememberedVisible)
        }
        val visible = rememberedVisible as MutableState<Boolean>
        var rememberedDismissed = androidx.compose.foundation.text.selection.h.i(currentComposer, 846961361)
        if (rememberedDismissed == composerCompanion.getEmpty()) {
            rememberedDismissed = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
            currentComposer.updateRememberedValue(rememberedDismissed)
        }
        val dismissed = rememberedDismissed as MutableState<Boolean>
        currentComposer.endReplaceGroup()
        val unit = Unit
        currentComposer.startReplaceGroup(846963850)
        val viewChanged = currentComposer.changedInstance(view)
        var rememberedOpenEffect = currentComposer.rememberedValue()
        // A new lambda is remembered when the view instance changes. Because the effect is keyed
        // on Unit, it is launched once while the overlay stays in composition.
        if (viewChanged || rememberedOpenEffect == composerCompanion.getEmpty()) {
            rememberedOpenEffect = ImageOverlayEffect(view, visible, dismissed, null)
            currentComposer.updateRememberedValue(rememberedOpenEffect)
        }
        val openEffect = rememberedOpenEffect as suspend CoroutineScope.() -> Unit
        currentComposer.endReplaceGroup()
        EffectsKt.LaunchedEffect(unit, openEffect, currentComposer, 6)
        currentComposer.startReplaceGroup(846978931)
        val viewChangedForDispose = currentComposer.changedInstance(view)
        var rememberedDisposeEffect = currentComposer.rememberedValue()
        if (viewChangedForDispose || rememberedDisposeEffect == composerCompanion.getEmpty()) {
            rememberedDisposeEffect = ActionHandler(view, 6)
            currentComposer.updateRememberedValue(rememberedDisposeEffect)
        }
        val disposeEffect = rememberedDisposeEffect as (DisposableEffectScope) -> DisposableEffectResult
        currentComposer.endReplaceGroup()
        EffectsKt.DisposableEffect(unit, disposeEffect, currentComposer, 6)
        // Back is intercepted only while visible is true. After that the system back is free to
        // act.
        val backEnabled = visible.getValue()
        currentComposer.startReplaceGroup(846989326)
        var rememberedOnBack = currentComposer.rememberedValue()
        if (rememberedOnBack == composerCompanion.getEmpty()) {
            rememberedOnBack = BooleanStateSetter(visible, 19)
            currentComposer.updateRememberedValue(rememberedOnBack)
        }
        val onBack = rememberedOnBack as () -> Unit
        currentComposer.endReplaceGroup()
        ListFactory.backHandler(backEnabled, onBack, currentComposer, 48, 0)
        val visibleKey = visible.getValue()
        currentComposer.startReplaceGroup(846991499)
        // This is true only when the onDismiss slot reads 4 (changed), so a fresh onDismiss
        // rebuilds the effect lambda.
        val dismissChanged = if ((dirty and 0x1c00) == 2048) 1 else 0
        var rememberedDismissEffect = currentComposer.rememberedValue()
        if (dismissChanged != 0 || rememberedDismissEffect == composerCompanion.getEmpty()) {
            rememberedDismissEffect = ImageOverlayDismissEffect(onDismiss, visible, dismissed, null)
            currentComposer.updateRememberedValue(rememberedDismissEffect)
        }
        val dismissEffect = rememberedDismissEffect as suspend CoroutineScope.() -> Unit
        currentComposer.endReplaceGroup()
        // Keyed on visible, so this effect is cancelled and relaunched every time visible flips in
        // either direction.
        EffectsKt.LaunchedEffect(visibleKey, dismissEffect, currentComposer, 0)
        // progress runs from 0 to 1 over 300 ms with FastOutSlowIn easing. Size, position, corner
        // radius and the close transforms below all derive from it.
        val progress: State<Float> =
            AnimateAsStateKt.animateFloatAsState(
                if (visible.getValue()) 1.0f else 0.0f,
                AnimationSpecKt.`tween$default`(300, 0, EasingKt.getFastOutSlowInEasing(), 2, null),
                0.0f,
                "progress",
                null,
                currentComposer,
                3072,
                20
            )
        // The backdrop uses the same 300 ms tween but with default easing, and it peaks at 0.95,
        // not 1. It therefore never fully hides the content underneath.
        val backgroundAlpha: State<Float> =
            AnimateAsStateKt.animateFloatAsState(
                if (visible.getValue()) 0.95f else 0.0f,
                AnimationSpecKt.`tween$default`(300, 0, null, 6, null),
                0.0f,
                "backgroundAlpha",
                null,
                currentComposer,
                3120,
                20
            )
        val widthPixels = context.resources.displayMetrics.widthPixels
        val heightPixels = context.resources.displayMetrics.heightPixels
        // Float bounds are truncated by toInt. A thumbnail 562.5 px tall starts at 562 px.
        val startWidth = if (rect != null) {
            (rect.right - rect.left).toInt()
        } else {
            widthPixels
        }
        val startHeight = if (rect != null) {
            (rect.bottom - rect.top).toInt()
        } else {
            heightPixels
        }
        val startCenterX = if (rect != null) {
            val left = rect.left
            (rect.right + left) / 2.0f
        } else {
            widthPixels / 2.0f
        }
        val startCenterY = if (rect != null) {
            val top = rect.top
            (rect.bottom + top) / 2.0f
        } else {
            heightPixels / 2.0f
        }
        val screenCenterX = widthPixels / 2.0f
        val screenCenterY = heightPixels / 2.0f
        val startWidthF = startWidth.toFloat()
        // Example on a 1080x2340 screen with rect (40, 600, 1040, 1162.5): start is 1000x562
        // centred at (540, 881.25). At progress 0.5 the frame is 1040x1451 centred at (540,
        // 1025.625), so its top-left offset is (20, 300.125) px before conversion to dp.
        val widthGrowth = (widthPixels - startWidth).toFloat()
        // Interpolate the image frame from the thumbnail bounds to full screen
        val currentWidth = progress.getValue() * widthGrowth + startWidthF
        val currentHeight = progress.getValue() * (heightPixels - startHeight) + startHeight
        val currentCenterX = progress.getValue() * (screenCenterX - startCenterX) + startCenterX
        val currentCenterY = progress.getValue() * (screenCenterY - startCenterY) + startCenterY
        val widthDp = density.toDp_u2uoSUM_2(currentWidth)
        val heightDp = density.toDp_u2uoSUM_2(currentHeight)
        val offsetXDp = density.toDp_u2uoSUM_2(currentCenterX - currentWidth / 2.0f)
        val offsetYDp = density.toDp_u2uoSUM_2(currentCenterY - currentHeight / 2.0f)
        androidx.core.view.q.a
        val windowInsets = androidx.core.view.n_2.a(view)
        val topInset = windowInsets?.a?.j(0)?.b ?: 0
        val topInsetDp = density.toDp_u2uoSUM(topInset)
        // A zero or missing top inset falls back to 55 dp as the fully open corner radius.
        val cornerTarget = if (Dp.compareTo_0680j_4_2(topInsetDp, Dp.constructor_impl(0f)) <= 0) Dp.constructor_impl(55f) else topInsetDp
        val minCorner = Dp.constructor_impl(20f)
        val cornerRange = Dp.constructor_impl(cornerTarget - minCorner)
        // The radius goes from 20 dp at progress 0 to cornerTarget at progress 1. With a 24 dp
        // inset, progress 0.5 gives 22 dp. An inset under 20 dp makes the range negative, so the
        // corners get sharper as the overlay opens.
        val cornerRadius = Dp.constructor_impl(Dp.constructor_impl(progress.getValue() * cornerRange) + minCorner)
        // While open, the drag gesture drives scale. While closing, the last closeScale is blended
        // toward 1 by progress: closeScale 0.8 at progress 0.5 gives 0.9.
        val scale = if (visible.getValue()) {
            dragScale.getValue()
        } else {
            val scaleDelta = closeScale.getValue() - 1.0f
            progress.getValue() * scaleDelta + 1.0f
        }
        // The same split applies to translation. A close offset of 400 px at progress 0.25 draws
        // at 100 px.
        val translation = if (visible.getValue()) {
            dragOffset.getValue()
        } else {
            closeOffset.getValue() * progress.getValue()
        }
        val backgroundAlphaValue = backgroundAlpha.getValue()
        // Dragging fades the backdrop by multiplying onto the animated alpha. Drag alpha 0.5 at
        // full open gives 0.475.
        val overlayAlpha = dragAlpha.getValue() * backgroundAlphaValue
        currentComposer.startReplaceGroup(847096145)
        var rememberedMenuVisible = currentComposer.rememberedValue()
        if (rememberedMenuVisible == composerCompanion.getEmpty()) {
            rememberedMenuVisible = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
            currentComposer.updateRememberedValue(rememberedMenuVisible)
        }
        val menuVisible = rememberedMenuVisible as MutableState<Boolean>
        var rememberedMenuOffset = androidx.compose.foundation.text.selection.h.i(currentComposer, 847098235)
        if (rememberedMenuOffset == composerCompanion.getEmpty()) {
            val zero = 0L
            // IntOffset packs x into the high 32 bits and y into the low 32 bits. Both are zero
            // here, so the menu anchor starts at (0, 0).
            val offsetState = SnapshotStateKt.`mutableStateOf$default`(IntOffset.box_impl(IntOffset.constructor_impl((zero shl 32) or (zero and 0xffffffffL))), null, 2, null)
            currentComposer.updateRememberedValue(offsetState)
            rememberedMenuOffset = offsetState
        }
        val menuOffset = rememberedMenuOffset as MutableState<IntOffset>
        currentComposer.endReplaceGroup()
        val modifierCompanion = Modifier.Companion_2
        val backgroundModifier = BackgroundKt.`background_bw27NRU$default`(
            SizeKt.`fillMaxSize$default`(modifierCompanion, 0.0f, 1, null),
            Color.`copy_wmQWz5c$default`(Color.Companion.getBlack_0d7_KjU(), overlayAlpha, 0.0f, 0.0f, 0.0f, 14, null),
            null,
            2,
            null
        )
        val alignmentCompanion = Alignment.Companion_2
        val overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false)
        val overlayKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0))
        val overlayLocals = currentComposer.getCurrentCompositionLocalMap()
        val overlayModifier = ComposedModifierKt.materializeModifier(currentComposer, backgroundModifier)
        val nodeCompanion = ComposeUiNode.Companion_2
        val overlayConstructor = nodeCompanion.getConstructor()
        // A node can only be emitted with an applier present. When inserting, a new layout node is
        // created; on recomposition, the existing node in the slot is reused instead.
        if (currentComposer.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        currentComposer.startReusableNode()
        if (currentComposer.getInserting()) {
            currentComposer.createNode(overlayConstructor)
        } else {
            currentComposer.useNode()
        }
        val overlayUpdater = Updater.constructor_impl(currentComposer)
        ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, overlayUpdater, overlayPolicy, overlayUpdater, overlayLocals)
        Updater.set_impl_2(overlayUpdater, overlayModifier, ComposeNodeHelper.applyCompositeKeyHash(nodeCompanion, overlayUpdater, overlayKeyHash, overlayUpdater))
        val overlayScope: BoxScope = BoxScopeInstance.INSTANCE
        val frameModifier = ClipKt.clip(
            OffsetKt.offset_VpY3zN4(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(modifierCompanion, widthDp), heightDp), offsetXDp, offsetYDp),
            h1.d_2(cornerRadius)
        )
        currentComposer.startReplaceGroup(-865231092)
        // The layer block captures scale and translation by value, so it must be rebuilt whenever
        // either one changes.
        val layerChanged = currentComposer.changed(scale) or currentComposer.changed(translation)
        var rememberedLayer = currentComposer.rememberedValue()
        if (layerChanged || rememberedLayer == composerCompanion.getEmpty()) {
            rememberedLayer = GraphicsLayerLambda(scale, translation, 0)
            currentComposer.updateRememberedValue(rememberedLayer)
        }
        val layerBlock = rememberedLayer as (GraphicsLayerScope) -> Unit
        currentComposer.endReplaceGroup()
        val layerModifier = GraphicsLayerModifierKt.graphicsLayer(frameModifier, layerBlock)
        val framePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false)
        val frameKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0))
        val frameLocals = currentComposer.getCurrentCompositionLocalMap()
        val frameMaterialized = ComposedModifierKt.materializeModifier(currentComposer, layerModifier)
        val frameConstructor = nodeCompanion.getConstructor()
        if (currentComposer.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        currentComposer.startReusableNode()
        if (currentComposer.getInserting()) {
            currentComposer.createNode(frameConstructor)
        } else {
            currentComposer.useNode()
        }
        val frameUpdater = Updater.constructor_impl(currentComposer)
        ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, frameUpdater, framePolicy, frameUpdater, frameLocals)
        Updater.set_impl_2(frameUpdater, frameMaterialized, ComposeNodeHelper.applyCompositeKeyHash(nodeCompanion, frameUpdater, frameKeyHash, frameUpdater))
        val requestBuilder = V0.h(context)
        requestBuilder.c = url
        val originalSize = W0.g_2.c
        requestBuilder.m = W0.e_2(originalSize)
        requestBuilder.o = null
        requestBuilder.p_2 = null
        requestBuilder.q = null
        requestBuilder.j = true
        val request = requestBuilder.a()
        val zoomModifier = Z4.U_2.a(SizeKt.`fillMaxSize$default`(modifierCompanion, 0.0f, 1, null), zoomState)
        val zoomedKey = zoomed.getValue()
        currentComposer.startReplaceGroup(-395744465)
        // The gesture handler is rebuilt only when the scope, screen height or drag animatables
        // change. The close states, visible and zoomed are stable state holders read inside it.
        val gestureChanged = currentComposer.changedInstance(coroutineScope) or currentComposer.changed(heightPixels) or
            currentComposer.changedInstance(dragOffset) or currentComposer.changedInstance(dragScale) or
            currentComposer.changedInstance(dragAlpha)
        var rememberedGesture = currentComposer.rememberedValue()
        if (gestureChanged || rememberedGesture == composerCompanion.getEmpty()) {
            rememberedGesture = DragGestureHandler(zoomed, coroutineScope, heightPixels, dragOffset, dragScale, dragAlpha, closeOffset, closeScale, closeAlpha, visible)
            currentComposer.updateRememberedValue(rememberedGesture)
        }
        val gestureHandler = rememberedGesture as PointerInputEventHandler
        currentComposer.endReplaceGroup()
        // pointerInput is keyed on the current zoomed value. The drag gesture is restarted each
        // time zoom toggles, so a drag and a zoom pan do not fight over the same stream.
        M0.z_2.a(request, SuspendingPointerInputFilterKt.pointerInput(zoomModifier, zoomedKey, gestureHandler), ContentScale.Companion_2.getFit(), currentComposer)
        currentComposer.endNode()
        // Controls only show once the preview is mostly open, not zoomed and not being dragged
        val showTopControls = visible.getValue() && progress.getValue() > 0.5f &&
            !zoomed.getValue() && dragOffset.getValue() == 0.0f
        val topFadeIn: EnterTransition = EnterExitTransitionKt.`fadeIn$default`(AnimationSpecKt.`tween$default`(150, 0, null, 6, null), 0.0f, 2, null)
        val topFadeOut: ExitTransition = EnterExitTransitionKt.`fadeOut$default`(AnimationSpecKt.`tween$default`(150, 0, null, 6, null), 0.0f, 2, null)
        AnimatedVisibilityKt.AnimatedVisibility(
            showTopControls,
            overlayScope.align(modifierCompanion, alignmentCompanion.getTopEnd()),
            topFadeIn,
            topFadeOut,
            null,
            ComposableLambdaKt.rememberComposableLambda(576249518, true, TodoDetailImagePreview(backdrop, menuOffset, menuVisible), currentComposer, 54),
            currentComposer,
            200064,
            16
        )
        val menuShown = menuVisible.getValue()
        currentComposer.startReplaceGroup(-865095934)
        var rememberedMenuDismiss = currentComposer.rememberedValue()
        if (rememberedMenuDismiss == composerCompanion.getEmpty()) {
            rememberedMenuDismiss = BooleanStateSetter(menuVisible, 20)
            currentComposer.updateRememberedValue(rememberedMenuDismiss)
        }
        val onMenuDismiss = rememberedMenuDismiss as () -> Unit
        currentComposer.endReplaceGroup()
        TextButtonKt.popupMenu(
            menuShown,
            onMenuDismiss,
            null,
            menuOffset.getValue().unbox_impl(),
            ComposableLambdaKt.rememberComposableLambda(-1220949357, true, PreviewMenuContent(0, coroutineScope, context, menuVisible, url), currentComposer, 54),
            currentComposer,
            24624
        )
        // This uses the same condition as the top controls. Keep the two in step, or one bar will
        // show without the other.
        val showBottomControls = visible.getValue() && progress.getValue() > 0.5f &&
            !zoomed.getValue() && dragOffset.getValue() == 0.0f
        val bottomFadeIn: EnterTransition = EnterExitTransitionKt.`fadeIn$default`(AnimationSpecKt.`tween$default`(150, 0, null, 6, null), 0.0f, 2, null)
        val bottomFadeOut: ExitTransition = EnterExitTransitionKt.`fadeOut$default`(AnimationSpecKt.`tween$default`(150, 0, null, 6, null), 0.0f, 2, null)
        AnimatedVisibilityKt.AnimatedVisibility(
            showBottomControls,
            overlayScope.align(modifierCompanion, alignmentCompanion.getBottomCenter()),
            bottomFadeIn,
            bottomFadeOut,
            null,
            ComposableLambdaKt.rememberComposableLambda(1078553701, true, ImagePreviewDeleteAction(backdrop, visible), currentComposer, 54),
            currentComposer,
            200064,
            16
        )
        currentComposer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        currentComposer.skipToGroupEnd()
    }
    // endRestartGroup returns null when nothing in the body read state. In that case there is no
    // scope to restart.
    val endScope = currentComposer.endRestartGroup()
    if (endScope != null) {
        // Passing changed with bit 0 set makes the 0x493 check fail, so a restart always runs the
        // body instead of skipping.
        endScope.updateScope { nextComposer: Composer, _: Int ->
            imagePreviewOverlay(url, rect, backdrop, onDismiss, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
        }
    }
}

/**
 * Shows the attached image with an optional delete button, or a picker area when there is no image
 * and editing is on. It emits nothing when there is no image and editing is off.
 */
fun todoDetailImageSection(
    imagePath: String?,
    editable: Boolean,
    onImageClick: (String, Rect?) -> Unit,
    onImageDelete: () -> Unit,
    onImagePick: () -> Unit,
    hidden: Boolean,
    modifier: Modifier.Companion,
    composer: Composer,
    changed: Int
) {
    val currentComposer = composer.startRestartGroup(2080230200)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (currentComposer.changed(imagePath)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (currentComposer.changed(editable)) 32 else 16)
    }
    // Slots: imagePath bit 1, editable bit 4, onImageClick bit 7, onImageDelete bit 10,
    // onImagePick bit 13, hidden bit 16, modifier bit 19.
    var dirtyCallbacks = if ((changed and 0x180) == 0) dirty or (if (currentComposer.changedInstance(onImageClick)) 256 else 128) else dirty
    if ((changed and 0xc00) == 0) {
        dirtyCallbacks =
            dirtyCallbacks or (if (currentComposer.changedInstance(onImageDelete)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirtyCallbacks = dirtyCallbacks or (if (currentComposer.changedInstance(onImagePick)) 16384 else 8192)
    }
    // The modifier slot is always marked unchanged, so only the other six arguments decide whether
    // the body can be skipped.
    val dirtyAll = 0x180000 or (if ((0x30000 and changed) == 0) dirtyCallbacks or (if (currentComposer.changed(hidden)) 131072 else 65536) else dirtyCallbacks)
    val appliedModifier: Modifier.Companion
    // 0x92493 against 0x92492 holds only when every slot reads "unchanged" and bit 0 is clear.
    if ((0x92493 and dirtyAll) != 599186 || !currentComposer.getSkipping()) {
        appliedModifier = Modifier.Companion_2
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2080230200, dirtyAll, -1, "com.example.todo.ui.screens.detail.TodoDetailImageSection (TodoDetailImageSection.kt:219)")
        }
        val arrangement = Arrangement.INSTANCE
        val spacing = arrangement.spacedBy_0680j_4(Dp.constructor_impl(12f))
        val alignmentCompanion = Alignment.Companion_2
        val columnPolicy = ColumnKt.columnMeasurePolicy(spacing, alignmentCompanion.getStart(), currentComposer, 6)
        val columnKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0))
        val columnLocals = currentComposer.getCurrentCompositionLocalMap()
        val columnModifier = ComposedModifierKt.materializeModifier(currentComposer, appliedModifier)
        val nodeCompanion = ComposeUiNode.Companion_2
        val columnConstructor = nodeCompanion.getConstructor()
        if (currentComposer.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        currentComposer.startReusableNode()
        if (currentComposer.getInserting()) {
            currentComposer.createNode(columnConstructor)
        } else {
            currentComposer.useNode()
        }
        val columnUpdater = Updater.constructor_impl(currentComposer)
        ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocals)
        Updater.set_impl_2(columnUpdater, columnModifier, ComposeNodeHelper.applyCompositeKeyHash(nodeCompanion, columnUpdater, columnKeyHash, columnUpdater))
        val columnScope = ColumnScopeInstance.INSTANCE
        if (imagePath != null) {
            currentComposer.startReplaceGroup(-930354703)
            currentComposer.startReplaceGroup(-999845984)
            var rememberedImage = currentComposer.rememberedValue()
            val composerCompanion = Composer.Companion_2
            if (rememberedImage == composerCompanion.getEmpty()) {
                // These states are remembered without a key, so a new imagePath reuses them. Only
                // the load effect below is tied to the path.
                rememberedImage = SnapshotStateKt.`mutableStateOf$default`(null, null, 2, null)
                currentComposer.updateRememberedValue(rememberedImage)
            }
            val loadedImage = rememberedImage as MutableState<ImageBitmap?>
            var rememberedAspectRatio = androidx.compose.foundation.text.selection.h.i(currentComposer, -999842567)
            if (rememberedAspectRatio == composerCompanion.getEmpty()) {
                // The aspect ratio defaults to 16:9 until the load effect provides the real ratio,
                // so the box has a stable size before the bitmap arrives.
                rememberedAspectRatio = SnapshotStateKt.`mutableStateOf$default`(1.7777778f, null, 2, null)
                currentComposer.updateRememberedValue(rememberedAspectRatio)
            }
            val aspectRatio = rememberedAspectRatio as MutableState<Float>
            var rememberedBounds = androidx.compose.foundation.text.selection.h.i(currentComposer, -999840356)
            if (rememberedBounds == composerCompanion.getEmpty()) {
                rememberedBounds = SnapshotStateKt.`mutableStateOf$default`(null, null, 2, null)
                currentComposer.updateRememberedValue(rememberedBounds)
            }
            val imageBounds = rememberedBounds as MutableState<Rect?>
            currentComposer.endReplaceGroup()
            currentComposer.startReplaceGroup(-999836746)
            // pathBits equal to 4 means imagePath changed. This rebuilds the load lambda, and the
            // same bits are passed on as the effect's flags.
            val pathBits = dirtyAll and 0xe
            val pathChanged = if (pathBits == 4) 1 else 0
            var rememberedLoadEffect = currentComposer.rememberedValue()
            if (pathChanged != 0 || rememberedLoadEffect == composerCompanion.getEmpty()) {
                rememberedLoadEffect = ImageLoadEffect(imagePath, aspectRatio, loadedImage, null)
                currentComposer.updateRememberedValue(rememberedLoadEffect)
            }
            val loadEffect = rememberedLoadEffect as suspend CoroutineScope.() -> Unit
            currentComposer.endReplaceGroup()
            // Keyed on imagePath: a new path cancels the running load and starts another.
            EffectsKt.LaunchedEffect(imagePath, loadEffect, currentComposer, pathBits)
            // When the 300 dp height cap is hit, the width shrinks to keep the ratio, because
            // height constraints are matched first. Example: ratio 0.75 at 360 dp available width
            // gives 225x300 dp, not 360x480. hidden sets alpha to 0 but keeps the layout slot, so
            // the space and bounds stay put.
            val imageModifier = AlphaKt.alpha(
                AspectRatioKt.aspectRatio(
                    SizeKt.`heightIn_VpY3zN4$default`(SizeKt.`fillMaxWidth$default`(appliedModifier, 0.0f, 1, null), 0.0f, Dp.constructor_impl(300f), 1, null),
                    aspectRatio.getValue(),
                    true
                ),
                if (hidden) 0.0f else 1.0f
            )
            currentComposer.startReplaceGroup(-999792098)
            var rememberedOnPositioned = currentComposer.rememberedValue()
            if (rememberedOnPositioned == composerCompanion.getEmpty()) {
                rememberedOnPositioned = StateUpdateLambda(imageBounds, 17)
                currentComposer.updateRememberedValue(rememberedOnPositioned)
            }
            val onPositioned = rememberedOnPositioned as (LayoutCoordinates) -> Unit
            currentComposer.endReplaceGroup()
            val positionedModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(imageModifier, onPositioned)
            currentComposer.startReplaceGroup(-999776792)
            // The click lambda captures both the path and onImageClick, so a change to either one
            // rebuilds it. The bounds are read from state when the click happens. onImageClick
            // takes Rect?, so a click before any bounds are stored is allowed.
            val clickChanged = (if (pathBits == 4) 1 else 0) or (if ((dirtyAll and 0x380) == 256) 1 else 0)
            var rememberedOnClick = currentComposer.rememberedValue()
            if (clickChanged != 0 || rememberedOnClick == composerCompanion.getEmpty()) {
                rememberedOnClick = ActionDispatcher(onImageClick, imagePath, imageBounds, 13)
                currentComposer.updateRememberedValue(rememberedOnClick)
            }
            val onClick = rememberedOnClick as () -> Unit
            currentComposer.endReplaceGroup()
            val clickableModifier = ClickableKt.`clickable_oSLSa3U$default`(positionedModifier, false, null, null, null, onClick, 15, null)
            val imageBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false)
            val imageBoxKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0))
            val imageBoxLocals = currentComposer.getCurrentCompositionLocalMap()
            val imageBoxModifier = ComposedModifierKt.materializeModifier(currentComposer, clickableModifier)
            val imageBoxConstructor = nodeCompanion.getConstructor()
            if (currentComposer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            currentComposer.startReusableNode()
            if (currentComposer.getInserting()) {
                currentComposer.createNode(imageBoxConstructor)
            } else {
                currentComposer.useNode()
            }
            val imageBoxUpdater = Updater.constructor_impl(currentComposer)
            ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, imageBoxUpdater, imageBoxPolicy, imageBoxUpdater, imageBoxLocals)
            Updater.set_impl_2(imageBoxUpdater, imageBoxModifier, ComposeNodeHelper.applyCompositeKeyHash(nodeCompanion, imageBoxUpdater, imageBoxKeyHash, imageBoxUpdater))
            val imageBoxScope: BoxScope = BoxScopeInstance.INSTANCE
            val cornerSize = 20f
            val clipped = ClipKt.clip(SizeKt.`fillMaxSize$default`(appliedModifier, 0.0f, 1, null), h1.d_2(Dp.constructor_impl(cornerSize)))
            val borderWidth = Dp.constructor_impl(0.5f)
            val colorCompanion = Color.Companion
            val borderModifier = BorderKt.border_xT4_qwU(
                clipped,
                borderWidth,
                Color.`copy_wmQWz5c$default`(colorCompanion.getGray_0d7_KjU(), 0.2f, 0.0f, 0.0f, 0.0f, 14, null),
                h1.d_2(Dp.constructor_impl(cornerSize))
            )
            val borderBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false)
            val borderBoxKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0))
            val borderBoxLocals = currentComposer.getCurrentCompositionLocalMap()
            val borderBoxModifier = ComposedModifierKt.materializeModifier(currentComposer, borderModifier)
            val borderBoxConstructor = nodeCompanion.getConstructor()
            if (currentComposer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            currentComposer.startReusableNode()
            if (currentComposer.getInserting()) {
                currentComposer.createNode(borderBoxConstructor)
            } else {
                currentComposer.useNode()
            }
            val borderBoxUpdater = Updater.constructor_impl(currentComposer)
            ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, borderBoxUpdater, borderBoxPolicy, borderBoxUpdater, borderBoxLocals)
            Updater.set_impl_2(borderBoxUpdater, borderBoxModifier, ComposeNodeHelper.applyCompositeKeyHash(nodeCompanion, borderBoxUpdater, borderBoxKeyHash, borderBoxUpdater))
            // The bitmap fades in over 300 ms once it is non-null. Until then the bordered box
            // shows empty at the default ratio.
            AnimatedVisibilityKt.AnimatedVisibility(
                loadedImage.getValue() != null,
                null,
                EnterExitTransitionKt.`fadeIn$default`(AnimationSpecKt.`tween$default`(300, 0, null, 6, null), 0.0f, 2, null),
                null,
                null,
                ComposableLambdaKt.rememberComposableLambda(-51854493, true, LoadedImageContent(loadedImage), currentComposer, 54),
                currentComposer,
                196992,
                26
            )
            currentComposer.endNode()
            // The editable branch is wrapped in its own group so that toggling editable does not
            // shift the slots of the image box.
            currentComposer.startReplaceGroup(270353862)
            if (editable) {
                // The button is 28 dp, inset 8 dp from the top-end corner. Its 50 dp corner radius
                // is more than half its size, so the clip is a full circle.
                val deleteModifier = BackgroundKt.`background_bw27NRU$default`(
                    ClipKt.clip(
                        SizeKt.size_3ABfNKs(
                            PaddingKt.padding_3ABfNKs(imageBoxScope.align(appliedModifier, alignmentCompanion.getTopEnd()), Dp.constructor_impl(8f)),
                            Dp.constructor_impl(28f)
                        ),
                        h1.d_2(Dp.constructor_impl(50f))
                    ),
                    Color.`copy_wmQWz5c$default`(colorCompanion.getBlack_0d7_KjU(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null),
                    null,
                    2,
                    null
                )
                currentComposer.startReplaceGroup(270365510)
                // This is true only when the onImageDelete slot reads changed.
                val deleteChanged = if ((dirtyAll and 0x1c00) == 2048) 1 else 0
                var rememberedOnDelete = currentComposer.rememberedValue()
                if (deleteChanged != 0 || rememberedOnDelete == composerCompanion.getEmpty()) {
                    rememberedOnDelete = CallbackLambda(1, onImageDelete)
                    currentComposer.updateRememberedValue(rememberedOnDelete)
                }
                val onDelete = rememberedOnDelete as () -> Unit
                currentComposer.endReplaceGroup()
                val deleteClickable = ClickableKt.`clickable_oSLSa3U$default`(deleteModifier, false, null, null, null, onDelete, 15, null)
                val deleteBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getCenter(), false)
                val deleteBoxKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0))
                val deleteBoxLocals = currentComposer.getCurrentCompositionLocalMap()
                val deleteBoxModifier = ComposedModifierKt.materializeModifier(currentComposer, deleteClickable)
                val deleteBoxConstructor = nodeCompanion.getConstructor()
                if (currentComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                currentComposer.startReusableNode()
                if (currentComposer.getInserting()) {
                    currentComposer.createNode(deleteBoxConstructor)
                } else {
                    currentComposer.useNode()
                }
                val deleteBoxUpdater = Updater.constructor_impl(currentComposer)
                ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, deleteBoxUpdater, deleteBoxPolicy, deleteBoxUpdater, deleteBoxLocals)
                Updater.set_impl_2(deleteBoxUpdater, deleteBoxModifier, ComposeNodeHelper.applyCompositeKeyHash(nodeCompanion, deleteBoxUpdater, deleteBoxKeyHash, deleteBoxUpdater))
                val fontFamily: GenericFontFamily = DefaultFonts.sansSerif
                val white = colorCompanion.getWhite_0d7_KjU()
                val sp = TextUnitKt.getSp(18)
                val bold = FontWeight.Companion.getBold()
                BasicTextKt.BasicText_RWo7tUw(
                    "\u00d7",
                    null,
                    TextStyle(white, sp, bold, null, null, fontFamily, null, 0L, null, null, null, 0L, null,
                        null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777176, null),
                    null, 0, false, 0, 0, null, null, currentComposer, 6, 1018
                )
                currentComposer.endNode()
            }
            currentComposer.endReplaceGroup()
            currentComposer.endNode()
            currentComposer.endReplaceGroup()
        } else if (editable) {
            currentComposer.startReplaceGroup(-926268624)
            val pickerClip = ClipKt.clip(
                SizeKt.height_3ABfNKs(SizeKt.`fillMaxWidth$default`(appliedModifier, 0.0f, 1, null), Dp.constructor_impl(100f)),
                h1.d_2(Dp.constructor_impl(20f))
            )
            val colorsStability = AppColors.stability
            val pickerBackground = BackgroundKt.`background_bw27NRU$default`(pickerClip, AppColors.containerColor(0.9f, currentComposer), null, 2, null)
            currentComposer.startReplaceGroup(-999703195)
            // This is true only when the onImagePick slot reads 4 (changed).
            val pickChanged = if ((0xe000 and dirtyAll) != 16384) 0 else 1
            var rememberedOnPick = currentComposer.rememberedValue()
            if (pickChanged != 0 || rememberedOnPick == Composer.Companion_2.getEmpty()) {
                rememberedOnPick = CallbackLambda(2, onImagePick)
                currentComposer.updateRememberedValue(rememberedOnPick)
            }
            val onPick = rememberedOnPick as () -> Unit
            currentComposer.endReplaceGroup()
            val pickerClickable = ClickableKt.`clickable_oSLSa3U$default`(pickerBackground, false, null, null, null, onPick, 15, null)
            val pickerBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getCenter(), false)
            val pickerBoxKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0))
            val pickerBoxLocals = currentComposer.getCurrentCompositionLocalMap()
            val pickerBoxModifier = ComposedModifierKt.materializeModifier(currentComposer, pickerClickable)
            val pickerBoxConstructor = nodeCompanion.getConstructor()
            if (currentComposer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            currentComposer.startReusableNode()
            if (currentComposer.getInserting()) {
                currentComposer.createNode(pickerBoxConstructor)
            } else {
                currentComposer.useNode()
            }
            val pickerBoxUpdater = Updater.constructor_impl(currentComposer)
            ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, pickerBoxUpdater, pickerBoxPolicy, pickerBoxUpdater, pickerBoxLocals)
            Updater.set_impl_2(pickerBoxUpdater, pickerBoxModifier, ComposeNodeHelper.applyCompositeKeyHash(nodeCompanion, pickerBoxUpdater, pickerBoxKeyHash, pickerBoxUpdater))
            val pickerBoxScope = BoxScopeInstance.INSTANCE
            val centerHorizontally = alignmentCompanion.getCenterHorizontally()
            val hintColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(4f)), centerHorizontally, currentComposer, 54)
            val hintColumnKeyHash = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0))
            val hintColumnLocals = currentComposer.getCurrentCompositionLocalMap()
            val hintColumnModifier = ComposedModifierKt.materializeModifier(currentComposer, appliedModifier)
            val hintColumnConstructor = nodeCompanion.getConstructor()
            if (currentComposer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            currentComposer.startReusableNode()
            if (currentComposer.getInserting()) {
                currentComposer.createNode(hintColumnConstructor)
            } else {
                currentComposer.useNode()
            }
            val hintColumnUpdater = Updater.constructor_impl(currentComposer)
            ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, hintColumnUpdater, hintColumnPolicy, hintColumnUpdater, hintColumnLocals)
            Updater.set_impl_2(hintColumnUpdater, hintColumnModifier, ComposeNodeHelper.applyCompositeKeyHash(nodeCompanion, hintColumnUpdater, hintColumnKeyHash, hintColumnUpdater))
            IconKt.Icon_ww6aTOc_3(
                PainterResources_androidKt.painterResource(R.drawable.ic_image, currentComposer, 0),
                null,
                SizeKt.size_3ABfNKs(appliedModifier, Dp.constructor_impl(28f)),
                AppColors.secondaryColor(currentComposer),
                currentComposer,
                Painter.`$stable` or 0x1b0,
                0
            )
            val fontFamily: GenericFontFamily = DefaultFonts.sansSerif
            val hintColor = AppColors.secondaryColor(currentComposer)
            val sp = TextUnitKt.getSp(14)
            BasicTextKt.BasicText_RWo7tUw(
                "\u70b9\u51fb\u9009\u62e9\u56fe\u7247",
                null,
                TextStyle(hintColor, sp, null, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0,
                    0, 0L, null, null, null, 0, 0, null, 16777180, null),
                null, 0, false, 0, 0, null, null, currentComposer, 6, 1018
            )
            currentComposer.endNode()
            currentComposer.endNode()
            currentComposer.endReplaceGroup()
        } else {
            // An empty group still keeps the slot table the same shape when the branch switches to
            // the non-editable, image-less case.
            currentComposer.startReplaceGroup(-925040466)
            currentComposer.endReplaceGroup()
        }
        currentComposer.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        currentComposer.skipToGroupEnd()
        appliedModifier = modifier
    }
    val endScope = currentComposer.endRestartGroup()
    if (endScope != null) {
        // The restart passes changed with bit 0 set, which forces the body to run instead of
        // skipping.
        endScope.updateScope { nextComposer: Composer, _: Int ->
            todoDetailImageSection(imagePath, editable, onImageClick, onImageDelete, onImagePick, hidden, appliedModifier, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
        }
    }
}
