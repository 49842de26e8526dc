/*
 * Finishes the render page's step sequence. It swaps the hint to the last step's text, changes the
 * title to "Complete", pops in the badge and shakes the icon. As a Runnable it runs whenever it is
 * posted, which may be after the user has left the page, so the pageName check skips all the work
 * in that case.
 */
package app.ui2;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.ViewAction;
import diy.nexushub.agentsmd.MainActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class CompletionAnimation implements Runnable {
    public final MainActivity activity;

    /**
     * A list of pairs whose second value is a step's text. Only the last pair is read here, and an
     * empty list makes last throw.
     */
    public final List steps;

    public final FrameLayout badge;

    public final ImageView icon;

    public final TextView hint;

    public final TextView title;

    public CompletionAnimation(MainActivity activity, List list, FrameLayout frameLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.activity = activity;
        this.steps = list;
        this.badge = frameLayout;
        this.icon = imageView;
        this.hint = textView;
        this.title = textView2;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        List list = this.steps;
        FrameLayout badge = this.badge;
        ImageView icon = this.icon;
        TextView hint = this.hint;
        TextView title = this.title;
        if (Intrinsics.areEqual(mainActivity.pageName, "render")) {
            View view = hint;
            view.animate().alpha(0.0f).setDuration(140L).withEndAction(new ViewAction(4, view, (String) ((Pair) CollectionsKt.last(list)).getSecond())).start();
            MainActivity.fadeOutThen(title, mainActivity, "Complete");
            // The badge animates to full opacity and scale 1 with an overshoot, so a smaller
            // starting scale briefly bounces past full size before settling.
            badge.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(320L).setInterpolator(new OvershootInterpolator(2.0f)).start();
            // The icon rotates through 0, -6, 6 and back to 0 degrees over 520 ms, starting 120 ms
            // after this call.
            ObjectAnimator objectAnimatorShake = ObjectAnimator.ofFloat(icon, View.ROTATION, new float[]{0.0f, -6.0f, 6.0f, 0.0f});
            objectAnimatorShake.setDuration(520L);
            objectAnimatorShake.setStartDelay(120L);
            objectAnimatorShake.start();
            // The haptic call is made only on API 30 and above; older devices get no vibration.
            if (Build.VERSION.SDK_INT >= 30) {
                ImageView imageView = icon;
                imageView.performHapticFeedback(16);
            }
        }
    }
}
