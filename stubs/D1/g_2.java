// Stand-in for the file class that owns a Kotlin function reference (shrunk name D1.g_2).
package D1;

public final class g_2 {
    private g_2() {
    }
}
