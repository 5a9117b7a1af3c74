package com.mt.pronto

import android.content.Context
import android.content.Intent
import app.ui.screens.ScreenDriver
import com.mt.pronto.data.model.TodoItem
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TodoDetailActivityTest {

    // Opened with a todo id (agreement accepted), the activity shows that todo's title.
    @Test
    fun opensTheTodoGivenInTheIntent() {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        app.getSharedPreferences("agreement_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_agreed", true).putString("user_agreement_version", "2026-03-23")
            .putString("privacy_policy_version", "2026-03-23").commit()
        val id = runBlocking { app.todoRepository.insertTodo(TodoItem(title = "取快递", displayContent = "下午三点前")) }
        val intent = Intent(app, TodoDetailActivity::class.java).putExtra("todo_id", id)
        ScreenDriver({ Robolectric.buildActivity(TodoDetailActivity::class.java, intent).setup() }, null).use { screen ->
            screen.await("取快递")
            screen.await("下午三点前")
        }
    }
}
