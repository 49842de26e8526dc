// Stand-in for the Deferred-to-future completion handler (shrunk name helpers.CompletionBridge): a
// value completes the future, a cancellation cancels it, any other failure fails it.
package helpers;

import async.TextStyle;
import future.FutureResolver;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionBridge implements Function1<Object, Object> {
    public final FutureResolver resolver;
    public final TextStyle source;

    public CompletionBridge(FutureResolver resolver, TextStyle source) {
        this.resolver = resolver;
        this.source = source;
    }

    @Override
    public Object invoke(Object cause) {
        if (cause == null) {
            resolver.set(source.getCompleted());
        } else if (cause instanceof CancellationException) {
            resolver.setCancelled();
        } else {
            resolver.setException((Throwable) cause);
        }
        return Unit.INSTANCE;
    }
}
