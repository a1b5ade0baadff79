/*
 * Callback that fills the update dialog from a Result holding update info. On success it checks
 * the five required child views in a fixed order and throws if any is absent. Otherwise it writes
 * the version name and optional description, then wires the Play, website and close buttons. On
 * failure, it dismisses the dialog when the Result carries an exception.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import eltatro.T2S.R;

public final class UpdateDialogBinder extends Lambda implements Function1 {
    public final View rootView;
    public final UpdateDialog dialog;
    public final LifecycleHost owner;

    public UpdateDialogBinder(View layoutView, UpdateDialog d, Activity2 o) {
        super(1);
        rootView = layoutView;
        dialog = d;
        owner = o;
    }

    @Override
    public final Object invoke(Object result) {
        // The value is either an UpdateInfo or a Result.Failure.
        final Object value = ((Result) result).value;
        final View viewBody = rootView;
        final UpdateDialog d = dialog;
        final LifecycleHost o = owner;

        if (!(value instanceof Result.Failure)) {
            final UpdateInfo info = (UpdateInfo) value;

            // missingId is advanced just before each lookup, so on fall-through it names the first
            // view not found. Example: if the info view is absent, it still holds R.id.info.
            int missingId = R.id.ads_free_introduce;
            // This view is only checked for presence.
            if ((TextView) ViewFinder.findChildViewById(viewBody, R.id.ads_free_introduce) != null) {
                missingId = R.id.close_btn;
                final MaterialButton closeButton = (MaterialButton) ViewFinder.findChildViewById(viewBody, R.id.close_btn);
                if (closeButton != null) {
                    missingId = R.id.info;
                    final TextView infoView = (TextView) ViewFinder.findChildViewById(viewBody, R.id.info);
                    if (infoView != null) {
                        missingId = R.id.update_google_play;
                        final MaterialButton googlePlayButton = (MaterialButton) ViewFinder.findChildViewById(viewBody, R.id.update_google_play);
                        if (googlePlayButton != null) {
                            missingId = R.id.update_website;
                            final MaterialButton websiteButton = (MaterialButton) ViewFinder.findChildViewById(viewBody, R.id.update_website);
                            if (websiteButton != null) {
                                // The root view must be a LinearLayout, or the cast throws.
                                final LinearLayout layout = (LinearLayout) viewBody;
                                final Context context = d.requireContext();

                                final String description = info.getName();
                                // A null version name is shown as "?".
                                infoView.setText(context.getString(R.string.app_update_new_version_info, description == null ? "?" : description));

                                final String text = info.getDescription();
                                // The description goes on a new line only if it is non-null and
                                // not blank. For example, "  " is skipped.
                                if (text != null && !StringUtils.isBlank(text)) {
                                    infoView.append("\n");
                                    infoView.append(info.getDescription());
                                }

                                // Each button's listener receives the lifecycle host and the
                                // dialog.
                                googlePlayButton.setOnClickListener(new GooglePlayUpdateListener(o, d));
                                websiteButton.setOnClickListener(new WebsiteUpdateListener(o, d));
                                closeButton.setOnClickListener(new CloseUpdateListener(o, d));
                                return Unit.INSTANCE;
                            }
                        }
                    }
                }
            }

            // getResourceName turns the ID into its full resource name for the exception message.
            final String missingName = viewBody.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingName));
        } else {
            final DialogController controller = d;
            // Both dismiss flags are false.
            if (Result.exceptionOrNull(value) != null) {
                controller.dismiss(false, false);
            }
        }

        return Unit.INSTANCE;
    }
}
