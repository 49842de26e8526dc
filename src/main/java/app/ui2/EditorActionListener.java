/*
 * Submits the rule input when the soft keyboard's action key is pressed, handing the field, its
 * shared flag and the panel to MainActivity.generateRule.
 */
package app.ui2;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import diy.nexushub.agentsmd.MainActivity;
import kotlin.jvm.internal.Ref;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final EditText input;
    public final Ref.BooleanRef submitter;
    public final MainActivity activity;
    public final LinearLayout panel;

    public EditorActionListener(EditText editText, Ref.BooleanRef redeemState, MainActivity mainActivity, LinearLayout linearLayout) {
        this.input = editText;
        this.submitter = redeemState;
        this.activity = mainActivity;
        this.panel = linearLayout;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Action ids 4 and 6 are EditorInfo's IME_ACTION_SEND and IME_ACTION_DONE; any other
        // action returns false so the framework applies its default handling.
        if (i != 4 && i != 6) {
            return false;
        }
        MainActivity.generateRule(this.input, this.submitter, this.activity, this.panel);
        return true;
    }
}
