// Stand-in for SQLCipher's Cursor (net.sqlcipher): the rows a query returns, as an Android cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
