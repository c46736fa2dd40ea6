package com.dorravel.devicelib.model

/**
 * 캐스팅 그린 홀 정보
 *
 * @property holeNumber 홀 번호
 * @property par 파
 * @property front 제일 가까운 거리
 * @property back 제일 먼 거리
 * @property center 보정 된 중심 거리
 * @property unit 거리 단위. Y(0): 야드, M(1): 미터
 * @property leftRight 좌측 우측 방향 거리
 * @property slope 오르막 내리막 거리 ex. 110: 내리막 +10, 100: 내리막x
 * @property isOnGreen 그린위 남아 있는지 여부 ex. true: 남아 있음, false: 남아 있지 않음
 * @property angle 코스 방향. ex. 0:Up, 1:Down, 2:Left, 3:Right
 * @property lcdPointX LCD x
 * @property lcdPointY LCD y
 * @property ctrX 보정 된 center x
 * @property ctrY 보정 된 center y
 */
data class CastingHoleInfoData(
    val holeNumber: Int,
    val par: Int,
    val front: Short,
    val back: Short,
    val center: Short,
    val unit: Int,
    val leftRight: Int,
    val slope: Short,
    val isOnGreen: Boolean,
    val angle: Short,
    val lcdPointX: Int,
    val lcdPointY: Int,
    val ctrX: Int,
    val ctrY: Int,
)
