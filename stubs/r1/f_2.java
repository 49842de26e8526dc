// Stand-in for Kotlin's Unit (shrunk name r1.f_2); a is its one instance, also known as
// app.model.Unit.INSTANCE, core.Unit.INSTANCE and values.Empty.INSTANCE.
package r1;

public final class f_2 implements core.Unit {
    public static final f_2 a = new f_2();

    private f_2() {
    }

    public String toString() {
        return "kotlin.Unit";
    }
}
