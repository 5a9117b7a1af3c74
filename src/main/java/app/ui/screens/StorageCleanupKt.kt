/*
 * Builds the storage cleanup screen and the scan helpers behind it. The screen keeps three pieces
 * of Compose state: the scan result (StorageInfo), a scanning flag that starts true, and a second
 * flag passed on as isCleaning. A one-time LaunchedEffect fills the scan state. The list built by
 * storageCleanupItems reads that state to draw an overview card and one row per cleanup category.
 * Each cleanup button starts a coroutine in the screen's scope and hands it the same state
 * objects, so results flow back into the rows without extra wiring.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.DefaultFonts
import com.kyant.backdrop.backdrops.layerBackdrop as backdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop as rememberBackdropState
import com.mt.pronto.ProntoApp
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.glass.BlurTopBar
import ai.todo.analysis.TodoRepository

/**
 * One row of the cleanup list: a title, a detail line and a clean button. The detail line shows
 * the file count and size when count > 0, the scanning label while a scan runs, and the "none
 * found" label otherwise. So a row with results keeps showing them even during a rescan.
 */
@Composable
public fun ApkFilesRow(size: Long, count: Int, scanning: Boolean, cleaning: Boolean, onClean: () -> Unit) {
  Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
    Column(modifier = Modifier.weight(1f)) {
      BasicText(text = "安装包文件", style = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
      if (count > 0) {
        BasicText(text = "$count 个文件，共 ${formatSize(size)}", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
      } else {
        if (scanning) {
          BasicText(text = "正在扫描...", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
        } else {
          BasicText(text = "无安装包文件", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
        }
      }
    }
    // The button appears only when no scan or cleanup is running and there is something to clean.
    // This keeps a second job from starting over a running one.
    if (!scanning && !cleaning && count > 0) {
      CleanupButton(onClean, "清理", !cleaning)
    }
  }
}

/**
 * The same layout as ApkFilesRow, but it reports only a count, since broken references take no
 * disk space. Its action is a repair rather than a deletion.
 */
@Composable
public fun BrokenImageRefsRow(count: Int, scanning: Boolean, fixing: Boolean, onFix: () -> Unit) {
  Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
    Column(modifier = Modifier.weight(1f)) {
      BasicText(text = "损坏的图片引用", style = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
      if (count > 0) {
        BasicText(text = "$count 个记忆的图片文件丢失", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
      } else {
        if (scanning) {
          BasicText(text = "正在扫描...", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
        } else {
          BasicText(text = "无损坏的图片引用", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
        }
      }
    }
    if (!scanning && !fixing && count > 0) {
      CleanupButton(onFix, "修复", !fixing)
    }
  }
}

/**
 * Keyed on byte size rather than a count: a cache of 0 bytes shows the empty label, and any
 * positive size shows the total.
 */
@Composable
public fun CacheFilesRow(size: Long, scanning: Boolean, cleaning: Boolean, onClean: () -> Unit) {
  Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
    Column(modifier = Modifier.weight(1f)) {
      BasicText(text = "缓存文件", style = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
      if (size > 0) {
        BasicText(text = "共 ${formatSize(size)}", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
      } else {
        if (scanning) {
          BasicText(text = "正在扫描...", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
        } else {
          BasicText(text = "无缓存文件", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
        }
      }
    }
    if (!scanning && !cleaning && size > 0) {
      CleanupButton(onClean, "清理", !cleaning)
    }
  }
}

/**
 * The enabled flag sets both the tint (red or muted) and whether clicks are accepted. A disabled
 * button is still drawn, but it ignores taps.
 */
@Composable
public fun CleanupButton(onClick: () -> Unit, text: String, enabled: Boolean) {
  Box(modifier = Modifier.clip(CircleShape).background(if (enabled) AppColors.red.copy(alpha = 0.15f) else AppColors.textTertiary.copy(alpha = 0.1f)).clickable(enabled = enabled, onClick = { onClick() }).padding(horizontal = 16.dp, vertical = 8.dp), contentAlignment = Alignment.Center) {
    BasicText(text = text, style = TextStyle(color = if (enabled) AppColors.red else AppColors.textTertiary, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
  }
}

/**
 * A titled, rounded, semi-transparent card that wraps the cleanup rows. The content is placed in a
 * Box, so the caller stacks its rows itself.
 */
@Composable
public fun CleanupSection(content: @Composable () -> Unit) {
  Column(modifier = Modifier.fillMaxWidth()) {
    BasicText(text = "可清理项目", modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp), style = TextStyle(color = AppColors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape((20).dp)).background(AppColors.surfaceColor(0.7f)), contentAlignment = Alignment.TopStart) {
      content()
    }
  }
}

/**
 * Follows the ApkFilesRow pattern. The count and size come from the scan, whose corruption rule
 * lives in getLocalBackupStats.
 */
@Composable
public fun CorruptedBackupsRow(size: Long, count: Int, scanning: Boolean, cleaning: Boolean, onClean: () -> Unit) {
  Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
    Column(modifier = Modifier.weight(1f)) {
      BasicText(text = "损坏的备份", style = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
      if (count > 0) {
        BasicText(text = "$count 个文件，共 ${formatSize(size)}", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
      } else {
        if (scanning) {
          BasicText(text = "正在扫描...", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
        } else {
          BasicText(text = "无损坏的备份", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
        }
      }
    }
    if (!scanning && !cleaning && count > 0) {
      CleanupButton(onClean, "清理", !cleaning)
    }
  }
}

/**
 * Follows the ApkFilesRow pattern for crash log files, showing a count and total size.
 */
@Composable
public fun CrashLogsRow(size: Long, count: Int, scanning: Boolean, cleaning: Boolean, onClean: () -> Unit) {
  Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
    Column(modifier = Modifier.weight(1f)) {
      BasicText(text = "崩溃日志", style = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
      if (count > 0) {
        BasicText(text = "$count 个文件，共 ${formatSize(size)}", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
      } else {
        if (scanning) {
          BasicText(text = "正在扫描...", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
        } else {
          BasicText(text = "无崩溃日志", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
        }
      }
    }
    if (!scanning && !cleaning && count > 0) {
      CleanupButton(onClean, "清理", !cleaning)
    }
  }
}

/**
 * Clicks are disabled while scanning, so a rescan cannot be stacked on a running scan. During that
 * time a small spinner sits before the label and the colors switch to the muted tertiary tone.
 */
@Composable
public fun RescanButton(onClick: () -> Unit, scanning: Boolean) {
  Box(modifier = Modifier.clip(CircleShape).background(if (!scanning) AppColors.blue.copy(alpha = 0.15f) else AppColors.textTertiary.copy(alpha = 0.1f)).clickable(enabled = !scanning, onClick = { onClick() }).padding(horizontal = 16.dp, vertical = 8.dp), contentAlignment = Alignment.Center) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
      if (scanning) {
        CircularProgressIndicator(modifier = Modifier.size(14.dp), color = AppColors.textTertiary, strokeWidth = (1.5).dp)
        Spacer(modifier = Modifier.width((6).dp))
      }
      BasicText(text = "重新扫描", style = TextStyle(color = if (!scanning) AppColors.blue else AppColors.textTertiary, fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
    }
  }
}

@Composable
public fun StorageCleanupScreen(onNavigateBack: () -> Unit) {
  // The application context is cast to ProntoApp. The screen therefore throws ClassCastException
  // if the app runs under another Application class.
  val context = LocalContext.current
  val app = context.applicationContext as ProntoApp
  AppTheme.Apply()
  val background = AppColors.background
  val scope = rememberCoroutineScope()
  // The backdrop layer is seeded with the background color. The blurred top bar then has an opaque
  // base under the list content it samples.
  val backdrop = rememberBackdropState { drawRect(background) }
  val storageInfo = remember { mutableStateOf(StorageInfo()) }
  // Starts as true so the very first frame shows the scanning state, before the launched scan has
  // run.
  val isScanning = remember { mutableStateOf(true) }
  val hasFixed = remember { mutableStateOf(false) }
  // Keyed on Unit, so this runs once each time the screen enters composition, not on every
  // recomposition. The cast only changes the static type to a nullable one and has no effect at
  // runtime.
  LaunchedEffect(key1 = Unit) { FetchStateCoroutine(context, app, isScanning, storageInfo as MutableState<StorageInfo?>).run() }
  val scrollState = rememberLazyListState()
  // Becomes true as soon as the list is scrolled away from its very top. Either the first item is
  // partly scrolled, or a later item is first on screen.
  val showDivider = scrollState.firstVisibleItemScrollOffset > 0 || scrollState.firstVisibleItemIndex > 0
  Box(modifier = Modifier.fillMaxSize().background(background), contentAlignment = Alignment.TopStart) {
    // hasFixed is passed as the isCleaning state, so every cleanup action shares this one flag.
    // The list records into the backdrop layer that BlurTopBar reads below.
    LazyColumn(modifier = Modifier.fillMaxSize().backdrop(backdrop), state = scrollState, verticalArrangement = Arrangement.spacedBy((24).dp), content = storageCleanupItems(scope, context, app, storageInfo, isScanning, hasFixed))
    // Drawn after the list in the same Box, so it sits on top and blurs the content scrolling
    // beneath it.
    BlurTopBar(title = "存储空间清理", backdrop = backdrop, showDivider = showDivider, onBack = onNavigateBack)
  }
}

/**
 * While scanning, shows a spinner and label in place of the total. Otherwise it shows
 * info.totalSize through formatSize, for example 3,145,728 bytes as "3.0 MB".
 */
@Composable
public fun StorageOverviewCard(info: StorageInfo, scanning: Boolean, onRescan: () -> Unit) {
  Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape((20).dp)).background(AppColors.surfaceColor(0.7f)).padding((20).dp), contentAlignment = Alignment.TopStart) {
    Column {
      BasicText(text = "可释放空间", style = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
      Spacer(modifier = Modifier.height((8).dp))
      Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        if (scanning) {
          Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppColors.blue, strokeWidth = (2.5).dp)
            Spacer(modifier = Modifier.width((12).dp))
            BasicText(text = "扫描中...", style = TextStyle(color = AppColors.textSecondary, fontSize = 20.sp, fontFamily = DefaultFonts.sansSerif))
          }
        } else {
          BasicText(text = formatSize(info.totalSize), style = TextStyle(color = AppColors.blue, fontSize = 28.sp, fontWeight = FontWeight.SemiBold, fontFamily = DefaultFonts.sansSerif))
        }
        RescanButton(onRescan, scanning)
      }
    }
  }
}

/**
 * Computes the button condition once and reuses it. Unlike the other rows, its scanning label has
 * no trailing dots.
 */
@Composable
public fun UnusedImagesRow(size: Long, count: Int, scanning: Boolean, cleaning: Boolean, onClean: () -> Unit) {
  val showClean = !scanning && !cleaning && count > 0
  Row(modifier = Modifier.fillMaxWidth().then(if (showClean) Modifier.padding(horizontal = 16.dp, vertical = 14.dp) else Modifier.padding(horizontal = 16.dp, vertical = 14.dp)), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
    Column(modifier = Modifier.weight(1f)) {
      BasicText(text = "未使用的图片", style = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = DefaultFonts.sansSerif))
      if (count > 0) {
        BasicText(text = "$count 个文件，共 ${formatSize(size)}", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
      } else {
        if (scanning) {
          BasicText(text = "正在扫描", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
        } else {
          BasicText(text = "无未使用的图片", style = TextStyle(color = AppColors.textSecondary, fontSize = 12.sp, fontFamily = DefaultFonts.sansSerif))
        }
      }
    }
    if (showClean) {
      CleanupButton(onClean, "清理", !cleaning)
    }
  }
}

internal fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

// A backup counts as corrupted when it lacks manifest.json or data.json, or cannot be read as a zip.
internal fun getLocalBackupStats(context: Context): Pair<Long, Int> {
  val directory = File(context.filesDir, "local_backups")
  var size = 0L
  var count = 0
  if (directory.exists() && directory.isDirectory) {
    val listFiles = directory.listFiles()
    if (listFiles != null) {
      val files = ArrayList<File>()
      for (file in listFiles) {
        // Only files with the .pronto extension are checked. Other files in the folder are never
        // counted.
        if (file.extension == "pronto") files.add(file)
      }
      for (file in files) {
        try {
          // The stream is opened in use, so it is closed even when reading an entry throws.
          ZipInputStream(BufferedInputStream(FileInputStream(file), 8192)).use { zipIn ->
            var hasManifest = false
            var hasData = false
            var entry = zipIn.nextEntry
            while (entry != null) {
              val name = entry.name
              // Names must match exactly at the zip root: an entry named "sub/manifest.json" does
              // not count as the manifest.
              if (name == "manifest.json") {
                hasManifest = true
              } else if (name == "data.json") {
                hasData = true
              }
              zipIn.closeEntry()
              entry = zipIn.nextEntry
            }
            // Example: a backup of 2,048 bytes with a manifest but no data.json, plus a 5,120-byte
            // file that is not a zip, gives (7,168, 2).
            if (!hasManifest || !hasData) {
              size += file.length()
              count++
            }
          }
        } catch (e: Exception) {
          size += file.length()
          count++
        }
      }
    }
    return Pair(size, count)
  }
  return Pair(0L, 0)
}

/**
 * Runs StorageStatsCollector on Dispatchers.IO, so the directory walks and zip reads stay off the
 * main thread. The caller resumes on its own dispatcher with the result.
 */
internal suspend fun withIoContext(context: Context, repo: TodoRepository): StorageInfo {
  return withContext(Dispatchers.IO) { StorageStatsCollector(context, repo).collect() }
}

/**
 * Recursively sums file lengths under dir. A missing path, a non-directory, or a listing that
 * returns null adds 0.
 */
internal fun getDirectorySize(dir: File): Long {
  var size = 0L
  if (dir.exists() && dir.isDirectory) {
    val listFiles = dir.listFiles()
    if (listFiles != null) {
      for (child in listFiles) {
        // Subdirectories add their own recursive totals. A directory entry's own length is not
        // counted, only the files inside it.
        size += if (child.isDirectory) getDirectorySize(child) else child.length()
      }
    }
  }
  return size
}

/**
 * Uses binary units (1 KB = 1024 B) and picks the largest unit whose value is at least 1.
 * Examples: 1023 gives "1023 B", 1536 gives "1.5 KB", and 1,610,612,736 gives "1.50 GB".
 */
internal fun formatSize(bytes: Long): String {
  val kb = bytes / 1024.0
  val mb = kb / 1024.0
  val gb = mb / 1024.0
  if (gb >= 1.0) {
    // String.format uses the default locale, so some locales show a comma as the decimal
    // separator.
    return String.format("%.2f GB", gb)
  }
  if (mb >= 1.0) {
    return String.format("%.1f MB", mb)
  }
  if (kb >= 1.0) {
    return String.format("%.1f KB", kb)
  }
  return "$bytes B"
}

// The cleanup buttons: each starts its task in the screen's scope (LaunchCoroutineAction kinds 1-6).
@Suppress("UNCHECKED_CAST")
internal fun cleanUnusedImages(scope: CoroutineScope, context: Context, app: ProntoApp, isCleaning: MutableState<Boolean>, stats: MutableState<StorageInfo>) {
  // The cast only widens the static type for a helper that takes a nullable StorageInfo. The same
  // object is passed, so updates reach the screen.
  scope.launch { clearUnusedImages(context, app, isCleaning, stats as MutableState<StorageInfo?>) }
}

@Suppress("UNCHECKED_CAST")
internal fun cleanBrokenImageRefs(scope: CoroutineScope, context: Context, app: ProntoApp, isCleaning: MutableState<Boolean>, stats: MutableState<StorageInfo>) {
  // The same launch pattern as cleanUnusedImages, calling the repair routine for broken image
  // references.
  scope.launch { repairBrokenImageRefs(context, app, isCleaning, stats as MutableState<StorageInfo?>) }
}

internal fun cleanApkFiles(scope: CoroutineScope, context: Context, app: ProntoApp, isCleaning: MutableState<Boolean>, stats: MutableState<StorageInfo>) {
  // Passes a job object directly as the coroutine block, instead of a lambda, with the state
  // passed without a cast.
  scope.launch(block = ClearDownloadedApksJob(context, app, isCleaning, stats))
}

@Suppress("UNCHECKED_CAST")
internal fun cleanCacheFiles(scope: CoroutineScope, context: Context, app: ProntoApp, isCleaning: MutableState<Boolean>, stats: MutableState<StorageInfo>) {
  // The same launch pattern, running the cache cleanup with the shared cleaning flag and scan
  // state.
  scope.launch { cacheCleanupTask(context, app, isCleaning, stats as MutableState<StorageInfo?>) }
}

@Suppress("UNCHECKED_CAST")
internal fun cleanCrashLogs(scope: CoroutineScope, context: Context, app: ProntoApp, isCleaning: MutableState<Boolean>, stats: MutableState<StorageInfo>) {
  // The same launch pattern, running the crash-log cleanup with the shared cleaning flag and scan
  // state.
  scope.launch { crashLogCleanupTask(context, app, isCleaning, stats as MutableState<StorageInfo?>) }
}

@Suppress("UNCHECKED_CAST")
internal fun cleanCorruptedBackups(scope: CoroutineScope, context: Context, app: ProntoApp, isCleaning: MutableState<Boolean>, stats: MutableState<StorageInfo>) {
  // The same launch pattern, running the corrupted-backup cleanup with the shared cleaning flag
  // and scan state.
  scope.launch { backupCleanupTask(context, app, isCleaning, stats as MutableState<StorageInfo?>) }
}

// The list of the screen: overview card, the cleanup rows, the help text (StorageCleanupScreen.kt:129).
internal fun storageCleanupItems(scope: CoroutineScope, context: Context, app: ProntoApp, storageInfo: MutableState<StorageInfo>, isScanning: MutableState<Boolean>, isCleaning: MutableState<Boolean>): LazyListScope.() -> Unit = {
  item { StorageCleanupSpacerItem() }
  item { StorageCleanupItem(scope, context, app, storageInfo, isScanning).invoke(this) }
  item { CleanupSection { StorageCleanupContent(scope, context, app, storageInfo, isScanning, isCleaning) } }
  item(content = StorageCleanupHelpLambda)
  item(content = StorageCleanupLambda)
}
