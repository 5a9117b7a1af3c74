package app.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import androidx.work.WorkInfo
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
import com.mt.pronto.data.model.TodoItem
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.JsonBuilder
import kotlin.reflect.KClass

/**
 * Many small lambdas share this class. kind picks the body, and p1 is cast to the type that body
 * expects, so a mismatched argument throws ClassCastException.
 */
@OptIn(ExperimentalSerializationApi::class)
class ListBuffer(val kind: Int) : Function1<Any?, Any?> {
    constructor(mcpConfig: McpServerConfig) : this(19)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (p1 as ContentDrawScope).drawContent()
            Unit
        }

        1 -> {
            // Both fades last 300 ms, so the old and new content cross-fade fully. clip = false
            // lets content draw outside the animated bounds while the size changes.
            with(p1 as AnimatedContentTransitionScope<*>) {
                (fadeIn(animationSpec = tween(300)) togetherWith fadeOut(animationSpec = tween(300))) using
                    SizeTransform(clip = false)
            }
        }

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

        3 -> Unit
        4 -> Unit
        5 -> Unit
        6 -> Unit
        7 -> Unit
        8 -> (p1 as TodoItem).id
        9 -> {
            (p1 as JsonBuilder).ignoreUnknownKeys = true
            Unit
        }

        10 -> Unit
        11 -> KeyedEntry()
        12 -> KeyedState()
        13 -> KeyedHolder()
        14 -> {
            val typeDesc = p1 as String
            KeyedWrapper(KeyName(typeDesc))
        }

        15 -> Unit
        16 -> p1 as ImageSource
        17 -> {
            val backdrop = p1 as BackdropScope
            // 36 dp is converted with the backdrop's density, so at density 3 the radius is 108
            // px. The blur is drawn before the overlay so the overlay sits on top.
            BackdropBlur.draw(backdrop, with(backdrop) { 36.dp.toPx() })
            BackdropOverlay.draw(backdrop)
            Unit
        }

        18 -> Unit
        19 -> Unit
        20 -> {
            val builder = p1 as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.encodeDefaults = true
            builder.isLenient = true
            // NONE writes no class discriminator. With explicitNulls off, null properties are
            // dropped. The other flags write defaulted fields and accept unknown keys and lenient
            // input on read.
            builder.classDiscriminatorMode = ClassDiscriminatorMode.NONE
            builder.explicitNulls = false
            Unit
        }

        21 -> {
            val builder = p1 as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.encodeDefaults = true
            builder.isLenient = true
            builder.classDiscriminatorMode = ClassDiscriminatorMode.NONE
            builder.explicitNulls = false
            Unit
        }

        // An empty list yields null.
        22 -> {
            (p1 as List<*>).firstOrNull() as WorkInfo?
        }

        23 -> {
            val builder = p1 as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }

        24 -> {
            (p1 as ContentDrawScope).drawContent()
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

        27 -> Unit
        28 -> io.ktor.util.internal.a_2()
        else -> {
            // Second and fourth capture groups, empty when a group did not match.
            val groups = (p1 as MatchResult).groups
            val provider = groups[2]?.value ?: ""
            val data = groups[4]?.value ?: ""
            Pair(provider, data)
        }
    }
}
