package app.core;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eltatro.T2S.R;
import eltatro.T2S.browser.module.address.SuggestFragment;

import java.net.URLEncoder;

import lombok.SneakyThrows;

/**
 * Adapter with two delegates: URL suggestions and search suggestions. The delegates are added in
 * that order, which links each one to its item type.
 */
public final class SuggestAdapter extends DelegateAdapter {
  public final SuggestFragment.ActivityHolder callback;

  public SuggestAdapter(SuggestFragment.ActivityHolder callback) {
    this.callback = callback;
    this.addDelegate(new DelegateAdapter.Delegate() {
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(Context context, RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = R.layout.browser_address_suggest_item;
        // Inflates the URL suggestion row; onBind expects each item to be a UrlSuggestion.
        return new SuggestItemHolder((SuggestItemBinding) BinderMapper.inflate(inflater, layout, parent, false));
      }

      @Override
      public void onBind(Object item, RecyclerView.ViewHolder viewHolder) {
        SuggestItemHolder holder = (SuggestItemHolder) viewHolder;
        holder.binding.bind((UrlSuggestion) item);
      }
    });
    this.addDelegate(new DelegateAdapter.Delegate() {
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(Context context, RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = R.layout.browser_address_suggest_search_item;
        return new SearchItemHolder((SearchItemBinding) BinderMapper.inflate(inflater, layout, parent, false));
      }

      @Override
      public void onBind(Object item, RecyclerView.ViewHolder viewHolder) {
        SearchSuggestion suggestion = (SearchSuggestion) item;
        SearchItemHolder holder = (SearchItemHolder) viewHolder;
        // The holder keeps the suggestion so the engine buttons read the current query when
        // clicked, not the one from when the listener was set.
        holder.suggestion = suggestion;
        SearchItemBinding itemBinding = holder.binding;
        // The title is formatted with the query through a string resource, so it follows the app's
        // locale.
        itemBinding.titleText.setText(itemBinding.root.getContext()
            .getString(R.string.browser_search_x_on, suggestion.query));
      }
    });
  }

  public final class SuggestItemHolder extends RecyclerView.ViewHolder {
    public final SuggestItemBinding binding;

    public SuggestItemHolder(SuggestItemBinding binding) {
      super(binding.root);
      this.binding = binding;
      binding.root.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          // Reads the suggestion currently bound, since holders are recycled; does nothing if no
          // URL is set.
          UrlSuggestion suggestion = SuggestItemHolder.this.binding.suggestion;
          if (suggestion != null) {
            String url = suggestion.url;
            if (url != null) {
              PlatformUtils.emitWrapped(SuggestAdapter.this.callback.activityVm.host, url);
            }
          }

        }
      });
    }
  }

  public final class SearchItemHolder extends RecyclerView.ViewHolder {
    public SearchSuggestion suggestion;
    public final SearchItemBinding binding;


    public SearchItemHolder(SearchItemBinding binding) {
      super(binding.root);
      this.binding = binding;
      binding.googleButton.setOnClickListener(new View.OnClickListener() {
        @SneakyThrows
        public void onClick(View view) {
          // Uses the suggestion bound at click time, and ignores the click if there is no query.
          SearchSuggestion current = SearchItemHolder.this.suggestion;
          if (current != null) {
            String query = current.query;
            if (query != null) {
              SuggestAdapter adapter = SuggestAdapter.this;
              // The query is URL-encoded as UTF-8; for example "a b" becomes "a+b". SneakyThrows
              // rethrows the checked encoding exception without declaring it.
              String url = "https://www.google.com/search?q=" + URLEncoder.encode(query, "UTF-8");
              PlatformUtils.emitWrapped(adapter.callback.activityVm.host, url);
            }
          }
        }
      });
      binding.startpageButton.setOnClickListener(new View.OnClickListener() {
        @SneakyThrows
        public void onClick(View view) {
          SearchSuggestion current = SearchItemHolder.this.suggestion;
          if (current != null) {
            String query = current.query;
            if (query != null) {
              SuggestAdapter adapter = SuggestAdapter.this;
              String url = "https://www.startpage.com/search?q=" + URLEncoder.encode(query, "UTF-8");
              PlatformUtils.emitWrapped(adapter.callback.activityVm.host, url);
            }
          }
        }
      });

      binding.bingButton.setOnClickListener(new View.OnClickListener() {
        @SneakyThrows
        public void onClick(View view) {
          SearchSuggestion current = SearchItemHolder.this.suggestion;
          if (current != null) {
            String query = current.query;
            if (query != null) {
              SuggestAdapter adapter = SuggestAdapter.this;
              String url = "https://www.bing.com/search?q=" + URLEncoder.encode(query, "UTF-8");
              PlatformUtils.emitWrapped(adapter.callback.activityVm.host, url);
            }
          }
        }
      });

      binding.duckduckgoButton.setOnClickListener(new View.OnClickListener() {
        @SneakyThrows
        public void onClick(View view) {
          SearchSuggestion current = SearchItemHolder.this.suggestion;
          if (current != null) {
            String query = current.query;
            if (query != null) {
              SuggestAdapter adapter = SuggestAdapter.this;
              String url = "https://duckduckgo.com/?q=" + URLEncoder.encode(query, "UTF-8");
              PlatformUtils.emitWrapped(adapter.callback.activityVm.host, url);
            }
          }
        }
      });

      binding.wikipediaButton.setOnClickListener(new View.OnClickListener() {
        @SneakyThrows
        public void onClick(View view) {
          SearchSuggestion current = SearchItemHolder.this.suggestion;
          if (current != null) {
            String query = current.query;
            if (query != null) {
              SuggestAdapter adapter = SuggestAdapter.this;
              // Wikipedia gets the query as a path segment; URLEncoder turns spaces into '+', not
              // '%20'.
              String url = "https://www.wikipedia.org/wiki/" + URLEncoder.encode(query, "UTF-8");
              PlatformUtils.emitWrapped(adapter.callback.activityVm.host, url);
            }
          }
        }
      });

      // A stroke width of 1 dp, converted to pixels, for each chip border.
      int strokeWidth = PlatformUtils.dpToPixels(binding.root.getContext(), 1);
      ThemeManager themeManager = AdsUtils.themeManager;
      // The theme manager is created once and shared through the static field; later holders reuse
      // it.
      if (themeManager == null) {
        Application application = AppContext.getApplication();
        ThemeSpec spec = new ThemeSpec(-1,
                LifecycleUtils.getColor(application, R.color.edge),
                LifecycleUtils.getColor(application, R.color.main),
                ThemeManager.ThemeMode.FOLLOW_SYSTEM,
                ThemeManager.ColorSource.FOLLOW_ACCENT,
                480);
        themeManager = new ThemeManager(application, spec, (ColorSpec) null, 12);
        // Theme changes here update the chip colours in place and do not recreate the activity.
        themeManager.recreateOnChange = false;
        AdsUtils.themeManager = themeManager;
      }

      ColorPalette2 secondaryColors = themeManager.secondaryColors;
      View root = binding.root;
      BindingAttachListener updater = new BindingAttachListener<ColorValue>(root, secondaryColors) {
        @Override
        public void onChange(int i) {
          // Reads the current stroke colour on each change and applies it to every chip that has a
          // GradientDrawable background. Chips with other backgrounds are skipped.
          int strokeColor = colors.getStrokeColor();
          ViewGroup chipContainer = SearchItemHolder.this.binding.chipContainer;
          int childCount = chipContainer.getChildCount();

          for (int i2 = 0; i2 < childCount; i2++) {
            Drawable bg = chipContainer.getChildAt(i2).getBackground();
            GradientDrawable gd = bg instanceof GradientDrawable ? (GradientDrawable) bg : null;
            if (gd != null) {
              gd.setStroke(strokeWidth, strokeColor);
            }
          }
        }
      };
      // If the view is already attached, no attach event will arrive, so the colours are applied
      // right away.
      if (root.isAttachedToWindow()) {
        updater.onViewAttachedToWindow(root);
      }
      root.addOnAttachStateChangeListener(updater);
      }
  }
}
