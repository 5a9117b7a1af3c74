package com.mt.pronto

import ai.todo.analysis.AgreementStore
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.ui2.TodoDetailContent

class TodoDetailActivity : ComponentActivity() {

    // Raises the density so the smallest width is laid out as 360 dp, or 600 dp on wider screens
    override fun attachBaseContext(newBase: Context) {
        val metrics = newBase.resources.displayMetrics
        val minPixels = minOf(metrics.widthPixels, metrics.heightPixels).toFloat()
        val flavorWidth = minPixels / metrics.density
        if (flavorWidth > 360f) {
            val refWidth = (if (flavorWidth > 600f) 600f else 360f)
            val scale = minPixels / refWidth
            val newConfig = Configuration(newBase.resources.configuration)
            // Screens at or under 360 dp skip this; between 360 and 600 dp the reference is 360,
            // and above 600 dp it is 600.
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
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
            return
        }
        enableEdgeToEdge()
        // A missing extra becomes an empty id rather than null.
        val todoId = intent.getStringExtra("todo_id") ?: ""

        setContent { TodoDetailContent(this, todoId) }
    }
}
