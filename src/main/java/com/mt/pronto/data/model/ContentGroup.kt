/*
 * Three content groups, parsed from stored names by exact match, with NOTE as the fallback for
 * anything unknown.
 */
package com.mt.pronto.data.model

enum class ContentGroup {
    DATA,
    SCHEDULE,
    NOTE;

    companion object {
        fun fromName(name: String): ContentGroup {
            return entries.firstOrNull { it.name == name } ?: NOTE
        }
    }
}
