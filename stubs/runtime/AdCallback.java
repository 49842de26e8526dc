// Stand-in for Kotlin's ClassReference (shrunk name runtime.AdCallback): a KClass over a Java class.
package runtime;

import types.TypeHandle;

public final class AdCallback implements TypeHandle {
    private final Class javaClass;

    public AdCallback(Class javaClass) {
        this.javaClass = javaClass;
    }

    public Class getJavaClass() {
        return javaClass;
    }
}
