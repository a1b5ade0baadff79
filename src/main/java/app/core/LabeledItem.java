/*
 * Pairs an id with a label. toString returns only the label, so the id never appears in its string
 * form.
 */
package app.core;

public final class LabeledItem extends BaseItem {
    public final String id;
    public final String label;

    @Override
    public final String toString() {
        return this.label;
    }

    public LabeledItem(String id, String label) {
        this.id = id;
        this.label = label;
    }
}
