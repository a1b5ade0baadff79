/*
 * Shows a one-line info bar fed by a stack of items, where the newest item that has text wins.
 * Each item keeps a back-reference to this fragment while it is added, so its refresh call redraws
 * the bar. onCreate registers a billing item tied to the billing status. It also attaches an icon
 * span to the shared text buffer that every redraw rewrites. Redraws only reach the screen between
 * onViewCreated and onDestroyView, while a TextView is held.
 */
package eltatro.T2S.common.ui;

import android.os.Bundle;
import android.os.Debug;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.BaseAppActivity;
import app.BaseInfoItem;
import app.Billing;
import app.Dimens;
import app.IconSpan;
import app.InfoBarClickListener;
import app.InfoBarStatusReceiver;
import app.LayoutFragment;
import app.R;
import app.StatusReceiver;

public class InfoBarFragment extends LayoutFragment {

    @SuppressWarnings("WeakerAccess")
    public static abstract class InfoBarItem {

        /**
         * Returning null means the item has nothing to show, so the bar falls through to an older
         * item.
         */
        public abstract CharSequence getText();

        public void onTextChanged() {
        }

        /**
         * Does nothing while the item is not added to a fragment.
         */
        final public void refresh() {
            if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
            if (host != null) {
                host.updateText();
            }
        }

        /**
         * Set by addItem and cleared by removeItem; a non-null value is what lets refresh reach
         * the bar.
         */
        InfoBarFragment host;
    }

    final public void addItem(InfoBarItem item) {
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        // The list allows duplicates: adding the same item twice stores it twice, and one
        // removeItem deletes only the first copy while still clearing host.
        item.host = this;
        items.add(item);
        updateText();
    }

    final public void removeItem(InfoBarItem item) {
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        item.host = null;
        items.remove(item);
        updateText();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.com_info_bar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        super.onCreate(savedInstanceState);
        // A 2 dp gap, turned into pixels for the current screen density.
        iconSpan.padding = Dimens.dpToPx(getContext(), 2.0F);
        Billing bil =
                BaseAppActivity.getServices(((BaseAppActivity) getHostActivity()).getApplication())
                        .billing;
        final StatusReceiver actor =
                new InfoBarStatusReceiver(this);
        // The receiver is seeded with the current billing status before the watcher and item are
        // built around it, so the first text already reflects it.
        actor.setStatus(bil.status);
        final Billing.Watcher billingState =
                new Billing.Watcher(actor);
        final BaseInfoItem billingInfoItem =
                new Billing.Item(bil, billingState);
        addItem(billingInfoItem);
        // 零长度且两端包含的 span，会随之后写入的文本扩展
        text.setSpan(iconSpan, 0, 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's root view has to be the TextView itself, or this cast fails.
        textView = (TextView) view;
        //noinspection ConstantConditions
        view.setOnClickListener(
                new InfoBarClickListener(this)
        );
        // Items added during onCreate had no view to draw into, so the bar is drawn here once the
        // view exists.
        updateText();
    }

    @Override
    public void onDestroyView() {
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        super.onDestroyView();
        // Dropping the view makes later updateText calls return early until a new view is created.
        textView = null;
    }

    /**
     * Scans from the newest item down and shows the first non-null text. For example, with [A
     * giving "x", B giving null], B is skipped and "x" is shown. An empty list or all-null texts
     * blank the bar. Without a view it returns early and leaves currentItem null.
     */
    private void updateText() {
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        currentItem = null;
        if (items.isEmpty()) {
            if (textView == null) return;
        } else {
            if (textView == null) return;
            int i = items.size() - 1;
            while (i >= 0) {
                final InfoBarItem item = items.get(i);
                final CharSequence text = item.getText();
                if (text != null) {
                    currentItem = item;
                    this.text.clear();
                    this.text.append(text);
                    textView.setText(this.text);
                    return;
                }
                --i;
            }
        }
        textView.setText("");
    }

    private final List<InfoBarItem> items = new ArrayList<>();
    /**
     * The item whose text is currently shown, or null when nothing is shown.
     */
    public InfoBarItem currentItem = null;
    private TextView textView;
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    public final IconSpan iconSpan = new IconSpan();
}
