/*
 * Drives the file picker activity under Robolectric against a small folder on the emulated
 * external storage, and reads each result through the same contracts the app uses. The @Before
 * method writes the folder before every test. launch starts the activity from an intent and runs
 * the work it queued on the main thread. row and find locate views by their shown text, so clicks
 * land on list rows, and read opens a returned Uri through the content resolver. The two-launch
 * test depends on the picker keeping its last folder from one launch to the next inside the same
 * test.
 */
package eltatro.T2S.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.FilePickerContract;
import app.core.FilePickerContract2;
import eltatro.T2S.R;
import eltatro.filepicker.FilePickerActivity;

/**
 * The in-app file picker lists a folder on external storage, enters folders and goes back up,
 * returns the picked text file (PICK_FILE) or the file named in it (CREATE_FILE) as the contracts
 * read it, and starts the next time in the folder it was last in.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {
    /**
     * Shared by every helper: its shadow holds the granted or denied permissions, and its content
     * resolver opens the Uris the picker returns.
     */
    final Application app = RuntimeEnvironment.getApplication();
    File docs;

    @Before
    public void files() throws Exception {
        // Granted before each launch so the picker lists files instead of asking; the denial test
        // takes this grant back.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Docs holds a text file, a PNG and an empty folder: the PNG tests the MIME filter and sub
        // tests entering and leaving a folder. mkdirs on Docs/sub also creates Docs, which the two
        // writes need as their parent.
        docs = new File(Environment.getExternalStorageDirectory(), "Docs");
        new File(docs, "sub").mkdirs();
        Files.write(new File(docs, "notes.txt").toPath(), "The fox ran home.".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(docs, "photo.png").toPath(), new byte[]{1, 2, 3});
    }

    /**
     * setClass points any action intent at the picker class. setup runs the activity through
     * create, start, resume and visible, and idling the main looper then lets posted work such as
     * the folder listing finish before the test looks at views.
     */
    ActivityController<FilePickerActivity> launch(Intent intent) {
        intent.setClass(app, FilePickerActivity.class);
        ActivityController<FilePickerActivity> controller = Robolectric.buildActivity(FilePickerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The row of the explorer's list (or the breadcrumb) whose text is name. */
    static View row(Activity activity, String name) {
        // Idles first so that a listing posted by the previous click has been built. The matched
        // TextView's parent is returned, so performClick reaches the row's own listener rather
        // than the bare text.
        shadowOf(Looper.getMainLooper()).idle();
        View text = find(activity.getWindow().getDecorView(), name);
        assertNotNull("no row " + name, text);
        return (View) text.getParent();
    }

    /**
     * Searches the view tree depth first and returns the first TextView whose text equals text
     * exactly, or null when none does; the check that photo.png is absent relies on that null.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads everything behind the Uri as UTF-8; try-with-resources closes the stream even when a
     * later step throws.
     */
    String read(Uri uri) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void picksTextFileAndCreatesNamedFile() throws Exception {
        Intent pick = new Intent("eltatro.android.filepicker.PICK_FILE");
        pick.setType("*/*");
        // Passing the contract's supported types as EXTRA_MIME_TYPES makes the listing leave out
        // files outside them, which is why photo.png must not appear.
        pick.putExtra(Intent.EXTRA_MIME_TYPES, FilePickerContract2.SUPPORTED_MIME_TYPES);
        FilePickerActivity picker = launch(pick).get();
        // The storage root first; into Docs, into its folder, back up
        row(picker, "Docs").performClick();
        assertNull("a file of another type is not listed", find(picker.getWindow().getDecorView(), "photo.png"));
        row(picker, "sub").performClick();
        assertEquals(new File(docs, "sub"), picker.getViewModel().currentDir.getValue());
        // Back in a subfolder moves up one level instead of closing the picker, as the check on
        // currentDir shows.
        picker.onBackPressed();
        assertEquals(docs, picker.getViewModel().currentDir.getValue());
        row(picker, "notes.txt").performClick();

        // The click on a file finishes the picker. The result code and intent that the shadow
        // recorded are parsed exactly as FilePickerContract2 would parse them in the calling app,
        // and the Uri must then read back the file's text.
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        Uri picked = new FilePickerContract2().parseResult(shadow.getResultCode(), shadow.getResultIntent());
        assertNotNull(picked);
        assertEquals("The fox ran home.", read(picked));

        // Next time the picker starts in Docs; a click on a file names it, the field renames it
        Intent create = new Intent("eltatro.android.filepicker.CREATE_FILE");
        create.setType("*/*");
        create.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"text/plain"});
        create.putExtra(Intent.EXTRA_TITLE, "Untitled.txt");
        FilePickerActivity creator = launch(create).get();
        assertEquals(docs, creator.getViewModel().currentDir.getValue());
        // The name field starts with the EXTRA_TITLE value. A click on an existing file copies
        // that file's name into the field, and the test then overwrites it.
        EditText name = creator.findViewById(R.id.file_name);
        assertEquals("Untitled.txt", name.getText().toString());
        row(creator, "notes.txt").performClick();
        assertEquals("notes.txt", name.getText().toString());
        name.setText("story.txt");
        creator.findViewById(R.id.confirm).performClick();
        // Work posted by the confirm click runs before the result is read.
        shadowOf(Looper.getMainLooper()).idle();

        shadow = shadowOf(creator);
        assertTrue(creator.isFinishing());
        Uri created = new FilePickerContract().parseResult(shadow.getResultCode(), shadow.getResultIntent());
        assertNotNull(created);
        // Writing through the returned Uri and reading docs/story.txt back proves that the Uri
        // names the file typed into the field, not the notes.txt that was clicked.
        try (OutputStream out = app.getContentResolver().openOutputStream(created)) {
            out.write("Once upon a time.".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("Once upon a time.", new String(Files.readAllBytes(new File(docs, "story.txt").toPath()), StandardCharsets.UTF_8));
    }

    /** Without the storage permission the picker closes and returns nothing. */
    @Test
    public void deniedStoragePermissionClosesWithoutResult() {
        // Undoes the grant from the @Before method, so the picker starts without storage access.
        shadowOf(app).denyPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent pick = new Intent("eltatro.android.filepicker.PICK_FILE");
        pick.setType("*/*");
        FilePickerActivity picker = launch(pick).get();
        // Feeds in the system's answer by hand: both permissions come back as -1, which is
        // PackageManager.PERMISSION_DENIED.
        picker.onRequestPermissionsResult(1, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1, -1});
        assertTrue(picker.isFinishing());
        // A null from parseResult is how a caller sees that nothing was picked.
        assertNull(new FilePickerContract2().parseResult(shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent()));
    }
}
