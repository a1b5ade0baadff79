/*
 * Shows a vertical list of suggestions for the address being typed. SuggestViewModel observes the
 * activity's urlInput and rebuilds its SuggestAdapter on each change. Depending on how the trimmed
 * text parses, it adds a "visit website" entry, a search entry, or both, then a paste entry when
 * the clipboard holds a different URL. The fragment only sets up the RecyclerView's layout,
 * animator and about 1 dp divider, then attaches the adapter. SuggestFragmentVmFactory builds the
 * view model from the host AddressActivity.
 */
package eltatro.T2S.browser.module.address;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.core.BaseFragment;
import app.core.ClipboardText;
import app.core.SearchItem;
import app.core.SuggestAdapter;
import app.core.SuggestionItem;
import app.core.UrlUtils;
import app.core.ViewModelBase;
import eltatro.T2S.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class SuggestFragment extends BaseFragment {
    public final ViewModelLazy vmDelegate;

    public SuggestFragment() {
        super(R.layout.browser_address_suggest);
        Class<SuggestViewModel> module = SuggestViewModel.class;
        final class FactoryProducer extends Lambda implements Function0 {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new SuggestFragmentVmFactory(SuggestFragment.this);
            }
        }
        final class StoreProducer extends Lambda implements Function0 {
            StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return SuggestFragment.this.getViewModelStore();
            }
        }
        final class ExtrasProducer extends Lambda implements Function0 {
            ExtrasProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return SuggestFragment.this.getDefaultViewModelCreationExtras();
            }
        }
        vmDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(module), new StoreProducer(), new FactoryProducer(), new ExtrasProducer());
    }

    @Override
    public final void onViewCreatedWithBindings(View view, LifecycleOwner lifecycleOwner, Bundle savedInstanceState) {
        // The layout's root view must itself be the RecyclerView, or this cast fails.
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.getContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), 1);
        RectShape shape = new RectShape();
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(Color.LTGRAY);
        // Height is round(density) pixels, about 1 dp: 1 px at density 1.0, 2 px at 1.5 and 3 px
        // at 3.0.
        drawable.setIntrinsicHeight(
                Math.round(recyclerView.getResources().getDisplayMetrics().density));
        itemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);

        SuggestViewModel vm = (SuggestViewModel) vmDelegate.getValue();
        // The adapter lives in the view model, so it survives recreation of the view.
        recyclerView.setAdapter(vm.suggestionsAdapter);
    }

    public static final class SuggestViewModel extends ViewModelBase {
        public final SuggestAdapter suggestionsAdapter;
        public final AddressActivity.ActivityViewModel activityVm;
        public SuggestViewModel(Application application, AddressActivity.ActivityViewModel activityVm) {
            this.activityVm = activityVm;
            this.suggestionsAdapter = new SuggestAdapter(this);
            LiveData<CharSequence> liveData = activityVm.urlInput;

            // Rebuilds the suggestion list each time the typed address changes.
            final class SuggestionUpdater implements androidx.lifecycle.Observer<CharSequence> {
                @Override
                public final void onChanged(CharSequence urlPart) {
                    // Clears and refreshes first, so a blank input leaves at most the clipboard
                    // entry.
                    suggestionsAdapter.items.clear();
                    suggestionsAdapter.refresh();
                    // A null value is treated as empty text.
                    String trimmedInput = StringsKt.trim(urlPart == null ? "" : urlPart).toString();

                    if (trimmedInput.length() > 0) {
                        if (Patterns.WEB_URL.matcher(trimmedInput).matches() == false) {
                            if (UrlUtils.isValidUrl(trimmedInput, false) != false) {
                                suggestionsAdapter.addItem(
                                        new SuggestionItem(
                                                R.drawable.ic_explore_black_24dp,
                                                application.getString(R.string.browser_visit_website),
                                                trimmedInput));
                                if ((trimmedInput.startsWith("http://")
                                        || trimmedInput.startsWith("https://")) == false) {
                                    suggestionsAdapter.addItem(
                                            new SearchItem(trimmedInput));
                                }
                            } else {
                                suggestionsAdapter.addItem(
                                        new SearchItem(trimmedInput));
                            }
                        } else {
                            suggestionsAdapter.addItem(
                                    new SuggestionItem(
                                            R.drawable.ic_explore_black_24dp,
                                            application.getString(R.string.browser_visit_website),
                                            trimmedInput));
                        }
                    }
                    // Adds the paste entry only when the clipboard text is non-null, differs
                    // exactly from the trimmed input, and is accepted by UrlUtils. The check runs
                    // even when the input is blank.
                    String clipboardText = ClipboardText.currentText();
                    if ((clipboardText == null
                            || Objects.equals(trimmedInput, clipboardText) != false
                            || UrlUtils.isValidUrl(clipboardText, false) == false) == false) {
                        suggestionsAdapter.addItem(new SuggestionItem(R.drawable.ic_content_paste_black_24dp,
                                application.getString(R.string.browser_link_you_copied),
                                clipboardText));
                    }
                }
            }
            SuggestionUpdater observeSuggestions = new SuggestionUpdater();
            // Observes with the view model itself as lifecycle owner, so updates stop with that
            // owner rather than with the fragment's view.
            liveData.observe(this, observeSuggestions);
        }
    }

}
