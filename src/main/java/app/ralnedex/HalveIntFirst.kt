/*
 * Halves an Int, truncating toward zero: 7 gives 3, -7 gives -3.
 */
package app.ralnedex

/**
 * 정수를 2로 나누는 함수.
 */
internal class HalveIntFirst : Function1<Int, Int> {
    override fun invoke(value: Int): Int = value / 2

    companion object {
        val instance = HalveIntFirst()
    }
}
