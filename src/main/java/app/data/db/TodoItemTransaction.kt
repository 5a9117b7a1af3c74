package app.data.db

import androidx.sqlite.SQLiteConnection
import com.mt.pronto.data.model.TodoItem

class TodoItemTransaction(val owner: TodoDao, val item: TodoItem,
                          val kind: Int) : (Any) -> Any {
    override fun invoke(conn: Any): Any {
        if (kind != 0) {
            if (kind != 1) {
                owner.todoUpdater.handle(conn as SQLiteConnection, item)
            } else {
                owner.todoDeleter.handle(conn as SQLiteConnection, item)
            }
        } else {
            owner.todoInserter.insert(conn as SQLiteConnection, item)
        }
        return Unit
    }
}
