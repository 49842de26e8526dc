package app.ui;

import java.util.logging.Logger;

import app.backend.DataBackend;
import app.config.ConfigSource;
import app.transport.EventExecutor;
import app.transport.RequestStore;

/**
 * Sends transport events (UiAction kind 0): a registered backend encodes the event, then taskRunner
 * runs the DispatchJob that stores it and schedules its upload.
 */
public final class EventDispatcher {
    public static final Logger logger = Logger.getLogger(EventDispatcher.class.getName());

    public final DataBackend backends;
    public final EventExecutor taskRunner;
    public final RequestStore store;
    public final ConfigSource scheduler;

    public EventDispatcher(DataBackend backends, EventExecutor taskRunner, RequestStore store, ConfigSource scheduler) {
        this.backends = backends;
        this.taskRunner = taskRunner;
        this.store = store;
        this.scheduler = scheduler;
    }
}
