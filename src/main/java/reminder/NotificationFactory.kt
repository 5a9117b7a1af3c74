package reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.reminder.NotificationIdType
import app.reminder.ReminderIdType
import com.mt.pronto.data.model.TodoCategory
import com.mt.pronto.data.model.TodoItem
import com.mt.pronto.notification.ReminderReceiver
import setup.NotificationSetup
import notification.NotificationHelper
import java.io.FileInputStream
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

/**
 * mode 1 skips creating notification channels; any other mode creates them.
 */
class NotificationFactory(val context: Context, mode: Int) {

    /**
     * Both fields are assigned in each branch of init, so they are set once the constructor
     * returns; apart from channel setup, the modes differ only in the order of assignment.
     */
    val notificationHelper: NotificationHelper
    val alarmManager: AlarmManager

    init {
        if (mode == 1) {
            alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            notificationHelper = NotificationHelper(context)
        } else {
            notificationHelper = NotificationHelper(context)
            alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Channel setup runs last, after both fields exist, and only when mode is not 1.
            NotificationSetup.init(context)
        }
    }

    /**
     * Everything in the companion reads only its arguments, so it can be called without building a
     * factory and without the channel setup in init.
     */
    companion object {
        // The names TodoNotificationManager calls these by.
        fun notificationId(todoId: String, type: NotificationIdType): Int = requestCode(todoId, type)

        /**
         * Kotlin picks the ReminderIdType overload of requestCode here by the argument's type.
         */
        fun reminderId(todoId: String, type: ReminderIdType): Int = requestCode(todoId, type)

        fun reminderText(todo: TodoItem): String = buildSummary(todo)

        /**
         * A null path returns null without touching the file system; otherwise any decode failure
         * also comes back as null.
         */
        fun loadBitmap(path: String?): Bitmap? = path?.let { decodeSampledBitmap(it) }

        /**
         * Example: if |hash| is 123456789, % 1000000 gives 456789, and type.base is added to it.
         */
        fun requestCode(todoId: String, type: NotificationIdType): Int {
            val suffix = type.base
            val raw = todoId + "_" + suffix
            return Math.abs(raw.hashCode()) % 1000000 + suffix
        }

        /**
         * Same computation as the NotificationIdType overload, so an id and a reminder code built
         * from types with equal base values are the same number.
         */
        fun requestCode(todoId: String, type: ReminderIdType): Int {
            val suffix = type.base
            val raw = todoId + "_" + suffix
            return Math.abs(raw.hashCode()) % 1000000 + suffix
        }

        /**
         * The result is the category's display name, optionally followed by " · " and one detail,
         * then extra lines joined with newline characters; parse failures do not reach callers.
         */
        fun buildSummary(todo: TodoItem): String {
            // Read before the try so that the catch block can still return the category name.
            val category = todo.categoryEnum
            // Any JSON or other exception falls back to the bare category name.
            return try {
                // A null description becomes an empty string, which starts with neither bracket
                // and so yields only the category name.
                val startMarker = todo.description ?: String()
                val trimmed = startMarker.trim()
                val obj: JSONObject? = when {
                    // A JSON array uses only its first object; an empty array or text that is not
                    // JSON gives just the category name.
                    trimmed.startsWith("[") -> {
                        // Malformed text after a leading bracket makes the JSONArray or JSONObject
                        // constructor throw, which ends in the catch below.
                        val arr = JSONArray(trimmed)
                        // If the first element is not a JSON object, getJSONObject throws and the
                        // result is again just the category name.
                        if (arr.length() == 0) null else arr.getJSONObject(0)
                    }
                    trimmed.startsWith("{") -> JSONObject(trimmed)
                    else -> null
                }
                // This return leaves buildSummary itself, not just the try expression.
                if (obj == null) {
                    return category.displayName
                }
                // Each branch reads fields with optString and a blank fallback, so a missing key
                // behaves like an empty value rather than throwing.
                when (category) {
                    TodoCategory.TICKET -> {
                        // The subType is trimmed in each comparison, so surrounding spaces in the
                        // JSON still select the same branch.
                        val subType = obj.optString("subType", String())
                        // Each of the three subType literals reads its own date and time field
                        // names; any other subType uses date and time.
                        if (subType.trim() == "\u706b\u8f66\u7968") {
                            // Example: trainDate "D" with a blank trainDepartTime joins to "D "
                            // and trims to "D", giving the display name, " · " and "D".
                            val trainDate = obj.optString("trainDate", String())
                            val trainDateStr = trainDate.trim()
                            val time = obj.optString("trainDepartTime", String())
                            val timeStr = time.trim()
                            // Trimming the joined string drops the stray space when only the date
                            // or only the time is present.
                            val datetime = if (trainDateStr.isNotBlank() || timeStr.isNotBlank()) {
                                "$trainDateStr $timeStr".trim()
                            } else ""
                            if (datetime.isNotBlank()) "${category.displayName} \u00b7 $datetime" else category.displayName
                        } else if (subType.trim() == "\u5238\u7801") {
                            // The second subType literal shows the store as the heading detail and
                            // expireDate on a labelled second line.
                            val store = obj.optString("store", String())
                            // Only store, name, company and location are truncated; owner,
                            // product, address, status and content are shown in full.
                            val storeStr = truncate(store.trim())
                            val validDate = obj.optString("expireDate", String())
                            val validStr = validDate.trim()
                            // Both branches of the if below append the same validity line; they
                            // differ only in whether the heading carries the store.
                            val b = StringBuilder()
                            if (storeStr.isNotBlank()) {
                                b.append("${category.displayName} \u00b7 $storeStr")
                                // The validity line is added whether or not a store name is
                                // present.
                                if (validStr.isNotBlank()) b.append("\n\u6709\u6548\u671f: $validStr")
                            } else {
                                b.append(category.displayName)
                                if (validStr.isNotBlank()) b.append("\n\u6709\u6548\u671f: $validStr")
                            }
                            b.toString()
                        } else if (subType.trim() == "\u767b\u673a\u724c") {
                            // The third subType literal formats like the first but reads
                            // departDate and departTime.
                            val depDate = obj.optString("departDate", String())
                            val depDateStr = depDate.trim()
                            val depTime = obj.optString("departTime", String())
                            val depTimeStr = depTime.trim()
                            val depDatetime = if (depDateStr.isNotBlank() || depTimeStr.isNotBlank())
                                "$depDateStr $depTimeStr".trim() else ""
                            if (depDatetime.isNotBlank()) "${category.displayName} \u00b7 $depDatetime" else category.displayName
                        } else {
                            // Any other subType, including an empty one when the key is missing,
                            // reads the generic date and time keys.
                            val date = obj.optString("date", String())
                            val dateStr = date.trim()
                            val time = obj.optString("time", String())
                            val timeStr = time.trim()
                            val datetime = if (dateStr.isNotBlank() || timeStr.isNotBlank())
                                "$dateStr $timeStr".trim() else ""
                            if (datetime.isNotBlank()) "${category.displayName} \u00b7 $datetime" else category.displayName
                        }
                    }
                    // Example: a 15-character name, a blank owner and expireDate "E" give the
                    // heading with the name cut to 12 characters plus an ellipsis, then one
                    // newline and the labelled "E"; the owner line is left out.
                    TodoCategory.COUPON -> {
                        val name = obj.optString("name", String())
                        val nameStr = truncate(name.trim())
                        val owner = obj.optString("owner", String())
                        val ownerStr = owner.trim()
                        val expireDate = obj.optString("expireDate", String())
                        val expireStr = expireDate.trim()
                        val b = StringBuilder()
                        if (nameStr.isNotBlank()) {
                            b.append("${category.displayName} \u00b7 $nameStr")
                            if (ownerStr.isNotBlank()) b.append("\n\u6301\u5361\u4eba: $ownerStr")
                        } else {
                            b.append(category.displayName)
                            if (ownerStr.isNotBlank()) b.append("\n\u6301\u5361\u4eba: $ownerStr")
                        }
                        // The expiry line is appended after the owner line, whichever heading was
                        // used.
                        if (expireStr.isNotBlank()) b.append("\n\u6709\u6548\u671f: $expireStr")
                        b.toString()
                    }
                    // A queue summary is always a single line: the display name, plus the store
                    // when it is not blank.
                    TodoCategory.QUEUE -> {
                        val store = obj.optString("store", String())
                        val storeStr = truncate(store.trim())
                        if (storeStr.isNotBlank()) "${category.displayName} \u00b7 $storeStr" else category.displayName
                    }
                    // The product, when present, goes on its own second line with no label, under
                    // either heading.
                    TodoCategory.DINING -> {
                        val store = obj.optString("store", String())
                        val storeStr = truncate(store.trim())
                        val product = obj.optString("product", String())
                        val productStr = product.trim()
                        val b = StringBuilder()
                        if (storeStr.isNotBlank()) {
                            b.append("${category.displayName} \u00b7 $storeStr")
                            if (productStr.isNotBlank()) b.append("\n$productStr")
                        } else {
                            b.append(category.displayName)
                            if (productStr.isNotBlank()) b.append("\n$productStr")
                        }
                        b.toString()
                    }
                    // Same shape as dining: the company in the heading and the address alone on
                    // the second line.
                    TodoCategory.DELIVERY -> {
                        val company = obj.optString("company", String())
                        val companyStr = truncate(company.trim())
                        val address = obj.optString("address", String())
                        val addrStr = address.trim()
                        val b = StringBuilder()
                        if (companyStr.isNotBlank()) {
                            b.append("${category.displayName} \u00b7 $companyStr")
                            if (addrStr.isNotBlank()) b.append("\n$addrStr")
                        } else {
                            b.append(category.displayName)
                            if (addrStr.isNotBlank()) b.append("\n$addrStr")
                        }
                        b.toString()
                    }
                    // A datetime wins the heading and the location then moves to a second line;
                    // with no datetime the location takes the heading and no second line is
                    // written. Example: blank date and time with location "L" give the display
                    // name, " · " and "L" on one line.
                    TodoCategory.WORK_SCHEDULE -> {
                        val date = obj.optString("date", String())
                        val dateStr = date.trim()
                        val time = obj.optString("time", String())
                        val timeStr = time.trim()
                        val datetime = if (dateStr.isNotBlank() || timeStr.isNotBlank())
                            "$dateStr $timeStr".trim() else ""
                        val location = obj.optString("location", String())
                        val locStr = truncate(location.trim())
                        val b = StringBuilder()
                        if (datetime.isNotBlank()) {
                            b.append("${category.displayName} \u00b7 $datetime")
                            if (locStr.isNotBlank()) b.append("\n$locStr")
                        } else if (locStr.isNotBlank()) {
                            b.append("${category.displayName} \u00b7 $locStr")
                        } else {
                            b.append(category.displayName)
                        }
                        b.toString()
                    }
                    // Only the deadline pair is read; with both blank the summary is the bare
                    // display name, otherwise a fixed literal precedes the joined deadline.
                    TodoCategory.WORK_TODO -> {
                        val deadline = obj.optString("deadline", String())
                        val deadlineStr = deadline.trim()
                        val deadlineTime = obj.optString("deadlineTime", String())
                        val deadlineTimeStr = deadlineTime.trim()
                        val deadlineDatetime = if (deadlineStr.isNotBlank() || deadlineTimeStr.isNotBlank())
                            "$deadlineStr $deadlineTimeStr".trim() else ""
                        if (deadlineDatetime.isNotBlank())
                            "${category.displayName} \u00b7 \u622a\u6b62: $deadlineDatetime"
                        else category.displayName
                    }
                    // Example: a blank date with releaseDate "R", time "T" and status "S" give the
                    // heading with "R T", then "S" on a second line.
                    TodoCategory.BOOKING -> {
                        val date = obj.optString("date", String())
                        var dateStr = date.trim()
                        // A blank date falls back to releaseDate, and a blank time falls back to
                        // releaseTime, each independently.
                        if (dateStr.isBlank()) {
                            val releaseDate = obj.optString("releaseDate", String())
                            dateStr = releaseDate.trim()
                        }
                        val time = obj.optString("time", String())
                        var timeStr = time.trim()
                        if (timeStr.isBlank()) {
                            val releaseTime = obj.optString("releaseTime", String())
                            timeStr = releaseTime.trim()
                        }
                        val status = obj.optString("status", String())
                        val statusStr = status.trim()
                        val datetime = if (dateStr.isNotBlank() || timeStr.isNotBlank())
                            "$dateStr $timeStr".trim() else ""
                        val b = StringBuilder()
                        if (datetime.isNotBlank()) {
                            b.append("${category.displayName} \u00b7 $datetime")
                            if (statusStr.isNotBlank()) b.append("\n$statusStr")
                        } else {
                            b.append(category.displayName)
                            if (statusStr.isNotBlank()) b.append("\n$statusStr")
                        }
                        b.toString()
                    }
                    else -> {
                        val content = obj.optString("content", String())
                        val contentStr = content.trim()
                        if (contentStr.isNotBlank()) "${category.displayName} \u00b7 $contentStr" else category.displayName
                    }
                }
            } catch (e: Exception) {
                category.displayName
            }
        }

        /**
         * Longer strings keep their first 12 characters plus an ellipsis, e.g. a 15-character name
         * becomes 13 characters.
         */
        fun truncate(s: String): String {
            // A string of 12 characters or fewer comes back unchanged; length counts UTF-16 code
            // units.
            val maxLen = 12
            return if (s.length > maxLen) {
                s.take(maxLen) + "\u2026"
            } else s
        }

        /**
         * Returns null if any step throws, and decodeStream itself may return null for a file it
         * cannot decode.
         */
        fun decodeSampledBitmap(path: String): Bitmap? {
            return try {
                val opts = BitmapFactory.Options()
                // The first pass only reads dimensions and returns no bitmap; it fills outWidth
                // and outHeight.
                opts.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, opts)
                val w = opts.outWidth
                val h = opts.outHeight
                // Dividing each side by 256 and taking the smaller ratio keeps the shorter side at
                // or above 256 pixels after sampling.
                val reqLargest = 256
                // Example: 1024x768 gives min(4, 3) = 3; an image under 256 on either side, or one
                // whose bounds could not be read, gives 0 and is clamped to 1.
                val inSample = min(w / reqLargest, h / reqLargest)
                // BitmapFactory rounds inSampleSize down to a power of two, so the 1024x768
                // example decodes at 2, into 512x384.
                val inSampleSize = if (inSample >= 1) inSample else 1
                val d = BitmapFactory.Options()
                d.inSampleSize = inSampleSize
                // use closes the stream even when decodeStream throws, before the catch returns
                // null.
                FileInputStream(path).use { stream ->
                    BitmapFactory.decodeStream(stream, null, d)
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * A null reminderTime does nothing. A time at or before now calls onExpired instead of setting
     * an alarm.
     */
    fun scheduleReminder(todo: TodoItem, onExpired: (TodoItem) -> Unit) {
        val reminderTime = todo.reminderTime ?: return
        // A time equal to now counts as expired; onExpired runs on the caller's thread before this
        // returns, and no alarm is set or cancelled.
        if (reminderTime <= System.currentTimeMillis()) {
            onExpired.invoke(todo)
            return
        }
        // The action, receiver and request code must match cancelReminder so the cancel finds this
        // alarm; extras are not part of that match.
        val intent = Intent(context, ReminderReceiver::class.java).apply {
            action = "com.mt.pronto.ACTION_REMINDER"
            putExtra("todo_id", todo.id)
        }
        val code = requestCode(todo.id, ReminderIdType.REMINDER_REQUEST)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getBroadcast(context, code, intent, flags)
        try {
            // Without exact-alarm permission the alarm is set inexactly, and the system may
            // deliver it later than reminderTime.
            if (alarmManager.canScheduleExactAlarms()) {
                // RTC_WAKEUP takes wall-clock milliseconds, matching the System.currentTimeMillis
                // check above, and wakes the device when the alarm fires.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    reminderTime,
                    pendingIntent
                )
            } else {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    reminderTime,
                    pendingIntent
                )
            }
        } catch (e: SecurityException) {
            // If scheduling is refused with SecurityException, a plain set is used; it is not
            // allowed while idle.
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                reminderTime,
                pendingIntent
            )
        }
    }

    /**
     * Rebuilds the PendingIntent exactly as scheduleReminder does; changing the action, receiver
     * class or request code in only one of the two would leave alarms that can no longer be
     * cancelled.
     */
    fun cancelReminder(todoId: String) {
        val intent = Intent(context, ReminderReceiver::class.java).apply {
            action = "com.mt.pronto.ACTION_REMINDER"
            putExtra("todo_id", todoId)
        }
        val code = requestCode(todoId, ReminderIdType.REMINDER_REQUEST)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getBroadcast(context, code, intent, flags)
        alarmManager.cancel(pendingIntent)
    }

    /**
     * Another name for notificationHelper; both return the same instance.
     */
    val notificationManager: NotificationHelper
        get() = notificationHelper

    /**
     * Shorter names over scheduleReminder and cancelReminder; they add no behaviour of their own.
     */
    fun schedule(todo: TodoItem, onExpired: (TodoItem) -> Unit) {
        scheduleReminder(todo, onExpired)
    }

    fun cancel(todoId: String) {
        cancelReminder(todoId)
    }
}
