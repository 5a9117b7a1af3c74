/*
 * Composes the body of a time-picker dialog inside an animated visibility scope. The body is a
 * backdrop-drawn, clickable, width- and height-bounded, vertically scrollable column. It holds a
 * title, an hours/minutes/seconds selector, a period selector and a row of two buttons. The five
 * MutableIntState fields are the shared state: their values are read during composition and handed
 * to the selectors with matching change callbacks. The buttons get callbacks that also capture
 * isOpen together with onDismiss or onConfirm. Every callback and helper object is cached with the
 * composer's remember slots, and it is rebuilt only when the inputs it captures report a change.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import app.backdrop.BackdropModifier
import app.common.UnitValue
import app.compose.ComposeNodes
import app.functions.ActionCallback
import app.functions.AnimatedContentLambda
import app.functions.ValueCallback
import app.surface.BackdropState
import app.theme.Fonts
import app.theme.Palette
import app.ui.defaults.DefaultValueProvider

/**
 * Holds everything the dialog body needs. The int states are read and written by the callbacks
 * built below, and isOpen is passed only into the button handlers.
 */
class TimePickerContent(
    val hours: MutableIntState,
    val minutes: MutableIntState,
    val seconds: MutableIntState,
    val periodHour: MutableIntState,
    val periodMinute: MutableIntState,
    val isOpen: MutableState<Boolean>,
    val density: Density,
    val onDismiss: ActionCallback,
    val onConfirm: ValueCallback,
    val backdropState: BackdropState,
    val isEnabled: Boolean
) : AnimatedContentLambda {

    /**
     * The three arguments are cast to the scope, the composer and the changed-flags int; a wrong
     * type throws. The changed flags are used only for the trace event.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as AnimatedVisibilityScope
        val composer = composerArg as Composer
        val intValue = (changedArg as Number).toInt()
        // Tracing is recorded only while a trace is active, so the start call costs nothing in
        // normal runs.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -1686507984, intValue, -1,
                "com.mt.pronto.ui.components.CustomDateTimePicker.<anonymous>.<anonymous>.<anonymous> (CustomTimePicker.kt:161)"
            )
        }

        val companion: Modifier.Companion = Modifier.Companion
        // Only the horizontal padding is set to 24dp. The mask 2 leaves the vertical parameter at
        // its default.
        val outerPadding: Modifier = PaddingKt.`padding-VpY3zN4$default`(companion, Dp.`constructor-impl`(24.0F), 0.0F, 2, null)
        // This is the remember idiom used throughout: read the slot, and build and store a value
        // only when the slot holds Composer.Empty. With no key check, the shape provider is
        // created once and reused.
        composer.startReplaceGroup(-1653837400)
        var rememberedShape: Any? = composer.rememberedValue()
        val composerCompanion: Composer.Companion = Composer.Companion
        if (rememberedShape == composerCompanion.Empty) {
            rememberedShape = DefaultValueProvider(12)
            composer.updateRememberedValue(rememberedShape)
        }

        val shapeProvider: ActionCallback = rememberedShape as ActionCallback
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1653834683)
        // The effects callback captures density to convert Dp radii to pixels, so a new density
        // must rebuild it. Variant 5 falls in BackdropLambda2's medium-style list, which applies
        // base effects, the medium radius and the extra layer.
        val densityChanged: Boolean = composer.changed(density)
        var rememberedEffects: Any? = composer.rememberedValue()
        if (densityChanged || rememberedEffects == composerCompanion.Empty) {
            rememberedEffects = BackdropLambda2(density, 5)
            composer.updateRememberedValue(rememberedEffects)
        }

        val effects: ValueCallback = rememberedEffects as ValueCallback
        var rememberedHighlight: Any? = androidx.compose.foundation.text.selection.h.i(composer, -1653814720)
        if (rememberedHighlight == composerCompanion.Empty) {
            rememberedHighlight = DefaultValueProvider(13)
            composer.updateRememberedValue(rememberedHighlight)
        }

        val highlightProvider: ActionCallback = rememberedHighlight as ActionCallback
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1653812464)
        // The surface callback captures isEnabled, so it is recreated whenever that flag changes
        // between compositions.
        val enabledChanged: Boolean = composer.changed(isEnabled)
        var rememberedSurface: Any? = composer.rememberedValue()
        if (enabledChanged || rememberedSurface == composerCompanion.Empty) {
            rememberedSurface = DismissLambda(isEnabled, 5)
            composer.updateRememberedValue(rememberedSurface)
        }

        val surfaceCallback: ValueCallback = rememberedSurface as ValueCallback
        composer.endReplaceGroup()
        // The padded modifier gets the remembered shape, effects, highlight and surface callbacks.
        // The three optional parameters in between are passed as null.
        val backdropModifier: Modifier = BackdropModifier.drawBackdrop(
            outerPadding,
            this.backdropState,
            shapeProvider,
            effects,
            highlightProvider,
            null,
            null,
            null,
            surfaceCallback, 3056
        )
        composer.startReplaceGroup(-1653802828)
        // The interaction source is remembered without a key, so the clickable keeps the same
        // press and hover state across recompositions.
        var rememberedSource: Any? = composer.rememberedValue()
        if (rememberedSource == composerCompanion.Empty) {
            rememberedSource = InteractionSourceKt.MutableInteractionSource()
            composer.updateRememberedValue(rememberedSource)
        }

        val interactionSource: MutableInteractionSource = rememberedSource as MutableInteractionSource
        var rememberedClick: Any? = androidx.compose.foundation.text.selection.h.i(composer, -1653798833)
        if (rememberedClick == composerCompanion.Empty) {
            rememberedClick = androidx.compose.foundation.text.contextmenu.provider.b_2(14)
            composer.updateRememberedValue(rememberedClick)
        }

        val onClick: ActionCallback = rememberedClick as ActionCallback
        composer.endReplaceGroup()
        // Read inside out, the chain runs: backdrop, clickable, width capped at 400dp, fill that
        // width, height capped at 580dp, vertical scroll from position 0, then 24dp padding.
        // Because padding comes after the scroll, the inset scrolls with the content. Because the
        // backdrop comes first, it draws behind the whole bounded area.
        val contentModifier: Modifier = PaddingKt
            .`padding-3ABfNKs`(
                ScrollKt.`verticalScroll$default`(
                    SizeKt.`heightIn-VpY3zN4$default`(
                        SizeKt.`fillMaxWidth$default`(
                            SizeKt.`widthIn-VpY3zN4$default`(
                                ClickableKt.`clickable-O2vRcR0$default`(
                                    backdropModifier,
                                    interactionSource,
                                    null,
                                    false,
                                    null,
                                    null,
                                    onClick,
                                    28,
                                    null
                                ),
                                0.0F,
                                Dp.`constructor-impl`(400.0F),
                                1,
                                null
                            ),
                            0.0F,
                            1,
                            null
                        ),
                        0.0F,
                        Dp.`constructor-impl`(580.0F),
                        1,
                        null
                    ),
                    ScrollKt.rememberScrollState(0, composer, 0, 1), false, null, false, 14, null
                ),
                Dp.`constructor-impl`(24.0F)
            )
        val alignmentCompanion: Alignment.Companion = Alignment.Companion
        val centerHorizontally: Alignment.Horizontal = alignmentCompanion.CenterHorizontally
        val arrangement: Arrangement = Arrangement.INSTANCE
        // Children stack from the top and are centred horizontally inside the bounded width.
        val columnPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(
            arrangement.Top, centerHorizontally, composer, 48
        )
        // These values are gathered before the node is emitted, because the updater below writes
        // them onto the column's layout node.
        val columnKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val columnModifier: Modifier = ComposedModifierKt.materializeModifier(composer, contentModifier)
        val nodeCompanion: ComposeUiNode.Companion = ComposeUiNode.Companion
        val columnConstructor: ActionCallback = nodeCompanion.Constructor
        // Emitting a layout node needs a UI applier, so composing this anywhere else fails here.
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }

        composer.startReusableNode()
        // A node is created only on the first insertion. On recomposition the existing node is
        // reused and only its properties are updated.
        if (composer.inserting) {
            composer.createNode(columnConstructor)
        } else {
            composer.useNode()
        }

        val columnComposer: Composer = Updater.`constructor-impl`(composer)
        // The node's measure policy, composition locals, modifier and key hash are set through the
        // updater. The updater skips writes whose values are unchanged.
        ComposeNodes.applyMeasurePolicy(nodeCompanion, columnComposer, columnPolicy,
            columnComposer, columnLocals)
        Updater.`set-impl`(columnComposer, columnModifier,
            ComposeNodes.applyCompositeKeyHash(nodeCompanion, columnComposer, columnKeyHash, columnComposer))
        val columnScope: ColumnScopeInstance = ColumnScopeInstance.INSTANCE
        // The title uses the app font family at 20sp semibold. Its colour is read from the palette
        // during composition.
        val fontFamily: GenericFontFamily = Fonts.family
        val fontSize: Long = TextUnitKt.getSp(20)
        val semiBold: FontWeight = FontWeight.Companion.SemiBold
        val paletteFlag: Int = Palette.stable
        val textColor: Long = Palette.textColor(composer)
        // The trailing flag ints tell BasicText which parameters were supplied and which keep
        // their defaults.
        BasicTextKt.`BasicText-RWo7tUw`(
            "选择时间", null, TextStyle(
                textColor,
                fontSize, semiBold, null, null, fontFamily, null, 0L, null,
                null, null, 0L,
                null, null, null, 0, 0, 0L, null,
                null, null, 0, 0,
                null, 16777176, null
            ), null, 0,
            false, 0, 0,
            null, null, composer,
            6, 1018
        )
        // A 20dp gap separates the title from the time selector.
        ComposeNodes.spacer(20.0F, companion, composer, 6)
        // Reading intValue during composition subscribes this scope to the states, so a write
        // through any change callback recomposes this body with the new values.
        val hourValue: Int = this.hours.intValue
        val minuteValue: Int = this.minutes.intValue
        val secondValue: Int = this.seconds.intValue
        composer.startReplaceGroup(1377617473)
        // Each change callback is keyed on the state object, not its value, so it is rebuilt only
        // when a different state instance is supplied. The trailing numbers 1, 2 and 3 select the
        // hours, minutes and seconds variant.
        val hoursChanged: Boolean = composer.changed(this.hours)
        var rememberedHoursChange: Any? = composer.rememberedValue()
        if (hoursChanged || rememberedHoursChange == composerCompanion.Empty) {
            rememberedHoursChange = TodoCompositeKey(this.hours, 1)
            composer.updateRememberedValue(rememberedHoursChange)
        }

        val onHoursChange: ValueCallback = rememberedHoursChange as ValueCallback
        composer.endReplaceGroup()
        composer.startReplaceGroup(1377619522)
        val minutesChanged: Boolean = composer.changed(this.minutes)
        var rememberedMinutesChange: Any? = composer.rememberedValue()
        if (minutesChanged || rememberedMinutesChange == composerCompanion.Empty) {
            rememberedMinutesChange = TodoCompositeKey(this.minutes, 2)
            composer.updateRememberedValue(rememberedMinutesChange)
        }

        val onMinutesChange: ValueCallback = rememberedMinutesChange as ValueCallback
        composer.endReplaceGroup()
        composer.startReplaceGroup(1377621536)
        val secondsChanged: Boolean = composer.changed(this.seconds)
        var rememberedSecondsChange: Any? = composer.rememberedValue()
        if (secondsChanged || rememberedSecondsChange == composerCompanion.Empty) {
            rememberedSecondsChange = TodoCompositeKey(this.seconds, 3)
            composer.updateRememberedValue(rememberedSecondsChange)
        }

        val onSecondsChange: ValueCallback = rememberedSecondsChange as ValueCallback
        composer.endReplaceGroup()
        // The selector receives the values read above and one callback per field, in the same
        // order.
        TimePickerParts.TimeSelector(
            hourValue, minuteValue, secondValue, onHoursChange, onMinutesChange, onSecondsChange, composer,
            0
        )
        // A 16dp gap follows the time selector, and 24dp later separates the period selector from
        // the buttons.
        ComposeNodes.spacer(16.0F, companion, composer, 6)
        val periodHourValue: Int = this.periodHour.intValue
        val periodMinuteValue: Int = this.periodMinute.intValue
        composer.startReplaceGroup(1377631425)
        val periodHourChanged: Boolean = composer.changed(this.periodHour)
        var rememberedPeriodHourChange: Any? = composer.rememberedValue()
        if (periodHourChanged || rememberedPeriodHourChange == composerCompanion.Empty) {
            // The period states use the same keyed pattern, with variants 4 and 0 respectively.
            rememberedPeriodHourChange = TodoCompositeKey(this.periodHour, 4)
            composer.updateRememberedValue(rememberedPeriodHourChange)
        }

        val onPeriodHourChange: ValueCallback = rememberedPeriodHourChange as ValueCallback
        composer.endReplaceGroup()
        composer.startReplaceGroup(1377633507)
        val periodMinuteChanged: Boolean = composer.changed(this.periodMinute)
        var rememberedPeriodMinuteChange: Any? = composer.rememberedValue()
        if (periodMinuteChanged || rememberedPeriodMinuteChange == composerCompanion.Empty) {
            rememberedPeriodMinuteChange = TodoCompositeKey(this.periodMinute, 0)
            composer.updateRememberedValue(rememberedPeriodMinuteChange)
        }

        val onPeriodMinuteChange: ValueCallback = rememberedPeriodMinuteChange as ValueCallback
        composer.endReplaceGroup()
        TimePickerParts.PeriodSelector(periodHourValue, periodMinuteValue, onPeriodHourChange, onPeriodMinuteChange, composer, 0)
        ComposeNodes.spacer(24.0F, companion, composer, 6)
        // The button row fills the column's width and spaces its children 12dp apart, aligned to
        // the top.
        val rowModifier: Modifier = SizeKt.`fillMaxWidth$default`(companion, 0.0F, 1, null)
        val rowPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(
            arrangement.`spacedBy-0680j_4`(Dp
                .`constructor-impl`(12.0F)), alignmentCompanion.Top, composer, 6
        )
        val rowKeyHash: Int = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
        val rowMaterialized: Modifier = ComposedModifierKt.materializeModifier(composer, rowModifier)
        val rowConstructor: ActionCallback = nodeCompanion.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }

        // The row node goes through the same create-or-reuse sequence as the column, with its own
        // policy, locals, modifier and key hash.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(rowConstructor)
        } else {
            composer.useNode()
        }

        val rowComposer: Composer = Updater.`constructor-impl`(composer)
        ComposeNodes.applyMeasurePolicy(nodeCompanion, rowComposer, rowPolicy,
            rowComposer, rowLocals)
        Updater.`set-impl`(rowComposer, rowMaterialized,
            ComposeNodes.applyCompositeKeyHash(nodeCompanion, rowComposer, rowKeyHash, rowComposer))
        val rowScope: RowScopeInstance = RowScopeInstance.INSTANCE
        composer.startReplaceGroup(1856745580)
        // The cancel handler is rebuilt only when onDismiss changes. It captures the isOpen state
        // object, which does not change identity.
        val dismissChanged: Boolean = composer.changed(this.onDismiss)
        var rememberedCancel: Any? = composer.rememberedValue()
        if (dismissChanged || rememberedCancel == composerCompanion.Empty) {
            rememberedCancel = DiscardDialogHandler(this.onDismiss, this.isOpen, 5)
            composer.updateRememberedValue(rememberedCancel)
        }

        val onCancel: ActionCallback = rememberedCancel as ActionCallback
        composer.endReplaceGroup()
        val buttonColor: Long = Palette.buttonColor
        // Both buttons take weight 1 in the row, so they split the width equally. The boolean
        // passed differs between the two buttons: false here, true for the second.
        TimePickerParts.PickerButton(
            "取消", onCancel, buttonColor, false,
            RowScope.`weight$default`(rowScope, companion, 1.0F, false, 2, null),
            composer, 28038
        )
        composer.startReplaceGroup(1856762801)
        // The non-short-circuit `or` makes every changed() call run on each composition. This
        // keeps the composer's comparison slots in the same order; with `||`, a true result would
        // skip the later calls.
        val statesChanged: Boolean =
            composer.changed(this.hours) or
                    composer.changed(this.minutes) or
                    composer.changed(this.seconds) or
                    composer.changed(this.periodHour) or
                    composer.changed(this.periodMinute)
        val confirmChanged: Boolean = statesChanged or composer.changed(this.onConfirm)
        var rememberedConfirm: Any? = composer.rememberedValue()
        if (confirmChanged || rememberedConfirm == composerCompanion.Empty) {
            // The confirm handler captures onConfirm, isOpen and all five states, so it reads
            // their current values when the button is pressed.
            rememberedConfirm = ConfirmTimeLambda(
                this.onConfirm,
                this.isOpen,
                this.hours,
                this.minutes,
                this.seconds,
                this.periodHour,
                this.periodMinute,
                0
            )
            composer.updateRememberedValue(rememberedConfirm)
        }

        val onConfirmClick: ActionCallback = rememberedConfirm as ActionCallback
        composer.endReplaceGroup()
        TimePickerParts.PickerButton("确定", onConfirmClick, buttonColor, true,
            RowScope.`weight$default`(rowScope, companion, 1.0F, false, 2, null),
            composer, 28038)
        if (androidx.compose.foundation.text.selection.h.y(composer)) {
            ComposerKt.traceEventEnd()
        }

        // The lambda returns only the unit instance; all of its output goes into the composition.
        return UnitValue.instance
    }
}
