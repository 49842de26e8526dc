// Stand-in for Kotlin's Reflection: factory makes the reflected callables.
package callable;

public final class Reflection {
    public static final Reflection factory = new Reflection();

    private Reflection() {
    }
}
