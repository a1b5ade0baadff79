package eltatro.T2S.File.UI;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ListView;

import eltatro.T2S.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileListAdapter;
import unnamed.FileTypeChecker;

// custom control: ExplorerListView
// to display a list of files or folders in the given directory.
public class FileExplorerListView extends ListView {

    // interface to listen
    public interface FileExploreListener {
        // triggered on file select
        void onFileSelected(File file);
        // triggered on path change
        void onPathChanged(File currentPath);
    }

    // constructors
    @TargetApi(21)
    public FileExplorerListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Each constructor installs the initial click listener, which only opens the clicked
        // entry. loadDirectory replaces it with a listener that can also select files.
        super(context, attrs, defStyleAttr, defStyleRes);
        // listen click event
        this.setOnItemClickListener(itemClickListener);
    }
    public FileExplorerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // listen click event
        this.setOnItemClickListener(itemClickListener);
    }
    public FileExplorerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // listen click event
        this.setOnItemClickListener(itemClickListener);
    }
    public FileExplorerListView(Context context) {
        super(context);
        // listen click event
        this.setOnItemClickListener(itemClickListener);
    }

    // the list of files and directories within current explored folder, empty now
    List<File> fileList = new ArrayList<>();
    // the list adapter to bind the data to current ListView
    FileListAdapter adapter;
    // FileTypeChecker that tell whether the file is supported or not
    FileTypeChecker.SupportChecker supportFileChecker;
    // whether show all files or only show supported files, should be judged by supportFileChecker
    boolean showAllFile = false;
    // set the SupportChecker in order to check which files can be shown
    public void setSupportFileCheck(FileTypeChecker.SupportChecker checker){
        // loadDirectory dereferences this checker for every file, even when showAllFile is true,
        // so it has to be set before the first load.
        this.supportFileChecker = checker;
    }
    // set to true if want to show all files including unsupported types
    public void setShowAllFile(boolean show){
        this.showAllFile = show;
    }

    // read the directory and update the fileList and ListView
    public final void loadDirectory(File directory){
        // update current folder path
        this.currentPath = directory;
        // reset selected file
        this.currentSelectFile = null;
        // read files and directories
        File[] members = directory.listFiles();
        // skip if the directory cannot be listed
        if (members != null){
            // list of files to be displayed
            List<Map<String, Object>> items = new ArrayList<>();
            // clear old file list to save
            fileList.clear();
            // filtered sub-directory, files
            List<File> directories = new ArrayList<>();
            List<File> files = new ArrayList<>();
            // iterate each member of the directory
            for (File member:members){
                // Hidden directories are dropped, but hidden files are not. Files are filtered
                // only by support type.
                if (member.isDirectory()){
                    // do not show hidden directories, starting with "."
                    if (!member.getName().startsWith(".")){
                        directories.add(member);
                    }
                }else{
                    // filter unsupported files, from parameter
                    if (showAllFile){
                        files.add(member);
                    }else {
                        // Only reached when showAllFile is false. A null checker throws here.
                        if (supportFileChecker.isSupported(member.getName())) {
                            files.add(member);
                        }
                    }
                }
            }
            // File sorts by abstract pathname, so order follows the platform's path comparison
            // rather than display name.
            Collections.sort(directories);
            Collections.sort(files);
            // fill item with directory, if current folder is not root, add a "..." back item
            if (directory.getParentFile()!=null){
                // fileList and items must stay index-aligned, because click positions index
                // fileList. The back entry goes first in both, so position 0 is the parent
                // directory.
                fileList.add(0,directory.getParentFile());
                Map<String, Object> map = new HashMap<>();
                map.put("file name", "...");
                map.put("color", 0xFF000000);
                // use drawable as ico
                map.put("ico",R.drawable.ic_navigate_before_black);
                items.add(map);
            }
            for (int i =0;i<directories.size();i++){
                Map<String, Object> map = new HashMap<>();
                map.put("file name", directories.get(i).getName());
                // highlight directory item
                map.put("color", 0xFFD86314);
                map.put("ico",R.drawable.ic_folder_open_black);
                items.add(map);
            }
            // add files
            for (int i =0;i<files.size();i++){
                Map<String, Object> map = new HashMap<>();
                map.put("file name", files.get(i).getName());
                // File type colors
                int color;
                String filename = files.get(i).getName();
                int[] colors = new int[2];
                // With showAllFile true, unsupported files reach this branch and are greyed.
                // Otherwise every file here is supported.
                if (supportFileChecker.isSupported(filename)){
                    // supported type
                    colors[0]=R.drawable.ic_file_black;
                    // Resources.getColor without a theme is deprecated on newer APIs but still
                    // returns the resolved color.
                    colors[1]=getResources().getColor(R.color.mainDark);
                }else{
                    // unsupported type, shown in grey
                    colors[0]=R.drawable.ic_file_black;
                    colors[1]=0xFF828282;
                }
                color = colors[1];
                map.put("color", color);
                map.put("ico", colors[0]);
                items.add(map);
            }
            // combine to fileList
            fileList.addAll(directories);
            // The order of fileList must match the order items was filled: parent, directories,
            // then files.
            fileList.addAll(files);
            // show item using adapter
            adapter = new FileListAdapter(getContext(), items);
            this.setAdapter(adapter);
            // notify listener of the path change
            if (fileExploreListener!=null){
                fileExploreListener.onPathChanged(currentPath);
            }
            // show selected file's color in a different color, if selectable
            OnItemClickListener selectListener =  new OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clicking the parent entry at position 0 lands here, because a parent is a
                    // directory, and this loads it.
                    if (fileList.get(position).isDirectory()) {
                        loadDirectory(fileList.get(position));
                    } else {
                        // click on file, set it to be selected only when selectable
                        if (selectable) {
                            // The highlight is tied to a position, so it refers to the new list
                            // only until the next load replaces the adapter.
                            adapter.selectedPosition = position;
                            adapter.notifyDataSetChanged();
                        }
                        // always set currentSelectFile and listener
                        currentSelectFile = fileList.get(position);
                        if (fileExploreListener != null) {
                            fileExploreListener.onFileSelected(currentSelectFile);
                        }
                    }
                }
            };
            this.setOnItemClickListener(selectListener);
            // fade the list in
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(200);
            this.setAnimation(alphaAnimation);
            alphaAnimation.start();
        }
    }
    // initial click listener, opens the clicked entry
    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Files are passed straight to loadDirectory. listFiles on a file returns null, so
            // nothing changes except that currentSelectFile is cleared.
            loadDirectory(fileList.get(position));
        }
    };

    // get current path
    File currentPath;
    public File getCurrentPath(){
        return currentPath;
    }
    File currentSelectFile;
    public File getCurrentSelectFile(){
        return currentSelectFile;
    }

    // listener
    FileExploreListener fileExploreListener;

    // set preference if selectable
    private boolean selectable;

    // add listener
    public void setOnFileExploreListener(FileExploreListener listener){
        this.fileExploreListener = listener;
    }
    // set whether files can be selected
    public void setSelectable(boolean selectable){
        this.selectable = selectable;
    }
}
