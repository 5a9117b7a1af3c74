/*
 * Takes the first frame from the capture ImageReader, turns it into a bitmap sized to the screen,
 * and writes it as a JPEG with a random name under the service's files directory. A stored
 * preference then chooses between analysing the file on a background coroutine and opening
 * MainActivity with its path. Once the frame is acquired, every path closes the image, releases
 * the shared capture resources and stops the service.
 */
package app.screenshot

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.ImageReader
import com.mt.pronto.MainActivity
import com.mt.pronto.service.ScreenshotService
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 保存截屏图片到应用私有目录
 */
class ImageSaver(private val service: ScreenshotService) : ImageReader.OnImageAvailableListener {

    override fun onImageAvailable(reader: ImageReader) {
        // CAS 确保只执行一次
        if (!service.running.compareAndSet(false, true)) {
            return
        }

        val image = reader.acquireLatestImage()
        if (image == null) {
            service.showScreenshotFailure()
            ScreenshotService.releaseResources()
            service.stopSelf()
            return
        }

        try {
            val planes = image.planes
            val buffer = planes[0].buffer
            val pixelStride = planes[0].pixelStride
            val rowStride = planes[0].rowStride
            // Rows may be wider than the screen. With width 1080, pixelStride 4 and rowStride
            // 4352, the padding is 32 bytes, so the bitmap below is 1088 pixels wide to match the
            // buffer layout.
            val rowPadding = rowStride - pixelStride * service.screenWidth

            var bitmap = Bitmap.createBitmap(
                service.screenWidth + rowPadding / pixelStride,
                service.screenHeight,
                Bitmap.Config.ARGB_8888
            )
            bitmap.copyPixelsFromBuffer(buffer)

            // 裁剪掉 padding
            if (rowPadding > 0) {
                // Copies only the left screenWidth columns, which drops the padding pixels before
                // saving.
                val croppedBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    service.screenWidth,
                    service.screenHeight
                )
                bitmap.recycle()
                bitmap = croppedBitmap
            }

            val fileName = "screenshot_${UUID.randomUUID()}.jpg"
            val file = File(service.filesDir, fileName)

            // use closes the stream even if compress throws.
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }

            bitmap.recycle()

            // 检查是否后台分析
            val sharedPref = service.getSharedPreferences("prefs", Context.MODE_PRIVATE)
            val backgroundAnalysis = sharedPref.getBoolean(
                "screenshot_background_analysis",
                false
            )
            val autoAi = service.autoAiAnalysis
            val screenshotPath = file.absolutePath

            if (backgroundAnalysis) {
                // 在协程中处理，不阻塞
                CoroutineScope(Dispatchers.Default).launch {
                    ScreenshotAnalysisCoroutine(service, screenshotPath, autoAi)()
                }
            } else {
                // 传给 MainActivity 处理
                val intent = Intent(service, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("from_tile", true)
                    putExtra("action", "screenshot_analyze")
                    putExtra("screenshot_path", screenshotPath)
                    putExtra("auto_ai_analysis", autoAi)
                }
                service.startActivity(intent)
            }

        } catch (e: Exception) {
            service.showScreenshotFailure()
        } finally {
            image.close()
            ScreenshotService.releaseResources()
            service.stopSelf()
        }
    }
}
