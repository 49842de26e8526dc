/*
 * Immutable value for one preset: an id, category, title, text, two sets and a core flag. equals
 * checks the fields in declaration order and stops at the first difference. hashCode folds the
 * same seven fields with factor 31, so equal presets hash equally.
 */
package app.ui2;

import java.util.Objects;
import java.util.Set;

public final class Preset {
    public final String id, title, text;
    public final Category category;
    public final boolean core;
    /**
     * builds and problems are compared with Set equality, so element order does not affect equals.
     */
    public final Set builds;
    public final Set problems;

    public Preset(String id, Category cat, String title, String text, Set builds, Set problems, boolean core) {
        this.id = id; this.category = cat; this.title = title; this.text = text; this.builds = builds; this.problems = problems; this.core = core;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Preset)) {
            return false;
        }
        Preset other = (Preset) o;
        if (!Objects.equals(id, other.id)) {
            return false;
        }
        // Category is compared by reference, not with equals.
        if (category != other.category) {
            return false;
        }
        if (!Objects.equals(title, other.title)) {
            return false;
        }
        if (!Objects.equals(text, other.text)) {
            return false;
        }
        if (!Objects.equals(builds, other.builds)) {
            return false;
        }
        if (!Objects.equals(problems, other.problems)) {
            return false;
        }
        return core == other.core;
    }

    @Override
    public final int hashCode() {
        // Each field must be non-null here; a null id, category, string or set throws
        // NullPointerException.
        int h = id.hashCode() * 31;
        h = (category.hashCode() + h) * 31;
        h = (title.hashCode() + h) * 31;
        h = (text.hashCode() + h) * 31;
        h = (builds.hashCode() + h) * 31;
        h = (problems.hashCode() + h) * 31;
        return Boolean.hashCode(core) + h;
    }

    @Override
    public final String toString() {
        return "Preset(id=" + id + ", cat=" + category + ", title=" + title + ", text=" + text + ", builds=" + builds
                + ", problems=" + problems + ", core=" + core + ")";
    }
}
