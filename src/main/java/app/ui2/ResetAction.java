/*
 * Runs one navigation or reset step on the activity, chosen by the mode given at construction,
 * when invoked as a no-argument callback. Most modes delegate directly to a single activity
 * method. Mode 6 clears the selected and custom entries, and the default branch wipes all saved
 * state and restarts the activity.
 */
package app.ui2;

import android.content.Intent;

import app.selection.SelectionStore;

import diy.nexushub.agentsmd.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0<Object> {
    public final int mode;
    public final MainActivity activity;

    public ResetAction(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                // libraryGroup is cleared before selectTab(0), so tab 0 is shown with no group
                // set.
                mainActivity.libraryGroup = null;
                mainActivity.selectTab(0);
                return unit;
            case 1:
                mainActivity.dismissOverlay();
                return unit;
            case 2:
                mainActivity.selectTab(1);
                return unit;
            case 3:
                mainActivity.generateAgentsMd();
                return unit;
            case 4:
                mainActivity.startPurchase();
                return unit;
            case 5:
                mainActivity.dismissSheet();
                return unit;
            case 6:
                // Clears only the selected ids and custom entries; edits, build ids and problem
                // ids survive. The store is then saved and tab 2 is shown.
                SelectionStore selectionStore = mainActivity.store;
                if (selectionStore != null) {
                    ((ArrayList) selectionStore.selectedIds).clear();
                    SelectionStore selectionStore2 = mainActivity.store;
                    if (selectionStore2 != null) {
                        ((LinkedHashMap) selectionStore2.customEntries).clear();
                        SelectionStore selectionStore3 = mainActivity.store;
                        if (selectionStore3 != null) {
                            selectionStore3.save();
                            mainActivity.dismissSheet();
                            mainActivity.selectTab(2);
                            mainActivity.showToast("File cleared");
                            return unit;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("store");
                throw null;
            case 7:
                mainActivity.dismissSheet();
                return unit;
            // Any mode other than 0 to 7 performs the full reset.
            default:
                SelectionStore selectionStore4 = mainActivity.store;
                if (selectionStore4 != null) {
                    ((ArrayList) selectionStore4.selectedIds).clear();
                    ((LinkedHashMap) selectionStore4.customEntries).clear();
                    ((HashMap) selectionStore4.editedEntries).clear();
                    ((Set) selectionStore4.buildIds).clear();
                    ((Set) selectionStore4.problemIds).clear();
                    // The in-memory collections are cleared as well as the stored keys. commit
                    // writes synchronously, so the removed keys are gone from disk before the
                    // activity restarts.
                    selectionStore4.prefs.edit().remove("sel").remove("custom").remove("edits").remove("builds").remove("problems").remove("project").remove("onboarded").remove("level").commit();
                    // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, which
                    // replaces the whole task with a fresh MainActivity;
                    // overridePendingTransition(0, 0) suppresses the switch animation.
                    mainActivity.startActivity(new Intent(mainActivity, (Class<?>) MainActivity.class).addFlags(268468224));
                    mainActivity.finish();
                    mainActivity.overridePendingTransition(0, 0);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("store");
                throw null;
        }
    }
}
