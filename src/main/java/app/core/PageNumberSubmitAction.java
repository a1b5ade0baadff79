/*
 * Reads the typed page number from the fragment's position view model and, when it parses as an
 * int, stores it as the target page and signals submission.
 */
package app.core;

public final class PageNumberSubmitAction extends BaseAction {
    public final MovePositionFragment viewModel;

    public PageNumberSubmitAction(HostActivity activity, MovePositionFragment viewModel) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public final void onAction() {
        MovePositionFragment fragment = this.viewModel;
        MovePositionFragment.Companion companion = MovePositionFragment.COMPANION;
        PagePositionViewModel positionModel = fragment.getViewModel();
        String value = positionModel.pageInput.getValue();
        // Input that is empty or that toIntOrNull rejects is ignored, leaving the target page
        // unchanged and sending no submitted signal.
        if (value.length() > 0) {
            Number number = StringParsing.toIntOrNull(value);
            if (number != null) {
                int intValue = number.intValue();
                PlatformUtils.setIntValue(positionModel.settings.targetPage, intValue);
                // Submission is signalled only after the page has been stored, so observers of
                // submitted see the new target.
                positionModel.submitted.setValue(UnitValue.INSTANCE);
            }
        }
    }
}
