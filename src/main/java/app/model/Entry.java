package app.model;

/** A pair under the app's own name: first is the key or icon, second (also text) the value. */
public class Entry extends r1.b {
    public final Object text;

    public Entry(Object first, Object second) {
        super(first, second);
        this.text = second;
    }
}
