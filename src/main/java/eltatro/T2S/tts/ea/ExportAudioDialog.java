/*
 * Shows the progress of the current audio export in a data-bound dialog and lets the user stop it,
 * or open or share the file once it is done. The constructor wraps TtsController's export session
 * in a VM, and VM registers an ExportListener on that session whose callbacks write the lc and kc
 * fields the layout is bound to. While the controller state is 7, a ticker re-posted every second
 * on UiThread.handler rebuilds the time text. The listener is taken off the session through
 * doOnDestroy, and the three click listeners read the file that onFinished stores in the VM.
 */
package eltatro.T2S.tts.ea;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eltatro.T2S.R;
import eltatro.android.ads.consent.ui.R$id;

import java.lang.ref.WeakReference;

import l.BaseDialog;
import l.ExportAudioChildFragment;
import l.ExportCallback;
import l.ExportException;
import l.ExportSession;
import l.ExportedFile;
import l.Res;
import l.TtsController;
import l.TtsEaDialogBinding;
import l.UiThread;
import l.a87;
import l.bd;
import l.fe;
import l.g97;
import l.kc;
import l.lc;
import l.na7;
import l.nc;
import l.of;
import l.pf;
import l.zf;

public final class ExportAudioDialog extends BaseDialog {
    /**
     * Stays null when no export session exists at construction, in which case f0 calls B1 and
     * onBindView binds nothing.
     */
    public VM viewModel;

    public ExportAudioDialog() {
        ExportSession engineSession = TtsController.INSTANCE.getExportSession();
        if (engineSession != null) {
            VM vm = new VM(engineSession);
            this.viewModel = vm;
        }
    }

    @Override
    public void onBindView(View view, zf owner, Bundle bundle) {
        VM vm = this.viewModel;
        if (vm != null) {
            // Binds the inflated view to the same layout that getLayoutId returns, so the
            // listeners and the VM below attach to this view.
            TtsEaDialogBinding binding = (TtsEaDialogBinding) ViewDataBinding.p(null, view, R.layout.tts_ea_dialog);
            binding.setVm(vm);
            binding.stopButton.setOnClickListener(new StopClickListener(owner, owner, this));
            binding.openButton.setOnClickListener(new OpenClickListener(owner, owner, this, vm));
            binding.shareButton.setOnClickListener(new ShareClickListener(owner, owner, this, vm));
        }
    }

    @Override
    public void f0(Bundle bundle) {
        super.f0(bundle);
        // With no session there is nothing to show, so B1(false, false) runs as soon as f0 runs.
        if (this.viewModel == null) {
            B1(false, false);
        }
    }

    @Override
    public void l0(Bundle bundle) {
        super.l0(bundle);
        // The child fragment is added under tag "EAADF" only on a fresh start; when a saved state
        // bundle is present it is not added again.
        if (bundle == null) {
            fe fragmentManager = C();
            bd transaction = new bd(fragmentManager);
            transaction.f(0, new ExportAudioChildFragment(), "EAADF", 1);
            transaction.j();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tts_ea_dialog;
    }

    public final class VM {
        /**
         * Null until onFinished stores the result; the open and share listeners do nothing while
         * it is null.
         */
        public ExportedFile exportedFile;
        public final ExportAudioDialog.VM.ExportListener exportListener;
        public final lc<String> progressText;
        public final nc progress;
        public final kc exporting;
        public final TimeFormatter timeFormatter;
        public final lc<String> statusText;
        public final lc<CharSequence> timeText;
        public final lc<String> buttonText;
        public final kc completed;
        public final kc closeEnabled;
        public final kc canOpen;
        public final kc canShare;
        public final Runnable ticker;

        // Receives progress, completion, stop and error events of the export
        public final class ExportListener implements ExportCallback {
            @Override
            public void onError(final ExportException error) {
                // When the cause has a localized message, the status shows the error's message and
                // the detail shows the cause's message; otherwise the status shows R.string.error
                // and the detail shows the error's own message. For example, an error "Write
                // failed" caused by "No space left" shows "Write failed" over "No space left".
                String message = error.getMessage();
                Throwable cause = error.getCause();
                String causeMessage = cause != null ? cause.getLocalizedMessage() : null;
                lc<String> statusField = statusText;
                String status = causeMessage != null ? message : Res.getString(R.string.error);
                statusField.p(status);
                lc<CharSequence> detailField = timeText;
                String detail = causeMessage != null ? causeMessage : message;
                detailField.p(detail);
                exporting.o(false);
                // The same sequence as in onFinished: exporting off, D1(true), close enabled and
                // the button relabelled OK, so error and success end in a matching state.
                D1(true);
                closeEnabled.o(true);
                buttonText.p(Res.getString(android.R.string.ok));
            }

            @Override
            public void onCancelled() {
                final class DismissAction extends na7 implements g97 {
                    DismissAction() {
                        super(0);
                    }

                    @Override
                    public Object b() {
                        ExportAudioDialog.this.B1(false, false);
                        return a87.a;
                    }
                }
                // B1 is not called directly; it is wrapped in DismissAction and handed to
                // runWhenActive along with the dialog.
                R$id.runWhenActive(ExportAudioDialog.this, new DismissAction());
            }

            @Override
            public void onFinished(ExportedFile file) {
                // Must be set before the open and share listeners can act, since both return early
                // on a null file.
                exportedFile = file;
                exporting.o(false);
                D1(true);
                closeEnabled.o(true);
                statusText.p(Res.getString(R.string.succeed));
                timeText.p(Res.getString(R.string.tts_ea_done));
                buttonText.p(Res.getString(android.R.string.ok));
                completed.o(true);
                // canOpen and canShare become true only when some activity resolves for the
                // matching intent. Otherwise they keep their initial false.
                Intent opener = TtsController.createOpenIntent(file);
                ActivityInfo openerActivity = opener.resolveActivityInfo(ExportAudioDialog.this.D().getPackageManager(), 0);
                if (openerActivity != null) {
                    canOpen.o(true);
                }
                Intent sharer = TtsController.createShareIntent(file);
                ActivityInfo sharerActivity = sharer.resolveActivityInfo(ExportAudioDialog.this.D().getPackageManager(), 0);
                if (sharerActivity != null) {
                    canShare.o(true);
                }
            }

            @Override
            public void onProgress(float fraction) {
                // The fraction is scaled to a whole percent. For example, 0.456 gives 45.6,
                // rounded to 46, which shows as "46%" and sets progress to 46. A NaN fraction
                // throws instead of being rounded.
                float percentValue = fraction * 100.0f;
                if (Float.isNaN(percentValue)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                int percent = Math.round(percentValue);
                progressText.p(percent + "%");
                progress.p(percent);
                // Only an exact 1.0 hides the remaining time and sets exporting to true;
                // onFinished or onError later set exporting back to false.
                if (fraction == 1.0f) {
                    timeFormatter.showRemaining = false;
                    exporting.o(true);
                }
            }
        }

        // Builds the elapsed and remaining time text shown in the dialog
        public final class TimeFormatter {
            /**
             * Reused on every call, so the CharSequence that getTimeText returns is this same
             * builder and changes whenever getTimeText runs again.
             */
            public final StringBuilder builder;
            public final String timeUsedLabel;
            /**
             * Cleared by onProgress once the fraction reaches 1.0, after which only the elapsed
             * time is shown.
             */
            public boolean showRemaining;
            public final ExportSession.Timing source;
            public final String timeLeftLabel;

            public TimeFormatter(ExportSession.Timing timing) {
                this.source = timing;
                this.builder = new StringBuilder();
                this.timeUsedLabel = Res.getString(R.string.tts_ea_dialog_time_used);
                this.timeLeftLabel = Res.getString(R.string.tts_ea_dialog_time_left);
                this.showRemaining = true;
            }

            public final void appendTime(StringBuilder sb, int totalSeconds) {
                // Negative input is clamped to 0. Hours appear only when non-zero, minutes are not
                // padded, and seconds are padded to two digits. For example, 65 gives "1:05" and
                // 3725 gives "1:2:05".
                if (totalSeconds < 0) {
                    totalSeconds = 0;
                }
                int hours = totalSeconds / 3600;
                int minutes = (totalSeconds % 3600) / 60;
                int seconds = totalSeconds % 60;

                if (hours != 0) {
                    sb.append(hours);
                    sb.append(":");
                }
                sb.append(minutes);
                sb.append(":");
                if (seconds < 10) {
                    sb.append("0");
                }
                sb.append(seconds);
            }

            public final CharSequence getTimeText() {
                StringBuilder sb = this.builder;
                // The builder is emptied first so the labels and times from an earlier call are
                // not repeated.
                sb.setLength(0);

                sb.append(this.timeUsedLabel);
                appendTime(sb, this.source.getElapsedSeconds());

                if (this.showRemaining) {
                    long endTime = this.source.estimatedEndTime;
                    // An estimatedEndTime of 0 gives -1, so no remaining line is added. Otherwise
                    // the millisecond gap is divided down to seconds; for example, 90500 ms gives
                    // 90, which appends "1:30" after the time-left label.
                    int remaining = endTime == 0L ? -1 : (((int) (endTime - System.currentTimeMillis())) / 1000);
                    if (remaining > 0) {
                        StringBuilder temp = sb.append("\n");
                        temp.append(this.timeLeftLabel);
                        appendTime(temp, remaining);
                    }
                }
                return sb;
            }
        }

        public VM(ExportSession engineSession) {
            // The formatter is built first because timeText takes its initial value from
            // getTimeText, and that text is the formatter's shared builder.
            this.timeFormatter = new TimeFormatter(engineSession.timing);
            this.statusText = new lc<>(Res.getString(R.string.tts_ea_state_exporting));
            this.progressText = new lc<>();
            this.progress = new nc();
            this.exporting = new kc(false);
            this.timeText = new lc<>(this.timeFormatter.getTimeText());
            this.completed = new kc(false);
            this.buttonText = new lc<>(Res.getString(R.string.tts_ea_stop));
            this.closeEnabled = new kc(true);
            this.canOpen = new kc(false);
            this.canShare = new kc(false);
            this.exportListener = new ExportListener();
            // The listener is added before anything else touches the session so that every export
            // event afterwards reaches this VM.
            D1(false);
            engineSession.events.listeners.add(this.exportListener);
            // The session is held only through a WeakReference here. If it has already been
            // collected when the destroy action runs, there is nothing to remove.
            WeakReference engineSessionWr = new WeakReference(engineSession);

            final class RemoveListenerAction extends na7 implements g97 {
                RemoveListenerAction() {
                    super(0);
                }

                @Override
                public Object b() {
                    ExportSession engine = (ExportSession) engineSessionWr.get();
                    if (engine != null) {
                        ExportListener listener = exportListener;
                        engine.events.listeners.remove(listener);
                    }
                    return a87.a;
                }
            }
            // The listener stays registered on the session until the Y lifecycle reaches destroy.
            R$id.doOnDestroy(Y, new RemoveListenerAction());

            Y.a(new pf() {
                @Override
                public void a(zf lifecycleOwner) {
                    of.d(this, lifecycleOwner);
                }

                @Override
                public void b(zf lifecycleOwner) {
                    of.b(this, lifecycleOwner);
                }

                @Override
                public void c(zf lifecycleOwner) {
                    of.a(this, lifecycleOwner);
                }

                @Override
                public void d(zf lifecycleOwner) {
                    of.c(this, lifecycleOwner);
                }

                @Override
                public void e(zf lifecycleOwner) {
                    // The e callback restarts the ticker only while the controller state is 7. The
                    // f callback removes any pending tick from UiThread.handler, so ticks stop
                    // between those two callbacks.
                    if (TtsController.getState() == 7) {
                        ticker.run();
                    }
                }

                @Override
                public void f(zf lifecycleOwner) {
                    Handler handler = UiThread.handler;
                    handler.removeCallbacks(ticker);
                }
            });
            // Refreshes the time text once a second
            ticker = new Runnable() {
                @Override
                public void run() {
                    if (TtsController.getState() == 7) {
                        // The return value is not needed: timeText already holds the formatter's
                        // builder, which is rebuilt in place, and then h is called on timeText.
                        timeFormatter.getTimeText();
                        timeText.h();
                        // The ticker re-posts itself only while the state is 7, so ticking ends by
                        // itself once the state changes.
                        UiThread.handler.postDelayed(this, 1000L);
                    }
                }
            };
        }
    }
}
