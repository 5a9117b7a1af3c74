/*
 * Carries a piece of text as tool content, tagged with a type string that defaults to "text", and
 * compares and hashes by both fields.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

@Serializable
class TextContent(val type: String = "text", val text: String) : ToolContent() {
    /**
     * This form always sets the type to "text" and takes only the text.
     */
    constructor(text: String) : this("text", text)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextContent) return false
        if (type != other.type) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextContent(type=$type, text=$text)"
    }
}
