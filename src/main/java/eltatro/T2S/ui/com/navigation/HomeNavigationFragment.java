/*
 * Builds the home screen as a grid of navigation tiles in a RecyclerView laid out by
 * AutoSpanGridLayoutManager. Each NavItem pairs an icon and a title with a no-argument action.
 * SimpleListAdapter creates views and holders through NavigationItemViews, and ItemClickBinder
 * binds each holder to its item. Four of the six actions go through the NavigationViewModel
 * registered in onCreate, while history opens a dialog and settings starts SettingsActivity.
 */
package eltatro.T2S.ui.com.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import he.android.widget.recyclerview.layoutmanager.AutoSpanGridLayoutManager;

import eltatro.T2S.X2S.R;
import eltatro.T2S.settings.SettingsActivity;

import java.util.List;

import shared.ArrayConversions;
import shared.BaseFragment;
import shared.FunctionBase;
import shared.NavItemViewHolder;
import shared.NavigationItemViews;
import shared.NavigationViewModel;
import shared.NoArgFunction;
import shared.SimpleListAdapter;
import shared.SpeakHistoryDialog;
import shared.TwoArgFunction;
import shared.VoidValue;

public final class HomeNavigationFragment extends BaseFragment {

    public NavigationViewModel viewModel
            = new NavigationViewModel();

    @Override
    public final void onCreate(Bundle ic) {
        super.onCreate(ic);
        registerViewModel(viewModel);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is built in code, not inflated, so a new list, adapter and layout
        // manager are created on every view creation.
        RecyclerView v = new RecyclerView(getContext());
        // The min_width dimension reaches the layout manager already converted to pixels by
        // getDimension.
        v.setLayoutManager(new AutoSpanGridLayoutManager(v.getContext()
                , v.getResources().getDimension(R.dimen.min_width)));
        // The array order is the on-screen order of the tiles.
        List<NavItem> items = ArrayConversions.toList(new NavItem[]{
                new NavItem(R.drawable.ic_create_black_24dp, R.string.set_read
                        , new OpenReaderAction()),
                new NavItem(R.drawable.ic_file_black_24, R.string.set_text_file
                        , new OpenTextFileAction()),
                new NavItem(R.drawable.ic_history_black_24dp, R.string.set_speak_history
                        , new OpenHistoryAction()),
                new NavItem(2131230930, R.string.set_save_speech
                        , new SaveSpeechAction()),
                new NavItem(2131230918, R.string.header_download_ion
                        , new OpenDownloadsAction()),
                new NavItem(R.drawable.ic_settings_black_24dp, R.string.set_setting
                        , new OpenSettingsAction())
        });
        v.setAdapter(new SimpleListAdapter<>(items
                , new NavigationItemViews.ViewFactory(v), NavigationItemViews.HolderFactory.INSTANCE, ItemClickBinder.INSTANCE));
        return v;
    }

    /**
     * Holds the tile data and acts as its own click listener, so it can be set directly as a
     * view's OnClickListener.
     */
    public static final class NavItem implements View.OnClickListener {
        public final int icon;
        public final int title;
        private final NoArgFunction<VoidValue> action;

        /**
         * The action arrives as a raw NoArgFunction and is stored in a NoArgFunction<VoidValue>
         * field; onClick ignores its return value.
         */
        public NavItem(int icon, int title, NoArgFunction action) {
            this.icon = icon;
            this.title = title;
            this.action = action;
        }

        @Override
        public final void onClick(View v) {
            action.invoke();
        }
    }

    /**
     * A stateless singleton used by the adapter to bind items. It passes 2, its argument count, to
     * FunctionBase, just as each action class below passes 0.
     */
    private static final class ItemClickBinder extends FunctionBase implements TwoArgFunction {
        public static final ItemClickBinder INSTANCE = new ItemClickBinder();

        @Override
        public final Object invoke(Object p1, Object p2) {
            ((NavItemViewHolder) p1).bind((NavItem) p2);
            return VoidValue.INSTANCE;
        }

        ItemClickBinder() {
            super(2);
        }
    }

    /**
     * A non-static inner class so it can reach the fragment's viewModel; the other action classes
     * are built the same way.
     */
    private final class OpenReaderAction extends FunctionBase implements NoArgFunction {
        @Override
        public final Object invoke() {
            viewModel.openReader();
            return VoidValue.INSTANCE;
        }

        OpenReaderAction() {
            super(0);
        }
    }

    private final class OpenTextFileAction extends FunctionBase implements NoArgFunction {
        @Override
        public final Object invoke() {
            viewModel.openTextFile();
            return VoidValue.INSTANCE;
        }

        OpenTextFileAction() {
            super(0);
        }
    }

    private final class OpenHistoryAction extends FunctionBase implements NoArgFunction {
        @Override
        public final Object invoke() {
            (new SpeakHistoryDialog())
                    .show(HomeNavigationFragment.this.getActivity());
            return VoidValue.INSTANCE;
        }

        OpenHistoryAction() {
            super(0);
        }
    }

    private final class SaveSpeechAction extends FunctionBase implements NoArgFunction {
        @Override
        public final Object invoke() {
            viewModel.openSaveSpeech();
            return VoidValue.INSTANCE;
        }

        SaveSpeechAction() {
            super(0);
        }
    }

    private final class OpenDownloadsAction extends FunctionBase implements NoArgFunction {
        @Override
        public final Object invoke() {
            viewModel.openDownloads();
            return VoidValue.INSTANCE;
        }

        OpenDownloadsAction() {
            super(0);
        }
    }

    private final class OpenSettingsAction extends FunctionBase implements NoArgFunction {
        @Override
        public final Object invoke() {
            // Launched through the fragment's own startActivity, with the host activity as the
            // Intent's context.
            Intent v = new Intent(HomeNavigationFragment.this
                    .getActivity(), SettingsActivity.class);
            HomeNavigationFragment.this.startActivity(v);
            return VoidValue.INSTANCE;
        }

        OpenSettingsAction() {
            super(0);
        }
    }
}
