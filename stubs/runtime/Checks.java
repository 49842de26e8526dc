// Kotlin's Intrinsics under the shrunk name runtime.Checks: one class with D1.h_2.
package runtime;

public final class Checks extends D1.h_2 {
    private Checks() {
    }
}
