// Stand-in for the ads SDK's settable result; the JDK's CompletableFuture does the work.
package urlping;

import java.util.concurrent.CompletableFuture;

public class PendingResult extends CompletableFuture<Object> {
}
