/*
 * Click handler for a rule row, with two behaviours chosen by which constructor is used. The
 * adapter-first constructor sets mode 0, which opens the rule's sheet. The activity-first
 * constructor sets mode 1, which removes the row at the holder's position. Both modes read the
 * holder's position when the click happens, so they follow the row if it has moved since binding.
 */
package app.ui2;

import android.view.View;

import diy.nexushub.agentsmd.MainActivity;
import kotlin.collections.CollectionsKt;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;

    public final MainActivity activity;

    public final RulesAdapter source;

    public final RuleViewHolder viewHolder;

    public ItemClickListener(RulesAdapter rulesAdapter, RuleViewHolder ruleViewHolder, MainActivity mainActivity) {
        this.mode = 0;
        this.source = rulesAdapter;
        this.viewHolder = ruleViewHolder;
        this.activity = mainActivity;
    }

    public ItemClickListener(MainActivity mainActivity, RulesAdapter rulesAdapter, RuleViewHolder ruleViewHolder) {
        this.mode = 1;
        this.activity = mainActivity;
        this.source = rulesAdapter;
        this.viewHolder = ruleViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RulesAdapter rulesAdapter = this.source;
                RuleViewHolder ruleViewHolder = this.viewHolder;
                MainActivity mainActivity = this.activity;
                // getOrNull gives null for an out-of-range position, such as a negative one, and
                // entries that are not a RuleItem are also skipped, so nothing opens in either
                // case.
                Object item = CollectionsKt.getOrNull(rulesAdapter.items, ruleViewHolder.getPosition());
                RuleItem ruleItem = item instanceof RuleItem ? (RuleItem) item : null;
                if (ruleItem != null) {
                    mainActivity.openRuleSheet(ruleItem.ruleId);
                    break;
                }
                break;
            default:
                MainActivity.removeRuleAt(this.activity, this.source.items, this.viewHolder.getPosition());
                break;
        }
    }
}
