// Stand-in for Kotlin's Reflection factory (shrunk name D1.n_2): a is the factory.
package D1;

public final class n_2 {
    public static final n_2 a = new n_2();

    private n_2() {
    }
}
