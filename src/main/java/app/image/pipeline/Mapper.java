/*
 * Converts held data in one suspendable step, taking the caller's continuation and returning its
 * result.
 */
package app.image.pipeline;

import app.coroutine.Continuation;

public interface Mapper {
    Object convert(Continuation cont);
}
