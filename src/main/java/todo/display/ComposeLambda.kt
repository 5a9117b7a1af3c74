/*
 * Provides one callable class whose kind number selects a small behaviour used as a Compose or
 * serialization callback: a Json builder setting, casts, draw pass-throughs, a switch role,
 * restored state holders, offsets and animation specs. Each instance is a (Any?) -> Any? that
 * switches on kind, so a caller must pass the type that kind casts to. Kinds 27 and 28 build
 * navigation transitions, reusing kinds 14 and 29 and RouteLambdaDispatcher instances as slide
 * offsets, and find screens through the companion's screenForKey.
 */
package todo.display

import D4.w
import W.d_2
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import ui.glass.ScreenMode
import app.navgraph.ExcludedScreens
import app.navgraph.RouteLambdaDispatcher
import app.navgraph.crossfadeEasing
import app.navgraph.slideEasing
import app.navgraph.standardEasing
import c1.b_2
import com.mt.pronto.data.model.CategorySelectionState
import com.mt.pronto.data.model.ParentCategory
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.ui.navigation.Screen.Group
import com.mt.pronto.ui.navigation.Screen.Home
import com.mt.pronto.ui.navigation.Screen.Timeline
import e1.a
import kotlinx.serialization.json.JsonBuilder

// Single-argument lambdas, selected by kind.
@Suppress("UNCHECKED_CAST")
class ComposeLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * Casts are unchecked, so a wrong argument type throws ClassCastException; only kind 1 uses
     * as? and yields null instead.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { (p1 as JsonBuilder).ignoreUnknownKeys = true; Unit }
        1 -> p1 as? w
        2 -> 150L
        // Kinds 3, 6 to 8, 10 to 12, 19 and 20 are identical and draw the content unchanged.
        3 -> { (p1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope).drawContent(); Unit }
        4 -> { with(p1 as b_2) { a(36.dp.toPx()); a() }; Unit }
        5 -> fadeIn(tween(150)) togetherWith fadeOut(tween(150))
        6 -> { (p1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope).drawContent(); Unit }
        7 -> { (p1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope).drawContent(); Unit }
        8 -> { (p1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope).drawContent(); Unit }
        9 -> { (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).role = androidx.compose.ui.semantics.Role.Switch; Unit }
        10 -> { (p1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope).drawContent(); Unit }
        11 -> { (p1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope).drawContent(); Unit }
        12 -> { (p1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope).drawContent(); Unit }
        13 -> Unit
        // Kind 14 returns the offset unchanged, so as a slide offset it moves content by its full
        // width.
        14 -> p1 as Int
        15 -> (p1 as TodoItem).id
        16 -> Unit
        17 -> Unit
        18 -> { with(p1 as b_2) { a(36.dp.toPx()); a() }; Unit }
        19 -> { (p1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope).drawContent(); Unit }
        20 -> { (p1 as androidx.compose.ui.graphics.drawscope.ContentDrawScope).drawContent(); Unit }
        21 -> Unit
        // An enum name that ScreenMode does not define makes valueOf throw
        // IllegalArgumentException.
        22 -> mutableStateOf(ScreenMode.valueOf(p1 as String))
        23 -> {
            val s = p1 as String
            // Expects "category|parent"; with no "|" the read of p[1] throws. Example: "null|"
            // gives a null category and a null parentCategory, because the literal "null" and an
            // empty second part both mean absent.
            val p = s.split("|")
            val cat = p[0].takeIf { it != "null" }?.let { TodoCategory.fromName(it) }
            val par = p[1].takeIf { it.isNotEmpty() }?.let { ParentCategory.valueOf(it) }
            mutableStateOf(CategorySelectionState(category = cat, parentCategory = par))
        }
        24 -> Unit
        // Kinds 25, 26 and every unlisted kind return minus a fifth of the input, truncated toward
        // zero: 1080 gives -216 and 7 gives -1.
        25 -> -(p1 as Int) / 5
        26 -> -(p1 as Int) / 5
        27, 28 -> {
            val scope = p1 as AnimatedContentTransitionScope<d_2<*>>
            // Only the last entry of each state is compared, using its b as a string; keys other
            // than the three names map to null.
            val target = scope.targetState.entries.lastOrNull()?.let { screenForKey(it.b.toString()) }
            val initial = scope.initialState.entries.lastOrNull()?.let { screenForKey(it.b.toString()) }
            when {
                // When both ends are in ExcludedScreens, a 350 ms crossfade with a slight scale
                // replaces the slide.
                initial in ExcludedScreens && target in ExcludedScreens -> {
                    val d = 350
                    (scaleIn(tween(d, easing = crossfadeEasing), initialScale = 0.99f) + fadeIn(tween(d, easing = crossfadeEasing)))
                        .togetherWith(
                            scaleOut(tween(d, easing = crossfadeEasing), targetScale = 0.99f) +
                                fadeOut(tween(d, easing = crossfadeEasing)),
                        )
                }
                // The outgoing content always leaves through kind 14 at full width; kind 27 brings
                // new content in from minus a fifth of its width through kind 29, which reaches
                // the else branch.
                target in ExcludedScreens -> if (kind == 28) {
                    slideInHorizontally(tween(320, easing = slideEasing), RouteLambdaDispatcher(1) as (Int) -> Int) togetherWith slideOutHorizontally(tween(320, easing = slideEasing), ComposeLambda(14) as (Int) -> Int)
                } else {
                    slideInHorizontally(tween(320, easing = slideEasing), ComposeLambda(29) as (Int) -> Int) togetherWith slideOutHorizontally(tween(320, easing = slideEasing), ComposeLambda(14) as (Int) -> Int)
                }
                else -> if (kind == 28) {
                    slideInHorizontally(tween(320, easing = slideEasing), RouteLambdaDispatcher(2) as (Int) -> Int) togetherWith slideOutHorizontally(tween(320, easing = slideEasing), ComposeLambda(14) as (Int) -> Int)
                } else {
                    // Here kind 27 swaps the offsets, entering at full width via kind 14, and uses
                    // standardEasing rather than slideEasing.
                    slideInHorizontally(tween(320, easing = standardEasing), ComposeLambda(14) as (Int) -> Int) togetherWith slideOutHorizontally(tween(320, easing = standardEasing), RouteLambdaDispatcher(0) as (Int) -> Int)
                }
            }
        }
        else -> -(p1 as Int) / 5
    }

    companion object {
        // Maps a navigation entry key to its screen.
        private fun screenForKey(nameValue: String): Any? = when (nameValue) {
            "Home" -> Home
            "Group" -> Group
            "Timeline" -> Timeline
            else -> null
        }
    }
}
