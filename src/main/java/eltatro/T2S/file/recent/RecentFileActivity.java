/*
 * Screen that lists recent files through RecentFilesFragment. When its view model's timestamp
 * emits a value, the activity returns that value as a "FileID" result with RESULT_OK and closes.
 * The view model is created lazily from the activity's store, its overridden factory and its
 * default extras.
 */
package eltatro.T2S.file.recent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.core.BaseActivity;
import app.core.RecentFilesFragment;
import eltatro.T2S.R;
import kotlin.jvm.internal.Reflection;

public final class RecentFileActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;
    /**
     * Nothing is built until getValue is first called in onCreate.
     */
    public final ViewModelLazy<RecentFilesVM> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(RecentFilesVM.class),
            new StoreProducer(this), new FactoryProducer(this), new ExtrasProducer(this));

    // The list's view model comes from the application's graph.
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.file_recent);
        viewModel.getValue().getTimestamp().observe(this, value -> {
            final Intent result = new Intent();
            // The key is "FileID", with different casing from the "FileId" key of the file page.
            result.putExtra("FileID", value.longValue());
            setResult(Activity.RESULT_OK, result);
            finish();
        });
        if (savedInstanceState == null) {
            // The fragment is added only on first creation, because a recreated activity gets it
            // back from saved state; commitNow applies the transaction before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecentFilesFragment()).commitNow();
        }
    }
}
