/*
 * Boots MainActivity under Robolectric in a 400×860 dp xhdpi window with native graphics, after
 * pointing the app's API property at the address ApiServer.start(0) returns. It then prints the
 * visible texts: those of the modal page when one is open, otherwise those of the whole window.
 * Last, it draws the decor view into a PNG.
 */
package diy.nexushub.agentsmd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric with its stand-ins (README: the start command). Not part of the
 * test suite: run it with -Dtest=AppStart. It prints the texts the first screen shows and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        System.setProperty("agentsmd.api", standin.ApiServer.start(0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main-thread tasks posted up to three seconds ahead, so delayed UI work has
        // settled before anything is read.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        print(activity.modalPage != null ? activity.modalPage : root);
        // The bitmap takes the decor view's laid-out size, so it covers the whole window even when
        // only the modal page was printed.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect. The path is relative to the
            // working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Walks the tree depth first, parents before children. A view that is not VISIBLE cuts off its
     * whole subtree, and empty TextViews (EditTexts included) print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
