/*
 * Supplies the descriptor for AnnotationNames.lazyAnnotation and accepts a null source annotation;
 * its value arguments come through LazyStoredValue from the shared
 * LazyArgumentsComputable.INSTANCE, not from a per-descriptor computation.
 */
package annotation.descriptors

import components.ResolverComponents
import context.ResolverContext
import names.AnnotationNames
import reflection.getValue
import sources.SourceAnnotation
import storage.LazyStoredValue

class LazyAnnotationDescriptor(annotation: SourceAnnotation?, c: ResolverContext) :
    AdvancedSettingsContentLambda(c, annotation, AnnotationNames.lazyAnnotation) {
    override val allValueArguments: Map<*, *> by LazyStoredValue(
        (c.components as ResolverComponents).storageManager,
        LazyArgumentsComputable.INSTANCE,
        0
    )
}
