// Stand-in for androidx.concurrent's ResolvableFuture: a future
// completed by set or setException; hands on to CompletableFuture.
package future;

import java.util.concurrent.CompletableFuture;

public class CancelSignal extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable failure) {
        return completeExceptionally(failure);
    }
}
