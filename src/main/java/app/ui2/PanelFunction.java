/*
 * A single function object whose behaviour is chosen by mode, holding three untyped slots that
 * each mode casts to its own types. Mode 0 renders markdown for a tab index into a text view. Mode
 * 1 fills a panel with an input field and buttons for adding a new rule or editing an existing
 * one. Any other mode acts as a filter predicate over entry ids: it drops blank or duplicate texts
 * and counts what it drops.
 */
package app.ui2;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.signal.AdSignalUtils;
import app.selection.SelectionStore;

import kotlin.text.StringsKt;

import diy.nexushub.agentsmd.MainActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class PanelFunction implements Function1<Object, Object> {
    public final int mode;
    public final Object context;
    public final Serializable label;
    public final Object data;

    /**
     * This is the mode 1 constructor: str is the entry key, null for a brand-new entry, and rule
     * is the matching preset or null.
     */
    public PanelFunction(MainActivity mainActivity, String str, Preset rule) {
        this.mode = 1;
        this.context = mainActivity;
        this.label = str;
        this.data = rule;
    }

    /**
     * Arguments map to fields out of order: obj becomes data, and obj2 becomes context.
     */
    public PanelFunction(Object obj, Serializable serializable, Object obj2, int i) {
        this.mode = i;
        this.data = obj;
        this.label = serializable;
        this.context = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Serializable serializable = this.label;
        Object obj2 = this.data;
        Object obj3 = this.context;
        boolean z = false;
        switch (this.mode) {
            case 0:
                TextView textView = (TextView) obj2;
                String str = (String) serializable;
                MainActivity mainActivity = (MainActivity) obj3;
                // Index 1 is the only index that passes true to renderMarkdown; e.g. SelectionTask
                // with index 1 gives true, and index 0 or 2 gives false.
                if (((Integer) obj).intValue() == 1) {
                    z = true;
                }
                MainActivity.renderMarkdown(textView, str, mainActivity, z);
                return unit;
            case 1:
                MainActivity mainActivity2 = (MainActivity) obj3;
                String str2 = (String) serializable;
                Preset rule = (Preset) obj2;
                LinearLayout linearLayout = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(linearLayout, "panel");
                String textFor;
                // A null key means a new entry, so the field starts empty and the main button
                // reads "Add to file" instead of "Save".
                if (str2 != null) {
                    SelectionStore selectionStore2 = mainActivity2.store;
                    if (selectionStore2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    textFor = selectionStore2.textFor(str2);
                } else {
                    textFor = "";
                }
                final EditText createInputField = MainActivity.createInputField(mainActivity2, "For example: Use pnpm, not npm.", textFor, 8);
                LinearLayout.LayoutParams moduleReportController = AdSignalUtils.makeLinearLayoutParams(0, 0, 7);
                AdSignalUtils.setMargins(moduleReportController, 0, 0, 0, AdSignalUtils.dpToPxInt(mainActivity2, 14), 7);
                linearLayout.addView(createInputField, moduleReportController);
                ViewGroup moduleReportController2 = AdSignalUtils.createHorizontalLayout(mainActivity2);
                if (rule != null) {
                    SelectionStore store = mainActivity2.store;
                    if (store == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    // Reset appears only for a preset whose text has an edit in the store; it runs
                    // NoteActionTask with mode 4, which removes that edit.
                    if (((HashMap) store.editedEntries).containsKey(str2)) {
                        LinearLayout row = AdSignalUtils.createOptionRow(mainActivity2, "Reset", 2131034220, new NoteActionTask(mainActivity2, str2, 4), 8);
                        LinearLayout.LayoutParams moduleReportController3 = AdSignalUtils.makeLinearLayoutParams(-2, 0, 6);
                        AdSignalUtils.setMargins(moduleReportController3, 0, 0, AdSignalUtils.dpToPxInt(mainActivity2, 10), 0, 11);
                        moduleReportController2.addView(row, moduleReportController3);
                    }
                }
                moduleReportController2.addView(AdSignalUtils.createOptionRow(mainActivity2, str2 == null ? "Add to file" : "Save", 0, new ClickAction(createInputField, mainActivity2, str2, rule), 14), AdSignalUtils.makeLinearLayoutParams(0, 0, 2));
                linearLayout.addView(moduleReportController2, AdSignalUtils.makeLinearLayoutParams(0, 0, 7));
                // The keyboard opens only for a new entry; posting the request defers it until
                // after the field has been added to the panel.
                if (str2 == null) {
                    createInputField.post(new ShowKeyboardRunnable(createInputField, mainActivity2, 1));
                }
                return unit;
            default:
                SelectionStore selectionStore = (SelectionStore) obj2;
                HashSet hashSet = (HashSet) serializable;
                Ref.IntRef counter = (Ref.IntRef) obj3;
                String str3 = (String) obj;
                // Normalizes the entry's text: it is trimmed, lowercased with Locale.ROOT, and
                // each run of non-alphanumeric characters becomes one space. Because trimming
                // comes first, "Use pnpm!" and "use PNPM." both become "use pnpm " and count as
                // duplicates, while "Use pnpm" becomes "use pnpm" and stays distinct.
                String obj4 = StringsKt.trim(selectionStore.textFor(str3)).toString();
                Locale locale = Locale.ROOT;
                String lowerCase = obj4.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                Pattern compile = Pattern.compile("[^a-z0-9]+");
                Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                String replaceAll = compile.matcher(lowerCase).replaceAll(" ");
                Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                // The && short-circuits, so blank text is never added to the set; both blank and
                // repeated texts return false and raise counter by one.
                if (!StringsKt.isBlank(replaceAll) && hashSet.add(replaceAll)) {
                    z = true;
                } else {
                    counter.element++;
                }
                return Boolean.valueOf(z);
        }
    }
}
