package app.tasks;

/** A one-argument function written as invoke(x); one function type with C1.l_2. */
public interface Function extends app.ui2.ResultCallback {
    Object invoke(Object value);

    default Object f(Object value) {
        return invoke(value);
    }
}
