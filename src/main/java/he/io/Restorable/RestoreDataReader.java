/*
 * Rebuilds a string-keyed value map from an object stream written as records of key, type tag and
 * payload. The constructor reads every record up front, and the getters then look keys up in the
 * map, giving a default when a key is missing or holds the wrong type. A later record with the
 * same key overwrites an earlier one.
 */
package he.io.Restorable;

import android.os.Debug;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

import app.RestoreData;

public class RestoreDataReader extends RestoreData {

    public RestoreDataReader(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super();
        // Records are read one after another until available() reports zero.
        while (in.available() != 0) {
            String key = in.readUTF();
            int ir = in.readByte();
            // readByte is sign-extended, so a tag with the high bit set becomes negative and keeps
            // all the upper bits. For example, 0x83 reads as -125, and -125 & ~0x7F equals ~0x7F,
            // so it is an array whose element tag is 3.
            if ((ir & ~0x7F) == ~0x7F) { // 最高位为1表示后续数据应该被解析为数组，后7位的值代表元素类型
                ir = (byte) (ir & 0x7F);
                int len = in.readInt();
                switch (ir) {
                case 0x03: {
                    int[] value = new int[len];
                    for (int i = 0; i < len; i++) {
                        value[i] = in.readInt();
                    }
                    values.put(key, value);
                    break;
                }
                default:
                    break;
                }
            } else {
                switch (ir) {
                case 0x00:
                    values.put(key, in.readBoolean());
                    break;
                case 0x03: // int
                    values.put(key, in.readInt());
                    break;
                case 0x04: // float
                    values.put(key, in.readFloat());
                    break;
                case 0x07: { // String
                    // A length-prefixed UTF-8 payload. read may return fewer bytes than asked, so
                    // the loop keeps reading until len bytes arrive, and throws EOFException if
                    // the stream ends first.
                    int len = in.readInt();
                    byte[] bytes = new byte[len];
                    int offset = 0;
                    int readOnce;
                    do {
                        readOnce = in.read(bytes, offset, len - offset);
                        if (readOnce == -1) {
                            throw new EOFException();
                        }
                        offset += readOnce;
                    } while (offset != len);
                    values.put(key, new String(bytes, "UTF-8"));
                    break;
                }
                case 0x08: // 对象
                    values.put(key, in.readObject());
                    break;
                case 0x09: { // Parcelable
                    int len = in.readInt();
                    byte[] bytes = new byte[len];
                    int offset = 0;
                    int readOnce;
                    do {
                        readOnce = in.read(bytes, offset, len - offset);
                        if (readOnce == -1) {
                            throw new EOFException();
                        }
                        offset += readOnce;
                    } while (offset != len);
                    Parcel p = Parcel.obtain();
                    // unmarshall leaves the read position at the end of the data, so it is reset
                    // to 0 before reading. This class's loader is used to resolve the Parcelable
                    // type.
                    p.unmarshall(bytes, 0, len);
                    p.setDataPosition(0);
                    Parcelable value = p.readParcelable(RestoreDataReader.class.getClassLoader());
                    values.put(key, value);
                    p.recycle();
                    break;
                }
                case 0x0A: // null
                    // A null value is stored under its key, so the key exists even though it looks
                    // the same as a missing key to the getters.
                    values.put(key, null);
                    break;
                }
            }
        }
    }

    private static void reportTypeMismatch(String key, Object value, String desiredType, Object defaultValue) {
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        final StringBuilder msg = new StringBuilder();
        msg.append("Key ").append(key).append(" expected ").append(desiredType).append(" but value was a ")
                .append(value.getClass().getName()).append(".  The default value ").append(defaultValue)
                .append(" was returned.");
        RestoreDataReader.class.getSimpleName();
        RestoreDataReader.class.getSimpleName();
    }

    /**
     * Both a missing key and a null value give 0, and a value of another type also gives 0.
     */
    public final int getInt(String name) {
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        Object v = values.get(name);
        if (v == null) {
            return 0;
        }
        try {
            return (Integer) v;
        } catch (ClassCastException e) {
            reportTypeMismatch(name, v, "Integer", 0);
            return 0;
        }
    }

    /**
     * Missing keys and null values give null, and a non-String value also gives null.
     */
    public final String getString(String name) {
        if (0 != 0) System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        Object v = values.get(name);
        try {
            return (String) v;
        } catch (ClassCastException e) {
            reportTypeMismatch(name, v, "String", "<null>");
            return null;
        }
    }

    public Map<String, Object> values = new HashMap<>();
}
