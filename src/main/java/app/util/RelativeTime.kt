package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * How long ago [timestamp] (epoch ms) was, as a todo card's line shows it: "刚刚" within a minute,
 * then minutes, hours and days up to a week, then the date (MM-dd, with the year when it is not
 * this year).
 */
fun formatRelativeTime(timestamp: Long, now: Long = System.currentTimeMillis()): String {
    val minutes = (now - timestamp) / 60_000L
    return when {
        minutes < 1 -> "刚刚"
        minutes < 60 -> "${minutes}分钟前"
        minutes < 24 * 60 -> "${minutes / 60}小时前"
        minutes < 7 * 24 * 60 -> "${minutes / (24 * 60)}天前"
        else -> {
            val sameYear = SimpleDateFormat("yyyy", Locale.getDefault()).let { it.format(Date(timestamp)) == it.format(Date(now)) }
            SimpleDateFormat(if (sameYear) "MM-dd" else "yyyy-MM-dd", Locale.getDefault()).format(Date(timestamp))
        }
    }
}
