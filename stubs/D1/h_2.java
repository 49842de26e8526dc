// Stand-in for Kotlin's Intrinsics (shrunk name D1.h_2), also reached as app.core.Checks,
// runtime.Checks, app.di.Checks and core.ErrorChecks; hands on to kotlin.jvm.internal.Intrinsics.
package D1;

import kotlin.jvm.internal.Intrinsics;

public class h_2 {
    protected h_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void g(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean areEqual(Object first, Object second) {
        return a(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        e(value, name);
    }

    public static void checkParam(Object value, String name) {
        e(value, name);
    }

    public static void checkParameter(Object value, String name) {
        e(value, name);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValue(Object value, String expression) {
        checkExpression(value, expression);
    }

    public static void fail(String name) {
        g(name);
    }

    public static void missingField(String name) {
        g(name);
    }

    public static void throwUninitializedPropertyAccess(String name) {
        g(name);
    }

    /** The exception of a failed result, or null for a value. */
    public static Throwable exceptionOf(Object result) {
        return result instanceof app.model.JsonError ? ((app.model.JsonError) result).exception : null;
    }
}
