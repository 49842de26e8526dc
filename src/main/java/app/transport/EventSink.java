package app.transport;

/** Where send health (stored events) is kept; RequestStore is one. */
public interface EventSink {
}
