/*
 * Holds one changelog entry as a type label plus its text.
 */
package app.ui.screens

data class ChangelogItem(val type: String, val content: String)
