/*
 * Adapts a reflection Annotations container into a function that returns its annotation
 * descriptors as a Sequence.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

object AnnotationsAsSequence : (Annotations) -> Sequence<AnnotationDescriptor> {
    override fun invoke(annotations: Annotations): Sequence<AnnotationDescriptor> = annotations.asSequence()
}
