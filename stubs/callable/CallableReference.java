// Stand-in for Kotlin's CallableReference: reflected caches the reflected callable; receiver, owner,
// name, signature and isTopLevel describe the referenced function.
package callable;

public abstract class CallableReference implements KCallable, java.io.Serializable {
    /** The receiver of an unbound reference. */
    public static final Object NO_RECEIVER = new NoReceiver();

    public transient KCallable reflected;
    public final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    public CallableReference(Object receiver, Class<?> owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public Object getOwner() {
        return owner;
    }

    private static final class NoReceiver implements java.io.Serializable {
    }
}
