package app.font;

import android.graphics.Typeface;

/**
 * The system sans-serif family at a given weight (API 28 and later), the source of Fonts' medium and bold faces.
 */
public final class SystemFonts {
    private SystemFonts() {
    }

    public static Typeface mediumWeight() {
        return Typeface.create(Typeface.DEFAULT, 500, false);
    }

    public static Typeface boldWeight() {
        return Typeface.create(Typeface.DEFAULT, 700, false);
    }
}
