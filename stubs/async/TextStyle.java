// Stand-in for kotlinx.coroutines' Deferred (shrunk name async.TextStyle): completes once, with a
// value or a failure, and then tells its completion handlers the failure (null for a value).
package async;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class TextStyle {
    private final ArrayList<Function1<Object, Object>> handlers = new ArrayList<>();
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
        ArrayList<Function1<Object, Object>> waiting;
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
        for (Function1<Object, Object> handler : waiting) {
            handler.invoke(failure);
        }
    }

    public synchronized Object getCompleted() {
        return value;
    }

    /** Adds a handler; when already complete, it runs now if invokeImmediately is set. */
    public void addCompletionHandler(boolean onCancelling, boolean invokeImmediately, Function1<Object, Object> handler) {
        synchronized (this) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        if (invokeImmediately) {
            handler.invoke(failure);
        }
    }
}
