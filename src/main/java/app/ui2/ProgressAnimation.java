/*
 * Advances the render page's progress display to one step. The status text changes to the given
 * label, the hint shows the previous step's text, and the bar grows to that step's share of the
 * total. On the last step it also hides the title and brings in the icon with a bounce. Nothing
 * happens if the activity is no longer on the render page.
 */
package app.ui2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.signal.AdSignalUtils;
import app.animation.ViewAction;
import diy.nexushub.agentsmd.MainActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class ProgressAnimation implements Runnable {
    public final MainActivity activity;

    public final String label;

    public final int step;

    /**
     * A list of pairs whose second value is each step's text, indexed from 0 by step.
     */
    public final List steps;

    public final View bar;

    public final TextView title;

    public final ImageView icon;

    public final TextView statusText;

    public final TextView hint;

    public ProgressAnimation(MainActivity activity, String str, int i, List list, View view, TextView textView, ImageView imageView, TextView textView2, TextView textView3) {
        this.activity = activity;
        this.label = str;
        this.step = i;
        this.steps = list;
        this.bar = view;
        this.title = textView;
        this.icon = imageView;
        this.statusText = textView2;
        this.hint = textView3;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        String str = this.label;
        int i = this.step;
        List list = this.steps;
        View view = this.bar;
        TextView textView = this.title;
        ImageView imageView = this.icon;
        TextView textView2 = this.statusText;
        TextView textView3 = this.hint;
        if (Intrinsics.areEqual(mainActivity.pageName, "render")) {
            MainActivity.fadeOutThen(textView2, mainActivity, str);
            // The first step has no previous text, so the hint is left unchanged.
            if (i > 0) {
                // Show the previous step's text as the hint
                String previousText = (String) ((Pair) list.get(i - 1)).getSecond();
                View view2 = textView3;
                view2.animate().alpha(0.0f).setDuration(140L).withEndAction(new ViewAction(4, view2, previousText)).start();
            }
            // The bar's scale is the fraction of steps reached: step 1 of 4 scales to (1 + 1) / 4
            // = 0.5, over 1500 - 200 = 1300 ms.
            view.animate().scaleX((i + 1.0f) / list.size()).setDuration(1500L - 200).setInterpolator(mainActivity.easing).start();
            // Only the last step, such as index 3 in a list of 4, swaps the title for the icon.
            if (i == list.size() - 1) {
                // Any running title animation is cancelled first so it cannot override this
                // fade-out.
                textView.animate().cancel();
                textView.animate().alpha(0.0f).scaleX(0.7f).scaleY(0.7f).setDuration(220L).start();
                imageView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(480L).setInterpolator(new OvershootInterpolator(1.4f)).start();
                // The icon lifts 6 dp and comes back, played twice because of one repeat, starting
                // when the 480 ms pop-in ends.
                ObjectAnimator objectAnimatorBounce = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, new float[]{0.0f, -AdSignalUtils.dpToPx(mainActivity, 6.0f), 0.0f});
                objectAnimatorBounce.setDuration(700L);
                objectAnimatorBounce.setRepeatCount(1);
                objectAnimatorBounce.setStartDelay(480L);
                objectAnimatorBounce.start();
            }
        }
    }
}
