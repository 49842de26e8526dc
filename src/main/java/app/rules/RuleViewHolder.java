package app.rules;

/**
 * A provider read by SelectionStore: get() gives its value, holder() the holder it keeps.
 */
public interface RuleViewHolder {
    Object get();

    Object holder();
}
