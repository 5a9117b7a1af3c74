/*
 * Supplies the descriptor for AnnotationNames.paramAnnotation; its value arguments are delegated
 * to a LazyStoredValue over the resolver's storage manager and a DescriptorArgumentsComputable
 * bound to this descriptor with argument 1.
 */
package annotation.descriptors

import components.ResolverComponents
import computation.DescriptorArgumentsComputable
import context.ResolverContext
import names.AnnotationNames
import reflection.getValue
import sources.SourceAnnotation
import storage.LazyStoredValue

class ParamAnnotationDescriptor(annotation: SourceAnnotation, c: ResolverContext) :
    AdvancedSettingsContentLambda(c, annotation, AnnotationNames.paramAnnotation) {
    override val allValueArguments: Map<*, *> by LazyStoredValue(
        (c.components as ResolverComponents).storageManager,
        DescriptorArgumentsComputable(this, 1),
        0
    )
}
