package app.ui2;

import android.graphics.Typeface;

/**
 * The list's text roles, each one of the shared Fonts faces.
 */
public abstract class TextStyle extends Fonts {
    public static final Typeface HEADLINE = boldFont;
    public static final Typeface BODY = regularFont;
    public static final Typeface CAPTION = monospaceFont;
    public static final Typeface COUNT = mediumFont;
    public static final Typeface SECTION = boldFont;
}
