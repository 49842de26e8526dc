/*
 * Adapter that shows the rules list from items, a mixed list of SpacerItem, CategoryHeader and
 * RuleItem entries. getItemViewType maps each entry to one of three view types, and
 * onCreateViewHolder builds each layout in code. onBindViewHolder then fills title and rule rows
 * from activity.store and wires their listeners. The summary header counts
 * activity.store.selectedIds per category and sorts the non-empty categories once. That single
 * order drives both a ProgressRingView and a two-column legend, so slice and legend colors line
 * up.
 */
package app.ui2;

import static app.ads.signal.AdSignalUtils.applyMargins;
import static app.ads.signal.AdSignalUtils.createHorizontalLayout;
import static app.ads.signal.AdSignalUtils.createLabelTextView;
import static app.ads.signal.AdSignalUtils.createVerticalLayout;
import static app.ads.signal.AdSignalUtils.dpToPxInt;
import static app.ads.signal.AdSignalUtils.makeLinearLayoutParams;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.signal.AdSignalUtils;
import app.selection.SelectionStore;

import diy.nexushub.agentsmd.MainActivity;
import diy.nexushub.agentsmd.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.enums.EnumEntries;
import recycler.Adapter;
import recycler.DragHelper;
import recycler.LayoutParams;
import recycler.ListItemHolder;
import kotlin.collections.EmptyIterator;
import sequences.ChunkStep;
import sequences.Coroutines;
import sequences.SequenceBuilderIterator;

public final class RulesAdapter extends Adapter {

    public DragHelper listener;
    public final MainActivity activity;
    /**
     * Adapter positions index straight into this list, and getItemCount is its size.
     */
    public final ArrayList items;

    public RulesAdapter(MainActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ctx is used for title and rule rows. The summary header builds its views from activity
        // instead.
        Context ctx = parent.getContext();
        if (viewType == 2) {
            // Summary header: ring of rule counts per category, headline and a two-column legend.
            LinearLayout container = createVerticalLayout(activity);
            container.setGravity(1);
            container.setPadding(dpToPxInt(activity, 20), dpToPxInt(activity, 8), dpToPxInt(activity, 20), dpToPxInt(activity, 6));
            EnumEntries categories = Category.ENTRIES;
            ArrayList categoryCounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
            Iterator categoryIterator = categories.iterator();
            while (categoryIterator.hasNext()) {
                Category cat = (Category) categoryIterator.next();
                // For each category, counts the selected ids that SelectionStore.categoryOf maps
                // to it. Every id is scanned once per category; for example, ids in A, A, B give
                // pairs (A,2), (B,1) and 0 for the rest.
                ArrayList selectedIds = (ArrayList) activity.store.selectedIds;
                int n = 0;
                for (Object id : selectedIds) {
                    if (SelectionStore.categoryOf((String) id) == cat) {
                        n++;
                    }
                }
                categoryCounts.add(new Pair(cat, Integer.valueOf(n)));
            }
            // Categories with zero rules are dropped, so they get neither a ring slice nor a
            // legend row entry.
            ArrayList nonEmpty = new ArrayList<>();
            for (Object countObj : categoryCounts) {
                if (((Number) ((Pair) countObj).getSecond()).intValue() > 0) {
                    nonEmpty.add(countObj);
                }
            }
            CountComparator comparator = new CountComparator(1);
            List sorted;
            // Zero or one entries need no sorting. Larger lists are sorted on an array copy with
            // CountComparator(1), whose order the ring and the legend then share.
            if (nonEmpty.size() <= 1) {
                sorted = CollectionsKt.toList(nonEmpty);
            } else {
                Object[] sortedArray = nonEmpty.toArray(new Object[0]);
                if (sortedArray.length > 1) {
                    Arrays.sort(sortedArray, comparator);
                }
                sorted = Arrays.asList(sortedArray);
            }
            // total is the full size of selectedIds, passed to the ring together with the
            // per-category slices.
            int total = ((ArrayList) activity.store.selectedIds).size();
            Context ringContext = container.getContext();
            // Ring slices: (rule count, slice color).
            ArrayList slices = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
            int sliceIdx = 0;
            for (Object sliceObj : sorted) {
                // Slice i gets rowAlpha(i, sorted.size()). The legend calls rowAlpha with the same
                // index, so each legend marker matches its slice.
                slices.add(new Pair(((Pair) sliceObj).getSecond(), MainActivity.rowAlpha(sliceIdx, sorted.size())));
                sliceIdx++;
            }
            ProgressRingView ring = new ProgressRingView(ringContext, slices, total);
            container.addView(ring, new LinearLayout.LayoutParams(dpToPxInt(activity, 168), dpToPxInt(activity, 168)));
            // The trimmed name decides the subtitle: an empty name leaves out the " for <name>"
            // part.
            String proj = StringsKt.trim(activity.store.projectName()).toString();
            String listTitle;
            // Singular wording only when the total is exactly 1. A total of 0 reads "0 rules added
            // to your AGENTS.md".
            if (total == 1) {
                listTitle = "1 rule added to your AGENTS.md";
            } else {
                listTitle = total + " rules added to your AGENTS.md";
            }
            TextView headline = AdSignalUtils.createLabelTextView(activity, listTitle, 23f, (int) (ThemeMode.dark ? 4293783023L : 4279769115L), TextStyle.HEADLINE);
            headline.setGravity(17);
            headline.setLineSpacing(0f, 1.15f);
            LinearLayout.LayoutParams lpHeadline = makeLinearLayoutParams(0, 0, 7);
            applyMargins(lpHeadline, 0, dpToPxInt(activity, 18), 0, 0, 13);
            container.addView(headline, lpHeadline);
            // With the project name Demo, the subtitle ends in "AGENTS.md for Demo.". With no name
            // it ends in "AGENTS.md.".
            String subLabel = "Tap Generate to have them checked and curated into one complete AGENTS.md" + (proj.length() > 0 ? " for ".concat(proj) : "") + ".";
            TextView sub = AdSignalUtils.createLabelTextView(activity, subLabel, 14.5f, (int) (ThemeMode.dark ? 4288322211L : 4283848287L), TextStyle.BODY);
            sub.setGravity(17);
            LinearLayout.LayoutParams lpSub = makeLinearLayoutParams(0, 0, 7);
            applyMargins(lpSub, 0, dpToPxInt(activity, 8), 0, 0, 13);
            container.addView(sub, lpSub);
            // Category legend, two categories per row.
            LinearLayout legend = AdSignalUtils.createVerticalLayout(activity);
            legend.setPadding(0, dpToPxInt(activity, 18), 0, dpToPxInt(activity, 4));
            ArrayList catRows;
            // Splits sorted into rows of at most two entries in order; for example, 5 entries give
            // rows [0,1], [2,3] and [4]. The index path and the iterator path give the same rows.
            if (sorted instanceof RandomAccess) {
                int size = sorted.size();
                int fullRows = size / 2;
                int partialRow = size % 2 == 0 ? 0 : 1;
                // Capacity is the number of rows, size / 2 rounded up: 5 entries give 2 + 1 = 3.
                catRows = new ArrayList<>(fullRows + partialRow);
                // start >= 0 stops the loop if start += 2 overflows past Integer.MAX_VALUE.
                for (int start = 0; start >= 0 && start < size; start += 2) {
                    // chunkSize becomes the smaller of 2 and the entries left, so the last row of
                    // an odd-sized list has one entry.
                    int chunkSize = size - start;
                    if (2 <= chunkSize) {
                        chunkSize = 2;
                    }
                    ArrayList chunk = new ArrayList<>(chunkSize);
                    for (int k = 0; k < chunkSize; k++) {
                        chunk.add(sorted.get(k + start));
                    }
                    catRows.add(chunk);
                }
            } else {
                catRows = new ArrayList<>();
                Iterator source = sorted.iterator();
                Iterator chunks;
                // An empty source yields no rows without building the chunking iterator.
                if (!source.hasNext()) {
                    chunks = EmptyIterator.INSTANCE;
                } else {
                    ChunkStep chunker = new ChunkStep(source, null);
                    SequenceBuilderIterator sequence = new SequenceBuilderIterator();
                    chunks = sequence;
                    // The chunker is stored as the iterator's next step, and the loop below drains
                    // it into catRows.
                    sequence.nextStep = Coroutines.createCoroutineUnintercepted(chunker, sequence, sequence);
                }
                while (chunks.hasNext()) {
                    catRows.add((List) chunks.next());
                }
            }
            int rowIdx = 0;
            for (Object rowObj : catRows) {
                List row = (List) rowObj;
                LinearLayout rowView = createHorizontalLayout(activity);
                int colIdx = 0;
                for (Object pairObj : row) {
                    Pair pair = (Pair) pairObj;
                    // colIdx is raised before use, so colIdx - 1 is the 0-based column. Then
                    // rowIdx * 2 + colIdx - 1 gives the entry's index in sorted; row 1, column 1
                    // is index 3, matching slice 3.
                    colIdx++;
                    Category cat = (Category) pair.getFirst();
                    int n = ((Number) pair.getSecond()).intValue();
                    LinearLayout pill = createHorizontalLayout(activity);
                    android.view.View bar = new android.view.View(pill.getContext());
                    bar.setBackground(AdSignalUtils.createDefaultRoundedDrawable(activity, MainActivity.rowAlpha(rowIdx * 2 + (colIdx - 1), sorted.size()), 2f, 0, 12));
                    LinearLayout.LayoutParams barLp = makeLinearLayoutParams(dpToPxInt(activity, 9), dpToPxInt(activity, 9), 4);
                    applyMargins(barLp, 0, 0, dpToPxInt(activity, 8), 0, 11);
                    pill.addView(bar, barLp);
                    TextView catName = AdSignalUtils.createLabelTextView(activity, cat.displayName, 12.5f, (int) (ThemeMode.dark ? 4288322211L : 4283848287L), TextStyle.CAPTION);
                    catName.setSingleLine(true);
                    catName.setEllipsize(android.text.TextUtils.TruncateAt.END);
                    pill.addView(catName, makeLinearLayoutParams(0, 0, 2));
                    TextView count = AdSignalUtils.createLabelTextView(activity, String.valueOf(n), 12.5f, (int) (ThemeMode.dark ? 4293783023L : 4279769115L), TextStyle.COUNT);
                    LinearLayout.LayoutParams cp = makeLinearLayoutParams(-2, 0, 6);
                    applyMargins(cp, dpToPxInt(activity, 6), 0, dpToPxInt(activity, 14), 0, 10);
                    pill.addView(count, cp);
                    rowView.addView(pill, makeLinearLayoutParams(0, 0, 2));
                }
                if (row.size() == 1) {
                    // Lone leftover category: an empty spacer keeps it at half width.
                    rowView.addView(new android.view.View(container.getContext()), makeLinearLayoutParams(0, 0, 2));
                }
                LinearLayout.LayoutParams rowLp = makeLinearLayoutParams(0, 0, 7);
                applyMargins(rowLp, 0, 0, 0, dpToPxInt(activity, 8), 7);
                legend.addView(rowView, rowLp);
                rowIdx++;
            }
            container.addView(legend, makeLinearLayoutParams(0, 0, 7));
            // Fixed hint text below the legend. It is the header's last child.
            TextView editHint = AdSignalUtils.createLabelTextView(activity, "hold ⠿ to reorder · swipe to remove · tap to edit", 11.5f, (int) (ThemeMode.dark ? 4284374631L : 4288453797L), TextStyle.CAPTION);
            editHint.setGravity(17);
            LinearLayout.LayoutParams hintLp = makeLinearLayoutParams(0, 0, 7);
            applyMargins(hintLp, 0, dpToPxInt(activity, 8), 0, 0, 13);
            container.addView(editHint, hintLp);
            container.setLayoutParams(new LayoutParams(-1, -2));
            // All holder slots are null, and onBindViewHolder does nothing for this type. Counts
            // and titles are therefore read only when the holder is created.
            return new RuleViewHolder(container, null, null, null, null);
        }
        if (viewType == 0) {
            // Category title row: one TextView starting empty, filled on bind.
            TextView tv = createLabelTextView(ctx, "", 13f, (int) (ThemeMode.dark ? 4293783023L : 4279769115L), TextStyle.SECTION);
            tv.setPadding(dpToPxInt(activity, 16), dpToPxInt(activity, 20), dpToPxInt(activity, 16), dpToPxInt(activity, 6));
            tv.setLayoutParams(new LayoutParams(-1, -2));
            // The same TextView is passed as actionView, which onBindViewHolder sets to the
            // category name.
            return new RuleViewHolder(tv, null, null, null, tv);
        }
        // Rule row: a sort handle, a label taking the remaining width, a remove button, and a
        // divider below them.
        LinearLayout row = createVerticalLayout(ctx);
        row.setLayoutParams(new LayoutParams(-1, -2));
        row.setBackground(AdSignalUtils.createRippleBackground(ctx, null));
        LinearLayout inner = createHorizontalLayout(ctx);
        inner.setGravity(48);
        inner.setPadding(dpToPxInt(activity, 4), dpToPxInt(activity, 10), dpToPxInt(activity, 4), dpToPxInt(activity, 10));
        FrameLayout iconFrame = new FrameLayout(ctx);
        View icon = AdSignalUtils.createIconView(ctx, R.drawable.ic_fa_sort, (int) (ThemeMode.dark ? 4284374631L : 4288453797L), 18);
        iconFrame.addView(icon, new android.widget.FrameLayout.LayoutParams(dpToPxInt(activity, 18), dpToPxInt(activity, 18), 17));
        inner.addView(iconFrame, makeLinearLayoutParams(dpToPxInt(activity, 40), dpToPxInt(activity, 40), 4));
        TextView label = AdSignalUtils.createLabelTextView(ctx, "", 14.5f, (int) (ThemeMode.dark ? 4293783023L : 4279769115L), TextStyle.BODY);
        LinearLayout.LayoutParams lp = makeLinearLayoutParams(0, 0, 2);
        applyMargins(lp, 0, dpToPxInt(activity, 10), 0, dpToPxInt(activity, 4), 5);
        inner.addView(label, lp);
        FrameLayout removeBtn = new FrameLayout(ctx);
        View removeTvInner = AdSignalUtils.createIconView(ctx, R.drawable.ic_fa_xmark, (int) (ThemeMode.dark ? 4294925404L : 4292425270L), 18);
        removeBtn.addView(removeTvInner, new android.widget.FrameLayout.LayoutParams(dpToPxInt(activity, 18), dpToPxInt(activity, 18), 17));
        removeBtn.setBackground(AdSignalUtils.createRippleBackground(ctx, null));
        removeBtn.setContentDescription("Remove");
        inner.addView(removeBtn, makeLinearLayoutParams(dpToPxInt(activity, 40), dpToPxInt(activity, 40), 4));
        row.addView(inner, makeLinearLayoutParams(0, 0, 7));
        row.addView(AdSignalUtils.createDividerView(ctx, 56));
        // iconFrame becomes leadingView, the drag handle, and removeBtn becomes trailingView.
        // actionView stays null for rule rows.
        return new RuleViewHolder(row, label, iconFrame, removeBtn, null);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /** The summary header (SpacerItem) is 2, a category title 0 and a rule 1. */
    @Override
    public final int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof CategoryHeader) {
            return 0;
        }
        // Any entry that is neither a header nor a rule, SpacerItem included, falls to type 2.
        return item instanceof RuleItem ? 1 : 2;
    }

    /**
     * A title shows its category's name; a rule row shows the store's text for the rule, opens its sheet on a tap,
     * removes it with the remove button and starts a drag from the sort handle.
     */
    @Override
    public final void onBindViewHolder(ListItemHolder holder, int position) {
        RuleViewHolder h = (RuleViewHolder) holder;
        Object item = items.get(position);
        if (item instanceof CategoryHeader) {
            // Only type-0 holders have a non-null actionView, and getItemViewType gives type 0
            // only to CategoryHeader entries.
            h.actionView.setText(((CategoryHeader) item).category.displayName);
        } else if (item instanceof RuleItem) {
            h.label.setText(activity.store.textFor(((RuleItem) item).ruleId));
            // Listeners are set again on every bind because a holder can be reused for a different
            // rule. The two ItemClickListener constructors differ only in argument order: the row
            // gets (adapter, holder, activity), the remove button gets (activity, adapter,
            // holder).
            h.itemView.setOnClickListener(new ItemClickListener(this, h, activity));
            h.trailingView.setOnClickListener(new ItemClickListener(activity, this, h));
            h.leadingView.setOnTouchListener(new DragStartTouchListener(this, h));
        }
    }
}
