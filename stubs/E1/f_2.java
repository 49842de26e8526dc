// Stand-in for Kotlin's XorWowRandom (shrunk name E1.f_2): Marsaglia's xorwow generator, state
// j..n and the Weyl addend o.
package E1;

public final class f_2 {
    public int j;
    public int k;
    public int l;
    public int m;
    public int n;
    public int o;

    /** nextInt(). */
    public int c() {
        int t = j;
        t ^= t >>> 2;
        j = k;
        k = l;
        l = m;
        int v0 = n;
        m = v0;
        t = (t ^ (t << 1)) ^ v0 ^ (v0 << 4);
        n = t;
        o += 362437;
        return t + o;
    }

    private int bits(int count) {
        return (c() >>> (32 - count)) & (-count >> 31);
    }

    /** nextInt(until), until > 0. */
    public int d(int until) {
        if ((until & -until) == until) {
            return bits(31 - Integer.numberOfLeadingZeros(until));
        }
        int bits;
        int v;
        do {
            bits = c() >>> 1;
            v = bits % until;
        } while (bits - v + (until - 1) < 0);
        return v;
    }

    /** nextFloat() in [0, 1). */
    public float b() {
        return bits(24) / (float) (1 << 24);
    }
}
