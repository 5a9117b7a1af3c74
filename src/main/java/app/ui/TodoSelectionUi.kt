package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kyant.backdrop.backdrops.LayerBackdrop as SheetBackdropState
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberSheetBackdropState
import app.ui.theme.AppTheme
import app.ui.theme.ThemePresets
import app.util.formatRelativeTime
import app.ui.components.GlassButton as BackdropButton
import com.mt.pronto.ProntoApp
import com.mt.pronto.R
import com.mt.pronto.data.model.TodoItem
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

@Composable
fun renderTodoItem(
    item: TodoItem,
    selected: Boolean,
    isDark: Boolean,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val app = context.applicationContext as ProntoApp
    val themeColor = app.themeColor.value
    val themeConfig by app.darkMode
    // The card color is remembered per combination of theme color, dark-mode setting, selected and
    // isDark, so changing any of these four rebuilds the derived state.
    val cardColor by remember(themeColor, themeConfig, selected, isDark) {
        derivedStateOf(SelectedCategoryColor(selected, isDark, app.themeColor, app.darkMode))
    }

    // The category drives both the small icon and the label shown in the meta row.
    val category = item.categoryEnum

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(cardColor)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Column(
                modifier = Modifier.heightIn(min = 48.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Completed items get the secondary text color for the title and, below, the
                    // tertiary color for the summary, so they read dimmer than open items.
                    val titleColor = if (item.isCompleted) {
                        AppTheme.textSecondary()
                    } else {
                        AppTheme.textPrimary()
                    }
                    BasicText(
                        modifier = Modifier.weight(1f),
                        text = item.title,
                        style = TextStyle(
                            color = titleColor,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = ThemePresets.sansSerif()
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // Short preview of the content; structured JSON content is condensed to a few fields
                val summary = remember(item.description, item.displayContent) {
                    // displayContent wins over description; if both are null the preview starts
                    // from an empty string.
                    val original = item.displayContent ?: item.description ?: ""
                    val trimmed = original.trim()
                    try {
                        // Only text wrapped in square or curly brackets is parsed; anything that
                        // then fails to parse falls into the catch below and shows the raw
                        // original text.
                        if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
                            val array = JSONArray(trimmed)
                            if (array.length() == 0) {
                                ""
                            } else {
                                val parts = ArrayList<String>()
                                for (index in 0 until array.length()) {
                                    // optJSONObject yields null for entries that are not objects,
                                    // so such entries add nothing to parts.
                                    val entry = array.optJSONObject(index)
                                    val content = entry?.optString("content", "")?.trim() ?: ""
                                    val title = entry?.optString("title", "")?.trim() ?: ""
                                    // Each entry contributes its content, or its title when
                                    // content is blank, or nothing. Example:
                                    // [{"content":"a"},{"title":"b"},{"content":"c"}] gives parts
                                    // a, b, c and the preview "a；b".
                                    if (content.isNotBlank()) {
                                        parts.add(content)
                                    } else if (title.isNotBlank()) {
                                        parts.add(title)
                                    }
                                }
                                val joined = parts.take(2).joinToString("；")
                                // When no entry had usable text the preview falls back to a count
                                // built from the array length, e.g. 3 for three empty objects.
                                if (joined.isBlank()) "共${array.length()}条内容" else joined
                            }
                        } else if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
                            val json = JSONObject(trimmed)
                            // An object carrying both summaryContent and items is shown by its
                            // summaryContent, or by the size of items when that summary is blank
                            // (0 when items is not an array).
                            if (json.has("summaryContent") && json.has("items")) {
                                val summaryContent = json.optString("summaryContent", "").trim()
                                if (summaryContent.isBlank()) {
                                    "共${json.optJSONArray("items")?.length() ?: 0}条内容"
                                } else {
                                    summaryContent
                                }
                            } else {
                                val type = json.optString("type", "")
                                // For objects whose type is in this fixed set, labeled fields are
                                // collected in the order listed below and only the first two
                                // non-blank ones are shown, joined by a space.
                                if (type in setOf("排队", "取餐", "券码", "快递", "取件", "取件码", "快递柜", "驿站", "卡证")) {
                                    val parts = ArrayList<String>()
                                    fun addField(key: String, label: String) {
                                        val value = json.optString(key, "").trim()
                                        if (value.isNotBlank()) {
                                            parts.add(label + value)
                                        }
                                    }
                                    addField("store", "店铺: ")
                                    addField("company", "快递: ")
                                    addField("product", "商品: ")
                                    addField("price", "金额: ")
                                    addField("address", "地址: ")
                                    addField("tracking", "单号: ")
                                    addField("userDescription", "备注: ")
                                    // userDescription and content share the same label, so when
                                    // both are set they can fill both preview slots.
                                    addField("content", "备注: ")
                                    addField("name", "名称: ")
                                    addField("owner", "持有人: ")
                                    addField("expireDate", "有效期: ")
                                    // Example: store and price set, everything else blank, gives
                                    // the store label plus its value, a space, then the price
                                    // label plus its value.
                                    parts.take(2).joinToString(" ")
                                } else {
                                    // Any other object shows only its content field, trimmed, or
                                    // an empty preview.
                                    json.optString("content", "").trim()
                                }
                            }
                        } else {
                            // Plain text is returned untrimmed, unlike the parsed branches.
                            original
                        }
                    } catch (e: Exception) {
                        original
                    }
                }
                // A blank summary is replaced by a single space rather than passed as empty text.
                val displaySummary = if (summary.isBlank()) " " else summary
                val summaryColor = if (item.isCompleted) {
                    AppTheme.textTertiary()
                } else {
                    AppTheme.textSecondary()
                }
                BasicText(
                    text = displaySummary,
                    style = TextStyle(
                        color = summaryColor,
                        fontSize = 13.sp,
                        fontFamily = ThemePresets.sansSerif(),
                        lineHeight = 18.sp
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }

            Spacer(modifier = Modifier.weight(1f))
            // Fixed gap between the preview block and the meta row.
            Spacer(modifier = Modifier.height(10.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The relative time string is computed once per createdAt value and reused across
                // recompositions.
                val createdText = remember(item.createdAt) { formatRelativeTime(item.createdAt) }
                val timeColor = AppTheme.textTertiary()
                BasicText(
                    text = createdText,
                    style = TextStyle(
                        color = timeColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = ThemePresets.sansSerif()
                    )
                )

                BasicText(
                    text = "·",
                    style = TextStyle(
                        color = timeColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = ThemePresets.sansSerif()
                    )
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(getCategoryIconRes(category)),
                        contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = AppTheme.textTertiary()
                    )
                    BasicText(
                        text = category.displayName,
                        style = TextStyle(
                            color = timeColor,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = ThemePresets.sansSerif()
                        )
                    )
                }

                // Live-update items get an extra dot separator and an accent-colored status label
                // whose wording depends on whether a reminder time is set.
                if (item.isLiveUpdate) {
                    BasicText(
                        text = "·",
                        style = TextStyle(
                            color = timeColor,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = ThemePresets.sansSerif()
                        )
                    )
                    val statusText = if (item.reminderTime != null) "定时实时" else "实时"
                    BasicText(
                        text = statusText,
                        style = TextStyle(
                            color = AppTheme.accent(),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = ThemePresets.sansSerif()
                        )
                    )
                }

                // A failed analysis adds its own separator and a label in the error color; it can
                // appear together with the live-update label.
                if (item.aiAnalysisFailed) {
                    BasicText(
                        text = "·",
                        style = TextStyle(
                            color = timeColor,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = ThemePresets.sansSerif()
                        )
                    )
                    BasicText(
                        text = "分析失败",
                        style = TextStyle(
                            color = AppTheme.errorColor,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = ThemePresets.sansSerif()
                        )
                    )
                }
            }
        }

        // The thumbnail and its leading 12dp gap are only added when the item reports an image.
        if (item.hasImage()) {
            Spacer(modifier = Modifier.width(12.dp))
            val density = LocalDensity.current
            // The decode size is 224x300 dp converted to pixels, four times the 56x75 dp display
            // box in each dimension with the same aspect ratio; on a density of 3 that is 672x900
            // px.
            val widthPx = with(density) { 224.dp.toPx() }
            val heightPx = with(density) { 300.dp.toPx() }
            // imagePath is read with !!, so this branch relies on hasImage() being true only when
            // imagePath is non-null; a null path would throw here.
            val imageRequest = coil.request.ImageRequest.Builder(context)
                .data(File(item.imagePath!!))
                .size(widthPx.toInt(), heightPx.toInt())
                .allowHardware(true)
                .build()

            Image(
                painter = coil.compose.rememberAsyncImagePainter(imageRequest),
                contentDescription = null,
                modifier = Modifier
                    .width(56.dp)
                    .height(75.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .border(
                        0.5.dp,
                        Color.Gray.copy(alpha = 0.2f),
                        RoundedCornerShape(10.dp)
                    ),
                contentScale = ContentScale.Crop
            )
        }

        Spacer(modifier = Modifier.width(12.dp))
        // The 50 percent corner radius turns the 24dp box into a circle: filled with the accent
        // color and bordered in accent when selected, transparent with a faded border otherwise.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(RoundedCornerShape(50))
                .background(
                    if (selected) AppTheme.accent() else Color.Transparent
                )
                .border(
                    width = 2.dp,
                    color = if (selected) AppTheme.accent() else AppTheme.textTertiary().copy(alpha = 0.5f),
                    shape = RoundedCornerShape(50)
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            if (selected) {
                BasicText(
                    text = "✓",
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = ThemePresets.sansSerif()
                    )
                )
            }
        }
    }
}

@Composable
fun showTodoSelectionSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    todos: ArrayList<TodoItem>,
    onConfirm: (List<TodoItem>) -> Unit,
    initialSelected: Set<String>
) {
    val context = LocalContext.current
    val app = context.applicationContext as ProntoApp
    val isDark = AppTheme.isDarkTheme()
    // The sheet may take at most 85 percent of the screen height; e.g. 2400 px at density 3 is
    // 800dp, giving a 680dp cap.
    val maxSheetHeight = with(LocalDensity.current) {
        context.resources.displayMetrics.heightPixels.toDp() * 0.85f
    }

    // Sheet background follows the palette matching the current theme color
    val themeColor = app.themeColor
    // Picks the preset whose light or dark color equals the current theme color, falling back to
    // the first preset when none matches.
    val palette = ThemePresets.presets.firstOrNull {
        it.light == themeColor.value || it.dark == themeColor.value
    } ?: ThemePresets.presets.first()
    val sheetBackgroundColor = if (isDark) {
        // In dark mode this one theme color maps to a fixed dark background; every other theme
        // uses its palette's dark card color lifted by 0.05 per channel.
        if (themeColor.value == Color(0xFFF7F7F7)) {
            Color(0xFF1A1A1A)
        } else {
            // Each channel is capped at 1, so 0.10 becomes 0.15 while 0.98 becomes 1.0.
            val base = palette.darkCard
            Color(
                red = (base.red + 0.05f).coerceAtMost(1f),
                green = (base.green + 0.05f).coerceAtMost(1f),
                blue = (base.blue + 0.05f).coerceAtMost(1f)
            )
        }
    } else {
        palette.light
    }

    // The backdrop draws a plain black or white rect and is handed to both header buttons.
    val backdrop = rememberSheetBackdropState { drawRect(if (isDark) Color.Black else Color.White) }
    val selectedIds = initialSelected
    var searchQuery by remember { mutableStateOf("") }
    // The picked items live in a snapshot-state list so that adding or removing one recomposes the
    // rows and the confirm button.
    val selected = remember { mutableStateListOf<TodoItem>() }

    // Each time the sheet becomes visible the search text and the picks are cleared; hiding it
    // leaves them untouched until the next show.
    LaunchedEffect(visible) {
        if (visible) {
            searchQuery = ""
            selected.clear()
        }
    }

    val filteredTodos = remember(todos, searchQuery, visible, selectedIds) {
        // Search is case-insensitive on title or description; a null description never matches.
        // Example: query "milk" keeps an item titled "Buy Milk".
        val searchFiltered = if (searchQuery.isBlank()) todos else {
            todos.filter { item ->
                item.title.contains(searchQuery, ignoreCase = true) ||
                    (item.description?.contains(searchQuery, ignoreCase = true) ?: false)
            }
        }
        // After the search, archived items and items whose id is already in initialSelected are
        // removed.
        searchFiltered.filter { item -> !item.isArchived && !selectedIds.contains(item.id) }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The scrim fades on its own timing (300ms in, 200ms out) and receives onDismiss.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(200))
        ) {
            SheetScrimContent(onDismiss)
        }

        val easing = CubicBezierEasing(0.2f, 0.8f, 0.1f, 1f)
        // The sheet slides from a full height below its final position, 400ms in with the easing
        // above and 300ms out, while fading.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(
                initialOffsetY = { it },
                animationSpec = tween(400, easing = easing)
            ) + fadeIn(animationSpec = tween(300)),
            exit = slideOutVertically(
                targetOffsetY = { it },
                animationSpec = tween(300, easing = CubicBezierEasing(0.4f, 0f, 0.9f, 0.9f))
            ) + fadeOut(animationSpec = tween(200))
        ) {
            Box(modifier = Modifier.heightIn(max = maxSheetHeight)) {
                renderSheetContent(
                    backdrop,
                    isDark,
                    sheetBackgroundColor,
                    searchQuery,
                    { searchQuery = it },
                    filteredTodos,
                    selected,
                    { item ->
                        if (selected.contains(item)) selected.remove(item) else selected.add(item)
                    },
                    onDismiss,
                    { onConfirm(selected.toList()) }
                )
            }
        }
    }
}

/**
 * Lays out the sheet body: handle, a header with close and confirm buttons around the title, a
 * search field and the scrolling list. It holds no state of its own; query, selection and all
 * changes come from the caller.
 */
@Composable
fun renderSheetContent(
    backdrop: SheetBackdropState,
    isDark: Boolean,
    backgroundColor: Color,
    query: String,
    onQueryChange: (String) -> Unit,
    todos: List<TodoItem>,
    selected: List<TodoItem>,
    onToggle: (TodoItem) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The confirm button is enabled and accent-tinted only while at least one item is picked.
    val hasSelection = !selected.isEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
            .background(backgroundColor),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .padding(top = 12.dp, bottom = 8.dp)
                .size(36.dp, 4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(AppTheme.textTertiary().copy(alpha = 0.5f))
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BackdropButton(onClick = onDismiss, backdrop = backdrop) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (isDark) Color.White else Color.Black
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            BasicText(
                text = "选择记忆",
                style = TextStyle(
                    color = AppTheme.textPrimary(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = ThemePresets.sansSerif()
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            BackdropButton(onClick = onConfirm, backdrop = backdrop, enabled = hasSelection) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (hasSelection) AppTheme.accent() else AppTheme.textTertiary()
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .height(44.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(AppTheme.fieldBackground(isDark, 0.9f))
                .pointerInput(Unit) {
                    // The empty tap handler detects taps on the search box and does nothing with
                    // them.
                    detectTapGestures { }
                }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppTheme.textTertiary()
                )
                // Every keystroke goes to onQueryChange; the field shows whatever query the caller
                // passes back, so it only changes once the parent updates its state.
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(
                        color = AppTheme.textPrimary(),
                        fontSize = 16.sp,
                        fontFamily = ThemePresets.sansSerif()
                    ),
                    cursorBrush = SolidColor(AppTheme.primaryColor),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            innerTextField()
                        }
                    }
                )
            }
        }

        // The list takes the remaining column height through weight, which works together with the
        // height cap set by the parent.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 20.dp)
        ) {
            // Each row is marked selected by membership in the shared list, and its tap is routed
            // to onToggle with that row's item.
            items(todos) { item ->
                renderTodoItem(item, selected.contains(item), isDark) { onToggle(item) }
            }
        }
    }
}
