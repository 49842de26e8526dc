package app.config;

import app.event.TransportEvent;

/** Schedules the upload of stored events for a backend; attempt counts from 1. */
public interface ConfigSource {
    void schedule(TransportEvent event, int attempt);
}
