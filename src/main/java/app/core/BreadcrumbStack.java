/*
 * Keeps a stack of breadcrumb entries and publishes the title and icon of the newest entry that
 * has a title. push and pop set or clear each entry's back-reference, so an entry's invalidate()
 * can ask its owning stack to recompute. Impl stores entries in insertion order with the newest
 * last. refresh() rebuilds current, title and icon from scratch after every change.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.ListIterator;

public interface BreadcrumbStack {
    void refresh();

    void push(Entry entry);

    void pop(Entry entry);

    interface BreadcrumbHolder {
        Impl getStack();
    }

    final class Impl extends ViewModelBase implements BreadcrumbStack {
        public final ArrayList<Entry> callbacks = new ArrayList<>();
        public final ValueHolder4<CharSequence> title = new ValueHolder4<>("");
        public final MutableLiveValue<BreadcrumbIconProvider> icon = new MutableLiveValue<>(null);
        /**
         * The entry whose title and icon are shown, or null when no entry has a title.
         */
        public Entry current;

        @Override
        public final void push(Entry entry) {
            entry.stack = this;
            callbacks.add(entry);
            refresh();
        }

        @Override
        public final void pop(Entry entry) {
            entry.stack = null;
            // Only the first equal occurrence is removed, so an entry pushed twice stays in the
            // list once.
            callbacks.remove(entry);
            refresh();
        }

        @Override
        public final void refresh() {
            this.current = null;
            // An empty stack clears the title but leaves the icon at its last value.
            if (this.callbacks.isEmpty()) {
                this.title.setValue("");
                return;
            }
            // Walk from the top of the stack down to the first entry that has a title
            ListIterator<Entry> listIterator = this.callbacks.listIterator(this.callbacks.size());
            Object obj = null;
            while (true) {
                if (!listIterator.hasPrevious()) {
                    break;
                }
                Object previous = listIterator.previous();
                CharSequence title2 = ((Entry) previous).getTitle();
                // Example: with A (title "x") pushed before B (null title), B is skipped and A's
                // title and icon are shown.
                if (title2 != null) {
                    this.title.setValue(title2);
                }
                if (title2 != null) {
                    obj = previous;
                    break;
                }
            }
            Entry entry = (Entry) obj;
            this.current = entry;
            // No entry had a title, so both title and icon are cleared.
            if (entry == null) {
                this.title.setValue("");
                this.icon.setValue(null);
                return;
            }
            this.icon.setValue(entry.getIcon());
        }
    }

    interface BreadcrumbIconProvider {
        Drawable getDrawable(Context context);
    }

    abstract class Entry {
        public BreadcrumbStack stack;

        /**
         * By default there is no icon; subclasses override this to supply one.
         */
        public BreadcrumbIconProvider getIcon() {
            return null;
        }

        public abstract CharSequence getTitle();

        /**
         * Does nothing while the entry is not in a stack.
         */
        public final void invalidate() {
            BreadcrumbStack stack = this.stack;
            if (stack != null) {
                stack.refresh();
            }
        }

        public void onAction() {}
    }
}
