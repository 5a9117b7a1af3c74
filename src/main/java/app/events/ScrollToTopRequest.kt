package app.events

import ui.glass.ScreenMode

/**
 * A tap on the tab that is already selected; a new request (a new time) scrolls the tab lists to
 * the top.
 */
data class ScrollToTopRequest(val tab: ScreenMode?, val time: Long)
