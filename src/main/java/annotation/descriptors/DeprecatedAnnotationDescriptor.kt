/*
 * Supplies the descriptor for the annotation named by AnnotationNames.deprecatedAnnotation; its
 * value-argument map is delegated to a LazyStoredValue built from the resolver's storage manager
 * and a DescriptorArgumentsComputable bound to this descriptor.
 */
package annotation.descriptors

import components.ResolverComponents
import computation.DescriptorArgumentsComputable
import context.ResolverContext
import names.AnnotationNames
import reflection.getValue
import sources.SourceAnnotation
import storage.LazyStoredValue

class DeprecatedAnnotationDescriptor(annotation: SourceAnnotation, c: ResolverContext) :
    AdvancedSettingsContentLambda(c, annotation, AnnotationNames.deprecatedAnnotation) {
    override val allValueArguments: Map<*, *> by LazyStoredValue(
        (c.components as ResolverComponents).storageManager,
        DescriptorArgumentsComputable(this, 2),
        0
    )
}
