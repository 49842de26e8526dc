// Stand-in for Kotlin's FunctionBase (shrunk name D1.f_2): d() is the arity.
package D1;

public interface f_2 {
    int d();
}
