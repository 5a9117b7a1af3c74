package app.ui.screens

/** 更新日志条目 */
internal data class ChangelogVersion(
    val version: String,
    val items: List<ChangelogItem>,
)
