/*
 * Chooses the data binding class for a layout of this module from the layout id and the tag on the
 * layout's root view, and lists the mappers of other modules. A static table turns each of seven
 * layout resource ids into a local code from 1 to 7. getDataBinder switches on that code and
 * accepts the view only when its tag names the matching layout, throwing on a missing or wrong
 * tag. Layouts outside the table give null. createChildMappers builds the list of other modules'
 * mappers.
 */
package eltatro.T2S.file;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import core.BindingComponent;
import core.BindingMapper;
import core.FileEpubFragmentBinding;
import core.FileLoadWebBinding;
import core.FileSaveUriInvalidBinding;
import core.FileTextQuickMoveBinding;
import core.FileUriInvalidBinding;
import app.core.ParcelHelper;
import app.core.SelectionTextBinding;
import core.TextSearchDialogBinding;

public class DataBinderMapperImpl extends BindingMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the layout is not in this table.
     */
    private static final int LAYOUT_FILEEPUBFRAGMENT = 1;

    private static final int LAYOUT_FILELOADWEB = 2;

    private static final int LAYOUT_FILESAVEURIINVALID = 3;

    private static final int LAYOUT_FILETEXTQUICKMOVE = 4;

    private static final int LAYOUT_FILEURIINVALID = 5;

    private static final int LAYOUT_TEXTEDITVIEW = 6;

    private static final int LAYOUT_TEXTSEARCHDIALOG = 7;

    /**
     * Capacity 7 matches the seven entries put in the static block below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.file_epub_fragment, LAYOUT_FILEEPUBFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.file_load_web, LAYOUT_FILELOADWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.file_save_uri_invalid, LAYOUT_FILESAVEURIINVALID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.file_text_quick_move, LAYOUT_FILETEXTQUICKMOVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.file_uri_invalid, LAYOUT_FILEURIINVALID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.text_edit_view, LAYOUT_TEXTEDITVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(eltatro.T2S.R.layout.text_search_dialog, LAYOUT_TEXTSEARCHDIALOG);
    }

    @Override
    public final ViewDataBinding getDataBinder(BindingComponent bindingComponent, View view, int layoutId) {
        // Example: a layout id outside the table gives 0, skips the whole block and the method
        // returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Every layout in the table needs a tag on its root view; an untagged view throws
            // before its layout is checked.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FILEEPUBFRAGMENT: {
                    // The tag must be exactly the layout path with suffix _0; any other tag throws
                    // IllegalArgumentException with the received tag in the message.
                    if("layout/file_epub_fragment_0".equals(tag)) {
                        return new FileEpubFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ParcelHelper.concat("The tag for file_epub_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_FILELOADWEB: {
                    if("layout/file_load_web_0".equals(tag)) {
                        return new FileLoadWebBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ParcelHelper.concat("The tag for file_load_web is invalid. Received: ", tag));
                }
                case  LAYOUT_FILESAVEURIINVALID: {
                    if("layout/file_save_uri_invalid_0".equals(tag)) {
                        return new FileSaveUriInvalidBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ParcelHelper.concat("The tag for file_save_uri_invalid is invalid. Received: ", tag));
                }
                case  LAYOUT_FILETEXTQUICKMOVE: {
                    if("layout/file_text_quick_move_0".equals(tag)) {
                        return new FileTextQuickMoveBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ParcelHelper.concat("The tag for file_text_quick_move is invalid. Received: ", tag));
                }
                case  LAYOUT_FILEURIINVALID: {
                    if("layout/file_uri_invalid_0".equals(tag)) {
                        return new FileUriInvalidBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ParcelHelper.concat("The tag for file_uri_invalid is invalid. Received: ", tag));
                }
                // text_edit_view binds to SelectionTextBinding, the only case whose class name
                // does not follow the layout name.
                case  LAYOUT_TEXTEDITVIEW: {
                    if("layout/text_edit_view_0".equals(tag)) {
                        return new SelectionTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ParcelHelper.concat("The tag for text_edit_view is invalid. Received: ", tag));
                }
                case  LAYOUT_TEXTSEARCHDIALOG: {
                    if("layout/text_search_dialog_0".equals(tag)) {
                        return new TextSearchDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ParcelHelper.concat("The tag for text_search_dialog is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinders(BindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] below always exists.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a layout in the table the first view must carry a tag or this throws; past that
        // check the method returns null for every input.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final List<BindingMapper> createChildMappers() {
        // Capacity 11 equals the number of mappers added; each call builds new instances, starting
        // with the library's base adapters mapper.
        ArrayList<BindingMapper> result = new ArrayList<BindingMapper>(11);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new eltatro.T2S.common.DataBinderMapperImpl());
        result.add(new eltatro.T2S.file.model.DataBinderMapperImpl());
        result.add(new eltatro.T2S.file.share.DataBinderMapperImpl());
        result.add(new eltatro.T2S.file.view.DataBinderMapperImpl());
        result.add(new eltatro.T2S.file.vm.DataBinderMapperImpl());
        result.add(new eltatro.android.databinding.observable.DataBinderMapperImpl());
        result.add(new eltatro.android.theme.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.DataBinderMapperImpl());
        result.add(new eltatro.android.widget.recyclerview.DataBinderMapperImpl());
        result.add(new eltatro.filepicker.DataBinderMapperImpl());
        return result;
    }
}
