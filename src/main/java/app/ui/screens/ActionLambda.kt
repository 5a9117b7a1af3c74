/*
 * Maps an integer code to one side effect run on invoke. Codes 0, 1 and 3 start an activity, code
 * 2 cancels the unique work and resets the scheduler, and any other code reads the clipboard. Only
 * that last path returns a Pair<Boolean, String?>; the others yield Unit.
 */
package app.ui.screens

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.mt.pronto.ProntoApp

/**
 * 按 action 分派的无参回调：
 * 0 打开应用详情设置，1 打开通知设置，2 取消 APK 下载任务，3 打开发布页，其余读取剪贴板。
 */
class ActionLambda(
    val context: Context,
    val action: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (action) {
            // Any launch failure, such as no activity handling the intent, is swallowed here, and
            // the branch still yields Unit.
            0 -> try {
                // 打开应用详情设置页
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:${context.packageName}")
                context.startActivity(intent)
            } catch (_: Exception) { }

            // Unlike codes 0 and 3, this branch has no try, so an exception from startActivity
            // reaches the caller.
            1 -> {
                // 打开应用通知设置页
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
                context.startActivity(intent)
            }

            2 -> {
                // 取消 APK 下载任务
                androidx.work.WorkManager.getInstance(context).cancelUniqueWork("apk_download_work")
                // The application object must be a ProntoApp, otherwise this cast throws
                // ClassCastException.
                val app = context.applicationContext as ProntoApp
                app.notificationScheduler.reset()
                Unit
            }


            3 -> {
                // 打开发布页
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://releases.example/app/releases")
                    // NEW_TASK lets the launch work when context is not an Activity, such as the
                    // application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (_: Exception) {}
            }


            else -> {
                // 从剪贴板读取 Pair<Boolean, String?>（是否读取成功, 剪贴板文本）
                return try {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // An empty clipboard counts as a successful read with null text, not as a
                    // failure.
                    if (!clipboard.hasPrimaryClip()) {
                        Pair(true, null)
                    } else {
                        val clip = clipboard.primaryClip
                        if (clip == null || clip.itemCount == 0) {
                            Pair(true, null)
                        } else {
                            // The == true comparison treats a missing description as having no
                            // text.
                            val hasText = clipboard.primaryClipDescription
                                ?.let { desc ->
                                    desc.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                                            desc.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)
                                } == true

                            // Plain-text or HTML clips give only the item's text. Other clips
                            // prefer text and fall back to the item's URI string, so a copied URI
                            // still comes back.
                            val text = if (hasText) {
                                clip.getItemAt(0).text?.toString()
                            } else {
                                val item = clip.getItemAt(0)
                                item.text?.toString() ?: item.uri?.toString()
                            }

                            Pair(true, text)
                        }
                    }
                } catch (_: SecurityException) { Pair(false, null) }
                catch (_: Exception) { Pair(false, null) }
            }
        }
    }
}
