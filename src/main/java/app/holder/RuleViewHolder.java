package app.holder;

/**
 * An option row: its frame and its icon. The frame is also readable as {@code container}.
 */
public class RuleViewHolder extends rows.RuleViewHolder {
    public final Object frame;

    public RuleViewHolder(Object frame, Object icon) {
        super(frame, icon);
        this.frame = frame;
    }
}
