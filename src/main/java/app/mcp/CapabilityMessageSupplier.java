/*
 * Builds a message on demand by kind: kinds 0 and 1 pass a capability prefix and method.getValue()
 * to h.z, and any other kind reports missing logging support.
 */
package app.mcp;

import N2.O2_2;

public final class CapabilityMessageSupplier implements c3.a_2 {
    public final int kind;
    public final O2_2 method;

    public CapabilityMessageSupplier(O2_2 method2, int kind) {
        this.kind = kind;
        this.method = method2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return androidx.compose.foundation.text.selection.h.z("Asserting notification capability for method: ", this.method.getValue());
            case 1:
                return androidx.compose.foundation.text.selection.h.z("Asserting request handler capability for method: ", this.method.getValue());
            default:
                // Here the method object itself is concatenated, so its toString() appears in
                // place of getValue().
                return "Server does not support logging (required for " + this.method + ")";
        }
    }
}
