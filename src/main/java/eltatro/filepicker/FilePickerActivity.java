/*
 * Hosts the file picker. The launching intent supplies the theme, title, action, MIME types and a
 * suggested file name, and onCreate copies these into an activity-scoped FilePickerViewModel
 * before the layout is set. The view model and an IntentHolder around the intent are both created
 * lazily. Storage permission is requested when missing, and onPermissionsChecked either closes
 * with an error toast or navigates to the current directory. Back presses climb directories up to
 * the root, and a file posted to the view model's result ends the activity through
 * FileSelectedObserver.
 */
package eltatro.filepicker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import java.io.File;

import app.core.AppContext;
import app.core.ContentFragment;
import app.core.ErrorUtils;
import app.core.FilePickerViewModel;
import app.core.FragmentHostActivity;
import app.core.IntentHolder;
import app.core.MimeTypeFilter;
import app.core.ObservableState;
import app.core.PathObserver;
import app.core.ThemeDefaults;
import app.core.ThemeManager;
import app.core.ThemeSpec;
import app.core.ToastNotifier;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FilePickerActivity extends FragmentHostActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * First read at the top of onCreate, so getIntent() already returns the launching intent when
     * the holder is built.
     */
    public final Lazy<IntentHolder> args;
    /**
     * Resolved on the first getValue. The fragments look the same class up in this activity's
     * store, so they all share this one instance.
     */
    public final ViewModelLazy<FilePickerViewModel> viewModel;

    public FilePickerActivity() {
        // Wraps the launching intent once it is first needed.
        final class IntentSupplier extends Lambda implements Function0 {
            public IntentSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Activity activity = FilePickerActivity.this;
                int defaultIndex = FilePickerActivity.DEFAULT_INDEX;
                Intent intent = activity.getIntent();
                return new IntentHolder(intent);
            }
        }
        args = LazyKt.lazy(new IntentSupplier());
        ActivityFactorySupplier factorySupplier = new ActivityFactorySupplier(this);
        // Constructor order is the view model class, then the store supplier, then the factory
        // supplier.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(FilePickerViewModel.class), new ActivityStoreSupplier(this), factorySupplier);
    }

    @Override
    public final void onPermissionsChecked(boolean granted) {
        // On denial it shows an error toast and finishes. ToastNotifier.instance is built from the
        // application on first use and cached in that static field for later calls.
        if (!granted) {
            ToastNotifier errorToast = ToastNotifier.instance;
            if (errorToast == null) {
                errorToast = new ToastNotifier(AppContext.requireApplication());
                ToastNotifier.instance = errorToast;
            }
            errorToast.showErrorToast(eltatro.T2S.R.string.file_picker_storage_permission_denied);
            finish();
            return;
        }
        FilePickerViewModel filePickerViewModel = getViewModel();
        // On grant, it navigates to the directory already held in currentDir.
        filePickerViewModel.navigateTo(filePickerViewModel.currentDir.getValue());
    }

    public final FilePickerViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    @Override
    public final void onBackPressed() {
        FilePickerViewModel filePickerViewModel = getViewModel();
        File parent;
        // At rootDir, or when the current directory has no parent, super.onBackPressed runs.
        // Otherwise currentDir moves one level up; for example, /storage/x/Docs becomes
        // /storage/x.
        if (ErrorUtils.equalsNullSafe(filePickerViewModel.currentDir.getValue(), filePickerViewModel.rootDir)) {
            parent = null;
        } else {
            parent = filePickerViewModel.currentDir.getValue().getParentFile();
        }
        boolean navigated;
        if (parent == null) {
            navigated = false;
        } else {
            filePickerViewModel.currentDir.setValue(parent);
            navigated = true;
        }
        if (!navigated) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Theme priority: a ThemeSpec parcel in the extra theme_attr wins. Otherwise a non-zero
        // style resource id in the extra theme is converted into a ThemeSpec. With neither, no
        // ThemeManager is attached.
        ThemeSpec themeAttr = (ThemeSpec) ((IntentHolder) this.args.getValue()).intent.getParcelableExtra("theme_attr");
        ThemeManager themeManager;
        ThemeManager.ThemeConfig themeConfig;
        if (themeAttr != null) {
            Application app = getApplication();
            themeManager = new ThemeManager(app, themeAttr, null, 8);
            themeConfig = new ThemeManager.ThemeConfig(0, null, 31);
            themeManager.attachActivity(this, themeConfig);
        } else {
            int themeRes = ((IntentHolder) this.args.getValue()).intent.getIntExtra("theme", 0);
            if (themeRes != 0) {
                Application app = getApplication();
                ThemeManager.ThemeMode sizeType = ThemeDefaults.sizeType;
                ThemeManager.ColorSource cornerType = ThemeDefaults.cornerType;
                Resources.Theme theme = app.getResources().newTheme();
                theme.applyStyle(themeRes, true);
                // The attribute indexes read below (0 to 3) follow this array's order: background,
                // primary, accent, corner radius.
                TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(new int[]{android.R.attr.colorBackground, eltatro.T2S.R.attr.colorPrimary, eltatro.T2S.R.attr.colorAccent, eltatro.T2S.R.attr.cornerRadius});
                ThemeSpec themeSpec;
                try {
                    // A value of -1 marks a missing corner radius, which is replaced by 8dp
                    // rounded to pixels. For example, at density 2.0, 8dp is 16px, adding 0.5 and
                    // truncating gives 16, and dividing by the density gives back 8.0dp.
                    int cornerRadius = obtainStyledAttributes.getDimensionPixelSize(3, -1);
                    if (cornerRadius == -1) {
                        cornerRadius = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 8, app.getResources().getDisplayMetrics()) + 0.5f);
                    }
                    float cornerRadiusDp = ((float) cornerRadius) / app.getResources().getDisplayMetrics().density;
                    // These fallback colours apply only when the style lacks the attribute.
                    int colorBackground = obtainStyledAttributes.getColor(0, -328966);
                    int colorPrimary = obtainStyledAttributes.getColor(1, -11751600);
                    themeSpec = new ThemeSpec(colorBackground, colorPrimary, obtainStyledAttributes.getColor(2, -59580), sizeType, cornerType, 0.92f, 0.0f, 1.0f, cornerRadiusDp);
                } finally {
                    // Recycling in finally returns the TypedArray even if reading an attribute
                    // throws.
                    obtainStyledAttributes.recycle();
                }
                themeManager = new ThemeManager(app, themeSpec, null, 8);
                themeConfig = new ThemeManager.ThemeConfig(0, null, 31);
                themeManager.attachActivity(this, themeConfig);
            }
        }
        // Theme setup has to come before super.onCreate and setContentView so that the views
        // inflate with it.
        super.onCreate(savedInstanceState);
        // The initialized flag lives in the view model, which outlives configuration changes, so
        // the intent is copied into it only once per view model instance.
        if (!getViewModel().initialized) {
            FilePickerViewModel filePickerViewModel = getViewModel();
            IntentHolder intentHolder = (IntentHolder) this.args.getValue();
            if (!filePickerViewModel.initialized) {
                filePickerViewModel.initialized = true;
                filePickerViewModel.title.setValue(intentHolder.intent.getStringExtra("title"));
                // createFile is true only for the exact action
                // eltatro.android.filepicker.CREATE_FILE. Only then is fileName prefilled, from
                // EXTRA_TITLE or else the platform's untitled string.
                filePickerViewModel.createFile = ErrorUtils.equalsNullSafe(intentHolder.intent.getAction(), "eltatro.android.filepicker.CREATE_FILE");
                if (filePickerViewModel.createFile) {
                    MutableLiveData<String> fileName = filePickerViewModel.fileName;
                    String stringExtra = intentHolder.intent.getStringExtra("android.intent.extra.TITLE");
                    if (stringExtra == null) {
                        stringExtra = filePickerViewModel.context.getString(android.R.string.untitled);
                    }
                    fileName.setValue(stringExtra);
                }
                String[] stringArrayExtra = intentHolder.intent.getStringArrayExtra("android.intent.extra.MIME_TYPES");
                MimeTypeFilter mimeFilter;
                if (stringArrayExtra != null) {
                    mimeFilter = new MimeTypeFilter(stringArrayExtra);
                } else {
                    String type = intentHolder.intent.getType();
                    mimeFilter = new MimeTypeFilter(type == null ? "*/*" : type);
                }
                filePickerViewModel.mimeFilter = mimeFilter;
                // The start directory is the saved path preference if it still names an existing
                // directory, otherwise rootDir. This step is skipped when currentDir already has a
                // value.
                if (filePickerViewModel.currentDir.getValue() == null) {
                    SharedPreferences prefs = filePickerViewModel.prefs;
                    String string = prefs.getString("path", null);
                    File file = string != null ? new File(string) : null;
                    if (file == null || !file.exists() || !file.isDirectory()) {
                        file = filePickerViewModel.rootDir;
                    }
                    filePickerViewModel.currentDir.setValue(file);
                }
                // PathObserver is registered without a lifecycle owner, so only an explicit
                // removeObserver detaches it.
                filePickerViewModel.currentDir.observeForever(new PathObserver(filePickerViewModel));
            }
        }
        setContentView(eltatro.T2S.R.layout.file_picker_activity);
        if (savedInstanceState == null && ErrorUtils.equalsNullSafe(((IntentHolder) this.args.getValue()).intent.getAction(), "eltatro.android.filepicker.CREATE_FILE")) {
            // The fragment is added only for the create-file action and only on a fresh start.
            // After recreation the fragment manager restores it, so adding it again would stack a
            // second copy.
            getSupportFragmentManager().beginTransaction().add(eltatro.T2S.R.id.file_picker_content_layout, new ContentFragment()).commit();
        }
        // Permission is requested on a fresh start, or when the inherited needsPermissionCheck is
        // set, and only while WRITE_EXTERNAL_STORAGE is not granted (0 is PERMISSION_GRANTED); the
        // request code is 1.
        if ((savedInstanceState == null || needsPermissionCheck) && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
        // Observed with this activity as lifecycle owner, so delivery stops once the activity is
        // destroyed.
        ObservableState result = getViewModel().result;
        result.observe(this, new FileSelectedObserver(result, result, this));
    }
}
