/*
 * Compose UI for an agreement consent prompt: a tappable checkbox row, a modal dialog that
 * collects consent to two documents, and a capsule button drawn over a blurred layer backdrop. The
 * dialog reads the stored agreement status once and uses it to set the starting state of both
 * checkboxes and the prompt message. It keeps the checkbox states and a scroll-hint flag in
 * remembered state and passes them, with its callbacks, to AgreementDialogBox, which lays out the
 * dialog's content. The checkbox row holds no state of its own: the caller owns `checked` and
 * updates it through `onCheckedChange`.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ai.todo.analysis.AgreementStore
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import app.ui.shape.CapsuleShape as ClipShape
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.lens
import com.kyant.backdrop.effects.vibrancy
import com.kyant.backdrop.highlight.Highlight

/**
 * Checkbox 行（圆形选中图标 + 文字）
 */
@Composable
fun agreementCheckboxRow(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The theme only changes the fill of the unchecked circle; a checked circle is always
    // AppColors.blue.
    val isDarkTheme = AppTheme.isDarkTheme
    // A tap anywhere on the row reports the inverse of `checked` and shows no ripple; the row only
    // changes on screen once the caller writes the new value back.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Checkbox,
                onClick = { onCheckedChange(!checked) },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(22.dp)
                .clip(CircleShape)
                .background(
                    if (checked) AppColors.blue
                    else if (isDarkTheme) Color(0xFF3A3A3C) else Color(0xFFE5E5EA)
                ),
            contentAlignment = Alignment.Center
        ) {
            // Nothing is drawn inside the circle when unchecked, so the grey fill alone marks that
            // state.
            if (checked) {
                CheckIcon(tint = Color.White, modifier = Modifier.size(14.dp))
            }
        }
        BasicText(
            text = "我已阅读并同意",
            modifier = Modifier.padding(start = 12.dp),
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 14.sp,
                fontFamily = DefaultFonts.sansSerif,
                fontWeight = FontWeight.Medium
            ),
        )
        // The document name has its own clickable, which takes the tap before the row does, so
        // tapping it runs `onClick` (for example, opening the document) without toggling the
        // checkbox.
        BasicText(
            text = text,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
            style = TextStyle(
                color = AppColors.blue,
                fontSize = 14.sp,
                fontFamily = DefaultFonts.sansSerif,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
            )
        )
    }
}

/**
 * 协议更新弹窗
 */
@Composable
fun agreementDialog(
    agreementRepository: AgreementStore,
    onAgree: () -> Unit,
    onDisagree: () -> Unit,
    onViewUserAgreement: () -> Unit,
    onViewPrivacyPolicy: () -> Unit,
    modifier: Modifier = Modifier
) {
    val isDarkTheme = AppTheme.isDarkTheme

    val density = LocalDensity.current

    // backdrop 随明暗主题重建
    val backdropState = rememberLayerBackdrop()

    // 已同意且协议版本与当前版本一致时默认勾选
    val userAgreementAgreed: MutableState<Boolean> = remember {
        // A box starts checked only if the status is agreed and that document's stored version
        // equals the current version string. The store is read once, on first composition. For
        // example, if the status is agreed, the user agreement version matches and the privacy
        // version is older, the first box starts checked, the second starts unchecked and
        // allAgreed is false.
        val sign = agreementRepository.agreementStatus
        mutableStateOf(sign.isAgreed && sign.agreedUserAgreementVersion == "2026-03-23")
    }
    val privacyPolicyAgreed: MutableState<Boolean> = remember {
        val sign = agreementRepository.agreementStatus
        mutableStateOf(sign.isAgreed && sign.agreedPrivacyPolicyVersion == "2026-03-23")
    }
    // Starts true and is handed to AgreementDialogBox, which decides when to clear it.
    val showScrollHint: MutableState<Boolean> = remember { mutableStateOf(true) }

    // This is recomputed on every recomposition, so it follows both checkboxes as the user toggles
    // them.
    val allAgreed = userAgreementAgreed.value && privacyPolicyAgreed.value

    // The message is built once from the stored status, the same way the checkbox defaults are.
    val messageText = remember {
        val sign = agreementRepository.agreementStatus
        val userAgreement = sign.agreedUserAgreementVersion
        val privacyPolicy = sign.agreedPrivacyPolicyVersion
        val isUserCurrent = sign.isAgreed && userAgreement == "2026-03-23"
        val isPrivacyCurrent = sign.isAgreed && privacyPolicy == "2026-03-23"
        val userNeedsReview = !isUserCurrent
        val privacyNeedsReview = !isPrivacyCurrent

        // The generic prompt is shown when both documents are current, or when nothing has ever
        // been agreed and neither version is stored.
        if (!userNeedsReview && !privacyNeedsReview) "请阅读并同意以下协议"
        else if (!sign.isAgreed && userAgreement.isEmpty() && privacyPolicy.isEmpty()) "请阅读并同意以下协议"
        else {
            // Each out-of-date document is listed, with the "(updated)" suffix only if a version
            // was stored for it. For example, if the status is agreed, the user agreement is
            // current and an older privacy version is stored, the list is just "隐私政策（已更新）".
            val updated = buildList {
                if (userNeedsReview) add(if (userAgreement.isEmpty()) "用户协议" else "用户协议（已更新）")
                if (privacyNeedsReview) add(if (privacyPolicy.isEmpty()) "隐私政策" else "隐私政策（已更新）")
            }
            // Names are joined with the Chinese enumeration comma after the "following agreements
            // were updated" lead-in.
            if (updated.isNotEmpty()) "以下协议已更新，请重新阅读并同意：${updated.joinToString("、")}"
            else "请阅读并同意以下协议"
        }
    }

    // 弹窗不能通过返回键或点击外部关闭
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // The arguments are passed by position, so their order must match AgreementDialogBox's
        // parameter list; the function it returns is invoked straight away to draw the content.
        AgreementDialogBox(
            modifier,
            showScrollHint,
            backdropState,
            density,
            isDarkTheme,
            messageText,
            agreementRepository,
            onViewUserAgreement,
            userAgreementAgreed,
            onViewPrivacyPolicy,
            privacyPolicyAgreed,
            onDisagree,
            allAgreed,
            onAgree
        )()
    }
}

/**
 * 胶囊按钮组件
 */
@Composable
fun capsuleButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = false,
    isPrimary: Boolean = true,
    modifier: Modifier
) {
    val isDarkTheme = AppTheme.isDarkTheme

    // The density converts the dp effect sizes to pixels.
    val density = LocalDensity.current
    // 胶囊按钮使用自己的 backdrop
    val backdropState = rememberLayerBackdrop()

    val textColor = when {
        // Non-primary buttons use the tertiary text colour whatever the value of `enabled`.
        !isPrimary -> AppColors.textTertiary
        enabled -> Color(if (isDarkTheme) 0xFFEBEBF5 else 0xFF1C1C1E)
        else -> Color.White
    }

    val backgroundBrush = when (isPrimary) {
        true -> when (enabled) {
            true -> if (isDarkTheme) Color(0xFF3A3A3C) else Color(0xFFE5E5EA)
            false -> AppColors.blue
        }
        // Non-primary buttons get the neutral grey fill for the current theme, whatever the value
        // of `enabled`.
        false -> if (isDarkTheme) Color(0xFF3A3A3C) else Color(0xFFE5E5EA)
    }

    // The button is a fixed 42dp tall. Its backdrop is shaped as a capsule, the effects are
    // applied, the flat fill is drawn on top, and the clip placed before clickable keeps the press
    // indication inside the capsule.
    Box(
        modifier = modifier
            .height(42.dp)
            .drawBackdrop(
                backdrop = backdropState,
                shape = { ClipShape() },
                effects = {
                    with(density) {
                        // The effects run in the order written; the pixel radii scale with
                        // density, so at density 2 the 8dp blur becomes 16px.
                        vibrancy()
                        blur(8.dp.toPx())
                        lens(12.dp.toPx(), 24.dp.toPx())
                    }
                },
                highlight = { Highlight.Plain },
                onDrawSurface = {
                    drawRect(backgroundBrush)
                }
            )
            .clip(ClipShape())
            .clickable(
                enabled = isPrimary || enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // contentAlignment centres the single-line label in the capsule.
        BasicText(
            text = text,
            style = TextStyle(
                color = textColor,
                fontSize = 15.sp,
                fontFamily = DefaultFonts.sansSerif,
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}
