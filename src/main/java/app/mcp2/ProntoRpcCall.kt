/*
 * Each method maps to one tool name and forwards the wrapped request's arguments to
 * `client.callTool` unchanged, returning whatever that call returns. One instance holds one
 * request, so every method on it sends the same argument set. Methods don't depend on each other
 * and can be called in any order or more than once. Only the tool name string differs between
 * them.
 */
package app.mcp2

import com.mt.pronto.mcp.model.CallToolRequest as JsonRequest

/**
 * Calls the MCP server's tools, each with the arguments of the given request.
 */
class ProntoRpcCall(private val client: McpServer, private val request: JsonRequest) {

    /**
     * The tool name is a plain string literal, so a misspelling compiles and is passed to
     * `callTool` exactly as written.
     */
    suspend fun aiReanalyze() = client.callTool("pronto_ai_reanalyze", request.params.arguments)

    suspend fun getMemoryImage() = client.callTool("pronto_get_memory_image", request.params.arguments)

    suspend fun queryMemories() = client.callTool("pronto_query_memories", request.params.arguments)
    suspend fun getMemoryDetail() = client.callTool("pronto_get_memory_detail", request.params.arguments)
    suspend fun archiveMemory() = client.callTool("pronto_archive_memory", request.params.arguments)
    suspend fun unarchiveMemory() = client.callTool("pronto_unarchive_memory", request.params.arguments)

    /**
     * `request.params.arguments` is read again on each call, not once at construction.
     */
    suspend fun listGroups() = client.callTool("pronto_list_groups", request.params.arguments)
    suspend fun getGroupDetail() = client.callTool("pronto_get_group_detail", request.params.arguments)

    suspend fun dismissNotification() = client.callTool("pronto_dismiss_notification", request.params.arguments)
    suspend fun dismissAllLiveNotifications() = client.callTool("pronto_dismiss_all_live_notifications", request.params.arguments)
    suspend fun aiAnalyzeCreate() = client.callTool("pronto_ai_analyze_create", request.params.arguments)

    suspend fun getAppInfo() = client.callTool("pronto_get_app_info", request.params.arguments)
    suspend fun checkUpdate() = client.callTool("pronto_check_update", request.params.arguments)
    suspend fun downloadUpdate() = client.callTool("pronto_download_update", request.params.arguments)

    suspend fun completeSubItem() = client.callTool("pronto_complete_sub_item", request.params.arguments)
    suspend fun setLiveUpdate() = client.callTool("pronto_set_live_update", request.params.arguments)
    suspend fun setReminder() = client.callTool("pronto_set_reminder", request.params.arguments)

    /**
     * Nothing here reshapes the arguments, so the request must already carry the batch form the
     * tool expects.
     */
    suspend fun batchArchive() = client.callTool("pronto_batch_archive", request.params.arguments)
    suspend fun addToGroup() = client.callTool("pronto_add_to_group", request.params.arguments)

    suspend fun clientGetFormat() = client.callTool("pronto_client_get_format", request.params.arguments)
    suspend fun clientAnalyzeCreate() = client.callTool("pronto_client_analyze_create", request.params.arguments)
    /**
     * With an expression body and no declared type, the return type is inferred from `callTool`.
     */
    suspend fun localCreate() = client.callTool("pronto_local_create", request.params.arguments)
}
