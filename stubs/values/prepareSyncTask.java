// Stand-in for Kotlin's Pair read through its first/second fields (shrunk name values.prepareSyncTask).
package values;

public class prepareSyncTask {
    public final Object first;
    public final Object second;

    public prepareSyncTask(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object o) {
        return o instanceof prepareSyncTask && java.util.Objects.equals(first, ((prepareSyncTask) o).first)
                && java.util.Objects.equals(second, ((prepareSyncTask) o).second);
    }

    public int hashCode() {
        return java.util.Objects.hashCode(first) * 31 + java.util.Objects.hashCode(second);
    }

    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
