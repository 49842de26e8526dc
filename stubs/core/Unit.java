// Stand-in for Kotlin's Unit under the shrunk name core.Unit; the instance is r1.f_2.a.
package core;

public interface Unit extends values.Empty {
    Unit INSTANCE = r1.f_2.a;
}
