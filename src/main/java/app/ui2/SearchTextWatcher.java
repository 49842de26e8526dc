/*
 * Passes the whole text to target as a String after every edit, using an empty string when the
 * Editable is null; the before and during callbacks do nothing.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

public final class SearchTextWatcher implements TextWatcher {
    public final Function1<Object, ?> target;

    public SearchTextWatcher(Function1<Object, ?> target) { this.target = target; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        String value = (s != null) ? s.toString() : "";
        target.invoke(value);
    }
}
