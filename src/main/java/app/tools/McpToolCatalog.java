/*
 * Builds a fixed catalog of tool definitions once, at class initialization; each one pairs a tool
 * name, a Chinese description and a JSON object schema for its input. The static block fills each
 * constant in turn: it starts a fresh object builder, attaches the properties and sometimes a
 * required list, builds the schema and passes it to MCPToolDefinition. ALL_TOOLS is assembled last
 * from all twenty-two constants in declaration order, so it reflects the whole block only after
 * every definition above it has run.
 */
package app.tools;

import com.mt.pronto.mcp.model.MCPToolDefinition;

import java.util.List;

import app.util2.ListFactory;

import json.JsonObjectBuilder;

import jsonbuild.JsonBuilders;

import kotlinx.serialization.json.JsonObject;

import schema.SchemaBlock;

public abstract class McpToolCatalog {

    /**
     * ==================== 记忆创建 ====================
     */

    public static final MCPToolDefinition AI_ANALYZE_CREATE;

    // 客户端AI分析 - 获取格式
    public static final MCPToolDefinition CLIENT_GET_FORMAT;

    // 客户端AI分析 - 创建记忆
    public static final MCPToolDefinition CLIENT_ANALYZE_CREATE;

    public static final MCPToolDefinition LOCAL_CREATE;

    public static final MCPToolDefinition AI_REANALYZE;

    public static final MCPToolDefinition GET_MEMORY_IMAGE;

    /**
     * ==================== 记忆查询 ====================
     */

    public static final MCPToolDefinition QUERY_MEMORIES;

    public static final MCPToolDefinition GET_MEMORY_DETAIL;

    /**
     * ==================== 记忆管理 ====================
     */

    public static final MCPToolDefinition ARCHIVE_MEMORY;

    public static final MCPToolDefinition UNARCHIVE_MEMORY;

    /**
     * ==================== 分组管理 ====================
     */

    public static final MCPToolDefinition LIST_GROUPS;

    public static final MCPToolDefinition GET_GROUP_DETAIL;

    /**
     * ==================== 通知管理 ====================
     */

    public static final MCPToolDefinition DISMISS_NOTIFICATION;

    public static final MCPToolDefinition DISMISS_ALL_LIVE_NOTIFICATIONS;

    /**
     * ==================== 更新管理 ====================
     */

    // 获取 App 信息
    public static final MCPToolDefinition GET_APP_INFO;

    public static final MCPToolDefinition CHECK_UPDATE;

    public static final MCPToolDefinition DOWNLOAD_UPDATE;

    /**
     * ==================== 其他实用功能 ====================
     */

    public static final MCPToolDefinition COMPLETE_SUB_ITEM;

    public static final MCPToolDefinition SET_LIVE_UPDATE;

    public static final MCPToolDefinition SET_REMINDER;

    public static final MCPToolDefinition BATCH_ARCHIVE;

    public static final MCPToolDefinition ADD_TO_GROUP;

    /**
     * ==================== 工具列表汇总 ====================
     */

    public static final List<MCPToolDefinition> ALL_TOOLS;

    static {
        // Each schema starts as {"type": "object"}; properties and required lists are filled by the blocks.
        JsonObjectBuilder builder = okio.a_2.c("type", "object");
        // Properties for the server-side analysis tool come from ToolSchemaBlock case 23, and its
        // required list from SchemaBlock case 17.
        JsonBuilders.putObject(builder, "properties", new ToolSchemaBlock(23));
        JsonBuilders.putArray(builder, "required", new SchemaBlock(17));
        JsonObject schema = builder.build();
        // The description names CLIENT_GET_FORMAT and CLIENT_ANALYZE_CREATE by their literal
        // tool-name strings, so renaming either tool means editing this text too. It also tells
        // callers that images are saved only when passed through image_base64.
        AI_ANALYZE_CREATE = new MCPToolDefinition(
                "pronto_ai_analyze_create",
                "【服务器端AI分析】使用内置AI分析文本或图片内容，自动提取关键信息并创建记忆。\n\n" +
                "使用场景选择：\n" +
                "1. 简单场景（快递/取餐/票券等标准格式）→ 直接使用本工具，服务器自动完成分析\n" +
                "2. 复杂场景（需要精细控制/自定义分析逻辑）→ 改用 pronto_client_analyze_create，" +
                "先调用 pronto_client_get_format 获取格式规范，由客户端AI分析后再提交\n\n" +
                "重要：如果输入包含图片，必须将图片的Base64数据通过image_base64参数传入，否则图片不会保存到记忆中。",
                schema);

        // No required key is added, so this schema accepts a call with no arguments; properties is
        // an explicitly empty object rather than omitted.
        builder = okio.a_2.c("type", "object");
        builder.put("properties", new JsonObjectBuilder().build());
        schema = builder.build();
        CLIENT_GET_FORMAT = new MCPToolDefinition(
                "pronto_client_get_format",
                "获取大狗记AI分析的JSON格式说明，包含分类规则、字段定义、生成规则等。调用 pronto_client_save_analysis 前建议先获取此格式说明。",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new SchemaBlock(27));
        JsonBuilders.putArray(builder, "required", new SchemaBlock(28));
        schema = builder.build();
        // Properties and the required list come from SchemaBlock cases 27 and 28. The description
        // sets a three-step flow: fetch the format, analyze on the client, then submit through
        // this tool.
        CLIENT_ANALYZE_CREATE = new MCPToolDefinition(
                "pronto_client_analyze_create",
                "【客户端AI分析】使用客户端AI分析结果直接创建记忆，适合需要精细控制分析逻辑的场景。\n\n" +
                "使用流程：\n" +
                "1. 先调用 pronto_client_get_format 获取完整的格式规范和分析规则\n" +
                "2. 客户端AI根据格式规范分析内容，生成符合规范的 analysis_result\n" +
                "3. 调用本工具提交分析结果创建记忆\n\n" +
                "适用场景：复杂内容分析、需要自定义提取逻辑、对分析结果有特殊要求的情况。\n\n" +
                "重要：如果输入包含图片，必须将原始图片的Base64数据通过image_base64参数传入，否则图片不会保存到记忆中。",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new SchemaBlock(29));
        JsonBuilders.putArray(builder, "required", new ToolSchemaBlock(0));
        schema = builder.build();
        // Described as a direct local create with no AI analysis, meant for plain notes, ideas and
        // to-dos.
        LOCAL_CREATE = new MCPToolDefinition(
                "pronto_local_create",
                "直接创建本地记忆，不经过AI分析，适合简单的备忘、想法、待办事项",
                schema);

        // From here through UNARCHIVE_MEMORY only properties are set, so none of these schemas
        // carries a required key.
        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new ToolSchemaBlock(1));
        schema = builder.build();
        AI_REANALYZE = new MCPToolDefinition(
                "pronto_ai_reanalyze",
                "重新使用AI分析已有记忆，适用于分析失败或需要重新提取信息的场景",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new ToolSchemaBlock(2));
        schema = builder.build();
        // The description promises Base64-encoded image data in the result.
        GET_MEMORY_IMAGE = new MCPToolDefinition(
                "pronto_get_memory_image",
                "获取记忆关联的图片，返回Base64编码的图片数据",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new ToolSchemaBlock(3));
        schema = builder.build();
        // The description advertises filtering by category, group, status and keyword; the
        // property definitions themselves come from ToolSchemaBlock case 3.
        QUERY_MEMORIES = new MCPToolDefinition(
                "pronto_query_memories",
                "查询大狗记(Pronto)记忆列表，支持按分类、分组、状态、关键词筛选",
                schema);

        builder = okio.a_2.c("type", "object");
        // ToolSchemaBlock case 24 here and SchemaBlock case 24 in BATCH_ARCHIVE belong to
        // different classes, so the shared number need not mean matching schemas.
        JsonBuilders.putObject(builder, "properties", new ToolSchemaBlock(24));
        schema = builder.build();
        GET_MEMORY_DETAIL = new MCPToolDefinition(
                "pronto_get_memory_detail",
                "获取指定记忆的详细信息，包括AI分析结果和子项",
                schema);

        // Archive and unarchive use neighbouring SchemaBlock cases 13 and 14, and neither declares
        // required fields.
        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new SchemaBlock(13));
        schema = builder.build();
        ARCHIVE_MEMORY = new MCPToolDefinition(
                "pronto_archive_memory",
                "将记忆归档",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new SchemaBlock(14));
        schema = builder.build();
        UNARCHIVE_MEMORY = new MCPToolDefinition(
                "pronto_unarchive_memory",
                "取消记忆的归档状态",
                schema);

        // Like the format tool, this takes no arguments: it has an empty properties object and no
        // required list.
        builder = okio.a_2.c("type", "object");
        builder.put("properties", new JsonObjectBuilder().build());
        schema = builder.build();
        LIST_GROUPS = new MCPToolDefinition(
                "pronto_list_groups",
                "获取所有分组列表",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonObjectBuilder groupProperties = new JsonObjectBuilder();
        // The single group_id property is built inline as a string schema with okio.a_2.g, not
        // through a block.
        groupProperties.put("group_id", okio.a_2.g("type", "string", "description", "分组ID"));
        builder.put("properties", groupProperties.build());
        // The required list comes from SchemaBlock case 15 and is added after the properties, the
        // same order the other tools use.
        JsonBuilders.putArray(builder, "required", new SchemaBlock(15));
        schema = builder.build();
        GET_GROUP_DETAIL = new MCPToolDefinition(
                "pronto_get_group_detail",
                "获取分组详情及分组下的所有记忆",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new SchemaBlock(16));
        schema = builder.build();
        DISMISS_NOTIFICATION = new MCPToolDefinition(
                "pronto_dismiss_notification",
                "关闭指定的通知",
                schema);

        builder = okio.a_2.c("type", "object");
        builder.put("properties", new JsonObjectBuilder().build());
        schema = builder.build();
        // The description limits this to live-activity notifications such as AI analysis progress
        // and says ordinary reminder notifications are left alone.
        DISMISS_ALL_LIVE_NOTIFICATIONS = new MCPToolDefinition(
                "pronto_dismiss_all_live_notifications",
                "关闭所有实时动态通知（AI分析进度等），不影响普通提醒通知",
                schema);

        // Also argument-free; per its description, it reports app information and status.
        builder = okio.a_2.c("type", "object");
        builder.put("properties", new JsonObjectBuilder().build());
        schema = builder.build();
        GET_APP_INFO = new MCPToolDefinition(
                "pronto_get_app_info",
                "获取大狗记(Pronto)应用信息和状态",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonObjectBuilder updateProperties = new JsonObjectBuilder();
        // include_beta is assembled field by field with an explicit type, a description and a
        // default of false; because no required list is added, a call may omit it.
        JsonObjectBuilder includeBeta = new JsonObjectBuilder();
        JsonBuilders.putString(includeBeta, "type", "boolean");
        JsonBuilders.putString(includeBeta, "description", "是否包含测试版本");
        JsonBuilders.putBoolean(includeBeta, "default", Boolean.FALSE);
        updateProperties.put("include_beta", includeBeta.build());
        builder.put("properties", updateProperties.build());
        schema = builder.build();
        CHECK_UPDATE = new MCPToolDefinition(
                "pronto_check_update",
                "检查大狗记(Pronto)应用是否有新版本可用",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new SchemaBlock(18));
        schema = builder.build();
        // Per its description, download progress shows in the notification bar, and installation
        // starts when the user taps the finished notification.
        DOWNLOAD_UPDATE = new MCPToolDefinition(
                "pronto_download_update",
                "下载大狗记(Pronto)更新，会在通知栏显示下载进度，下载完成后点击通知安装",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new SchemaBlock(19));
        schema = builder.build();
        // The description's examples of completable sub-items are pickup codes, tickets and
        // appointments.
        COMPLETE_SUB_ITEM = new MCPToolDefinition(
                "pronto_complete_sub_item",
                "将记忆的子项标记为已完成，如完成取件码、票券、预约等",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new SchemaBlock(20));
        JsonBuilders.putArray(builder, "required", new SchemaBlock(21));
        schema = builder.build();
        // One tool both turns a memory into a live notification and cancels it; its required list
        // comes from SchemaBlock case 21.
        SET_LIVE_UPDATE = new MCPToolDefinition(
                "pronto_set_live_update",
                "将记忆设置为实时动态（显示在通知栏）或取消实时动态",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new SchemaBlock(22));
        schema = builder.build();
        // The description fixes the reminder time format as a Unix timestamp in milliseconds,
        // which is the unit clients are told to send.
        SET_REMINDER = new MCPToolDefinition(
                "pronto_set_reminder",
                "为记忆设置提醒时间，时间格式为Unix时间戳（毫秒）",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new SchemaBlock(24));
        schema = builder.build();
        BATCH_ARCHIVE = new MCPToolDefinition(
                "pronto_batch_archive",
                "批量归档记忆",
                schema);

        builder = okio.a_2.c("type", "object");
        JsonBuilders.putObject(builder, "properties", new SchemaBlock(25));
        // The required list from SchemaBlock case 26 follows the properties from case 25.
        JsonBuilders.putArray(builder, "required", new SchemaBlock(26));
        schema = builder.build();
        ADD_TO_GROUP = new MCPToolDefinition(
                "pronto_add_to_group",
                "将记忆添加到指定分组",
                schema);

        // Every constant must already be assigned when it is read here, so this list has to stay
        // at the end of the block; a new tool joins ALL_TOOLS only if it is also added to this
        // array.
        ALL_TOOLS = ListFactory.listOf(new MCPToolDefinition[]{
                AI_ANALYZE_CREATE,
                CLIENT_GET_FORMAT,
                CLIENT_ANALYZE_CREATE,
                LOCAL_CREATE,
                AI_REANALYZE,
                GET_MEMORY_IMAGE,
                QUERY_MEMORIES,
                GET_MEMORY_DETAIL,
                ARCHIVE_MEMORY,
                UNARCHIVE_MEMORY,
                LIST_GROUPS,
                GET_GROUP_DETAIL,
                DISMISS_NOTIFICATION,
                DISMISS_ALL_LIVE_NOTIFICATIONS,
                GET_APP_INFO,
                CHECK_UPDATE,
                DOWNLOAD_UPDATE,
                COMPLETE_SUB_ITEM,
                SET_LIVE_UPDATE,
                SET_REMINDER,
                BATCH_ARCHIVE,
                ADD_TO_GROUP
        });
    }

}
