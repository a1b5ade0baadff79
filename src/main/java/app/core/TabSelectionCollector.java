/*
 * Change callback attached, through CallbackBase, to the selected-tab holder. On each change it
 * refreshes the tab controller's selection only when the engine currently in EngineRegistry is the
 * same instance as the selected tab's speak model value.
 */
package app.core;

import eltatro.T2S.browser.model.Tab;

public final class TabSelectionCollector extends CallbackBase {
  public final TabSelectionViewModel viewModel;

  public TabSelectionCollector(
      ValueHolder4 tabsFlow, ValueHolder4 selectedTabFlow, TabSelectionViewModel viewModel) {
    super(selectedTabFlow);
    this.viewModel = viewModel;
  }

  @Override
  public final void onChanged(Object value) {
    ((Number) value).floatValue();
    MediaFormat2 engine = EngineRegistry.registry.current();
    Tab tab = (Tab) viewModel.selectedTab.getValue();
    TabEngine selectedEngine =
        tab != null && tab.speakModel != null ? (TabEngine) tab.speakModel.getValue() : null;
    // This is an identity comparison: a missing tab or speak model yields null, so a refresh then
    // happens only if the registry's current engine is also null.
    if (engine == selectedEngine) {
      viewModel.tabController.refreshSelection();
    }
  }
}
