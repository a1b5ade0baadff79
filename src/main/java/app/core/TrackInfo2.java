/*
 * Describes media by its track boxes, duration, frame rate, width, height and rotation.
 */
package app.core;

import java.util.List;

public interface TrackInfo2 {

    List<Box> getTracks();

    long getDuration();

    int getFrameRate();

    int getWidth2();

    int getHeight2();

    int getRotation();

}
