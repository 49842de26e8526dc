/*
 * A Task whose run cancels every Animator in an ArrayList in mode 0, or empties an EditText in any
 * other mode. It casts target to the type the mode expects and returns Unit.INSTANCE.
 */
package app.ui2;

import android.animation.Animator;
import android.widget.EditText;

import app.functions.Task;

import java.util.ArrayList;
import kotlin.Unit;

public final class AnimatorCancelAction implements Task {
    public final int mode; // 0=cancel animators, 1=clear text
    public final Object target/*ArrayList, EditText*/;

    public AnimatorCancelAction(int m, Object t) {
        mode = m;
        target = t;
    }

    @Override
    public Object run() {
        Unit rt = Unit.INSTANCE;
        Object target = this.target;
        switch (mode) {
            case 0: { // cancel animators
                ArrayList<Animator> list = (ArrayList<Animator>)target;
                // The size is read once, so the list must not shrink while its animators are being
                // cancelled.
                int size = list.size();
                for (int i = 0; i < size; i++) { list.get(i).cancel(); }
                break;
            }
            default: { // clear text
                EditText edit = (EditText)target;
                edit.setText("");
                break;
            }
        }
        return rt;
    }
}
