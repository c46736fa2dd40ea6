/*
 * Callback through which course pages hand the chosen club to their host.
 */
package com.calvoto.fyardage.view.course;

import com.calvoto.fyardage.ormlite.tables.TelraDex;

public interface OnSelectGolfCourse {
    void onSelectGolfCourse(TelraDex telraDex);
}
