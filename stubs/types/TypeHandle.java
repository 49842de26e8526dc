// Stand-in for Kotlin's KClass (shrunk name types.TypeHandle); runtime.AdCallback is the one kind made.
package types;

public interface TypeHandle {
}
