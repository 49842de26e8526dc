/*
 * Selects a tab: it highlights the entry at index among items, then passes the same index to the
 * stored PanelFunction, so items must be ordered the same way as the indices the mapper expects.
 */
package app.ui2;

import diy.nexushub.agentsmd.MainActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionTask implements Function0<Object> {
    public final int index;
    public final PanelFunction mapper;
    public final ArrayList items;

    public SelectionTask(int i, PanelFunction panelFunction, ArrayList arrayList) {
        this.index = i;
        this.mapper = panelFunction;
        this.items = arrayList;
    }

    @Override
    public final Object invoke() {
        MainActivity.highlightTab(this.index, this.items);
        this.mapper.invoke(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
