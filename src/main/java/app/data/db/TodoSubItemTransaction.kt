package app.data.db

import androidx.sqlite.SQLiteConnection
import com.mt.pronto.data.model.TodoSubItem

class TodoSubItemTransaction(val owner: SubItemDao, val item: TodoSubItem,
                             val kind: Int) : (Any) -> Any {
    /**
     * Kind 0 goes to subItemInserter, and every other value, not only 1, goes to subItemDeleter.
     */
    override fun invoke(conn: Any): Any {
        if (kind != 0) {
            owner.subItemDeleter.handle(conn as SQLiteConnection, item)
        } else {
            owner.subItemInserter.insert(conn as SQLiteConnection, item)
        }
        return Unit
    }
}
