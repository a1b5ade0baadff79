/*
 * Shows the purchase screen as a dialog-styled activity that holds a single PurchaseFragment.
 * Creation sets the window style and turns off the open animation, and attaching to the window
 * makes the dialog span the full screen width.
 */
package eltatro.T2S.billing;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Debug;
import android.view.Window;
import android.view.WindowManager;

import app.PageTransaction;
import app.PurchaseFragment;
import app.ThemeConfig;
import app.BaseFragment;
import app.StyledActivity;
import app.WindowStyle;

public final class PurchaseActivity extends StyledActivity {

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        // The theme config is set before super.onCreate runs, so the base class is created with
        // the dialog style.
        setThemeConfig(new ThemeConfig(WindowStyle.DIALOG, false, false, false, 12));
        super.onCreate(savedInstanceState);
        // Passing zero for both animations opens the window with no transition.
        overridePendingTransition(0, 0);
        // The fragment is added only on a first launch; when state is being restored it is not
        // added again, so the dialog does not end up with a second copy.
        if (savedInstanceState == null) {
            PageTransaction t = getPageManager().beginTransaction();
            t.add(android.R.id.content,
                    (BaseFragment) new PurchaseFragment());
            t.commit();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        super.onAttachedToWindow();
        // 去除系统默认背景但保留遮罩
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final Window window = getWindow();
        // The width change only takes effect once the edited attributes are passed back through
        // setAttributes.
        final WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
    }
}
