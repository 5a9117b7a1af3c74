/*
 * Shows a modal Compose dialog offering an app update, and drives the APK download and install
 * from it. The dialog watches the unique WorkManager job "apk_download_work" and derives from its
 * state, progress and output data whether it is downloading, its percentage, completion, failure
 * and the APK path. A remembered downloadedFile is filled from the update info, from a matching
 * file already on disk, or from the path the worker reports. The primary button installs that file
 * when it exists and otherwise enqueues a download. GlassDialogButton draws both blurred,
 * pill-shaped buttons.
 */
package app.update

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.map
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.ui.theme.DefaultFonts
import app.ui.theme.isDarkTheme
import app.util.enqueueApkDownload
import com.kyant.backdrop.backdrops.rememberCanvasBackdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.mt.pronto.ProntoApp
import java.io.File
import kotlinx.coroutines.launch

@Composable
private fun GlassDialogButton(
    text: String,
    onClick: () -> Unit,
    accent: Color,
    isPrimary: Boolean,
    modifier: Modifier,
) {
    isDarkTheme()
    val density = LocalDensity.current
    // The backdrop is plain white canvas content that drawBackdrop blurs by 8dp, converted to
    // pixels through the current density.
    val glassBackdrop = rememberCanvasBackdrop { drawRect(Color.White) }
    val textColor = if (isPrimary) Color.White else accent
    // Primary buttons are filled with the accent, secondary ones stay clear.
    val fillColor = if (isPrimary) accent else Color.Transparent
    // A 22dp corner radius on a 44dp-high box gives fully rounded ends. clickable comes after
    // clip, so the touch area and ripple follow the rounded shape.
    Box(
        modifier = modifier
            .height(44.dp)
            .drawBackdrop(
                glassBackdrop,
                { RoundedCornerShape(22.dp) },
                { blur(with(density) { 8.dp.toPx() }) },
                { null },
                null,
                null,
                null,
                onDrawSurface = { drawRect(fillColor) },
            )
            .clip(RoundedCornerShape(22.dp))
            .clickable(role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = DefaultFonts.sansSerif,
                color = textColor,
            ),
        )
    }
}

/**
 * In-app update dialog that tracks the APK download work.
 */
@Composable
fun UpdateDialog(updateInfo: AppUpdateInfo, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Throws a ClassCastException if the application object is not a ProntoApp.
    val app = context.applicationContext as ProntoApp
    val coroutineScope = rememberCoroutineScope()
    val showDialog = remember { mutableStateOf(true) }

    // remember has no key, so a new updateInfo passed at the same call site does not reset this
    // value.
    val downloadedFile = remember { mutableStateOf(updateInfo.downloadedFile) }

    // Observe the APK download work.
    val workInfo by WorkManager.getInstance(context)
        .getWorkInfosForUniqueWorkLiveData("apk_download_work")
        .map { it.firstOrNull() }
        .asFlow()
        .collectAsStateWithLifecycle(initialValue = null)

    // The state alone is not enough: the progress data must also carry status "downloading". A
    // RUNNING job that has not published that status yet counts as idle, so the button reads
    // Download and the dialog can be dismissed.
    val isActuallyDownloading = (workInfo?.state == WorkInfo.State.RUNNING || workInfo?.state == WorkInfo.State.ENQUEUED) &&
        workInfo?.progress?.getString("status") == "downloading"
    // Progress is read as an Int from the raw map; a missing key or a value of another type falls
    // back to 0 through the safe cast.
    val downloadProgress = workInfo?.progress?.keyValueMap?.get("progress") as? Int ?: 0
    val isDownloadComplete = workInfo?.state == WorkInfo.State.SUCCEEDED
    // Cancellation is handled the same way as failure.
    val isDownloadFailed = workInfo?.state == WorkInfo.State.FAILED || workInfo?.state == WorkInfo.State.CANCELLED
    // The path published in progress is preferred, and the output data is used when progress has
    // none.
    val downloadedApkPath = workInfo?.progress?.getString("apk_path") ?: workInfo?.outputData?.getString("apk_path")

    val lifecycleOwner = LocalLifecycleOwner.current
    val isInstalling = remember { mutableStateOf(false) }
    // Gates the failure toast. A FAILED or CANCELLED job left over from before the dialog opened
    // shows no toast unless this dialog saw a download running or the user started one.
    val downloadAttempted = remember { mutableStateOf(false) }

    // Runs once when the dialog enters composition, and only if updateInfo had no file; e.g.
    // versionName 2.3.1 looks for downloads/pronto-update-2.3.1.apk, where ApkDownloadWorker writes it.
    LaunchedEffect(Unit) {
        // Pick up an APK already downloaded.
        if (downloadedFile.value == null) {
            val apkFileName = "pronto-update-${updateInfo.versionName}.apk"
            val existingFile = File(context.getExternalFilesDir("downloads"), apkFileName)
            if (existingFile.exists()) {
                downloadedFile.value = existingFile
            }
        }
    }
    // Keyed on both values, so this re-runs when either changes. Once the job succeeds with a
    // path, the button label switches to Install.
    LaunchedEffect(isDownloadComplete, downloadedApkPath) {
        if (isDownloadComplete && downloadedApkPath != null) {
            downloadedFile.value = File(downloadedApkPath)
        }
    }
    // downloadAttempted is only ever set to true here and in the button, never reset, so after one
    // attempt every later failure seen by this effect shows the toast.
    LaunchedEffect(isActuallyDownloading, isDownloadFailed) {
        if (isActuallyDownloading) downloadAttempted.value = true
        // If download failed, we stop the visual progress and let it be re-triggered.
        if (isDownloadFailed && downloadAttempted.value) {
            isInstalling.value = false
            Toast.makeText(context, "Download interrupted. Please try again.", Toast.LENGTH_LONG).show()
        }
    }
    // Keyed on the lifecycle owner: a new owner gets a fresh observer, and onDispose removes it so
    // it does not outlive the dialog.
    DisposableEffect(lifecycleOwner) {
        val observer = androidx.lifecycle.LifecycleEventObserver { _, event ->
            // On resume, pick up an APK that was downloaded meanwhile.
            if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME &&
                downloadedFile.value == null && updateInfo.downloadedFile == null
            ) {
                // Must build the same name and directory as the lookup in the first
                // LaunchedEffect, or the two checks would disagree.
                val apkFileName = "pronto-update-${updateInfo.versionName}.apk"
                val existingFile = File(context.getExternalFilesDir("downloads"), apkFileName)
                if (existingFile.exists()) {
                    downloadedFile.value = existingFile
                }
            }
        }
        // A lifecycle that is already resumed dispatches ON_RESUME to a newly added observer, so
        // this check also runs once right at registration.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val isDark = isDarkTheme()
    val density = LocalDensity.current
    val backdrop = rememberCanvasBackdrop { drawRect(if (isDark) Color.Black else Color.White) }

    // Back press and onDismissRequest are both gated on isActuallyDownloading. Outside taps never
    // dismiss, so only back press or Later close the dialog.
    Dialog(
        onDismissRequest = { if (!isActuallyDownloading){ showDialog.value = false; onDismiss() } },
        // Block dismissals while the APK is downloading.
        properties = DialogProperties(
            dismissOnBackPress = !isActuallyDownloading,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        val palette = ThemeLuminousTokens
        // This scope belongs to the dialog content, so an enqueue still running when the dialog
        // leaves composition is cancelled with it.
        val downloadScope = rememberCoroutineScope()

        Box(
            modifier = Modifier
                .widthIn(max = 400.dp)
                .fillMaxWidth(0.88f)
                .clip(RoundedCornerShape(32.dp))
                .background(palette.surface),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // ── Frosted glass icon badge ──────────────────────────
                BoxWithConstraints(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(CircleShape)
                        .background(
                            if (isDark) Color.White.copy(alpha = 0.08f)
                            else Color.White.copy(alpha = 0.65f),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    UpdateDialogLogo()
                }

                Spacer(modifier = Modifier.height(24.dp))

                // ── Title ─────────────────────────────────────────────
                Text(
                    text = "Update available",
                    style = MaterialTheme.typography.titleLarge.copy(
                        fontWeight = FontWeight.Bold,
                        color = palette.titleText,
                        fontFamily  = DefaultFonts.sansSerif,
                    ),
                )

                Spacer(modifier = Modifier.height(8.dp))

                // ── Version badge pill ────────────────────────────────
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(palette.onVoicePillBg)
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                ) {
                    // When pluralLocaleTagIsEn() returns true, the English sentence is shown;
                    // otherwise the other-language text, both with the version name.
                    Text(
                        text = if (pluralLocaleTagIsEn()) "${updateInfo.versionName} is now available" else "Доступно обновление ${updateInfo.versionName}",
                        style = TextStyle(
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = DefaultFonts.sansSerif,
                            color = palette.accent,
                        ),
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))

                // ── Changelog (optional) ──────────────────────────────
                if (!updateInfo.changelog.isNullOrEmpty()) {
                    Text(
                        text = updateInfo.changelog,
                        style = TextStyle(
                            fontSize = 13.sp,
                            fontFamily = DefaultFonts.sansSerif,
                            color = palette.subtitleText,
                            lineHeight = 20.sp,
                        ),
                        textAlign = TextAlign.Center,
                    )
                    // With a changelog the gap before the buttons totals 28dp, without one 24dp.
                    Spacer(modifier = Modifier.height(4.dp))
                }

                Spacer(modifier = Modifier.height(24.dp))

                // ── Glass buttons ────────────────────────────────────
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Later dismisses without checking isActuallyDownloading. The WorkManager job
                    // keeps running independently of the dialog.
                    GlassDialogButton(
                        text = "Later",
                        onClick = {
                            showDialog.value = false
                            onDismiss()
                        },
                        accent = palette.subtitleText,
                        isPrimary = false,
                        modifier = Modifier.weight(1f),
                    )
                    // Label priority is Downloading, then Install, then Download. exists() is
                    // rechecked on every recomposition, so a deleted file flips the label back to
                    // Download.
                    GlassDialogButton(
                        text = if (isActuallyDownloading) "Downloading..." else if (downloadedFile.value?.exists() == true) "Install" else "Download",
                        onClick = {
                            // An APK already downloaded is handed to the installer instead of
                            // being downloaded again.
                            downloadedFile.value?.takeIf { it.exists() }?.let {
                                // return@GlassDialogButton leaves only this onClick lambda, so
                                // nothing is enqueued after handing the file to the installer.
                                UpdateManager.installApk(context, it)
                                return@GlassDialogButton
                            }
                            downloadAttempted.value = true
                            downloadScope.launch {
                                enqueueApkDownload(context, updateInfo.versionName, updateInfo.downloadUrl, updateInfo.fileSize)
                            }
                        },
                        accent = palette.subtitleText,
                        isPrimary = true,
                        modifier = Modifier.weight(1f),
                    )
                }

                // ── Progress bar (shown during active download) ───────
                if (isActuallyDownloading) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // Maps the 0–100 worker value to the indicator's 0–1 range, e.g. 45 becomes
                    // 0.45. A missing value shows an empty bar.
                    LinearProgressIndicator(
                        progress = { downloadProgress / 100f },
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = palette.accent,
                        trackColor = palette.actionPillFill,
                    )
                }
            }
        }
    }
}
