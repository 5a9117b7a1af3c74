/*
 * Converts Message to and from its JSON form, where content is either a plain string or an array
 * of typed parts. Both directions go through JsonElement trees, so they need a JSON encoder or
 * decoder. Reading puts empty text in place of missing or unknown fields.
 */
package com.mt.pronto.data.model.glm

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * 消息自定义序列化器
 *
 * content 可以是字符串或数组
 */
object MessageSerializer : KSerializer<Message> {
    /**
     * No elements are declared here, because the structure is built by hand in the JSON trees
     * below.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor("Message", StructureKind.OBJECT)

    override fun deserialize(decoder: Decoder): Message {
        // Reads the whole value as a JSON tree and fails if it is not an object, such as a bare
        // string.
        val jsonObj = decoder.decodeSerializableValue(
            JsonElement.serializer()
        ).jsonObject

        // A missing role becomes an empty string, and a role that is not a primitive throws.
        val role = jsonObj["role"]?.jsonPrimitive?.content ?: ""
        val contentJson = jsonObj["content"]

        // Null, missing or object content becomes empty text; for example "content": 5 becomes
        // Text("5").
        val content = when (contentJson) {
            is JsonNull -> MessageContent.Text("")
            is JsonPrimitive -> MessageContent.Text(contentJson.content)
            is JsonArray -> {
                // 解析数组
                val items = contentJson.map { item ->
                    val itemObj = item.jsonObject
                    // An unknown or missing type yields an empty text item, so array positions are
                    // kept; an item that is not an object throws.
                    when (itemObj["type"]?.jsonPrimitive?.content) {
                        "text" -> ContentItem.Text(itemObj["text"]?.jsonPrimitive?.content ?: "")
                        "image_url" -> {
                            // A missing image_url or url gives an image with an empty address
                            // instead of failing.
                            val urlObj = itemObj["image_url"]?.jsonObject
                            val url = urlObj?.get("url")?.jsonPrimitive?.content ?: ""
                            ContentItem.Image(ImageUrl(url))
                        }
                        else -> ContentItem.Text("")
                    }
                }
                // An empty array still gives MultiModal with no items.
                MessageContent.MultiModal(items)
            }
            else -> MessageContent.Text("")
        }

        return Message(role, content)
    }

    override fun serialize(encoder: Encoder, value: Message) {
        // Text is always written as a JSON string, so content that arrived as null goes back out
        // as "".
        val contentJson = when (val content = value.content) {
            is MessageContent.Text -> JsonPrimitive(content.text)
            is MessageContent.MultiModal -> {
                // Items keep list order, each tagged with the same type names that deserialize
                // reads.
                buildJsonArray {
                    content.items.forEach { item ->
                        when (item) {
                            is ContentItem.Text -> {
                                addJsonObject {
                                    put("type", "text")
                                    put("text", item.text)
                                }
                            }
                            is ContentItem.Image -> {
                                addJsonObject {
                                    put("type", "image_url")
                                    put("image_url", buildJsonObject {
                                        put("url", item.imageUrl.url)
                                    })
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only role and content are written.
        encoder.encodeSerializableValue(
            JsonObject.serializer(),
            buildJsonObject {
                put("role", value.role)
                put("content", contentJson)
            }
        )
    }
}
