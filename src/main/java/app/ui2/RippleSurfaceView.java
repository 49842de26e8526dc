/*
 * Animates a field of dots lying on a rippling ground plane seen through a perspective camera,
 * redrawn about every 33 ms while the view has a nonzero size. When the view size changes, onDraw
 * rebuilds the camera basis, finds the visible ground area with cameraRayHit and fills it with a
 * rotated hexagonal grid of sample points. Each frame moves three blobs over time, bends every
 * sample with warpPoint, projects it, and fades it by depth and screen position. It also shades
 * each sample from a finite-difference normal and tints it by nearness to the blobs. The fields
 * hold the cached camera, the grid and the reusable scratch arrays shared between these steps.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import diy.nexushub.agentsmd.MainActivity;
import kotlin.ranges.RangesKt;

public final class RippleSurfaceView extends View {
    public final Paint paint = new Paint(1);
    /**
     * Animation time is measured from construction using uptime, which does not jump when the wall
     * clock changes.
     */
    public final long startTime = SystemClock.uptimeMillis();
    /**
     * Multiplies each dot's alpha before the final clamp.
     */
    public float intensity = 1.0f;
    /**
     * Both start at zero until the first sized draw, so the first onDraw with a positive size
     * always rebuilds the grid.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Ground x and z of each grid sample (sampleY holds z), plus a fixed per-sample shade in 0.82
     * to 1.0; all three arrays have sampleCount entries.
     */
    public float[] sampleX = new float[0];
    public float[] sampleY = new float[0];
    public float[] sampleShade = new float[0];
    public int sampleCount;
    /**
     * Unit camera basis and position in world space with y up, set only when the size changes.
     */
    public final float[] cameraRight = new float[3];
    public final float[] cameraUp = new float[3];
    public final float[] cameraForward = new float[3];
    public final float[] cameraOrigin = new float[3];
    public float tanHalfFov = 0.4f;
    public float aspect = 0.5f;
    /**
     * yTop and yBottom hold the ground z from cameraRayHit for the top and bottom screen rays.
     */
    public float yTop = -4.0f;
    public float yBottom;
    /**
     * xExtent is the half-width of ground visible at mid-screen and is used to place the blobs;
     * maxAbsX bounds the grid in x.
     */
    public float xExtent = 2.0f;
    public float maxAbsX = 4.0f;
    /**
     * Three rows, rewritten every frame.
     */
    public final float[][] blobs = new float[3][4];
    /**
     * Reused outputs of warpPoint for a sample and its two neighbours, so the per-sample loop
     * allocates nothing.
     */
    public final float[] warpScratch = new float[3];
    public final float[] warpScratchX = new float[3];
    public final float[] warpScratchY = new float[3];
    public final float[][] blobColors = {new float[]{0.13f, 0.83f, 0.93f}, new float[]{0.7f, 0.78f, 0.86f}, new float[]{0.22f, 0.74f, 0.97f}};

    public RippleSurfaceView(MainActivity activity) {
        super(activity);
    }

    /**
     * Scales v in place to unit length; a zero vector gives NaN components.
     */
    public static void normalize(float[] v) {
        float len = (float) Math.sqrt((v[2] * v[2]) + ((v[1] * v[1]) + (v[0] * v[0])));
        v[0] = v[0] / len;
        v[1] = v[1] / len;
        v[2] = v[2] / len;
    }

    /**
     * Clamps where x lies between the edges to 0..1, then eases it with 3t² − 2t³. For example, x
     * midway between the edges returns 0.5, and x past edge1 returns 1.
     */
    public static float smoothstep(float edge0, float edge1, float x) {
        float t = RangesKt.coerceIn((x - edge0) / (edge1 - edge0), 0.0f, 1.0f);
        return t * t * (3 - (2 * t));
    }

    // Pushes a grid point away from the blobs and adds the wave height
    public final void warpPoint(float x, float z, float t, float[] out) {
        // Each blob uses a Gaussian falloff g = exp(-d²/r²), which is 1 at the centre and about
        // 0.37 at one radius. Blobs apply in turn, each moving x and z toward its centre by 0.22 *
        // strength * g of the offset and lowering the height by 0.42 * strength * g.
        float lift = 0.0f;
        for (final float[] b : this.blobs) {
            float dx = x - b[0];
            float dz = z - b[1];
            float g = (float) Math.exp((-((dz * dz) + (dx * dx))) / (b[3] * b[3]));
            x -= (dx * g) * b[2] * 0.22f;
            z -= (dz * g) * b[2] * 0.22f;
            lift -= (g * b[2]) * 0.42f;
        }
        // out[0] and out[2] keep only the blob displacement; the sin and cos offsets in wx and wz
        // warp the wave lookup but are not written out.
        out[0] = x;
        float wx = ((float) Math.sin((0.16f * t) + (0.85f * z)) * 0.34f) + x;
        float wz = ((float) Math.cos((x * 0.7f) - (0.13f * t)) * 0.34f) + z;
        float swell = (float) Math.sin(((float) Math.sin((0.21f * t) + (wz * 0.6f)) * 1.3f) + ((0.38f * t) + (1.25f * wx))) * 0.085f;
        float chop = ((float) Math.sin((0.35f * wx) + ((1.6f * wz) - (0.45f * t))) * 0.065f) + swell;
        // Height is the sum of a medium wave, a shorter chop, a small ripple and the blob dip. out
        // must have length 3 and is overwritten.
        out[1] = ((float) Math.sin((t * 0.6f) + (((wx * 0.8f) + wz) * 2.4f)) * 0.02f) + chop + lift;
        out[2] = z;
    }

    // Where the camera ray through the given normalized screen point meets the ground plane
    public final float[] cameraRayHit(float nx, float ny) {
        // The ray direction is forward plus nx and ny scaled by the half-field tangent, with nx
        // also scaled by aspect, so ±1 reaches the screen edges.
        float[] dir = new float[3];
        for (int i = 0; i < 3; i++) {
            float forward = this.cameraForward[i];
            float tan = this.tanHalfFov;
            float add = forward + (nx * tan * this.aspect * this.cameraRight[i]);
            dir[i] = add + (ny * tan * this.cameraUp[i]);
        }
        normalize(dir);
        // Clamping the y component keeps every ray heading down, so the hit distance below is
        // finite and positive while the camera is above the plane. For example, y = -0.04 with the
        // camera at height 4 gives a hit distance of 100.
        if (dir[1] > -0.04f) {
            dir[1] = -0.04f;
        }
        float hit = (-this.cameraOrigin[1]) / dir[1];
        // Returns ground x and z, with z floored at -9 to bound how far the visible area extends.
        return new float[]{this.cameraOrigin[0] + (dir[0] * hit), Math.max(-9.0f, this.cameraOrigin[2] + (dir[2] * hit))};
    }

    public final float getIntensity() {
        return this.intensity;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A zero-size view draws nothing and does not schedule another frame; onVisibilityChanged
        // can start the loop again.
        if (w > 0 && h > 0) {
            // Rebuild the camera and the sample grid when the size changes
            if (w != this.viewWidth || h != this.viewHeight) {
                this.viewWidth = w;
                this.viewHeight = h;
                float aspect = (float) w / h;
                this.aspect = aspect;
                // A portrait view (width below height) uses a nearer camera, a slightly different
                // look target and a 46° vertical field instead of 34°.
                int mobile = aspect < 1.0f ? 1 : 0;
                this.cameraOrigin[0] = 0.0f;
                this.cameraOrigin[1] = 4.0f;
                this.cameraOrigin[2] = mobile != 0 ? 1.0f : 1.2f;
                float[] tmp = this.cameraForward;
                float[] tmp2 = this.cameraOrigin;
                // Forward points from the camera at height 4 toward a ground point at z -1.5 or
                // -1.6.
                float lz = (mobile != 0 ? -1.5f : -1.6f) - tmp2[2];
                tmp[0] = 0.0f;
                tmp[1] = -4.0f;
                tmp[2] = lz;
                normalize(tmp);
                // Right is the horizontal vector perpendicular to forward, and up is right ×
                // forward, which gives an orthonormal basis whose up leans toward +y.
                this.cameraRight[0] = -this.cameraForward[2];
                this.cameraRight[1] = 0.0f;
                this.cameraRight[2] = this.cameraForward[0];
                normalize(this.cameraRight);
                this.cameraUp[0] = (this.cameraRight[1] * this.cameraForward[2]) - (this.cameraForward[1] * this.cameraRight[2]);
                this.cameraUp[1] = (this.cameraForward[0] * this.cameraRight[2]) - (this.cameraForward[2] * this.cameraRight[0]);
                this.cameraUp[2] = (this.cameraRight[0] * this.cameraForward[1]) - (this.cameraRight[1] * this.cameraForward[0]);
                // tanHalfFov and aspect must be set before the cameraRayHit calls below, which
                // read them.
                this.tanHalfFov = (float) Math.tan(((mobile != 0 ? 46.0f : 34.0f) * 3.1415927f) / 180.0f / 2.0f);
                // Rays past the top-right corner, through the bottom centre and through the
                // right-edge centre bound the visible ground; the 1.15 and 1.12 factors reach
                // slightly beyond the screen.
                float[] topRay = cameraRayHit(1.15f, 1.12f);
                float[] bottomRay = cameraRayHit(0.0f, -1.12f);
                float[] rightRay = cameraRayHit(1.0f, 0.0f);
                this.maxAbsX = Math.abs(topRay[0]) + 0.4f;
                this.yTop = topRay[1];
                this.yBottom = bottomRay[1];
                this.xExtent = Math.abs(rightRay[0]);
                float cz0 = topRay[1] - 0.35f;
                float cz1 = bottomRay[1] + 0.35f;
                // Spacing is chosen so the clipped rectangle holds about 2078.4 / 0.866 ≈ 2400
                // hexagonal cells, each of area 0.866 * spacing²; the 0.075 floor caps the count
                // for small areas.
                float density = Math.max(0.075f, (float) Math.sqrt((this.maxAbsX * 2.0f) * (cz1 - cz0) / 2078.4f));
                // Rotated hexagonal grid covering the visible area
                float ca = (float) Math.cos(0.47f);
                float sa = (float) Math.sin(0.47f);
                float rowH = 0.866f * density;
                float cz = (cz0 + cz1) / 2.0f;
                // The lattice is generated over a square around (0, cz) big enough to cover the
                // rectangle after the 0.47 rad rotation, and points outside the rectangle are then
                // dropped.
                float reach = ((float) Math.hypot(this.maxAbsX, (cz1 - cz0) / 2.0f)) + density;
                java.util.ArrayList xs = new java.util.ArrayList();
                java.util.ArrayList ys = new java.util.ArrayList();
                int rowMax = (int) ((float) Math.ceil(reach / rowH));
                int colMax = (int) ((float) Math.ceil(reach / density));
                for (int row = -rowMax; row <= rowMax; row++) {
                    // Odd rows, negative ones included, shift by half a spacing, and rows are
                    // 0.866 spacings apart, which makes the pattern hexagonal.
                    float xOff = ((row & 1) != 0 ? density / 2.0f : 0.0f) + 0.0f;
                    float lz2 = row * rowH;
                    for (int col = -colMax; col <= colMax; col++) {
                        float lx = xOff + (col * density);
                        float wx = (ca * lx) - (sa * lz2);
                        float wz = cz + (sa * lx) + (ca * lz2);
                        if (wx >= (-this.maxAbsX) && wx <= this.maxAbsX && wz >= cz0 && wz <= cz1) {
                            xs.add(Float.valueOf(wx));
                            ys.add(Float.valueOf(wz));
                        }
                    }
                }
                // The boxed lists are copied into primitive arrays so the per-frame loop does no
                // unboxing.
                this.sampleCount = xs.size();
                this.sampleX = new float[this.sampleCount];
                for (int i = 0; i < this.sampleCount; i++) {
                    Object value = xs.get(i);
                    this.sampleX[i] = ((Number) value).floatValue();
                }
                this.sampleY = new float[this.sampleCount];
                for (int i = 0; i < this.sampleCount; i++) {
                    Object value = ys.get(i);
                    this.sampleY[i] = ((Number) value).floatValue();
                }
                // Pseudo-random brightness per sample from its position
                this.sampleShade = new float[this.sampleCount];
                for (int i = 0; i < this.sampleCount; i++) {
                    // The shade is 0.82 plus 0.18 times the fractional part of a large multiple of
                    // this sine, so it falls in 0.82 to 1.0 and stays fixed for a given position.
                    float v = (float) Math.sin((this.sampleX[i] * 12.9898f) + (this.sampleY[i] * 78.233f));
                    this.sampleShade[i] = 0.82f + (0.18f * ((43758.546875f * v) - ((float) Math.floor(43758.546875f * v))));
                }
            }
            // Time starts at 7 and advances 0.6 units per second; for example, 10 s after
            // construction t = 13.
            float t = 7.0f + (((SystemClock.uptimeMillis() - this.startTime) / 1000.0f) * 0.6f);
            // midZ and amp are the centre and half-span of the visible ground z range, used to
            // keep the blobs on screen.
            float midZ = (this.yTop + this.yBottom) / 2.0f;
            float amp = (this.yBottom - this.yTop) / 2.0f;
            // Each blob: x, z, strength, radius
            float[][] rows = this.blobs;
            // Blob 0 sways between -0.9 and -0.2 of xExtent, blob 1 between 0.2 and 0.9, and blob
            // 2 within ±0.4. Their strengths vary within 0.65 to 1.15, 0.5 to 1.1 and 0.45 to
            // 0.95.
            float sway = (-0.55f) + ((float) Math.sin(0.071f * t)) * 0.35f;
            float extent = this.xExtent;
            rows[0][0] = sway * extent;
            rows[0][1] = midZ + (((float) Math.sin((0.053f * t) + 1.3f)) * 0.7f * amp);
            rows[0][2] = 0.9f + (((float) Math.sin(0.21f * t)) * 0.25f);
            rows[0][3] = 0.75f;
            rows[1][0] = (0.55f + (((float) Math.sin((0.059f * t) + 2.4f)) * 0.35f)) * extent;
            rows[1][1] = midZ + (((float) Math.cos(0.047f * t)) * 0.7f * amp);
            rows[1][2] = 0.8f + (((float) Math.sin((0.17f * t) + 1.0f)) * 0.3f);
            rows[1][3] = 0.9f;
            rows[2][0] = ((float) Math.cos((0.067f * t) + 0.7f)) * 0.4f * extent;
            rows[2][1] = midZ + ((0.3f + (((float) Math.sin((0.081f * t) + 2.1f)) * 0.5f)) * amp);
            rows[2][2] = 0.7f + (((float) Math.cos(0.19f * t)) * 0.25f);
            rows[2][3] = 0.6f;
            float density2 = getResources().getDisplayMetrics().density;
            float spr = h / density2;
            // Base dot size is 16 dp scaled by the view height in dp over 900, clamped to 0.85 to
            // 1.2; a 720 dp tall view gets 0.85 * 16 dp.
            float size3d = RangesKt.coerceIn(spr / 900.0f, 0.85f, 1.2f) * (16.0f * density2);
            float minOnScreen = 3.2f * density2;
            // Light direction (-0.35, 1.0, 0.55); its length is sqrt(1.425)
            float ld0 = 0.55f;
            float law = 1.0f;
            float laz = -0.35f;
            float llen = (float) Math.sqrt(1.425f);
            for (int idx = 0, count = this.sampleCount; idx < count; idx++) {
                float sx = this.sampleX[idx];
                float z0 = this.sampleY[idx];
                warpPoint(sx, z0, t, this.warpScratch);
                float wx2 = this.warpScratch[0];
                float z = this.warpScratch[2];
                float dx = wx2 - this.cameraOrigin[0];
                float dz0 = z - this.cameraOrigin[2];
                // fz is the sample's depth along the forward axis; samples closer than 0.2 are
                // skipped, which also drops anything behind the camera.
                float fz = (dz0 * this.cameraForward[2]) + ((this.cameraForward[1] * (this.warpScratch[1] - this.cameraOrigin[1])) + (this.cameraForward[0] * dx));
                if (!(fz < 0.2f)) {
                    // After the perspective divide, ndcX and ndcViUp lie in -1..1 across the
                    // visible screen; the 1.05 bound keeps dots just past the edges so they can
                    // show partly.
                    float ndcX = ((this.cameraRight[2] * dz0) + ((this.cameraRight[1] * (this.warpScratch[1] - this.cameraOrigin[1])) + (this.cameraRight[0] * dx))) / (this.aspect * (this.tanHalfFov * fz));
                    float ndcViUp = (((dz0 * this.cameraUp[2]) + ((this.cameraUp[1] * (this.warpScratch[1] - this.cameraOrigin[1])) + (this.cameraUp[0] * dx))) / (fz * this.tanHalfFov)) / 1.0f;
                    if (!(ndcX < -1.05f) && !(ndcX > 1.05f) && !(ndcViUp < -1.05f) && !(ndcViUp > 1.05f)) {
                        // Fade out far away, very close and near the side edges
                        float cover = 1.0f - smoothstep(8.0f, 13.0f, fz);
                        float coverNear = smoothstep(0.35f, 1.2f, fz);
                        float t2 = smoothstep(this.maxAbsX * 0.72f, this.maxAbsX, Math.abs(sx));
                        float maxAbsX = cover * coverNear * (1.0f - t2);
                        // The fade also dims by up to 35% away from the screen centre, measured on
                        // an ellipse, and the whole product is scaled by 0.78.
                        float edge = maxAbsX * (1.0f - (0.35f * smoothstep(0.6f, 1.2f, (float) Math.hypot(ndcX * 0.85f, ndcViUp * 0.45f)))) * 0.78f;
                        // Samples this faint are skipped before the two extra warpPoint calls
                        // below.
                        if (!(edge < 0.01f)) {
                            // Surface normal from two nearby warped points
                            warpPoint(0.03f + sx, z0, t, this.warpScratchX);
                            warpPoint(sx, z0 + 0.03f, t, this.warpScratchY);
                            float vxx = this.warpScratchX[0] - wx2;
                            float vxy = this.warpScratchX[1] - this.warpScratch[1];
                            float vxz = this.warpScratchX[2] - z;
                            float vyx = this.warpScratchY[0] - wx2;
                            float vyy = this.warpScratchY[1] - this.warpScratch[1];
                            float vyz = this.warpScratchY[2] - z;
                            // The normal is the cross product of the z-step and x-step edges,
                            // which points up (+y) on a flat surface; the added 1e-6 avoids
                            // division by zero.
                            float wxx = (vyy * vxz) - (vyz * vxy);
                            float wxy = (vyz * vxx) - (vxz * vyx);
                            float wxz = (vyx * vxy) - (vyy * vxx);
                            float wlen = ((float) Math.sqrt((wxz * wxz) + ((wxy * wxy) + (wxx * wxx)))) + 1.0E-6f;
                            // The light term is the clamped cosine to the light raised to the 5th
                            // power. A flat surface gives a cosine of about 0.838 and a term of
                            // about 0.41, so brightness is about 1.07 at zero height.
                            float lambert = (float) Math.pow(RangesKt.coerceIn((((wxz / wlen) * ld0) + (((wxy / wlen) * law) + ((wxx / wlen) * laz))) / llen, 0.0f, 1.0f), 5);
                            // Crests add up to 0.45 to brightness and troughs subtract up to 0.4.
                            float brightness = (lambert * 1.1f) + 0.62f + RangesKt.coerceIn(3.0f * this.warpScratch[1], -0.4f, 0.45f);
                            float cw = 0.0f;
                            float acr = 0.0f;
                            float acg = 0.0f;
                            float acb = 0.0f;
                            // Tint weights use the unwarped sample position and a radius 2.1 times
                            // the blob radius, scaled by strength; cw is their sum.
                            for (int bi = 0; bi < 3; bi++) {
                                float dxb = sx - this.blobs[bi][0];
                                float dzb = z0 - this.blobs[bi][1];
                                float g = (float) Math.exp((-((dzb * dzb) + (dxb * dxb))) / ((this.blobs[bi][3] * 2.1f) * (this.blobs[bi][3] * 2.1f))) * this.blobs[bi][2];
                                acr += this.blobColors[bi][0] * g;
                                acg += this.blobColors[bi][1] * g;
                                acb += this.blobColors[bi][2] * g;
                                cw += g;
                            }
                            float bright = smoothstep(0.0f, 0.75f, cw);
                            float foam = smoothstep(0.07f, 0.17f, this.warpScratch[1]);
                            float cn = ((float) Math.sin((0.55f * sx) - (0.35f * z0) + (0.22f * t))) * 0.5f + 0.5f;
                            float basePr = 0.13f + (0.09f * cn);
                            float basePg = 0.83f + ((-0.089999974f) * cn);
                            float basePb = 0.93f + (0.04000002f * cn);
                            // glow, at most 0.9, blends from a fixed colour (0.8, 0.81, 0.86)
                            // toward the tinted colour. The tint mixes the slowly varying base
                            // toward the blob-weighted average by bright's share of bright plus
                            // foam.
                            float glow = Math.max(bright * 0.9f, foam * 0.75f);
                            float blend = bright / (bright + foam + 0.001f);
                            float weight = Math.max(cw, 0.001f);
                            float rF = (((basePr + (((acr / weight) - basePr) * blend)) - 0.8f) * glow) + 0.8f;
                            float gF = (((basePg + (((acg / weight) - basePg) * blend)) - 0.81f) * glow) + 0.81f;
                            float bF = (((basePb + (((acb / weight) - basePb) * blend)) - 0.86f) * glow) + 0.86f;
                            float illum = 1.0f + (glow * 0.45f);
                            // When ThemeMode.dark is false, the channels are scaled by 0.32 and the alpha
                            // by 1.6.
                            int r = (int) (RangesKt.coerceIn(rF * illum, 0.0f, 1.0f) * 255 * (ThemeMode.dark ? 1.0f : 0.32f));
                            int g2 = (int) (RangesKt.coerceIn(gF * illum, 0.0f, 1.0f) * 255 * (ThemeMode.dark ? 1.0f : 0.32f));
                            int b2 = (int) (RangesKt.coerceIn(bF * illum, 0.0f, 1.0f) * 255 * (ThemeMode.dark ? 1.0f : 0.32f));
                            // Alpha multiplies clamped brightness, the fade factor, the per-sample
                            // shade, 0.3 and intensity; for example, brightness 1.07, edge 0.78,
                            // shade 0.9 and intensity 1 give about 0.23.
                            float a = RangesKt.coerceIn(RangesKt.coerceIn(brightness, 0.0f, 1.2f) * edge * this.sampleShade[idx] * 0.3f * this.intensity, 0.0f, 1.0f);
                            if (!(a < 0.01f)) {
                                // Math.min below keeps the scaled alpha within 255.
                                int alpha = (int) (255 * a * (ThemeMode.dark ? 1.0f : 1.6f));
                                this.paint.setColor(Color.argb(Math.min(255, alpha), r, g2, b2));
                                // Dot diameter shrinks with depth as size3d / fz, grows with
                                // brightness and blob weight, and stays between 3.2 dp and 0.42 *
                                // size3d.
                                float screenDot = RangesKt.coerceIn((1.0f + (0.35f * bright)) * ((0.75f + (RangesKt.coerceIn(brightness, 0.0f, 1.4f) * 0.45f)) * (size3d / fz)), minOnScreen, 0.42f * size3d);
                                // The ndc values map to pixels with +1 up at the top of the view,
                                // and the radius is half the diameter.
                                canvas.drawCircle(w * ((ndcX + 1.0f) / 2.0f), (h * (1.0f - ndcViUp)) / 2.0f, screenDot / 2.0f, this.paint);
                            }
                        }
                    }
                }
            }
            // Schedules the next frame about 33 ms later, roughly 30 frames per second, for as
            // long as the view keeps a nonzero size.
            postInvalidateDelayed(33L);
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 0 is View.VISIBLE; becoming visible triggers a draw, which restarts the frame loop.
        if (visibility == 0) {
            invalidate();
        }
    }

    /**
     * Takes effect on the next scheduled frame, because this method does not invalidate.
     */
    public final void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
