// Stand-in for Kotlin's KCallable (shrunk name H1.a_2).
package H1;

public interface a_2 {
}
