package eltatro.T2S.file.simple.internal;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearLayoutManagerDoNotScrollOnChildFocused extends LinearLayoutManager {
    public LinearLayoutManagerDoNotScrollOnChildFocused(Context context) {
        // 1 sets a vertical orientation.
        super(context, 1, false);
    }

    // Reports the request as handled so a focused child does not scroll the list.
    @Override
    public boolean onRequestChildFocus(RecyclerView view, RecyclerView.State state, View child, View focused) {
        // Returning true claims the request, so the list does not scroll.
        return true;
    }
}
