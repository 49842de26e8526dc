// Stand-in for Kotlin's EmptyIterator (shrunk name s1.m_2).
package s1;

public final class m_2 {
    public static final java.util.Iterator<Object> i = java.util.Collections.emptyIterator();

    private m_2() {
    }
}
