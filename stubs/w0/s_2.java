// Stand-in for the ads SDK's client singleton (shrunk name w0.s_2): d is the instance, c its flag reader.
package w0;

import com.google.android.gms.internal.ads.D8;

public final class s_2 {
    /** Reads a flag's current value. */
    public static final class Flags {
        public Object a(D8 flag) {
            return flag.p();
        }
    }

    public static final s_2 d = new s_2();

    public final Flags c = new Flags();
}
