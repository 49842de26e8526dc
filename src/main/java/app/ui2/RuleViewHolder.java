/*
 * View holder for rows built by RulesAdapter. A rule row fills label, leadingView (sort handle)
 * and trailingView (remove button). A category title fills only actionView, and the summary header
 * leaves all four null.
 */
package app.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import recycler.ListItemHolder;

public final class RuleViewHolder extends ListItemHolder {
    public final TextView label, actionView;
    public final View leadingView, trailingView;

    public RuleViewHolder(View view, TextView label, FrameLayout leadingView, FrameLayout trailingView,
                   TextView actionView) {
        super(view);
        this.label = label;
        this.leadingView = leadingView;
        this.trailingView = trailingView;
        this.actionView = actionView;
    }
}
