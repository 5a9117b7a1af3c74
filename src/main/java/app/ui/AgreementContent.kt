package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.ui.compose.ComposeNodeHelpers

/**
 * Content lambda for an animated-visibility block. It lays out a column holding the agreement
 * checkbox row and an optional spacer.
 */
class AgreementContent(
    val onClick: () -> Any?,
    val showSpacer: Boolean,
    val checkedState: MutableState<Any?>,
    val actionState: MutableState<Any?>
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Paired with traceEventEnd at the end. Both run only while tracing is on.
        if (isTraceInProgress()) {
            traceEventStart(
                -626768036,
                changed,
                -1,
                "com.mt.pronto.ui.components.AgreementDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AgreementDialog.kt:192)"
            )
        }
        val companion = Modifier
        val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val hashCode = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val modifier = composer.materializeModifier(companion)
        val companion1 = ComposeUiNode.Companion
        val constructor = companion1.Constructor
        // invalidApplier throws, so no node is ever emitted without an applier.
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        // The first composition creates the column node, and each recomposition reuses the
        // existing one.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater = Updater<ComposeUiNode>(composer)
        ComposeNodeHelpers.setMeasurePolicyAndLocals(companion1, updater, policy, updater, localMap)
        updater.set(modifier, ComposeNodeHelpers.setCompositeKeyHash(companion1, updater, hashCode, updater))
        val checkedState = this.checkedState
        val flag = checkedState.value as Boolean
        composer.startReplaceGroup(1111306229)
        var setter = composer.rememberedValue()
        // Created once for this slot and then reused, so the checkbox setter keeps its identity
        // across recompositions.
        if (setter === Composer.Empty) {
            setter = StateSetter2(checkedState, 0)
            composer.updateRememberedValue(setter)
        }
        @Suppress("UNCHECKED_CAST")
        val stateSetter = setter as (Any?) -> Any?
        composer.endReplaceGroup()
        composer.startReplaceGroup(1111308871)
        val onClick = this.onClick
        val clickChanged = composer.changed(onClick)
        var remembered = composer.rememberedValue()
        // Rebuilt whenever onClick changes, so the row never keeps calling an outdated onClick.
        if (clickChanged || remembered === Composer.Empty) {
            remembered = DialogAction(onClick, actionState, 1)
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val action = remembered as () -> Any?
        composer.endReplaceGroup()
        AgreementCheckboxRow(
            "\u300a\u7528\u6237\u534f\u8bae\u300b",
            flag,
            stateSetter,
            action,
            companion.padding(horizontal = 24.dp),
            composer,
            199734
        )
        // This group keeps slot positions stable whether or not the spacer is composed.
        composer.startReplaceGroup(1111317975)
        if (showSpacer) {
            ComposeNodeHelpers.spacer(16, companion, composer, 6)
        }
        // Closes the open group and node; reports whether tracing is active
        if (ComposeNodeHelpers.endNode(composer)) {
            traceEventEnd()
        }
    }
}
