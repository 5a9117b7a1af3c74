package app.ai

import com.mt.pronto.data.model.glm.ContentItem
import com.mt.pronto.data.model.glm.GLMRequest
import com.mt.pronto.data.model.glm.ImageUrl
import com.mt.pronto.data.model.glm.Message
import com.mt.pronto.data.model.glm.MessageContent
import com.mt.pronto.data.repository.ai.GroupInfo

/**
 * 构建 AI 分析请求：系统提示要求只回复约定的 JSON，用户消息带文字和/或图片。
 */
object AIRequestBuilder {
    private const val SYSTEM_PROMPT = """你是一个待办整理助手。阅读用户给出的文字或图片，只回复一个 JSON 对象，不要其他任何文字：
{"title": "简短标题", "category": "DINING|DELIVERY|COUPON|TICKET|QUEUE|BOOKING|WORK_TODO|WORK_SCHEDULE|NOTES 之一", "displayContent": "整理后的内容", "items": [{"type": "TICKET|BOOKING|VOUCHER|SILENT_SCHEDULE|SILENT_TODO|NOTE 之一", "category": "快递|取餐|排队|卡证|票券|预约|日程|待办|随手记 之一", "title": "条目标题", "content": "条目内容", "date": "日期", "time": "时间", "location": "地点", "tags": ["所属分组的 id"], "displayFields": [{"label": "名称", "value": "值"}]}]}
内容里有的取餐号、取件码、订单号、座位、检票口等信息放进对应条目的 displayFields，并可按类型写入 store、company、tracking、pickupTime、trainNo、flightNo、seat、venue、startTime、endTime 等字段；没有的字段省略。"""

    /**
     * With an image and text the multimodal model is used, with an image alone the image model,
     * otherwise the text model. The image goes as base64 in an image_url item before the text.
     */
    fun buildRequest(
        imageBase64: String?,
        text: String?,
        groups: List<GroupInfo>,
        textModel: String,
        imageModel: String,
        multimodalModel: String,
        temperature: Float
    ): GLMRequest {
        val userText = buildString {
            if (!text.isNullOrBlank()) append(text) else append("请分析这张图片。")
            if (groups.isNotEmpty()) {
                append("\n\n用户分组（tags 只填以下 id）：")
                groups.forEach { append("\n- id=${it.id} 名称=${it.name}${it.description?.let { d -> " 说明=$d" } ?: ""}") }
            }
        }
        val model = when {
            imageBase64 != null && !text.isNullOrBlank() -> multimodalModel
            imageBase64 != null -> imageModel
            else -> textModel
        }
        val userContent = if (imageBase64 != null) {
            MessageContent.MultiModal(listOf(ContentItem.Image(ImageUrl(imageBase64)), ContentItem.Text(userText)))
        } else {
            MessageContent.Text(userText)
        }
        return GLMRequest(
            model = model,
            messages = listOf(Message("system", MessageContent.Text(SYSTEM_PROMPT)), Message("user", userContent)),
            temperature = temperature
        )
    }
}
