/*
 * Carries an error message as a client status, printed as Error(message=...).
 */
package app.mcp2

data class ErrorResult(
    val message: String
) : ClientStatus() {
    override fun toString(): String = "Error(message=$message)"
}
