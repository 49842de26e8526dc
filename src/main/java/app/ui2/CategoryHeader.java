/*
 * List item for a category title. Two headers are equal when they hold the same category
 * reference, and the hash is the category's hash, so equal headers hash alike.
 */
package app.ui2;

public final class CategoryHeader extends ListItem {
    public final Category category;

    public CategoryHeader(Category category) {
        super();
        this.category = category;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return !(o instanceof CategoryHeader) ? false : category == ((CategoryHeader) o).category;
    }

    @Override
    public final int hashCode() {
        return category.hashCode();
    }

    @Override
    public final String toString() {
        return "Head(cat=" + category + ')';
    }
}
