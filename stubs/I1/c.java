// Stand-in for Kotlin's sequence builder iterator (shrunk name I1.c): l is the running step.
package I1;

import java.util.Iterator;

public final class c implements Iterator<Object> {
    public Iterator<?> l;

    public boolean hasNext() {
        return l.hasNext();
    }

    public Object next() {
        return l.next();
    }
}
