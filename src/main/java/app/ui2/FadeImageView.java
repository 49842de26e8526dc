/*
 * Image view that fades its picture toward the right edge. onDraw draws the image into an
 * offscreen layer, then paints a horizontal gradient over it with DST_IN, so the gradient's alpha
 * becomes the image's alpha. onSizeChanged rebuilds that gradient for each new width, so the mask
 * always spans the view.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import diy.nexushub.agentsmd.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FadeImageView extends IconView {
    public final Paint maskPaint;

    public FadeImageView(MainActivity mainActivity) {
        super(mainActivity);
        Paint paint = new Paint(1);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.maskPaint = paint;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public final void onDraw(Canvas c) {
        Intrinsics.checkNotNullParameter(c, "c");
        // The separate layer keeps DST_IN limited to the image's own pixels. Without it, the mask
        // would also erase whatever was drawn behind this view. restoreToCount then composites the
        // masked result.
        int iSaveLayer = c.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null);
        super.onDraw(c);
        c.drawRect(0.0f, 0.0f, getWidth(), getHeight(), this.maskPaint);
        c.restoreToCount(iSaveLayer);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first two stops share one color, so the left 38% of the width keeps one alpha level.
        // The mask then blends to 0 (fully transparent) at x = w. CLAMP holds the end values past
        // the edges.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, w, 0.0f, new int[]{-16777216, -16777216, 0}, new float[]{0.0f, 0.38f, 1.0f}, Shader.TileMode.CLAMP);
        this.maskPaint.setShader(linearGradient);
    }
}
