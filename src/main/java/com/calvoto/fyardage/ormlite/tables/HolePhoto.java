/*
 * Maps the holephoto table: each photo attached to a hole score. The row is tied to its HoleScore
 * through the holeScore column, which fills that score's scorePhotoList.
 */
package com.calvoto.fyardage.ormlite.tables;

import com.calvoto.fyardage.ormlite.dao.DaoHolePhoto;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table "holephoto" of the older version's local database (ORMLite), with the fields its DAOs, helpers and screens use.
 */
@DatabaseTable(tableName = "holephoto", daoClass = DaoHolePhoto.class)
public class HolePhoto extends BaseDaoEnabled<HolePhoto, Long> {

    /**
     * The database assigns this local key on create. It is separate from holePhotoSeq, which is
     * set only by callers.
     */
    @DatabaseField(generatedId = true, columnName = "localHolePhotoSeq")
    public long localHolePhotoSeq;

    /**
     * foreignAutoRefresh loads the owning HoleScore row whenever a photo is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "holeScore")
    public HoleScore holeScore;

    @DatabaseField(columnName = "holePhotoSeq")
    public long holePhotoSeq;

    /**
     * Stored exactly as given; nothing here checks its form.
     */
    @DatabaseField(columnName = "imageUrl")
    public String imageUrl;

    public long getLocalHolePhotoSeq() {
        return localHolePhotoSeq;
    }

    public void setLocalHolePhotoSeq(long localHolePhotoSeq) {
        this.localHolePhotoSeq = localHolePhotoSeq;
    }

    public HoleScore getHoleScore() {
        return holeScore;
    }

    public void setHoleScore(HoleScore holeScore) {
        this.holeScore = holeScore;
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
