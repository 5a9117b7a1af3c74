/*
 * Sends a backup over the socket already held in BackupServer.clientSocket, so connectSocketJob
 * must have connected first; otherwise it returns false at once. It exports all data to a uniquely
 * named temp file in the cache directory, then streams that file to the socket in 8192-byte
 * chunks. After each chunk it publishes the byte count to progressFlow, and it posts the final
 * message to statusFlow. The finally block closes the input and deletes the temp file on every
 * path.
 */
package app.backup2

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.util.UUID

/**
 * 通过已连接的 socket 发送备份数据
 */
suspend fun BackupServer.sendData(): Boolean {
    return withContext(Dispatchers.IO) {
        if (clientSocket == null) {
            return@withContext false
        }

        // 1. 导出数据到临时文件
        val tempFile = File(context.cacheDir, "temp_transfer_${UUID.randomUUID()}.pronto")
        var fileInputStream: FileInputStream? = null
        try {
            val uri = Uri.fromFile(tempFile)

            val exportResult = BackupArchive.exportAll(context, repository, uri)
            // An export failure posts its message, or a fallback text, to statusFlow and ends the
            // whole withContext block with false.
            exportResult.onFailure { error ->
                val errorMsg = error.message ?: "导出失败"
                statusFlow.value = TransferResult(errorMsg, false)
                return@withContext false
            }

            val stats = exportResult.getOrNull()!!

            // 2. 发送文件（带进度）
            fileInputStream = FileInputStream(tempFile)
            val outputStream = clientSocket!!.getOutputStream()

            val buffer = ByteArray(8192)
            var totalBytesRead = 0L
            var bytesRead: Int

            val fileSize = tempFile.length()

            progressFlow.value = TransferProgress(
                0,
                fileSize,
                0f
            )

            while (fileInputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead

                // This is a fraction from 0 to 1, not a percent: 16384 bytes sent of a 20000-byte
                // file gives 0.8192.
                val percentage = totalBytesRead.toFloat() / fileSize

                progressFlow.value = TransferProgress(
                    totalBytesRead,
                    fileSize,
                    percentage
                )
            }

            fileInputStream.close()
            outputStream.flush()

            statusFlow.value = TransferResult("发送完成", true)

            // 清理临时文件
            tempFile.delete()

            true
        } catch (e: Exception) {
            statusFlow.value = TransferResult(e.message ?: "发送失败", false)
            false
        } finally {
            fileInputStream?.close()
            tempFile.delete()
        }
    }
}
