// Stand-in for Kotlin's Unit under the shrunk name values.Empty; the instance is r1.f_2.a.
package values;

public class Empty extends app.model.Unit {
    public static final Empty INSTANCE = r1.f_2.a;
}
