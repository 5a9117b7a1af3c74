package app.data.db

import O2.D_2
import c3.k_2
import com.mt.pronto.data.model.TodoSubItem
import n0.b_2

class TodoSubItemTransaction(val owner: TransactionHelper, val item: TodoSubItem,
                             val kind: Int) : k_2 {
    /**
     * Kind 0 goes to subItemInserter, and every other value, not only 1, goes to subItemDeleter.
     */
    override fun invoke(conn: Any): Any {
        if (kind != 0) {
            owner.subItemDeleter.f(conn as b_2, item)
        } else {
            owner.subItemInserter.e(conn as b_2, item)
        }
        return D_2.a
    }
}
