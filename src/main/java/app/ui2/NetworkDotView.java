/*
 * Draws a decorative scene whose parts appear as progress rises: a dot grid, two columns of line
 * rows at the left and right edges, and a cluster of nodes along the bottom joined by growing
 * links. The constructor seeds a generator with fixed state and takes every random value once, so
 * row shapes and node positions stay the same across runs and redraws. onDraw only scales that
 * stored layout to the current size. setProgress stores the value and invalidates, and onDraw
 * reads progress to decide how many rows and how much of each link to draw.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import diy.nexushub.agentsmd.MainActivity;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.Triple;
import random.XorWowRandom;

public final class NetworkDotView extends View {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG. This one Paint is reused for every shape, so each drawing
     * step sets its own style, colour and stroke width before use.
     */
    public final Paint paint = new Paint(1);
    /**
     * Not clamped here: a negative value makes the revealed row count zero or less, so no rows
     * draw, while link growth is clamped to 0..1 separately in onDraw.
     */
    public float progress;

    public final XorWowRandom random;
    /**
     * Two lists, left column then right, each holding 22 Triple rows built in the constructor.
     */
    public final java.util.ArrayList columns;
    /**
     * Nine float pairs in 0..1, scaled in onDraw to positions in the bottom band of the view.
     */
    public final java.util.ArrayList nodes;

    public NetworkDotView(final MainActivity activity) {
        super(activity);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // Fixed generator state, so the layout is the same on every run
        XorWowRandom rng = new XorWowRandom();
        rng.x = 7;
        rng.y = 0;
        rng.z = 0;
        rng.w = 0;
        rng.v = -8;
        rng.addend = 7168;
        // Advances the generator 64 steps and discards the results before any layout value is
        // taken.
        for (int i = 0; i < 64; i++) {
            rng.nextInt();
        }
        this.random = rng;

        // Per column: 22 rows of (indent, length fraction, line style)
        java.util.ArrayList cols = new java.util.ArrayList(2);
        // Draw order is fixed: all left rows, then all right rows, then the nine nodes. Reordering
        // these calls changes every value that follows.
        for (int side = 0; side < 2; side++) {
            java.util.ArrayList segs = new java.util.ArrayList(22);
            // Indent is 0 to 2 steps, the length fraction lies in 0.25 to 0.85, and the style is 0
            // to 5.
            for (int i = 0; i < 22; i++) {
                // onDraw reads these back as indent (first), length fraction (second) and style (third).
                segs.add(new Triple(Integer.valueOf(this.random.nextInt(3)), Float.valueOf(0.25f + (this.random.nextFloat() * 0.6f)), Integer.valueOf(this.random.nextInt(6))));
            }
            cols.add(segs);
        }
        this.columns = cols;

        java.util.ArrayList nodePts = new java.util.ArrayList(9);
        for (int i = 0; i < 9; i++) {
            nodePts.add(new float[]{this.random.nextFloat(), this.random.nextFloat()});
        }
        this.nodes = nodePts;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public final void onDraw(Canvas c) {
        float w = (float) getWidth();
        float h = (float) getHeight();
        // All offsets and sizes below are dp values multiplied by the display density.
        float d = getResources().getDisplayMetrics().density;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(587202559);
        // Background dots sit every 22 dp, starting 12 dp from the left and 24 dp from the top,
        // and stop before the right and bottom edges.
        float y = 24.0f * d;
        while (y < h) {
            float x = 12.0f * d;
            while (x < w) {
                c.drawCircle(x, y, 1.1f * d, this.paint);
                x += 22.0f * d;
            }
            y += 22.0f * d;
        }
        // Each column is 20% of the width: side 0 hugs the left edge and side 1 the right edge,
        // spanning from 20% to 78% of the height.
        float colW = 0.2f * w;
        for (int side = 0; side < 2; side++) {
            float x0 = side == 0 ? 0.0f : w - colW;
            float top = 0.2f * h;
            float bottom = 0.78f * h;
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(1.2f * d);
            this.paint.setColor(1442840575);
            // Three rules: the top edge of a header bar, its lower edge 26 dp below, and the
            // column bottom.
            c.drawLine(x0, top, x0 + colW, top, this.paint);
            c.drawLine(x0, top + (26.0f * d), x0 + colW, top + (26.0f * d), this.paint);
            c.drawLine(x0, bottom, x0 + colW, bottom, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            // Three dots centred in the 26 dp header, 11 dp apart; the first uses a different
            // colour from the other two.
            for (int i = 0; i < 3; i++) {
                this.paint.setColor(i == 0 ? -855638017 : 1728053247);
                c.drawCircle(x0 + ((side == 0 ? 12.0f : 14.0f) * d) + (i * 11.0f * d), top + (13.0f * d), 3.2f * d, this.paint);
            }
            float prog = this.progress;
            java.util.ArrayList list = this.columns;
            // Rows revealed so far; slightly ahead of progress so all rows show before it ends
            int drawn = (int) (prog * ((float) ((java.util.List) list.get(side)).size()) * 1.15f);
            // For example, progress 0.5 with 22 rows gives (int)(0.5 * 22 * 1.15) = 12 rows; every
            // row shows once progress reaches about 0.87.
            int col_idx = 0;
            float ry_base = top + (40.0f * d);
            // Rows start 40 dp below the top rule and share the remaining height evenly down to
            // the bottom rule.
            float step = (bottom - top - (40.0f * d)) / ((float) ((java.util.List) list.get(side)).size());
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(2.2f * d);
            for (final Object list_obj : (java.util.List) this.columns.get(side)) {
                int ci = col_idx + 1;
                if (col_idx < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Triple seg = (Triple) list_obj;
                int horizon = ((Number) seg.getFirst()).intValue();
                float gap = ((Number) seg.getSecond()).floatValue();
                int type = ((Number) seg.getThird()).intValue();
                if (col_idx < drawn) {
                    float ry = ry_base + ((float) col_idx * step);
                    // Each indent step shifts the row 10 dp right and shortens its available width
                    // maxW by the same amount, so rows keep a 14 dp left margin and end at most 10
                    // dp before the column's right edge.
                    float rx = (14.0f * d) + x0 + ((float) horizon * 10.0f * d);
                    float maxW = (colW - (24.0f * d)) - ((float) horizon * 10.0f * d);
                    // Style 0 gets its own colour, styles 1 and 2 share one, and styles 3 to 5
                    // share another.
                    this.paint.setColor(type == 0 ? -570425345 : type == 1 ? -1996488705 : type == 2 ? -1996488705 : 1442840575);
                    if (type == 0) {
                        // Line with an arrowhead at each end
                        c.drawLine(rx, ry, rx + (4.0f * d), ry - (3.0f * d), this.paint);
                        c.drawLine(rx, ry, rx + (4.0f * d), ry + (3.0f * d), this.paint);
                        c.drawLine((8.0f * d) + rx, ry, (maxW * gap) + rx, ry, this.paint);
                        c.drawLine((rx + (maxW * gap)) + (4.0f * d) + (4.0f * d), ry, (rx + (maxW * gap)) + (4.0f * d), ry - (3.0f * d), this.paint);
                        c.drawLine((rx + (maxW * gap)) + (4.0f * d) + (4.0f * d), ry, (rx + (maxW * gap)) + (4.0f * d), ry + (3.0f * d), this.paint);
                    } else {
                        // Styles 1 and 2 draw two pieces with a gap between 45% and 55% of the row
                        // length; styles 3 to 5 draw only the first 45%.
                        float sw = maxW * gap;
                        c.drawLine(rx, ry, rx + (0.45f * sw), ry, this.paint);
                        if (type < 3) {
                            c.drawLine(rx + (0.55f * sw), ry, rx + sw, ry, this.paint);
                        }
                    }
                    // Cursor block after the last revealed row while still in progress
                    if (col_idx == drawn - 1 && this.progress < 1.0f) {
                        this.paint.setStyle(Paint.Style.FILL);
                        this.paint.setColor(-12594208);
                        // The cursor is 6 dp wide and 10 dp tall, placed 6 dp after rx + maxW *
                        // gap.
                        float cx = rx + (maxW * gap);
                        c.drawRect(cx + (6.0f * d), ry - (5.0f * d), cx + (12.0f * d), ry + (5.0f * d), this.paint);
                        // Restores the stroke style for the remaining rows of this column.
                        this.paint.setStyle(Paint.Style.STROKE);
                    }
                }
                col_idx = ci;
            }
        }
        // Links use 1 dp strokes, and the same colour is kept for every link.
        this.paint.setStrokeWidth(1.0f * d);
        this.paint.setColor(1728053247);
        java.util.ArrayList<float[]> pts = new java.util.ArrayList<float[]>(CollectionsKt.collectionSizeOrDefault(this.nodes, 10));
        int npi = 0;
        for (final Object npi_obj : this.nodes) {
            int ni = npi + 1;
            if (npi < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // With w = 1000, np[0] = 0.5 gives x = 160 for an even index and 840 for an odd one.
            float[] np = (float[]) npi_obj;
            // Even nodes sit near the left edge, odd ones near the right edge
            float px = (npi % 2 == 0) ? np[0] * w * 0.32f : w - (np[0] * w * 0.32f);
            // Nodes lie in the bottom 18% of the height, from 82% down to the bottom edge.
            float py = (h * 0.82f) + (np[1] * h * 0.18f);
            pts.add(new float[]{px, py});
            npi = ni;
        }
        float prog2 = this.progress;
        // Before coerceIn, progress 0.2 maps to 0 and 1.0 maps to 1. For example, 0.6 gives 0.5.
        float cProg = RangesKt.coerceIn((prog2 - 0.2f) / 0.8f, 0.0f, 1.0f);
        int pi = 0;
        int size = pts.size();
        // Each unordered pair is visited once because pk starts after pi. Pairs with different
        // index parity are on opposite sides and are never linked, and same-side pairs more than
        // 30% of the width apart are skipped.
        while (pi < size) {
            int pj = pi + 1;
            int size2 = pts.size();
            int pk = pj;
            while (pk < size2) {
                // Connect nearby nodes on the same side, growing with progress
                if (pi % 2 == pk % 2) {
                    float vx = pts.get(pi)[0] - pts.get(pk)[0];
                    float vy = pts.get(pi)[1] - pts.get(pk)[1];
                    if (!(((float) Math.hypot((double) vx, (double) vy)) > 0.3f * w)) {
                        this.paint.setStyle(Paint.Style.STROKE);
                        float sx = pts.get(pi)[0];
                        float sy = pts.get(pi)[1];
                        // The link grows from node pi toward node pk; at cProg 0.5 it reaches the
                        // midpoint.
                        c.drawLine(sx, sy, sx + (cProg * (pts.get(pk)[0] - sx)), sy + (cProg * (pts.get(pk)[1] - sy)), this.paint);
                    }
                }
                pk++;
            }
            pi = pj;
        }
        // Nodes are drawn after all links, as a filled disc and then an outline of the same
        // radius, so they cover the link ends.
        for (final Object pt_obj : pts) {
            float[] pt = (float[]) pt_obj;
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColor(-16777216);
            c.drawCircle(pt[0], pt[1], 3.5f * d, this.paint);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(-1426063361);
            c.drawCircle(pt[0], pt[1], 3.5f * d, this.paint);
        }
    }

    /**
     * Calling this is the only way progress changes here; invalidate schedules onDraw, which
     * redraws everything from the stored layout.
     */
    public final void setProgress(float p) {
        this.progress = p;
        invalidate();
    }
}
