package app.model;

/** The app's no-value result. Its one instance is r1.f_2.a, the stand-in for Kotlin's Unit. */
public class Unit {
    public static final Unit INSTANCE = r1.f_2.a;

    public String toString() {
        return "kotlin.Unit";
    }
}
