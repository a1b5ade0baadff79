/*
 * RecyclerView adapter that lists a directory's entries for FilePickerViewModel. The constructor
 * starts with an empty item list and registers an ObserverAdapter on viewModel.files for the given
 * lifecycle owner. Each row is inflated from file_picker_file_item, bound to its FileItem, and
 * given an icon chosen by directory or MIME type from drawables cached on first use. A row click
 * runs FileClickHandler, which writes into the view model: it opens a directory, stages or
 * confirms a name in create mode, or publishes the file as a result.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.color.MaterialColors;

import eltatro.T2S.R;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {
    public final IconResolver iconCache;
    public List<? extends FileItem> items;
    /**
     * Serves both as the lifecycle for observing viewModel.files and as the callback handed to
     * every row's click action.
     */
    public final LifecycleOwner clickHandler;
    public final FilePickerViewModel viewModel;

    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public final FilePickerFileItemBinding binding;

        public final class FileClickHandler extends BaseAction {
            public final FileListAdapter adapter;
            public final FileViewHolder holder;

            public FileClickHandler(LifecycleOwner callback, FileListAdapter adapter, FileViewHolder holder) {
                super(callback);
                this.adapter = adapter;
                this.holder = holder;
            }

            @Override
            public final void run() {
                // The bound item is read when the click happens, not when the holder is created,
                // so a recycled row acts on its current item. Directories are always entered, and
                // files not marked selectable are ignored.
                FilePickerViewModel viewModel = this.adapter.viewModel;
                FileItem item = this.holder.binding.viewModel;
                File file = item.file;
                if (file.isDirectory()) {
                    viewModel.currentDir.setValue(file);
                } else if (item.selectable) {
                    if (viewModel.createFile) {
                        // A second click on the already selected name confirms it.
                        if (ErrorUtils.equalsNullSafe(file.getName(), viewModel.fileName.getValue())) {
                            viewModel.confirmName(file.getName());
                        } else {
                            // The first click only stages the name; a second click on the same row
                            // then matches and confirms it.
                            viewModel.fileName.setValue(file.getName());
                        }
                    } else {
                        // The file is wrapped in a ConsumableValue before it is posted as the
                        // result.
                        viewModel.result.setValue(new ConsumableValue<>(file));
                    }
                }
            }
        }

        public FileViewHolder(FilePickerFileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            View root = binding.getRoot();
            LifecycleOwner callback = FileListAdapter.this.clickHandler;
            // One click action is created per holder, not per bind; it stays valid across
            // rebinding because it reads the binding at click time.
            root.setOnClickListener(new FileClickHandler(callback, FileListAdapter.this, this));
        }
    }

    public FileListAdapter(Context context, FilePickerViewModel viewModel, LifecycleOwner clickHandler) {
        this.viewModel = viewModel;
        this.clickHandler = clickHandler;
        // The background color is resolved from the theme, with 0 used when the attribute is
        // absent, and the icon resolver is built with it.
        this.iconCache = new IconResolver(context, MaterialColors.getColor(context, android.R.attr.colorBackground, 0));
        // Starts empty, so getItemCount returns 0 until the list is replaced.
        this.items = Collections.emptyList();
        viewModel.files.observe(clickHandler, new ObserverAdapter(this));
    }

    @Override
    public final FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_picker_file_item, parent, false);
        FilePickerFileItemBinding binding = new FilePickerFileItemBinding(null, itemView);
        return new FileViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(FileViewHolder holder, int position) {
        FileItem fileCategory = this.items.get(position);
        holder.binding.setViewModel(fileCategory);
        AppCompatImageView appCompatImageView = holder.binding.iconView;
        IconResolver iconResolver = this.iconCache;
        File file = fileCategory.file;
        Drawable drawable;
        // Each icon kind is tinted once and stored on the resolver, and later rows reuse the same
        // Drawable. Folders get amber 800 when lightBackground is true and amber 500 otherwise.
        if (file.isDirectory()) {
            if (iconResolver.folderIcon == null) {
                iconResolver.folderIcon = iconResolver.tintedIcon(R.drawable.ic_folder_open_black_24dp, iconResolver.lightBackground ? R.color.md_amber_800 : R.color.md_amber_500);
            }
            drawable = iconResolver.folderIcon;
        } else {
            // Only MIME types starting with "text/" get the text icon. A null type and every other
            // type share unknownIcon; for example, "text/plain" maps to the text icon and
            // "image/png" to the unknown icon.
            String mimeType = MimeTypeFilter.getMimeType(file);
            // Grey 700 is the tint for unknown files on a light background; it changes to grey 300
            // only when the icon is first built on a dark one.
            int color = R.color.md_grey_700;
            if (mimeType == null) {
                if (iconResolver.unknownIcon == null) {
                    if (!iconResolver.lightBackground) {
                        color = R.color.md_grey_300;
                    }
                    iconResolver.unknownIcon = iconResolver.tintedIcon(R.drawable.ic_unknown_file_24dp, color);
                }
                drawable = iconResolver.unknownIcon;
            } else if (mimeType.startsWith("text/")) {
                if (iconResolver.textIcon == null) {
                    iconResolver.textIcon = iconResolver.tintedIcon(R.drawable.ic_description_black_24dp, iconResolver.lightBackground ? R.color.md_teal_500 : R.color.md_teal_300);
                }
                drawable = iconResolver.textIcon;
            } else {
                if (iconResolver.unknownIcon == null) {
                    if (!iconResolver.lightBackground) {
                        color = R.color.md_grey_300;
                    }
                    iconResolver.unknownIcon = iconResolver.tintedIcon(R.drawable.ic_unknown_file_24dp, color);
                }
                drawable = iconResolver.unknownIcon;
            }
        }
        appCompatImageView.setImageDrawable(drawable);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
