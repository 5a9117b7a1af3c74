package app.data.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

/**
 * Room's column lookup, under the name the query lambdas call it by.
 */
object StatementColumns {
    fun columnIndexOrThrow(stmt: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(stmt, name)
}
