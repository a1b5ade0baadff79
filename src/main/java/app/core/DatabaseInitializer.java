/*
 * Runnable that acquires the shared RoomDataBase instance from its holder when run.
 */
package app.core;

import eltatro.T2S.db.RoomDataBase;

public final class DatabaseInitializer implements Runnable {
	@Override
	public final void run() {
		RoomDataBase roomDataBase = (RoomDataBase) RoomDataBase.instanceHolder.acquire();
	}
}
