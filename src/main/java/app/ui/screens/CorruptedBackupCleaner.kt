/*
 * Scans the app's local_backups folder for .pronto files and opens each one as a zip stream. It
 * deletes any file that cannot be read, or that lacks either manifest.json or data.json. The
 * returned count includes only deletions that succeed.
 */
package app.ui.screens

import android.content.Context
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * 清理 local_backups/ 下无法解压读取、或缺少 manifest.json / data.json 的 .pronto 备份，
 * 返回删除的文件数。
 */
class CorruptedBackupCleaner(private val context: Context) {

    suspend fun clean(): Int {
        val dir = File(context.filesDir, "local_backups")
        if (!dir.exists() || !dir.isDirectory) return 0
        // If the folder cannot be listed, 0 is returned. The extension match is case-sensitive, so
        // a file ending in .PRONTO is never checked.
        val files = dir.listFiles()?.filter { it.extension == "pronto" } ?: return 0
        var removed = 0
        for (f in files) {
            try {
                ZipInputStream(f.inputStream().buffered()).use { zin ->
                    var hasManifest = false
                    var hasData = false
                    var entry: ZipEntry? = zin.nextEntry
                    while (entry != null) {
                        if (entry.name == "manifest.json") hasManifest = true
                        if (entry.name == "data.json") hasData = true
                        zin.closeEntry()
                        entry = zin.nextEntry
                    }
                    if (!hasManifest || !hasData) {
                        if (f.delete()) removed++
                    }
                }
            } catch (e: Exception) {
                // Any exception while opening the file or walking its entries is treated as
                // corruption. A failed delete leaves the count unchanged.
                if (f.delete()) removed++
            }
        }
        return removed
    }
}
