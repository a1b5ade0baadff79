package eltatro.T2S.browser;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.BrowserFragment2;

/**
 * Shows the browser page the way the main screen does (its page state builds the fragment), for
 * the tests while the main screen is not in the build.
 */
public class BrowserPageHost extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String url = getIntent().getStringExtra("URL");
            BrowserFragment2.BrowserFragmentState page = url == null ? new BrowserFragment2.BrowserFragmentState() : new BrowserFragment2.BrowserFragmentState(url);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page.createFragment()).commitNow();
        }
    }
}
