/*
 * Writes a snapshot of favors to the repository store as a binary record: a zero byte, the favor
 * count, then each favor's four strings and two coordinates in a fixed order.
 */
package app.core

import java.io.DataOutputStream

internal class RecordSaveTask(
    private val repository: FavorsRepository,
    private val favors: ArrayList<Favor>
) {

    suspend fun NavigationProvider.persist() {
        // Any failure is only printed, so the caller never sees the save fail.
        try {
            repository.store.write { DataOutputStream(it).use { dos ->
                dos.writeByte(0)
                dos.writeInt(favors.size)
                favors.forEach {
                    // writeUTF throws when a string's encoded form exceeds 65535 bytes, which
                    // abandons the rest of the record.
                    dos.writeUTF(it.id)
                    dos.writeUTF(it.name)
                    dos.writeUTF(it.address)
                    dos.writeUTF(it.note)
                    dos.writeFloat(it.latitude)
                    dos.writeFloat(it.longitude)
                }
            } }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
