/*
 * Runs one of several tap actions chosen by kind: an ad-gated rule switch (0), rule generation
 * (1), repainting a row for its check state (2), saving a level choice (3), select-all or
 * clear-all for a group (4), redeeming a code on a background thread (5), and saving a rule edit
 * (6 or any other kind). Each constructor fixes kind and spreads its arguments over first, second
 * and third, and invoke() casts them back for its branch. Branches 3 to 6 read or write
 * activity.store, a SelectionStore whose prefs, selectedIds, customEntries and editedEntries other
 * handlers also use, and then call back into MainActivity to refresh counts, tabs and views.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ld;

import rows.RowViews;
import app.selection.SelectionStore;
import app.ads.signal.AdSignalUtils;
import app.tasks.DelayedTask;
import app.ui.UiAction;

import diy.nexushub.agentsmd.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;

/**
 * One click handler shared by several screens. The kind field picks the branch in invoke(), and first,
 * second and third hold different objects for each kind. Each constructor's field placement must
 * match the casts in its branch.
 */
public final class ClickAction implements Function0<Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final MainActivity activity;

    /**
     * Kinds 0, 2 and 4 have no typed constructor, so they come through here. obj2 goes to third
     * and obj3 to second, so a kind 0 call passing (row, activity, desc, id) leaves desc in third
     * and id in second, as that branch casts them.
     */
    public ClickAction(Object obj, MainActivity activity, Object obj2, Object obj3, int i) {
        super();
        this.kind = i;
        this.first = obj;
        this.activity = activity;
        this.third = obj2;
        this.second = obj3;
    }

    /**
     * Kind 5: the code field, the busy flag that the branch also hands to its ThemedStatusUpdater,
     * and the status line.
     */
    public ClickAction(EditText editText, Ref.BooleanRef redeemState, TextView textView, MainActivity mainActivity) {
        super();
        this.kind = 5;
        this.first = editText;
        this.second = redeemState;
        this.third = textView;
        this.activity = mainActivity;
    }

    /**
     * For kind 3, modelIds holds Pair items whose second value is a Function0; the branch runs
     * each one after saving the level.
     */
    public ClickAction(MainActivity activity, MenuOption opt, ArrayList modelIds, RowViews vi) {
        super();
        this.kind = 3;
        this.activity = activity;
        this.first = opt;
        this.third = modelIds;
        this.second = vi;
    }

    /**
     * Kind 6: str is the id of the entry being edited, or null for a new rule, and preset is the
     * unedited entry, which may be null.
     */
    public ClickAction(EditText editText, MainActivity mainActivity, String str, Preset preset) {
        super();
        this.kind = 6;
        this.first = editText;
        this.activity = mainActivity;
        this.second = str;
        this.third = preset;
    }

    /**
     * The fields are filled in a different order from the parameters; the kind 1 branch passes
     * them to generateRule in this same parameter order.
     */
    public ClickAction(EditText editText, Ref.BooleanRef redeemState, MainActivity mainActivity, LinearLayout linearLayout) {
        super();
        this.kind = 1;
        this.third = editText;
        this.second = redeemState;
        this.activity = mainActivity;
        this.first = linearLayout;
    }

    /**
     * Every branch returns Unit.INSTANCE. A branch that finds activity.store null ends in throw null,
     * which throws NullPointerException.
     */
    @Override
    public final Object invoke() {
        boolean z;
        switch (this.kind) {
            case 0:
                LinearLayout row = (LinearLayout) this.first;
                TextView desc = (TextView) this.third;
                String id = (String) this.second;
                List list = MainActivity.agentTargets;
                // The row is disabled at once, before any ad is available. RuleSwitchCallback gets
                // the row, description, activity and id and is wrapped in a kind 0 AdLoadCallback.
                row.setEnabled(false);
                Handler mainHandler = AdManager.mainHandler;
                RuleSwitchCallback onFinish = new RuleSwitchCallback(row, desc, this.activity, id);
                // The loading text appears only when no interstitial is held yet.
                if (AdManager.interstitialAd == null) {
                    desc.setText("Loading ad…");
                }
                final AdLoadCallback adLoadCallback = new AdLoadCallback(this.activity, onFinish, 0);
                ld ldVar = AdManager.interstitialAd;
                // With an interstitial already held, the callback runs straight away on the
                // calling thread.
                if (ldVar != null) {
                    adLoadCallback.invoke(ldVar);
                } else {
                    // Otherwise a new flag wraps the callback in a kind 1 AdLoadCallback. That one
                    // wrapper is queued in AdManager.pendingCallbacks and is also posted through
                    // DelayedTask after 8000 ms, so the queue and the timer both hold the same
                    // object and its flag.
                    Ref.BooleanRef redeemState = new Ref.BooleanRef();
                    final AdLoadCallback adLoadCallback2 = new AdLoadCallback(redeemState, adLoadCallback, 1);
                    AdManager.pendingCallbacks.add(adLoadCallback2);
                    // initAds is called while adsAllowed is false, and loadInterstitial once it is
                    // true.
                    if (!AdManager.adsAllowed) {
                        AdManager.initAds(this.activity);
                    } else {
                        AdManager.loadInterstitial(this.activity);
                    }
                    AdManager.mainHandler.postDelayed(new DelayedTask(1, adLoadCallback2), 8000L);
                }
                return Unit.INSTANCE;
            case 1:
                // Each stored object is cast back and passed in generateRule's order: edit text,
                // flag, activity, container.
                MainActivity.generateRule((EditText) this.third, (Ref.BooleanRef) this.second, this.activity, (LinearLayout) this.first);
                return Unit.INSTANCE;
            case 2:
                RowViews vi = (RowViews) this.first;
                Ref.BooleanRef r = (Ref.BooleanRef) this.third;
                // The row look follows r.element. When it is true, the ripple gets a rounded fill;
                // otherwise the fill is null. Each colour literal also splits on ThemeMode.dark.
                ImageView checkIcon = (ImageView) this.second;
                List list2 = MainActivity.agentTargets;
                ((FrameLayout) vi.container).setBackground(AdSignalUtils.createRippleBackground(this.activity, r.element ? AdSignalUtils.createDefaultRoundedDrawable(this.activity, (int) (ThemeMode.dark ? 440390624L : 520122492L), 0.0f, 0, 12) : null));
                ((IconView) vi.icon).setImageTintList(ColorStateList.valueOf((int) (r.element
                        ? ThemeMode.dark ? 4282373088L : 4278218876L
                        : ThemeMode.dark ? 4288322211L : 4283848287L)));
                checkIcon.setImageResource(r.element ? 2131034179 : 2131034218);
                checkIcon.setImageTintList(ColorStateList.valueOf((int) (r.element
                        ? ThemeMode.dark ? 4282373088L : 4278218876L
                        : ThemeMode.dark ? 4288322211L : 4283848287L)));
                return Unit.INSTANCE;
            case 3:
                MenuOption opt = (MenuOption) this.first;
                ArrayList modelIds = (ArrayList) this.third;
                RowViews vi2 = (RowViews) this.second;
                SelectionStore selectionStore = this.activity.store;
                if (selectionStore != null) {
                    // apply() updates the in-memory prefs at once, so callbacks that read "level"
                    // afterwards see the new key even before the disk write finishes.
                    selectionStore.prefs.edit().putString("level", opt.key).apply();
                    Iterator it = modelIds.iterator();
                    while (it.hasNext()) {
                        ((Function0) ((Pair) it.next()).getSecond()).invoke();
                    }
                    ((FrameLayout) vi2.container).performHapticFeedback(4);
                    ((IconView) vi2.icon).setScaleX(1.06f);
                    ((IconView) vi2.icon).setScaleY(1.06f);
                    ((IconView) vi2.icon).animate().scaleX(1.0f).scaleY(1.0f).setDuration(220L).setInterpolator(this.activity.easing).start();
                    return Unit.INSTANCE;
                }
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("store");
                throw null;
            case 4:
                ArrayList modelIds2 = (ArrayList) this.first;
                TextView banner = (TextView) this.third;
                TextView toggle = (TextView) this.second;
                List list3 = MainActivity.agentTargets;
                // true when every id is already selected (or there are none): then all get cleared
                z = true;
                // An empty list skips this scan and keeps z true, and the toggle loop below then
                // has nothing to do.
                if (!modelIds2.isEmpty()) {
                    Iterator it2 = modelIds2.iterator();
                    while (it2.hasNext()) {
                        String mid = (String) it2.next();
                        SelectionStore selectionStore2 = this.activity.store;
                        if (selectionStore2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                        if (!((ArrayList) selectionStore2.selectedIds).contains(mid)) {
                            z = false;
                            break;
                        }
                    }
                }
                // Each id whose selected state equals z is toggled. When all are selected every
                // one is cleared; otherwise only the unselected ones are added. Example: ids [a,
                // b] with only a selected gives z false, so a is skipped and b is toggled on,
                // leaving both selected.
                Iterator it3 = modelIds2.iterator();
                while (it3.hasNext()) {
                    String mid2 = (String) it3.next();
                    SelectionStore selectionStore3 = this.activity.store;
                    if (selectionStore3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    if (z == ((ArrayList) selectionStore3.selectedIds).contains(mid2)) {
                        SelectionStore selectionStore4 = this.activity.store;
                        if (selectionStore4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                        selectionStore4.toggleSelected(mid2);
                    }
                }
                // Once the selection has changed, every callback in activity.ruleViews runs, and
                // then the group's banner and toggle text and the staged count are refreshed.
                Iterator it4 = this.activity.ruleViews.values().iterator();
                while (it4.hasNext()) {
                    ((Function0) it4.next()).invoke();
                }
                MainActivity.updateLibraryCounts(modelIds2, banner, toggle, this.activity);
                this.activity.updateStagedCount(true);
                return Unit.INSTANCE;
            case 5:
                EditText editText = (EditText) this.first;
                Ref.BooleanRef r2 = (Ref.BooleanRef) this.second;
                TextView status = (TextView) this.third;
                List list4 = MainActivity.agentTargets;
                // The code is trimmed before the length test: "  abc  " becomes "abc", whose
                // length 3 is under 4, so it is rejected.
                String code = StringsKt.trim(editText.getText().toString()).toString();
                // Taps do nothing while r2.element is true. It is set only after the length and network
                // checks pass, so a rejected tap leaves it false.
                if (!r2.element) {
                    if (code.length() < 4) {
                        status.setText("Type your code first.");
                    } else if (NetworkUtils.isNetworkAvailable(this.activity)) {
                        // The flag is set before the thread starts, so further taps are ignored
                        // while the check runs.
                        r2.element = true;
                        status.setTextColor((int) (ThemeMode.dark ? 4288322211L : 4283848287L));
                        status.setText("Checking…");
                        this.activity.hideKeyboard();
                        SelectionStore selectionStore5 = this.activity.store;
                        if (selectionStore5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                        SharedPreferences prefs = selectionStore5.prefs;
                        // A per-install id is read from prefs under "install". On first use a
                        // random UUID is made and stored, so every later redeem sends the same id.
                        String installId = prefs.getString("install", null);
                        if (installId == null) {
                            installId = UUID.randomUUID().toString();
                            prefs.edit().putString("install", installId).apply();
                        }
                        ThemedStatusUpdater restore = new ThemedStatusUpdater(r2, status, this.activity);
                        // The check runs on a new thread with the code, the install id and the
                        // restore callback. This branch never clears r2; only the
                        // ThemedStatusUpdater, which holds r2, status and activity, can do so.
                        new Thread(new UiAction(code, installId, restore, 5)).start();
                    } else {
                        // Offline taps leave r2 false, so the user can tap again once connected.
                        status.setTextColor((int) (ThemeMode.dark ? 4294925404L : 4292425270L));
                        status.setText("You're offline. Connect to the internet to redeem a code.");
                    }
                }
                return Unit.INSTANCE;
            default:
                EditText editText2 = (EditText) this.first;
                String entryId = (String) this.second;
                Preset original = (Preset) this.third;
                List list5 = MainActivity.agentTargets;
                String text = StringsKt.trim(editText2.getText().toString()).toString();
                // Text that is empty after trimming shows a toast, and the sheet stays open with
                // nothing saved.
                if (text.length() == 0) {
                    this.activity.showToast("Write the rule first");
                } else {
                    // A save goes one of four ways. A null id adds a new custom rule. An id
                    // starting with "u_" overwrites that custom entry. Text equal to the preset's
                    // original removes any edit override. Other text is stored as an override.
                    // Example: id "p1" with original "Be brief" and typed "Be brief" removes p1's
                    // override.
                    if (entryId == null) {
                        SelectionStore selectionStore6 = this.activity.store;
                        if (selectionStore6 != null) {
                            selectionStore6.addCustomRule(text);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                    } else if (entryId.startsWith("u_")) {
                        SelectionStore selectionStore7 = this.activity.store;
                        if (selectionStore7 != null) {
                            ((LinkedHashMap) selectionStore7.customEntries).put(entryId, text);
                            SelectionStore selectionStore8 = this.activity.store;
                            if (selectionStore8 != null) {
                                selectionStore8.save();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("store");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                    } else if (text.equals(original != null ? original.text : null)) {
                        SelectionStore selectionStore9 = this.activity.store;
                        if (selectionStore9 != null) {
                            ((HashMap) selectionStore9.editedEntries).remove(entryId);
                            SelectionStore selectionStore10 = this.activity.store;
                            if (selectionStore10 != null) {
                                selectionStore10.save();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("store");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                    } else {
                        SelectionStore selectionStore11 = this.activity.store;
                        if (selectionStore11 != null) {
                            ((HashMap) selectionStore11.editedEntries).put(entryId, text);
                            SelectionStore selectionStore12 = this.activity.store;
                            if (selectionStore12 != null) {
                                selectionStore12.save();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("store");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                    }
                    // Runs after each of the four saves, but not after the empty-text toast.
                    this.activity.hideKeyboard();
                    this.activity.dismissSheet();
                    this.activity.selectTab(1);
                }
                return Unit.INSTANCE;
        }
    }
}
