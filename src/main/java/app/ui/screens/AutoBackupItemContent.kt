package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.material.IconKt
import androidx.compose.material.ProgressIndicatorKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backup.BackupUiState
import app.backup.TransferViewModel
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import compose.ComposeNodeHelper

/**
 * Content for the backup-now row. A title and subtitle sit on the left. On the right is a 20dp
 * spinner while a backup runs, or an icon otherwise.
 */
class AutoBackupItemContent(
    val viewModel: TransferViewModel,
    val uiState: State<Any>
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // When no inputs changed and the composer allows skipping, the body is skipped and the
        // last output stays.
        if ((i and 3) != 2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2054920632, i, -1, "com.mt.pronto.ui.screens.AutoBackupSettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AutoBackupSettingsScreen.kt:182)")
            }

            val builder = ColumnKt.columnMeasurePolicy(
                Arrangement.Top,
                Alignment.Start,
                composer,
                0
            )
            val groupHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val compositionLocalsMap = composer.currentCompositionLocalMap
            val modMod = ComposedModifierKt.materializeModifier(composer, Modifier)
            val aComposeUINode = ComposeUiNode.Companion
            val aComposeUINodeSetValueBlock = aComposeUINode.Constructor
            // Nodes can only be emitted through an applier. invalidApplier reports its absence
            // instead.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }

            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(aComposeUINodeSetValueBlock)
            } else {
                composer.useNode()
            }

            val composerRecomposed = Updater.constructor_impl(composer)
            ComposeNodeHelper.setMeasurePolicyAndLocals(
                aComposeUINode,
                composerRecomposed,
                builder,
                composerRecomposed,
                compositionLocalsMap
            )
            Updater.set_impl_2(
                composerRecomposed,
                modMod,
                ComposeNodeHelper.updateCompositeKeyHash(aComposeUINode, composerRecomposed, groupHashCode, composerRecomposed)
            )

            // The action is rebuilt only when the viewModel instance changes. Otherwise each pass
            // would give clickable a new object.
            composer.startReplaceGroup(838300732)
            val viewModelChanged = composer.changedInstance(viewModel)
            var clickAction = composer.rememberedValue()
            if (viewModelChanged || clickAction === Composer.Empty) {
                clickAction = TransferViewModelAction(viewModel, 3)
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceGroup()
            // clickable gets no enabled flag, so the row still takes taps while isBackingUp is
            // true. The spinner only replaces the icon.
            val rowModifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = clickAction as () -> Unit)
                .padding(horizontal = 16.dp, vertical = 14.dp)

            val rowAlignmentVertical = RowKt.rowMeasurePolicy(
                Arrangement.SpaceBetween,
                Alignment.CenterVertically,
                composer,
                54
            )
            val rowGroupHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val rowMains = composer.currentCompositionLocalMap
            val rowMainsModifier = ComposedModifierKt.materializeModifier(composer, rowModifier)
            val rowAComposeUINodeSetValueBlock = aComposeUINode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }

            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowAComposeUINodeSetValueBlock)
            } else {
                composer.useNode()
            }

            val rowUpdaterRecomposer = Updater.constructor_impl(composer)
            ComposeNodeHelper.setMeasurePolicyAndLocals(
                aComposeUINode,
                rowUpdaterRecomposer,
                rowAlignmentVertical,
                rowUpdaterRecomposer,
                rowMains
            )
            Updater.set_impl_2(
                rowUpdaterRecomposer,
                rowMainsModifier,
                ComposeNodeHelper.updateCompositeKeyHash(aComposeUINode, rowUpdaterRecomposer, rowGroupHashCode, rowUpdaterRecomposer)
            )
            // Weight 1 lets the text column take all the width the trailing indicator leaves, so
            // SpaceBetween pins the indicator to the end.
            val columnModifier = with(RowScopeInstance) { Modifier.weight(1.0f) }
            val colAlignmentVertical = ColumnKt.columnMeasurePolicy(
                Arrangement.Top,
                Alignment.Start,
                composer,
                0
            )
            val colGroupHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val colRecomposer2 = composer.currentCompositionLocalMap
            val columnModifierModifier = ComposedModifierKt.materializeModifier(composer, columnModifier)
            val columnAComposeUINodeSetValueBlock = aComposeUINode.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }

            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnAComposeUINodeSetValueBlock)
            } else {
                composer.useNode()
            }

            val colUpdaterRecomposer = Updater.constructor_impl(composer)
            ComposeNodeHelper.setMeasurePolicyAndLocals(
                aComposeUINode,
                colUpdaterRecomposer,
                colAlignmentVertical,
                colUpdaterRecomposer,
                colRecomposer2
            )
            Updater.set_impl_2(
                colUpdaterRecomposer,
                columnModifierModifier,
                ComposeNodeHelper.updateCompositeKeyHash(aComposeUINode, colUpdaterRecomposer, colGroupHashCode, colUpdaterRecomposer)
            )
            val fontFamily = DefaultFonts.sansSerif
            val style = TextStyle(
                color = AppColors.getTextPrimary(composer),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily
            )
            BasicTextKt.BasicText_RWo7tUw(
                "立即备份",
                null,
                style,
                null,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                1018
            )
            val style2 = TextStyle(
                color = AppColors.getTextSecondary(composer),
                fontSize = 12.sp,
                fontFamily = fontFamily
            )
            BasicTextKt.BasicText_RWo7tUw(
                "立即创建一个本地备份",
                null,
                style2,
                null,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                1018
            )
            // This closes the text column only. The spinner or icon below is placed in the row
            // beside it.
            composer.endNode()
            // Reading uiState here recomposes this content when isBackingUp flips. The value must
            // be a BackupUiState or the cast throws. Spinner and icon are both 20dp, so the row
            // keeps its size when one replaces the other.
            if ((uiState.value as BackupUiState).isBackingUp) {
                // Each branch has its own replace group key, so switching between spinner and icon
                // replaces that slot content instead of reusing it.
                composer.startReplaceGroup(130537865)
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(
                    Modifier.size(20.dp),
                    AppColors.blue,
                    2.dp,
                    0L,
                    0,
                    composer,
                    438,
                    24
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(130855026)
                val painter = PainterResources_androidKt.painterResource(
                    2131034141,
                    composer,
                    0
                )
                // With a null description, accessibility services treat the icon as decoration,
                // and the title text carries the meaning.
                IconKt.Icon_ww6aTOc_3(
                    painter,
                    null,
                    Modifier.size(20.dp),
                    AppColors.getTextTertiary(composer),
                    composer,
                    Painter.`$stable` or 0x1b0,
                    0
                )
                composer.endReplaceGroup()
            }

            if (androidx.compose.foundation.text.selection.h.y(composer)) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipped pass: the content from the previous composition is kept unchanged.
            composer.skipToGroupEnd()
        }
    }
}
