// Stand-in for the step of Kotlin's chunked(2) over an iterator (shrunk name s1.s_2): yields
// lists of two items, the last one shorter when the count is odd.
package s1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class s_2 implements Iterator<List<Object>> {
    private final Iterator<?> source;

    public s_2(Iterator<?> source, Object continuation) {
        this.source = source;
    }

    public boolean hasNext() {
        return source.hasNext();
    }

    public List<Object> next() {
        List<Object> chunk = new ArrayList<>(2);
        while (chunk.size() < 2 && source.hasNext()) {
            chunk.add(source.next());
        }
        return chunk;
    }
}
