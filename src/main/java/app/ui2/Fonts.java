/*
 * Creates the app's shared typefaces once, when the class first loads. Regular, medium and bold
 * are final and depend on the API level for their source. The monospace, editor and code fonts
 * start as the same MONOSPACE instance but are not final, so other code can replace any one of
 * them independently.
 */
package app.ui2;

import android.graphics.Typeface;
import android.os.Build;

import app.font.SystemFonts;
import kotlin.jvm.internal.Intrinsics;

public abstract class Fonts {
    public static final Typeface boldFont;
    public static Typeface codeFont;
    public static Typeface editorFont;
    public static final Typeface mediumFont;
    public static Typeface monospaceFont;
    public static final Typeface regularFont;

    static {
        Typeface typefaceCreate = Typeface.create("sans-serif", 0);
        Intrinsics.checkNotNullExpressionValue(typefaceCreate, "create(...)");
        regularFont = typefaceCreate;
        Typeface typefaceCreate2;
        // On API 28 and newer, the medium weight comes from SystemFonts. Older versions fall back
        // to the "sans-serif-medium" family name.
        if (Build.VERSION.SDK_INT >= 28) {
            Typeface typeface = Typeface.DEFAULT;
            typefaceCreate2 = SystemFonts.mediumWeight();
        } else {
            typefaceCreate2 = Typeface.create("sans-serif-medium", 0);
        }
        // Throws right away during class loading if the chosen medium typeface is null, so a
        // missing font fails early instead of at first use.
        Intrinsics.checkNotNullExpressionValue(typefaceCreate2, "create(...)");
        mediumFont = typefaceCreate2;
        // Bold follows the same API 28 split. Older devices use the platform DEFAULT_BOLD
        // typeface.
        if (Build.VERSION.SDK_INT >= 28) {
            Typeface typeface2 = Typeface.DEFAULT;
            typefaceCreate2 = SystemFonts.boldWeight();
            Intrinsics.checkNotNullExpressionValue(typefaceCreate2, "create(...)");
        } else {
            typefaceCreate2 = Typeface.DEFAULT_BOLD;
            Intrinsics.checkNotNullExpressionValue(typefaceCreate2, "DEFAULT_BOLD");
        }
        boldFont = typefaceCreate2;
        Typeface MONOSPACE = Typeface.MONOSPACE;
        Intrinsics.checkNotNullExpressionValue(MONOSPACE, "MONOSPACE");
        monospaceFont = MONOSPACE;
        // All three start as one shared object. Reassigning one field later does not change the
        // others.
        editorFont = MONOSPACE;
        codeFont = MONOSPACE;
    }
}
