package app.core;

import android.view.View;

import java.util.Collections;
import java.util.Set;

/** Holder whose created adapter is always backed by an empty set. */
public final class EmptySetAdapter extends ViewHolder {
  public EmptySetAdapter(View itemView, LoaderSettings imageLoader) {
    // No second argument is passed, and the fallback composables instance is used.
    super(itemView, null, AppComposables.fallbackInstance, imageLoader);
  }

  @Override
  public final SetBackedAdapter createEmpty(Set emptyData) {
    return new SetBackedAdapter(Collections.emptySet());
  }
}
