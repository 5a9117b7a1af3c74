package app.data.db

import O2.D_2
import c3.k_2
import com.mt.pronto.data.model.TodoItem
import n0.b_2

class TodoItemTransaction(val owner: FeatureSwitchContent, val item: TodoItem,
                          val kind: Int) : k_2 {
    override fun invoke(conn: Any): Any {
        if (kind != 0) {
            if (kind != 1) {
                owner.todoUpdater.e(conn as b_2, item)
            } else {
                owner.todoDeleter.f(conn as b_2, item)
            }
        } else {
            owner.todoInserter.e(conn as b_2, item)
        }
        return D_2.a
    }
}
