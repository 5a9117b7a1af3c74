package app.data.db

import androidx.sqlite.SQLiteConnection

/**
 * Kinds 0 to 3 each run one SQL update on the connection passed to invoke. Any other kind runs
 * the unarchive update too. (The drawing kind 4 and its tabs constructor stay out of the build in
 * LibraryLambdaBranches.kt.)
 */
class TodoStatusTransaction : (Any) -> Any {
    val kind: Int

    /** Timestamp for the database kinds. */
    val completedAt: Long

    /** Row id for the database kinds. */
    val itemId: Any

    /**
     * Only kinds 0 to 3 fit this constructor.
     */
    constructor(kind: Int, itemId: String, completedAt: Long) {
        this.kind = kind
        this.completedAt = completedAt
        this.itemId = itemId
    }

    override fun invoke(target: Any): Any {
        val conn: SQLiteConnection
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    conn = target as SQLiteConnection
                    // Unarchiving clears archivedAt and stamps updatedAt with the passed time.
                    val stmt = conn.prepare("UPDATE todos SET isArchived = 0, archivedAt = NULL, updatedAt = ? WHERE id = ?")
                    // The statement is closed in finally, so it is released even when
                    // execution throws.
                    try {
                        stmt.bindLong(1, completedAt)
                        stmt.bindText(2, itemId as String)
                        stmt.step()
                    } finally {
                        stmt.close()
                    }
                    return Unit
                } else {
                    conn = target as SQLiteConnection
                    // One timestamp fills both archivedAt and updatedAt, so the two always match
                    // after archiving.
                    val stmt = conn.prepare("UPDATE todos SET isArchived = 1, archivedAt = ?, updatedAt = ? WHERE id = ?")
                    try {
                        stmt.bindLong(1, completedAt)
                        stmt.bindLong(2, completedAt)
                        stmt.bindText(3, itemId as String)
                        stmt.step()
                    } finally {
                        stmt.close()
                    }
                    return Unit
                }
            } else {
                conn = target as SQLiteConnection
                val stmt = conn.prepare("UPDATE todos SET isCompleted = 0, completedAt = NULL, updatedAt = ? WHERE id = ?")
                try {
                    stmt.bindLong(1, completedAt)
                    stmt.bindText(2, itemId as String)
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
        } else {
            conn = target as SQLiteConnection
            val stmt = conn.prepare("UPDATE todo_sub_items SET isCompleted = 1, completedAt = ? WHERE id = ?")
            try {
                stmt.bindLong(1, completedAt)
                stmt.bindText(2, itemId as String)
                stmt.step()
            } finally {
                stmt.close()
            }
            return Unit
        }
    }
}
