/*
 * Hosts the main Compose screen and turns each incoming intent into Compose state that MainContent
 * reads from this activity. onCreate installs the splash screen, obtains four view models,
 * registers Shizuku listeners that onDestroy removes, and applies the hide-from-recents setting,
 * which is reapplied on every pause and resume. handleIntent runs for the launching intent and for
 * each later one from onNewIntent, opening an image preview, flagging an update dialog, recording
 * tile actions and screenshot requests, and capturing shared text or images. A granted
 * screen-capture consent starts ScreenshotService in the foreground.
 */
package com.mt.pronto

import app.navgraph.MainContent
import app.backup.ImportViewModel
import app.backup.SearchViewModel
import app.backup.TimelineViewModel
import app.backup.ViewModelFactory
import app.backup.GroupsViewModel
import app.backup.MainViewModelFactory
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import app.shizuku.ShizukuState
import com.mt.pronto.service.ScreenshotService
import java.io.File
import rikka.shizuku.Shizuku

class MainActivity : ComponentActivity() {

    /**
     * Null until onCreate assigns them; ViewModelProvider keeps the same instances across
     * configuration recreation.
     */
    var homeViewModel: ImportViewModel? = null
    var timelineViewModel: TimelineViewModel? = null
    var groupViewModel: GroupsViewModel? = null
    var searchViewModel: SearchViewModel? = null

    /**
     * Written by handleIntent and read through this activity by MainContent; because each is
     * mutableStateOf, a write recomposes whatever reads it.
     */
    val todoIdState = mutableStateOf<String?>(null)
    val addTodoRequested = mutableStateOf(false)
    val sharedText = mutableStateOf<String?>(null)
    val sharedUri = mutableStateOf<Uri?>(null)
    val shortcutAction = mutableStateOf<String?>(null)
    val screenshotPath = mutableStateOf<String?>(null)
    val pendingAction = mutableStateOf<String?>(null)
    val autoAiAnalysis = mutableStateOf<Boolean>(true)
    /**
     * Stamped with the current time on each new screenshot or share, so even identical repeated
     * content yields a new value.
     */
    val screenshotTime = mutableStateOf<Long>(0L)
    val sharedTime = mutableStateOf<Long>(0L)
    val showUpdateDialog = mutableStateOf(false)
    val installApkFile = mutableStateOf<File?>(null)

    /**
     * Registered as a property so it exists before the activity starts, as the result API
     * requires. A granted screen-capture consent starts ScreenshotService, and the app steps
     * aside so the screen under it is captured.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            // The consent's result code and data are forwarded as extras; nothing else from the
            // result is kept here.
            startForegroundService(
                Intent(this, ScreenshotService::class.java)
                    .putExtra(ScreenshotService.EXTRA_RESULT_CODE, result.resultCode)
                    .putExtra(ScreenshotService.EXTRA_RESULT_DATA, result.data)
            )
            moveTaskToBack(true)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Raises the density so the smallest width is laid out as 360 dp, or 600 dp on wider screens
    override fun attachBaseContext(newBase: Context) {
        val metrics = newBase.resources.displayMetrics
        val minPixels = minOf(metrics.widthPixels, metrics.heightPixels).toFloat()
        val flavorWidth = minPixels / metrics.density
        if (flavorWidth > 360f) {
            val refWidth = (if (flavorWidth > 600f) 600f else 360f)
            val scale = minPixels / refWidth
            val newConfig = Configuration(newBase.resources.configuration)
            // Example: a tablet's 1600 px smallest side at density 2.0 is 800 dp, so refWidth is
            // 600, scale is about 2.667 and densityDpi truncates to 426.
            newConfig.densityDpi = (scale * 160).toInt()
            super.attachBaseContext(newBase.createConfigurationContext(newConfig))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Applies the app's hideFromRecents value to every task of this app; any exception is
     * swallowed, leaving the tasks as they were. Called from onCreate, onPause and onResume, so a
     * changed setting takes effect at the next of these.
     */
    fun updateRecentsExclusion() {
        val app = applicationContext as ProntoApp
        val isExcluded = app.hideFromRecents.value
        try {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.appTasks?.forEach { task ->
                task.setExcludeFromRecents(isExcluded)
            }
        } catch (e: Exception) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash theme to be handled.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Set from the composition; the splash screen stays up until then
        var contentReady: Boolean? = null
        // The condition is checked while the splash is drawn, so it stays up until MainContent
        // invokes the callback that sets contentReady.
        splashScreen.setKeepOnScreenCondition { contentReady != true }

        val app = applicationContext as ProntoApp
        val viewModelFactory = ViewModelFactory(app.repository(), app.notificationScheduler)
        homeViewModel = ViewModelProvider(this, viewModelFactory)[ImportViewModel::class.java]
        // Each of these three view models gets its own MainViewModelFactory over the same
        // repository, differing only in the integer argument.
        timelineViewModel = ViewModelProvider(this, MainViewModelFactory(app.repository(), 2))[TimelineViewModel::class.java]
        groupViewModel = ViewModelProvider(this, MainViewModelFactory(app.repository(), 0))[GroupsViewModel::class.java]
        searchViewModel = ViewModelProvider(this, MainViewModelFactory(app.repository(), 1))[SearchViewModel::class.java]

        Shizuku.addBinderReceivedListener(ShizukuState.binderReceivedListener)
        Shizuku.addBinderDeadListener(ShizukuState.binderDeadListener)
        Shizuku.addRequestPermissionResultListener(ShizukuState.permissionListener)
        // pingBinder checks the binder directly, so the state is marked ready even if the binder
        // arrived before the listeners above were added.
        if (Shizuku.pingBinder()) {
            ShizukuState.ready = true
            ShizukuState.refreshState()
        }

        updateRecentsExclusion()

        // Skipped on recreation from saved state, so the launching intent is not acted on twice,
        // for example by opening the image preview again.
        if (savedInstanceState == null) handleIntent(intent)
        setContent { MainContent(this) { contentReady = true } }
    }

    /**
     * Reads each known extra independently, so one intent can set several states, and only the
     * share branches below return early. Most absent extras leave earlier values in place; shared
     * text and URI are the exception and are cleared at the end.
     */
    fun handleIntent(intent: Intent) {
        val id = intent.getStringExtra("todo_id")
        if (id != null && !id.isBlank()) {
            todoIdState.value = id
        }
        val imagePath = intent.getStringExtra("image_path")
        if (imagePath != null && !imagePath.isBlank()) {
            // The preview is started without "from_notification", so it is not removed when it
            // stops.
            val imgIntent = Intent(this, ImagePreviewActivity::class.java)
            imgIntent.putExtra("image_path", imagePath)
            startActivity(imgIntent)
        }
        if (intent.getBooleanExtra("show_update_dialog", false)) {
            showUpdateDialog.value = true
            val apkPath = intent.getStringExtra("install_apk_path")
            if (apkPath != null && !apkPath.isBlank()) {
                val f = File(apkPath)
                // A missing file leaves installApkFile unchanged, while the update dialog is still
                // shown.
                if (f.exists()) installApkFile.value = f
            }
        }
        
        val fromTile = intent.getBooleanExtra("from_tile", false)
        val action = intent.getStringExtra("action")
        // add_todo also falls into the next block and is stored as pendingAction.
        if (fromTile && action == "add_todo") {
            addTodoRequested.value = true
        }
        if (fromTile && action != null) {
            pendingAction.value = action
            if (action == "request_screenshot_permission") {
                val autoAi = intent.getBooleanExtra("auto_ai_analysis", true)
                // Persists the tile's choice in the "prefs" file, defaulting to true when the
                // extra is absent.
                getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("screenshot_auto_ai_analysis", autoAi).apply()
            }
            if (action == "screenshot_analyze") {
                val path = intent.getStringExtra("screenshot_path")
                val shizuku = intent.getBooleanExtra("screenshot_from_shizuku", false)
                val autoAi = intent.getBooleanExtra("auto_ai_analysis", true)
                // All of "screenshot_prefs" is cleared on every screenshot_analyze intent, whether
                // or not a path is present.
                getSharedPreferences("screenshot_prefs", Context.MODE_PRIVATE).edit().clear().apply()
                if (path != null) {
                    screenshotPath.value = path
                    autoAiAnalysis.value = autoAi
                    screenshotTime.value = System.currentTimeMillis()
                } else if (shizuku) {
                    autoAiAnalysis.value = autoAi
                }
            }
        }
        // Overwrites only when present, so a later intent without it leaves the previous shortcut
        // action.
        intent.getStringExtra("shortcut_action")?.let { shortcutAction.value = it }

        // Share intents return here; only other intents clear the previously shared content
        when (intent.action) {
            Intent.ACTION_SEND -> {
                val type = intent.type
                // Example: type "text/plain" with EXTRA_TEXT sets sharedText and clears sharedUri;
                // a null text changes nothing but still returns.
                if (type != null && type.startsWith("text/")) {
                    val text = intent.getStringExtra(Intent.EXTRA_TEXT)
                    if (text != null) {
                        sharedText.value = text
                        sharedUri.value = null
                        sharedTime.value = System.currentTimeMillis()
                    }
                } else if (type != null && type.startsWith("image/")) {
                    // The class-typed getParcelableExtra overload exists only from API 33; older
                    // versions use the deprecated untyped call.
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    }
                    if (uri != null) {
                        sharedUri.value = uri
                        sharedText.value = null
                        sharedTime.value = System.currentTimeMillis()
                    }
                }
                return
            }
            Intent.ACTION_SEND_MULTIPLE -> {
                val type = intent.type
                if (type != null && type.startsWith("image/")) {
                    val uris = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                    }
                    // Only the first image is taken; a null or empty list leaves the shared state
                    // unchanged.
                    val first = uris?.firstOrNull()
                    if (first != null) {
                        sharedUri.value = first
                        sharedText.value = null
                        sharedTime.value = System.currentTimeMillis()
                    }
                }
                return
            }
        }

        // Reached for every other action, including none, so earlier shared content is dropped.
        sharedText.value = null
        sharedUri.value = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // getIntent() still returns the launching intent, because setIntent is not called here.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        updateRecentsExclusion()
    }

    override fun onResume() {
        super.onResume()
        updateRecentsExclusion()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes exactly the listeners onCreate added, so this activity leaves none of the shared
        // ShizukuState listeners registered.
        Shizuku.removeBinderReceivedListener(ShizukuState.binderReceivedListener)
        Shizuku.removeBinderDeadListener(ShizukuState.binderDeadListener)
        Shizuku.removeRequestPermissionResultListener(ShizukuState.permissionListener)
    }

}
