// Stand-in for kotlinx.coroutines' Deferred (shrunk name async.TextStyle): completes once, with a
// value or a failure, and then tells its completion handlers the failure (null for a value).
package async;

import java.util.ArrayList;

public final class TextStyle {
    private final ArrayList<C1.l_2> handlers = new ArrayList<>();
    private boolean done;
    private Object value;
    private Throwable failure;

    public void complete(Object value) {
        finish(value, null);
    }

    public void completeExceptionally(Throwable failure) {
        finish(null, failure);
    }

    private void finish(Object value, Throwable failure) {
        ArrayList<C1.l_2> waiting;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.value = value;
            this.failure = failure;
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (C1.l_2 handler : waiting) {
            handler.f(failure);
        }
    }

    public synchronized Object getCompleted() {
        return value;
    }

    /** Adds a handler; when already complete, it runs now if invokeImmediately is set. */
    public void addCompletionHandler(boolean onCancelling, boolean invokeImmediately, C1.l_2 handler) {
        synchronized (this) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        if (invokeImmediately) {
            handler.f(failure);
        }
    }
}
