/*
 * Snapshots a BaseRequest into a batch with its own random id, creation time, entity list, payload
 * copy, callback and request name. Later additions through addEntity go into the batch's own list.
 */
package request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import callback.Callback2;
import entity.Entity;
import model.BaseRequest;
import model.ExtendedRequest;

public final class EntityBatch {
    public final Callback2 callback;
    public final ArrayList entities;
    public final boolean isExtended;
    public final String name;
    public final HashMap payload;
    public final long timestamp;
    public final UUID uuid;

    public EntityBatch(BaseRequest request, Callback2 callback) {
        UUID uuid_randomUUID = UUID.randomUUID();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuid_randomUUID, "randomUUID()");
        this.uuid = uuid_randomUUID;
        this.timestamp = System.currentTimeMillis();
        // toMutableList makes a new list, so entities added to the batch do not appear in
        // request.entities.
        this.entities = kotlin.collections.CollectionsKt.toMutableList(request.entities);
        Map mapPayload = request.payload();
        // A shallow copy: later changes to the request's map are not seen here, though changes
        // inside shared values are.
        this.payload = new HashMap(mapPayload);
        this.callback = callback;
        // True for an ExtendedRequest or any subclass of it.
        this.isExtended = request instanceof ExtendedRequest;
        BaseRequest baseRequest = request instanceof BaseRequest ? (BaseRequest) request : null;
        this.name = baseRequest != null ? baseRequest.name() : null;
    }

    public final List getEntities() {
        ArrayList entities = this.entities;
        if (entities != null) {
            return entities;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("entities");
        throw null;
    }

    public final void addEntity(Entity entity) {
        // A null entity is rejected with an exception before the list is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
        ((ArrayList) getEntities()).add(entity);
    }

    public final Map getPayload() {
        HashMap payload = this.payload;
        if (payload != null) {
            return payload;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("payload");
        throw null;
    }
}
