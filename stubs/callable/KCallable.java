// Stand-in for Kotlin's KCallable.
package callable;

public interface KCallable {
}
