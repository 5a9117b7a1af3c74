package app.backup

import com.mt.pronto.data.model.Group

data class GroupResult(
    val group: Group,
    val todoCount: Int
) : SearchResult()
