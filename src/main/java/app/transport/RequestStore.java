/*
 * Collects each encoded event together with its TransportEvent as an immutable pair, appended to a
 * public list in call order.
 */
package app.transport;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;

import app.event.TransportEvent;

/** Keeps encoded events, in order, until they are sent. */
public final class RequestStore implements EventSink {
    public final ArrayList<Map.Entry<TransportEvent, Object>> events = new ArrayList<>();

    /**
     * Synchronized, so appends from different threads don't interleave.
     */
    public synchronized void persist(TransportEvent event, Object encoded) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(event, encoded));
    }
}
