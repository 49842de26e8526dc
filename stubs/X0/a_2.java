// Stand-in for Kotlin's pair builder `to` and the coroutine starter of the sequence builder
// (shrunk name X0.a_2).
package X0;

public final class a_2 {
    private a_2() {
    }

    /** a to b. */
    public static r1.b i(Object first, Object second) {
        return new r1.b(first, second);
    }

    /** Starts the chunking step of a sequence: the iterator it hands back yields the chunks. */
    public static java.util.Iterator b(s1.s_2 step, Object receiver, Object completion) {
        return step;
    }
}
