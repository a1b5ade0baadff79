package eltatro.T2S.file.simple.internal;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearLayoutManagerDoNotScrollOnChildFocused extends LinearLayoutManager {
    public LinearLayoutManagerDoNotScrollOnChildFocused() {
        // 1 sets a vertical orientation.
        super(1);
    }

    // Reports the request as handled so a focused child does not scroll the list.
    @Override
    public boolean o0(RecyclerView view) {
        // Returning true claims the request, so the list does not scroll.
        return true;
    }
}
