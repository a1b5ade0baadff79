/*
 * Callback that, for each PdfDocument value, copies the clip rectangle's four edges into a new
 * PageRectRatio and publishes it on the view model's searchSession.
 */
package app.core;

public final class StateUpdater2 extends StateCallback<PdfDocument> {
	public final LifecycleOwnerProvider source;
	public final PdfViewModel viewModel;
	public StateUpdater2(ObservableState state, LifecycleOwnerProvider raw, LifecycleOwnerProvider owner, ObservableState myState, PdfViewModel bookModel) {
		super(owner, myState);
		source = raw;
		viewModel = bookModel;
	}
	@Override
	public void onValue(Object span) {
		prepare();
		// The value arrives as Object and is cast, so any value that is not a PdfDocument throws
		// ClassCastException.
		PdfDocument bitmapLoader = (PdfDocument)span;
		PdfDocument.RectRatio fgColor = bitmapLoader.clipRect;
		PdfViewModel.PageRectRatio pageRatio = new PdfViewModel.PageRectRatio(fgColor.getLeft(), fgColor.getTop(), fgColor.getRight(), fgColor.getBottom());
		viewModel.searchSession.setValue(pageRatio);
	}
}
