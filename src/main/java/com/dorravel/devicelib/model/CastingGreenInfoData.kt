package com.dorravel.devicelib.model

/**
 * 캐스팅 그린 정보
 *
 * @property unit 거리 단위. Y(0): 야드, M(1): 미터
 * @property par 파
 * @property holeNumber 홀 번호
 * @property targetDataList 캐스팅 그린 타겟 정보
 */
data class CastingGreenInfoData(
    val unit: Int,
    val par: Int,
    val holeNumber: Int,
    val targetDataList: List<CastingGreenTargetInfoData>,
) {
    /**
     * Same text as the generated data class form, e.g. CastingGreenInfoData(unit=0, par=4,
     * holeNumber=1, targetDataList=[]).
     */
    override fun toString(): String = buildString {
        append("CastingGreenInfoData(")
        append("unit=").append(unit)
        append(", par=").append(par)
        append(", holeNumber=").append(holeNumber)
        // Each target prints with its own toString.
        append(", targetDataList=").append(targetDataList)
        append(')')
    }
}
