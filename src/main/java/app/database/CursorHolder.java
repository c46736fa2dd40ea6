/*
 * Mutable box for one Android Cursor reference, null until a caller sets it.
 */
package app.database;

import android.database.Cursor;

public final class CursorHolder {

        public Cursor cursor;
    }
