// Kotlin's Intrinsics under the shrunk name core.ErrorChecks: one class with D1.h_2.
package core;

public final class ErrorChecks extends D1.h_2 {
    private ErrorChecks() {
    }
}
