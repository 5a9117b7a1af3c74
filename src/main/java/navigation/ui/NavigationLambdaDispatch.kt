/*
 * Runs one of many two-argument bodies, chosen by the kind fixed at construction, which is the
 * only state held. The bodies cover several jobs: steps over context chains and thread-bound
 * elements, and saver functions that turn screen mode, category selection and tab stacks into
 * strings or lists. Others choose the animation between navigation scenes, look up serializers for
 * parametrized classes, test or fetch characters, and forward to lazy list and grid helpers. Every
 * branch casts its arguments, so wrong types throw ClassCastException.
 */
package navigation.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import collections.CollectionUtils
import collections.IterableUtils
import collections.TypeArgumentLambda
import com.mt.pronto.data.model.CategorySelectionState
import com.mt.pronto.ui.navigation.Screen
import app.common.UnitValue
import common.ValuePair
import contexts.CombinedContextChain
import contexts.ContextChain
import contexts.ContextElement
import contexts.ContextInterceptor
import contexts.EmptyContextChain
import contexts.InterceptorKey
import coroutines.ThreadBoundElement
import coroutines.UnmatchedBranchException
import entries.NavEntry
import functions.TwoArgFunction
import glass.DragAnimationScope
import ui.glass.ScreenMode
import kotlinx.serialization.KSerializer
import modules.SerializerModules
import reflection.ClassReference
import reflection.asNullable
import scenes.NavScene
import serializers.SerializerLookup
import tabs.Easings
import ui.glass.LiquidTabsState
import tabs.RootScreens
import app.navgraph.ScreenRoute
import text.TextValue
import threads.ThreadContextSnapshot
import transitions.SlideOffsetLambda

// Several two-argument lambdas merged into one class; [kind] selects the body that runs.
class NavigationLambdaDispatch(private val kind: Int) : TwoArgFunction {
    /**
     * A kind with no branch of its own, whether negative or above 28, falls through to the final
     * LazyGridState branch and is cast to that branch's types.
     */
    override fun invoke(left: Any?, right: Any?): Any? {
        return when (kind) {
            // Both arguments are cast only to check their types; any pair of NavigationValue
            // yields true.
            0 -> {
                left as NavigationValue
                right as NavigationValue
                true
            }
            // Returns the Boolean accumulator unchanged; the element is type-checked and otherwise
            // ignored.
            1 -> {
                val flag = left as Boolean
                right as ContextElement
                flag
            }
            // Adds the element to the chain through ContextChain.plus; case 3 has the same body.
            2 -> (left as ContextChain).plus(right as ContextElement)
            3 -> (left as ContextChain).plus(right as ContextElement)
            // Uses equals, so two nulls compare equal and null against a non-null value is false.
            4 -> left == right
            // Type-checks a drag scope and an offset, then returns UnitValue.INSTANCE without
            // using them; case 7 is identical.
            5 -> {
                left as DragAnimationScope
                right as Offset
                UnitValue.INSTANCE
            }
            // Each call returns the accumulator plus one, so 3 becomes 4; past Int.MAX_VALUE the
            // sum wraps to a negative number.
            6 -> {
                val count = left as Int
                right as ContextElement
                count + 1
            }
            7 -> {
                left as DragAnimationScope
                right as Offset
                UnitValue.INSTANCE
            }
            // Non-thread-bound elements leave the accumulator unchanged. For a thread-bound one, a
            // non-Int accumulator counts as 1. An accumulator of 0 makes the element itself the
            // result, and 1 gives 2.
            8 -> {
                val element = right as ContextElement
                var result = left
                if (element is ThreadBoundElement) {
                    val count = (left as? Int) ?: 1
                    result = if (count == 0) element else count + 1
                }
                result
            }
            // Keeps the first ThreadBoundElement it meets; once found is non-null, later elements
            // are ignored, and null means none was seen.
            9 -> {
                var found = left as ThreadBoundElement?
                val element = right as ContextElement
                if (found == null) {
                    found = element as? ThreadBoundElement
                }
                found
            }
            // For a thread-bound element, updateThreadContext runs on the snapshot's context. Its
            // result and the element go into the same slot, and the index then advances. The
            // arrays need room for every such element, or the write throws
            // ArrayIndexOutOfBoundsException.
            10 -> {
                val snapshot = left as ThreadContextSnapshot
                val element = right as ContextElement
                if (element is ThreadBoundElement) {
                    val value = element.updateThreadContext(snapshot.context)
                    val index = snapshot.index
                    snapshot.values[index] = value
                    snapshot.index = index + 1
                    snapshot.elements[index] = element
                }
                snapshot
            }
            // Saves the ScreenMode in the state as its name string.
            11 -> {
                left as SaverScope
                val state = right as MutableState<*>
                (state.value as ScreenMode).name
            }
            // Encodes the state as the selected name, a bar, then the expanded parent name. Work
            // with no parent gives "Work|". A null selected name turns into the text null through
            // concatenation, so nothing selected with parent A gives "null|A".
            12 -> {
                left as SaverScope
                val state = right as MutableState<*>
                val selectedCategory = (state.value as CategorySelectionState).selectedCategory
                val selectedName = selectedCategory?.name
                val expandedParentCategory = (state.value as CategorySelectionState).expandedParentCategory
                val expandedName = expandedParentCategory?.name
                selectedName + "|" + (expandedName ?: "")
            }
            // Reads the key of each scene's last entry. Group, Home and Timeline map to their
            // Screen objects; any other key, or an empty entry list, gives null.
            13 -> {
                val scope = left as AnimatedContentTransitionScope<*>
                right as Int
                val entries = (scope.targetState as NavScene).entries
                val initialEntries = (scope.initialState as NavScene).entries
                val lastTarget = CollectionUtils.lastElementOrNull(entries) as NavEntry?
                val targetScreen: Any? = if (lastTarget != null) {
                    when (lastTarget.key.toString()) {
                        "Group" -> Screen.Group
                        "Home" -> Screen.Home
                        "Timeline" -> Screen.Timeline
                        else -> null
                    }
                } else {
                    null
                }
                val lastInitial = CollectionUtils.lastElementOrNull(initialEntries) as NavEntry?
                val initialScreen: Any? = if (lastInitial != null) {
                    when (lastInitial.key.toString()) {
                        "Group" -> Screen.Group
                        "Home" -> Screen.Home
                        "Timeline" -> Screen.Timeline
                        else -> null
                    }
                } else {
                    null
                }
                val rootScreens = RootScreens.screens as Iterable<*>
                // Root-to-root switches fade and scale; other moves slide horizontally.
                val transform: ContentTransform =
                    if (CollectionUtils.containsElement(rootScreens, initialScreen) &&
                        CollectionUtils.containsElement(rootScreens, targetScreen)
                    ) {
                        // Both ends are root screens: scale from or to 0.99 combined with a fade,
                        // all 350 ms tweens with Easings.scaleEasing.
                        val easing = Easings.scaleEasing
                        (scaleIn(tween(350, easing = easing), initialScale = 0.99f) +
                            fadeIn(tween(350, easing = easing))) togetherWith
                            (scaleOut(tween(350, easing = easing), targetScale = 0.99f) +
                                fadeOut(tween(350, easing = easing)))
                    } else if (CollectionUtils.containsElement(rootScreens, targetScreen)) {
                        // Reached when only the target is a root screen; the slide-in offset
                        // lambda takes 25 here against 26 in the last branch, and both slide out
                        // with 14.
                        val easing = Easings.slideEasing
                        slideInHorizontally(tween(320, easing = easing), SlideOffsetLambda(25)) togetherWith
                            slideOutHorizontally(tween(320, easing = easing), SlideOffsetLambda(14))
                    } else {
                        // Covers every other move, including a move from a root screen to a
                        // non-root one.
                        val easing = Easings.slideEasing
                        slideInHorizontally(tween(320, easing = easing), SlideOffsetLambda(26)) togetherWith
                            slideOutHorizontally(tween(320, easing = easing), SlideOffsetLambda(14))
                    }
                transform
            }
            // Saves the tab stack as names in stack order. Routes without an argument use a plain
            // name. Detail, ImportSelection, CategorySelection and FolderDetail pass a colon-ended
            // prefix and route.argument to h.z.
            14 -> {
                left as SaverScope
                val state = right as LiquidTabsState
                val screens: Iterable<*> = state.stack.toList()
                // Initial capacity comes from IterableUtils.sizeOrDefault, with 10 as its fallback
                // argument.
                val list = ArrayList<String>(IterableUtils.sizeOrDefault(screens, 10))
                for (screen in screens) {
                    val route = screen as ScreenRoute
                    // A route type not listed here throws UnmatchedBranchException, so every added
                    // Screen subtype needs its own entry.
                    val name = when (route) {
                        is Screen.Home -> "Home"
                        is Screen.Timeline -> "Timeline"
                        is Screen.Group -> "Group"
                        is Screen.Detail -> androidx.compose.foundation.text.selection.h.z("Detail:", route.argument)
                        is Screen.Archive -> "Archive"
                        is Screen.Settings -> "Settings"
                        is Screen.About -> "About"
                        is Screen.Changelog -> "Changelog"
                        is Screen.AISettings -> "AISettings"
                        is Screen.DisplayAndTheme -> "DisplayAndTheme"
                        is Screen.AIGuide -> "AIGuide"
                        is Screen.MCPSettings -> "MCPSettings"
                        is Screen.AdvancedSettings -> "AdvancedSettings"
                        is Screen.QuickFeatures -> "QuickFeatures"
                        is Screen.PrivacyPolicy -> "PrivacyPolicy"
                        is Screen.UserAgreement -> "UserAgreement"
                        is Screen.UpdateSettings -> "UpdateSettings"
                        is Screen.StorageCleanup -> "StorageCleanup"
                        is Screen.TabOrderSettings -> "TabOrderSettings"
                        is Screen.BackupMigration -> "BackupMigration"
                        is Screen.AutoBackupSettings -> "AutoBackupSettings"
                        is Screen.DeviceMigration -> "DeviceMigration"
                        is Screen.ImportSelection ->
                            androidx.compose.foundation.text.selection.h.z("ImportSelection:", route.argument)
                        is Screen.CategorySelection ->
                            androidx.compose.foundation.text.selection.h.z("CategorySelection:", route.argument)
                        is Screen.FolderDetail ->
                            androidx.compose.foundation.text.selection.h.z("FolderDetail:", route.argument)
                        is Screen.Search -> "Search"
                        else -> throw UnmatchedBranchException()
                    }
                    list.add(name)
                }
                list
            }
            // Serializers for the type arguments come from SerializerModules.DEFAULT; the !!
            // throws NullPointerException if that lookup returns null.
            15 -> {
                val clazz = left as ClassReference
                val types = right as List<*>
                val typeSerializers = SerializerLookup.serializersFor(SerializerModules.DEFAULT, types, true)!!
                SerializerLookup.parametrizedSerializer(clazz, typeSerializers, TypeArgumentLambda(types, 1))
            }
            // Does the same lookup as case 15 with TypeArgumentLambda kind 2, then wraps a found
            // serializer with asNullable; a null result stays null.
            16 -> {
                val clazz = left as ClassReference
                val types = right as List<*>
                val typeSerializers = SerializerLookup.serializersFor(SerializerModules.DEFAULT, types, true)!!
                val serializer: KSerializer<*>? =
                    SerializerLookup.parametrizedSerializer(clazz, typeSerializers, TypeArgumentLambda(types, 2))
                if (serializer != null) asNullable(serializer) else null
            }
            // Joins elements with a comma and a space: starting from an empty string, A and then B
            // give "A" and then "A, B".
            17 -> {
                val acc = left as String
                val element = right as ContextElement
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            // Removes any entry with the element's key first, so a newer element replaces one with
            // the same key: an accumulator holding A1, given A2, ends with A2 alone.
            18 -> {
                val acc = left as ContextChain
                val element = right as ContextElement
                var result: ContextChain = element
                val removed = acc.minusKey(element.key)
                val empty = EmptyContextChain.INSTANCE
                if (removed !== empty) {
                    // The interceptor element is always moved to the end of the chain.
                    val interceptorKey = InterceptorKey.INSTANCE
                    val interceptor = removed.get(interceptorKey) as ContextInterceptor?
                    result = if (interceptor == null) {
                        CombinedContextChain(element, removed)
                    } else {
                        val rest = removed.minusKey(interceptorKey)
                        if (rest === empty) {
                            CombinedContextChain(interceptor, result)
                        } else {
                            CombinedContextChain(interceptor, CombinedContextChain(element, rest))
                        }
                    }
                }
                result
            }
            // The pair's first value must be a String; an index outside it throws
            // StringIndexOutOfBoundsException.
            19 -> {
                val pair = left as ValuePair
                val index = right as Int
                (pair.first as String)[index]
            }
            // A character test that rejects every character.
            20 -> {
                left as Char
                right as Int
                false
            }
            // Matches only the plain space U+0020, not tabs or other whitespace; case 22 is the
            // same.
            21 -> {
                val char = left as Char
                right as Int
                char == ' '
            }
            22 -> {
                val char = left as Char
                right as Int
                char == ' '
            }
            // Indexed access on a CharSequence; case 24 does the same on a TextValue's text.
            23 -> {
                val sequence = left as CharSequence
                val index = right as Int
                sequence[index]
            }
            24 -> {
                val match = left as TextValue
                val index = right as Int
                match.text[index]
            }
            // Cases 25 to 28 pass both cast arguments straight to LazyListState and
            // LazyGridIntervalContent helpers and return their results.
            25 -> LazyListState.b(left as SaverScope, right as LazyListState)
            26 -> LazyListState.Companion.c(left as SaverScope, right as LazyListState)
            27 -> LazyListState.Companion.a(left as SaverScope, right as LazyListState)
            28 -> LazyGridIntervalContent.j(left as LazyGridItemSpanScope, right as Int)
            else -> LazyGridState.a(left as SaverScope, right as LazyGridState)
        }
    }
}
