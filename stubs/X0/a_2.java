// Stand-in for the coroutine starter of Kotlin's sequence builder (shrunk name X0.a_2).
package X0;

public final class a_2 {
    private a_2() {
    }

    /** Starts the chunking step of a sequence: the iterator it hands back yields the chunks. */
    public static java.util.Iterator b(s1.s_2 step, Object receiver, Object completion) {
        return step;
    }
}
