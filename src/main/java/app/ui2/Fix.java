/*
 * Value type for one fix: the problem text, its solution, a list of ids and an online flag.
 * Equality, hashing and the printed form are all built from these four fields.
 */
package app.ui2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Fix {
    public final List<String> ids;
    public final boolean online;
    public final String problem;
    public final String solution;

    public Fix(String problem, String solution, List<String> ids, boolean online) {
        // Only problem is null-checked at construction; the other references are stored as given.
        Intrinsics.checkNotNullParameter(problem, "problem");
        this.problem = problem;
        this.solution = solution;
        this.ids = ids;
        this.online = online;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Fix)) {
            return false;
        }
        Fix fix = (Fix) other;
        // Two fixes are equal only when all four fields match, with the ids lists compared element
        // by element through List.equals.
        return Intrinsics.areEqual(this.problem, fix.problem) && this.solution.equals(fix.solution) && this.ids.equals(fix.ids) && this.online == fix.online;
    }

    @Override
    public int hashCode() {
        int iHashCode = this.problem.hashCode();
        // Hash is the usual 31-multiplier chain in field order: ((problem·31 + solution)·31 +
        // ids)·31 + online.
        return Boolean.hashCode(this.online) + ((this.ids.hashCode() + ((this.solution.hashCode() + (iHashCode * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Fix(problem=");
        builder.append(this.problem);
        builder.append(", solution=");
        builder.append(this.solution);
        builder.append(", ids=");
        builder.append(this.ids);
        builder.append(", online=");
        builder.append(this.online);
        builder.append(")");
        return builder.toString();
    }
}
