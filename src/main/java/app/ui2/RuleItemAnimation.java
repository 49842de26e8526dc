/*
 * A Task that runs one of four UI reactions for rule and option rows in MainActivity, chosen by
 * mode. Mode 0 applies a fix to the stored selection, mode 1 animates a collapsed text block open,
 * mode 2 flips a row's mark, and any higher mode paints a row's selected or unselected look. The
 * untyped fields hold different types in each mode, and run casts them to match, so each mode
 * needs arguments of the right types. State changes go through activity.store, and the views are
 * then refreshed through the activity's callbacks.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.signal.AdSignalUtils;
import app.functions.Task;
import app.holder.OptionRow;
import app.tasks.DelayedTask;

import diy.nexushub.agentsmd.MainActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class RuleItemAnimation implements Task {
    public final int mode; // 0=apply fix, 1=expand text, 2=toggle mark, 3 and others=bind selection
    public final MainActivity activity;
    public final Object data/*Fix, TextView, Ref.BooleanRef, MenuOption*/;
    public final Object extra/*ArrayList, FrameLayout, MenuOption, OptionRow*/;
    public final Object container/*LinearLayout, LinearLayout, ClickAction, FrameLayout*/;
    public final Object holder/*AnimatorCancelAction, View, OptionRow, View*/;

    /**
     * The general constructor for mode 0 and modes 3 and above. The mode argument alone decides
     * how run casts the fields, so a mode whose argument types do not match leads to a
     * ClassCastException.
     */
    public RuleItemAnimation(MainActivity a, Object data, Object extra, ViewGroup container, Object holder, int mode) {
        this.mode = mode;
        activity = a;
        this.data = data;
        this.extra = extra;
        this.container = container;
        this.holder = holder;
    }
    /**
     * Fixes the mode at 1: sub is the text to reveal, f is the frame whose height animates, and
     * hint and body are the views that fade out.
     */
    public RuleItemAnimation(TextView sub, FrameLayout f, View hint, LinearLayout body, MainActivity a) {
        mode = 1;
        data = sub;
        extra = f;
        holder = hint;
        container = body;
        activity = a;
    }
    /**
     * Fixes the mode at 2: state is the shared mark flag, which is flipped on each run.
     */
    public RuleItemAnimation(Ref.BooleanRef state, MainActivity a, MenuOption preset, ClickAction clickAction, OptionRow h) {
        mode = 2;
        data = state;
        activity = a;
        extra = preset;
        container = clickAction;
        holder = h;
    }

    @Override
    public Object run() {
        Unit rt = Unit.INSTANCE;
        MainActivity a = activity;
        Object container = this.container;
        Object data = this.data;
        Object extra = this.extra;
        Object holder = this.holder;
        switch (mode) {
            case 0: {
                Fix fix = (Fix)data;
                ArrayList<String> ids = (ArrayList<String>)extra;
                LinearLayout body = (LinearLayout)container;
                AnimatorCancelAction hide = (AnimatorCancelAction)holder;
                // Adds the fix's solution text to the store, then selects each listed id that is
                // not yet selected. toggleSelected is skipped for ids already present, so none of
                // them is switched off.
                a.store.addCustomText(fix.solution);
                int size = ids.size();
                for (int i = 0; i < size; i++) {
                    String e = ids.get(i);
                    if (!a.store.selectedIds.contains(e)) {
                        a.store.toggleSelected(e);
                    }
                }
                // Once the store has changed, refreshes the staged count, the library search if
                // one is set, and every rule-view callback, so they all show the new selection.
                a.updateStagedCount(true);
                if (a.librarySearch != null) { a.librarySearch.invoke(); }
                for (Function0<Object> r: a.ruleViews.values()) { r.invoke(); }
                // Replaces the row body's contents with a confirmation label.
                body.removeAllViews();
                // The colour span covers only index 0 to 1, so only the check mark is tinted; the
                // space and the text after it keep the label colour.
                SpannableStringBuilder check = new SpannableStringBuilder("\u2713 ");
                // The long literals are cast to int, which keeps the low 32 bits that form the
                // ARGB colour. ThemeMode.dark picks the dark or the light variant.
                check.setSpan(
                        new ForegroundColorSpan((int)
                                (ThemeMode.dark
                                ? 0xFF3FD3E0L
                                : 0xFF00707CL
                        )), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                check.append("Added to your file");
                body.addView(
                        AdSignalUtils.createLabelTextView(a, check, 14.0F,
                                (int)
                                (ThemeMode.dark
                                ? 0xFFEDEDEFL
                                : 0xFF18181BL
                        ), Fonts.editorFont),
                        AdSignalUtils.makeLinearLayoutParams(0, 0, 7));
                // The hide action runs 300 ms later through DelayedTask mode 4.
                body.postDelayed(new DelayedTask(4, hide), 300L);
                break;
            }
            case 1: { // expand text
                TextView sub = (TextView) data;
                FrameLayout f = (FrameLayout) extra;
                View hint = (View) holder;
                LinearLayout body = (LinearLayout) container;
                // Measures sub at exactly the frame's current width with a height spec of 0, which
                // is MeasureSpec.UNSPECIFIED with size 0. The measured height is therefore the
                // text's full unconstrained height.
                sub.measure(View.MeasureSpec.makeMeasureSpec(f.getWidth(), View.MeasureSpec.EXACTLY), 0);
                int target = sub.getMeasuredHeight();
                // Animates the frame from its current height to that full height over 520 ms,
                // using the activity's easing. For example, ofInt(120, 300) grows a 120 px frame
                // to 300 px.
                ValueAnimator anim = ValueAnimator.ofInt(f.getHeight(), target);
                anim.setDuration(520L);
                anim.setInterpolator(a.easing);
                anim.addUpdateListener(new AnimationUpdater(f, 1));
                anim.addListener(new FrameAnimListener(f, 0));
                anim.start();
                // The hint fades out over 300 ms and the body over 200 ms. DelayedTask mode 5 on
                // the body runs only after the body's fade ends.
                hint.animate().alpha(0.0F).setDuration(300L).start();
                body.animate().alpha(0.0F).setDuration(200L)
                        .withEndAction(new DelayedTask(5, body)).start();
                break;
            } // expand text
            case 2: { // toggle mark
                Ref.BooleanRef sel = (Ref.BooleanRef) data;
                MenuOption preset = (MenuOption) extra;
                ClickAction bindInto = (ClickAction) container;
                OptionRow h = (OptionRow) holder;
                // Flips the shared flag first, so both the store update and the icon pop below see
                // the new state.
                sel.element = !sel.element;
                if (sel.element) {
                    a.store.markedIds.add(preset.key);
                } else {
                    a.store.markedIds.remove(preset.key);
                }
                // Runs the caller's rebind action after the store has been updated.
                bindInto.invoke();
                FrameLayout row = (FrameLayout) h.frame;
                FadeImageView toggle = (FadeImageView) h.icon;
                row.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                // Only a row that has just been marked gets the pop: the icon is set to 1.06 scale
                // and eases back to 1.0 over 220 ms. Unmarking only changes state.
                if (sel.element) {
                    toggle.setScaleX(1.06F);
                    toggle.setScaleY(1.06F);
                    toggle.animate().scaleX(1.0F).scaleY(1.0F).setDuration(220L)
                            .setInterpolator(a.easing).start();
                }
                break;
            } // toggle mark
            default: { // bind selection
                MenuOption r = (MenuOption) data;
                OptionRow h = (OptionRow) extra;
                FrameLayout row = (FrameLayout) container;
                View stripe = (View) holder;
                // A row counts as selected when the store's current level equals this option's
                // key, for example level "b" with key "b". The option row's frame then gets a
                // ripple over a tinted rounded fill, or a ripple with no fill when not selected,
                // and the icon's tint follows the same state.
                boolean selected = a.store.getLevel().equals(r.key);
                ((FrameLayout) h.frame).setBackground(AdSignalUtils.createRippleBackground(a, selected
                        ? AdSignalUtils.createDefaultRoundedDrawable(a,
                        (int)(ThemeMode.dark
                                ? 0x1A3FD3E0L
                                : 0x1F00707CL),
                        0.0F, 0, 12) : null));
                ((FadeImageView) h.icon).setImageTintList(ColorStateList.valueOf(
                        (int)(selected
                                ? (ThemeMode.dark ? 0xFF3FD3E0L : 0xFF00707CL)
                                : (ThemeMode.dark ? 0xFF9A9AA3L : 0xFF56565FL)
                        )));
                // The radio ring is a 1.5 dp oval stroke, accent-coloured when selected and muted
                // otherwise. It becomes the row frame's background.
                GradientDrawable radio = new GradientDrawable();
                radio.setShape(GradientDrawable.OVAL);
                radio.setStroke((int) AdSignalUtils.dpToPx(a, 1.5F),
                        (int)(selected
                                ? (ThemeMode.dark ? 0xFF3FD3E0L : 0xFF00707CL)
                                : (ThemeMode.dark ? 0xFF5E5E67L : 0xFF9C9CA5L)
                        ));
                row.setBackground(radio);

                // The inner dot is filled with the accent colour when selected and with 0, fully
                // transparent, otherwise, so an unselected ring looks empty.
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(selected
                        ? (int)(ThemeMode.dark ? 0xFF3FD3E0L : 0xFF00707CL)
                        : 0);
                stripe.setBackground(dot);
                break;
            } // bind selection
        } //when
        return rt;
    } //run
}
