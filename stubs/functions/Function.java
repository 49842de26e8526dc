// Kotlin's Function1 under the shrunk name functions.Function, written as apply(x); one function
// type with C1.l_2.
package functions;

public interface Function extends C1.l_2 {
    Object apply(Object value);

    default Object f(Object value) {
        return apply(value);
    }
}
