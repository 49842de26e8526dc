// Stand-in for Kotlin's XorWowRandom: Marsaglia's xorwow generator, state x, y, z, w, v and the
// Weyl addend.
package random;

public final class XorWowRandom {
    public int x;
    public int y;
    public int z;
    public int w;
    public int v;
    public int addend;

    /** nextInt(). */
    public int nextInt() {
        int t = x;
        t ^= t >>> 2;
        x = y;
        y = z;
        z = w;
        int v0 = v;
        w = v0;
        t = (t ^ (t << 1)) ^ v0 ^ (v0 << 4);
        v = t;
        addend += 362437;
        return t + addend;
    }

    private int bits(int count) {
        return (nextInt() >>> (32 - count)) & (-count >> 31);
    }

    /** nextInt(until), until > 0. */
    public int nextInt(int until) {
        if ((until & -until) == until) {
            return bits(31 - Integer.numberOfLeadingZeros(until));
        }
        int bits;
        int v;
        do {
            bits = nextInt() >>> 1;
            v = bits % until;
        } while (bits - v + (until - 1) < 0);
        return v;
    }

    /** nextFloat() in [0, 1). */
    public float nextFloat() {
        return bits(24) / (float) (1 << 24);
    }
}
