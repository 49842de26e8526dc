// Stand-in for Kotlin's Function marker interface (shrunk name r1.a_2).
package r1;

public interface a_2 {
}
