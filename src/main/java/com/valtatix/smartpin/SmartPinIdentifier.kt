/*
 * Identifies a pin by ccId, courseId, holeNum and an optional greenNum, where a null greenNum
 * matches any green.
 */
package com.valtatix.smartpin

data class SmartPinIdentifier(val ccId: Int, val courseId: Int, val holeNum: Int, val greenNum: Int?) : Comparable<SmartPinIdentifier> {
    /**
     * Orders by the four fields in turn, with a null greenNum placed before any number. As a
     * result, compareTo can be nonzero for identifiers that equals accepts.
     */
    override fun compareTo(other: SmartPinIdentifier): Int {
        return compareValuesBy(this, other, SmartPinIdentifier::ccId, SmartPinIdentifier::courseId, SmartPinIdentifier::holeNum, SmartPinIdentifier::greenNum)
    }

    override fun hashCode(): Int {
        var result = ccId.hashCode()
        result = 31 * result + courseId.hashCode()
        result = 31 * result + holeNum.hashCode()
        // greenNum is left out: a null greenNum equals any green, so equal identifiers hash alike.
        return result
    }

    override fun equals(other: Any?): Boolean {
        // An identifier with a null greenNum equals ones with greenNum 1 and 2, while those two
        // stay unequal to each other.
        return (other is SmartPinIdentifier && ccId == other.ccId && courseId == other.courseId && holeNum == other.holeNum && (greenNum == other.greenNum || greenNum == null || other.greenNum == null))
    }

    override fun toString(): String {
        return "SmartPinIdentifier(ccId=$ccId, courseId=$courseId, holeNum=$holeNum, greenNum=$greenNum)"
    }
}
