/*
 * Renders two settings sections as lazy-list items, each with a fixed title string. Each class
 * holds an AiSettingsStore and a group of untyped mutable states and passes them on unchanged to a
 * content builder. AiSettingsItems passes seventeen states and an action callback to
 * ExperimentalFeaturesContent. AiSettingsLambda passes eighteen states and no callback to
 * ApiConfigContent. Neither class reads or writes any of the states itself, so all state handling
 * happens in the content builders.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ai.todo.analysis.AiSettingsStore

/**
 * Stores the states only to forward them; invoke never uses its LazyItemScope argument.
 */
class AiSettingsItems(
    val store: AiSettingsStore,
    val onAction: () -> Unit,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val fourthState: MutableState<*>,
    val fifthState: MutableState<*>,
    val sixthState: MutableState<*>,
    val seventhState: MutableState<*>,
    val eighthState: MutableState<*>,
    val ninthState: MutableState<*>,
    val tenthState: MutableState<*>,
    val eleventhState: MutableState<*>,
    val twelfthState: MutableState<*>,
    val thirteenthState: MutableState<*>,
    val fourteenthState: MutableState<*>,
    val fifteenthState: MutableState<*>,
    val sixteenthState: MutableState<*>,
    val seventeenthState: MutableState<*>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // The arguments are passed by position, so reordering the constructor parameters changes
        // which state each content slot receives without any compile error, since every state has
        // the same star-projected type.
        SettingsSection(
            title = "\u5b9e\u9a8c\u6027\u529f\u80fd",
            content = ExperimentalFeaturesContent(
                store, onAction, firstState, secondState, thirdState, fourthState, fifthState, sixthState,
                seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState,
                thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState
            )
        )
    }

}

/**
 * Follows the same pattern as AiSettingsItems but has one extra state and no action callback, and
 * builds a different content section.
 */
class AiSettingsLambda(
    val store: AiSettingsStore,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val fourthState: MutableState<*>,
    val fifthState: MutableState<*>,
    val sixthState: MutableState<*>,
    val seventhState: MutableState<*>,
    val eighthState: MutableState<*>,
    val ninthState: MutableState<*>,
    val tenthState: MutableState<*>,
    val eleventhState: MutableState<*>,
    val twelfthState: MutableState<*>,
    val thirteenthState: MutableState<*>,
    val fourteenthState: MutableState<*>,
    val fifteenthState: MutableState<*>,
    val sixteenthState: MutableState<*>,
    val seventeenthState: MutableState<*>,
    val eighteenthState: MutableState<*>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // The content object is constructed again on every recomposition of this item, since it is
        // not wrapped in remember.
        SettingsSection(
            title = "API \u914d\u7f6e",
            content = ApiConfigContent(
                store, firstState, secondState, thirdState, fourthState, fifthState, sixthState,
                seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState,
                thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState,
                eighteenthState
            )
        )
    }

}
