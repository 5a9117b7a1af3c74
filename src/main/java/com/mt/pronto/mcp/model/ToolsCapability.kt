/*
 * Flags whether the tools capability reports list changes, defaulting to false, and compares by
 * that single flag.
 */
package com.mt.pronto.mcp.model

import kotlinx.serialization.Serializable

@Serializable
class ToolsCapability(val listChanged: Boolean = false) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToolsCapability) return false
        return listChanged == other.listChanged
    }

    override fun hashCode(): Int {
        // Equal flags give equal hashes, which keeps hashing consistent with the equals check
        // above.
        return listChanged.hashCode()
    }

    override fun toString(): String {
        return "ToolsCapability(listChanged=$listChanged)"
    }
}
