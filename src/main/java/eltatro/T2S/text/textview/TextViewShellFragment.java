/*
 * Builds the reading renderer for the hosting TextActivity and passes every reading control and
 * text-load call on to it. createRenderer picks AltTextRenderer or DefaultTextRenderer from the
 * activity's shared TextModel. Each other method casts the inherited renderer field to
 * ReadingRenderer and delegates to it, so a renderer that is not a ReadingRenderer makes those
 * calls throw ClassCastException.
 */
package eltatro.T2S.text.textview;

import android.os.Debug;

import eltatro.T2S.text.TextActivity;

import common.AltTextRenderer;
import common.BaseShellFragment;
import common.DefaultTextRenderer;
import common.ReadingControls;
import common.ReadingRenderer;
import common.TextLoader;
import common.TextModel;
import common.TextReceiver;
import common.TextRenderer;

public class TextViewShellFragment extends BaseShellFragment implements ReadingControls, TextReceiver {

    private static final boolean $assertionsDisabled;

    static {
        $assertionsDisabled = true;
    }

    @Override
    protected final TextRenderer createRenderer() {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // The model is read from the host activity, so the host must be a TextActivity; any other
        // host makes this cast throw ClassCastException.
        TextModel textmodel = ((TextActivity) getHostActivity()).textModel;
        if (!$assertionsDisabled && textmodel == null)
            throw new AssertionError();
        // Only the model's useAltRenderer flag decides which renderer is built, and both kinds
        // receive the same model instance.
        if (textmodel.useAltRenderer)
            return new AltTextRenderer(textmodel);
        else
            return new DefaultTextRenderer(textmodel);
    }

    @Override
    public final void pause() {
        ((ReadingRenderer)renderer).pause();
    }

    @Override
    public final void stop() {
        ((ReadingRenderer)renderer).stop();
    }

    @Override
    public final void resume() {
        ((ReadingRenderer)renderer).resume();
    }

    /**
     * Passes the page index on unchanged; any range handling belongs to the renderer.
     */
    public final void gotoPage(int i) {
        ((ReadingRenderer)renderer).gotoPage(i);
    }

    @Override
    public final void loadText(String text, boolean firstFlag, boolean secondFlag, TextLoader.Callback callback) {
        ((ReadingRenderer)renderer).loadText(text, firstFlag, secondFlag, callback);
    }

    @Override
    public final void start() {
        ((ReadingRenderer)renderer).start();
    }

    @Override
    public final void finishReading() {
        ((ReadingRenderer)renderer).finishReading();
    }
}
