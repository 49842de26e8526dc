package app.ui;

import app.event.TransportEvent;

/** Kind 0 stores an encoded event and schedules the first upload attempt for it. */
public final class DispatchJob implements Runnable {
    public final EventDispatcher dispatcher;
    public final TransportEvent event;
    public final Object encoded;
    public final int kind;

    public DispatchJob(EventDispatcher dispatcher, TransportEvent event, Object encoded, int kind) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.encoded = encoded;
        this.kind = kind;
    }

    @Override
    public void run() {
        dispatcher.store.persist(event, encoded);
        dispatcher.scheduler.schedule(event, 1);
    }
}
