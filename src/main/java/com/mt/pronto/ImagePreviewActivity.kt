/*
 * Shows a preview of one image whose path comes in the "image_path" extra, handing the path and
 * this activity to ImagePreviewContent. Before any content is set, an outstanding agreement
 * reported by AgreementStore sends the user to MainActivity in a new task instead. When the
 * delivered intent carries "from_notification", the task is removed as soon as the activity stops
 * or the user leaves it.
 */
package com.mt.pronto

import ai.todo.analysis.AgreementStore
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui2.ImagePreviewContent

class ImagePreviewActivity : ComponentActivity() {
    
    /**
     * Reset from every delivered intent and read by onStop and onUserLeaveHint, so a later intent
     * without the extra keeps the activity alive.
     */
    var fromNotification = false

    // Raises the density so the smallest width is laid out as 360 dp, or 600 dp on wider screens
    override fun attachBaseContext(newBase: Context) {
        val metrics = newBase.resources.displayMetrics
        val minPixels = minOf(metrics.widthPixels, metrics.heightPixels).toFloat()
        val flavorWidth = minPixels / metrics.density
        if (flavorWidth > 360f) {
            val refWidth = (if (flavorWidth > 600f) 600f else 360f)
            val scale = minPixels / refWidth
            val newConfig = Configuration(newBase.resources.configuration)
            // Example: a 1080 px smallest side at density 2.625 is about 411 dp, so refWidth is
            // 360, scale is 3.0 and densityDpi becomes 480.
            newConfig.densityDpi = (scale * 160).toInt()
            super.attachBaseContext(newBase.createConfigurationContext(newConfig))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AgreementStore(applicationContext).needsAgreement()) {
            val intent = Intent(this, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK discards this task, so back cannot return to the
            // preview.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
            return
        }
        val imagePath = intent.getStringExtra("image_path") ?: intent.getStringExtra("image_path")
        fromNotification = intent.getBooleanExtra("from_notification", false)
        
        setContent { ImagePreviewContent(imagePath, this) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val imagePath = intent.getStringExtra("image_path") ?: intent.getStringExtra("image_path")
        fromNotification = intent.getBooleanExtra("from_notification", false)
        // Setting content again replaces the composition, so a reused instance shows the newly
        // delivered path.
        setContent { ImagePreviewContent(imagePath, this) }
    }

    override fun onStop() {
        super.onStop()
        if (fromNotification) {
            finishAndRemoveTask()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (fromNotification) {
            finishAndRemoveTask()
        }
    }
}
