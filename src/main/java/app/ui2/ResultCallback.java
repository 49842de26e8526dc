package app.ui2;

import kotlin.jvm.functions.Function1;

/** Receives a result through onResult(x), the same call as invoke(x). */
public interface ResultCallback extends Function1<Object, Object> {
    default Object onResult(Object value) {
        return invoke(value);
    }
}
