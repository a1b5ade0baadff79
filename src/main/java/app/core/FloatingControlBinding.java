/*
 * Data binding of the floating control. The constructor finds each button by id under the root,
 * and the one binding rule shows or hides speakingText from the shared speakingFlag holder. Two
 * dirty bits drive it: 0x2 when prefs is set and 0x1 when the observed flag changes. invalidateAll
 * sets both, and executeBindings handles either bit by re-registering the flag and reading its
 * value.
 */
package app.core;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;

/**
 * Binding of the floating control (layout floating_control), in its overlay window and as the
 * settings preview: the speaking text shows while {@link FloatingControlPrefs#speakingFlag} is on.
 */
public final class FloatingControlBinding extends ViewDataBinding {
    public final LinearLayout controlContainer;
    public final ImageButton closeButton;
    public final ImageButton previousButton;
    public final ImageView playPauseButton;
    public final ImageButton nextButton;
    public final ImageButton stopButton;
    public final ImageButton expandButton;
    public final ImageButton settingsButton;
    public final TextView speakingText;
    public FloatingControlPrefs prefs;

    private long mDirtyFlags = -1;

    public FloatingControlBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field slot, id 0, which holds the speaking flag.
        super(bindingComponent, root, 1);
        // The root view is itself the container, so the layout's root must be a LinearLayout.
        this.controlContainer = (LinearLayout) root;
        this.closeButton = root.findViewById(R.id.close_btn);
        this.previousButton = root.findViewById(R.id.previous_btn);
        this.playPauseButton = root.findViewById(R.id.play_pause_btn);
        this.nextButton = root.findViewById(R.id.next_btn);
        this.stopButton = root.findViewById(R.id.stop_btn);
        this.expandButton = root.findViewById(R.id.expand_btn);
        this.settingsButton = root.findViewById(R.id.settings_btn);
        this.speakingText = root.findViewById(R.id.speaking_text);
        setRootTag(root);
        invalidateAll();
    }

    public final void setPrefs(FloatingControlPrefs prefs) {
        this.prefs = prefs;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the speaking-text setting.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells data binding to schedule a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The flag is a static holder, but it is observed only while prefs is set; clearing
            // prefs unregisters it and hides the text.
            ValueHolder4<Boolean> speaking = this.prefs != null ? FloatingControlPrefs.speakingFlag : null;
            updateLiveDataRegistration(0, speaking);
            // A missing holder or a null value unboxes to false, which leaves the text gone.
            boolean show = speaking != null && ViewDataBinding.safeUnbox(speaking.getValue());
            this.speakingText.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
