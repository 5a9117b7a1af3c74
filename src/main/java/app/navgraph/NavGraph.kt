/*
 * Hosts the app's screen navigation in Compose. AppNavGraph reads the back stack from
 * TabNavigationState, builds decorated nav entries through ScreenEntryFactory and renders only the
 * top one inside UpperPageContainer. It hoists the three list scroll states and a home selection
 * set so they outlive single entries, and it scrolls the lists back to the top when a new
 * ScrollToTopRequest arrives. Screens get the search and selection flags through LocalSearchState
 * and the navigation state through LocalNavigationController. The two page containers paint the
 * background and lay an animated black scrim over it, and a Java-facing overload adapts
 * Composer-taking lambdas to UpperPageContainer.
 */
package app.navgraph

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.backup.TimelineViewModel
import app.backup.GroupsViewModel
import app.backup.ImportViewModel
import app.backup.SearchViewModel
import app.events.ScrollToTopRequest
import app.ui.theme.AppTheme.rememberThemeBackgroundColor as screenBackgroundColor
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.rememberDecoratedNavEntries
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import com.mt.pronto.data.model.CategorySelectionState
import com.mt.pronto.ProntoApp

/**
 * Both page containers use this curve for their 320 ms scrim fade.
 */
val standardEasing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f)
val emphasizedEasing = CubicBezierEasing(0.35f, 0.0f, 0.15f, 1.0f)

val decelerateEasing = CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f)

@Composable
fun AppNavGraph(
    homeViewModel: ImportViewModel,
    timelineViewModel: TimelineViewModel,
    groupViewModel: GroupsViewModel,
    searchViewModel: SearchViewModel,
    navigationState: TabNavigationState,
    bottomPadding: Dp,
    onNavigateToAdd: () -> Unit,
    onNavigateToImagePreview: (String) -> Unit,
    onNavigateToDetail: (Boolean) -> Unit,
    showSearch: Boolean,
    onToggleSearch: (Boolean) -> Unit,
    selectAll: Boolean,
    onSelectAll: () -> Unit,
    cancelSelection: Boolean,
    onCancelSelection: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onOpenGroup: () -> Unit,
    onOpenEntry: (Long) -> Unit,
    onEditEntry: (String) -> Unit,
    onDeleteEntry: (Long) -> Unit = {},
    backgroundColor: Color,
    scrollToTopRequest: ScrollToTopRequest,
    modifier: Modifier = Modifier,
) {
    // Theme background, used when the caller passes Color.Unspecified; its packed ULong value,
    // converted to Long, is also passed to ScreenEntryFactory.
    val pageBackground = screenBackgroundColor()
    // The scroll positions live here rather than in each screen. This lets them survive entries
    // leaving the stack and configuration changes through LazyListState.Saver, and it lets the
    // scroll-to-top effect below reach all three lists.
    val homeLazyState = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }
    val timelineLazyState = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }
    val groupsLazyState = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }

    // This reruns only when the request is not equal to the previous one, and also on first
    // composition, where it leaves the restored positions alone. Each scroll suspends until it
    // finishes, so the three lists reset one after another.
    val isFirstScrollRequest = remember { mutableStateOf(true) }
    LaunchedEffect(scrollToTopRequest) {
        // The flag uses plain remember, so after the activity is recreated it is true again. The
        // first run after recreation is then skipped as well, which keeps the saved positions.
        if (isFirstScrollRequest.value) {
            isFirstScrollRequest.value = false
            return@LaunchedEffect
        }
        homeLazyState.animateScrollToItem(0)
        timelineLazyState.animateScrollToItem(0)
        groupsLazyState.animateScrollToItem(0)
    }

    // Saved as a List<Long> and rebuilt into a Set inside a new MutableState on restore; it starts
    // empty on first composition.
    val homeSelectedIds = rememberSaveable(
        saver = Saver<MutableState<Set<Long>>, List<Long>>(
            save = { it.value.toList() },
            restore = { mutableStateOf(it.toSet()) }
        )
    ) { mutableStateOf(emptySet<Long>()) }

    val app = LocalContext.current.applicationContext as ProntoApp
    val companion = ProntoApp
    val navStack = navigationState.navigationState
    val navEntries = navStack.entries.toList()
    val currentScreen = navStack.currentScreen
    val isOverlayVisible = navigationState.isOverlayVisible()

    val isTabScreen = navStack.currentScreen in tabScreens

    // Shared by BackHandler and by the entry factory's String callback, which ignores its
    // argument.
    val onBack = { navigationState.popBackStack() }
    // The system back pops the page on top; with only tabs left it goes to the activity.
    BackHandler(enabled = navStack.backStack.size > 1 && navigationState.hasNonExcludedScreens(), onBack = onBack)
    val onNavigate = { screen: ScreenRoute -> navigationState.navigate(screen) }

    // Rebuilt on every recomposition from the caller's flags; onSelectionModeChange is wired to
    // onNavigateToDetail.
    val searchState = SearchState(
        showSearch = showSearch,
        onToggleSearch = onToggleSearch,
        selectAll = selectAll,
        onSelectAll = onSelectAll,
        cancelSelection = cancelSelection,
        onCancelSelection = onCancelSelection,
        onSelectionModeChange = onNavigateToDetail
    )

    CompositionLocalProvider(LocalSearchState provides searchState) {
        // Both screen arguments are currentScreen, so the scrim target is always 0 and this page
        // is never dimmed. The background is the caller's color unless that color is
        // Color.Unspecified.
        UpperPageContainer(
            previousScreen = currentScreen,
            currentScreen = currentScreen,
            backgroundColor = if (backgroundColor != Color.Unspecified) backgroundColor else pageBackground
        ) {
            // Held inside the container, so every entry the factory builds shares this one
            // selection state.
            val categorySelection = remember { mutableStateOf(CategorySelectionState()) }
            // The saveable state holder decorator gives each back stack entry its own saved-state
            // scope, which is kept while the entry stays on the stack. The factory supplies each
            // route's content with its view model, list state and callbacks, and the edit callback
            // drops null ids.
            val entries = rememberDecoratedNavEntries(
                navStack.backStack,
                listOf(rememberSaveableStateHolderNavEntryDecorator()),
                ScreenEntryFactory(
                    currentScreen, pageBackground.value.toLong(), homeViewModel, homeLazyState, categorySelection,
                    onNavigateToAdd, NavigationCallback(navigationState, 0), navigationState,
                    timelineViewModel, timelineLazyState, groupViewModel, groupsLazyState,
                    onOpenGroup, { _: Any? -> }, onNavigateToAdd,
                    { id: String? -> if (id != null) onEditEntry(id) },
                    { _: String -> onBack() }, { _: Any? -> }, 0L,
                    onNavigateToImagePreview, searchViewModel
                )
            )
            CompositionLocalProvider(NavigationLocals.LocalNavigationController provides navigationState) {
                // Only the top of the back stack is composed. The stack must not be empty, because
                // last() throws on an empty list.
                entries.last().Content()
            }
        }
    }
}

@Composable
fun UpperPageContainer(
    previousScreen: ScreenRoute,
    currentScreen: ScreenRoute,
    backgroundColor: Color,
    content: @Composable () -> Unit
) {
    // Dim the page while another screen is shown on top of it
    val scrimAlpha by animateFloatAsState(
        targetValue = if (currentScreen != previousScreen) 0.18f else 0f,
        animationSpec = tween(durationMillis = 320, easing = standardEasing),
        label = "upperScrim"
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        content()
        // The scrim layer is composed only while its alpha is above 0, which includes a running
        // fade-out. It is drawn after content, so it sits on top.
        if (scrimAlpha > 0f) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = scrimAlpha))
            )
        }
    }
}

@Composable
fun TabPageContainer(
    previousScreen: ScreenRoute,
    currentScreen: ScreenRoute,
    backgroundColor: Color,
    content: @Composable () -> Unit
) {
    val isPotentialLayer = currentScreen in tabScreens

    // Example: going from tab A to tab B gives true and alpha 0.18. Staying on tab A gives false
    // and alpha 0. Any current screen that is not a tab gives 0.18 through isPotentialLayer.
    val isSwitchingTab = currentScreen in tabScreens && currentScreen != previousScreen

    // Only an unchanged tab screen stays undimmed
    val scrimAlpha by animateFloatAsState(
        targetValue = if (isPotentialLayer && !isSwitchingTab) 0f else 0.18f,
        animationSpec = tween(durationMillis = 320, easing = standardEasing),
        label = "tabScrim"
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        content()

        // As in UpperPageContainer, the layer is dropped once the fade reaches 0.
        if (scrimAlpha > 0f) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = scrimAlpha))
            )
        }
    }
}

/**
 * [UpperPageContainer] for the nav graph's Java content lambdas ([RouteContentLambda],
 * [ArgsContentLambda]), whose composable body is a Function2 of the Composer and its changed mask.
 */
@Composable
@JvmName("UpperPageContainerOfJavaContent")
fun UpperPageContainer(
    previousScreen: ScreenRoute,
    currentScreen: ScreenRoute,
    backgroundColor: Color,
    content: Function2<Composer, Int, Any?>
) = UpperPageContainer(previousScreen, currentScreen, backgroundColor) { content.invoke(currentComposer, 0) }
