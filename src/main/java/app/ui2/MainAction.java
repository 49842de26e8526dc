/*
 * Dispatches one MainActivity action per mode value when execute() is called. The actions cover
 * sheet handling, onboarding steps, purchase restore, confirmation sheets, links, support email,
 * the clipboard prompt and the ad-free flag. Every numbered case returns Unit. Any unmatched mode
 * builds and returns a horizontal row of icon-and-label columns, one per MainActivity.agentTargets
 * entry. Cases that touch mainActivity.store throw UninitializedPropertyAccessException if the
 * store has not been set yet.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.signal.AdSignalUtils;
import kotlin.Unit;
import app.selection.SelectionStore;
import diy.nexushub.agentsmd.MainActivity;

import app.task.Task;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import common.TimeoutRunnable;
import billing.BillingConnection;
import billing.Outcome;
import billing.PurchasesListener;
import billingtasks.PurchasesQuery;
import events.RestoreListener;
import com.google.android.gms.internal.play_billing.RegularImmutableList;

public final class MainAction implements Task {
    public final MainActivity activity;
    public final int mode;

    public MainAction(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object execute() {
        int iconColor;
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (i) {
            // Cases 0 and 4 only dismiss the sheet. Cases 2 and 3 also hide the keyboard first.
            case 0:
                List list = MainActivity.agentTargets;
                mainActivity.dismissSheet();
                return unit;
            case 1:
                List list2 = MainActivity.agentTargets;
                mainActivity.startPurchase();
                return unit;
            case 2:
                List list3 = MainActivity.agentTargets;
                // The keyboard is hidden before the sheet goes away, so it does not stay open over
                // the screen underneath.
                mainActivity.hideKeyboard();
                mainActivity.dismissSheet();
                return unit;
            case 3:
                List list4 = MainActivity.agentTargets;
                mainActivity.hideKeyboard();
                mainActivity.dismissSheet();
                return unit;
            case 4:
                List list5 = MainActivity.agentTargets;
                mainActivity.dismissSheet();
                return unit;
            case 5:
                List list6 = MainActivity.agentTargets;
                mainActivity.showGeneratePage();
                return unit;
            case 6:
                // The onboarding steps are driven by setting step and then calling renderPage; the
                // step must be set first so the redraw shows the new step.
                mainActivity.step = 1;
                mainActivity.renderPage();
                return unit;
            case 7:
                SelectionStore selectionStore = mainActivity.store;
                if (selectionStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // An empty level means no talk style was picked. In that case a toast asks for one
                // and step stays unchanged, so the user cannot advance without choosing.
                if (selectionStore.getLevel().length() == 0) {
                    mainActivity.showToast("Pick how your AI should talk to you");
                } else {
                    mainActivity.hideKeyboard();
                    mainActivity.step = 2;
                    mainActivity.renderPage();
                }
                return unit;
            case 8:
                // Step 3 is set and the selections are saved before the redraw, so the new page
                // renders from stored choices.
                mainActivity.step = 3;
                SelectionStore selectionStore2 = mainActivity.store;
                if (selectionStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                selectionStore2.save();
                mainActivity.renderPage();
                return unit;
            case 9:
                List list7 = MainActivity.agentTargets;
                mainActivity.hideKeyboard();
                SelectionStore selectionStore3 = mainActivity.store;
                if (selectionStore3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // selectRules derives presets from the build ids, problem ids and level. The loop
                // adds each preset id not already selected, so ids are never duplicated; for
                // example, selected [a] and presets [a, b] leave [a, b].
                ArrayList<Preset> arrayListSelectRules = RuleCatalog.selectRules(selectionStore3.buildIds, selectionStore3.problemIds, selectionStore3.getLevel());
                int size = arrayListSelectRules.size();
                int i2 = 0;
                while (i2 < size) {
                    Preset preset = arrayListSelectRules.get(i2);
                    i2++;
                    SelectionStore selectionStore4 = mainActivity.store;
                    if (selectionStore4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    if (!selectionStore4.selectedIds.contains(preset.id)) {
                        SelectionStore selectionStore5 = mainActivity.store;
                        if (selectionStore5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                        selectionStore5.selectedIds.add(preset.id);
                    }
                }
                SelectionStore selectionStore6 = mainActivity.store;
                if (selectionStore6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // The onboarded flag goes through apply(), which updates the preferences in memory
                // at once and writes them to disk in the background.
                selectionStore6.prefs.edit().putBoolean("onboarded", true).apply();
                SelectionStore selectionStore7 = mainActivity.store;
                if (selectionStore7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                selectionStore7.save();
                // Finishing onboarding resets the step and footer, switches to tab 1 with the
                // list-entry animation flag set, and only then closes the page.
                mainActivity.step = 0;
                mainActivity.footer = null;
                mainActivity.tab = 1;
                mainActivity.animateList = true;
                mainActivity.dismissPage();
                return unit;
            case 10:
                // Back moves one onboarding step down and redraws.
                mainActivity.step--;
                mainActivity.renderPage();
                return unit;
            case 11:
                List list8 = MainActivity.agentTargets;
                // The network check comes first, so offline users get a toast and no billing call
                // is made.
                if (!NetworkUtils.isNetworkAvailable(mainActivity)) {
                    mainActivity.showToast("You're offline. Connect to the internet to restore.");
                } else {
                    // The handler in mode 5 receives the restore outcome, including the FALSE sent
                    // when billing is not ready.
                    DialogActionHandler dialogActionHandler = new DialogActionHandler(mainActivity, 5);
                    BillingConnection billingClient = PurchaseHandler.billingClient;
                    // If the billing client exists and isReady() is true, an "inapp" query is scheduled
                    // with a 30000 ms (30 s) limit. Otherwise the handler gets FALSE right away.
                    if (billingClient != null && billingClient.isReady()) {
                        PurchasesListener listener = new RestoreListener(7, dialogActionHandler);
                        // When runAsync returns null, the listener is called at once with the result from
                        // disconnectedResult(), so the handler still gets a callback.
                        if (BillingConnection.runAsync(new PurchasesQuery(billingClient, listener, "inapp"), 30000L, new TimeoutRunnable(14, billingClient, listener), billingClient.uiHandler(), billingClient.executor()) == null) {
                            Outcome billingResult = billingClient.disconnectedResult();
                            billingClient.logFailure(25, 9, billingResult);
                            listener.onResult(billingResult, RegularImmutableList.EMPTY);
                        }
                    } else {
                        dialogActionHandler.invoke(Boolean.FALSE);
                    }
                }
                return unit;
            case 12:
                List list9 = MainActivity.agentTargets;
                // Each confirmation sheet is paired with a DialogActionHandler whose mode decides
                // what the confirm does. Cases 13 and 26 open the same "Start a new file?" sheet
                // with the same handler.
                mainActivity.showSheet("Redeem a code", new DialogActionHandler(mainActivity, 2));
                return unit;
            case 13:
                List list10 = MainActivity.agentTargets;
                mainActivity.showSheet("Start a new file?", new DialogActionHandler(mainActivity, 4));
                return unit;
            case 14:
                List list11 = MainActivity.agentTargets;
                mainActivity.dismissOverlay();
                // Restarting onboarding closes the overlay and current page, then shows a fresh
                // "onboard" page in a new FrameLayout. Step is set to 1 before showPage and
                // renderPage so the first screen drawn is step 1.
                mainActivity.step = 1;
                mainActivity.dismissPage();
                FrameLayout frameLayout = new FrameLayout(mainActivity);
                mainActivity.showPage(frameLayout, "onboard", false, new ActionRunnable(3, frameLayout, mainActivity));
                mainActivity.renderPage();
                return unit;
            case 15:
                List list12 = MainActivity.agentTargets;
                mainActivity.showSheet("Clear your file?", new DialogActionHandler(mainActivity, 3));
                return unit;
            case 16:
                List list13 = MainActivity.agentTargets;
                // Cases 16 and 17 open an email draft, each with its own recipient and subject.
                mainActivity.sendEmail("support@studio.example", "AGENTS.md app support");
                return unit;
            case 17:
                List list14 = MainActivity.agentTargets;
                mainActivity.sendEmail("business@studio.example", "AGENTS.md app");
                return unit;
            case 18:
                List list15 = MainActivity.agentTargets;
                // startActivity throws ActivityNotFoundException when no app can open the link.
                // Any Throwable is caught and wrapped, so a failure leaves the screen unchanged
                // instead of crashing.
                try {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example/privacy")));
                } catch (Throwable th) {
                    AdSignalUtils.failureOf(th);
                }
                return unit;
            case 19:
                List list16 = MainActivity.agentTargets;
                try {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example/terms")));
                } catch (Throwable th2) {
                    AdSignalUtils.failureOf(th2);
                }
                return unit;
            case 20:
                List list17 = MainActivity.agentTargets;
                // Cases 20 and 22 both open the rule sheet with no rule passed in.
                mainActivity.openRuleSheet(null);
                return unit;
            case 21:
                List list18 = MainActivity.agentTargets;
                mainActivity.selectTab(0);
                return unit;
            case 22:
                List list19 = MainActivity.agentTargets;
                mainActivity.openRuleSheet(null);
                return unit;
            case 23:
                List list20 = MainActivity.agentTargets;
                mainActivity.generateAgentsMd();
                return unit;
            case 24:
                List list21 = MainActivity.agentTargets;
                mainActivity.dismissPage();
                return unit;
            case 25:
                List list22 = MainActivity.agentTargets;
                // Copies a fixed, multi-step instruction prompt to the clipboard, then confirms
                // with a toast.
                mainActivity.copyToClipboard("Prompt", "I've attached AGENTS.md: rules for how you should work on my project.\n\n1. Save it as AGENTS.md in the root of my project. If an AGENTS.md, CLAUDE.md, .cursorrules, GEMINI.md or .github/copilot-instructions.md already exists, don't overwrite it. Merge my new rules in, keep everything that's already there, and list any rules that clash so I can choose.\n2. If your tool reads a different instruction file (for example CLAUDE.md for Claude Code), add one line to that file: \"Read and follow AGENTS.md.\"\n3. Read AGENTS.md in full and follow it for this task and every future one.\n4. Reply with a short summary of the rules and any conflicts you found. Don't change any other files yet.");
                mainActivity.showToast("Prompt copied");
                return unit;
            case 26:
                List list23 = MainActivity.agentTargets;
                mainActivity.showSheet("Start a new file?", new DialogActionHandler(mainActivity, 4));
                return unit;
            case 27:
                SelectionStore selectionStore8 = mainActivity.store;
                if (selectionStore8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                // The ad-free grant runs only once. If the flag is already true, nothing happens,
                // not even the sheet dismissal.
                if (!selectionStore8.prefs.getBoolean("adfree", false)) {
                    SelectionStore selectionStore9 = mainActivity.store;
                    if (selectionStore9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    selectionStore9.prefs.edit().putBoolean("adfree", true).apply();
                    mainActivity.dismissSheet();
                    // Tab 2 is selected again only when it is the current tab and no modal page is
                    // open.
                    if (mainActivity.tab == 2 && mainActivity.modalPage == null) {
                        mainActivity.selectTab(2);
                    }
                }
                return unit;
            case 28:
                // Case 28 performs the same conditional re-selection of tab 2 on its own.
                if (mainActivity.tab == 2 && mainActivity.modalPage == null) {
                    mainActivity.selectTab(2);
                }
                return unit;
            // Reached by every mode outside 0 to 28. It is the only branch that returns a View
            // instead of Unit.
            default:
                List list24 = MainActivity.agentTargets;
                LinearLayout linearLayout = AdSignalUtils.createHorizontalLayout(mainActivity);
                linearLayout.setGravity(48);
                for (Pair entry : MainActivity.agentTargets) {
                    // Each agentTargets pair gives an icon value first and a label second.
                    int iIntValue = ((Number) entry.getFirst()).intValue();
                    String str = (String) entry.getSecond();
                    LinearLayout linearLayout2 = AdSignalUtils.createVerticalLayout(mainActivity);
                    linearLayout2.setGravity(1);
                    iconColor = ThemeMode.dark ? (int) 4293783023L : (int) 4279769115L;
                    // Each icon is 40x40 dp, tinted with one of two colors picked by the ThemeMode.dark
                    // flag.
                    linearLayout2.addView(AdSignalUtils.createIconView(mainActivity, iIntValue, iconColor, 40), AdSignalUtils.makeLinearLayoutParams(AdSignalUtils.dpToPxInt(mainActivity, 40), AdSignalUtils.dpToPxInt(mainActivity, 40), 4));
                    TextView textViewCreateLabelTextView = AdSignalUtils.createLabelTextView(mainActivity, str, 13.0f, ThemeMode.dark ? (int) 4293783023L : (int) 4279769115L, Fonts.editorFont);
                    // Labels are kept to one centered line, so long names do not wrap and change
                    // column heights.
                    textViewCreateLabelTextView.setSingleLine(true);
                    textViewCreateLabelTextView.setGravity(17);
                    LinearLayout.LayoutParams layoutParamsMakeLinearLayoutParams = AdSignalUtils.makeLinearLayoutParams(-2, 0, 6);
                    AdSignalUtils.applyMargins(layoutParamsMakeLinearLayoutParams, 0, AdSignalUtils.dpToPxInt(mainActivity, 10), 0, 0, 13);
                    linearLayout2.addView(textViewCreateLabelTextView, layoutParamsMakeLinearLayoutParams);
                    LinearLayout.LayoutParams layoutParamsMakeLinearLayoutParams2 = AdSignalUtils.makeLinearLayoutParams(-2, 0, 6);
                    AdSignalUtils.applyMargins(layoutParamsMakeLinearLayoutParams2, AdSignalUtils.dpToPxInt(mainActivity, 18), 0, AdSignalUtils.dpToPxInt(mainActivity, 18), 0, 10);
                    linearLayout.addView(linearLayout2, layoutParamsMakeLinearLayoutParams2);
                }
                // The caller receives this row as execute()'s result and is responsible for adding
                // it to a parent.
                return linearLayout;
        }
    }
}
