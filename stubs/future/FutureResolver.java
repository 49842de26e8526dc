// Stand-in for CallbackToFutureAdapter's Completer: completes its
// future; tag names the source for debugging.
package future;

public final class FutureResolver {
    public CancelSignal cancellationSignal;
    public FutureHandle future;
    public Object tag;

    public boolean set(Object value) {
        return future.delegate.set(value);
    }

    public boolean setException(Throwable failure) {
        return future.delegate.setException(failure);
    }

    public boolean setCancelled() {
        return future.delegate.cancel(true);
    }
}
