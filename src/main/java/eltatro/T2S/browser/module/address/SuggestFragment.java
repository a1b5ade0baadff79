package eltatro.T2S.browser.module.address;

import android.app.Application;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k;

import app.core.ActionKeyArray;
import app.core.ActionsResponse;
import app.core.Activity2;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.BaseLayer;
import app.core.BindingAttachListener;
import app.core.CallbackObserver;
import app.core.ClipboardWatcher;
import app.core.ComponentPresenters;
import app.core.DividerAttachListener;
import app.core.ErrorUtils;
import app.core.Func0;
import app.core.Func1;
import app.core.LambdaBase;
import app.core.ListBinder;
import app.core.PlatformUtils;
import app.core.PropertyRef;
import app.core.ReflectionHolder;
import app.core.SearchItem;
import app.core.StringTools;
import app.core.SuggestAdapter;
import app.core.SuggestionItem;
import app.core.ThemedActivity;
import app.core.UnitValue;
import app.core.UrlPatterns;
import app.core.UrlUtils;
import app.core.ViewModelHolder;
import eltatro.T2S.R;

public final class SuggestFragment extends BaseFragment {
    public final ActionsResponse vmDelegate;

    public static final ActionKeyArray<Object>[] delegatedProperties;
    static {
        ActionKeyArray[] properties = new ActionKeyArray[1];
        PropertyRef property = new PropertyRef(
                SuggestFragment.class,
                "vm",
                "getVm()Lhesoft/T2S/browser/module/address/SuggestFragment$VM;",
                0
        );
        ReflectionHolder.reflectionFactory.getClass();
        properties[0] = property;
        delegatedProperties = (ActionKeyArray<Object>[])properties;
    }

    public SuggestFragment() {
        super(R.layout.browser_address_suggest);
        Class<SuggestViewModel> module = SuggestViewModel.class;
        final class FactoryProducer extends LambdaBase implements Func0 {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new SuggestFragmentVmFactory(SuggestFragment.this);
            }
        }
        vmDelegate = new ActionsResponse(module, new FactoryProducer());
    }

    @Override
    public final void onViewCreated(View view, Activity2 lifecycleOwner, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.getContext();
        // 1 is vertical orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);
        androidx.recyclerview.widget.d itemAnimator = new androidx.recyclerview.widget.d();
        recyclerView.setItemAnimator(itemAnimator);

        ThemedActivity container = (BaseActivity) r();
        k itemDecoration = new k(recyclerView.getContext());
        ComponentPresenters presenters = container.presenters;
        RectShape shape = new RectShape();
        ShapeDrawable drawable = new ShapeDrawable(shape);
        BaseLayer.BufferedLayer bufferedLayer = presenters.firstPresenter;
        BindingAttachListener listener = new DividerAttachListener(
                recyclerView, recyclerView, bufferedLayer, drawable);
        // If already attached, the listener gets the attach event now, since registering alone
        // would miss it.
        if (recyclerView.isAttachedToWindow() != false) {
            listener.onViewAttachedToWindow(recyclerView);
        }
        recyclerView.addOnAttachStateChangeListener(listener);

        // Divider is 1 dp high.
        drawable.setIntrinsicHeight(
                PlatformUtils.dpToPixels(container, 1));
        itemDecoration.D = drawable;
        recyclerView.p(itemDecoration);

        SuggestViewModel vm = (SuggestViewModel)
                vmDelegate.getViewModel(this, delegatedProperties[0]);
        ListBinder.bind(recyclerView, lifecycleOwner, vm.suggestionsAdapter);
    }

    public static final class SuggestViewModel extends ViewModelHolder {
        public final SuggestAdapter suggestionsAdapter;
        public final AddressActivity.ActivityViewModel activityVm;
        public SuggestViewModel(Application application, AddressActivity.ActivityViewModel activityVm) {
            this.activityVm = activityVm;
            this.suggestionsAdapter = new SuggestAdapter(this);
            LiveData liveData = activityVm.urlInput;

            // Rebuilds the suggestion list each time the typed address changes.
            final class SuggestionUpdater extends LambdaBase implements Func1 {
                SuggestionUpdater() {
                    super(1);
                }

                @Override
                public final Object invoke(Object p0) {
                    CharSequence urlPart = (CharSequence) p0;
                    // The list is cleared and refreshed on every change; empty input leaves only
                    // the clipboard entry, if any.
                    suggestionsAdapter.items.clear();
                    suggestionsAdapter.refresh();
                    String trimmedInput = StringTools.trim(urlPart).toString();

                    if (trimmedInput.length() > 0) {
                        // Input matching URL_PATTERN offers only a visit entry; otherwise a valid
                        // URL offers visit plus search unless it has an explicit http/https
                        // scheme, and anything else offers search only.
                        if (UrlPatterns.URL_PATTERN.matcher(trimmedInput).matches() == false) {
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
                    String clipboardText = ClipboardWatcher.currentText();
                    // The copied link is offered only when the clipboard holds a valid URL that
                    // differs from the typed text.
                    if ((clipboardText == null
                            || ErrorUtils.equalsNullSafe(trimmedInput, clipboardText) != false
                            || UrlUtils.isValidUrl(clipboardText, false) == false) == false) {
                        suggestionsAdapter.addItem(new SuggestionItem(R.drawable.ic_content_paste_black_24dp,
                                application.getString(R.string.browser_link_you_copied),
                                clipboardText));
                    }
                    return UnitValue.INSTANCE;
                }
            }
            SuggestionUpdater observeSuggestions = new SuggestionUpdater();
            liveData.g(this,
                    new CallbackObserver(observeSuggestions));
        }
    }

}
