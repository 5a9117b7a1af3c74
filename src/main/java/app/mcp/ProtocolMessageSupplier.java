/*
 * Supplies one of two messages on demand. Kind 0 passes a StringBuilder, the requested version and
 * a fallback suffix to h.n, and any other kind builds a session-removal message from the stored
 * string.
 */
package app.mcp;

public final class ProtocolMessageSupplier implements c3.a_2 {
    public final int kind;
    public final String message;

    public ProtocolMessageSupplier(String message2, int kind) {
        this.kind = kind;
        this.message = message2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return androidx.compose.foundation.text.selection.h.n(new StringBuilder("Client requested unsupported protocol version "), this.message, ", falling back to 2025-06-18");
            default:
                return "Removing session: " + this.message;
        }
    }
}
