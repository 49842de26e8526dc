/*
 * List item for one rule, identified by its ruleId string. Equality compares ids with
 * Intrinsics.areEqual, and hashCode is the id's own hash.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

public final class RuleItem extends ListItem {
    public final String ruleId;

    public RuleItem(String id) {
        super();
        this.ruleId = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return !(o instanceof RuleItem) ? false : Intrinsics.areEqual(ruleId, ((RuleItem) o).ruleId);
    }

    @Override
    public final int hashCode() {
        return ruleId.hashCode();
    }

    @Override
    public final String toString() {
        return "Rule(id=" + ruleId + ')';
    }
}
