package transport;

import javax.inject.Provider;

/**
 * The event transport's component as StartupInitializer.createDependencies wires it: the providers
 * of the transport runtime and of the parts it is built from. The fields stay raw, as the
 * generated wiring hands one provider on under several types (the event store is also the
 * synchronization guard and the metrics store).
 */
public final class TransportComponent {
    public Provider executorProvider;
    public Provider contextProvider;
    public Provider backendRegistryProvider;
    public Provider schemaProvider;
    public Provider storeProvider;
    public Provider runtimeProvider;
}
