/*
 * Adapts a label-and-value sink into a one-argument callback whose label is fixed by the index.
 */
package app.ui.detail

/**
 * 结构化摘要字段 setter。
 */
class SummaryFieldSetter(
    val sink: (String, String) -> Unit,
    val index: Int
) : (String) -> Unit {

    override fun invoke(value: String) {
        // Any index outside 0–4, including negatives, falls back to 内容.
        when (index) {
            0 -> sink("取件码", value)
            1 -> sink("标题", value)
            2 -> sink("日期", value)
            3 -> sink("时间", value)
            4 -> sink("地点", value)
            else -> sink("内容", value)
        }
    }
}
