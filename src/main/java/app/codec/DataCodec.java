package app.codec;

import app.event.EventPayload;

/** A backend's encoder: turns an event's payload into what that backend sends. */
public interface DataCodec {
    Object encode(EventPayload payload);
}
