/*
 * Action mode callback for text selection menus. On each prepare it first labels every
 * PROCESS_TEXT item whose intent names a component with that app's name, looked up once per
 * package through the label cache. It then hides the PROCESS_TEXT items whose component belongs to
 * this app's own package. Subclasses still provide onCreateActionMode and onActionItemClicked.
 */
package app.core;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

// Adds the handling app's name to text-processing menu entries
// and hides the entries that lead back to this app.
public abstract class TextActionModeCallback implements android.view.ActionMode.Callback {
    /**
     * Holds the package manager and a map from package to label, so labels found here are reused
     * by later menus.
     */
    public final LabelCache labelCache;

    public TextActionModeCallback() {
        // caches application labels by package name
        Application app = AppContext.getApplication();
        this.labelCache = new LabelCache(app);
    }

    /**
     * Returns false whatever it changes; onPrepareActionMode ignores the value.
     */
    public final boolean addTranslateItems(ActionMode actionMode, Menu menu) {
        // Append the app name to each PROCESS_TEXT entry whose title has none yet.
        int nmi = menu.size();
        if (nmi > 0) {
            int i = 0;
            do {
                MenuItem mi = menu.getItem(i);
                Intent intent = mi.getIntent();
                if (intent != null) {
                    // The identity check comes first and then equals, so the action matches
                    // whether or not it is the same String instance.
                    if ((intent.getAction() == Intent.ACTION_PROCESS_TEXT) || Intent.ACTION_PROCESS_TEXT.equals(intent.getAction())) {
                        ComponentName componentName = intent.getComponent();
                        if (componentName != null) {
                            CharSequence title = mi.getTitle();
                            if (title == null) {
                                title = "";
                            }
                            // A title that already contains ")" counts as labeled, so calling this
                            // again on the same menu does not append a second name.
                            if (!StringsKt.contains(title, ")")) {
                                // Titles longer than 42 characters are cut to their first 21 plus
                                // an ellipsis, so a 50-character title becomes 22 characters.
                                if (title.length() > 42) {
                                    String s = title.subSequence(0, 21).toString();
                                    title = s + '\u2026';
                                }
                                String packageName = componentName.getPackageName();
                                LabelCache labelCache = this.labelCache;
                                String label = null;
                                lookup: {
                                    // This package gets a fixed label written in the code instead
                                    // of a lookup.
                                    if (ErrorUtils.equalsNullSafe(packageName, "com.google.android.apps.translate")) {
                                        label = "Google";
                                    } else {
                                        // A cache miss falls through to the package manager, and
                                        // the label found there is stored for next time.
                                        label = (String) ((CompactMap) labelCache.labels).getOrDefault(packageName, null);
                                        if (label == null) {
                                            ApplicationInfo applicationInfo;
                                            try {
                                                applicationInfo = ((PackageManager) labelCache.packageManager)
                                                        .getApplicationInfo(packageName, 0);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                // If the package is not installed, label stays null
                                                // and the item keeps its title.
                                                break lookup;
                                            }
                                            label = ((PackageManager) labelCache.packageManager).getApplicationLabel(applicationInfo).toString();
                                            ((CompactMap) labelCache.labels).put(packageName, label);
                                        }
                                    }
                                }
                                if (label != null) {
                                    // This is the space left for the label within 42 characters
                                    // after the title and the three characters of " (" and ")",
                                    // and it never drops below 6; a 30-character title leaves 9,
                                    // while a 40-character one gives -1, which is raised to 6.
                                    int i2 = 42 - (title.length() + 3);
                                    int maxLabelWidth;
                                    if (i2 < 6) {
                                        maxLabelWidth = 6;
                                    } else {
                                        maxLabelWidth = i2;
                                    }
                                    if (label.length() > maxLabelWidth) {
                                        int swi = label.length() - 42;
                                        if (swi > 1) {
                                            label = label.substring(0, label.length() - swi) + '\u2026';
                                        }
                                    }
                                    mi.setTitle(title + " (" + label + ')');
                                }
                            }
                        }
                    }
                }
                i++;
            } while (i < nmi);
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Labeling runs before hiding, on every prepare.
        addTranslateItems(actionMode, menu);

        // hide text-processing entries handled by this app itself
        int nmi = menu.size();
        int i = 0;
        if (nmi > 0) {
            do {
                MenuItem mi = menu.getItem(i);
                boolean found;
                Intent intent = mi.getIntent();
                // Only PROCESS_TEXT items can be hidden; other menu items keep their visibility.
                if (intent != null && (intent.getAction() == Intent.ACTION_PROCESS_TEXT || Intent.ACTION_PROCESS_TEXT.equals(intent.getAction()))) {
                    ComponentName componentName = intent.getComponent();
                    String packageName2;
                    found = false;
                    // An item without a component has a null package, and null is what gets
                    // compared.
                    packageName2 = componentName != null
                            ? componentName.getPackageName()
                            : null;
                    if (ErrorUtils.equalsNullSafe(packageName2, AppContext.getPackageName2())) {
                        found = true;
                    }
                    if (found) {
                        mi.setVisible(false);
                    }
                }
                i++;
            } while (i < nmi);
        }
        return false;
    }
}
