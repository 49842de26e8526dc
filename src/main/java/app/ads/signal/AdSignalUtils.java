/*
 * Holds static helpers of four kinds: readers for a size-prefixed field format inside Android
 * Parcels, builders of JSON objects that describe ad views, their on-screen geometry, the lock
 * screen and the display, factories for themed LinearLayout rows, labels, icons and drawables, and
 * general utilities for formatting, clamping, closing and rethrowing. The variable-length Parcel
 * readers follow one pattern: readFieldSize consumes the size, the reader notes the position after
 * it, reads the value and then seeks to that position plus the size. The JSON builders convert
 * pixels to dp through ClientServices.INSTANCE.pixelConverter and read switches from
 * AdsClient.INSTANCE.flags, so their output depends on both. The UI builders choose colours from
 * ThemeMode.dark, size things through dpToPx, and use bit masks named defaults to replace
 * arguments with defaults. The class is abstract and also declares operations on a future's
 * listener, waiter and value slots, which subclasses implement.
 */
package app.ads.signal;

import adclient.AdErrorLog;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import client.ClientServices;
import client.AdsClient;

import com.google.android.gms.internal.ads.Mq;
import com.google.android.gms.internal.ads.Yu;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.hv;
import com.google.android.gms.internal.ads.iv;
import com.google.android.gms.internal.ads.qr;
import com.google.android.gms.internal.play_billing.AbstractFuture;
import com.google.android.gms.internal.play_billing.FutureListener;
import com.google.android.gms.internal.play_billing.ListenerFuture;
import com.google.android.gms.internal.play_billing.FutureWaiter;

import future.CancelSignal;
import future.FutureHandle;
import future.FutureResolver;

import helpers.CompletionBridge;
import helpers.Concat;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import parcel.ParcelParseException;

import app.range.IntRange;

import registry.ServiceRegistry;

import app.ui2.ClickHandler;
import diy.nexushub.agentsmd.R;
import app.ui2.Fonts;

import util.ClientLog;
import util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ClassReference;
import kotlin.reflect.KClass;
import app.model.Failure;
import kotlinx.coroutines.Deferred;
import app.ui2.ThemeMode;
import kotlin.ExceptionsKt;

public abstract class AdSignalUtils {
    // Set bits in defaults select the default value for the matching argument.
    public static LinearLayout.LayoutParams makeLinearLayoutParams(int width, int height, int defaults) {
        if ((defaults & 1) != 0) {
            width = -1;
        }
        if ((defaults & 2) != 0) {
            height = -2;
        }
        // Width becomes MATCH_PARENT (-1) for bit 1, height becomes WRAP_CONTENT (-2) for bit 2,
        // and weight is 0 for bit 4 and 1 otherwise. For example, defaults 5 gives MATCH_PARENT
        // width, the given height and weight 0, which is what createDividerView relies on.
        return new LinearLayout.LayoutParams(width, height, (defaults & 4) != 0 ? 0.0f : 1.0f);
    }

    /**
     * Only delegates, so it follows the same defaults bits as makeLinearLayoutParams.
     */
    public static LinearLayout.LayoutParams makeLabelPosition(int width, int height, int defaults) { return makeLinearLayoutParams(width, height, defaults); }

    /**
     * Only delegates to applyMargins and uses the same bit meanings.
     */
    public static void setMargins(LinearLayout.LayoutParams p, int left, int top, int right, int bottom, int defaults) { applyMargins(p, left, top, right, bottom, defaults); }

    public static void applyMargins(LinearLayout.LayoutParams layoutParams, int left, int top, int right, int bottom, int defaults) {
        // Bits 1, 2, 4 and 8 zero the left, top, right and bottom margins in that order. For
        // example, defaults 11 (1+2+8) keeps only the right margin, and 14 (2+4+8) keeps only the
        // left margin, as the icon and chevron in createOptionRow use.
        layoutParams.setMargins((defaults & 1) != 0 ? 0 : left, (defaults & 2) != 0 ? 0 : top, (defaults & 4) != 0 ? 0 : right, (defaults & 8) != 0 ? 0 : bottom);
    }

    public static final void setClickAction(View view, Function0<Object> onClick) {
        // Marks the view clickable before the listener is attached, so the view takes touches even
        // if it was not clickable before.
        view.setClickable(true);
        view.setOnClickListener(new ClickHandler(onClick, 1));
    }

    public static boolean readBooleanField(Parcel parcel, int header) {
        // The field must be exactly 4 bytes. Any non-zero int reads as true.
        validateFieldSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static IBinder readBinderField(Parcel parcel, int header) {
        // Reads the size first, so dataPosition below is the start of the value itself rather than
        // of the header.
        int size = readFieldSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        // A size of 0 marks an absent field. Nothing more is consumed, so the position is already
        // past the field.
        if (size == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        // Seeking to the start plus the size skips any padding after the binder. For example, a
        // size of 8 read at position 100 leaves the parcel at 108, wherever readStrongBinder
        // stopped.
        parcel.setDataPosition(size + dataPosition);
        return readStrongBinder;
    }

    public static int readIntField(Parcel parcel, int header) {
        // Throws ParcelParseException unless the field holds exactly 4 bytes, and only then reads
        // the int.
        validateFieldSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLongField(Parcel parcel, int header) {
        // A long field must declare exactly 8 bytes.
        validateFieldSize(parcel, header, 8);
        return parcel.readLong();
    }

    // The size sits in the upper half of the header unless it is 0xFFFF, then it follows as an int.
    public static int readFieldSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            // Example: header 0x00080002 has an upper half of 0x0008, so the size is 8 and nothing
            // extra is read. The mask after the shift drops sign bits, because the shift keeps the
            // sign.
            return (header >> 16) & 0xFFFF;
        }
        // This extra read moves the parcel forward 4 bytes, so callers must note dataPosition only
        // after this method returns.
        return parcel.readInt();
    }

    public static final RippleDrawable createRippleBackground(Context context, GradientDrawable background) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The ripple colour depends on ThemeMode.dark, so it is fixed when the drawable is built
        // and a later theme change does not alter it.
        ColorStateList colorStateList = ColorStateList.valueOf((int) (ThemeMode.dark ? 536870911L : 335544320L));
        GradientDrawable mask = background;
        // Without a background the ripple would have no mask. A solid drawable is made so the
        // ripple still has bounds, while the content layer stays null.
        if (mask == null) {
            mask = new GradientDrawable();
            mask.setColor(-1);
        }
        return new RippleDrawable(colorStateList, background, mask);
    }

    public static void skipField(Parcel parcel, int header) {
        // Skips the field without reading it. For a header whose upper half is 0xFFFF, the size
        // int is consumed first, so the skip is measured from after it.
        parcel.setDataPosition(readFieldSize(parcel, header) + parcel.dataPosition());
    }

    public static final TextView createLabelTextView(Context context, CharSequence str, float sizeSp, int textColor, Typeface face) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(str, "str");
        Intrinsics.checkNotNullParameter(face, "face");
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextColor(textColor);
        // Unit 2 treats sizeSp as scaled pixels, so the text follows the user's font scale.
        textView.setTextSize(2, sizeSp);
        textView.setTypeface(face);
        // A line-spacing multiplier of 1.25 with font padding turned off gives tight, evenly
        // spaced lines.
        textView.setLineSpacing(0.0f, 1.25f);
        textView.setIncludeFontPadding(false);
        return textView;
    }

    public static final void rethrowIfFailure(Object obj) {
        // Anything that is not a Failure passes silently.
        if (obj instanceof Failure) {
            // sneakyThrow always throws, so this throw is never reached. It only lets the compiler
            // accept the line as one that ends the method.
            throw sneakyThrow(((Failure) obj).exception);
        }
    }

    public static IntRange createRange(int start, int endExclusive) {
        // The end is exclusive, so the stored inclusive end is endExclusive - 1. For example,
        // createRange(0, 5) gives 0..4 with step 1. Integer.MIN_VALUE is handled apart because
        // subtracting 1 would overflow and wrap to MAX_VALUE.
        return endExclusive <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange(start, endExclusive - 1, 1);
    }

    public static int readObjectHeader(Parcel parcel) {
        // The object header's own size comes from the same header int, possibly with a second int
        // when the upper half is 0xFFFF.
        int readInt = parcel.readInt();
        int size = readFieldSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        // The low 16 bits must hold the fixed object marker. Anything else means the parcel is not
        // positioned at an object.
        if ((readInt & 65535) != 20293) {
            throw new ParcelParseException("Expected object header. Got 0x".concat(String.valueOf(Integer.toHexString(readInt))), parcel);
        }
        int end = size + dataPosition;
        // The check end < dataPosition catches int overflow from a huge size, and the check
        // against dataSize rejects an object that runs past the parcel. The returned end is what
        // checkFullyRead expects once every field has been read.
        if (end < dataPosition || end > parcel.dataSize()) {
            throw new ParcelParseException(Concat.joinInts(dataPosition, end, "Size read is invalid start=", " end="), parcel);
        }
        return end;
    }

    public static final LinearLayout createVerticalLayout(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        LinearLayout linearLayout = new LinearLayout(context);
        // Orientation 1 stacks children vertically.
        linearLayout.setOrientation(1);
        return linearLayout;
    }

    // Fills each %s in order; leftover arguments are appended in square brackets.
    public static String lenientFormat(String template, Object... args) {
        // Converts every argument to a String in place first, so the caller's array is changed. A
        // toString that throws is logged and replaced by a marker, so formatting itself never
        // fails on a bad argument.
        for (int index = 0; index < args.length; index++) {
            Object arg = args[index];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String objectId = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectId), e);
                    text = "<" + objectId + " threw " + e.getClass().getName() + ">";
                }
            }
            args[index] = text;
        }
        StringBuilder sb = new StringBuilder(template.length() + args.length * 16);
        int argIndex = 0;
        int start = 0;
        // Fills one placeholder for each argument. If the template has more %s than there are
        // arguments, the extra placeholders stay as literal text; for example, "%s %s" with (1)
        // gives "1 %s".
        while (argIndex < args.length) {
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            sb.append(template, start, placeholder);
            sb.append(args[argIndex]);
            argIndex++;
            start = placeholder + 2;
        }
        // Copies the rest of the template after the last filled placeholder.
        sb.append(template, start, template.length());
        // Arguments with no placeholder left are appended. For example, "a %s b" with (1, 2, 3)
        // gives "a 1 b [2, 3]".
        if (argIndex < args.length) {
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                sb.append(", ");
                sb.append(args[rest]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static WindowManager.LayoutParams createOverlayLayoutParams() {
        // The constructor sets WRAP_CONTENT for width and height, type and flags to 0, and format
        // -2. The following lines then overwrite flags, type and gravity.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, 0, 0, -2);
        // The window flags come from the value that the flags lookup returns for f8.b8, unboxed
        // from Integer.
        layoutParams.flags = ((Integer) AdsClient.INSTANCE.flags.a(f8.b8)).intValue();
        layoutParams.type = 2;
        layoutParams.gravity = 8388659;
        return layoutParams;
    }

    public static void validateFieldSize(Parcel parcel, int header, int expected) {
        // All fixed-width readers go through here, so a size mismatch is reported in decimal and
        // hex before any value is read.
        int size = readFieldSize(parcel, header);
        if (size != expected) {
            String hexString = Integer.toHexString(size);
            String message = Concat.appendAndBuild(Concat.startWithInts(expected, size, "Expected size ", " got ", " (0x"), hexString, ")");
            throw new ParcelParseException(message, parcel);
        }
    }

    public static JSONObject createClickSignals(String assetId, Context context, Point startPoint, Point clickPoint) {
        JSONObject result = null;
        try {
            // Three nested try blocks let each stage keep what it has already built. If the
            // coordinates fail, click_point is left out. If a later put fails, the partly built
            // signals are returned. If the outer object cannot be made, null is returned.
            JSONObject signals = new JSONObject();
            try {
                JSONObject clickPointJson = new JSONObject();
                try {
                    ClientServices services = ClientServices.INSTANCE;
                    // The click point and the start point are both converted from pixels to dp
                    // through the shared pixel converter.
                    clickPointJson.put("x", services.pixelConverter.pxToDp(context, clickPoint.x));
                    clickPointJson.put("y", services.pixelConverter.pxToDp(context, clickPoint.y));
                    clickPointJson.put("start_x", services.pixelConverter.pxToDp(context, startPoint.x));
                    clickPointJson.put("start_y", services.pixelConverter.pxToDp(context, startPoint.y));
                    result = clickPointJson;
                } catch (JSONException e) {
                    AdErrorLog.logException("Error occurred while putting signals into JSON object.", e);
                }
                // result is still null when a coordinate put failed, and org.json's put with a
                // null value removes the key, so click_point is then absent rather than empty.
                signals.put("click_point", result);
                signals.put("asset_id", assetId);
                return signals;
            } catch (Exception e) {
                // Returns whatever signals holds so far instead of null.
                result = signals;
                AdErrorLog.logException("Error occurred while grabbing click signals.", e);
                return result;
            }
        } catch (Exception e) {
            AdErrorLog.logException("Error occurred while grabbing click signals.", e);
            return result;
        }
    }

    public static JSONObject createAssetViewsInfo(Context context, Map assetViews, Map clickableViews, View adView, ImageView.ScaleType scaleType) {
        JSONObject assets = new JSONObject();
        // When either map or view is null, an empty object is returned.
        if (!(assetViews == null || adView == null)) {
            int[] adViewLocation = new int[2];
            adView.getLocationOnScreen(adViewLocation);
            Iterator entries = assetViews.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                // Map values are WeakReferences to views. A view that has already been collected
                // is skipped, and its key does not appear in the output.
                View assetView = (View) ((WeakReference) entry.getValue()).get();
                if (assetView != null) {
                    int[] assetLocation = new int[2];
                    assetView.getLocationOnScreen(assetLocation);
                    JSONObject assetInfo = new JSONObject();
                    JSONObject bounds = new JSONObject();
                    try {
                        int measuredWidth = assetView.getMeasuredWidth();
                        ClientServices services = ClientServices.INSTANCE;
                        bounds.put("width", services.pixelConverter.pxToDp(context, measuredWidth));
                        bounds.put("height", services.pixelConverter.pxToDp(context, assetView.getMeasuredHeight()));
                        // Positions are screen coordinates taken relative to the ad view's own
                        // screen position, and then turned into dp.
                        bounds.put("x", services.pixelConverter.pxToDp(context, assetLocation[0] - adViewLocation[0]));
                        bounds.put("y", services.pixelConverter.pxToDp(context, assetLocation[1] - adViewLocation[1]));
                        bounds.put("relative_to", "ad_view");
                        assetInfo.put("frame", bounds);
                        Rect rect = new Rect();
                        // A visible part gets self-relative bounds from createBoundsSignals. An
                        // asset that is not visible at all gets width and height of 0 at its frame
                        // position.
                        if (assetView.getLocalVisibleRect(rect)) {
                            bounds = createBoundsSignals(context, rect);
                        } else {
                            bounds = new JSONObject();
                            bounds.put("width", 0);
                            bounds.put("height", 0);
                            bounds.put("x", services.pixelConverter.pxToDp(context, assetLocation[0] - adViewLocation[0]));
                            bounds.put("y", services.pixelConverter.pxToDp(context, assetLocation[1] - adViewLocation[1]));
                            bounds.put("relative_to", "ad_view");
                        }
                        assetInfo.put("visible_bounds", bounds);
                        // Keys are cast to String, so a non-String key throws ClassCastException,
                        // which the JSONException handler does not catch. Only the asset under key
                        // "3010" gets the matrix, layout-type, view-path and scale-type entries,
                        // each behind its own flag.
                        if (((String) entry.getKey()).equals("3010")) {
                            if (((Boolean) AdsClient.INSTANCE.flags.a(f8.W7)).booleanValue()) {
                                assetInfo.put("mediaview_graphics_matrix", assetView.getMatrix().toShortString());
                            }
                            if (((Boolean) AdsClient.INSTANCE.flags.a(f8.X7)).booleanValue()) {
                                ViewGroup.LayoutParams layoutParams = assetView.getLayoutParams();
                                // Subtracting 1 from layoutTypeOf gives 3 for WRAP_CONTENT, 2 for
                                // MATCH_PARENT and 1 for any explicit size.
                                assetInfo.put("view_width_layout_type", layoutTypeOf(layoutParams.width) - 1);
                                assetInfo.put("view_height_layout_type", layoutTypeOf(layoutParams.height) - 1);
                            }
                            if (((Boolean) AdsClient.INSTANCE.flags.a(f8.Y7)).booleanValue()) {
                                ArrayList viewPath = new ArrayList();
                                // The path runs from the asset up through each View ancestor and
                                // stops at the first parent that is not a View. Joined with "/" it
                                // reads child first. Views without an id contribute getId's -1.
                                viewPath.add(Integer.valueOf(assetView.getId()));
                                ViewParent parent = assetView.getParent();
                                while (parent instanceof View) {
                                    viewPath.add(Integer.valueOf(((View) parent).getId()));
                                    parent = parent.getParent();
                                }
                                assetInfo.put("view_path", TextUtils.join("/", viewPath));
                            }
                            if (scaleType != null) {
                                assetInfo.put("mediaview_scale_type", scaleType.ordinal());
                            }
                        }
                        if (assetView instanceof TextView) {
                            TextView textView = (TextView) assetView;
                            assetInfo.put("text_color", textView.getCurrentTextColor());
                            assetInfo.put("font_size", (double) textView.getTextSize());
                            assetInfo.put("text", textView.getText());
                        }
                        // The view counts as clickable only when its key is also in clickableViews
                        // and the view itself reports isClickable.
                        assetInfo.put("is_clickable", clickableViews != null && clickableViews.containsKey(entry.getKey()) && assetView.isClickable());
                        assets.put((String) entry.getKey(), assetInfo);
                    } catch (JSONException e) {
                        AdErrorLog.logMessage("Unable to get asset views information");
                    }
                }
            }
        }
        return assets;
    }

    public static JSONObject createLockScreenSignals(Context context, View view) {
        JSONObject signals = new JSONObject();
        if (view != null) {
            try {
                ViewUtils viewUtils = ServiceRegistry.INSTANCE.viewUtils;
                // The value comes straight from ViewUtils.canShowOnLockScreen, called statically.
                // The viewUtils local is not used.
                signals.put("can_show_on_lock_screen", ViewUtils.canShowOnLockScreen(view));
                boolean locked = false;
                if (context != null) {
                    Object systemService = context.getSystemService("keyguard");
                    KeyguardManager keyguardManager = null;
                    // A null context, a missing service or a service of another type all leave
                    // locked false, so is_keyguard_locked is still written.
                    if (systemService != null && (systemService instanceof KeyguardManager)) {
                        keyguardManager = (KeyguardManager) systemService;
                    }
                    if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
                        locked = true;
                    }
                }
                signals.put("is_keyguard_locked", locked);
            } catch (JSONException e) {
                AdErrorLog.logMessage("Unable to get lock screen information");
            }
        }
        return signals;
    }

    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        // Uses a leading int presence flag rather than a field header: 0 means null and consumes
        // nothing more.
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    public static JSONObject createDisplaySignals(Context context) {
        JSONObject signals = new JSONObject();
        ViewUtils viewUtils = ServiceRegistry.INSTANCE.viewUtils;
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the default display's metrics through the window service. The size reported is
        // that display's size, not the size of the view's window.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        try {
            signals.put("width", ClientServices.INSTANCE.pixelConverter.pxToDp(context, displayMetrics.widthPixels));
            signals.put("height", ClientServices.INSTANCE.pixelConverter.pxToDp(context, displayMetrics.heightPixels));
        } catch (JSONException e) {
            // Unlike the other builders, a JSON failure here returns null rather than an empty or
            // partial object.
            return null;
        }
        return signals;
    }

    public static FutureHandle toListenableFuture(Deferred source) {
        FutureResolver resolver = new FutureResolver();
        // The resolver and the future point at each other before registration, so the completion
        // callback can reach the future through the resolver.
        resolver.cancellationSignal = new CancelSignal();
        FutureHandle future = new FutureHandle(resolver);
        resolver.future = future;
        resolver.tag = Concat.class;
        try {
            // If registering the completion handler throws, the returned future fails with that
            // exception instead of the exception escaping, and tag keeps the class value set
            // above.
            source.invokeOnCompletion(false, true, new CompletionBridge(resolver, source));
            resolver.tag = "Deferred.asListenableFuture";
        } catch (Exception e) {
            future.delegate.setException(e);
        }
        return future;
    }

    public static final GradientDrawable createRoundedDrawable(Context context, int color, float radiusDp, int strokeColor, float strokeWidthDp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        // The radius is given in dp and converted to pixels here.
        gradientDrawable.setCornerRadius(dpToPx(context, radiusDp));
        // A strokeColor of 0 means no stroke, so strokeWidthDp is then ignored.
        if (strokeColor != 0) {
            int strokeWidth = (int) dpToPx(context, strokeWidthDp);
            // The width is truncated to whole pixels and kept at least 1. For example, 0.3dp at
            // density 1 becomes 0 and is raised to 1.
            if (strokeWidth < 1) {
                strokeWidth = 1;
            }
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        return gradientDrawable;
    }

    public static JSONObject createScrollContainmentSignals(View view) {
        JSONObject signals = new JSONObject();
        if (view != null) {
            try {
                // The Boolean value for f8.V7 picks the test. With it on, the walk looks for any
                // ScrollView ancestor. Otherwise it looks for the nearest AdapterView and asks
                // whether the view has a position in it.
                if (((Boolean) AdsClient.INSTANCE.flags.a(f8.V7)).booleanValue()) {
                    ViewUtils viewUtils = ServiceRegistry.INSTANCE.viewUtils;
                    ViewParent parent = view.getParent();
                    while (true) {
                        if (parent == null) {
                            break;
                        } else if (parent instanceof ScrollView) {
                            break;
                        } else {
                            parent = parent.getParent();
                        }
                    }
                    // true when the walk stopped on a ScrollView, and false when it ran out of
                    // parents.
                    signals.put("contained_in_scroll_view", parent != null);
                    return signals;
                }
                ViewUtils viewUtils = ServiceRegistry.INSTANCE.viewUtils;
                ViewParent adapterParent = view.getParent();
                while (true) {
                    if (adapterParent == null) {
                        break;
                    } else if (adapterParent instanceof AdapterView) {
                        break;
                    } else {
                        adapterParent = adapterParent.getParent();
                    }
                }
                // Being under an AdapterView is not enough: getPositionForView must give something
                // other than -1 (INVALID_POSITION). No AdapterView ancestor also counts as -1.
                signals.put("contained_in_scroll_view", (adapterParent instanceof AdapterView ? ((AdapterView) adapterParent).getPositionForView(view) : -1) != -1);
            } catch (Exception e) {
            }
        }
        return signals;
    }

    public static GradientDrawable createDefaultRoundedDrawable(Context context, int color, float radiusDp, int strokeColor, int defaults) {
        // Bit 4 of defaults forces the stroke colour to 0 and so removes the stroke. The stroke
        // width is always 1dp, and the other bits are ignored.
        return createRoundedDrawable(context, color, radiusDp, (defaults & 4) != 0 ? 0 : strokeColor, 1.0f);
    }

    public static LinearLayout createOptionRow(Context context, String str, int iconRes, Function0<Object> onClick, int defaults) {
        // A set bit 2 selects the filled style, a set bit 4 drops the icon, and a set bit 8 hides
        // the chevron.
        boolean filled = (defaults & 2) != 0;
        int icon = (defaults & 4) != 0 ? 0 : iconRes;
        boolean showChevron = false;
        if ((defaults & 8) == 0) {
            showChevron = true;
        }
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(str, "label");
        LinearLayout row = createHorizontalLayout(context);
        // Gravity 17 overrides the 16 that createHorizontalLayout set.
        row.setGravity(17);
        row.setMinimumHeight(dpToPxInt(context, 52));
        // The filled style uses 20dp of horizontal padding and the outlined style 12dp. Vertical
        // padding is 12dp either way.
        int startPadding = dpToPxInt(context, filled ? 20 : 12);
        row.setPadding(startPadding, dpToPxInt(context, 12), dpToPxInt(context, filled ? 20 : 12), dpToPxInt(context, 12));
        long colorValue = 4293783023L;
        // contentColor tints the icon, label and chevron. It depends on both the filled style and
        // ThemeMode.dark, and the filled background uses its own colour pair.
        if (filled) {
            colorValue = ThemeMode.dark ? 4278782219L : 4294967295L;
        } else if (!ThemeMode.dark) {
            colorValue = 4279769115L;
        }
        int contentColor = (int) colorValue;
        // The unfilled background is a transparent rounded shape, but it still gives the ripple
        // its 12dp rounded mask. Passing 12 as defaults sets bit 4, so neither background has a
        // stroke.
        row.setBackground(createRippleBackground(context, filled ? createDefaultRoundedDrawable(context, (int) (ThemeMode.dark ? 4294243573L : 4279769115L), 12.0f, 0, 12) : createDefaultRoundedDrawable(context, 0, 12.0f, 0, 12)));
        if (icon != 0) {
            ImageView iconView = createIconView(context, icon, contentColor, 18);
            // Passing defaults 4 keeps both 18dp sizes and sets weight 0, so the icon does not
            // stretch. These params replace the ones createIconView set.
            LinearLayout.LayoutParams iconParams = makeLinearLayoutParams(dpToPxInt(context, 18), dpToPxInt(context, 18), 4);
            applyMargins(iconParams, 0, 0, dpToPxInt(context, 10), 0, 11);
            row.addView(iconView, iconParams);
        }
        // The label is added without params, so it takes the row's default layout params.
        row.addView(createLabelTextView(context, str, 14.5f, contentColor, Fonts.editorFont));
        if (showChevron) {
            ImageView chevronView = createIconView(context, R.drawable.chevron_right, contentColor, 18);
            LinearLayout.LayoutParams chevronParams = makeLinearLayoutParams(dpToPxInt(context, 18), dpToPxInt(context, 18), 4);
            // Defaults 14 zero every margin except the left one, which spaces the chevron 10dp
            // from the label.
            applyMargins(chevronParams, dpToPxInt(context, 10), 0, 0, 0, 14);
            row.addView(chevronView, chevronParams);
        }
        row.setClickable(true);
        row.setFocusable(true);
        row.setOnClickListener(new ClickHandler(onClick, 0));
        return row;
    }

    public static JSONObject createNativeAdSignals(Context context, View view) {
        JSONObject signals = new JSONObject();
        if (view != null) {
            try {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Starts at the view's own measured size, and each ViewGroup ancestor can only
                // shrink it. For example, a view of 400x300 in a 360x600 parent inside a 1080x250
                // grandparent gives 360x250.
                int[] maxVisibleSize = {view.getMeasuredWidth(), view.getMeasuredHeight()};
                for (ViewParent parent = view.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    maxVisibleSize[0] = Math.min(viewGroup.getMeasuredWidth(), maxVisibleSize[0]);
                    maxVisibleSize[1] = Math.min(viewGroup.getMeasuredHeight(), maxVisibleSize[1]);
                }
                JSONObject bounds = new JSONObject();
                ClientServices services = ClientServices.INSTANCE;
                bounds.put("width", services.pixelConverter.pxToDp(context, view.getMeasuredWidth()));
                bounds.put("height", services.pixelConverter.pxToDp(context, view.getMeasuredHeight()));
                // The position comes from getLocationOnScreen, but it is labelled relative to
                // window.
                bounds.put("x", services.pixelConverter.pxToDp(context, location[0]));
                bounds.put("y", services.pixelConverter.pxToDp(context, location[1]));
                bounds.put("maximum_visible_width", services.pixelConverter.pxToDp(context, maxVisibleSize[0]));
                bounds.put("maximum_visible_height", services.pixelConverter.pxToDp(context, maxVisibleSize[1]));
                bounds.put("relative_to", "window");
                signals.put("frame", bounds);
                Rect rect = new Rect();
                // getGlobalVisibleRect returns false when no part of the view is visible. In that
                // case width and height are 0 at the view's position.
                if (view.getGlobalVisibleRect(rect)) {
                    bounds = createBoundsSignals(context, rect);
                } else {
                    bounds = new JSONObject();
                    bounds.put("width", 0);
                    bounds.put("height", 0);
                    bounds.put("x", services.pixelConverter.pxToDp(context, location[0]));
                    bounds.put("y", services.pixelConverter.pxToDp(context, location[1]));
                    bounds.put("relative_to", "window");
                }
                signals.put("visible_bounds", bounds);
            } catch (Exception e) {
                AdErrorLog.logMessage("Unable to get native ad view bounding box");
            }
            ViewParent templateParent = view.getParent();
            String templateTypeName = "";
            if (templateParent != null) {
                try {
                    // The parent's getTemplateTypeName is looked up by reflection, so any parent
                    // class with that method works. A parent without it leaves the name empty and
                    // is not logged.
                    templateTypeName = (String) templateParent.getClass().getMethod("getTemplateTypeName", new Class[0]).invoke(templateParent, new Object[0]);
                } catch (NoSuchMethodException e) {
                } catch (SecurityException | IllegalAccessException | InvocationTargetException e) {
                    AdErrorLog.logException("Cannot access method getTemplateTypeName: ", e);
                }
            }
            try {
                int templateIndex;
                int hashCode = templateTypeName.hashCode();
                // This is switch-on-string: the hash picks a candidate and equals confirms it.
                // "small_template" gives native_template_type 1, "medium_template" gives 2, and
                // any other name, including the empty one, gives 0.
                if (hashCode != -2066603854) {
                    if (hashCode == 2019754500 && templateTypeName.equals("medium_template")) {
                        templateIndex = 1;
                    } else {
                        templateIndex = -1;
                    }
                } else if (templateTypeName.equals("small_template")) {
                    templateIndex = 0;
                } else {
                    templateIndex = -1;
                }
                if (templateIndex == 0) {
                    signals.put("native_template_type", 1);
                } else if (templateIndex == 1) {
                    signals.put("native_template_type", 2);
                } else {
                    signals.put("native_template_type", 0);
                }
            } catch (JSONException e) {
                AdErrorLog.logException("Could not log native template signal to JSON", e);
            }
            if (((Boolean) AdsClient.INSTANCE.flags.a(f8.X7)).booleanValue()) {
                try {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // The same mapping as in createAssetViewsInfo: 3 for WRAP_CONTENT, 2 for
                    // MATCH_PARENT and 1 for explicit sizes.
                    signals.put("view_width_layout_type", layoutTypeOf(layoutParams.width) - 1);
                    signals.put("view_height_layout_type", layoutTypeOf(layoutParams.height) - 1);
                } catch (Exception e) {
                    ClientLog.logMessage("Unable to get native ad view layout types");
                }
            }
        }
        return signals;
    }

    public static Object createProxy(Class cls, InvocationHandler invocationHandler) {
        // A null handler gives null rather than a proxy.
        if (invocationHandler == null) {
            return null;
        }
        // cls must be an interface for Proxy.newProxyInstance. The proxy implements only that
        // interface and is defined in this class's loader.
        return cls.cast(Proxy.newProxyInstance(AdSignalUtils.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }

    public static boolean isPackageListed(Context context, qr adConfig) {
        // When adConfig.N is false, the answer is false without reading any flag.
        if (adConfig.N) {
            if (((Boolean) AdsClient.INSTANCE.flags.a(f8.Z7)).booleanValue()) {
                // When the Z7 flag is on, the c8 flag's value is returned and the package name is
                // never checked.
                return ((Boolean) AdsClient.INSTANCE.flags.a(f8.c8)).booleanValue();
            }
            String str = (String) AdsClient.INSTANCE.flags.a(f8.a8_2);
            // An empty flag string or a null context gives false.
            if (!str.isEmpty() && context != null) {
                String packageName = context.getPackageName();
                Mq splitter = Mq.e(new Yu(';'));
                // The result is true only if some element produced from the flag string exactly
                // equals the app's package name. The comparison is case-sensitive.
                hv packages = (hv) ((iv) splitter.j).i(splitter, str);
                while (packages.hasNext()) {
                    if (((String) packages.next()).equals(packageName)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Only delegates, so it behaves exactly like closeWithSuppressed.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) { closeWithSuppressed(closeable, cause); }

    public static final void closeWithSuppressed(Closeable closeable, Throwable cause) {
        try {
            if (closeable == null) {
                return;
            }
            // With no pending cause, a failure from close is rethrown unchanged by the outer
            // catch, even a checked IOException.
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeError) {
                // With a pending cause, the close failure goes to addSuppressed on that cause and is
                // not rethrown here. The caller is expected to throw the cause itself.
                ExceptionsKt.addSuppressed(cause, closeError);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isVersionSupported(int version) {
        // false only when A3 is on, B3 is off and version is above 15299999. For example, 15300000
        // is rejected under those flags, and every version passes when A3 is off.
        if (((Boolean) AdsClient.INSTANCE.flags.a(f8.A3)).booleanValue() && !((Boolean) AdsClient.INSTANCE.flags.a(f8.B3)).booleanValue() && version > 15299999) {
            return false;
        }
        return true;
    }

    public static float coerceFloat(float value, float min, float max) {
        // An inverted range throws even when value lies between the bounds. NaN fails both
        // comparisons and is returned unchanged.
        if (min <= max) {
            if (value < min) {
                return min;
            }
            return value > max ? max : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
    }

    /**
     * Throws JSONException to the caller. Width and height are the rect's extents in dp, and x and
     * y are its left and top.
     */
    public static JSONObject createBoundsSignals(Context context, Rect rect) throws JSONException {
        JSONObject bounds = new JSONObject();
        int right = rect.right;
        int left = rect.left;
        ClientServices services = ClientServices.INSTANCE;
        bounds.put("width", services.pixelConverter.pxToDp(context, right - left));
        bounds.put("height", services.pixelConverter.pxToDp(context, rect.bottom - rect.top));
        bounds.put("x", services.pixelConverter.pxToDp(context, rect.left));
        bounds.put("y", services.pixelConverter.pxToDp(context, rect.top));
        bounds.put("relative_to", "self");
        return bounds;
    }

    public static int coerceInt(int value, int min, int max) {
        if (min <= max) {
            // Example: coerceInt(15, 0, 10) gives 10 and coerceInt(-3, 0, 10) gives 0.
            return value < min ? min : value > max ? max : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
    }

    public static int layoutTypeOf(int dimension) {
        // -2 (WRAP_CONTENT) maps to 4, -1 (MATCH_PARENT) maps to 3, and every explicit size maps
        // to 2. Callers subtract 1 before storing the value.
        if (dimension != -2) {
            return dimension != -1 ? 2 : 3;
        }
        return 4;
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readFieldSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The seek afterwards lands at the field's declared end, however much readBundle actually
        // consumed.
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(size + dataPosition);
        return bundle;
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        int size = readFieldSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // Returns null for an absent field, but an empty array for a present field of zero length.
        byte[] bytes = parcel.createByteArray();
        parcel.setDataPosition(size + dataPosition);
        return bytes;
    }

    /**
     * Only delegates to failureOf.
     */
    public static final Failure createFailure(Throwable exception) { return failureOf(exception); }

    public static final Failure failureOf(Throwable exception) {
        // A null exception throws here, so a Failure always carries an exception for
        // rethrowIfFailure.
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Failure(exception);
    }

    public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readFieldSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The creator reads from the current position. The seek afterwards means a creator that
        // reads too little or too much does not shift later fields.
        Parcelable parcelable = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(size + dataPosition);
        return parcelable;
    }

    public static String readString(Parcel parcel, int header) {
        int size = readFieldSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // A size of 0 gives null, which is different from a present empty string.
        String value = parcel.readString();
        parcel.setDataPosition(size + dataPosition);
        return value;
    }

    public static String[] readStringArray(Parcel parcel, int header) {
        int size = readFieldSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The same size-then-seek rule applies, so the array's own length prefix sits inside the
        // declared field size.
        String[] strings = parcel.createStringArray();
        parcel.setDataPosition(size + dataPosition);
        return strings;
    }

    public static ArrayList readStringList(Parcel parcel, int header) {
        int size = readFieldSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // Gives an ArrayList, or null when the field is absent.
        ArrayList<String> strings = parcel.createStringArrayList();
        parcel.setDataPosition(size + dataPosition);
        return strings;
    }

    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readFieldSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // Each element is built through the given creator, and the position then jumps to the
        // declared end.
        Object[] items = parcel.createTypedArray(creator);
        parcel.setDataPosition(size + dataPosition);
        return items;
    }

    public static final View createDividerView(Context context, int startMarginDp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        View view = new View(context);
        long colorValue = 4280295462L;
        // The colour depends on ThemeMode.dark.
        if (!ThemeMode.dark) {
            colorValue = 4293190888L;
        }
        view.setBackgroundColor((int) colorValue);
        // The height is 0.7dp in pixels, at least 1. For example, density 1 gives 0 raised to 1,
        // and density 3 gives 2. Defaults 5 gives MATCH_PARENT width and weight 0.
        LinearLayout.LayoutParams dividerParams = makeLinearLayoutParams(0, Math.max(1, (int) dpToPx(context, 0.7f)), 5);
        // Defaults 14 keeps only the left margin, which insets the divider by startMarginDp.
        applyMargins(dividerParams, dpToPxInt(context, startMarginDp), 0, 0, 0, 14);
        view.setLayoutParams(dividerParams);
        return view;
    }

    public static final float dpToPx(Context context, float dp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Unit 1 scales by the display density, so 10dp is 30 pixels at density 3.
        return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    public static final int dpToPxInt(Context context, int dp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Truncates toward zero. For example, 52dp at density 2.625 gives 136.5, which becomes
        // 136.
        return (int) dpToPx(context, (float) dp);
    }

    public static void checkFullyRead(Parcel parcel, int end) {
        // Any position other than end throws, whether it is short of end or past it.
        if (parcel.dataPosition() != end) {
            throw new ParcelParseException("Overread allowed size end=" + end, parcel);
        }
    }

    public static final boolean charsEqualIgnoreCase(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        // Comparing the lowercase forms after uppercasing catches characters whose uppercase forms
        // differ while their lowercase forms match.
        if (upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2)) {
            return true;
        }
        return false;
    }

    public static final Class toBoxedClass(KClass kotlinClass) {
        Intrinsics.checkNotNullParameter(kotlinClass, "<this>");
        // The cast accepts only ClassReference implementations of KClass. Any other KClass throws
        // ClassCastException.
        Class javaClass = ((ClassReference) kotlinClass).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        String name = javaClass.getName();
        // Switch on the name's hash, with equals guarding each case. Each primitive name maps to
        // its wrapper, void maps to Void, and anything else falls through unchanged.
        switch (name.hashCode()) {
            case -1325958191:
                if (name.equals("double")) {
                    return Double.class;
                }
                break;
            case 104431:
                if (name.equals("int")) {
                    return Integer.class;
                }
                break;
            case 3039496:
                if (name.equals("byte")) {
                    return Byte.class;
                }
                break;
            case 3052374:
                if (name.equals("char")) {
                    return Character.class;
                }
                break;
            case 3327612:
                if (name.equals("long")) {
                    return Long.class;
                }
                break;
            case 3625364:
                if (name.equals("void")) {
                    return Void.class;
                }
                break;
            case 64711720:
                if (name.equals("boolean")) {
                    return Boolean.class;
                }
                break;
            case 97526364:
                if (name.equals("float")) {
                    return Float.class;
                }
                break;
            case 109413500:
                if (name.equals("short")) {
                    return Short.class;
                }
                break;
        }
        return javaClass;
    }

    public static final LinearLayout createHorizontalLayout(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        LinearLayout linearLayout = new LinearLayout(context);
        // Orientation 0 lays children out in a row, and gravity 16 centres them vertically.
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        return linearLayout;
    }

    public static final ImageView createIconView(Context context, int imageRes, int tintColor, int sizeDp) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageRes);
        // The tint replaces the drawable's own colours for every state, so every icon built here
        // takes one flat colour.
        imageView.setImageTintList(ColorStateList.valueOf(tintColor));
        // These params are replaced when a caller adds the view with its own params, as
        // createOptionRow does.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(dpToPxInt(context, sizeDp), dpToPxInt(context, sizeDp)));
        return imageView;
    }

    public static List singletonListOf(Object obj) {
        // The list is immutable and may hold a single null.
        List singletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * Declared without a body. Each concrete subclass decides how a future's listener and waiter
     * slots are read and linked.
     */
    public abstract FutureListener getListeners(ListenerFuture future);

    public abstract FutureWaiter getWaiters(ListenerFuture future);

    public abstract void setWaiterNext(FutureWaiter waiter, FutureWaiter next);

    public abstract void setWaiterThread(FutureWaiter waiter, Thread thread);

    /**
     * Each compare-and-set takes an expected value and a new value and returns a boolean. How the
     * exchange is carried out is left to the subclass.
     */
    public abstract boolean compareAndSetListeners(ListenerFuture future, FutureListener expect, FutureListener update);

    public abstract boolean compareAndSetValue(AbstractFuture future, Object expect, Object update);

    public abstract boolean compareAndSetWaiters(AbstractFuture future, FutureWaiter expect, FutureWaiter update);

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception is thrown as it is without
        // being wrapped. The declared return type lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
