/*
 * Renders one composable body picked by the fixed kind, acting as a three-argument lambda that
 * takes a receiver, the Composer and an integer of change flags. Every kind except 5 draws a 36 dp
 * LiquidGlassIconButton over a BackdropState. Its clicks go to action, and its icon content comes
 * from a holder that differs per kind. Kind 5 instead draws a settings section for a
 * LazyItemScope, whose body wraps MigrationInfoColumn(action). Icon branches fold a backdrop
 * comparison into the flags, skip to the group end when nothing changed and the composer allows
 * it, and otherwise draw between paired trace calls. Kind 16 alone remembers a wrapper around
 * action in its own replace group.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.common.UnitValue
import app.mcp.settings.McpSettingsLambdaHolder
import app.ui.InvokeDelegate
import app.ui.LiquidGlassIconButton
import callbacks.ActionCallback
import callbacks.AnimatedContentLambda
import backdrop.BackdropState

/**
 * 按 kind 分派的各界面 Composable 内容 Lambda（液态玻璃图标按钮、设置分组等）。
 */
class ScreenLambda(
    val kind: Int,
    val action: ActionCallback,
) : AnimatedContentLambda {
    /**
     * p1 is read as the branch's receiver, p2 as the Composer and p3 as the change flags; a p1 or
     * p2 of another type fails with ClassCastException at its cast. Every branch returns
     * UnitValue.instance, whether its content ran or was skipped, so callers get no other result.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // kind never changes after construction, so one instance always runs the same branch.
        // Kinds 0 to 18 each have a branch, and every other value, negative ones included, falls
        // to the else branch.
        when (kind) {
            // Kind 0 shows the icon button with content from AiGuideLambdaHolder; its steps are
            // the pattern that all later branches except 5 and 16 repeat unchanged.
            0 -> {
                // The cast is only checked at run time: an instance built for this kind must be
                // invoked with a BackdropState, not the LazyItemScope that kind 5 expects.
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                // p3 arrives boxed, so it is read through Number; the tests below look only at its
                // bits 1, 2, 4 and 16.
                var changed = (p3 as Number).toInt()
                // When neither bit 2 nor bit 4 is set, the caller left the backdrop's state open,
                // so the composer is asked whether buttonBackdrop differs from the value stored at
                // this slot: 4 is added if it does, 2 if not. For p3 = 16 an unchanged backdrop
                // gives 18 and a new one gives 20. If either bit is already set, composer.changed
                // is not called at all.
                if ((changed and 6) == 0) {
                    // composer.changed also stores the value it is given, so when it runs it must
                    // do so at the same point of every composition of this group, or later slot
                    // reads would shift.
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                // Skipping needs bits 16 and 2 set and bit 1 clear: 18 masks to 18 and passes, 20
                // masks to 16 and 19 to 19, and both fail, so a changed backdrop or bit 1 forces
                // the body to run. Even on a match, the body still runs when composer.skipping is
                // false.
                if (((changed and 19) == 18) && composer.skipping) {
                    // Leaves the group's earlier output in place; nothing below runs, so no trace
                    // event starts either, and control goes straight to the return.
                    composer.skipToGroupEnd()
                } else {
                    // Tracing brackets only the drawing work. This start pairs with the end after
                    // the button, and both test isTraceInProgress, so a run with tracing off emits
                    // neither.
                    if (isTraceInProgress()) {
                        traceEventStart(1796624783, changed, -1, "com.mt.pronto.ui.screens.AIGuideScreen.<anonymous>.<anonymous> (AIGuideScreen.kt:117)")
                    }
                    // action is handed to the button as it is, so each recomposition passes the
                    // same instance this object was built with.
                    val onClick = action
                    val backdrop = buttonBackdrop
                    // Every icon branch passes the same fixed settings: no tint, a 36 dp size,
                    // clearBackground false and a second false. Only the click callback, the
                    // content and the trace key vary between them.
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    // The icon content is fetched from the holder on every run rather than built
                    // here; what it draws is decided by AiGuideLambdaHolder.
                    val content = AiGuideLambdaHolder.getAiGuideLambda()
                    // The flags argument takes changed's bits 2, 4 and 8, moved up three places by
                    // the shift and mask 112, then ORs in 1575936. For changed = 18 that is 144
                    // and 112 = 16, giving 1575952; for changed = 20 it is 32, giving 1575968. The
                    // final 52 is passed as is.
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    // Closes the section opened above only when tracing is on, the same condition
                    // the start call used.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                // Reached from both the skip path and the drawing path.
                return UnitValue.instance
            }
            // Kind 1 repeats kind 0 step for step; only the trace key and label and the icon
            // content, from IconLambdas.getQuickIconLambda, differ.
            1 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // With p3 = 0 and a new backdrop, changed becomes 4, and 4 and 19 = 4, so the
                // button is drawn.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1526567891, changed, -1, "com.mt.pronto.ui.screens.AboutScreen.<anonymous>.<anonymous> (AboutScreen.kt:676)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = IconLambdas.getQuickIconLambda()
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 2 draws the same button with content from
            // AdvancedSettingsLambdas.getAdvancedLambda.
            2 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // With p3 = 0 and the same backdrop as last time, changed becomes 2, and 2 and 19
                // = 2 still fails the skip test. A caller that never sets bit 16 therefore always
                // gets the button composed.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(619696057, changed, -1, "com.mt.pronto.ui.screens.AdvancedSettingsScreen.<anonymous>.<anonymous> (AdvancedSettingsScreen.kt:164)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = AdvancedSettingsLambdas.getAdvancedLambda()
                    // changed = 2 gives 16 and 112 = 16, the same flags value 1575952 that changed
                    // = 18 produces.
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 3 uses ArchiveLambdas.getIconLambda for the icon.
            3 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // p3 = 6 already has both bits set, so the backdrop is not compared and changed
                // stays 6. Then 6 and 19 = 2, so the body runs.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-350731566, changed, -1, "com.mt.pronto.ui.screens.ArchiveScreen.<anonymous>.<anonymous>.<anonymous> (ArchiveScreen.kt:83)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = ArchiveLambdas.getIconLambda()
                    // For changed = 6 the shifted bits are 48 and 112 = 48, so 1575984 reaches the
                    // button.
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 4 takes its icon from PreviewLambdas.getThirdLambda.
            4 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                // For p3 = 17, bits 2 and 4 are clear, so 2 or 4 is added, giving 19 or 21. These
                // mask to 19 and 17, neither equals 18, so bit 1 alone keeps this button from ever
                // being skipped.
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(488758683, changed, -1, "com.mt.pronto.ui.screens.AutoBackupSettingsScreen.<anonymous>.<anonymous> (AutoBackupSettingsScreen.kt:273)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = PreviewLambdas.getThirdLambda()
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 5 is the only branch that draws no icon button: p1 is a LazyItemScope, and the
            // body is a settings section.
            5 -> {
                val scope: LazyItemScope = (p1 as LazyItemScope)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // The skip test here looks only at bits 1 and 16, and no composer.changed call is
                // made on p1. p3 = 16 gives 16 and may skip, while 0 or 17 always runs the body.
                val skippable = (changed and 17) == 16
                if (skippable && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1406158812, changed, -1, "com.mt.pronto.ui.screens.BackupMigrationScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BackupMigrationScreen.kt:163)")
                    }
                    // The section gets a fixed title and a fixed 54 as its changed value, whatever
                    // p3 was. Its content is a composable lambda remembered under its own integer
                    // key that wraps MigrationInfoColumn(action), so the section body reads the
                    // same action this object holds.
                    settingsSection(
                        title = "设备间迁移",
                        content = rememberComposableLambda(-1955848046, true, MigrationInfoColumn(action), composer, 54),
                        composer = composer,
                        changed = 54
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 6 mirrors kind 0, with BackupMigrationLambdas.getIconLambda as content; unlike
            // kind 5, it takes a BackdropState.
            6 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        // Each branch passes its own integer key and label to traceEventStart;
                        // none of the twenty keys repeats, so trace events from different kinds
                        // carry different keys.
                        traceEventStart(407884980, changed, -1, "com.mt.pronto.ui.screens.BackupMigrationScreen.<anonymous>.<anonymous> (BackupMigrationScreen.kt:187)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = BackupMigrationLambdas.getIconLambda()
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    // traceEventEnd takes no key, so it relies on the matching start in this same
                    // branch having run under the same tracing state.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 7 shows ChangelogIconHolder's content in the button.
            7 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                // composer.skipping is checked second, so a flags value other than 18 after
                // masking never consults it.
                if (((changed and 19) == 18) && composer.skipping) {
                    // After skipToGroupEnd the composer sits at the end of this group, where
                    // drawing would also have left it, so the caller's following slots line up.
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(117840911, changed, -1, "com.mt.pronto.ui.screens.ChangelogScreen.<anonymous>.<anonymous> (ChangelogScreen.kt:107)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = ChangelogIconHolder.getComposableLambda()
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 8 draws the button with ComposableLambdas.getThirdLambda as content.
            8 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // If the caller passes bit 4 already set, such as p3 = 4, the backdrop counts as
                // changed without asking the composer. Then 4 and 19 = 4, the button is drawn, and
                // it gets flags 1575968.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-413779985, changed, -1, "com.mt.pronto.ui.screens.DisplayAndThemeSettingsScreen.<anonymous>.<anonymous> (DisplayAndThemeSettingsScreen.kt:150)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = ComposableLambdas.getThirdLambda()
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 9 takes its icon from FolderDetailLambdas.getIconLambda.
            9 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1086608746, changed, -1, "com.mt.pronto.ui.screens.FolderDetailScreen.<anonymous>.<anonymous> (FolderDetailScreen.kt:401)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = FolderDetailLambdas.getIconLambda()
                    // The flags are built from changed, not from the raw p3, so the bit added by
                    // the backdrop comparison is carried into the button's own arguments.
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 10 fetches the content from ComposableLambdaRegistry.getThirdLambda.
            10 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1815836970, changed, -1, "com.mt.pronto.ui.screens.ImportSelectionScreen.<anonymous>.<anonymous> (ImportSelectionScreen.kt:353)")
                    }
                    // onClick is the stored action itself, not a remembered wrapper as in kind 16,
                    // so a click reaches the constructor's callback directly.
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = ComposableLambdaRegistry.getThirdLambda()
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 11 uses PrivacyPolicyLambdaHolder.getPrivacyPolicyLambda as the icon.
            11 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                // For p3 = 18, bit 2 is already set, so no comparison runs; 18 masks to 18, and
                // the group is skipped whenever the composer is skipping.
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-64074417, changed, -1, "com.mt.pronto.ui.screens.PrivacyPolicyScreen.<anonymous>.<anonymous> (PrivacyPolicyScreen.kt:245)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = PrivacyPolicyLambdaHolder.getPrivacyPolicyLambda()
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 12 draws QuickFeaturesLambdas.getIconLambda's content.
            12 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(542213967, changed, -1, "com.mt.pronto.ui.screens.QuickFeaturesScreen.<anonymous>.<anonymous> (QuickFeaturesScreen.kt:171)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    // The 36 dp size is a separate literal in each branch, so changing it here
                    // resizes only this kind's button.
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = QuickFeaturesLambdas.getIconLambda()
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 13 uses ScreenComposables.getLambdaThree for the icon.
            13 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1004398139, changed, -1, "com.mt.pronto.ui.screens.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:183)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = ScreenComposables.getLambdaThree()
                    // Arguments go by position, so their order must match LiquidGlassIconButton's
                    // parameter list; the two false values in a row are easy to swap.
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 14 takes StorageCleanupLambdas.getFourthLambda as content.
            14 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // p3 = 2 marks the backdrop as unchanged in advance, so the comparison is skipped.
                // Since 2 and 19 = 2 fails the skip test, the button is drawn anyway.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-847713935, changed, -1, "com.mt.pronto.ui.screens.StorageCleanupScreen.<anonymous>.<anonymous> (StorageCleanupScreen.kt:286)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = StorageCleanupLambdas.getFourthLambda()
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 15 draws TabOrderLambdas.getIconLambda's content.
            15 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1716299595, changed, -1, "com.mt.pronto.ui.screens.TabOrderSettingsScreen.<anonymous>.<anonymous> (TabOrderSettingsScreen.kt:245)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = TabOrderLambdas.getIconLambda()
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    // This end is left out together with the start when the body is skipped, since
                    // both sit in the else block.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            16 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(531508195, changed, -1, "com.mt.pronto.ui.screens.TodoDetailScreenV2.<anonymous>.<anonymous>.<anonymous> (TodoDetailScreenV2.kt:540)")
                    }
                    // The replace group under a fixed key holds one remembered slot. The wrapper
                    // is rebuilt when composer.changed reports a different action, or when the
                    // slot is still Composer.Empty on first composition. Otherwise it is reused,
                    // so recompositions with the same action hand the button the same callback
                    // object.
                    val onBack = (-878406087).let {
                        // startReplaceGroup and endReplaceGroup must stay paired on every path
                        // through this block, or the composer's group nesting breaks.
                        composer.startReplaceGroup(it)
                        // This changed is local to the block and shadows the outer flags; the
                        // button call below still uses the outer changed.
                        val changed = composer.changed(action)
                        var rememberedValue = composer.rememberedValue()
                        if (changed || (rememberedValue == Composer.Empty)) {
                            rememberedValue = InvokeDelegate(25, action)
                            // Writing the new wrapper into the slot replaces the old one, so the
                            // next composition reads it back from rememberedValue.
                            composer.updateRememberedValue(rememberedValue)
                        }
                        composer.endReplaceGroup()
                        // The block yields the slot value, which is cast to ActionCallback only
                        // after the group has ended.
                        rememberedValue
                    } as ActionCallback
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = TodoDetailLambdas.getSecondLambda()
                    LiquidGlassIconButton(
                        onBack,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 17 uses IconLambdaHolder.getComposableLambda for the icon.
            17 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1362017691, changed, -1, "com.mt.pronto.ui.screens.UpdateSettingsScreen.<anonymous>.<anonymous> (UpdateSettingsScreen.kt:70)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = IconLambdaHolder.getComposableLambda()
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            // Kind 18 takes its content from UserAgreementIconHolder.getComposableLambda.
            18 -> {
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-317773265, changed, -1, "com.mt.pronto.ui.screens.UserAgreementScreen.<anonymous>.<anonymous> (UserAgreementScreen.kt:243)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = UserAgreementIconHolder.getComposableLambda()
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return UnitValue.instance
            }
            else -> {
                // Any kind outside 0 to 18 lands here and draws the button with
                // McpSettingsLambdaHolder's content, the one holder imported from another package.
                // An unlisted kind therefore shows this button rather than failing.
                val buttonBackdrop: BackdropState = (p1 as BackdropState)
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(buttonBackdrop)) 4 else 2)
                }
                if (((changed and 19) == 18) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-172402033, changed, -1, "com.mt.pronto.mcp.ui.MCPSettingsScreen.<anonymous>.<anonymous> (MCPSettingsScreen.kt:395)")
                    }
                    val onClick = action
                    val backdrop = buttonBackdrop
                    val tint: Color? = null
                    val buttonSize = 36.dp
                    val clearBackground = false
                    val content = McpSettingsLambdaHolder.getComposableLambda()
                    LiquidGlassIconButton(
                        onClick,
                        backdrop,
                        tint,
                        buttonSize,
                        clearBackground,
                        false,
                        content,
                        composer,
                        (changed shl 3) and 112 or 1575936,
                        52
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                // Like every branch, it returns the unit instance after either the skip or the
                // drawing.
                return UnitValue.instance
            }
        }
    }
}
