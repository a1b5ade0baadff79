/*
 * Settings button fragment that only sets the layout it inflates.
 */
package eltatro.T2S.browser.ui.widget;

import eltatro.T2S.R;

import app.core.SettingsButtonFragment;

/**
 * 设置按钮。
 */
public final class SettingsButton extends SettingsButtonFragment {
	@Override public final int getLayoutId() {
		return R.layout.browser_settings_btn;
	}
}
