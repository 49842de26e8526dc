// Stand-in for CallbackToFutureAdapter's SafeFuture: the future
// given out, backed by delegate and completed through its resolver.
package future;

public final class FutureHandle {
    public final FutureResolver resolver;
    public final CancelSignal delegate = new CancelSignal();

    public FutureHandle(FutureResolver resolver) {
        this.resolver = resolver;
    }
}
