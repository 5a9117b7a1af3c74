/*
 * Runs one capture step for ScreenshotService, chosen by mode. Mode 0 builds an RGBA ImageReader
 * at the screen size with an ImageSaver listener, mirrors the media projection into it through a
 * virtual display, and posts a mode-1 task 5000 ms later. That later task fails the capture if
 * ImageSaver never set service.running.
 */
package app.screenshot

import android.hardware.display.DisplayManager
import android.media.ImageReader
import com.mt.pronto.service.ScreenshotService

/**
 * 截屏任务
 * 负责执行实际的截屏操作
 */
class CaptureTask(
    private val service: ScreenshotService,
    private val mode: Int // 0=开始截屏, 1=超时检查
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> startCapture()
            else -> checkTimeout()
        }
    }

    /**
     * 开始截屏
     */
    private fun startCapture() {
        // 创建 ImageReader
        ScreenshotService.imageReader = ImageReader.newInstance(
            service.screenWidth,
            service.screenHeight,
            android.graphics.PixelFormat.RGBA_8888,
            2
        )

        ScreenshotService.imageReader?.setOnImageAvailableListener(
            ImageSaver(service), null
        )

        // 创建虚拟显示器
        ScreenshotService.virtualDisplay = ScreenshotService.mediaProjection?.createVirtualDisplay(
            "ScreenCapture",
            service.screenWidth,
            service.screenHeight,
            service.screenDensity,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            ScreenshotService.imageReader?.surface,
            null,
            null
        )

        // This is null when no media projection is stored or creation fails; the reader is then
        // released and the service stops before any timeout is posted.
        if (ScreenshotService.virtualDisplay == null) {
            service.showScreenshotFailure()
            ScreenshotService.releaseResources()
            service.stopSelf()
            return
        }

        // 设置超时检查
        service.mainHandler.postDelayed(CaptureTask(service, 1), 5000L)
    }

    /**
     * 检查超时
     */
    private fun checkTimeout() {
        // If the flag is still false after 5 s, no frame arrived. When it is true, ImageSaver has
        // already done its own cleanup, so nothing runs here.
        if (!service.running.get()) {
            service.showScreenshotFailure()
            ScreenshotService.releaseResources()
            service.stopSelf()
        }
    }
}
