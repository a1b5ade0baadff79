/*
 * The main text-to-speech screen. onCreate wires the editor, bottom bar, ad banner, toolbar,
 * settings panel and message host, then binds asynchronously to the app's speech service. When
 * T2SServiceConnection receives the binder, it stores serviceBinder, hands the service a
 * PlayerBinder, and passes the service's settings and speech engine to the settings controller and
 * toolbar. The play handlers and onPause reach the service only through serviceBinder, so their
 * service work waits for that connection. Non-blank text is saved to the DraftStore file on pause,
 * and the next creation offers to restore or discard it.
 */
package eltatro.T2S;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdView;
import com.talnovio.vector.AnimSwitchButton;

import eltatro.T2S.Service.T2SService;
import eltatro.T2S.UI.widget.BottomLayout;
import eltatro.T2S.UI.widget.PadEditText;

import java.io.File;

import unnamed.AdBanner;
import unnamed.BaseActivity;
import unnamed.DismissListener;
import unnamed.DraftStore;
import unnamed.FsbSettings;
import unnamed.MessageBar;
import unnamed.MessageHost;
import unnamed.PlaybackNotifier;
import unnamed.SettingsController;
import unnamed.SettingsListener;
import unnamed.SettingsView;
import unnamed.SpeechController;
import unnamed.TextFileUtil;
import unnamed.TextScrollController;
import unnamed.ToolbarHelper;

public class MainActivity extends BaseActivity {

    public PadEditText editText;
    public BottomLayout bottomLayout;
    public AdBanner adController;

    public ToolbarHelper toolbarHelper;
    public AnimSwitchButton switchButton;

    ScrollView textScrollView;
    ImageButton secondButton;

    public SettingsController settingsController;
    TextScrollController textScrollController;

    public DraftStore draftStore;
    public PlaybackNotifier speechNotifier;

    public MessageHost messageHost;

    MainActivity.T2SServiceConnection serviceConnection;
    /**
     * Stays null until onServiceConnected assigns it. The handlers below test it for null before
     * they use the service.
     */
    public T2SService.ControlBinder serviceBinder;
    /**
     * Set true in onResume and false in onPause.
     */
    public boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(toolbar);


        textScrollView = (ScrollView) findViewById(R.id.textViewScroll);

        editText = (PadEditText) findViewById(R.id.editText);

        bottomLayout = (BottomLayout) findViewById(R.id.InFSBLayout);
        bottomLayout.setET(editText);

        switchButton = (AnimSwitchButton) bottomLayout.findViewById(R.id.InFSB);

        secondButton = (ImageButton) bottomLayout.findViewById(R.id.InFSB2);

        adController = new AdBanner(this, (AdView) findViewById(R.id.adView));
        bottomLayout.setAD(adController);

        settingsController = new SettingsController(this);
        toolbarHelper = new ToolbarHelper(this, toolbar);

        messageHost = new MessageHost((ViewGroup) findViewById(R.id.SuperS));

        messageHost.views.add(bottomLayout);

        textScrollController = new TextScrollController(this, textScrollView);
        textScrollController.refresh();

        draftStore = new DraftStore(this);

        serviceConnection = new T2SServiceConnection();

        // The action string plus setPackage makes the intent explicit to this app. Android
        // requires an explicit intent for bindService on Lollipop and later.
        Intent serviceIntent = new Intent("HE_SOFT.T2S.SERVICE");
        serviceIntent.setPackage(getPackageName());
        // Binding is asynchronous, so serviceBinder is still null when onCreate returns.
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);

        // The restore offer appears only if a draft file exists at creation time.
        if (draftStore.getFile().exists()) {
            View.OnClickListener restore = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DraftStore store = draftStore;
                    File file = store.getFile();
                    // The file is checked again at click time because it may have been deleted or
                    // rewritten since the message appeared.
                    if (file.exists()) {
                        String content = TextFileUtil.read(file);
                        store.activity.editText.setText(content);
                        file.delete();
                    }
                    if (serviceBinder != null) {
                        int pos = serviceBinder.service.settings.preferences.getInt("selectionPosition", 0);
                        // Clamps the saved cursor to the restored text. For example, a saved 250
                        // with 120 characters of text becomes 120, which keeps setSelection in
                        // range.
                        pos = Math.min(pos, editText.length());
                        editText.setSelection(pos);
                    }
                }
            };
            View.OnClickListener discard = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    draftStore.getFile().delete();
                }
            };

            String text = this.getString(R.string.main_text_restore_unsaved_content);
            String textRestore = this.getResources().getString(R.string.main_text_restore);
            String textDiscard = this.getResources().getString(R.string.main_text_discard);

            MessageBar messageBar = MessageBar.create(text, textRestore, restore, 0);
            messageBar.negativeText = textDiscard;
            messageBar.negativeListener = discard;
            messageBar.messageId = R.string.main_text_restore_unsaved_content;
            messageHost.show(messageBar, 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // speechNotifier stays null until PlayerBinder or onServiceConnected creates it. It is
        // stopped again in onPause.
        if (speechNotifier != null) speechNotifier.start();
        resumed = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 0 that carry data are handled, and only once the service
        // is bound. A true setChanged extra makes the toolbar reapply the service's FSB flag.
        if (data != null && serviceBinder != null && requestCode == 0) {
            boolean setChanged = data.getBooleanExtra("setChanged", false);
            if (setChanged)
                toolbarHelper.applyFsbState(serviceBinder.service.settings.isFsbEnabled());
        }
    }

    public void playOrPause(View view) {
        // A tap before onServiceConnected is ignored, since serviceBinder is still null.
        if (serviceBinder == null) return;
        if (!serviceBinder.service.speechEngine.isSpeaking()) {
            CharSequence text = editText.getText();
            // A text is rejected only when it is shorter than 100 characters and blank after
            // trimming. The length test runs first, so long texts skip the trim copy. Three spaces
            // are rejected, while 150 spaces are spoken.
            if (text.length() < 100 && text.toString().trim().length() == 0) {
                String message = getString(R.string.main_speak_ET_is_empty);
                MessageBar messageBar = MessageBar.create(message, 2000);
                messageBar.messageId = R.string.main_speak_ET_is_empty;
                messageHost.show(messageBar, new DismissListener());
                return;
            }
            serviceBinder.service.eventReporter.tracker.ReportEvent("play", "mainPlayBtn");
            // Speaks the whole editor text, from 0 to its length.
            serviceBinder.speak(text, 0, text.length());
        } else {
            serviceBinder.service.speechEngine.stop();
        }
    }

    public void playFormI(View view) {
        if (serviceBinder == null) return;
        // Any speech in progress is stopped first, so speaking always restarts from the selection.
        if (serviceBinder.service.speechEngine.isSpeaking()) {
            serviceBinder.service.speechEngine.stop();
        }
        CharSequence text = editText.getText();
        // min/max normalize a selection made backwards. For example, start 40 and end 10 become
        // 10..40.
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start == end) end = text.length();// no selection: speak from the cursor to the end
        // With the cursor at 5 in "Hello world" (length 11), the range 5..11 gives " world", which
        // is spoken. With the cursor at the very end, the range is empty and the message is shown
        // instead.
        if (end - start < 100 && text.subSequence(start, end).toString().trim().length() == 0) {
            String message = getString(R.string.main_speak_no_text_selected);
            MessageBar messageBar = MessageBar.create(message, 2000);
            messageBar.messageId = R.string.main_speak_no_text_selected;
            messageHost.show(messageBar, new DismissListener());
            return;
        }
        serviceBinder.service.eventReporter.tracker.ReportEvent("play", "mainPlayFormIBtn");
        end = start == end ? text.length() : end;
        serviceBinder.speak(text, start, end);
    }

    @Override
    public void onBackPressed() {
        // Back closes the settings panel first, then the search panel, and only then falls through
        // to the default behaviour.
        if (settingsController.view.isOpen()) {
            settingsController.view.panel.setOpen(false);
        } else if (toolbarHelper.searchPanel.open) {
            toolbarHelper.searchPanel.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs the same refresh() that onCreate calls, so the scroll controller matches the new
        // configuration.
        textScrollController.refresh();
    }

    @Override
    public void onPause() {
        String text = editText.getText().toString();
        // Texts longer than 100 characters are saved untrimmed. Shorter ones are trimmed and saved
        // only if something remains, so "  hi  " is stored as "hi".
        if (text.length() > 100 || (text = text.trim()).length() != 0) {
            TextFileUtil.write(draftStore.getFile(), text);
            if (serviceBinder != null) {
                FsbSettings settings = serviceBinder.service.settings;
                int selectionStart = editText.getSelectionStart();
                // The cursor position is stored only while the service is bound. commit() writes
                // it synchronously before the pause continues.
                settings.editor.putInt("selectionPosition", selectionStart);
                settings.editor.commit();
            }
        }
        if (speechNotifier != null) speechNotifier.stop();
        resumed = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pairs with the bindService call in onCreate.
        unbindService(serviceConnection);
        super.onDestroy();
    }

    /**
     * Handed to the service so that it can create the playback notifier.
     */
    public final class PlayerBinder {
        /**
         * Replaces speechNotifier with a new PlaybackNotifier tied to the outer activity.
         */
        public final void initSpeechNotifier() {
            speechNotifier = new PlaybackNotifier(MainActivity.this);
        }
    }

    public final class T2SServiceConnection implements ServiceConnection {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast holds because the service hands back its own ControlBinder object.
            serviceBinder = (T2SService.ControlBinder) binder;
            serviceBinder.service.playerBinder = new PlayerBinder();

            SettingsController controller = settingsController;
            FsbSettings settings = serviceBinder.service.settings;
            SpeechController engine = serviceBinder.service.speechEngine;
            controller.settings = settings;
            controller.engine = engine;
            // Size unit 2 is TypedValue.COMPLEX_UNIT_SP, and the default is 16sp.
            int textSize = settings.preferences.getInt("textSize", 16);
            controller.activity.editText.setTextSize(2, textSize);
            SettingsView settingsView = controller.view;
            settingsView.sampleText.setTextSize(2, textSize);
            // The bar starts at 12sp, so 16sp maps to progress 4.
            settingsView.textSizeBar.setProgress(textSize - 12);
            float speechRate = controller.settings.getSpeechRate();
            settingsView.speechRate = speechRate;
            // The rate maps to tenths minus one. A rate of 1.0 gives progress 9, and 1.5 gives 14.
            settingsView.speechRateBar.setProgress((int) (10.0F * speechRate) - 1);
            settingsView.showSpeechRate(speechRate);
            // The engine now reports state changes to the settings controller. A state that was
            // already non-zero before the listener attached is applied right away.
            engine.stateListener = new SettingsListener(controller);
            if (engine.getState() != 0) {
                controller.updateState();
            }

            ToolbarHelper helper = toolbarHelper;
            // The assignment stores the service settings in the helper, and the same expression
            // then tests its FSB flag.
            if ((helper.settings = serviceBinder.service.settings).isFsbEnabled()) {
                helper.applyFsbState(true);
            }

            // When the engine is already in state 5 at connect time, the notifier is created here.
            if (serviceBinder.service.speechEngine.getState() == 5) {
                speechNotifier = new PlaybackNotifier(MainActivity.this);
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    }

}
