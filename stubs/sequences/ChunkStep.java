// Stand-in for the step of Kotlin's chunked(2) over an iterator: yields
// lists of two items, the last one shorter when the count is odd.
package sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChunkStep implements Iterator<List<Object>> {
    private final Iterator<?> source;

    public ChunkStep(Iterator<?> source, Object continuation) {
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
