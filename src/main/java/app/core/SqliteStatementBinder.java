/*
 * Adapter that forwards each ProgramBinder write to the matching bind method of an SQLiteProgram
 * and passes the index through unchanged. SQLite parameter indices start at 1.
 */
package app.core;

import android.database.sqlite.SQLiteProgram;

public class SqliteStatementBinder implements ProgramBinder {
  public final SQLiteProgram program;

  public SqliteStatementBinder(SQLiteProgram program) {
    this.program = program;
  }

  @Override
  public final void writeDouble(double value, int index) {
    // Value-first arguments are swapped into bind's index-first order.
    this.program.bindDouble(index, value);
  }

  @Override
  public final void writeInt32(int index) {
    // No value is taken, and SQL NULL is bound at the index.
    this.program.bindNull(index);
  }

  @Override
  public final void close() {
    this.program.close();
  }

  @Override
  public final void writeString(int index, String value) {
    this.program.bindString(index, value);
  }

  @Override
  public final void writeFixed64(long value, int index) {
    this.program.bindLong(index, value);
  }

  @Override
  public final void writeBytes(int index, byte[] value) {
    this.program.bindBlob(index, value);
  }
}
