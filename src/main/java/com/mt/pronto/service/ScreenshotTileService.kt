package com.mt.pronto.service

import android.content.Context
import android.content.Intent
import android.service.quicksettings.TileService
import com.mt.pronto.MainActivity

/**
 * Quick-settings tile that captures the screen into a new todo: MainActivity asks for the
 * screen-capture consent (request_screenshot_permission) and then starts ScreenshotService.
 * auto_ai_analysis carries the "截屏后自动AI分析" switch.
 */
class ScreenshotTileService : TileService() {
    override fun onClick() {
        super.onClick()
        val autoAi = getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .getBoolean("screenshot_auto_ai_analysis", false)
        openMainActivity(
            this,
            Intent(this, MainActivity::class.java)
                .putExtra("action", "request_screenshot_permission")
                .putExtra("auto_ai_analysis", autoAi)
        )
    }
}
