/*
 * Renders a search screen that reads the query, the result list and a searching flag from the view
 * model as Compose state, then crossfades between an idle prompt, a no-results message and a
 * scrolling result list. A header is stacked over the list. It holds a top bar and a capsule text
 * field. Its height animates between 160dp and 104dp once the list leaves its top, and the list's
 * top padding follows the same animated value. The list draws into a shared layer backdrop that
 * the top bar receives. Typing flows back through the view model's onQueryChange, so the field
 * always shows the view model's query.
 */
@file:JvmName("SearchScreenKt")

package app.ui.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kyant.backdrop.backdrops.LayerBackdrop as BackdropState
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import com.mt.pronto.ProntoApp
import com.mt.pronto.R
import com.mt.pronto.data.model.Group
import app.ui.BackButton
import ui.glass.BlurTopBar
import app.ui.theme.AppTheme.rememberThemeBackgroundColor as screenBackgroundColor
import app.ui.shape.CapsuleShape
import app.ui.shape.RoundedShape
import app.ui.theme.AppColors.blue as AccentBlue
import app.ui.theme.DefaultFonts.fontFamily as AppFontFamily
import app.ui.theme.isDarkTheme
import app.ui.theme.AppColors.surfaceWithAlpha
import app.ui.theme.AppColors.getTextPrimary as textPrimary
import app.ui.theme.AppColors.getTextSecondary as textSecondary
import app.backup.GroupResult
import app.backup.TodoResult
import app.backup.SearchViewModel

@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    onNavigateBack: () -> Unit,
    onNavigateToDetail: (String) -> Unit,
    onNavigateToGroup: ((String) -> Unit)?,
) {
    // The application context is cast to ProntoApp, which throws ClassCastException under any
    // other Application class. Its scheduler is handed to every MemoryCard row.
    val notificationManager = (LocalContext.current.applicationContext as ProntoApp).notificationScheduler
    val listState = rememberLazyListState()
    // Reading these collected states' values during composition makes the screen recompose
    // whenever the view model emits a new query, result list or searching flag.
    val queryState = viewModel.query.collectAsState()
    val resultsState = viewModel.results.collectAsState()
    val isSearchingState = viewModel.isSearching.collectAsState()
    val backgroundColor = screenBackgroundColor()
    // The backdrop is shared by the list, which records into it, and the header's top bar, which
    // receives it. Its lambda paints the screen background colour as a full rect.
    val backdrop = rememberBackdropState { drawRect(backgroundColor) }
    val focusRequester = remember { FocusRequester() }

    // Focus the search field as soon as the screen opens
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once when the screen enters composition, not on later
        // recompositions.
        focusRequester.requestFocus()
    }

    // derivedStateOf means readers recompose only when the boolean flips, not on every scroll
    // pixel. For example, index 0 with offset 0 gives false, and index 0 with offset 1 gives true.
    // It is keyed on listState so it tracks the same list state the LazyColumn uses.
    val hasScrolled = remember(listState) {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
        }
    }
    // The header is 160dp tall while the list sits at its very top and shrinks to 104dp once it
    // has scrolled. The spring with stiffness 200 eases between the two values instead of jumping.
    val headerHeight = animateDpAsState(
        targetValue = if (hasScrolled.value) 104.dp else 160.dp,
        animationSpec = spring(stiffness = 200f),
        label = "headerHeight",
    )

    Box(
        modifier = Modifier.fillMaxSize()
            .background(color = backgroundColor),
    ) {
        // The three flags are bundled into one Triple target, so a change to any of them starts a
        // fade-in/fade-out between branches. The destructured values inside the lambda are the
        // snapshot of that target.
        AnimatedContent(
            targetState = Triple(
                resultsState.value.isEmpty(),
                queryState.value.isEmpty(),
                isSearchingState.value,
            ),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "searchContent",
        ) { (resultsEmpty, queryEmpty, isSearching) ->
            when {
                // The branch order decides what wins. An empty query always shows the idle prompt,
                // even if stale results remain. Empty results with no search running show the
                // no-results message. Everything else shows the list. For example, query "a" with
                // empty results and isSearching true falls to the list branch and renders no rows.
                queryEmpty -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    EmptySearchContent(modifier = Modifier)
                }

                resultsEmpty && !isSearching -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    NoResultsContent(
                        query = queryState.value,
                        modifier = Modifier,
                    )
                }

                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize()
                        .layerBackdrop(backdrop),
                    state = listState,
                    contentPadding = PaddingValues(top = headerHeight.value),
                ) {
                    // items is given no key, so rows are identified by position. onNavigateToGroup
                    // is nullable and is invoked with a safe call, so group cards do nothing on
                    // tap when no handler is passed.
                    items(resultsState.value) { result ->
                        when (result) {
                            is GroupResult -> GroupSearchResultCard(
                                group = result.group,
                                memoryCount = result.todoCount,
                                onClick = { onNavigateToGroup?.invoke(result.group.id) },
                                modifier = Modifier.padding(
                                    horizontal = 16.dp,
                                    vertical = 4.dp,
                                ),
                            )

                            is TodoResult -> MemoryCard(
                                memory = result.todo,
                                notificationManager = notificationManager,
                                onClick = { onNavigateToDetail(result.todo.id) },
                                modifier = Modifier.padding(
                                    horizontal = 16.dp,
                                    vertical = 4.dp,
                                ),
                            )
                        }
                    }
                }
            }
        }

        // The header is the Box's last child, so it is drawn above the animated content and
        // overlaps the list's top padding area.
        SearchHeader(
            query = queryState.value,
            onQueryChange = { viewModel.onQueryChange(it) },
            onBack = onNavigateBack,
            backdrop = backdrop,
            hasScrolled = hasScrolled.value,
            height = headerHeight.value,
            focusRequester = focusRequester,
        )
    }
}

/**
 * Lays the top bar and the search field in one Box whose height comes from the animated header
 * height of the caller.
 */
@Composable
fun SearchHeader(
    query: String,
    onQueryChange: (String) -> Unit,
    onBack: () -> Unit,
    backdrop: BackdropState,
    hasScrolled: Boolean,
    height: Dp,
    focusRequester: FocusRequester,
) {
    // The back button gets its own backdrop, separate from the list backdrop the bar receives, and
    // created without a draw lambda.
    val buttonBackdrop = rememberBackdropState()
    Box(
        modifier = Modifier.fillMaxWidth()
            .height(height = height),
        contentAlignment = Alignment.TopStart,
    ) {
        // The bar's isScrolled flag comes from the same derived scroll state that drives the
        // header height.
        BlurTopBar(
            title = "搜索",
            backdrop = backdrop,
            isScrolled = hasScrolled,
            navigationIcon = {
                BackButton(
                    onClick = onBack,
                    backdrop = buttonBackdrop,
                )
            },
        )

        // The field is pushed down 104dp from the header's top edge, so it sits below the bar, and
        // indented 16dp on each side.
        SearchInputField(
            query = query,
            onQueryChange = onQueryChange,
            focusRequester = focusRequester,
            modifier = Modifier.fillMaxWidth()
                .padding(top = 104.dp)
                .padding(horizontal = 16.dp),
        )
    }
}

/**
 * Draws a capsule row with a search icon, a text area and a fixed slot for a clear button. The
 * text is fully controlled by the caller's query and callback.
 */
@Composable
fun SearchInputField(
    query: String,
    onQueryChange: (String) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier,
) {
    val isDark = isDarkTheme()
    // Clip comes before background so the fill takes the capsule shape, and the padding after it
    // insets the content inside the fill.
    Row(
        modifier = modifier.clip(
            shape = CapsuleShape(),
        ).background(color = surfaceWithAlpha(isDark, 0.9f))
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = textSecondary(),
        )

        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) gives the text area all width left after the icon, the 8dp spacer and the
        // 24dp clear slot.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // BasicTextField has no placeholder parameter, so the hint text is drawn in the same
            // Box beneath the field and only while the query is empty.
            if (query.isEmpty()) {
                BasicText(
                    text = "搜索记忆...",
                    style = TextStyle(
                        color = textSecondary(),
                        fontSize = 16.sp,
                        fontFamily = AppFontFamily,
                    ),
                )
            }

            // Edits are forwarded unchanged to onQueryChange. The field shows only what comes back
            // as query, so if the callback ignores an edit the text does not change.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier.fillMaxWidth()
                    .focusRequester(focusRequester),
                textStyle = TextStyle(
                    color = textPrimary(),
                    fontSize = 16.sp,
                    fontFamily = AppFontFamily,
                ),
                singleLine = true,
            )
        }

        // The fixed 24dp slot keeps its width even while the clear button is hidden, so the text
        // area does not resize when the first character is typed or the last is removed.
        Box(
            modifier = Modifier.size(24.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The clear button appears as soon as the query is non-empty. It fades and scales in
            // over 200ms and out over 150ms, and the scale uses FastOutSlowInEasing both ways.
            androidx.compose.animation.AnimatedVisibility(
                visible = query.isNotEmpty(),
                enter = fadeIn(
                    animationSpec = tween(durationMillis = 200),
                ) + scaleIn(
                    animationSpec = tween(
                        durationMillis = 200,
                        easing = FastOutSlowInEasing,
                    ),
                ),
                exit = fadeOut(
                    animationSpec = tween(durationMillis = 150),
                ) + scaleOut(
                    animationSpec = tween(
                        durationMillis = 150,
                        easing = FastOutSlowInEasing,
                    ),
                ),
            ) {
                // Tapping reports an empty string through onQueryChange. Once that query comes
                // back, this button hides and SearchScreen switches to the idle prompt.
                Box(
                    modifier = Modifier.fillMaxSize()
                        .clickable(onClick = { onQueryChange("") }),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "清除",
                        modifier = Modifier.size(16.dp),
                        tint = textSecondary(),
                    )
                }
            }
        }
    }
}

/**
 * Shows one group result as a tappable rounded row with a folder icon, the group name, an optional
 * count line and a trailing chevron.
 */
@Composable
fun GroupSearchResultCard(
    group: Group,
    memoryCount: Int,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val isDark = isDarkTheme()
    // A remembered interaction source paired with indication = null makes the whole row clickable
    // without a ripple or other press highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier.fillMaxWidth()
            .clip(shape = RoundedShape(16.dp))
            .background(color = surfaceWithAlpha(isDark, 0.8f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() },
            )
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_folder),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AccentBlue,
        )

        Spacer(modifier = Modifier.width(12.dp))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BasicText(
                text = group.name,
                style = TextStyle(
                    color = textPrimary(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFontFamily,
                ),
            )

            // The count line appears only for positive counts. For example, 3 renders "3 条记忆",
            // while 0 or a negative count leaves just the name.
            if (memoryCount > 0) {
                BasicText(
                    text = "$memoryCount 条记忆",
                    style = TextStyle(
                        color = textSecondary(),
                        fontSize = 13.sp,
                        fontFamily = AppFontFamily,
                    ),
                )
            }
        }

        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = textSecondary(),
        )
    }
}

@Composable
fun EmptySearchContent(
    modifier: Modifier,
) {
    // The parent Box centres this column, and the -48dp offset then lifts it above true centre.
    // Being an offset, it moves the drawing without changing the measured layout.
    Column(
        modifier = modifier.offset(y = (-48).dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = textSecondary(),
        )

        BasicText(
            text = "搜索记忆",
            style = TextStyle(
                color = textPrimary(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
            ),
        )

        BasicText(
            text = "输入关键词搜索所有记忆和分组",
            style = TextStyle(
                color = textSecondary(),
                fontSize = 14.sp,
                fontFamily = AppFontFamily,
            ),
        )
    }
}

/**
 * Uses the same layout as the idle prompt, with the current query quoted back inside the message
 * text.
 */
@Composable
fun NoResultsContent(
    query: String,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.offset(y = (-48).dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = textSecondary(),
        )

        BasicText(
            text = "未找到结果",
            style = TextStyle(
                color = textPrimary(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily,
            ),
        )

        // The query is inserted as typed, so an empty or very long query is shown as-is in this
        // line.
        BasicText(
            text = "没有找到与 \"$query\" 相关的内容",
            style = TextStyle(
                color = textSecondary(),
                fontSize = 14.sp,
                fontFamily = AppFontFamily,
            ),
        )
    }
}
