/*
 * Shows a modal agreement dialog that fills its parent and, while the shared visible state is
 * true, swallows clicks and animates a blurred, vibrancy-tinted card in and out. The card stacks a
 * fixed heading, the caller's title text and a fixed note. Below them are up to two sections whose
 * visibility comes from the versions recorded in AgreementStore's status. Rejecting sets visible
 * to false and then calls onDisagreeClick, while agreeing runs an AgreementAction built from
 * canDismiss, the store, onAgree and the visible state.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ai.todo.analysis.AgreementStore
import app.ui.shape.RoundedShape
import com.kyant.backdrop.drawBackdrop as backdrop
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.vibrancy
import com.kyant.backdrop.highlight.Highlight
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

class AgreementDialogBox(
    private val modifier: Modifier,
    private val visible: MutableState<Boolean>,
    private val theme: Backdrop,
    private val density: Density,
    private val checkedDefault: Boolean,
    private val title: String,
    private val agreementStatus: AgreementStore,
    private val onDismissRequest: () -> Unit,
    private val disagreed: MutableState<Boolean>,
    private val onAgreeClick: () -> Unit,
    private val agreed: MutableState<Boolean>,
    private val onDisagreeClick: () -> Unit,
    private val canDismiss: Boolean,
    private val onAgree: () -> Unit
) {

    /**
     * Reads visible.value and the store's status during composition, so changes to either take
     * effect on the next recomposition.
     */
    @Composable
    operator fun invoke() {
        Box(
            // while the dialog is visible, an empty click handler keeps clicks from reaching what lies behind
            modifier = modifier.fillMaxSize().then(if (visible.value) Modifier.clickable(interactionSource = null, indication = null) {} else Modifier),
            contentAlignment = Alignment.Center
        ) {
            AnimatedVisibility(
                visible = visible.value,
                enter = fadeIn(tween(200)) +
                    scaleIn(tween(200), initialScale = 0.9f),
                exit = fadeOut(tween(150)) +
                    scaleOut(tween(150), targetScale = 0.9f)
            ) {
                // Remembered with no keys, so the same shape-producing lambda is handed to the
                // backdrop on every recomposition.
                val shape = remember { { RoundedShape(32.dp) } }
                // Keyed on density so the blur radius is recomputed only when density changes;
                // 12dp becomes 36px at density 3.
                val densityBlock: com.kyant.backdrop.BackdropEffectScope.() -> Unit = remember(density) { { vibrancy(); blur(with(density) { 12.dp.toPx() }) } }
                // Remembered with no keys, like the shape lambda, so the highlight provider
                // instance stays the same across recompositions.
                val defaults = remember { { Highlight.Default } }
                // Keyed on checkedDefault: true paints the surface with darkCard, false with
                // lightCard.
                val flagBlock: androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit = remember(checkedDefault) { { drawRect(if (checkedDefault) AppColors.darkCard else AppColors.lightCard) } }
                // The card's own empty click handler consumes taps on the card, and widthIn caps
                // it at 400dp while fillMaxWidth lets it shrink on narrow screens.
                Column(
                    modifier = Modifier.padding(horizontal = 32.dp)
                        .backdrop(
                            theme,
                            shape,
                            densityBlock,
                            defaults,
                            onDrawSurface = flagBlock
                        )
                        .clickable(interactionSource = null, indication = null) {}
                        .widthIn(max = 400.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(Modifier.height(24.dp))
                    BasicText(
                        text = "服务协议和隐私政策",
                        modifier = Modifier.padding(horizontal = 24.dp),
                        style = TextStyle(
                            color = AppColors.textPrimary,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = DefaultFonts.sansSerif,
                            textAlign = TextAlign.Left
                        )
                    )
                    Spacer(Modifier.height(16.dp))
                    BasicText(
                        text = title,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        style = TextStyle(
                            color = AppColors.textSecondary,
                            fontSize = 14.sp,
                            fontFamily = DefaultFonts.sansSerif,
                            textAlign = TextAlign.Left,
                            lineHeight = 20.sp
                        )
                    )
                    Spacer(Modifier.height(8.dp))
                    BasicText(
                        text = "您可以随时在\"关于\"页面撤回同意。",
                        modifier = Modifier.padding(horizontal = 24.dp),
                        style = TextStyle(
                            color = AppColors.textTertiary,
                            fontSize = 14.sp,
                            fontFamily = DefaultFonts.sansSerif,
                            textAlign = TextAlign.Left,
                            lineHeight = 20.sp
                        )
                    )
                    Spacer(Modifier.height(24.dp))
                    // each section stays visible until its current version has been agreed to
                    val st = agreementStatus.agreementStatus
                    // True when nothing has been agreed yet or the stored user-agreement version
                    // differs from the fixed version string.
                    val showUa = !st.isAgreed || st.agreedUserAgreementVersion != "2026-03-23"
                    val st2 = agreementStatus.agreementStatus
                    // Same test as showUa, written in negated form, applied to the privacy-policy
                    // version.
                    val showPp = !(st2.isAgreed && st2.agreedPrivacyPolicyVersion == "2026-03-23")
                    AnimatedVisibility(visible = showUa) {
                        // Receives showPp as showSpacer, so the spacer option depends on whether
                        // the second section is also showing; the trailing (this) passes the
                        // AnimatedVisibilityScope.
                        AgreementContent(action = onDismissRequest, showSpacer = showPp, checkedState = disagreed, flagState = visible)(this)
                    }
                    AnimatedVisibility(visible = showPp) {
                        // Receives the agree callback, the agreed state and the same visible state
                        // the dialog uses.
                        AgreementDialogAnimation(onConfirm = onAgreeClick, visibleState = agreed, acceptedState = visible)(this)
                    }
                    Spacer(Modifier.height(28.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Hides the dialog before calling onDisagreeClick, so the exit animation
                        // starts regardless of what the callback does; the lambda is rebuilt only
                        // when onDisagreeClick changes.
                        val onReject = remember(onDisagreeClick) { { visible.value = false; onDisagreeClick() } }
                        capsuleButton("不同意", onReject, true, modifier = Modifier.weight(1f))
                        // Rebuilt only when canDismiss, the store or onAgree change; visible is
                        // passed in but is not a key.
                        val agreeAction = remember(canDismiss, agreementStatus, onAgree) { AgreementAction(canDismiss, agreementStatus, onAgree, visible) }
                        // canDismiss is passed to the agree button as well as into
                        // AgreementAction.
                        capsuleButton("同意", { agreeAction() }, false, canDismiss, Modifier.weight(1f))
                    }
                    Spacer(Modifier.height(24.dp))
                }
            }
        }
    }
}
