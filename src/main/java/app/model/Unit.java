package app.model;

/**
 * The app's no-value result. Its one instance is r1.f_2.a, the stand-in for Kotlin's Unit; the
 * names are interfaces so that loading r1.f_2 never runs these fields before the instance exists.
 */
public interface Unit {
    Unit INSTANCE = r1.f_2.a;
}
