package app.di;

/** The app's null and state checks: one class with D1.h_2 (Kotlin's Intrinsics). */
public final class Checks extends D1.h_2 {
    private Checks() {
    }
}
