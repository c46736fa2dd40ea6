package com.dorravel.devicelib.model

import java.util.Date

/**
 * 시간 단위 수면 기록
 *
 * @property beginTime 수면 시작 시간
 * @property times 분 단위 지속 시간
 * @property step 걸음
 * @property quality 수면 상태. (0:깨어 있음; 1: 얕은 잠; 2: 깊은 잠)
 */
class Sleep(
    val beginTime: Date,
    val times: Int,
    val step: Int,
    val quality: Int,
)
