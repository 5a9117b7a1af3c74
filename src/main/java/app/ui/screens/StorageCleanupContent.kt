/*
 * Renders six storage-cleanup rows in one column, each showing figures read from the shared
 * StorageInfo state and holding a click handler that starts the matching cleaning routine. Every
 * handler receives the same isCleaning and storageStats holders, so a routine can set the busy
 * flag and write new figures, which recomposes these rows because they read those values during
 * composition. All rows also receive the scanning and cleaning flags. Thin inset dividers sit
 * between consecutive rows.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mt.pronto.ProntoApp
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.AppColors

@Composable
internal fun StorageCleanupContent(
    coroutineScope: CoroutineScope,
    context: Context,
    app: ProntoApp,
    storageStats: MutableState<StorageInfo>,
    isScanning: State<Boolean>,
    isCleaning: MutableState<Boolean>
) {
    // Each handler is remembered with scope, context and app as keys, so rows get the same lambda
    // across recompositions; isCleaning and storageStats are captured when the lambda is created
    // and are not keys, so only a change of scope, context or app builds a new handler.
    val onClickUnusedImages = remember(coroutineScope, context, app) {
        { cleanUnusedImages(coroutineScope, context, app, isCleaning, storageStats) }
    }

    val onClickBrokenImages = remember(coroutineScope, context, app) {
        { cleanBrokenImageRefs(coroutineScope, context, app, isCleaning, storageStats) }
    }

    val onClickApkFiles = remember(coroutineScope, context, app) {
        { cleanApkFiles(coroutineScope, context, app, isCleaning, storageStats) }
    }

    val onClickCache = remember(coroutineScope, context, app) {
        { cleanCacheFiles(coroutineScope, context, app, isCleaning, storageStats) }
    }

    val onClickCrashLogs = remember(coroutineScope, context, app) {
        { cleanCrashLogs(coroutineScope, context, app, isCleaning, storageStats) }
    }

    val onClickCorruptedBackups = remember(coroutineScope, context, app) {
        { cleanCorruptedBackups(coroutineScope, context, app, isCleaning, storageStats) }
    }

    // Rows are stacked top to bottom and start-aligned, in the fixed order unused images, broken
    // references, APK files, cache, crash logs and corrupted backups.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Size and count are named, while the scanning flag, cleaning flag and handler are passed
        // by position after them, so the row's parameter order must match.
        UnusedImagesRow(
            size = storageStats.value.unusedImagesSize,
            count = storageStats.value.unusedImagesCount,
            isScanning.value,
            isCleaning.value,
            onClickUnusedImages
        )
        // Divider 0.5 dp tall, filling the width after a 16 dp start inset; the same box repeats
        // between each pair of rows, five in all.
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(AppColors.divider)
        )
        // Broken image references are reported by count only, with no size.
        BrokenImageRefsRow(
            count = storageStats.value.brokenImageRefsCount,
            isScanning.value,
            isCleaning.value,
            onClickBrokenImages
        )
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(AppColors.divider)
        )
        ApkFilesRow(
            size = storageStats.value.apkSize,
            count = storageStats.value.apkCount,
            isScanning.value,
            isCleaning.value,
            onClickApkFiles
        )
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(AppColors.divider)
        )
        // The cache row receives only a size, with no count.
        CacheFilesRow(
            size = storageStats.value.cacheSize,
            isScanning.value,
            isCleaning.value,
            onClickCache
        )
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(AppColors.divider)
        )
        CrashLogsRow(
            size = storageStats.value.crashLogsSize,
            count = storageStats.value.crashLogsCount,
            isScanning.value,
            isCleaning.value,
            onClickCrashLogs
        )
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(AppColors.divider)
        )
        // Last row, so no divider follows it.
        CorruptedBackupsRow(
            size = storageStats.value.corruptedBackupsSize,
            count = storageStats.value.corruptedBackupsCount,
            isScanning.value,
            isCleaning.value,
            onClickCorruptedBackups
        )
    }
}
