package com.mt.pronto

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import app.ui2.ThemeConfig

/*
 * INTERIM build scaffold, not project code. The staged compile copies this file into
 * target/staged-src only while src/main/java/com/mt/pronto/ProntoApp.kt is still excluded (see the
 * stage-sources step in pom.xml); once the real ProntoApp compiles, it takes this one's place by
 * itself. It holds only the app state the theme and the glass components read, with the real
 * class's names and initial values.
 */
class ProntoApp : Application() {
    companion object {
        lateinit var instance: ProntoApp
    }

    val themeColor = mutableStateOf(Color(0xFFF2F2F7))
    val darkMode = mutableStateOf(ThemeConfig.SYSTEM)
    val globalThemeColorEnabled = mutableStateOf(false)
    val tabOrder = mutableStateOf<List<String>>(listOf("HOME", "GROUP", "TIMELINE"))
    val reducedMotionEnabled = mutableStateOf(false)
    val showDivider = mutableStateOf(true)

    // The repository over the app database, as the backup screens read it.
    val todoRepository: ai.todo.analysis.TodoRepository by lazy {
        val db = androidx.room.Room.databaseBuilder(this, com.mt.pronto.data.db.TodoDatabase::class.java, "pronto_database").build()
        ai.todo.analysis.TodoRepository(db.todoDao(), db.groupDao(), db.crossRefDao(), db.subItemDao())
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
