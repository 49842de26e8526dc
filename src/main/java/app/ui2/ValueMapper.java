/*
 * A small function object whose mode, fixed at construction, decides how the single stored value
 * is combined with the argument. The result is a menu option's label, an icon tint set from a
 * boolean, a check that an id names a known rule, or element text for a collection's string form.
 */
package app.ui2;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import app.selection.SelectionStore;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.AbstractCollection;

public final class ValueMapper implements Function1<Object, Object> {
    public final int mode;
    public final Object value;

    public ValueMapper(int i, Object obj) {
        this.mode = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z;
        boolean z2;
        Object obj2 = this.value;
        switch (this.mode) {
            case 0:
                MenuOption menuOption = (MenuOption) obj;
                Intrinsics.checkNotNullParameter(menuOption, "it");
                return menuOption.labelFor((String) obj2);
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ImageView imageView = (ImageView) obj2;
                // The tint depends on both the boolean and ThemeMode.dark, giving four possible colors.
                imageView.setImageTintList(ColorStateList.valueOf((int) (booleanValue
                        ? ThemeMode.dark ? 4282373088L : 4278218876L
                        : ThemeMode.dark ? 4288322211L : 4283848287L)));
                return Unit.INSTANCE;
            case 2:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // An id counts as known if it is a custom id, prefixed u_, present in the store's
                // custom entries, or else if any preset in RuleCatalog.allRules has that id; e.g.
                // u_7 missing from the custom entries still falls through to the catalog search.
                if (!str.startsWith("u_") || !((LinkedHashMap) ((SelectionStore) obj2).customEntries).containsKey(str)) {
                    List list = RuleCatalog.allRules;
                    // A null or empty catalog means no match, which gives false.
                    if (list == null || !list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                if (((Preset) it.next()).id.equals(str)) {
                                    z2 = true;
                                    break;
                                }
                            } else {
                                z2 = false;
                                break;
                            }
                        }
                    } else {
                        z2 = false;
                    }
                    z = z2;
                } else {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                // As in AbstractCollection.toString, an element that is the collection itself
                // prints as "(this Collection)", which stops endless recursion.
                if (obj == ((AbstractCollection) obj2)) {
                    return "(this Collection)";
                }
                return String.valueOf(obj);
        }
    }
}
