package app.event;

/** An event to send, addressed to the backend registered under backendName. */
public final class TransportEvent {
    public final String backendName;

    public TransportEvent(String backendName) {
        this.backendName = backendName;
    }
}
