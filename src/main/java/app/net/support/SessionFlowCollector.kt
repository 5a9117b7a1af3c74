package app.net.support

import N2.G1_2
import app.mcp.ConfirmationScopeUpdater

class SessionFlowCollector(
    private val owner: ConfirmationScopeUpdater
) : suspend (G1_2) -> Unit {
    override suspend fun invoke(value: G1_2) {
        // Wait on the owner's gate before handing the message on
        owner.ready.u()
        // Each message reaches the handler only after ready.u() returns.
        owner.handler(value)
    }
}
