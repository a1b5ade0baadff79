/*
 * Empty activity whose enabled state follows the CTS_Enable setting.
 */
package eltatro.T2S.copy2speak.preferences;

import android.app.Activity;

public final class C2SFlgComponent extends Activity {}
