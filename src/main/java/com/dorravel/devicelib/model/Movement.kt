package com.dorravel.devicelib.model

import java.util.Date

/**
 * @property date 이동 시작 날짜
 * @property step 걸음
 * @property distance (미터)
 * @property calorie 소모 (킬로 칼로리)
 */
class Movement(
    val date: Date,
    val step: Int,
    val distance: Int,
    val calorie: Int,
)
