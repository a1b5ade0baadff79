/*
 * Translucent activity that hosts LoadWebPageFragment under an Explode transition applied to the
 * address bar. It returns a file id through finishWithFileId. The finishRequested flag makes every
 * exit go through the transition first.
 */
package eltatro.T2S.file.webloader;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Explode;
import android.view.Window;

import l.BaseActivity;
import l.FileR;
import l.LoadWebPageFragment;
import l.ThemeOptions;

/**
 * Translucent activity for loading a web page as a file. The id of the resulting file is returned
 * in the "FileID" extra.
 */
public final class LoadWebPageActivity extends BaseActivity {
    /**
     * False until finishWithTransition runs, which decides whether finish() is rerouted.
     */
    private boolean finishRequested;

    @Override
    public final void onAddFragment() {
        addFragment(new LoadWebPageFragment());
    }

    @Override
    public final void onCreateActivity(Bundle savedInstanceState) {
        // Window features have to be requested before the content is set
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // The enter and exit transitions animate only the address bar view.
        Explode transition = new Explode();
        transition.addTarget(FileR.id.address_bar);
        this.getWindow().setEnterTransition(transition);
        this.getWindow().setExitTransition(transition);

        super.onCreateActivity(savedInstanceState);

        // Tapping the background finishes the activity
        findViewById(android.R.id.content).setOnClickListener(new FinishClickListener(this, this, this));
    }

    @Override
    public final ThemeOptions.Config getThemeConfig() {
        return new ThemeOptions.Config(ThemeOptions.Mode.TRANSLUCENT, false, false, false, 6);
    }

    public final void finishWithFileId(long fileId) {
        Intent intent = new Intent();
        // The id is stored as a long, so the caller must read "FileID" as a long extra.
        intent.putExtra("FileID", fileId);
        setResult(RESULT_OK, intent);
        finishWithTransition();
    }

    @Override
    public final void finish() {
        // The first plain finish() is sent through finishWithTransition, which sets the flag.
        // After that, finish() goes straight to the base class, so a second call is not rerouted
        // again.
        if (finishRequested) {
            super.finish();
        } else {
            finishWithTransition();
        }
    }

    @Override
    public final void finishWithTransition() {
        // The flag is set before the base transition starts, so any finish() that follows passes
        // straight through.
        finishRequested = true;
        super.finishWithTransition();
    }


    /**
     * Only the byte constructor can be used from outside; it ignores its argument and calls the
     * private one.
     */
    public static final class ConstructorMarker {
        private ConstructorMarker(){}

        public ConstructorMarker(byte ignored) {
            this();
        }
    }

    public static final LoadWebPageActivity.ConstructorMarker marker = new LoadWebPageActivity.ConstructorMarker((byte) 0);
}
