/*
 * Routes each message to the ScopeUpdater handler matching its subtype, along with the repository;
 * B1_2 messages are ignored.
 */
package app.net.support

import N2.B1_2
import N2.E1_2
import N2.G1_2
import N2.K1_2
import N2.N1_2
import N2.Q1_2
import app.mcp.ListItemKey

class MessageDispatcher(
    private val repository: ListItemKey
) : suspend (G1_2) -> Unit {
    override suspend fun invoke(value: G1_2) {
        // E1_2 and Q1_2 both reach handleResponse, in opposite argument slots, with null in the
        // other slot.
        when (value) {
            is E1_2 -> ScopeUpdater.handleResponse(repository, null, value)
            is N1_2 -> ScopeUpdater.handleRequest(repository, value)
            is K1_2 -> ScopeUpdater.handleNotification(repository, value)
            is Q1_2 -> ScopeUpdater.handleResponse(repository, value, null)
            is B1_2 -> Unit
        }
    }
}
