/*
 * Singleton no-argument function returning a fresh DiscardDialogHandler on every call.
 */
package app.util2

object DefaultInstanceRef : c3.a_2<Any?> {
    override fun invoke(): Any {
        return DiscardDialogHandler()
    }
}
