package app.core

import eltatro.T2S.db.RoomDataBase

class LogRepository {
    val database = DatabaseHolder(RoomDataBase.instanceHolder)

    suspend fun addLog(text: String): Result<TalkRecord> {
        // Count and insert run in one transaction, so two lines sent at once cannot take the same
        // id (the second insert would fail on the primary key and its line would be lost).
        return database.executeInTransaction(true) {
            val talkDao = it.talkHistoryDao
            val record = TalkRecord()
            // The new id equals the row count taken inside the same transaction, e.g. 5 rows give
            // id 5.
            record.id = talkDao.count()
            record.message = text
            // Timestamp is wall-clock milliseconds since the epoch.
            record.date = System.currentTimeMillis()
            talkDao.insert(record)
            record
        }
    }

    suspend fun clearLogs(): Result<Unit> {
        return database.executeInTransaction(false) {
            val dao = it.talkHistoryDao
            dao.clear()
        }
    }

    suspend fun countLogs(): Result<Int> {
        return database.executeInTransaction(false) {
            val dao = it.talkHistoryDao
            dao.count()
        }
    }
}
