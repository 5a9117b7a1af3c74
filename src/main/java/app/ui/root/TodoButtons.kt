package app.ui.root

import app.update.UpdateDialog
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.currentComposer
import app.ui.SearchIcon
import app.ui.theme.AppColors
import app.ui2.SelectionActionsContent
import app.ui2.MainActivityComposables
import ui.glass.ScreenMode
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.backup.TimelineViewModel
import app.backup.GroupsViewModel
import app.backup.ImportViewModel
import app.backup.SearchViewModel
import app.events.ScrollToTopRequest
import app.navgraph.AppNavGraph
import app.navgraph.NavigationCallback
import app.navgraph.NavigationState
import app.navgraph.Tab
import app.navgraph.TabNavigationState
import app.navgraph.tabScreens
import app.ui.screens.AddGroupSheet
import app.ui.screens.AddTodoSheet
import app.ui.screens.EditGroupSheet
import app.ui.screens.ItemModel
import app.ui.theme.AppTheme
import app.ui.WarmupOverlay
import app.ui2.AddTodoEventEffect
import app.ui2.AiResultPoller
import app.ui2.ConnectionCheckEffect
import app.ui2.DeleteTempFileEffect
import app.ui2.DetailNavigationEffect
import app.ui2.NavigationEventEffect
import app.ui2.ScreenshotProcessEffect
import app.ui2.SharedContentHandler
import app.ui.agreementDialog
import kotlinx.coroutines.CoroutineScope
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.mt.pronto.ProntoApp
import com.mt.pronto.ui.navigation.Screen
import java.io.File
import ui.glass.GlassBottomBar

/**
 * The main screen: the tab pages and the pages above them, the glass bottom bar (tabs in
 * ProntoApp.tabOrder, the first one the start screen) and the add sheet its "+" opens. The
 * activity's intent states (a todo id, an add request, shared text or image) are applied here.
 */
@Composable
fun AppRoot(
    homeViewModel: ImportViewModel,
    timelineViewModel: TimelineViewModel,
    groupViewModel: GroupsViewModel,
    searchViewModel: SearchViewModel,
    todoIdState: MutableState<String?>,
    addTodoRequested: MutableState<Boolean>,
    sharedText: MutableState<String?>,
    sharedUri: MutableState<Uri?>,
    shortcutAction: MutableState<String?>,
    screenshotPath: MutableState<String?>,
    autoAiAnalysis: MutableState<Boolean>,
    pendingAction: MutableState<String?>,
    screenshotTime: MutableState<Long>,
    sharedTime: MutableState<Long>,
    showUpdateDialog: MutableState<Boolean>,
    installApkFile: MutableState<File?>,
    onNavigateToImagePreview: (String) -> Unit,
    onContentReady: () -> Unit,
) {
    val app = LocalContext.current.applicationContext as ProntoApp
    val startTab = when (app.tabOrder.value.firstOrNull()) {
        "TIMELINE" -> Tab.TIMELINE
        "GROUP" -> Tab.GROUP
        else -> Tab.HOME
    }
    val selectedTab = rememberSaveable(
        saver = Saver<MutableState<Tab?>, String>(
            save = { it.value?.name ?: startTab.name },
            restore = { mutableStateOf(Tab.valueOf(it)) },
        )
    ) { mutableStateOf(startTab) }
    val backdrop = rememberLayerBackdrop()
    val background = AppTheme.rememberThemeBackgroundColor()
    val navigationState = remember {
        TabNavigationState(NavigationState(screenOf(startTab)), backdrop, background.value.toLong(), selectedTab, app)
    }
    val showAddSheetState = remember { mutableStateOf(false) }
    var showAddSheet by showAddSheetState
    val addModeState = remember { mutableStateOf(ItemModel.AI) }
    var addMode by addModeState
    var scrollToTopRequest by remember { mutableStateOf(ScrollToTopRequest(null, 0L)) }
    var showSearch by remember { mutableStateOf(false) }
    var showAddGroupSheet by remember { mutableStateOf(false) }
    var editGroupId by remember { mutableStateOf<String?>(null) }
    var selectAll by remember { mutableStateOf(false) }
    var cancelSelection by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) { onContentReady() }

    // The intent effects below wait for the user agreement: ConnectionCheckEffect raises agreed,
    // or showAgreement when the agreement dialog must come first.
    val context = LocalContext.current
    val agreed = remember { mutableStateOf(false) }
    val showAgreement = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = ConnectionCheckEffect(null, agreed, showAgreement, app) as suspend CoroutineScope.() -> Unit)

    // A todo id from the intent opens its detail, unless it is already on top.
    LaunchedEffect(todoIdState.value, agreed.value) { DetailNavigationEffect(todoIdState, agreed, navigationState) }
    // Tile events: the Shizuku permission page, the AI sheet after a failed screenshot, the
    // screen-capture consent (which then starts ScreenshotService).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(pendingAction.value, agreed.value) {
        NavigationEventEffect(pendingAction, agreed, context, navigationState, showAddSheetState, addModeState as MutableState<ItemModel?>)
    }
    // screenshot_analyze (ScreenshotService without background analysis) hands a path back, with a
    // fresh screenshotTime each time: with auto AI it is analysed or saved as a todo, else the add
    // sheet opens in AI mode with the image.
    val lastScreenshotPath = remember { mutableStateOf<String?>(null) }
    val screenshotSaved = remember { mutableStateOf<Any?>(null) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(screenshotTime.value, agreed.value) {
        ScreenshotProcessEffect(
            screenshotTime, screenshotPath, autoAiAnalysis, app, sharedUri, agreed, lastScreenshotPath,
            navigationState, screenshotSaved, showAddSheetState, addModeState as MutableState<ItemModel?>
        )
    }
    // Home-screen shortcuts open the add sheet in AI or local mode.
    LaunchedEffect(shortcutAction.value, agreed.value) { AddTodoEventEffect(shortcutAction, agreed, app, addModeState, showAddSheetState) }
    // install_apk_path (the download-complete notification) hands the APK to the installer once.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(installApkFile.value, block = DeleteTempFileEffect(installApkFile, context, null) as suspend CoroutineScope.() -> Unit)
    // With share_direct_ai_analysis on, a share becomes a todo at once and its detail opens.
    LaunchedEffect(sharedTime.value, agreed.value) {
        val text = sharedText.value
        val uri = sharedUri.value
        if (agreed.value && (text != null || uri != null) && app.shareDirectAiAnalysis.value) {
            SharedContentHandler(uri, text, app, app.todoRepository, NavigationCallback(navigationState, 7), app.notificationScheduler) {
                sharedText.value = null
                sharedUri.value = null
            }.run()
        }
    }
    // The tile, a shortcut or a share (without direct analysis) opens the add sheet.
    val addRequested = addTodoRequested.value
    LaunchedEffect(addRequested, sharedText.value, sharedUri.value) {
        if (addRequested || (sharedText.value != null || sharedUri.value != null) && !app.shareDirectAiAnalysis.value) {
            showAddSheet = true
            addTodoRequested.value = false
        }
    }

    // Once the agreement is accepted, the automatic update check; a release found opens the same
    // dialog when homeUpdateDialog is on.
    LaunchedEffect(agreed.value) { AiResultPoller(agreed, app, app.updateInfo, showUpdateDialog).run() }
    // show_update_dialog (from the update notification) shows the dialog of the release found.
    val pendingUpdate = app.updateInfo.value
    if (showUpdateDialog.value && pendingUpdate != null) {
        UpdateDialog(pendingUpdate) { showUpdateDialog.value = false }
    }

    // The bar follows the route on top; other routes keep the current tab.
    val currentScreen = navigationState.currentScreen
    LaunchedEffect(currentScreen) {
        selectedTab.value = when (currentScreen) {
            Screen.Home -> Tab.HOME
            Screen.Group -> Tab.GROUP
            Screen.Timeline -> Tab.TIMELINE
            else -> selectedTab.value
        }
    }

    // Home shows a blank page until the cards' warm-up has run once.
    val warmingUp by homeViewModel.isReadyFlow.collectAsState()

    Box(Modifier.fillMaxSize()) {
        Box(Modifier.fillMaxSize().layerBackdrop(backdrop)) {
            AppNavGraph(
                homeViewModel = homeViewModel,
                timelineViewModel = timelineViewModel,
                groupViewModel = groupViewModel,
                searchViewModel = searchViewModel,
                navigationState = navigationState,
                bottomPadding = 0.dp,
                onNavigateToAdd = { showAddSheet = true },
                onNavigateToImagePreview = onNavigateToImagePreview,
                onNavigateToDetail = { navigationState.setSelectionMode(it) },
                showSearch = showSearch,
                onToggleSearch = { showSearch = it },
                selectAll = selectAll,
                onSelectAll = {
                    selectAll = !selectAll
                    navigationState.requestSelectAll()
                },
                cancelSelection = cancelSelection,
                onCancelSelection = {
                    cancelSelection = !cancelSelection
                    navigationState.requestExitSelection()
                },
                onNavigateToSettings = { navigationState.navigate(Screen.Settings) },
                onOpenGroup = { showAddGroupSheet = true },
                onOpenEntry = {},
                onEditEntry = { id -> editGroupId = id },
                backgroundColor = Color.Unspecified,
                scrollToTopRequest = scrollToTopRequest,
            )
        }
        GlassBottomBar(
            backdrop = backdrop,
            selectedTab = selectedTab.value ?: startTab,
            onTabSelected = { tab ->
                selectedTab.value = tab
                navigationState.navigate(screenOf(tab))
            },
            onTabClick = { tab -> scrollToTopRequest = ScrollToTopRequest(tab, System.currentTimeMillis()) },
            onAddClick = {
                addMode = ItemModel.AI
                showAddSheet = true
            },
            visible = currentScreen in tabScreens && !navigationState.isSelectionMode,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
        // The main screen's top actions: the search icon and the menu's MoreVert icon (MainActivityComposables) and the action
        // row of SelectionActionsContent (已归档记忆, 设置; 新建分组 on the group tab).
        if (currentScreen in tabScreens && !navigationState.isSelectionMode) {
            val menuState = remember { mutableStateOf(false) }
            val groupDialog = remember { mutableStateOf(false) }
            LaunchedEffect(groupDialog.value) {
                if (groupDialog.value) {
                    groupDialog.value = false
                    showAddGroupSheet = true
                }
            }
            Column(Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(8.dp), horizontalAlignment = Alignment.End) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Row(Modifier.clickable { navigationState.navigate(Screen.Search) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        MainActivityComposables.iconLambda.invoke(currentComposer, 0)
                        BasicText("搜索", style = TextStyle(color = AppColors.textPrimary))
                    }
                    Row(Modifier.clickable { menuState.value = !menuState.value }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        MainActivityComposables.progressIconLambda.invoke(currentComposer, 0)
                        BasicText("更多", style = TextStyle(color = AppColors.textPrimary))
                    }
                }
                // The menu card: each row closes it (menuState) before acting.
                if (menuState.value) {
                    Column(Modifier.width(180.dp).background(AppColors.cardBackground, RoundedCornerShape(16.dp)).padding(4.dp)) {
                        val mode = if (currentScreen == Screen.Group) ScreenMode.GROUP else ScreenMode.HOME
                        SelectionActionsContent(false, mode, navigationState, app, menuState, remember { mutableStateOf(false) }, groupDialog)
                            .invoke(currentComposer, 0)
                    }
                }
            }
        }
        AddTodoSheet(
            isVisible = showAddSheet,
            onDismiss = { showAddSheet = false },
            onTodoAdded = { showAddSheet = false },
            sharedText = sharedText.value,
            sharedImageUri = sharedUri.value,
            onSharedContentConsumed = {
                sharedText.value = null
                sharedUri.value = null
            },
            mode = addMode,
            initialTitle = "",
            initialDescription = "",
            initialInput = "",
            onAnalysisResult = { _, _, _ -> }
        )
        if (warmingUp) WarmupOverlay(backdrop) { homeViewModel.onWarmupComplete() }
        // First use waits for the user agreement (the dialog stores it); declining closes the app.
        if (showAgreement.value) {
            agreementDialog(
                app.settingsStore,
                onAgree = {
                    showAgreement.value = false
                    agreed.value = true
                },
                onDisagree = { (context as? android.app.Activity)?.finish() },
                onViewUserAgreement = { navigationState.navigate(Screen.UserAgreement) },
                onViewPrivacyPolicy = { navigationState.navigate(Screen.PrivacyPolicy) },
            )
        }
        // "+" of the group tab creates a group; a group's edit action edits it.
        AddGroupSheet(showAddGroupSheet, { showAddGroupSheet = false }, app.todoRepository)
        EditGroupSheet(editGroupId != null, editGroupId, { editGroupId = null }, app.todoRepository, null)
    }
}

private fun screenOf(tab: Tab) = when (tab) {
    Tab.HOME -> Screen.Home
    Tab.GROUP -> Screen.Group
    Tab.TIMELINE -> Screen.Timeline
}
