package app.core;

import android.view.View;

public interface ViewLabelHolder {

  final class PositionDispatcher {
    public static void dispatchPosition(ViewLabelHolder page, long delta) {
      if (page instanceof EmptyViewHolder) {
        // Empty holders have no position target
        throw null;
      } else if (!(page instanceof ViewHolder)) {
        throw new UnsupportedOperationException();
      } else {
        ((ViewHolder) page).delegate.applyPosition(delta);
      }
    }
  }

  final class ViewHolder implements ViewLabelHolder {

    public final View view;
    public final TagDelegate delegate;
    public final String label;

    public ViewHolder(View view, TagDelegate delegate, int labelRes) {
      String text = view.getContext().getString(labelRes);
      this.view = view;
      this.delegate = delegate;
      this.label = text;
    }

    @Override
    public final String getLabel() {
      return label;
    }

    @Override
    public final void setPosition(long position) {
      ViewLabelHolder.PositionDispatcher.dispatchPosition(this, position);
    }

    @Override
    public final View getView() {
      return this.view;
    }

    @Override
    public final Object getTag() {
      return this.delegate;
    }
  }

  final class EmptyViewHolder implements ViewLabelHolder {

    public EmptyViewHolder() {}

    @Override
    public final String getLabel() {
      return null;
    }

    @Override
    public final void setPosition(long position) {
      ViewLabelHolder.PositionDispatcher.dispatchPosition(this, position);
    }

    @Override
    public final View getView() {
      return null;
    }

    @Override
    public final Object getTag() {
      return null;
    }
  }

  String getLabel();

  void setPosition(long position);

  View getView();

  Object getTag();
}
