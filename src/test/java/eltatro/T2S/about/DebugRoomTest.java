/*
 * Opens the main screen through the type_speak action, switches it to talk mode through its menu,
 * and submits codes from the input field with the DONE editor action. A wrong code must start
 * nothing. The right code must start DebugRoomActivity, which is then built from the returned
 * intent to check that it hosts the debug room fragment.
 */
package eltatro.T2S.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.DebugRoomFragment;
import eltatro.T2S.AppActivity;
import eltatro.T2S.R;
import eltatro.T2S.debug.debugroom.DebugRoomActivity;

/**
 * On the main screen's talk page, the code 0451 and the keyboard action open the hidden
 * debug room; other text opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugRoomTest {
    @Test
    public void code0451OpensTheDebugRoom() {
        // The custom action selects the talk page at launch, and the idle lets posted setup finish
        // before the menu is used.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, new Intent("eltatro.T2S.action.type_speak")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The full-size page's menu switches to talk mode, whose input takes the code.
        assertTrue(((ActionMenuView) activity.findViewById(R.id.menu)).getMenu().performIdentifierAction(R.id.action_to_classic_mod, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Activities started during setup are discarded, so the null check below sees only what
        // the wrong code caused.
        shadowOf(activity).clearNextStartedActivities();
        EditText input = activity.findViewById(R.id.input);

        // A code that differs from the right one by a single digit must start nothing.
        input.setText("0452");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNull(shadowOf(activity).getNextStartedActivity());

        input.setText("0451");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(DebugRoomActivity.class.getName(), room.getComponent().getClassName());
        // Building from the captured intent runs the room exactly as the main screen asked for it.
        DebugRoomActivity debugRoom = Robolectric.buildActivity(DebugRoomActivity.class, room).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by the content container's id after idling, because the
        // transaction is committed through the looper.
        assertTrue(debugRoom.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof DebugRoomFragment);
    }
}
