/*
 * When invoked, loads the annotations of a deserialized type parameter from its proto through the
 * annotation loader and name resolver reached via descriptor.n, and passes the result to
 * D6.n_2.l1; nothing is cached between calls.
 */
package app.scope;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedTypeParameterDescriptor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TypeParameterAnnotations extends Lambda implements Function0 {
   public final DeserializedTypeParameterDescriptor descriptor;

   public TypeParameterAnnotations(DeserializedTypeParameterDescriptor descriptor) {
      super(0);
      this.descriptor = descriptor;
   }

   public final Object invoke() {
      DeserializedTypeParameterDescriptor descriptor = this.descriptor;
      return D6.n_2.l1((Iterable)descriptor.n.getComponents().getAnnotationAndConstantLoader()
            .loadTypeParameterAnnotations(descriptor.getProto(), descriptor.n.getNameResolver()));
   }
}
