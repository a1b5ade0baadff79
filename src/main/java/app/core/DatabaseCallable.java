package app.core;

import eltatro.tts.db.RoomDataBase;

import java.util.concurrent.Callable;

public final class DatabaseCallable implements Callable {

    public final ValueFunction task;

    public DatabaseCallable(ValueFunction task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        ValueFunction task = this.task;
        RoomDataBase database = (RoomDataBase) RoomDataBase.provider.get();
        Object invoke = task.invoke(database);
        database.close();
        return invoke;
    }
}
