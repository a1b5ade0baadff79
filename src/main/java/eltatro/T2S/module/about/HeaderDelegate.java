/*
 * Builds the about list's header row. createView, called from onCreateViewHolder, inflates the
 * header layout and shows the pro badge only when the adapter's navigator is in the Done state. It
 * also sets the version text, wires the info text's links through ActionResolver and writes a
 * device summary. Because all filling happens when the view is made, onBind has nothing to do.
 */
package eltatro.T2S.module.about;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.R;

import app.core.DelegateAdapter;
import app.core.LinkText;
import app.core.SingletonState;

public final class HeaderDelegate implements DelegateAdapter.Delegate {

    public final AboutFragment.AboutListAdapter handler;

    public HeaderDelegate(AboutFragment.AboutListAdapter aboutListAdapter) {
        this.handler = aboutListAdapter;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, RecyclerView recyclerView) {
        return new AboutFragment.HeaderViewHolder(createView(context, recyclerView));
    }

    // The header is a fixed row: its view is filled once, when it is made.
    @Override
    public final void onBind(Object item, RecyclerView.ViewHolder viewHolder) {
    }

    public final View createView(Context context, RecyclerView recyclerView) {
        View view = LayoutInflater.from(context).inflate(R.layout.about_t2s, recyclerView, false);
        // 0 is VISIBLE and 8 is GONE; the navigator state is read once here, so the badge keeps
        // its first value for the life of this view.
        view.findViewById(R.id.pro).setVisibility(handler.navigator.getState().getValue() instanceof SingletonState.Done ? 0 : 8);
        ((TextView) view.findViewById(R.id.version)).setText("13.2.5");
        TextView linkTextView = view.findViewById(R.id.info);
        LinkText.setLinkText(linkTextView, R.string.about_visit_info, new ActionResolver(handler, context));
        TextView deviceInfo = view.findViewById(R.id.device_info);
        // Example result: "<device_info>: Maker - brand - Model - device - API 34".
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.device_info));
        sb.append(": ");
        sb.append(Build.MANUFACTURER);
        sb.append(" - ");
        sb.append(Build.BRAND);
        sb.append(" - ");
        sb.append(Build.MODEL);
        sb.append(" - ");
        sb.append(Build.DEVICE);
        sb.append(" - API ");
        sb.append(Build.VERSION.SDK_INT);
        deviceInfo.setText(sb.toString());
        return view;
    }
}
