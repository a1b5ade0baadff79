/*
 * Reads, lazily and into Args, the error a TTSErrorActivity was started with from its intent
 * extras, for the pages built on this base.
 */
package app.core;

import android.os.Bundle;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Base of the engine-error pages of TTSErrorActivity: their arguments are the error the activity
 * was opened with (extras ErTp, VsSt and VsNm of TtsErrorNotifier).
 */
public abstract class BaseFragment3 extends LifecycleFragment {
    /**
     * The lambda runs on first access, so argsLazy must not be read before the fragment is
     * attached, because requireActivity throws until then.
     */
    public final Lazy<Args> argsLazy = LazyKt.lazy(() -> {
        Bundle extras = requireActivity().getIntent().getExtras();
        // The intent must carry an extras bundle; a missing ErTp or VsSt reads as -1, and a
        // missing VsNm reads as null.
        return new Args(new TtsErrorState(extras.getInt("ErTp", -1), extras.getInt("VsSt", -1), extras.getString("VsNm")));
    });

    public static final class Args {
        public final TtsErrorState errorState;

        public Args(TtsErrorState errorState) {
            this.errorState = errorState;
        }
    }

    /**
     * The error type, the chosen voice's issue (-1 none, 0 needs a connection, 1 not installed)
     * and the voice's name.
     */
    public static final class TtsErrorState {
        public final int kind;
        public final int voiceIssue;
        public final String voiceName;

        public TtsErrorState(int kind, int voiceIssue, String voiceName) {
            this.kind = kind;
            this.voiceIssue = voiceIssue;
            this.voiceName = voiceName;
        }
    }
}
