/*
 * Builds a custom-view playback notification once, in the constructor, and afterwards changes its
 * collapsed and expanded RemoteViews in place. Buttons are wired to broadcasts through the base
 * class, and tapping the spoken text or the language opens activities. Dismissing the notification
 * sends a broadcast. Each setter edits the view trees and then calls settings.refresh(), while
 * buildNotification() keeps returning the same Notification object. dismiss() picks a label from
 * EngineRegistry's current state, and the constructor ends by calling dismiss() and then
 * setTitle() with the engine's spoken metadata text.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.Voice;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import eltatro.T2S.R;

public final class PlaybackNotification extends NotificationBuilder {
    public final Notification notification;
    public final RemoteViews collapsedViews;
    public final RemoteViews expandedViews;

    public PlaybackNotification(Context context, NotificationChannelSpec channel, NotificationBuilder.Updater settings) {
        super(context, settings);

        // The intent is kept to this package.
        PendingIntent showSpeaking = PendingIntent.getActivity(context, 0,
                new Intent("eltatro.T2S.show_speaking").setPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Collapsed notification
        collapsedViews = new RemoteViews(context.getPackageName(), R.layout.tts_service);
        // Both layouts get shutdown and play/pause buttons. Only the expanded one also gets
        // rewind, forward and the settings targets.
        bindClickIntent(collapsedViews, R.id.shutDown, "eltatro.T2S.shutdown");
        bindClickIntent(collapsedViews, R.id.play, "eltatro.T2S.PoP");
        collapsedViews.setOnClickPendingIntent(R.id.speakingText, showSpeaking);

        // Expanded notification
        expandedViews = new RemoteViews(context.getPackageName(), R.layout.tts_service_larg);
        bindClickIntent(expandedViews, R.id.shutDown, "eltatro.T2S.shutdown");
        bindClickIntent(expandedViews, R.id.rewind, "eltatro.T2S.rewind");
        bindClickIntent(expandedViews, R.id.play, "eltatro.T2S.PoP");
        bindClickIntent(expandedViews, R.id.forward, "eltatro.T2S.forward");
        expandedViews.setOnClickPendingIntent(R.id.speakingText, showSpeaking);

        // This uses request code 0, the same as showSpeaking. Their different intent actions keep
        // the two PendingIntents distinct, so FLAG_UPDATE_CURRENT does not overwrite one with the
        // other.
        PendingIntent openSettings = PendingIntent.getActivity(context, 0,
                new Intent("eltatro.T2S.action.settings_no_history").setPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        expandedViews.setOnClickPendingIntent(R.id.languageTV, openSettings);
        expandedViews.setOnClickPendingIntent(R.id.settings_ico, openSettings);

        // Build notification
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, channel.getId());
        nb.setSmallIcon(R.drawable.ic_t2s);
        nb.setColor(ContextCompat.getColor(context, R.color.main));
        nb.setShowWhen(false);
        nb.setCustomContentView(collapsedViews);
        nb.setCustomBigContentView(expandedViews);
        // Swiping the notification away fires this broadcast, which the base class builds.
        PendingIntent deleteIntent = createBroadcastIntent("eltatro.T2S.FG_S_R");
        nb.setDeleteIntent(deleteIntent);

        // The decorated style is applied only on API 24 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            nb.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }

        // The notification is built once. Later changes alter the RemoteViews objects and rely on
        // settings.refresh() instead of rebuilding.
        notification = nb.build();

        // Fills the language and spoken-text views with their first values once the notification
        // exists.
        dismiss();
        CharSequence engineName = EngineRegistry.delegate.getMetadata().spokenText.getValue();
        setTitle(engineName);
    }

    @Override
    public Notification buildNotification() {
        return notification;
    }

    @Override
    public void setText(String text) {
        // Only the expanded view is updated.
        expandedViews.setTextViewText(R.id.languageTV, text);
        settings.refresh();
    }

    @Override
    public void showDefault() {
        // The pause icon marks the speaking state, and cancel() puts the play icon back on both
        // views.
        collapsedViews.setImageViewResource(R.id.play, R.drawable.ic_pause_black_24dp);
        expandedViews.setImageViewResource(R.id.play, R.drawable.ic_pause_black_24dp);
        settings.refresh();
    }

    @Override
    public void cancel() {
        collapsedViews.setImageViewResource(R.id.play, R.drawable.ic_play_arrow_black_24dp);
        expandedViews.setImageViewResource(R.id.play, R.drawable.ic_play_arrow_black_24dp);
        settings.refresh();
    }

    @Override
    public void setTitle(CharSequence title) {
        // title must not be null, since toString() is called on it directly.
        String s = title.toString();
        collapsedViews.setTextViewText(R.id.speakingText, s);
        expandedViews.setTextViewText(R.id.speakingText, s);
        settings.refresh();
    }

    @Override
    public void dismiss() {
        String defaultText;
        // States 0, 1 and 3 get fixed labels. Any other state shows the current language name, or
        // an empty string if there is no voice or name.
        switch (EngineRegistry.getCurrentState()) {
            case 0:
                defaultText = "💤";
                break;
            case 1:
                defaultText = context.getString(R.string.initializing);
                break;
            case 3:
                defaultText = context.getString(R.string.failed);
                break;
            default:
                Voice voice = EngineRegistry.delegate.getTimeline();
                // The display name is assigned inside the condition, so a non-null name stays as
                // defaultText.
                if (voice == null || (defaultText = voice.getLocale().getDisplayName()) == null) {
                    defaultText = "";
                }
        }

        setText(defaultText);
    }
}
