/*
 * Error screen shown when text-to-speech fails. showError sets a title and message and fills a
 * list of recovery options, chosen from the error code and the engines in TtsEngines; each option
 * is wired to one of this package's click listeners. Those listeners finish the activity, some
 * after selecting an engine, opening the store or app settings, or quitting the app.
 * openAppSettings is static so AppInfoClickListener can call it with only an engine.
 */
package eltatro.T2S.tts;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Debug;
import android.widget.TextView;

import java.util.Objects;

import eltatro.android.widget.OptionsView;

import common.App;
import common.AppTtsEngine;
import common.BaseErrorActivity;
import common.Bindings;
import common.Drawables;
import common.R;
import common.TtsEngine;
import common.TtsEngineErrorBinding;
import common.TtsEngines;

public final class TTSErrorActivity extends BaseErrorActivity {

    /**
     * Assigned on each showError call; it stays null until the first call.
     */
    private TtsEngineErrorBinding binding;

    @Override
    public final void showError(int errCode, TtsEngines errInfo){
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // The content view must be set before the title, message and options views of the binding
        // are used below.
        binding
                = (TtsEngineErrorBinding)Bindings.setContentView((Activity) this, R.layout.tts_engine_error);

        TtsEngine currentEngine = errInfo.getCurrent();

        TextView mTextView = null;
        String mstrText = null;
        // A missing current engine or code 0 gets the no-engine text; it is checked first so the
        // later branches can call getLabel safely. Code 1 gets the init-failure text and every
        // other code gets the no-response text, both naming the engine.
        if (currentEngine == null || errCode == 0) {
            binding.title.setText(getString(R.string.tts_err_no_engine_title));
            mTextView = binding.message;
            mstrText = getString(R.string.tts_err_no_engine_msg);
        }
        else if (errCode == 1) {
            binding.title.setText(getString(R.string.tts_err_engine_init_fail));
            mTextView = binding.message;
            mstrText = getString(R.string.tts_err_engine_who_init_fail, currentEngine.getLabel());
        }
        else {
            binding.title.setText(getString(R.string.tts_err_no_response));
            mTextView = binding.message;
            mstrText = getString(R.string.tts_err_engine_who_no_response, currentEngine.getLabel());
        }
        mTextView.setText(mstrText);

        boolean hasGoogle = errInfo.isInstalled("com.google.android.tts");
        // Codes 2, 3 and 4 add a restart option and end with a close button that keeps the app
        // running; every other code, including 0 and 1, ends with an exit button instead.
        final boolean isSystemApp = (errCode == 4 ||
                errCode == 2 ||
                errCode == 3);

        final OptionsView options = binding.options;

        if (currentEngine != null &&
                isSystemApp) {
            // Code 2 gets a plain restart option; codes 3 and 4 get the same label plus a hint and
            // are wired to RetryEngineClickListener.
            if (errCode == 2) {
                options.addOption(Drawables.get(this, R.drawable.ic_refresh_black_24dp),
                        getString(R.string.tts_err_restart_engine),
                        new RestartEngineClickListener(this, currentEngine));
            }
            else {
                OptionsView.addOptionWithHint(options, Drawables.get(this, R.drawable.ic_refresh_black_24dp),
                        getString(R.string.tts_err_restart_engine),
                        new RetryEngineClickListener(this, currentEngine),
                        getString(R.string.tts_err_no_response_restart_help, currentEngine.getLabel())
                );
            }
        }
        // The store option is offered only when the Google engine package is not installed.
        if (!hasGoogle) {
            OptionsView.addOptionWithHint(options, Drawables.get(this, R.drawable.ic_settings_black_24dp),
                    getString(R.string.tts_err_try_google_tts),
                    new GooglePlayClickListener(this),
                    getString(R.string.tts_recommend_google_TTS));
        }

        // Adds one switch item per engine that differs from the current one; Objects.equals also
        // copes with a null current engine, in which case every engine is listed.
        for (TtsEngine engine : errInfo.getAll()) {
            if (!Objects.equals(engine, errInfo.getCurrent())) {
                options.addItem(engine.getIcon(),
                        getString(R.string.tts_err_switch_engine_to, engine.getLabel()),
                        new SwitchEngineClickListener(engine, this, options, errInfo));
            }
        }

        // The app-info option is added only for an AppTtsEngine that failed with code 1 or 2.
        if (currentEngine != null &&
                currentEngine instanceof AppTtsEngine &&
                (errCode == 1 ||
                        errCode == 2)) {

            options.addOptionWithHelp(Drawables.get(this, R.drawable.ic_build_black_24dp),
                    getString(R.string.tts_err_check_engine_app_info, currentEngine.getLabel()),
                    new AppInfoClickListener(this, currentEngine),
                    getString(R.string.tts_err_check_engine_app_info_help_title),
                    getString(R.string.tts_err_check_engine_app_info_help, currentEngine.getLabel())
            );
        }

        if (isSystemApp) {
            options.addOption(Drawables.get(this, R.drawable.ic_close_black_24dp),
                    getString(R.string.com_wait), new CloseClickListener(this));
        }
        else {
            OptionsView.addOptionWithHint(options, Drawables.get(this, R.drawable.ic_close_black_24dp),
                    getString(R.string.com_exit),
                    new ExitClickListener(this),
                    getString(R.string.tts_err_exit_help));
        }

        // Touching outside dismisses the screen for every code except 0, so on the no-engine
        // screen the user has to pick one of the options, such as exit.
        setFinishOnTouchOutside(errCode != 0);
    }

    public static final void openAppSettings(TtsEngine currentEngine) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The explicit component targets the details screen of the Settings app, and the data URI,
        // package: followed by the engine's package name, selects which app it shows.
        intent.setComponent(new ComponentName("com.android.settings",
                "com.android.settings.applications.InstalledAppDetails"));
        intent.setData(Uri.parse("package:" + currentEngine.getPackageName()));
        // The activity is started through the application context, which needs NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.context().startActivity(intent);

    }

}
