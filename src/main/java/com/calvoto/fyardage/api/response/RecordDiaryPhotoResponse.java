/*
 * Photo list item that is either a button, flagged by isButton, or a photo with a sequence and
 * image URL.
 */
package com.calvoto.fyardage.api.response;

public class RecordDiaryPhotoResponse {
    public boolean isButton;
    public long holePhotoSeq;
    public String imageUrl;

    /**
     * Non-button item with sequence 0 and a null URL.
     */
    public RecordDiaryPhotoResponse() {
        this.isButton = false;
    }

    public RecordDiaryPhotoResponse(boolean isButton, long holePhotoSeq, String imageUrl){
        this.isButton = isButton;
        this.holePhotoSeq = holePhotoSeq;
        this.imageUrl = imageUrl;
    }
}
