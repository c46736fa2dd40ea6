package com.valtatix.gds.db.model

import androidx.room.Embedded
import androidx.room.Relation

/**
 * 1:N 관계를 표현하기 위한 클래스
 * 한 개의 CCFileInfo 에 대응되는 RalneDexInfo 리스트와 UndulationMapInfo 리스트를 포함
 *
 * @param ccFileInfo CCFileInfo
 * @param ralneDexInfos RalneDexInfo 리스트
 * @param undulationMapInfos UndulationMapInfo 리스트
 */
data class CCFileInfoWithMapLists (
    @Embedded val ccFileInfo: CCFileInfo,
    @Relation(
        entityColumn = "ccID",
        parentColumn = "ccID"
    )
    val ralneDexInfos: List<RalneDexInfo> = emptyList(),
    @Relation(
        entityColumn = "ccID",
        parentColumn = "ccID"
    )
    val undulationMapInfos: List<UndulationMapInfo> = emptyList()
)
