/*
 * Builds two glass-styled Compose dialogs: a sheet that offers extra fields to add to an item, and
 * a general confirm dialog. AddFieldDialog checks the key-label tables below against the keys the
 * caller already has, shows what remains as CapsuleButton chips, and reports each pick through
 * onAddField. Both dialogs keep a local isDialogOpen flag. Every close path sets it to false, so
 * AnimatedVisibility plays the exit transition, and then calls the caller's callback in the same
 * click. Colors switch on AppTheme.isDark throughout.
 */
package ui.glass

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import app.ui.shape.CapsuleShape
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.mt.pronto.data.model.TodoCategory

/**
 * Fields offered for every category, as pairs of stored key and shown label. AddFieldDialog
 * compares only the first element, the key, with existingFields. The label is what the chip shows
 * and what is passed as the second argument of onAddField.
 */
private val defaultFields = listOf(
    "date" to "日期",
    "time" to "时间",
    "location" to "地点",
    "userDescription" to "备注",
)

/**
 * Extra fields per category, using the same key-label pairs. A category with no entry here gets an
 * empty list in AddFieldDialog, so its category section is not drawn. A key may also appear in
 * defaultFields: "location" is in both DELIVERY and the defaults. Both sections filter on the same
 * existingFields, so once that key is added it drops out of both.
 */
private val categoryFields = mapOf(
    TodoCategory.DINING to listOf(
        "number" to "取餐号",
        "counter" to "柜台",
        "status" to "状态",
    ),
    TodoCategory.DELIVERY to listOf(
        "number" to "取件码",
        "courier" to "快递公司",
        "location" to "驿站/柜机",
        "phone" to "快递员电话",
        "status" to "状态",
    ),
    TodoCategory.COUPON to listOf(
        "number" to "卡号/券码",
        "password" to "密码",
        "validity" to "有效期",
        "balance" to "余额",
    ),
    TodoCategory.TICKET to listOf(
        "number" to "票号/订单号",
        "seat" to "座位",
        "venue" to "场馆/影院",
        "validity" to "有效期",
    ),
    TodoCategory.QUEUE to listOf(
        "number" to "排队号",
        "counter" to "窗口",
        "waitTime" to "预计等待",
        "status" to "状态",
    ),
    TodoCategory.BOOKING to listOf(
        "number" to "预约号",
        "venue" to "地点/场馆",
        "contact" to "联系电话",
        "status" to "状态",
    ),
    TodoCategory.WORK_TODO to listOf(
        "priority" to "优先级",
        "deadline" to "截止日期",
        "assignee" to "负责人",
        "status" to "状态",
    ),
    TodoCategory.WORK_SCHEDULE to listOf(
        "location" to "地点",
        "participants" to "参与人",
        "agenda" to "议程",
    ),
    TodoCategory.NOTES to listOf(
        "tags" to "标签",
        "source" to "来源",
    ),
)
/**
 * Draws a capsule chip with a blurred glass backdrop and a centered label. The colors come from
 * two ordered when blocks, and the first matching branch wins. dimmed is checked before selected,
 * so a dimmed chip looks neutral even when it is selected. modifier has no default and follows a
 * defaulted parameter, so callers have to pass it by name.
 */
@Composable
fun CapsuleButton(
    text: String,
    onClick: () -> Unit,
    selectedColor: Color,
    selected: Boolean,
    useDarkText: Boolean,
    enabled: Boolean,
    dimmed: Boolean = false,
    modifier: Modifier,
) {
    val isDark = AppTheme.isDark
    val density = LocalDensity.current
    // This backdrop is created here and read only by the drawBackdrop modifier below.
    val backdrop = rememberBackdrop(onBackgroundConfigured = { false })

    // Example trace: AddFieldDialog passes dimmed=false, selected=false and enabled=true. That
    // skips the first three branches and lands on the enabled branch, so every chip in that dialog
    // gets the neutral theme text color and selectedColor is never used. Color.White is reached
    // only when the chip is neither dimmed, selected nor enabled, and useDarkText is true.
    val textColor = when {
        dimmed -> if (isDark) Color(0xFFEBEBF5) else Color(0xFF1C1C1E)
        selected && enabled && selectedColor == AppColors.yellow -> AppColors.yellow
        selected && enabled -> AppColors.red
        enabled -> if (isDark) Color(0xFFEBEBF5) else Color(0xFF1C1C1E)
        selected -> AppColors.red
        useDarkText -> Color.White
        else -> selectedColor
    }
    // enabled alone picks the neutral fill here, the same one dimmed uses. So the selected and
    // useDarkText fills apply only to chips that are not enabled.
    val bgColor = when {
        dimmed || enabled -> if (isDark) Color(0xFF3A3A3C) else Color(0xFFE5E5EA)
        selected && useDarkText -> AppColors.textSecondary.copy(alpha = 0.12f)
        useDarkText -> selectedColor
        else -> if (isDark) Color(0xFF2C2C2E) else Color(0xFFF2F2F7)
    }

    // The height is fixed at 42dp and only the horizontal padding is set, so the width follows the
    // label length unless the caller's modifier sets one.
    Box(
        modifier = modifier
            .height(42.dp)
            // Glass surface drawn over the captured backdrop, filled with the background color
            .drawBackdrop(
                backdrop = backdrop,
                shape = { CapsuleShape() },
                effects = { blur(with(density) { 4.dp.toPx() }) },
                highlight = { null },
                onDrawSurface = { drawRect(bgColor) },
            )
                        .clip(CapsuleShape())
            .clickable(role = Role.Button, onClick = onClick)
            // the label keeps clear of the capsule's round ends
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // BasicText takes no color from the theme, so textColor above is the only thing that sets
        // the label color.
        BasicText(
            text = text,
            style = TextStyle(
                color = textColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = DefaultFonts.sansSerif,
            ),
        )
    }
}

/**
 * Shows a centered card where the user types a custom field name or taps a suggested field. Each
 * tap calls onAddField(key, label) and leaves the dialog open, and only "完成", a back press or an
 * outside tap closes it. existingFields holds keys, not labels, and is only read here. The lists
 * of chips are rebuilt on each recomposition, so a tapped chip disappears only after the caller
 * recomposes this dialog with the new key in existingFields.
 */
@Composable
fun AddFieldDialog(
    existingFields: ArrayList<String>,
    category: TodoCategory,
    onDismiss: () -> Unit,
    onAddField: (String, String) -> Unit,
) {
    // This text survives recomposition through remember and is cleared after each successful add.
    var customFieldName by remember { mutableStateOf("") }
    // The flag starts as true, so the card animates in when the dialog first enters composition.
    // Only hideDialog sets it back to false.
    var isDialogOpen by remember { mutableStateOf(true) }
    val isDark = AppTheme.isDark
    val density = LocalDensity.current
    val backdrop = rememberBackdrop(onBackgroundConfigured = { isDark })

    // These are the general options not yet present. With all four default keys already present
    // the list is empty, and the "通用选项" section is skipped.
    val categoryOptions = defaultFields.filter { it.first !in existingFields }
    // The ?: emptyList() covers categories that have no entry in categoryFields.
    val categorySpecific = categoryFields[category]?.filter { it.first !in existingFields } ?: emptyList()

    // This only flips the flag that drives the exit transition. The callers below call onDismiss
    // right after it in the same lambda, so the exit animation is seen only while the parent still
    // keeps this dialog composed.
    fun hideDialog() {
        isDialogOpen = false
    }

    // usePlatformDefaultWidth = false lets the dialog window take the full width, so the full-size
    // Box below controls the margins. Back press and outside tap go through onDismissRequest,
    // which runs the same close path as "完成".
    Dialog(
        onDismissRequest = { hideDialog(); onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        // The card enters with a 200ms fade while it scales up from 0.85 over 250ms. It leaves
        // with a 180ms fade and a shrink to 0.9.
        AnimatedVisibility(
            visible = isDialogOpen,
            enter = fadeIn(animationSpec = tween(200)) + scaleIn(initialScale = 0.85f, animationSpec = tween(250)),
            exit = fadeOut(animationSpec = tween(180)) + scaleOut(targetScale = 0.9f, animationSpec = tween(180)),
        ) {
            // The padding of 20dp at the sides and 80dp at top and bottom sets the largest area
            // the card can take inside the window.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp, vertical = 80.dp),
                contentAlignment = Alignment.Center,
            ) {
                // widthIn followed by fillMaxWidth caps the card at 360dp on wide screens.
                // fillMaxHeight stretches it to the padded window height, and the weighted Spacer
                // below needs that height to push "完成" to the bottom.
                Column(
                    modifier = Modifier
                        .widthIn(max = 360.dp)
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(28.dp))
                        .background(if (isDark) Color(0xFF1E1E1E) else Color(0xFFFDFDFB))
                        .then(
                            Modifier.padding(24.dp),
                        ),
                    verticalArrangement = Arrangement.spacedBy(40.dp),
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(13.dp)) {
                        Text(
                            text = "添加自定义字段",
                            style = TextStyle(
                                fontSize = 21.sp,
                                fontWeight = FontWeight.SemiBold,
                                color = AppColors.text(isDark),
                            ),
                        )

                        // The trailing action is a 42dp icon button, the same height as the chips.
                        // Its tint turns red only when there is text to add.
                        GlassFormField(
                            value = customFieldName,
                            onValueChange = { customFieldName = it },
                            placeholder = "自定义字段名称",
                            modifier = Modifier.fillMaxWidth(),
                            action = {
                                IconButton(
                                    onClick = {
                                        if (customFieldName.isNotEmpty()) {
                                            // The typed name is sent as both key and label, so
                                            // custom fields have no separate key. Only an empty
                                            // string is blocked: a name made only of spaces passes
                                            // this check, and nothing here checks the name against
                                            // existingFields.
                                            onAddField(customFieldName, customFieldName)
                                            // Clearing the text resets the icon tint and gets the
                                            // field ready for the next name. The dialog stays
                                            // open.
                                            customFieldName = ""
                                        }
                                    },
                                    modifier = Modifier
                                        .size(42.dp)
                                                                                ,
                                ) {
                                    Icon(
                                        imageVector = LucideIcons.Add,
                                        contentDescription = "添加",
                                        modifier = Modifier.size(18.dp),
                                        tint = if (customFieldName.isNotEmpty()) AppColors.red else AppColors.textTertiary,
                                    )
                                }
                            },
                        )

                        // This section appears only when at least one default field is still free.
                        if (categoryOptions.isNotEmpty()) {
                            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                                Text(
                                    text = "通用选项",
                                    style = TextStyle(fontSize = 14.5.sp, fontWeight = FontWeight.Medium, color = AppColors.textTertiary),
                                )
                                                                // The first row holds up to the first three
                                                                // remaining options. Example: with existingFields =
                                                                // ["time"], the options are date, location and
                                                                // userDescription, and all three go here.
                                                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                ) {
                                    categoryOptions.take(3).forEach { (key, label) ->
                                        CapsuleButton(
                                            text = label,
                                            onClick = { onAddField(key, label) },
                                            selectedColor = AppColors.textTertiary,
                                            selected = false,
                                            useDarkText = false,
                                            enabled = true,
                                            dimmed = false,
                                            modifier = Modifier,
                                        )
                                    }
                                }
                                                                // The second row holds options four to six.
                                                                // defaultFields has four entries, so this row shows
                                                                // at most one chip, and it shows one only when
                                                                // nothing has been added yet.
                                                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                ) {
                                    categoryOptions.drop(3).take(3).forEach { (key, label) ->
                                        CapsuleButton(
                                            text = label,
                                            onClick = { onAddField(key, label) },
                                            selectedColor = AppColors.textTertiary,
                                            selected = false,
                                            useDarkText = false,
                                            enabled = true,
                                            dimmed = false,
                                            modifier = Modifier,
                                        )
                                    }
                                }
                            }
                        }

                        // This header is built from the category's displayName plus "选项".
                        if (categorySpecific.isNotEmpty()) {
                            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                                Text(
                                    text = "${category.displayName}选项",
                                    style = TextStyle(fontSize = 14.5.sp, fontWeight = FontWeight.Medium, color = AppColors.textTertiary),
                                                                    )
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                ) {
                                    // Only the first three remaining category fields are shown.
                                    // Example: DELIVERY has five. At first number, courier and
                                    // location show. After "number" is added, courier, location
                                    // and phone show, so later fields move up as earlier ones are
                                    // added.
                                    categorySpecific.take(3).forEach { (key, label) ->
                                        CapsuleButton(
                                            text = label,
                                            onClick = { onAddField(key, label) },
                                            selectedColor = AppColors.textTertiary,
                                            selected = false,
                                            useDarkText = false,
                                            enabled = true,
                                            dimmed = false,
                                            modifier = Modifier,
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The weight gives this spacer all the height left in the card, since the card
                    // is stretched to full height.
                    Spacer(modifier = Modifier.weight(1f))

                    // This button is solid, and it closes the dialog the same way an outside tap
                    // does.
                    GlassActionButton(
                        text = "完成",
                        onClick = { hideDialog(); onDismiss() },
                        isSolidColor = true,
                    )
                }
            }
        }
    }
}



// Shared dialog: header, message, primary/secondary actions.
@Composable
fun ConfirmationDialog(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    confirmColor: Color = AppColors.blue,
    centerContent: Boolean = false,
    destructive: Boolean = false,
    pillPrimary: Boolean = false,
    useDestructiveAccent: Boolean = false,
    backgroundColor: Color? = null,
) {
    // Builds a confirm dialog with an optional title and message and one or two action buttons.
    // Every button and every outside or back dismissal sets isDialogOpen to false first, then
    // calls onConfirm or onDismiss. The caller's modifier is applied to the outer full-window Box,
    // not to the card.
    val isDark = AppTheme.isDark
    val density = LocalDensity.current
    val backdrop = rememberBackdrop(onBackgroundConfigured = { isDark })

    // This flag is local to the dialog, so reopening depends on the caller composing
    // ConfirmationDialog again.
    var isDialogOpen by remember { mutableStateOf(true) }

    fun hideDialog() {
        isDialogOpen = false
    }

    Dialog(
        onDismissRequest = { hideDialog(); onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        AnimatedVisibility(
            visible = isDialogOpen,
            enter = fadeIn(animationSpec = tween(200)) + scaleIn(initialScale = 0.85f, animationSpec = tween(250)),
            exit = fadeOut(animationSpec = tween(180)) + scaleOut(targetScale = 0.9f, animationSpec = tween(180)),
        ) {
            // A modifier from the caller is added before fillMaxSize and the margin padding, so
            // whatever it sets is applied first.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp, vertical = 80.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The card has no fillMaxHeight, unlike AddFieldDialog's, so it wraps its content
                // and is centered vertically. Its width is capped at 380dp.
                Column(
                    modifier = Modifier
                        .widthIn(max = 380.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(28.dp))
                        .background(if (isDark) Color(0xFF1E1E1E) else Color(0xFFFDFDFB))
                        .then(
                            Modifier.padding(24.dp),
                        ),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // An empty title or message is left out entirely, so its 10dp gap is not
                        // reserved either.
                        if (title.isNotEmpty()) {
                            Text(
                                text = title,
                                style = TextStyle(
                                    fontSize = 22.5.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    color = AppColors.text(isDark),
                                    textAlign = if (centerContent) TextAlign.Center else TextAlign.Start,
                                ),
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                        if (message.isNotEmpty()) {
                            Text(
                                text = message,
                                style = TextStyle(
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = AppColors.textSecondary,
                                    lineHeight = 18.5.sp,
                                    textAlign = if (centerContent) TextAlign.Center else TextAlign.Start,
                                ),
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    }

                    // With no dismissText the dialog has a single full-width confirm button. Its
                    // solid fill follows pillPrimary, and destructive is not passed to it.
                    // backgroundColor, when not null, takes the place of confirmColor in both
                    // layouts.
                    if (dismissText == null) {
                        GlassActionButton(
                            text = confirmText,
                            onClick = { hideDialog(); onConfirm() },
                            isSolidColor = pillPrimary,
                            selectedColor = backgroundColor ?: confirmColor,
                        )
                    } else {
                        // With two buttons, each gets weight 1f, so they split the row evenly
                        // around a 12dp gap. Neither is solid.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            // The dismiss button calls onDismiss, the same callback used for back
                            // press and outside tap, so the caller cannot tell these apart.
                            GlassActionButton(
                                text = dismissText,
                                onClick = { hideDialog(); onDismiss() },
                                modifier = Modifier.weight(1f),
                                isSolidColor = false,
                            )
                            // destructive is passed on only here, in the two-button layout.
                            GlassActionButton(
                                text = confirmText,
                                onClick = { hideDialog(); onConfirm() },
                                modifier = Modifier.weight(1f),
                                isSolidColor = false,
                                destructive = destructive,
                                selectedColor = backgroundColor ?: confirmColor,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * AddFieldDialog's hideDialog on the dialog's visibility state: starts the exit animation. The
 * chip click of its compiled form (GlassBarActionRunner) runs it before the (key, label) callback.
 */
fun hideDialogState(isDialogOpen: androidx.compose.runtime.MutableState<Boolean>) {
    // Setting value on a MutableState makes every composable that reads this state recompose. If
    // that reader is an AnimatedVisibility, its exit transition starts.
    isDialogOpen.value = false
}
