/*
 * Builds the composable lambdas used as settings list items. Three of them place a content
 * composable inside a titled section: the backup list, import and export, and MCP security
 * settings. The category lambda wraps CategoryCardContent in a SelectableCard whose click reports
 * the captured category. Arguments are captured when each lambda is built and reused on every
 * composition.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.backup.TransferViewModel
import app.mcp3.McpViewModel
import app.mcp3.ui.McpSettingsSection
import app.mcp3.ui.SecuritySettingsContent
import app.ui.components.SelectableCard
import app.ui.list.ItemScope
import com.mt.pronto.data.model.TodoCategory

/**
 * 自动备份设置：备份列表分组
 */
fun SettingsItemLambda2(
    uiState: State<*>,
    viewModel: MutableState<*>,
    deviceScanner: MutableState<*>,
): @Composable LazyItemScope.() -> Unit = {
    SettingsSection("备份（最多3个）") {
        // The three untyped holders are passed through unchanged.
        BackupListContent(uiState, viewModel, deviceScanner)
    }
}

/**
 * 备份迁移：导入与导出分组
 */
fun BackupMigrationItemLambda(
    viewModel: TransferViewModel,
    launcher: d.m_2,
    uiState: State<*>,
): @Composable LazyItemScope.() -> Unit = {
    MigrationSection("导入与导出") {
        // The launcher is forwarded unchanged, together with the view model and UI state.
        ImportExportContent(viewModel, launcher, uiState)
    }
}

/**
 * 分类选择：单个分类卡片，点击时回调所选分类
 */
fun CategoryOptionLambda(
    onSelect: (TodoCategory) -> Unit,
    category: TodoCategory,
    itemScope: ItemScope,
): @Composable (ItemScope) -> Unit = {
    SelectableCard({ onSelect(category) }, itemScope, content = CategoryCardContent)
}

/**
 * MCP 设置：安全设置分组
 */
fun McpSecurityItemLambda(
    viewModel: McpViewModel,
    uiState: State<*>,
    context: Context,
): @Composable LazyItemScope.() -> Unit = {
    McpSettingsSection("安全设置") {
        // The context captured at build time is used, not one read during composition.
        SecuritySettingsContent(viewModel, uiState, context)
    }
}
