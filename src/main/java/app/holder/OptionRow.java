package app.holder;

/**
 * An option row: its frame and its icon. The frame is also readable as {@code container}.
 */
public class OptionRow extends rows.RowViews {
    public final Object frame;

    public OptionRow(Object frame, Object icon) {
        super(frame, icon);
        this.frame = frame;
    }
}
