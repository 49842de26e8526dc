/*
 * Keeps a two-way table between Priority values and small integers. The static block fills the
 * forward HashMap and then derives the reverse SparseArray from it, so the two tables hold the
 * same pairs. toValue and fromValue read these tables and throw when a value has no entry.
 */
package app.priority;

import android.util.SparseArray;

import app.core.Priority;

import java.util.HashMap;

/** Maps each {@link Priority} to an int value, and back. */
public abstract class PriorityMapping {
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // HashMap iteration order is unspecified, so values can arrive out of order, for example 2
        // before 0. SparseArray.append still files them under the right keys.
        for (Priority key : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(key), key);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);
        // A value with no entry, such as 3, finds nothing and raises IllegalArgumentException.
        if (priority == null) {
            throw new IllegalArgumentException(
                    "Unknown Priority for value " + value);
        }
        return priority;
    }
}
