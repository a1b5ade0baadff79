/*
 * An Android IInterface for a native ad session. It exposes read-only ad content (text, store,
 * price, images, icon), video state such as duration, aspect ratio, current time and volume, and
 * view handling: attaching, tracking, detaching and destroying. Views cross the interface as
 * WrappedObject.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IAdSessionService extends IInterface {
    String getAdvertiserName();

    boolean hasVideoContent();

    List getImages();

    String getHeadline();

    String getCallToActionText();

    String getStore();

    double getDurationSeconds();

    String getPrice();

    NativeAdImage getIcon();

    String getBody();

    VideoControl getVideoController();

    float getAspectRatio();

    void attachView(WrappedObject nativeDataHolder);

    /**
     * The three views travel as WrappedObject, like every other view this interface takes or
     * returns.
     */
    void trackViews(WrappedObject clickView, WrappedObject ads, WrappedObject adController);

    float getCurrentTime();

    WrappedObject getTrackingView();

    void detachView(WrappedObject clickView);

    void destroy();

    VideoModel getVideoModel();

    boolean isContentRendering();

    Bundle getExtras();

    float getVolume();

    WrappedObject getOverlayView();

    WrappedObject getMediaView();
}
