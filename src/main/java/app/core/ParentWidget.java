/*
 * Layout widget that owns a list of child widgets. reset clears the children before the base
 * reset. applyToChildren applies the cache to this widget first and then to each child, recursing
 * through nested parents.
 */
package app.core;

import java.util.ArrayList;

public class ParentWidget extends LayoutWidget {
    public ArrayList<LayoutWidget> children = new ArrayList<>();

    @Override
    public void reset() {
        this.children.clear();
        super.reset();
    }

    @Override
    public final void applyToChildren(LayoutCache cache) {
        super.applyToChildren(cache);
        // The size is read once, so children added during the loop are not visited.
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).applyToChildren(cache);
        }
    }

    public void forEachNested() {
        ArrayList<LayoutWidget> list = this.children;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                LayoutWidget child = this.children.get(i);
                if (child instanceof ParentWidget) {
                    ((ParentWidget) child).forEachNested();
                }
            }
        }
    }
}
