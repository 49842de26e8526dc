package app.ui2;

import android.content.Context;
import android.view.View;

import app.ads.signal.AdSignalUtils;
import app.selection.SelectionStore;

import common.ItemDragCallback;
import common.ItemList;
import common.TargetViewHolder;

import compat.ViewElevation;
import compat.ViewFields;

import diy.nexushub.agentsmd.MainActivity;
import diy.nexushub.agentsmd.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 【ドラッグ&ドロップの実装】
 * リストの項目のドラッグ移動を処理するコールバック。
 */
public final class ResetViewCallback extends ItemDragCallback {
  public final ArrayList items;
  public final MainActivity activity;
  public final MoveCallback callback;

    public ResetViewCallback(ArrayList items, MainActivity activity, MoveCallback callback) {
        this.items = items;
        this.activity = activity;
        this.callback = callback;
        this.dragged = -1;
    }
    @Override
    public final int getMovementFlags(ItemList r, TargetViewHolder h) {
    // Only holders whose viewType is 1 can be moved; every other row gets no movement flags.
    return h.viewType == 1 ? 199695 : 0;
  }

  @Override
  public final void clearViewState(ItemList r, TargetViewHolder h) {
    // Resets the row after a drag. The elevation saved under the finish_btn tag is restored only
    // when it is a Float.
    View v = h.itemView;
    Object saved = v.getTag(R.id.finish_btn);
    if (saved instanceof Float) {
        final View finalV = v;
        Field elevationField = ViewFields.cachedField;
      ViewElevation.set(finalV, (Float) saved);
    }
    // The tag is cleared so the next drag saves its own value.
    v.setTag(R.id.finish_btn, null);
    v.setTranslationX(0.0f); v.setTranslationY(0.0f);
    Context ctx = activity;
    v.setBackground(AdSignalUtils.createRippleBackground(ctx, (Integer) null));
    v.setElevation(0.0f);
    // The store is saved on every call, whatever the drag did.
    SelectionStore selectionStore = activity.store;
    selectionStore.save();
  }
}
