package com.dorravel.devicelib.model

import java.util.Date

/**
 * 심박수 기록
 *
 * @property dateTime 측정 시간
 * @property bpm 분당 심박수
 */
class HeartRate(val dateTime: Date, val bpm: Int)
