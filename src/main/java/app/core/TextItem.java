/*
 * Exposes a text entry's text, style, position, integer ids and children; AsyncLoader produces one
 * through a suspend continuation.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public interface TextItem
{
    public static interface AsyncLoader
    {
        Object load(final SuspendContinuation<? super TextItem> continuation);
    }
    
    ArrayList getChildren();
    
    List<Integer> getIds();
    
    int getPosition();
    
    ItemStyle getStyle();

    String getText();
}
