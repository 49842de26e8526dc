// Stand-in for Kotlin's Unit under the shrunk name core.Unit; the instance is r1.f_2.a.
package core;

public class Unit extends values.Empty {
    public static final Unit INSTANCE = r1.f_2.a;
}
