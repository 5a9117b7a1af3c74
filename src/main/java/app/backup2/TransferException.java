/*
 * Declares a final StateCollectors subclass with a one-argument constructor.
 */
package app.backup2;

import state.StateCollectors;

public final class TransferException extends StateCollectors {
    public TransferException(String message) {
    }
}
