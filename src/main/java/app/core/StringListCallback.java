/*
 * Callback interface that receives a list of strings, with a second method that takes a raw
 * ArrayList.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public interface StringListCallback {

    void onStrings(List<String> list);

    void onList(ArrayList list);
}
