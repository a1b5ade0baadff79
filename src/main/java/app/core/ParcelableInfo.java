/*
 * Binder interface giving read access to one info item's text fields, image, id, extras bundle and
 * an untyped list.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface ParcelableInfo extends IInterface {

    Bundle getExtras();

    String getTitle();

    String getSubtitle();

    ImageRef getImage();

    String getId();

    List getItems();
}
