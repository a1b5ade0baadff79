package app.core;

public final class DocumentLoadObserver extends SourceObserver {
   public final ObservableValue source;
   public final FileViewFragment fragment;

   @Override
   public final void onChanged(Object value) {
      Resource event = (Resource)value;
      // Runs each queued callback once against the fragment, then marks it consumed.
      if(event != null && !event.isConsumed()) {
         Object content = event.getValue();
         event.markConsumed();
         Function1 callback = (Function1)content;
         callback.invoke(this.fragment);
      }

   }

   public DocumentLoadObserver(MutableLiveValue source, MutableLiveValue observed, FileViewFragment fragment) {
      this.source = source;
      this.fragment = fragment;
      super(observed);
   }
}
