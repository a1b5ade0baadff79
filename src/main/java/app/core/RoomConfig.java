/*
 * Immutable database settings: context, name, open-helper factory, query callback, migrations,
 * executors, version and migration flags. isMigrationRequired combines those flags.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class RoomConfig {

    public final boolean allowDestructive;
    public final boolean allowMainThread;
    public final boolean multiInstance;
    public final boolean requireMigration;

    public final Context context;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    public final List<DatabaseBase.Migration> migrationList;
    public final List<Object> typeConverters;
    public final List<AutoMigration> autoMigrations;
    public final int version;
    public final DatabaseBase.OpenHelperFactory openHelperFactory;
    public final DatabaseHelper.QueryCallback queryCallback;
    public final String databaseName;

    public RoomConfig(Context context, String str, DatabaseHelper.QueryCallback queryCallback, DatabaseBase.OpenHelperFactory openHelperFactory, ArrayList migrationList, boolean allowDestructive, int version, Executor executor, Executor executor2, boolean allowMainThread, boolean requireMigration) {
        this.queryCallback = queryCallback;
        this.context = context;
        this.databaseName = str;
        this.openHelperFactory = openHelperFactory;
        // Keeps the caller's list object itself, so later changes to that list show through here.
        this.migrationList = migrationList;
        this.allowDestructive = allowDestructive;
        this.version = version;
        this.queryExecutor = executor;
        this.transactionExecutor = executor2;
        // Multi-instance mode, type converters and auto-migrations are fixed here and cannot be
        // set by callers.
        this.multiInstance = false;
        this.allowMainThread = allowMainThread;
        this.requireMigration = requireMigration;
        this.typeConverters = Collections.emptyList();
        this.autoMigrations = Collections.emptyList();
    }

    /**
     * Returns false when i is greater than i2 and destructive mode is allowed; otherwise it
     * returns requireMigration. Example: (3, 2) with allowDestructive gives false, while (2, 3)
     * gives requireMigration.
     */
    public final boolean isMigrationRequired(int i, int i2) {
        if (i > i2 && this.allowDestructive) {
            return false;
        }
        return this.requireMigration;
    }
}
