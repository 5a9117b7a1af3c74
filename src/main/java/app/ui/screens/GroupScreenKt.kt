@file:JvmName("GroupScreenKt")

package app.ui.screens

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kyant.backdrop.backdrops.layerBackdrop as backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import app.backup.GroupsViewModel
import app.ui.shape.RoundedShape
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow
import app.ui.BackdropDrawer2
import app.ui.CommonBlurHeader
import app.ui.theme.AppTheme.rememberThemeBackgroundColor
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import com.mt.pronto.ProntoApp
import com.mt.pronto.R
import com.mt.pronto.data.model.TodoItem
import java.io.File
import androidx.compose.ui.unit.IntSize
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

@Composable
fun AddTodoCard(selected: Boolean, onClick: () -> Unit) {
    val background = if (selected) Color(4280032286) else Color(4294967295)
    Box(
        modifier = Modifier.size(140.dp, 140.dp).clip(RoundedShape(20.dp)).background(background).clickable(
            onClick = onClick
        ),
        contentAlignment = Alignment.Center
    ) {
        // Inner 48 dp badge with a faint textSecondary fill that holds the centred 24 dp icon.
        Box(
            modifier = Modifier.size(48.dp).clip(RoundedShape(24.dp)).background(
                AppColors.textSecondary.copy(alpha = 0.1f)
            ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "添加记忆",
                modifier = Modifier.size(24.dp),
                tint = AppColors.textSecondary
            )
        }
    }
}

@Composable
fun GroupScreen(
    viewModel: GroupsViewModel,
    listState: LazyListState,
    onNavigateToDetail: (Any?) -> Unit,
    onNavigateToSettings: () -> Unit,
    onGroupEdit: (Any?) -> Unit,
    onCreateGroup: () -> Unit,
    onGroupDelete: (Any?) -> Unit
) {
    val context = LocalContext.current
    remember {
        (context.applicationContext as ProntoApp).todoRepository
    }
    // collectState turns each StateFlow into a State, so reading .value below makes this
    // composable recompose whenever the view model emits.
    val groups = collectState(viewModel.groups)
    val filteredGroups = collectState(viewModel.filteredGroups)
    val enabled = collectState(viewModel.enabled)
    val backgroundColor = rememberThemeBackgroundColor()
    val isDark = AppTheme.isDark
    // The drawer is keyed on backgroundColor, so a theme color change creates a new
    // BackdropDrawer2 with that color.
    val onDraw = remember(backgroundColor) {
        BackdropDrawer2(backgroundColor, 26)
    }
    // The layer backdrop is written by the list modifier and read by the header, letting the
    // header blur the list content beneath it.
    val backdropState = rememberBackdropState { onDraw(this) }
    val density = LocalDensity.current
    // True only when the list is at its very top. For example, index 0 and offset 0 gives true,
    // while index 0 and offset 10 px gives false. The header gets the negation, so blur switches
    // on as soon as the list scrolls.
    val collapsed = remember(listState) {
        derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 }
    }
    // Written by the header's onSizeChanged and read as padding. On the first frame it is 0, so
    // content starts at the top; the next frame applies the real height.
    val headerHeightPx = remember { mutableIntStateOf(0) }
    val headerHeight = remember {
        // Converts the pixel height with the current density. At density 2.0, 168 px becomes 84
        // dp.
        derivedStateOf { with(density) { headerHeightPx.intValue.toDp() } }
    }
    remember { mutableStateOf("") }
    // Remembered so the header's onSizeChanged receives the same lambda on every recomposition.
    val headerSizeSetter = remember {
        { size: IntSize -> headerHeightPx.intValue = size.height }
    }
    // Remembered empty callbacks keep a stable instance for the header's selection callbacks,
    // which this screen never uses because selection mode is always false.
    val headerAction1 = remember { {} }
    val headerAction2 = remember { {} }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // enabled is checked first, so while it is true the screen shows only an empty box under
        // the header, whatever groups holds.
        if (enabled.value) {
            Box(modifier = Modifier.fillMaxSize())
        } else if (groups.value.isEmpty()) {
            // Empty-state branch: padding by the header height centres the prompt in the area
            // below the header rather than the whole screen.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = headerHeight.value)
                    .padding(horizontal = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                // The -48 dp offset lifts the centred column above the true centre.
                Column(
                    modifier = Modifier.offset(y = (-48).dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_time),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = AppColors.textSecondary
                    )
                    BasicText(
                        text = "暂无分组",
                        style = TextStyle(
                            color = AppColors.textPrimary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                    BasicText(
                        text = "新增的记忆将按照描述被添加到合适的分组",
                        style = TextStyle(
                            color = AppColors.textSecondary,
                            fontSize = 14.sp,
                            fontFamily = DefaultFonts.sansSerif
                        )
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // Clipping happens before background and clickable, so both the fill and the
                    // touch ripple follow the rounded shape.
                    Box(
                        modifier = Modifier.clip(RoundedShape(20.dp)).background(
                            AppColors.blue
                        ).clickable { onCreateGroup() }.padding(horizontal = 24.dp, vertical = 12.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        BasicText(
                            text = "添加第一个分组",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = DefaultFonts.sansSerif
                            )
                        )
                    }
                }
            }
        } else {
            // Attaching the backdrop here records the list's drawing for the header blur.
            val listModifier = Modifier.fillMaxSize().backdrop(backdropState)
            // With the example 84 dp header, the first item starts 92 dp down. The 100 dp bottom
            // padding leaves room after the last item.
            val values = PaddingValues(top = headerHeight.value.plus(8.dp), bottom = 100.dp)
            // The keys are the State holders themselves, not their values, so the builder is only
            // re-created when a holder, the view model or a callback changes. The builder receives
            // the holders rather than snapshots of their values.
            val groupListContent = remember(
                groups,
                filteredGroups,
                isDark,
                viewModel,
                onGroupEdit,
                onNavigateToDetail,
                onGroupDelete
            ) {
                GroupListBuilder(
                    groups,
                    isDark,
                    viewModel,
                    onGroupEdit,
                    onNavigateToDetail,
                    onGroupDelete,
                    filteredGroups
                )
            }
            LazyColumn(
                modifier = listModifier,
                state = listState,
                contentPadding = values,
                content = groupListContent
            )
        }
        // The header is the last child of the Box, so it draws over the body. onSizeChanged
        // reports its height into headerHeightPx for the padding above.
        val headerModifier = Modifier.align(Alignment.TopStart).onSizeChanged(headerSizeSetter)
        CommonBlurHeader(
            title = "分组",
            listState = listState,
            backdrop = backdropState,
            blurEnabled = collapsed.value.not(),
            isSelectionMode = false,
            0,
            isSelectAllChecked = false,
            onCancelSelection = headerAction1,
            onToggleSelectAll = headerAction2,
            modifier = headerModifier
        )
    }
}

/**
 * The header row's click runs onMarkCompleted. The chips below come from GroupChipsContent built
 * with groups, items and the edit and delete callbacks.
 */
@Composable
fun GroupSectionView(
    title: String,
    groups: List<TodoItem?>,
    items: Boolean,
    onMarkCompleted: () -> Unit,
    onEditTodo: (Any?) -> Unit,
    onDeleteTodo: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the same interaction source survives recomposition. Together with
        // indication = null, the row reacts to clicks without a visual press effect.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier.fillMaxWidth().clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onMarkCompleted
            ).padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BasicText(
                text = title,
                style = TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif
                )
            )
            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppColors.textSecondary
            )
        }
        // Keyed on every input of GroupChipsContent, so the chip content is rebuilt only when one
        // of them changes.
        val chips = remember(items, groups, onEditTodo, onDeleteTodo) {
            GroupChipsContent(groups, items, onEditTodo, onDeleteTodo)
        }
        // The remembered chip builder is applied to the LazyRow's scope.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = { chips(this) }
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The tile's background follows isExpanded, and the whole tile triggers onMarkCompleted when
 * clicked. When the item has an image, it fills the tile behind the text.
 */
@Composable
fun TodoCard(item: TodoItem, isExpanded: Boolean, onMarkCompleted: () -> Unit) {
    val context = LocalContext.current
    val hasImage = item.hasImage()
    val imagePainter = if (hasImage) {
        // Image request for the item's local file, loaded at its original size
        val request = ImageRequest.Builder(context)
        // Relies on hasImage() being true only when imagePath is set; with a null path the !!
        // throws.
        request.data(File(item.imagePath!!))
        // Size.ORIGINAL asks Coil to decode at full resolution rather than at the tile's size.
        request.size(Size.ORIGINAL)
        // Lets Coil use hardware bitmaps, which can be drawn but whose pixels cannot be read back
        // in software.
        request.allowHardware(true)
        rememberAsyncImagePainter(request.build())
    } else null
    val background = if (isExpanded) Color(4280032286) else Color(4294967295)
    Box(
        modifier = Modifier.size(140.dp, 140.dp).clip(RoundedShape(20.dp)).background(background).clickable(
            onClick = onMarkCompleted
        ),
        contentAlignment = Alignment.TopStart
    ) {
        if (hasImage && imagePainter != null) {
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // A 30% black layer over the image so the white title and category text stay readable.
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f))
            )
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Text colors depend first on the image. With an image, the title is white.
                // Without one, completed items use textSecondary and others use textPrimary.
                val titleColor = if (hasImage) {
                    Color.White
                } else {
                    if (item.isCompleted) AppColors.textSecondary else AppColors.textPrimary
                }
                // At most two lines, then an ellipsis, so long titles do not push the category out
                // of the tile.
                BasicText(
                    text = item.title,
                    style = TextStyle(
                        color = titleColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = DefaultFonts.sansSerif
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The category text is dimmed to 80% white over images to sit below the title
                // visually.
                val categoryColor = if (hasImage) Color.White.copy(alpha = 0.8f) else {
                    AppColors.textSecondary
                }
                BasicText(
                    text = item.categoryEnum.displayName,
                    style = TextStyle(
                        color = categoryColor,
                        fontSize = 12.sp,
                        fontFamily = DefaultFonts.sansSerif
                    )
                )
            }
        }
    }
}

/**
 * Thin wrapper over collectAsState that gives the screen State values backed by each StateFlow's
 * current value.
 */
@Composable
private fun <T> collectState(flow: StateFlow<T>): State<T> = flow.collectAsState()
