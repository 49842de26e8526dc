package app.event;

import app.core.Priority;

/** How an event is to be sent. */
public final class EventOptions {
    public final Priority priority;

    public EventOptions(Priority priority) {
        this.priority = priority;
    }
}
