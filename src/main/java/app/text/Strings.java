package app.text;

import kotlin.text.StringsKt;

/** String helpers of the generate sheet (hands on to kotlin-stdlib). */
public final class Strings {
    private Strings() {
    }

    public static java.util.List<String> splitLines(CharSequence text) {
        return StringsKt.lines(text);
    }

    public static boolean isEmptyLine(CharSequence line) {
        return StringsKt.isBlank(line);
    }

    public static String replaceLiteral(String text, String old, String replacement) {
        return StringsKt.replace(text, old, replacement, false);
    }

    public static boolean containsText(CharSequence text, CharSequence part) {
        return StringsKt.contains(text, part, false);
    }
}
