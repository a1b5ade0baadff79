/*
 * Builds the home settings screen from child fragments placed in one container. On first creation
 * it walks the host's settings items and packs runs of non-embedded items into
 * SettingsListFragment instances by index. Each visible embedded fragment target is instantiated
 * between those batches, so the screen order follows the item order. Once the view exists, the
 * LinearLayout root gets a thin translucent divider between its children.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public final class HomeSettingsFragment extends BaseFragment {

    /**
     * Batches the pending indices into one SettingsListFragment under the IDS int-array argument,
     * then clears the caller's list so the next run starts empty. An empty list adds nothing; [0,
     * 1] gives one fragment with IDS {0, 1}.
     */
    public static void addFragments(final ArrayList<Integer> groupedChildIds, androidx.fragment.app.a fragmentTransaction) {
        if (!groupedChildIds.isEmpty()) {
            int[] ids = ListUtil.toIntArray(groupedChildIds);


            final UiFragment fragment = new SettingsListFragment();
            final Bundle arguments = new Bundle();
            arguments.putIntArray("IDS", ids);
            fragment.setArguments(arguments);
            fragmentTransaction.d(eltatro.T2S.R.id.settings_container, fragment, null, 1);

            groupedChildIds.clear();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on first creation; after a restore, the fragment manager brings back the saved
        // child fragments, so they are not built a second time.
        if (savedInstanceState == null) {

            // The host must implement SettingsItemSource, or this cast throws.
            Iterable settingsItems = ((SettingsItemSource) getHost()).getItems();

            androidx.fragment.app.m manager = getChildFragmentManager();
            androidx.fragment.app.a fragmentTransaction = FragmentTransactions.begin(manager, manager);

            ArrayList<Integer> idsToBeProcessed = new ArrayList<>();
            int index = 0;
            for (Object item : settingsItems) {
                SettingsItem currentItem = (SettingsItem) item;

                SettingsItem.Target target = currentItem.target;

                // Only embedded fragment targets get their own child fragment; every other item
                // adds just its index to the pending batch.
                if ((target instanceof SettingsItem.FragmentTarget) && ((SettingsItem.FragmentTarget) target).embedded) {
                    ObservableValue<SettingsItem.ItemVisibility> liveData = currentItem.visibility;
                    // A missing holder or a null value counts as visible. Only DISABLE skips the
                    // item, and a skipped item neither flushes the batch nor adds its index.
                    Object itemVisibility = (liveData == null) ? null : liveData.getValue();

                    if (itemVisibility != SettingsItem.ItemVisibility.DISABLE) {

                        // Flushing first keeps the order. With items plain, plain, embedded,
                        // plain, indices 0 and 1 go in before the embedded fragment, and index 3
                        // comes from the final flush.
                        addFragments(idsToBeProcessed, fragmentTransaction);

                        UiFragment instance;
                        try {
                            // Uses reflective no-argument construction, so the target class needs
                            // an accessible no-argument constructor and must be a UiFragment.
                            instance = (UiFragment) ((SettingsItem.FragmentTarget) (currentItem.target)).fragmentClass.newInstance();
                        } catch (InstantiationException | IllegalAccessException e) {
                            // sneakyThrow always throws, so the outer throw never runs; it only
                            // lets the compiler treat instance as assigned.
                            throw sneakyThrow(e);
                        }
                        fragmentTransaction.d(eltatro.T2S.R.id.settings_container, instance, null, 1);
                    }
                } else {
                    idsToBeProcessed.add(index);
                }
                // index counts every item, including embedded and disabled ones, so IDS values are
                // positions in the host's full item list.
                index += 1;

            }
            addFragments(idsToBeProcessed, fragmentTransaction);

            fragmentTransaction.g();
        }
    }

    @Override
    public void onViewCreated(final Bundle savedInstanceState, final View view) {
        super.onViewCreated(savedInstanceState, view);

        // The layout's root must be a LinearLayout, or this cast throws.
        LinearLayout root = (LinearLayout) view;
        // SHOW_DIVIDER_MIDDLE draws dividers only between children, never before the first child
        // or after the last.
        root.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        //Dynamically add line
        ShapeDrawable dividerDrawable = new ShapeDrawable(new RectShape());
        dividerDrawable.setIntrinsicHeight(PlatformUtils.toPixels(1,this));
        final Paint paint = dividerDrawable.getPaint();
        // Uses the theme's colorForeground, passed with 0.2 to Checks.withAlpha.
        paint.setColor(Checks.withAlpha(LifecycleUtils.resolveColorAttr(root.getContext(),android.R.attr.colorForeground), 0.2f));
        paint.setStyle(Paint.Style.FILL);

        root.setDividerDrawable(dividerDrawable);

    }

    public HomeSettingsFragment() {
        super(eltatro.T2S.R.layout.frame_settings_home_container);
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
