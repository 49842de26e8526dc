/*
 * Bundles the objects one event upload needs into a single holder that SelectionStore.get() fills
 * through the constructor. Every field is public and final, so the set cannot change after
 * construction and readers take each part directly.
 */
package app.config;

import android.content.Context;

import java.util.concurrent.Executor;

import app.backend.DataBackend;
import app.retry.RetryPolicy;
import app.tasks.TaskRunner;
import app.transport.EventSink;
import app.transport.RequestStore;

/** Everything an event upload needs, built by SelectionStore.get() from its providers. */
public final class ComponentHub {
    public final Context context;
    public final DataBackend backends;
    public final RequestStore store;
    public final ConfigSource scheduler;
    public final Executor executor;
    public final TaskRunner taskRunner;
    /**
     * Both clocks are RetryPolicy: one built with kind 1 reads wall time, and any other kind reads
     * time since boot.
     */
    public final RetryPolicy wallClock;
    public final RetryPolicy uptimeClock;
    public final EventSink sink;

    public ComponentHub(Context context, DataBackend backends, RequestStore store, ConfigSource scheduler, Executor executor,
                        TaskRunner taskRunner, RetryPolicy wallClock, RetryPolicy uptimeClock, EventSink sink) {
        this.context = context;
        this.backends = backends;
        this.store = store;
        this.scheduler = scheduler;
        this.executor = executor;
        this.taskRunner = taskRunner;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.sink = sink;
    }
}
