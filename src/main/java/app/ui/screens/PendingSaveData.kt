/*
 * Bundles an optional image path, a final title, an optional description and an analyze flag.
 */
package app.ui.screens

data class PendingSaveData(val imagePath: String?, val finalTitle: String, val userDescription: String?, val shouldAnalyze: Boolean)
