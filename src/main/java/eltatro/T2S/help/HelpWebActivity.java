/*
 * Shows a help page in a web view. A caller passes a URL to start, which stores it as the intent's
 * data, and onCreateContent reads it back to load the page. The toolbar title comes from the
 * intent's title extra, or the help string when the extra is absent. The toolbar's back arrow
 * finishes the activity.
 */
package eltatro.T2S.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import common.AppResources;
import common.BaseActivity;
import common.ThemeOptions;

public class HelpWebActivity extends BaseActivity {

    @Override
    public ThemeOptions.Config getThemeOptions() {
        return new ThemeOptions.Config(ThemeOptions.Mode.NORMAL);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(AppResources.layout.help_activity);

        Toolbar toolbar = findViewById(AppResources.id.toolbar);
        setToolbar(toolbar);
        toolbar.setNavigationIcon(AppResources.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(this::close);

        String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);

        if (title == null) {
            title = getString(AppResources.string.help);
        }

        setTitle(title);

        WebView webView = findViewById(AppResources.id.webView);
        // The intent must carry a data URI, as start always sets one; launching this activity
        // without data makes getData() return null and this line throw.
        webView.loadUrl(getIntent().getData().toString());
    }

    private void close(View view) {
        finish();
    }

    public static void start(Context context, String url) {
        final Intent intent = new Intent(context, HelpWebActivity.class);
        intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (AndroidRuntimeException e) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
