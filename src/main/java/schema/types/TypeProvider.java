/*
 * Joins the index-action callback and schema element contracts, adding a getter for a
 * LabelContentLambda descriptor.
 */
package schema.types;

import schema.base.IndexActionCallback;
import schema.base.LabelContentLambda;

import schema.contract.SchemaElement;

public interface TypeProvider extends IndexActionCallback, SchemaElement {
    LabelContentLambda getDescriptor();
}
