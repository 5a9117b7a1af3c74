package app.ui.screens

// Kinds of ListBuffer that do not build, kept out of the build: the
// McpServerConfig constructor and kinds 2 (ImportResult, defined nowhere, and a Compose text
// internal), 11 to 14 (app.keyed.*, defined nowhere), 16 (app.image.ImageSource, out), 17
// (app.backdrop.*, defined nowhere; the backdrop library draws its own blur) and 25, 26 and 28
// (kotlin-reflect and Ktor internals on R8 names).

import androidx.compose.ui.unit.dp
import app.backdrop.BackdropScope
import app.backdrop.effects.BackdropBlur
import app.backdrop.effects.BackdropOverlay
import app.backup.GroupResult
import app.backup.ImportResult
import app.backup.TodoResult
import app.image.ImageSource
import app.keyed.KeyName
import app.keyed.KeyedEntry
import app.keyed.KeyedHolder
import app.keyed.KeyedState
import app.keyed.KeyedWrapper
import app.mcp.McpServerConfig
import kotlin.reflect.KClass

private class ListBufferLibraryParts(val kind: Int) {
    constructor(mcpConfig: McpServerConfig) : this(19)

    fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            val currentResult = p1 as ImportResult
            val itemKey: String
            val prefix: String
            when (currentResult) {
                is TodoResult -> {
                    itemKey = currentResult.todo.id
                    prefix = "todo_"
                }

                is GroupResult -> {
                    itemKey = currentResult.group.id
                    prefix = "group_"
                }

                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            androidx.compose.foundation.text.selection.h.z(prefix, itemKey)
        }

        11 -> KeyedEntry()
        12 -> KeyedState()
        13 -> KeyedHolder()
        14 -> {
            val typeDesc = p1 as String
            KeyedWrapper(KeyName(typeDesc))
        }

        16 -> p1 as ImageSource
        17 -> {
            val backdrop = p1 as BackdropScope
            // 36 dp is converted with the backdrop's density, so at density 3 the radius is 108
            // px. The blur is drawn before the overlay so the overlay sits on top.
            BackdropBlur.draw(backdrop, with(backdrop) { 36.dp.toPx() })
            BackdropOverlay.draw(backdrop)
            Unit
        }

        25 -> {
            val type = p1 as KClass<*>
            // The second lookup runs only when V4.d0_2.h(type) is true. Otherwise the result is
            // null.
            m2.a_2.P(type)
                ?: if (!V4.d0_2.h(type)) null else R4.c_2(type)
        }

        26 -> {
            val type = p1 as KClass<*>
            val built = m2.a_2.P(type)
                ?: if (!V4.d0_2.h(type)) null else R4.c_2(type)
            // A null result skips i3.G.z, and the branch yields null.
            built?.let { i3.G.z(it) }
        }

        28 -> io.ktor.util.internal.a_2()
        else -> Unit
    }
}
