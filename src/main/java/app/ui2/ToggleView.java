/*
 * Switch-style view that draws a rounded track and a round knob, both positioned and colored by
 * progress from 0 to 1. on holds the logical state. set() changes it, calls onToggle, then
 * animates progress over 180 ms through AnimationUpdater. Clicks run ToggleAction mode 1, which
 * calls set() with the opposite state. The size is fixed at 44 by 26 dp.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.ads.signal.AdSignalUtils;
import diy.nexushub.agentsmd.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleView extends View {
    public boolean on;
    public final Paint paint;
    public float progress;
    public final RuleSwitchCallback onToggle;
    public final RectF trackRect;

    public ToggleView(MainActivity mainActivity, boolean z, RuleSwitchCallback onToggle) {
        super(mainActivity);
        this.onToggle = onToggle;
        this.on = z;
        // Progress starts at its end value, so a new toggle appears already settled. The
        // constructor sets on directly, so onToggle is not called for the initial state.
        this.progress = z ? 1.0f : 0.0f;
        this.paint = new Paint(1);
        this.trackRect = new RectF();
        AdSignalUtils.setClickAction(this, new ToggleAction(this, 1));
    }

    /**
     * Extracts the 8-bit channel at bit offset i3 from both colors, blends it linearly by f, and
     * shifts the result back into place. For example, channel values 0 and 200 at f = 0.5 give
     * 100. The (int) cast truncates fractions.
     */
    public static final int mixChannel(int i, int i2, float f, int i3) {
        int i4 = (i >> i3) & 255;
        return ((int) ((((i2 >> i3) & 255) - i4) * f + i4)) << i3;
    }

    public final boolean getOn() {
        return this.on;
    }

    @Override
    public final void onDraw(Canvas c) {
        Intrinsics.checkNotNullParameter(c, "c");
        float width = getWidth();
        float height = getHeight();
        this.trackRect.set(0.0f, 0.0f, width, height);
        // The track color blends from i to i2 by progress. The ThemeMode.dark flag picks which pair of
        // colors is used.
        int i = ThemeMode.dark ? (int) 4280032289L : (int) 4293454060L;
        int i2 = ThemeMode.dark ? (int) 4282373088L : (int) 4278218876L;
        float f = this.progress;
        // ORing the four channels, at offsets 0, 8, 16 and 24, rebuilds the full color. Each
        // channel is masked to 8 bits before blending, so the channels cannot bleed into one
        // another.
        this.paint.setColor(mixChannel(i, i2, f, 0) | mixChannel(i, i2, f, 16) | mixChannel(i, i2, f, 24) | mixChannel(i, i2, f, 8));
        float f2 = height / 2;
        c.drawRoundRect(this.trackRect, f2, f2, this.paint);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The knob's radius is half the height minus 3 dp. At 26 dp tall that gives a 10 dp radius
        // with a 3 dp gap above and below.
        float fDpToPx = f2 - AdSignalUtils.dpToPx(context, 3.0f);
        float f3 = this.progress;
        // The knob's center moves from height/2 at progress 0 to width − height/2 at progress 1.
        // At 44 by 26 dp that is 13 dp to 31 dp.
        float f4 = f2 + ((width - height) * f3);
        int i3 = ThemeMode.dark ? (int) 4284374631L : (int) 4288453797L;
        // The knob color blends from i3 toward −1 as progress rises, using the same per-channel
        // mix as the track.
        this.paint.setColor(mixChannel(i3, -1, f3, 0) | mixChannel(i3, -1, f3, 16) | mixChannel(i3, -1, f3, 24) | mixChannel(i3, -1, f3, 8));
        c.drawCircle(f4, f2, fDpToPx, this.paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int iDpToPxInt = AdSignalUtils.dpToPxInt(context, 44);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // The measure specs are ignored, so the view always requests 44 by 26 dp whatever its
        // parent offers.
        setMeasuredDimension(iDpToPxInt, AdSignalUtils.dpToPxInt(context2, 26));
    }

    public final void set(boolean v) {
        // Setting the current value returns early, so onToggle fires and the animation runs only
        // on a real change.
        if (v == this.on) {
            return;
        }
        this.on = v;
        // The callback receives the new value before the animation starts.
        this.onToggle.invoke(v);
        // The animation starts from the current progress, not from the opposite end, so a toggle
        // flipped mid-animation does not jump back first.
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(this.progress, v ? 1.0f : 0.0f);
        valueAnimatorOfFloat.setDuration(180L);
        valueAnimatorOfFloat.addUpdateListener(new AnimationUpdater(this, 3));
        valueAnimatorOfFloat.start();
    }
}
