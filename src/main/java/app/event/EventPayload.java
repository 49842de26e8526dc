package app.event;

/** The data an event carries, before its backend encodes it. */
public final class EventPayload {
    public final Object data;

    public EventPayload(Object data) {
        this.data = data;
    }
}
