/*
 * Shows a help page in a WebView, with a back-arrow toolbar and a title taken from the launching
 * intent. start() puts the page address into the intent's data, and onCreate loads that address
 * unchanged.
 */
package eltatro.T2S.common.ui.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.support.v7.widget.Toolbar;
import android.util.AndroidRuntimeException;
import android.webkit.WebView;

import app.BaseAppActivity;
import app.NavigationClickListener;
import app.R;
import app.ThemeConfig;
import app.WindowStyle;

public class HelpWebActivity extends BaseAppActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        setThemeConfig(new ThemeConfig(WindowStyle.NORMAL));
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help_web);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        // If the caller gave no title, the generic help string is used.
        CharSequence title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        if (title == null) {
            title = getString(R.string.help);
        }
        setTitle(title);

        final WebView webView = (WebView) findViewById(R.id.webView);
        // Comes from the data that start() set, so launching without data leaves no address to
        // load.
        final Uri uri = getIntent().getData();
        assert uri != null;
        webView.loadUrl(uri.toString());
    }

    /**
     * Some contexts refuse to start an activity without a new task and throw
     * AndroidRuntimeException; in that case the launch is retried once with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, String helpHtmlFileName) {
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        final Intent i = new Intent(context, HelpWebActivity.class);
        // The name is parsed as-is, so it must already be a URL the WebView can load.
        i.setData(Uri.parse(helpHtmlFileName));
        try {
            context.startActivity(i);
        } catch (AndroidRuntimeException ex) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
