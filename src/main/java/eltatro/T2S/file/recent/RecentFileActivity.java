package eltatro.T2S.file.recent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import eltatro.T2S.R;

import app.core.Function1;
import app.core.LazyViewModel;
import app.core.RecentFileActivityBase;
import app.core.RecentFilesFragment;
import app.core.ReflectionHolder;
import app.core.ResultForwarder;
import app.core.ThemeManager;
import app.core.UnitValue;

/**
 * 用于展示最近访问过的文件列表.
 */
public final class RecentFileActivity extends RecentFileActivityBase {
    public static final int DEFAULT_ID = 0;
    public final ThemeManager.ThemeConfig loadPolicy = new ThemeManager.ThemeConfig(1, null, 30);
    /**
     * The view model is created lazily on first getValue, scoped to this activity's store, factory
     * and extras.
     */
    public final LazyViewModel viewModel = new LazyViewModel(ReflectionHolder.getOrCreateKotlinClass(RecentFilesVM.class), new StoreProducer(this), new FactoryProducer(this), new ExtrasProducer(this));

    @Override
    public ThemeManager.ThemeConfig getThemeConfig() {
        return loadPolicy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.file_recent);
        ((RecentFilesVM) viewModel.getValue()).timestamp.observe(this, new ResultForwarder(
                new Function1<Long, UnitValue>() {
                    @Override
                    public UnitValue invoke(Long value) {
                        final Intent result = new Intent();
                        // The key is "FileID", with different casing from the "FileId" key that
                        // LoadFileDialogVM reads.
                        result.putExtra("FileID", value.longValue());
                        setResult(Activity.RESULT_OK, result);
                        // A picked file returns RESULT_OK with its id and closes the list at once.
                        finish();
                        return UnitValue.INSTANCE;
                    }
                }));
        // Only the first creation adds the fragment; a restored state already holds one.
        if (savedInstanceState == null) {
            showFragment(new RecentFilesFragment());
        }
    }
}
