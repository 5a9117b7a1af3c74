/*
 * Builds the advanced settings screen as a lazy list of cards, with a glass top bar that samples
 * the list through a shared layer backdrop. The screen collects the Shizuku status as Compose
 * state and passes it to the status card. Tapping that card while permission is missing sets a
 * flag that shows a confirmation dialog, and the dialog's confirm button asks Shizuku for
 * permission. The two toggle sections read their current values from the application object and
 * write changes through PreferenceSetter with indexes 0 and 1. The battery card opens settings
 * through openBatterySettings.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shizuku.ShizukuState as ShizukuHelper
import app.shizuku.ShizukuStatus
import app.ui.LiquidToggleNoBackdrop
import com.kyant.backdrop.backdrops.layerBackdrop as backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdrop
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts.sansSerif as DEFAULT_FONT_FAMILY
import com.mt.pronto.ProntoApp
import ui.glass.ConfirmationDialog
import ui.glass.BlurTopBar as GlassTopBar

/**
 * Stateless about navigation: the back icon only invokes onNavigateBack, and the caller decides
 * what leaving the screen means.
 */
@Composable
fun AdvancedSettingsScreen(onNavigateBack: () -> Unit) {
	val context = LocalContext.current
	val colors = AppTheme.colors
	val backgroundColor = colors.background
	// The layer paints the background rectangle before the recorded content, so the top bar
	// samples the screen colour beneath the list items rather than transparency.
	val backdrop = rememberBackdrop {
		drawRect(backgroundColor)
		drawContent()
	}
	// collectAsState recomposes the screen on every emission, so the card text and the permission
	// check in the tap handler both see the latest status.
	val shizukuStatus by ShizukuHelper.status.collectAsState()
	// This cast throws ClassCastException if the application context is not a ProntoApp.
	val app = context.applicationContext as ProntoApp
	val listState = rememberLazyListState()
	// True once the list leaves its very top. Index 0 at offset 0 gives false, index 0 at offset 5
	// gives true, and index 1 at offset 0 gives true. Reading listState here recomputes the value
	// as the user scrolls.
	val isScrolled = listState.firstVisibleItemScrollOffset > 0 || listState.firstVisibleItemIndex > 0
	// The flag survives recomposition through remember, but not a configuration change, because it
	// is not saved state.
	var showPermissionDialog by remember { mutableStateOf(false) }

	Box(
		modifier = Modifier
            .fillMaxSize()
            .background(color = backgroundColor),
		contentAlignment = Alignment.TopStart
	) {
		val predictiveBackEnabled = app.predictiveBackEnabled
		val hideFromRecents = app.hideFromRecents

		LazyColumn(
			modifier = Modifier
                .fillMaxSize()
                .backdrop(backdrop),
			state = listState,
			verticalArrangement = Arrangement.spacedBy(24.dp)
		) {
			item { AdvancedSettingsItemLambda.Content() }
			item { ShizukuStatusCard(
				status = shizukuStatus,
				onRequestPermission = {
					if (!shizukuStatus.permissionGranted) {
						// The card is also tappable when Shizuku is not running. In that case a
						// tap opens the dialog only if permission is not granted, so a stopped
						// service with permissionGranted true does nothing on tap.
						showPermissionDialog = true
					}
				})
			}

			item { BatteryOptimizationSection() }

			item { HideFromRecentsSection(
				checked = hideFromRecents.value,
				onCheckedChange = { PreferenceSetter(app, 0)(it) })
			}

			item { PredictiveBackSection(
				checked = predictiveBackEnabled.value,
				onCheckedChange = { PreferenceSetter(app, 1)(it) })
			}
		}

		// The bar is drawn after the list inside the Box, so it overlays the top of the list. The
		// list has no top padding, so its first item starts beneath the bar.
		GlassTopBar(
			title = "高级设置",
			backdrop = backdrop,
			isScrolled = isScrolled,
			navigationIcon = {
				IconButton(onClick = onNavigateBack) {
					Icon(
						imageVector = Icons.AutoMirrored.Filled.ArrowBack,
						contentDescription = null
					)
				}
			}
		)

		// The dialog is declared last, so it draws above both the list and the bar. Both buttons
		// clear the flag, and confirm clears it before requesting permission.
		if (showPermissionDialog) {
			ConfirmationDialog(
				title = "需要 Shizuku 权限",
				message = "此功能需要 Shizuku 权限才能执行高权限操作。请在 Shizuku 应用中授权。",
				confirmText = "去授权",
				dismissText = "取消",
				onConfirm = { showPermissionDialog = false; ShizukuHelper.requestPermissionIfNeeded() },
				onDismiss = { showPermissionDialog = false }
			)
		}
	}
}

/**
 * Holds no state of its own: the toggle shows checked and reports taps through onCheckedChange, so
 * the caller must update the source value for the switch to move.
 */
@Composable
fun PredictiveBackSection(
checked: Boolean,
onCheckedChange: (Boolean) -> Unit
) {
	val colors = AppColors
	Column(
		modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
	) {
		Text(
			text = "导航手势",
			style = MaterialTheme.typography.subtitle2.copy(
				color = colors.textSecondary,
				fontWeight = FontWeight.Medium
			),
			modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp)
		)

		Row(
			modifier = Modifier
                .fillMaxWidth()
                .background(colors.surfaceAlpha(0.7f), RoundedCornerShape(20.dp))
                .padding(horizontal = 16.dp, vertical = 14.dp),
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.spacedBy(12.dp)
		) {
			Column(modifier = Modifier.weight(1f)) {
				// A disabled BasicTextField with a no-op onValueChange acts as a read-only label
				// that cannot be edited or focused.
				BasicTextField(
					value = "预测性返回手势",
					onValueChange = {},
					enabled = false,
					textStyle = TextStyle(
						fontSize = 16.sp,
						fontWeight = FontWeight.Medium,
						color = colors.textPrimary,
						fontFamily = DEFAULT_FONT_FAMILY
					)
				)
				BasicTextField(
					value = "开启后，侧滑返回时将显示预测性返回动画效果",
					onValueChange = {},
					enabled = false,
					textStyle = TextStyle(
						fontSize = 12.sp,
						color = colors.textSecondary,
						fontFamily = DEFAULT_FONT_FAMILY
					)
				)
			}
			LiquidToggleNoBackdrop(
				checked = checked,
				onSelect = onCheckedChange
			)
		}
	}
}

/**
 * The whole card is one click target. clickable comes before padding in the chain, so the touch
 * area includes the inner padding.
 */
@Composable
fun BatteryOptimizationSection() {
	val context = LocalContext.current
	val colors = AppColors
	Column(
		modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
	) {
		Text(
			text = "电池优化",
			style = MaterialTheme.typography.subtitle2.copy(
				color = colors.textSecondary,
				fontWeight = FontWeight.Medium
			),
			modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp)
		)

		Column(
			modifier = Modifier
                .fillMaxWidth()
                .background(colors.surfaceAlpha(0.7f), RoundedCornerShape(20.dp))
                .clickable { openBatterySettings(context) }
                .padding(horizontal = 16.dp, vertical = 14.dp)
		) {
			BasicTextField(
				value = "电池优化",
				onValueChange = {},
				enabled = false,
				textStyle = TextStyle(
					fontSize = 16.sp,
					fontWeight = FontWeight.Medium,
					color = colors.textPrimary,
					fontFamily = DEFAULT_FONT_FAMILY
				)
			)
			BasicTextField(
				value = "可关闭电池优化以提升 AI 分析成功率",
				onValueChange = {},
				enabled = false,
				textStyle = TextStyle(
					fontSize = 12.sp,
					color = colors.textSecondary,
					fontFamily = DEFAULT_FONT_FAMILY
				)
			)
		}
	}
}

/**
 * Same layout as the predictive-back section. weight(1f) gives the text column the remaining
 * width, so long descriptions wrap while the toggle keeps its size at the end of the row.
 */
@Composable
fun HideFromRecentsSection(
checked: Boolean,
onCheckedChange: (Boolean) -> Unit
) {
	val colors = AppColors
	Column(
		modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
	) {
		Text(
			text = "应用后台",
			style = MaterialTheme.typography.subtitle2.copy(
				color = colors.textSecondary,
				fontWeight = FontWeight.Medium
			),
			modifier = Modifier.padding(horizontal = 4.dp, vertical = 8.dp)
		)

		Row(
			modifier = Modifier
                .fillMaxWidth()
                .background(colors.surfaceAlpha(0.7f), RoundedCornerShape(20.dp))
                .padding(horizontal = 16.dp, vertical = 14.dp),
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.spacedBy(12.dp)
		) {
			Column(modifier = Modifier.weight(1f)) {
				BasicTextField(
					value = "隐藏应用后台",
					onValueChange = {},
					enabled = false,
					textStyle = TextStyle(
						fontSize = 16.sp,
						fontWeight = FontWeight.Medium,
						color = colors.textPrimary,
						fontFamily = DEFAULT_FONT_FAMILY
					)
				)
				BasicTextField(
					value = "如果您需要常驻实时通知或使用提醒事项，可以忽略电池优化，锁定此应用并且开启隐藏应用后台开关",
					onValueChange = {},
					enabled = false,
					textStyle = TextStyle(
						fontSize = 12.sp,
						color = colors.textSecondary,
						fontFamily = DEFAULT_FONT_FAMILY
					)
				)
			}
			LiquidToggleNoBackdrop(
				checked = checked,
				onSelect = onCheckedChange
			)
		}
	}
}

/**
 * The branches are checked in order. A service that is not running shows the not-connected text
 * even if permissionGranted is true, and the connected text needs both checks to pass.
 */
@Composable
fun ShizukuStatusCard(
status: ShizukuStatus,
onRequestPermission: () -> Unit
) {
	val (title, description) = when {
		!status.isRunning -> "Shizuku 未连接" to "Shizuku 服务未运行，请先启动 Shizuku 应用"
		!status.permissionGranted -> "Shizuku 需要权限" to "Shizuku 已运行，点击请求权限"
		else -> {
			// The running mode is read from the shared Shizuku state, not from the passed status
			val mode = when {
				// uid 0 maps to the Root label, 2000 to the ADB label, and any other uid to the
				// normal label. status.version is inserted into the description as it is.
				ShizukuHelper.status.value.uid == 0 -> "Root 模式"
				ShizukuHelper.status.value.uid == 2000 -> "ADB 模式"
				else -> "普通模式"
			}
			"Shizuku 已连接" to "运行模式: $mode · 版本: ${status.version}"
		}
	}
	val colors = AppColors

	Column(
		modifier = Modifier
            .fillMaxWidth()
            .background(colors.surfaceAlpha(0.7f), RoundedCornerShape(20.dp))
            .then(
				// Only tappable while Shizuku is not running or lacks permission
				if (!status.isRunning || !status.permissionGranted) {
					// When Shizuku is running with permission, an empty Modifier is chained, so
					// the card shows no ripple and ignores taps.
					Modifier.clickable { onRequestPermission() }
				} else Modifier
			)
            .padding(horizontal = 16.dp, vertical = 14.dp)
	) {
		BasicTextField(
			value = title,
			onValueChange = {},
			enabled = false,
			textStyle = TextStyle(
				fontSize = 16.sp,
				fontWeight = FontWeight.Medium,
				color = colors.textPrimary,
				fontFamily = DEFAULT_FONT_FAMILY
			)
		)
		BasicTextField(
			value = description,
			onValueChange = {},
			enabled = false,
			textStyle = TextStyle(
				fontSize = 12.sp,
				color = colors.textSecondary,
				fontFamily = DEFAULT_FONT_FAMILY
			)
		)
	}
}

// Battery optimisation is switched on the app's details page (ActionLambda 0).
fun openBatterySettings(context: android.content.Context) {
	// ActionLambda(context, 0) is built and invoked at once. Its only shown caller is a click
	// handler, so this runs on tap and not during composition.
	ActionLambda(context, 0)()
}
