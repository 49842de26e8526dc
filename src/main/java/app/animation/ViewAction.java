package app.animation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.functions.BiConsumer;
import diy.nexushub.agentsmd.MainActivity;

/**
 * End actions of view animations, chosen by kind: 2 removes the faded splash, 3 opens the output
 * page with the generated text, 4 sets a faded text and fades it back in, 6 hands a (success,
 * message) pair to its receiver.
 */
public final class ViewAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public ViewAction(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                View splash = (View) value;
                ((ViewGroup) splash.getParent()).removeView(splash);
                break;
            }
            case 3:
                ((MainActivity) target).showOutputPage((String) value);
                break;
            case 4: {
                TextView text = (TextView) target;
                text.setText((String) value);
                text.animate().alpha(1.0f).setDuration(140L).start();
                break;
            }
            default: {
                kotlin.Pair<?, ?> pair = (kotlin.Pair<?, ?>) value;
                ((BiConsumer) target).accept(pair.getFirst(), pair.getSecond());
                break;
            }
        }
    }
}
