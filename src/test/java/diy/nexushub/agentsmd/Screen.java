package diy.nexushub.agentsmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.robolectric.RuntimeEnvironment;

/** View-finding helpers the screen tests share. */
final class Screen {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("agentsmd", Context.MODE_PRIVATE);
    }

    /** The views of type under v (itself included) that pass test, depth first. */
    static <T extends View> List<T> views(View v, Class<T> type, Predicate<T> test) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v) && test.test(type.cast(v))) {
            out.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) v).getChildAt(i), type, test));
        }
        return out;
    }

    static List<TextView> all(View root, Predicate<String> text) {
        return views(root, TextView.class, t -> text.test(t.getText().toString()));
    }

    static List<TextView> all(View root, String text) {
        return all(root, text::equals);
    }

    /** The one TextView under root showing text. */
    static TextView find(View root, String text) {
        List<TextView> found = all(root, text);
        assertEquals("views with text " + text, 1, found.size());
        return found.get(0);
    }

    /** The first view of type under root showing text (any, when text is null), or null. */
    static <T extends View> T first(View root, Class<T> type, String text) {
        List<T> found = views(root, type, v -> text == null || v instanceof TextView && ((TextView) v).getText().toString().equals(text));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The clickable row holding v. */
    static View row(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks v's row, as a finger on v would, and runs the main looper. */
    static void click(View v) {
        row(v).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first view under root showing text. */
    static void tap(View root, String text) {
        View v = first(root, TextView.class, text);
        assertNotNull("no view shows " + text, v);
        click(v);
    }
}
