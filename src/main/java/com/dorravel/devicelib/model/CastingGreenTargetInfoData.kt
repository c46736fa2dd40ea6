package com.dorravel.devicelib.model

/**
 * 캐스팅 그린 타겟 정보
 *
 * @property distance 거리
 * @property position POINT_POSITION_NEAR(0x01): Near Point, POINT_POSITION_CENTER(0x02): Center Point, POINT_POSITION_FAR(0x04): Far Point
 * @property type POINT_TYPE_TAGPOS(0x01): Pin Position, POINT_TYPE_MIDPOS(0x02): Mid Position, POINT_TYPE_TEEPOS(0x04): Tee Position, POINT_TYPE_BIND(0x08): Hazard
 * @property point x=Point_XPos, y=Point_YPos
 */
data class CastingGreenTargetInfoData(
    val distance: Short,
    val position: Int,
    val type: Int,
    val point: Int,
) {
    /**
     * Flags print as decimals, so a Far Point shows position=4 and a Hazard type=8.
     */
    override fun toString(): String = buildString {
        append("CastingGreenTargetInfoData(")
        append("distance=").append(distance)
        append(", position=").append(position)
        append(", type=").append(type)
        // point prints as one Int, not split into x and y.
        append(", point=").append(point)
        append(')')
    }
}
