/*
 * Handles drag-and-drop onto the file area. While a plain-text drag is running, it highlights the
 * area and changes the hint text. While the drag is over the area, it scales the area up slightly.
 * On drop, it treats the clip text as a rule id and adds that rule to the selection. The
 * activity's store must be set before a drop arrives. dragHint is optional, and each hint update
 * is skipped when it is null.
 */
package app.ui2;

import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import app.selection.SelectionStore;
import kotlin.jvm.functions.Function0;
import diy.nexushub.agentsmd.MainActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class DropTargetListener implements View.OnDragListener {
    public final MainActivity activity;

    public DropTargetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnDragListener
    public final boolean onDrag(View v, DragEvent event) {
        ClipData.Item clipItem;
        CharSequence clipText;
        String ruleId;
        SelectionStore selectionStore;
        MainActivity mainActivity = this.activity;
        int action = event.getAction();
        // Action 1 is DragEvent.ACTION_DRAG_STARTED. Only text/plain clips are accepted; returning
        // false for anything else means this view gets no further events for that drag.
        if (action == 1) {
            if (event.getClipDescription().hasMimeType("text/plain")) {
                v.setBackgroundColor((int) (ThemeMode.dark ? 4280032289L : 4293454060L));
                TextView textView = mainActivity.dragHint;
                if (textView != null) {
                    textView.setText("drop to add it to your file");
                }
                TextView textView2 = mainActivity.dragHint;
                if (textView2 != null) {
                    textView2.setTextColor((int) (ThemeMode.dark ? 4282373088L : 4278218876L));
                }
                return true;
            }
            return false;
        } else if (action != 3) {
            if (action != 4) {
                // Actions 5 and 6 are the drag entering and leaving the view; the 1.02 scale marks
                // the view as the current target.
                if (action == 5) {
                    v.animate().scaleX(1.02f).scaleY(1.02f).setDuration(120L).start();
                } else if (action == 6) {
                    v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120L).start();
                }
            } else {
                // Action 4 ends the drag whether or not it was dropped here, so scale, background
                // and hint are all restored.
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120L).start();
                v.setBackgroundColor((int) (ThemeMode.dark ? 4279111185L : 4294967295L));
                TextView textView3 = mainActivity.dragHint;
                if (textView3 != null) {
                    textView3.setText("tap + or hold and drag here");
                }
                TextView textView4 = mainActivity.dragHint;
                if (textView4 != null) {
                    textView4.setTextColor((int) (ThemeMode.dark ? 4284374631L : 4288453797L));
                }
            }
            return true;
        }
        ClipData clipData = event.getClipData();
        // Only the first clip item is read, and a null anywhere along the chain makes the drop
        // return false.
        if (clipData != null && (clipItem = clipData.getItemAt(0)) != null && (clipText = clipItem.getText()) != null && (ruleId = clipText.toString()) != null) {
            SelectionStore currentStore = mainActivity.store;
            if (currentStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("store");
                currentStore = null;
            }
            // toggleSelected is only called when the id is not already selected, so dropping a
            // duplicate shows a toast and leaves the selection unchanged.
            if (!((ArrayList) currentStore.selected).contains(ruleId)) {
                SelectionStore storeToUpdate = mainActivity.store;
                if (storeToUpdate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("store");
                    selectionStore = null;
                } else {
                    selectionStore = storeToUpdate;
                }
                selectionStore.toggleSelected(ruleId);
                // The view task registered for this rule id, if there is one, is run. After that,
                // the staged count is refreshed.
                Function0<Object> task = mainActivity.ruleViews.get(ruleId);
                if (task != null) {
                    task.invoke();
                }
                mainActivity.updateStagedCount(true);
            } else {
                mainActivity.showToast("Already in your file");
            }
            // Returns true whether or not the rule was new, since the drop itself was handled.
            return true;
        }
        return false;
    }
}
