package com.calvoto.fyardage.view.normevel.subview;

/**
 * The round map's hole change: the holes of the round's record, the hole on screen checked.
 */
public class RoundChangeHoleDialog extends HoleSelectorDialog {
    public static RoundChangeHoleDialog getInstance(long localRecordSeq, int holeIndex) {
        RoundChangeHoleDialog dialog = new RoundChangeHoleDialog();
        dialog.setArguments(arguments(localRecordSeq, holeIndex));
        return dialog;
    }
}
