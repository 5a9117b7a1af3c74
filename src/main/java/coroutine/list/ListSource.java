/*
 * Wraps a list with a schema node, giving the base class a descriptor lambda made from that node
 * together with the list.
 */
package coroutine.list;

import jvm.descriptor.DescriptorLambda;

import schema.base.SchemaNode;

import java.util.List;

public final class ListSource extends AbstractListSource {
    public final SchemaNode delegate;

    public ListSource(List list, SchemaNode node) {
        super(new DescriptorLambda(node, 17), list);
        this.delegate = node;
    }
}
