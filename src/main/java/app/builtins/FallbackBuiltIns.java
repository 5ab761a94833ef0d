/*
 * KotlinBuiltIns subclass exposed as one eagerly built shared instance, created when the class
 * initializes.
 */
package app.builtins;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.FallbackBuiltIns$Companion;
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class FallbackBuiltIns extends KotlinBuiltIns {
    public static final FallbackBuiltIns$Companion companion = new FallbackBuiltIns$Companion(null);
    public static final FallbackBuiltIns fallbackInstance;

    public FallbackBuiltIns(StorageManager storageManager) {
        super(storageManager);
    }

    @Override
    public final PlatformDependentDeclarationFilter f() {
        return PlatformDependentDeclarationFilter.All.INSTANCE;
    }

    static {
        // The storage manager gets its own label, and c(true) runs before the instance is stored
        // in fallbackInstance, so code reading that field only sees the object after that call.
        FallbackBuiltIns fallbackBuiltIns = new FallbackBuiltIns(new LockBasedStorageManager("FallbackBuiltIns"));
        fallbackBuiltIns.c(true);
        fallbackInstance = fallbackBuiltIns;
    }
}
