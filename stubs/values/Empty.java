// Stand-in for Kotlin's Unit under the shrunk name values.Empty; the instance is r1.f_2.a.
package values;

public interface Empty extends app.model.Unit {
    Empty INSTANCE = r1.f_2.a;
}
