package app.ui.screens

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.mt.pronto.data.model.TodoSubItem

/**
 * A sub-item callback that needs only a Context. Kind 1 is the "添加" button of the detail
 * screen's schedule and to-do rows: it opens the calendar's new-event page filled with the row.
 */
class ContextLambda(private val context: Context, private val kind: Int) : (TodoSubItem) -> Unit {
    override fun invoke(subItem: TodoSubItem) {
        when (kind) {
            1 -> {
                val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, subItem.title ?: subItem.content)
                    .putExtra(CalendarContract.Events.DESCRIPTION, subItem.content)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, subItem.location)
                context.startActivity(intent)
            }
        }
    }
}
