package scheduler;

import androidx.collection.SimpleArrayMap;

/**
 * The pending requests that PaymentAccessor's completion role drops by key: it locks on tasks and
 * removes the finished one.
 */
public final class PendingTasks {
    public final SimpleArrayMap<String, Object> tasks = new SimpleArrayMap<>();
}
