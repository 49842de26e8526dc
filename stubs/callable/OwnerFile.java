// Stand-in for the file class that owns a Kotlin function reference.
package callable;

public final class OwnerFile {
    private OwnerFile() {
    }
}
