package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import functions.RuleCategory;

/**
 * Only the final text is forwarded; the other two hooks do nothing.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final RuleCategory target;

    public SearchTextWatcher(RuleCategory target) { this.target = target; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable is passed on as an empty string, so target never gets null.
        String value = (s != null) ? s.toString() : "";
        target.invoke(value);
    }
}
