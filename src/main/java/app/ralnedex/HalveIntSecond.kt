package app.ralnedex

/**
 * 정수를 2로 나누는 함수 (HalveIntFirst 와 동일 로직, 별 클래스).
 */
internal class HalveIntSecond : Function1<Int, Int> {
    /**
     * Same rounding as HalveIntFirst: 5 gives 2 and -5 gives -2.
     */
    override fun invoke(value: Int): Int = value / 2

    companion object {
        val instance = HalveIntSecond()
    }
}
