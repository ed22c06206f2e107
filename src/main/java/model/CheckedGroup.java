package model;

import java.util.List;

/**
 * An expandable group whose children can be checked; the checked state is kept per child index.
 */
public class CheckedGroup<T> extends ExpandableGroup<T> {
    public boolean[] selectedChildren;

    public CheckedGroup(String title, List<T> items) {
        super(title, items);
        this.selectedChildren = new boolean[this.items.size()];
    }

    public boolean isChildChecked(int childIndex) {
        ensureSize();
        return childIndex >= 0 && childIndex < selectedChildren.length && selectedChildren[childIndex];
    }

    public void setChildChecked(int childIndex, boolean checked) {
        ensureSize();
        if (childIndex >= 0 && childIndex < selectedChildren.length) {
            selectedChildren[childIndex] = checked;
        }
    }

    public void clearSelections() {
        selectedChildren = new boolean[items.size()];
    }

    private void ensureSize() {
        if (selectedChildren.length != items.size()) {
            boolean[] resized = new boolean[items.size()];
            System.arraycopy(selectedChildren, 0, resized, 0, Math.min(resized.length, selectedChildren.length));
            selectedChildren = resized;
        }
    }
}
