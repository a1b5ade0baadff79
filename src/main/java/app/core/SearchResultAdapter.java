/*
 * Lists text-search matches in a RecyclerView: row 0 is an info row showing either loading or the
 * match count, and each later row shows a preview of one match cut from its document. matches and
 * truncated are set from outside. With no matches the list is empty, info row included. An item
 * row at position p shows matches.get(p - 1), and match.index picks the document.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.R;
import eltatro.android.widget.textview.MarkableTextView;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SearchViewModel viewModel;
    public final List<String> documents;
    /**
     * Starts empty, so the item count is 0 until matches is replaced.
     */
    public List<SearchResults.Match> matches;
    public boolean truncated;

    public SearchResultAdapter(SearchViewModel viewModel, List<String> documents) {
        this.viewModel = viewModel;
        this.documents = documents;
        this.matches = Collections.emptyList();
    }

    @Override
    public int getItemViewType(int position) {
        return matches.isEmpty() ? 0 : position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the info row; for example, 3 matches give 4 rows.
        return matches.isEmpty() ? 0 : matches.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Offset by one because position 0 is the info row.
            SearchResults.Match match = matches.get(position - 1);
            itemViewHolder.match = match;

            View itemView = itemViewHolder.itemView;
            TextView position2 = itemView.findViewById(R.id.position);
            MarkableTextView preview = itemView.findViewById(R.id.preview);

            String document = documents.get(match.index);

            // An empty document returns early and leaves the recycled views showing their earlier
            // text.
            if (document.isEmpty()) {
                return;
            }

            int start = match.start;
            // Searches back from just before the match, no further than 25 characters, for a
            // boundary, and the preview starts one past it.
            int previewStart = CharSequenceSearch.lastIndexOfMatch(document, start - 1, start - 25, CharSequenceSearch.CharMatcher.boundaries);
            if (previewStart == -1) {
                // Fall back to the last whitespace shortly before the match.
                int from = Math.min(match.start - 6, document.length());
                // For example, a match at 100 scans indices 93 down to 75, and the scan stops at
                // index 0.
                int to = Math.max(match.start - 25, 0);
                for (int k = from - 1; k >= to; k--) {
                    if (document.charAt(k) <= ' ') {
                        previewStart = k;
                        break;
                    }
                }
                // With no whitespace either, the preview starts 8 characters before the match,
                // clamped to 0.
                if (previewStart == -1) {
                    previewStart = match.start - 8;
                    if (previewStart < 0) {
                        previewStart = 0;
                    }
                } else {
                    // Starts after the found character, but if that equals the match start the
                    // character itself is kept.
                    ++previewStart;
                    if (previewStart >= match.start) {
                        previewStart--;
                    }
                }
            } else {
                ++previewStart;
                if (previewStart >= match.start) {
                    previewStart--;
                }
            }

            int end = match.end;
            // Searches forward from one past the match end, within 50 characters, for a boundary,
            // and the preview ends there, exclusive.
            int previewEnd = CharSequenceSearch.indexOfMatch(document, end + 1, end + 50, CharSequenceSearch.CharMatcher.boundaries);
            if (previewEnd == -1) {
                // Fall back to the first whitespace shortly after the match.
                int limit = Math.min(match.end + 50, document.length());
                // For example, an end of 40 in a 70-character document checks indices 56 to 69.
                for (int k = match.end + 16; k < limit; k++) {
                    if (document.charAt(k) <= ' ') {
                        previewEnd = k;
                        break;
                    }
                }
                if (previewEnd == -1) {
                    // Otherwise the preview ends 16 characters after the match, clamped to the
                    // document length.
                    previewEnd = match.end + 16;
                    int l = document.length();
                    if (previewEnd > l) {
                        previewEnd = l;
                    }
                }
            }

            if (position2 != null) {
                // Gives the match start as a percentage of the document; for example, a start of
                // 250 in 1000 characters gives 25, and the document number is passed only when
                // there are several documents.
                float pos = ((float) match.start / (float) document.length()) * 100;
                position2.setText(documents.size() > 1 ? String.format("", match.index + 1, pos) : String.format("", pos));
            }

            preview.setText(document.substring(previewStart, previewEnd));
            // Mark offsets are made relative to the preview's start.
            preview.marker.mark(match.start - previewStart, match.end - previewStart);
        } else if (holder instanceof InfoViewHolder) {
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
            TextView itemView2 = (TextView) infoViewHolder.itemView;
            // Shows the loading label while loading; otherwise the count, with a plus sign
            // appended when results were truncated.
            if (viewModel.loading.getValue()) {
                itemView2.setText(R.string.loading);
            } else {
                itemView2.setText(MessageFormat.format(itemView2.getContext().getString(R.string.find_result_overflow_mf), matches.size(), truncated ? "+" : ""));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 0 for the info row and 1 for item rows.
        switch (viewType) {
            default:
                throw new AssertionError();
            case 0:
                return new InfoViewHolder(parent);
            case 1:
                return new ItemViewHolder(parent);
        }
    }

    public final class InfoViewHolder extends RecyclerView.ViewHolder {
        public InfoViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.text_search_dialog_info, parent, false));
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public SearchResults.Match match;

        public ItemViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.text_search_dialog_item, parent, false));

            View itemView = this.itemView;

            MarkableTextView preview = itemView.findViewById(R.id.preview);

            // Highlighting is installed only when the context gives a style with a dark variant.
            // The holder is attached now if the view already is, and listens for later attach
            // changes.
            StyleSource style = Styles.forContext(preview.getContext());
            if (style != null) {
                ThemeStyle darkStyle = style.getDarkStyle();
                if (darkStyle != null) {
                    MarkableTextHolder markableTextHolder = new MarkableTextHolder(preview, preview, darkStyle, preview);
                    if (preview.isAttachedToWindow()) {
                        markableTextHolder.onViewAttachedToWindow(preview);
                    }
                    preview.addOnAttachStateChangeListener(markableTextHolder);
                }
            }

            // The listener gets this adapter and holder, whose match field is set on each bind.
            itemView.setOnClickListener(new ItemClickListener(SearchResultAdapter.this, this));
        }
    }
}
