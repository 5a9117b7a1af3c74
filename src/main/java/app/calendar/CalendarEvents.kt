package app.calendar

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The label of a timeline day header for a day other than today, e.g. "12月17日".
 */
fun formatDateLabel(date: Date): String = SimpleDateFormat("M月d日", Locale.getDefault()).format(date)
