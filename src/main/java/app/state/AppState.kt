package app.state

import com.mt.pronto.ProntoApp

/** The running application, as composables read it: `ProntoApp.app`. */
val ProntoApp.Companion.app: ProntoApp get() = ProntoApp.instance
