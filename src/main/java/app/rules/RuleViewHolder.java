package app.rules;

/**
 * Read by SelectionStore: holder() gives the holder it keeps.
 */
public interface RuleViewHolder {
    Object holder();
}
