package app.ui.screens

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import app.calendar.EventMode
import app.calendar.addCalendarEvent
import app.calendar.addEventBySubType
import app.calendar.addNoteEvent
import app.calendar.addTicketEvent
import app.calendar.addTodoEvent
import app.calendar.insertCalendarEvent
import com.mt.pronto.data.model.TodoSubItem
import org.json.JSONObject

class TodoActionHandler(
    private val context: Context,
    private val _dispatchKey: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (_dispatchKey) {
            0 -> {
                val permissions = arg as Map<*, *>
                // On API 33 and later the nearby Wi-Fi permission decides; earlier versions use
                // fine location. A missing or non-true entry counts as denied.
                val hasPermission = if (Build.VERSION.SDK_INT >= 33) {
                    permissions["android.permission.NEARBY_WIFI_DEVICES"] == true
                } else {
                    permissions["android.permission.ACCESS_FINE_LOCATION"] == true
                }
                if (!hasPermission) {
                    Toast.makeText(context, "需要位置/WiFi权限才能使用设备发现功能", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                val event = arg as TodoSubItem
                // A null body becomes "{}" and a null title gets a default label, so the empty
                // branch below only runs when rawJson is an empty string.
                val rawJson = event.rawJson ?: "{}"
                val title = event.title ?: "日程"
                // Only the booking subtype branch reads eventMode; every other helper ignores it.
                var eventMode = EventMode.EVENT
                val ctx = context
                if (TextUtils.isEmpty(rawJson)) {
                    insertCalendarEvent(ctx, title, "", null, null, "")
                } else {
                    try {
                        val json = JSONObject(rawJson)
                        val subType = json.optString("type", "")
                        if (json.optString("_scheduleType", "") == "booking") {
                            eventMode = EventMode.BOOKING
                        }
                        // Unknown or missing type values, including the empty default from
                        // optString, go to addNoteEvent.
                        when (subType) {
                            "待办" -> addTodoEvent(ctx, json, title)
                            "日程" -> addCalendarEvent(ctx, json, title)
                            "票券" -> addTicketEvent(ctx, json, title)
                            "预约" -> addEventBySubType(ctx, json, title, eventMode)
                            else -> addNoteEvent(ctx, json, title)
                        }
                    } catch (_: Exception) {
                        // Malformed JSON, or an exception thrown by any helper, still ends in a
                        // bare event with just the title.
                        insertCalendarEvent(ctx, title, "", null, null, "")
                    }
                }
            }
        }
    }
}
