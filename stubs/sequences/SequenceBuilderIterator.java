// Stand-in for Kotlin's sequence builder iterator: nextStep is the running step.
package sequences;

import java.util.Iterator;

public final class SequenceBuilderIterator implements Iterator<Object> {
    public Iterator<?> nextStep;

    public boolean hasNext() {
        return nextStep.hasNext();
    }

    public Object next() {
        return nextStep.next();
    }
}
