/*
 * Defers building a BookmarkSearchCallback for a type parameter descriptor until invoked, holding
 * the descriptor, StorageManager and SupertypeLoopChecker it needs.
 */
package lazy.descriptors;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class TypeParameterScopeProvider implements Function0 {
    public final AbstractTypeParameterDescriptor descriptor;
    public final StorageManager storageManager;
    public final SupertypeLoopChecker supertypeLoopChecker;

    public TypeParameterScopeProvider(AbstractTypeParameterDescriptor abstractTypeParameterDescriptor, StorageManager storageManager, SupertypeLoopChecker supertypeLoopChecker) {
        this.descriptor = abstractTypeParameterDescriptor;
        this.storageManager = storageManager;
        this.supertypeLoopChecker = supertypeLoopChecker;
    }

    @Override
    public final Object invoke() {
        // Each call constructs a new instance from the three held values as given, so repeated
        // calls share no result.
        return new BookmarkSearchCallback(this.descriptor, this.storageManager, this.supertypeLoopChecker);
    }
}
