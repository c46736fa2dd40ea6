package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoRecordPhoto;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table "recordphoto" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "recordphoto", daoClass = DaoRecordPhoto.class)
public class RecordPhoto extends BaseDaoEnabled<RecordPhoto, Long> {

    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "recordHole")
    public RecordHole recordHole;

    /** The server's seq of the photo, by which the screens find and delete its row. */
    @DatabaseField(id = true, columnName = "holePhotoSeq")
    public long holePhotoSeq;

    @DatabaseField(columnName = "imageUrl")
    public String imageUrl;

    public RecordHole getRecordHole() {
        return recordHole;
    }

    public void setRecordHole(RecordHole recordHole) {
        this.recordHole = recordHole;
    }

    public long getHolePhotoSeq() {
        return holePhotoSeq;
    }

    public void setHolePhotoSeq(long holePhotoSeq) {
        this.holePhotoSeq = holePhotoSeq;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
