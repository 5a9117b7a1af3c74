package app.data.db

import O2.D_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import c3.k_2
import n0.b_2
import ui.glass.LiquidTabsState

/**
 * Kinds 0 to 3 each run one SQL update on the connection passed to invoke. Any other kind,
 * including the 4 set by the tabs constructor, draws into a DrawScope.
 */
class TodoStatusTransaction : k_2 {
    val kind: Int

    /** Timestamp for the database kinds; packed background color for the drawing kind. */
    val completedAt: Long

    /** Row id for the database kinds; tabs state for the drawing kind. */
    val itemId: Any

    /**
     * Only kinds 0 to 3 fit this constructor. A higher kind would reach the drawing branch and
     * fail to cast the String id to LiquidTabsState.
     */
    constructor(kind: Int, itemId: String, completedAt: Long) {
        this.kind = kind
        this.completedAt = completedAt
        this.itemId = itemId
    }

    constructor(state: LiquidTabsState, time: Long) {
        kind = 4
        itemId = state
        completedAt = time
    }

    override fun invoke(target: Any): Any {
        val conn: b_2
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        val scope = target as DrawScope
                        // completedAt must hold a packed Compose Color value, as returned by
                        // Color.value, for the blue match below to succeed. A plain ARGB number
                        // would not equal it.
                        val tiltOffset = (itemId as LiquidTabsState).tilt

                        // 整层 scrim：背景为 0xFF007AFF 时用黑色，否则用白色；随 tilt 淡出
                        val topColor = if (completedAt.toULong() == Color(0xFF007AFF).value)
                            Color.Black.copy(alpha = 0.10f)
                        else
                            Color.White.copy(alpha = 0.10f)

                        // At tilt 0 the scrim draws at its full 10% and the black layer at 0. At
                        // tilt 0.5 they are 5% and 1.5%. The black layer is drawn second, so it
                        // sits on top.
                        scope.drawRect(
                            color = topColor,
                            alpha = 1f - tiltOffset
                        )

                        // 黑色遮罩：随 tilt 加深
                        scope.drawRect(
                            color = Color.Black.copy(alpha = 0.03f * tiltOffset),
                        )

                        return D_2.a
                    } else {
                        conn = target as b_2
                        // Unarchiving clears archivedAt and stamps updatedAt with the passed time.
                        val stmt = conn.e("UPDATE todos SET isArchived = 0, archivedAt = NULL, updatedAt = ? WHERE id = ?")
                        // The statement is closed in finally, so it is released even when
                        // execution throws.
                        try {
                            stmt.a(1, completedAt)
                            stmt.d(2, itemId as String)
                            stmt.i()
                        } finally {
                            stmt.close()
                        }
                        return D_2.a
                    }
                } else {
                    conn = target as b_2
                    // One timestamp fills both archivedAt and updatedAt, so the two always match
                    // after archiving.
                    val stmt = conn.e("UPDATE todos SET isArchived = 1, archivedAt = ?, updatedAt = ? WHERE id = ?")
                    try {
                        stmt.a(1, completedAt)
                        stmt.a(2, completedAt)
                        stmt.d(3, itemId as String)
                        stmt.i()
                    } finally {
                        stmt.close()
                    }
                    return D_2.a
                }
            } else {
                conn = target as b_2
                val stmt = conn.e("UPDATE todos SET isCompleted = 0, completedAt = NULL, updatedAt = ? WHERE id = ?")
                try {
                    stmt.a(1, completedAt)
                    stmt.d(2, itemId as String)
                    stmt.i()
                } finally {
                    stmt.close()
                }
                return D_2.a
            }
        } else {
            conn = target as b_2
            val stmt = conn.e("UPDATE todo_sub_items SET isCompleted = 1, completedAt = ? WHERE id = ?")
            try {
                stmt.a(1, completedAt)
                stmt.d(2, itemId as String)
                stmt.i()
            } finally {
                stmt.close()
            }
            return D_2.a
        }
    }
}
