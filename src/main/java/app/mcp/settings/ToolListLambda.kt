/*
 * Renders a fixed catalogue of 21 tools, listed as supported by MCP, as a vertical column of
 * ToolItem rows. Each pair holds the tool's identifier and a Chinese description. The list order
 * is the display order, and the numbered trailing comments only count positions. ToolItems places
 * this column inside the section titled for available tools.
 */
package app.mcp.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 工具列表
 */
@Composable
fun ToolList() {
    // MCP 支持的工具
    val tools: List<Pair<String, String>> = listOf(
        "pronto_ai_analyze_create" to "AI分析内容并创建记忆",           // 1
        "pronto_client_get_format" to "获取AI分析格式说明",             // 2
        "pronto_client_analyze_create" to "保存AI分析结果",            // 3
        "pronto_local_create" to "本地创建记忆",                       // 4
        "pronto_ai_reanalyze" to "重新分析记忆",                       // 5
        "pronto_get_memory_image" to "获取记忆图片",                   // 6
        "pronto_query_memories" to "查询记忆列表",                     // 7
        "pronto_get_memory_detail" to "获取记忆详情",                  // 8
        "pronto_archive_memory" to "归档记忆",                         // 9
        "pronto_unarchive_memory" to "取消归档",                       // 10
        "pronto_batch_archive" to "批量归档",                          // 11
        "pronto_list_groups" to "获取分组列表",                        // 12
        "pronto_get_group_detail" to "获取分组详情",                   // 13
        "pronto_add_to_group" to "添加到分组",                         // 14
        "pronto_complete_sub_item" to "完成子项",                      // 15
        "pronto_set_live_update" to "设置实时动态",                    // 16
        "pronto_set_reminder" to "设置提醒时间",                       // 17
        "pronto_dismiss_notification" to "关闭通知",                   // 18
        "pronto_get_app_info" to "获取应用信息",                       // 19
        "pronto_check_update" to "检查更新",                           // 20
        "pronto_download_update" to "下载更新"                         // 21
    )

    // Only 8dp of vertical padding is added here, so this column gives no horizontal inset of its
    // own. Rows stack from the top and align to the start edge.
    Column(
        modifier = Modifier.padding(vertical = 8.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // isLast is true only for the final pair, index 20 of 21. Because the check compares
        // against lastIndex, adding or removing entries keeps the flag on whichever pair ends the
        // list.
        tools.forEachIndexed { index, pair ->
            ToolItem(
                name = pair.first,
                description = pair.second,
                isLast = index == tools.lastIndex
            )
        }
    }
}
