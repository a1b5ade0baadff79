/*
 * Binder interface declaring remote calls that take ObjectHandle arguments. Four calls
 * (createTask, updateRecord, insertRecord and deleteRecord) share the TaskSpec, String and
 * position parameters and return AdManagerHandle; deleteRecord is the only one of the four without
 * an AdapterCreator.
 */
package app.core;

import android.os.IInterface;

public interface ServiceBinderInterface extends IInterface {
   SessionInfo getSession(ObjectHandle userInfo);

   SpeechServiceInterface openDocument(ObjectHandle context, String tag, AdapterCreator params, int flags);

   AdManagerHandle createTask(ObjectHandle ctx, TaskSpec taskId, String offset, AdapterCreator buffer, int position);

   AdManagerHandle updateRecord(ObjectHandle context, TaskSpec taskId, String offset, AdapterCreator buffer, int position);

   ItemList listItems(ObjectHandle node, AdapterCreator params, int flags);

   EntryPage queryEntries(ObjectHandle context, String filter, AdapterCreator sort, int count);

   IAdService getStatus(ObjectHandle info, int channel);

   FetchedItem fetchItem(ObjectHandle ptr, AdapterCreator buffer, int offset);

   /**
    * Takes two handles and returns their comparison as a HandleComparison object.
    */
   HandleComparison compareHandles(ObjectHandle left, ObjectHandle right);

   AdManagerHandle insertRecord(ObjectHandle ctx, TaskSpec taskId, String offset, AdapterCreator buffer, int position);

   AdManagerHandle deleteRecord(ObjectHandle context, TaskSpec taskId, String offset, int position);
}
