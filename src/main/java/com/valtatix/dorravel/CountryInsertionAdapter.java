/*
 * Writes Country objects into the Country table through Room: createQuery gives an INSERT OR
 * REPLACE statement with ten placeholders, and bind fills them from one Country. Room's base class
 * compiles that SQL and calls bind for each entity before it runs the insert. Because of OR
 * REPLACE, a row that clashes with an existing key replaces the old row instead of failing.
 */
package com.valtatix.dorravel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country;

public final class CountryInsertionAdapter extends EntityInsertionAdapter<Country> {
    public CountryInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // Placeholders 1 to 10 follow this column order, so any column added or moved here must be
        // matched by the indexes used in bind.
        return "INSERT OR REPLACE INTO `Country` (`countrySeq`,`countryCode`,`stateEng`,`countryNameEng`,`countryNameJpn`,`countryNameKor`,`countryNameLocal`,`telradexCount`,`isExistCity`,`isExistState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Country country) {
        // countrySeq and countryCode are bound without a null check, so countryCode is expected to
        // be non-null here.
        supportSQLiteStatement.bindLong(1, country.getCountrySeq());
        supportSQLiteStatement.bindString(2, country.getCountryCode());
        // Each nullable text column from index 3 to 7 binds SQL NULL when its getter returns null
        // and the string otherwise.
        if (country.getStateEng() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, country.getStateEng());
        }
        if (country.getCountryNameEng() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, country.getCountryNameEng());
        }
        if (country.getCountryNameJpn() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, country.getCountryNameJpn());
        }
        if (country.getCountryNameKor() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, country.getCountryNameKor());
        }
        if (country.getCountryNameLocal() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, country.getCountryNameLocal());
        }
        if (country.getTelradexCount() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            // telradexCount is bound as text, not as a number.
            supportSQLiteStatement.bindString(8, country.getTelradexCount());
        }
        // Nullable Booleans map three ways: null to SQL NULL, true to 1, false to 0; for example,
        // isExistCity false binds 0 at index 9.
        Integer boolToInt = country.isExistCity() == null ? null : country.isExistCity().booleanValue() ? 1 : 0;
        if (boolToInt == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindLong(9, boolToInt.intValue());
        }
        // Same mapping for isExistState at index 10; the test is written the other way round but
        // gives the same result.
        Integer boolToInt2 = country.isExistState() != null ? country.isExistState().booleanValue() ? 1 : 0 : null;
        if (boolToInt2 == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindLong(10, boolToInt2.intValue());
        }
    }
}
