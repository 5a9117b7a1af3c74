/*
 * A shared callable whose kind selects one small lambda body. The bodies cover draw-scope
 * pass-throughs, an animated content transition, mapping an item to its id, Json builder setups,
 * taking the first WorkInfo and splitting a regex match. Several kinds do nothing and return Unit.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.work.WorkInfo
import com.mt.pronto.data.model.TodoItem
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.JsonBuilder

@OptIn(ExperimentalSerializationApi::class)
class ListBuffer(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (p1 as ContentDrawScope).drawContent()
            Unit
        }

        1 -> {
            // Fade-in and fade-out run together for 300 ms each. SizeTransform without clipping
            // lets the content draw outside its bounds while the size animates.
            with(p1 as AnimatedContentTransitionScope<*>) {
                (fadeIn(animationSpec = tween(300)) togetherWith fadeOut(animationSpec = tween(300))) using
                    SizeTransform(clip = false)
            }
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
        15 -> Unit
        18 -> Unit
        19 -> Unit
        // Kinds 20 and 21 apply identical settings: default values are written, null properties
        // are left out, no class discriminator is emitted, and decoding accepts lenient input and
        // unknown keys.
        20 -> {
            val builder = p1 as JsonBuilder
            builder.ignoreUnknownKeys = true
            builder.encodeDefaults = true
            builder.isLenient = true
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

        // An empty list yields null rather than throwing.
        22 -> {
            (p1 as List<*>).firstOrNull() as WorkInfo?
        }

        // A lighter decoder setup than kinds 20 and 21, with only leniency and ignoring unknown
        // keys.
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

        27 -> Unit
        else -> {
            // Second and fourth capture groups, empty when a group did not match.
            val groups = (p1 as MatchResult).groups
            // Every kind not listed above lands here and expects a MatchResult. If group 2 matched
            // "ab" and group 4 did not take part, the result is Pair("ab", "").
            val provider = groups[2]?.value ?: ""
            val data = groups[4]?.value ?: ""
            Pair(provider, data)
        }
    }
}
