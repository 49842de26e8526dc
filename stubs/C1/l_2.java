// Stand-in for Kotlin's Function1, (Any?) -> Unit (shrunk name C1.l_2): the root of the app's
// one-argument functions, written as f(x). invoke, apply and onResult all reach the same function.
package C1;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object f(Object value);

    default Object invoke(Object value) {
        return f(value);
    }

    default Object apply(Object value) {
        return f(value);
    }

    default Object onResult(Object value) {
        return f(value);
    }
}
