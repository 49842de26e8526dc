/*
 * Tests for AdSignalUtils. They cover the Parcel field readers, reading a layout that field()
 * writes by hand, and lenient string formatting and clamping. They also cover proxy creation, the
 * package-list check, closing with suppressed errors and the JSON signal builders. The f8 flag
 * values are static and shared across tests, so each test that changes one sets it back at the
 * end.
 */
package app.ads.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.qr;
import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.function.IntSupplier;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import parcel.ParcelParseException;
import kotlin.jvm.internal.ClassReference;

@RunWith(RobolectricTestRunner.class)
public class AdSignalUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Writes a field with an extended header (0xFFFF, then the size), as the readers expect. */
    private static void field(Parcel p, int id, Runnable body) {
        // The field id goes in the low 16 bits, so ids must fit there. For example, id 4 gives the
        // header 0xFFFF0004.
        p.writeInt(0xFFFF0000 | id);
        // A zero size is written as a placeholder and its position kept, because the body's length
        // is known only after the body runs.
        int sizeAt = p.dataPosition();
        p.writeInt(0);
        int start = p.dataPosition();
        body.run();
        // The placeholder is overwritten with the body's byte count, then the position returns to
        // the end so later writes append. For example, a body of one writeInt gives a size of 4.
        // Nested calls work because an outer size spans the inner headers as well.
        int end = p.dataPosition();
        p.setDataPosition(sizeAt);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    @Test
    public void parcelFieldsReadBackThroughTheReaders() {
        Parcel p = Parcel.obtain();
        // The outer field wraps all the others, so its size covers the whole object that
        // readObjectHeader checks.
        field(p, 20293, () -> {
            field(p, 1, () -> p.writeInt(42));
            field(p, 2, () -> p.writeLong(7L));
            field(p, 3, () -> p.writeInt(1));
            field(p, 4, () -> p.writeString("rule"));
            field(p, 9, () -> p.writeString("skipped"));
        });
        p.setDataPosition(0);
        // The returned end position is what checkFullyRead compares against once every field has
        // been consumed.
        int end = AdSignalUtils.readObjectHeader(p);
        // Each reader is given the header int read just before it and consumes that field's body.
        assertEquals(42, AdSignalUtils.readIntField(p, p.readInt()));
        assertEquals(7L, AdSignalUtils.readLongField(p, p.readInt()));
        assertTrue(AdSignalUtils.readBooleanField(p, p.readInt()));
        assertEquals("rule", AdSignalUtils.readString(p, p.readInt()));
        // Field 9 is never read, only skipped by its size, so the position still lands exactly on
        // the object's end.
        AdSignalUtils.skipField(p, p.readInt());
        AdSignalUtils.checkFullyRead(p, end);

        // Position 8 is just past the outer header, 4 bytes of id plus 4 of size. The next int is
        // therefore field 1's header, whose size of 4 fails the 8 bytes a long needs.
        p.setDataPosition(8);
        ParcelParseException wrong = assertThrows(ParcelParseException.class,
                () -> AdSignalUtils.readLongField(p, p.readInt()));
        assertTrue(wrong.getMessage(), wrong.getMessage().startsWith("Expected size 8 got 4 (0x4)"));
        p.setDataPosition(0);
        // The outer header is replaced by a value whose high half is not 0xFFFF and whose id is
        // not 20293, so readObjectHeader must reject it.
        p.writeInt(0x00040001);
        p.setDataPosition(0);
        assertThrows(ParcelParseException.class, () -> AdSignalUtils.readObjectHeader(p));
        p.recycle();
    }

    @Test
    public void lenientFormatAndCoercion() {
        // Arguments beyond the placeholders are appended in brackets, and null prints as "null".
        assertEquals("a 1 b [2, null]", AdSignalUtils.lenientFormat("a %s b", 1, 2, null));
        // A placeholder with no argument left stays as a literal "%s".
        assertEquals("1 %s", AdSignalUtils.lenientFormat("%s %s", 1));
        // 15 is clamped to the maximum of 10. A minimum above the maximum, as with 5 and 1,
        // throws.
        assertEquals(10, AdSignalUtils.coerceInt(15, 0, 10));
        assertThrows(IllegalArgumentException.class, () -> AdSignalUtils.coerceInt(3, 5, 1));
        assertEquals(1f, AdSignalUtils.coerceFloat(2f, 0f, 1f), 0f);
        // -2 maps to 4 and -1 maps to 3. A positive size such as 120 maps to 2.
        assertEquals(4, AdSignalUtils.layoutTypeOf(-2));
        assertEquals(3, AdSignalUtils.layoutTypeOf(-1));
        assertEquals(2, AdSignalUtils.layoutTypeOf(120));
        // A primitive class reference yields its boxed class, and a reference type comes back
        // unchanged.
        assertSame(Integer.class, AdSignalUtils.toBoxedClass(new ClassReference(int.class)));
        assertSame(String.class, AdSignalUtils.toBoxedClass(new ClassReference(String.class)));
    }

    @Test
    public void proxiesPackageListAndClosing() throws Exception {
        // Every call on the proxy goes to the handler, which answers 5. A null handler yields null
        // instead of a proxy.
        IntSupplier answer = (IntSupplier) AdSignalUtils.createProxy(IntSupplier.class, (proxy, m, args) -> 5);
        assertEquals(5, answer.getAsInt());
        assertNull(AdSignalUtils.createProxy(IntSupplier.class, null));

        qr config = new qr();
        config.N = true;
        // With N set, an empty list matches nothing. Once the package name appears after a
        // semicolon, it is found.
        assertFalse(AdSignalUtils.isPackageListed(context, config));
        f8.a8_2.value = "other;" + context.getPackageName();
        assertTrue(AdSignalUtils.isPackageListed(context, config));
        f8.a8_2.value = "";

        Closeable failing = () -> { throw new IOException("close"); };
        Exception cause = new Exception("cause");
        // The close failure is attached to the given cause as a suppressed exception. With no
        // cause it is rethrown, and a null closeable does nothing.
        AdSignalUtils.closeWithSuppressed(failing, cause);
        assertEquals("close", cause.getSuppressed()[0].getMessage());
        assertThrows(IOException.class, () -> AdSignalUtils.closeWithSuppressed(failing, null));
        AdSignalUtils.closeWithSuppressed(null, cause);
    }

    @Test
    public void signalJsonBuilders() throws Exception {
        // The builders report dp values. Pixel inputs are therefore multiplied by density, so 30*d
        // pixels reads back as 30, and 100*d by 50*d reads as a width of 100.
        float d = context.getResources().getDisplayMetrics().density;
        JSONObject click = AdSignalUtils.createClickSignals("a1", context, new Point(0, 0), new Point((int) (30 * d), 0));
        assertEquals("a1", click.getString("asset_id"));
        assertEquals(30, click.getJSONObject("click_point").getInt("x"));
        JSONObject bounds = AdSignalUtils.createBoundsSignals(context, new Rect(0, 0, (int) (100 * d), (int) (50 * d)));
        assertEquals(100, bounds.getInt("width"));
        assertTrue(AdSignalUtils.createDisplaySignals(context).has("width"));

        // The hierarchy is a ScrollView holding the ad layout, which holds one clickable title.
        ScrollView scroll = new ScrollView(context);
        FrameLayout ad = new FrameLayout(context);
        scroll.addView(ad);
        TextView title = new TextView(context);
        title.setText("Title");
        title.setClickable(true);
        ad.addView(title);
        assertFalse(AdSignalUtils.createLockScreenSignals(context, ad).getBoolean("is_keyguard_locked"));
        // Although the ad sits inside a ScrollView, containment is reported only while the V7 flag
        // is on.
        assertFalse(AdSignalUtils.createScrollContainmentSignals(ad).getBoolean("contained_in_scroll_view"));
        f8.V7.value = true;
        assertTrue(AdSignalUtils.createScrollContainmentSignals(ad).getBoolean("contained_in_scroll_view"));
        f8.V7.value = false;
        JSONObject nativeAd = AdSignalUtils.createNativeAdSignals(context, ad);
        assertEquals("window", nativeAd.getJSONObject("frame").getString("relative_to"));
        assertEquals(0, nativeAd.getInt("native_template_type"));
        // Assets are keyed by id, and the view is held by a weak reference. The second map has a
        // null value for the same id, and the output entry for "1001" carries the title's text and
        // clickability.
        JSONObject asset = AdSignalUtils.createAssetViewsInfo(context,
                Collections.singletonMap("1001", new WeakReference<View>(title)),
                Collections.singletonMap("1001", null), ad, null).getJSONObject("1001");
        assertEquals("Title", asset.getString("text"));
        assertTrue(asset.getBoolean("is_clickable"));
    }
}
