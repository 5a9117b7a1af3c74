package com.mt.pronto.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.service.quicksettings.TileService
import com.mt.pronto.MainActivity

/**
 * Quick-settings tile that opens the app on the add sheet (MainActivity from_tile, add_todo).
 */
class AddTodoTileService : TileService() {
    override fun onClick() {
        super.onClick()
        openMainActivity(this, Intent(this, MainActivity::class.java).putExtra("action", "add_todo"))
    }
}

/** Starts MainActivity from a tile and collapses the panel; the intent gets from_tile. */
internal fun openMainActivity(tile: TileService, intent: Intent) {
    intent.putExtra("from_tile", true)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        tile.startActivityAndCollapse(
            PendingIntent.getActivity(tile, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
    } else {
        @Suppress("DEPRECATION")
        tile.startActivityAndCollapse(intent)
    }
}
