/*
 * Builds the generate panel inside a given vertical LinearLayout. It adds, in order, a top bar
 * with a path label and a close control, a heading, a line of counts, a faded preview of the
 * generated file, a divider, a free option labelled with watching an ad, and a paid ad-free option
 * with a footnote. The order of the addView calls is the order on screen. The rule count, section
 * count and file text are fixed at construction. invoke reads only those, the current theme and
 * the current billing offer.
 */
package app.ui2;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.signal.AdSignalUtils;
import app.billing.ProductOffer;
import app.billing.ProductSource;
import kotlin.Unit;
import app.range.IntRange;
import app.range.IntRangeIterator;
import app.tasks.Function;
import diy.nexushub.agentsmd.MainActivity;
import diy.nexushub.agentsmd.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class BuilderContentBuilder implements Function {
    public final MainActivity activity;

    /**
     * Only the size of this list is used, as the rule count in the subtitle.
     */
    public final List rules;

    public final int sectionCount;

    /**
     * The full generated file text, which supplies the preview lines and is also handed to the ad
     * option's click action.
     */
    public final String content;

    public BuilderContentBuilder(MainActivity activity, List rules, int sectionCount, String content) {
        this.activity = activity;
        this.rules = rules;
        this.sectionCount = sectionCount;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj) {
        // p is the panel to fill. Any other type fails the cast, and a null passes the cast but is
        // then rejected by the not-null check.
        LinearLayout p = (LinearLayout) obj;
        MainActivity mainActivity = this.activity;
        List list = this.rules;
        int sections = this.sectionCount;
        String str = this.content;
        Intrinsics.checkNotNullParameter(p, "p");
        LinearLayout topBar = AdSignalUtils.createHorizontalLayout(mainActivity);
        topBar.addView(mainActivity.makePathLabel("generate"), AdSignalUtils.makeLinearLayoutParams(0, 0, 2));
        TextView closeText = AdSignalUtils.createLabelTextView(mainActivity, "close", 12.5f, (int) (ThemeMode.dark ? 4284374631L : 4288453797L), Fonts.monospaceFont);
        closeText.setPadding(AdSignalUtils.dpToPxInt(mainActivity, 12), AdSignalUtils.dpToPxInt(mainActivity, 8), 0, AdSignalUtils.dpToPxInt(mainActivity, 8));
        // MainAction with code 0 handles the close tap. The ad-free row further down uses the same
        // class with code 1.
        AdSignalUtils.setClickAction(closeText, new MainAction(mainActivity, 0));
        topBar.addView(closeText, AdSignalUtils.makeLinearLayoutParams(-2, 0, 6));
        p.addView(topBar, AdSignalUtils.makeLinearLayoutParams(0, 0, 7));
        TextView heading = AdSignalUtils.createLabelTextView(mainActivity, "Build your AGENTS.md", 24.0f, (int) (ThemeMode.dark ? 4293783023L : 4279769115L), Fonts.boldFont);
        LinearLayout.LayoutParams headingLayoutParams = AdSignalUtils.makeLinearLayoutParams(0, 0, 7);
        AdSignalUtils.applyMargins(headingLayoutParams, 0, AdSignalUtils.dpToPxInt(mainActivity, 6), 0, 0, 13);
        p.addView(heading, headingLayoutParams);
        // For example, 12 rules and 4 sections give "12 rules · 4 sections · checked for clashes".
        CharSequence subtitle = list.size() + " rules  \u00b7  " + sections + " sections  \u00b7  checked for clashes";
        TextView subtitleText = AdSignalUtils.createLabelTextView(mainActivity, subtitle, 12.5f, (int) (ThemeMode.dark ? 4288322211L : 4283848287L), Fonts.monospaceFont);
        LinearLayout.LayoutParams subtitleLayoutParams = AdSignalUtils.makeLinearLayoutParams(0, 0, 7);
        AdSignalUtils.applyMargins(subtitleLayoutParams, 0, AdSignalUtils.dpToPxInt(mainActivity, 6), 0, AdSignalUtils.dpToPxInt(mainActivity, 16), 5);
        p.addView(subtitleText, subtitleLayoutParams);
        FrameLayout fadeContainer = new FrameLayout(mainActivity);
        // Preview: the first six non-blank lines of the file, without bold markers
        ArrayList nonBlankLines = new ArrayList<>();
        for (Object line : StringsKt.lines(str)) {
            if (!StringsKt.isBlank((String) line)) {
                nonBlankLines.add(line);
            }
        }
        // take keeps at most six lines, so a file with fewer non-blank lines shows all of them,
        // and an empty file leaves the preview empty.
        Iterable firstLines = CollectionsKt.take(nonBlankLines, 6);
        ArrayList ruleLines = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(firstLines, 10));
        for (String line : (Iterable<String>) firstLines) {
            // Every "**" is removed, so "**Never** push" becomes "Never push".
            ruleLines.add(StringsKt.replace(line, "**", "", false));
        }
        LinearLayout ruleList = AdSignalUtils.createVerticalLayout(mainActivity);
        // index counts rows from zero, while number is the one-based label shown beside each row;
        // index is advanced to number at the end of each pass.
        int index = 0;
        for (Object item : ruleLines) {
            int number = index + 1;
            // This is only true after the int counter wraps past its maximum, and then the Kotlin
            // helper throws rather than numbering rows with negative values.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String ruleLine = (String) item;
            LinearLayout ruleRow = AdSignalUtils.createHorizontalLayout(mainActivity);
            ruleRow.setGravity(48);
            String num = String.valueOf(number);
            Intrinsics.checkNotNullParameter(num, "<this>");
            // Left-pad the row number with spaces to two characters
            CharSequence charSequencePadStart;
            if (2 <= num.length()) {
                charSequencePadStart = num.subSequence(0, num.length());
            } else {
                // One-digit numbers take this branch, so 3 becomes " 3" and lines up with
                // two-digit labels in the monospace font. With at most six rows, the other branch
                // is never reached here.
                StringBuilder padded = new StringBuilder(2);
                int padCount = 2 - num.length();
                if (1 <= padCount) {
                    int count = 1;
                    while (true) {
                        padded.append(' ');
                        if (count == padCount) {
                            break;
                        }
                        count++;
                    }
                }
                padded.append((CharSequence) num);
                charSequencePadStart = padded;
            }
            TextView indexText = AdSignalUtils.createLabelTextView(
                    mainActivity,
                    charSequencePadStart.toString(),
                    12.0f,
                    (int) (ThemeMode.dark ? 4284374631L : 4288453797L),
                    Fonts.monospaceFont);
            // A fixed 26 dp width for the number column makes every rule's text start at the same
            // horizontal position.
            ruleRow.addView(indexText, AdSignalUtils.makeLinearLayoutParams(AdSignalUtils.dpToPxInt(mainActivity, 26), 0, 6));
            SpannableStringBuilder styledText = new SpannableStringBuilder(ruleLine);
            // The check matches a "#" anywhere in the line, but the coloured span below always
            // starts at index 0.
            if (StringsKt.contains(ruleLine, "#", false)) {
                // Colour the heading marker up to the first space
                int spaceIndex = ruleLine.indexOf(32, 0);
                // A line with no space gives -1 and a line starting with a space gives 0, and both
                // are clamped to 1 so the span still covers the first character. For "## Style"
                // the space is at index 2, so the span colours "##".
                int spanEnd = spaceIndex < 1 ? 1 : spaceIndex;
                styledText.setSpan(new ForegroundColorSpan((int) (ThemeMode.dark ? 4282373088L : 4278218876L)), 0, spanEnd, 33);
            }
            // Lines starting with "#" get the heading colour and all others the muted colour. A
            // "#" later in a line still gets the span above but keeps the muted base colour.
            TextView lineText = AdSignalUtils.createLabelTextView(mainActivity, styledText, 12.0f, (int) (ruleLine.startsWith("#") ? ThemeMode.dark ? 4293783023L : 4279769115L : ThemeMode.dark ? 4288322211L : 4283848287L), Fonts.monospaceFont);
            // Each rule stays on one line and is cut at the end, so long rules do not wrap and
            // grow the preview.
            lineText.setSingleLine(true);
            lineText.setEllipsize(TextUtils.TruncateAt.END);
            ruleRow.addView(lineText, AdSignalUtils.makeLinearLayoutParams(0, 0, 2));
            LinearLayout.LayoutParams rowLayoutParams = AdSignalUtils.makeLinearLayoutParams(0, 0, 7);
            AdSignalUtils.applyMargins(rowLayoutParams, 0, 0, 0, AdSignalUtils.dpToPxInt(mainActivity, 5), 7);
            ruleList.addView(ruleRow, rowLayoutParams);
            index = number;
        }
        // The preview list is added to the frame first, so the fade view added next draws on top
        // of it.
        fadeContainer.addView(ruleList, new FrameLayout.LayoutParams(-1, -2));
        View fadeView = new View(mainActivity);
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        long fadeColor = ThemeMode.dark ? 4279111185L : 4294967295L;
        // The gradient runs from fully transparent at the top to the page background colour at the
        // bottom, so the last preview lines blend into the page.
        fadeView.setBackground(new GradientDrawable(orientation, new int[]{0, (int) fadeColor}));
        // The fade is 56 dp tall and spans the full width, and gravity 80 pins it to the bottom
        // edge of the preview.
        FrameLayout.LayoutParams fadeLayoutParams = new FrameLayout.LayoutParams(-1, AdSignalUtils.dpToPxInt(mainActivity, 56), 80);
        fadeContainer.addView(fadeView, fadeLayoutParams);
        p.addView(fadeContainer, AdSignalUtils.makeLinearLayoutParams(0, 0, 7));
        View divider = AdSignalUtils.createDividerView(mainActivity, 0);
        // 0.7 dp is less than a pixel at low densities: at density 1.0 it gives 0.7, which
        // truncates to 0, so the max keeps the divider at least one pixel tall.
        int dividerHeight = Math.max(1, (int) AdSignalUtils.dpToPx(mainActivity, 0.7f));
        LinearLayout.LayoutParams dividerLayoutParams = AdSignalUtils.makeLinearLayoutParams(0, dividerHeight, 5);
        AdSignalUtils.applyMargins(dividerLayoutParams, 0, AdSignalUtils.dpToPxInt(mainActivity, 10), 0, AdSignalUtils.dpToPxInt(mainActivity, 18), 5);
        p.addView(divider, dividerLayoutParams);
        LinearLayout adRow = AdSignalUtils.createOptionRow(mainActivity, "Watch a short ad  \u00b7  Free", R.drawable.ads_click, new DefaultProvider(1), 10);
        // Find the row's label among its children
        IntRange childRange = AdSignalUtils.createRange(0, adRow.getChildCount());
        ArrayList children = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(childRange, 10));
        Iterator iterator = childRange.iterator();
        while (((IntRangeIterator) iterator).hasNext) {
            children.add(adRow.getChildAt(((IntRangeIterator) iterator).nextInt()));
        }
        ArrayList textViews = new ArrayList<>();
        for (Object child : children) {
            if (child instanceof TextView) {
                textViews.add(child);
            }
        }
        // If the option row has no TextView child, this throws before any click action is set.
        if (textViews.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        // The row's first TextView child is taken as its label and passed, together with the file
        // text, to the click action.
        final TextView optionLabel = (TextView) textViews.get(0);
        AdSignalUtils.setClickAction(adRow, new ClickAction(adRow, mainActivity, optionLabel, str, 0));
        p.addView(adRow, AdSignalUtils.makeLinearLayoutParams(0, 0, 7));
        // price stays null unless a billing listener exists and currently returns an offer.
        String price = null;
        ProductSource billingProvider = PurchaseHandler.billingListener;
        if (billingProvider != null) {
            ProductOffer offer = billingProvider.offer();
            if (offer != null) {
                price = offer.price;
            }
        }
        // With no price, the label falls back to fixed text, giving "Go ad-free · £2.49". When
        // there is an offer, its price string is used exactly as given.
        LinearLayout adFreeRow = AdSignalUtils.createOptionRow(mainActivity, "Go ad-free  \u00b7  ".concat(price == null ? "\u00a32.49" : price), R.drawable.ui_arrow, new MainAction(mainActivity, 1), 8);
        // The rounded outline is wrapped in a ripple background so the paid row shows touch
        // feedback.
        adFreeRow.setBackground(AdSignalUtils.createRippleBackground(mainActivity, AdSignalUtils.createRoundedDrawable(mainActivity, 0, 12.0f, (int) (ThemeMode.dark ? 4288322211L : 4283848287L), 1.3f)));
        LinearLayout.LayoutParams adFreeLayoutParams = AdSignalUtils.makeLinearLayoutParams(0, 0, 7);
        AdSignalUtils.applyMargins(adFreeLayoutParams, 0, AdSignalUtils.dpToPxInt(mainActivity, 10), 0, 0, 13);
        p.addView(adFreeRow, adFreeLayoutParams);
        TextView footnote = AdSignalUtils.createLabelTextView(mainActivity, "One payment. Every file after this, no ads.", 12.5f, (int) (ThemeMode.dark ? 4284374631L : 4288453797L), Fonts.regularFont);
        footnote.setGravity(17);
        LinearLayout.LayoutParams footnoteLayoutParams = AdSignalUtils.makeLinearLayoutParams(0, 0, 7);
        AdSignalUtils.applyMargins(footnoteLayoutParams, 0, AdSignalUtils.dpToPxInt(mainActivity, 10), 0, 0, 13);
        p.addView(footnote, footnoteLayoutParams);
        // Unit is returned because the only work is done on p.
        return Unit.INSTANCE;
    }
}
