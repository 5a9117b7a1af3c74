/*
 * Feeds each message to the first handler, then, once it returns, to the MessageDispatcher.
 */
package app.net.support

import N2.G1_2

class SequentialPipeline(
    private val first: suspend (G1_2) -> Unit,
    private val second: MessageDispatcher
) : suspend (G1_2) -> Unit {
    override suspend fun invoke(value: G1_2) {
        first(value)
        second(value)
    }
}
