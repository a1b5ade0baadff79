/*
 * Types text into the address screen's URL field, submits it with the GO editor action, and reads
 * back the result the activity sets before finishing. The cases cover a bare host:port/path
 * address, free text that becomes a search URL, blank input, and an address with a space, which
 * also becomes a search.
 */
package eltatro.T2S.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import eltatro.T2S.R;
import eltatro.T2S.browser.module.address.AddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The address screen turns what is typed into the url the browser opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    /**
     * Each call builds a fresh activity, launched with ACTION_VIEW and an explicit class, so
     * results never mix. The looper is idled after GO so any posted finish or result has run
     * before the caller reads it.
     */
    private AddressActivity submit(String typed) {
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("eltatro.T2S", AddressActivity.class.getName())).setup();
        AddressActivity activity = controller.get();
        EditText field = activity.findViewById(R.id.url_edit_text);
        field.setText(typed);
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void addressTypedBecomesUrlOrSearch() {
        // An address without a scheme is returned exactly as typed, with no scheme added.
        AddressActivity page = submit("127.0.0.1:8080/page.html");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("127.0.0.1:8080/page.html", shadowOf(page).getResultIntent().getStringExtra("URL"));

        // Surrounding spaces are trimmed, and inner spaces become '+' in the query: "  read this
        // aloud " gives q=read+this+aloud.
        AddressActivity search = submit("  read this aloud ");
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("https://www.google.com/search?q=read+this+aloud", shadowOf(search).getResultIntent().getStringExtra("URL"));
    }

    @Test
    public void emptyOrMalformedAddress() {
        // Input that is only whitespace finishes the screen with RESULT_CANCELED instead of a
        // result intent.
        AddressActivity empty = submit("   ");
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());

        // The space makes the address unusable, so it is searched instead and URL-encoded whole:
        // ':' becomes %3A, '/' becomes %2F, and the space becomes '+'.
        AddressActivity malformed = submit("http://bad host");
        assertEquals("https://www.google.com/search?q=http%3A%2F%2Fbad+host", shadowOf(malformed).getResultIntent().getStringExtra("URL"));
    }
}
