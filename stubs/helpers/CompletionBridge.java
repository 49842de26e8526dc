// Stand-in for the Deferred-to-future completion handler: a
// value completes the future, a cancellation cancels it, any other failure fails it.
package helpers;

import future.FutureResolver;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Deferred;

public final class CompletionBridge implements Function1<Throwable, Unit> {
    public final FutureResolver resolver;
    public final Deferred source;

    public CompletionBridge(FutureResolver resolver, Deferred source) {
        this.resolver = resolver;
        this.source = source;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            resolver.set(source.getCompleted());
        } else if (cause instanceof CancellationException) {
            resolver.setCancelled();
        } else {
            resolver.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
