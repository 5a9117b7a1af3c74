/*
 * Builds a Mapper for one piece of data and a StoreRef request.
 */
package app.image.pipeline;

import app.image.request.StoreRef;

public interface MapperFactory {
    Mapper create(Object data, StoreRef req);
}
