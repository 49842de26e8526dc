/*
 * A Callback with two roles, chosen by constructor. Mode 0 reacts to the outcome of a rewarded ad
 * for a pending markdown file. Mode 1 adds an option's key to the store's build set, or removes
 * it, when a switch changes. In each mode invoke casts the fields and the incoming value to the
 * types that mode expects, and returns Unit.INSTANCE.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.functions.Callback;

import diy.nexushub.agentsmd.MainActivity;
import kotlin.Unit;

public final class RuleSwitchCallback implements Callback {
    public final int mode; // 0=rewardedAd, 1=setValue(MenuOption)
    public final Object source/*LinearLayout, MenuOption*/;
    public final Object target/*TextView, ValueMapper*/;
    public final MainActivity activity;
    public final Object extra/*String, RowUpdater*/;

    public RuleSwitchCallback(LinearLayout s, TextView t, MainActivity a, String e) {
        mode = 0;
        source = s;
        target = t;
        activity = a;
        extra = e;
    }

    public RuleSwitchCallback(MainActivity a, MenuOption s, ValueMapper t, RowUpdater e) {
        mode = 1;
        activity = a;
        source = s;
        target = t;
        extra = e;
    }

    @Override
    public Object invoke(Object value) {
        Unit rt = Unit.INSTANCE;
        Object extra = this.extra;
        Object target = this.target;
        Object source = this.source;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0: { //rewardedAd
                View row = (View)source;
                TextView label = (TextView)target;
                String md = (String)extra;
                AdResult result = (AdResult)value;
                // Whatever the result, the row is re-enabled and its label reset before the
                // outcome is handled.
                row.setEnabled(true);
                label.setText("Watch a short ad  \u00b7  Free");
                // Ordinals 0 and 2 both dismiss the sheet, store the markdown as pending and show
                // the generating overlay. Ordinal 1 only shows a toast, and any other ordinal
                // changes nothing further.
                switch (result.ordinal()) {
                    case 0:
                        activity.dismissSheet();
                        activity.pendingMarkdown = md;
                        activity.showGeneratingOverlay(md);
                        break;
                    case 1:
                        activity.showToast("Watch to the end to generate the file");
                        break;
                    case 2:
                        activity.dismissSheet();
                        activity.pendingMarkdown = md;
                        activity.showGeneratingOverlay(md);
                        break;
                }
                break;
            }
            default: { //setValue(MenuOption)
                MenuOption item = (MenuOption)source;
                RowUpdater rowUpdater = (RowUpdater)extra;
                ValueMapper valueMapper = (ValueMapper)target;
                // The value must be a non-null Boolean, since unboxing null would throw. The store
                // is updated before the mapper and the row updater run, so both see the new set.
                Boolean checked = (Boolean)value;
                if (checked) {
                    activity.store.buildIds.add(item.key);
                } else {
                    activity.store.buildIds.remove(item.key);
                }
                valueMapper.invoke(checked);
                rowUpdater.invoke();
                break;
            }
        } //when
        return rt;
    }
}
