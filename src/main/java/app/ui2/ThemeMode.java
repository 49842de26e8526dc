package app.ui2;

/** The app's dark-theme flag, set from the theme setting when the activity is created. */
public final class ThemeMode {
    public static boolean dark;

    private ThemeMode() {
    }
}
