// Stand-in for Kotlin's Ref.IntRef (shrunk name runtime.Counter).
package runtime;

public final class Counter {
    public int count;
}
