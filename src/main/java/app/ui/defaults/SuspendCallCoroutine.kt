/*
 * Holds a suspending block and forwards each invoke call to it.
 */
package app.ui.defaults

class SuspendCallCoroutine(private val block: suspend () -> Any?) {
    suspend operator fun invoke(): Any? = block()
}
