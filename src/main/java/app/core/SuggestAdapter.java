/*
 * Adapter for a list of suggestions with two row types, registered by item class: URL suggestions
 * and search entries. Each holder wires its click listeners once in its constructor and reads the
 * current item at click time, URL rows from their binding and search rows from a field set in
 * onBind. Every click with a non-null value ends the same way: a URL is emitted through
 * LiveEvents.emitWrapped on the callback's activityVm.result.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.R;
import eltatro.T2S.browser.module.address.SuggestFragment;

import java.net.URLEncoder;


public final class SuggestAdapter extends DelegateAdapter {
  /**
   * Its activityVm.result is the only output of this adapter; every row click sends its URL there.
   */
  public final SuggestFragment.SuggestViewModel callback;

  public SuggestAdapter(SuggestFragment.SuggestViewModel callback) {
    this.callback = callback;
    // Registers the delegate that builds and binds rows for SuggestionItem items.
    this.addDelegate(SuggestionItem.class, new DelegateAdapter.Delegate() {
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(Context context, RecyclerView parent) {
        // Inflates from the parent's context and passes false, so the RecyclerView attaches the
        // row itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = R.layout.browser_address_suggest_item;
        // Inflates the URL suggestion row; onBind expects each item to be a SuggestionItem.
        return new SuggestItemHolder(new BrowserAddressSuggestItemBindingImpl(null, inflater.inflate(layout, parent, false)));
      }

      @Override
      public void onBind(Object item, RecyclerView.ViewHolder viewHolder) {
        SuggestItemHolder holder = (SuggestItemHolder) viewHolder;
        // The click listener reads the item back from the binding, so after a rebind a click uses
        // the new item.
        holder.binding.setSuggestion((SuggestionItem) item);
      }
    });
    this.addDelegate(SearchItem.class, new DelegateAdapter.Delegate() {
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(Context context, RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = R.layout.browser_address_suggest_search_item;
        return new SearchItemHolder(new BrowserAddressSuggestSearchItemBindingImpl(null, inflater.inflate(layout, parent, false)));
      }

      @Override
      public void onBind(Object item, RecyclerView.ViewHolder viewHolder) {
        SearchItem suggestion = (SearchItem) item;
        SearchItemHolder holder = (SearchItemHolder) viewHolder;
        // The item is kept on the holder because the engine buttons read this field when clicked,
        // so a recycled row uses its latest item.
        holder.suggestion = suggestion;
        BrowserAddressSuggestSearchItemBinding itemBinding = holder.binding;
        // The title is the browser_search_x_on string formatted with the query as its argument.
        itemBinding.titleText.setText(itemBinding.getRoot().getContext()
            .getString(R.string.browser_search_x_on, suggestion.query));
      }
    });
  }

  public final class SuggestItemHolder extends RecyclerView.ViewHolder {
    public final BrowserAddressSuggestItemBinding binding;

    public SuggestItemHolder(BrowserAddressSuggestItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // One listener per holder, set at creation; it does nothing when the bound suggestion or its
      // url is null.
      binding.getRoot().setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          SuggestionItem suggestion = SuggestItemHolder.this.binding.getSuggestion();
          if (suggestion != null) {
            String url = suggestion.url;
            if (url != null) {
              LiveEvents.emitWrapped(SuggestAdapter.this.callback.activityVm.result, url);
            }
          }

        }
      });
    }
  }

  public final class SearchItemHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the first onBind, so clicks before then do nothing.
     */
    public SearchItem suggestion;
    public final BrowserAddressSuggestSearchItemBinding binding;


    public SearchItemHolder(BrowserAddressSuggestSearchItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // Each engine button builds its own search URL from the query and emits it; the five
      // listeners differ only in the URL they build.
      binding.googleButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          SearchItem current = SearchItemHolder.this.suggestion;
          if (current != null) {
            String query = current.query;
            if (query != null) {
              SuggestAdapter adapter = SuggestAdapter.this;
              // The query is URL-encoded as UTF-8; for example "a b" becomes "a+b".
              String url = "https://www.google.com/search?q=" + encode(query);
              LiveEvents.emitWrapped(adapter.callback.activityVm.result, url);
            }
          }
        }
      });
      // Startpage search, with the query as the q parameter.
      binding.startpageButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          SearchItem current = SearchItemHolder.this.suggestion;
          if (current != null) {
            String query = current.query;
            if (query != null) {
              SuggestAdapter adapter = SuggestAdapter.this;
              String url = "https://www.startpage.com/search?q=" + encode(query);
              LiveEvents.emitWrapped(adapter.callback.activityVm.result, url);
            }
          }
        }
      });

      // Bing search, with the query as the q parameter.
      binding.bingButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          SearchItem current = SearchItemHolder.this.suggestion;
          if (current != null) {
            String query = current.query;
            if (query != null) {
              SuggestAdapter adapter = SuggestAdapter.this;
              String url = "https://www.bing.com/search?q=" + encode(query);
              LiveEvents.emitWrapped(adapter.callback.activityVm.result, url);
            }
          }
        }
      });

      // DuckDuckGo takes the q parameter at the site root rather than under a search path.
      binding.duckduckgoButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          SearchItem current = SearchItemHolder.this.suggestion;
          if (current != null) {
            String query = current.query;
            if (query != null) {
              SuggestAdapter adapter = SuggestAdapter.this;
              String url = "https://duckduckgo.com/?q=" + encode(query);
              LiveEvents.emitWrapped(adapter.callback.activityVm.result, url);
            }
          }
        }
      });

      // Wikipedia uses the encoded query as the article path rather than as a parameter, so a
      // space becomes "+" in the path.
      binding.wikipediaButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          SearchItem current = SearchItemHolder.this.suggestion;
          if (current != null) {
            String query = current.query;
            if (query != null) {
              SuggestAdapter adapter = SuggestAdapter.this;
              String url = "https://www.wikipedia.org/wiki/" + encode(query);
              LiveEvents.emitWrapped(adapter.callback.activityVm.result, url);
            }
          }
        }
      });
    }
  }

  /**
   * URL-encodes the query as UTF-8.
   */
  public static String encode(String query) {
    // The Charset overload avoids the checked UnsupportedEncodingException that the charset-name
    // overload declares.
    return URLEncoder.encode(query, java.nio.charset.StandardCharsets.UTF_8);
  }
}
