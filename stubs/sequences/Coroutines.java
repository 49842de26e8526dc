// Stand-in for the coroutine starter of Kotlin's sequence builder (createCoroutineUnintercepted).
package sequences;

public final class Coroutines {
    private Coroutines() {
    }

    /** Starts the chunking step of a sequence: the iterator it hands back yields the chunks. */
    public static java.util.Iterator createCoroutineUnintercepted(ChunkStep step, Object receiver, Object completion) {
        return step;
    }
}
