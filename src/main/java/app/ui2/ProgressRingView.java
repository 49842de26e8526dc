/*
 * Draws a ring chart of slices, each a Pair of count and color, with a total in the centre. The
 * constructor starts a ValueAnimator from 0 to 1 whose updates go to AnimationUpdater. onDraw
 * reads progress to decide how far around the ring the slices reach and how high the centre number
 * has counted.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.PathInterpolator;

import app.ads.signal.AdSignalUtils;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Pair;

/**
 * スライスごとに色分けしたリングと、中央のルール数を描く円グラフ view。
 * 表示時に 0 から全体まで掃引するアニメーションを再生する。
 */
public final class ProgressRingView extends View {

    public final Paint arcPaint;
    public float progress;
    public final ArrayList slices;
    public final Paint textPaint;
    public final RectF arcBounds;
    public final int total;

    public ProgressRingView(Context ctx, ArrayList slices, int total) {
        super(ctx);
        this.slices = slices;
        this.total = total;
        Paint arc = new Paint(1);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeCap(Paint.Cap.BUTT);
        this.arcPaint = arc;
        Paint txt = new Paint(1);
        txt.setTextAlign(Paint.Align.CENTER);
        this.textPaint = txt;
        this.arcBounds = new RectF();
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(900L);
        anim.setStartDelay(120L);
        anim.setInterpolator(new PathInterpolator(0.2f, 0f, 0f, 1f)); // 立ち上がり速→減速の減衰イージング
        anim.addUpdateListener(new AnimationUpdater(this, 0));
        anim.start();
    }

    @Override
    public final void onDraw(Canvas c) {
        float size = Math.min(getWidth(), getHeight());
        // Stroke width and inset are the same value, so the ring sits inside the centred square.
        // For a 200 x 300 view: size 200, gap 17, bounds 17..183 horizontally and 67..233
        // vertically.
        float gap = 0.085f * size;
        this.arcPaint.setStrokeWidth(gap);
        float left = ((getWidth() - size) / 2) + gap;
        float top = ((getHeight() - size) / 2) + gap;
        float right = ((getWidth() + size) / 2) - gap;
        float bottom = ((getHeight() + size) / 2) - gap;
        RectF bounds = this.arcBounds;
        bounds.set(left, top, right, bottom);
        this.arcPaint.setColor((int) (ThemeMode.dark ? 4280295462L : 4293190888L));
        c.drawArc(bounds, 0f, 360f, false, this.arcPaint);
        ArrayList slices = this.slices;
        int total = 0;
        Iterator it = slices.iterator();
        while (it.hasNext()) {
            Pair it2 = (Pair) it.next();
            total = ((Number) it2.getFirst()).intValue() + total;
        }
        // A floor of 1 avoids dividing by zero when there are no slices or all counts are 0.
        if (total < 1) {
            total = 1;
        }
        // With two or more slices, 3 degrees are cut from each slice, half at each end, to leave
        // gaps; a single slice can draw a closed ring.
        float gapDeg = ((float) slices.size()) > 1.0f ? 3.0f : 0.0f;
        float drawnSweep = this.progress * 360f;
        Iterator it3 = slices.iterator();
        float startDeg = -90f;
        while (true) {
            Object item;
            if (!it3.hasNext()) break;
            item = it3.next();
            Pair slice = (Pair) item;
            int intValue = ((Number) slice.getFirst()).intValue();
            int color = ((Number) slice.getSecond()).intValue();
            float a = (((float) intValue) * 360.0f) / ((float) total);
            // 90 + startDeg is the angle already used by earlier slices, so this is the part of
            // the animated sweep falling in this slice, bounded to 0..a. Example: counts 3 and 1
            // at progress 0.5 give drawnSweep 180. The first slice (a 270) gets 180 and draws 177
            // degrees from -88.5. The second slice starts at 270 and gets 0.
            float sweep = AdSignalUtils.coerceFloat(drawnSweep - ((90.0f + startDeg)), 0f, a);
            if (sweep > gapDeg) {
                this.arcPaint.setColor(color);
                float start = gapDeg / 2;
                c.drawArc(bounds, start + startDeg, sweep - gapDeg, false, this.arcPaint);
            }
            startDeg += a;
        }
        Typeface monospaceFont = Fonts.codeFont;
        Paint txt = this.textPaint;
        this.textPaint.setTypeface(monospaceFont);
        this.textPaint.setColor((int) (ThemeMode.dark ? 4293783023L : 4279769115L));
        this.textPaint.setTextSize(0.24f * size);
        float baseY = getHeight() / 2.0f;
        int i = this.total;
        // Uses the constructor's total, not the slice sum, so the number counts up from 0 to that
        // value as progress rises.
        String num = String.valueOf((int) (i * this.progress));
        c.drawText(num, getWidth() / 2.0f, baseY + (0.04f * size), this.textPaint);

        txt.setTypeface(Fonts.monospaceFont);
        this.textPaint.setColor((int) (ThemeMode.dark ? 4288322211L : 4283848287L));
        this.textPaint.setTextSize(0.075f * size);
        String str2 = "rules";
        if (i == 1) {
            str2 = "rule";
        }
        c.drawText(str2, getWidth() / 2.0f, (size * 0.16f) + baseY, this.textPaint);
    }
}
