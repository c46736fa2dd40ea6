package com.valtatix.smartpin.gbc

object SeedDecryptor {
    private var cursor = 0

    fun decode1Bytes(value: Int) = ((value and 0xff) xor xorKeys[cursor++]) and 0xff

    fun decode2Bytes(value: Int): Int {
        var value1 = (value and 0xff) xor xorKeys[cursor]
        value1 = value1 and 0xff
        val value2 = ((value shr 8) and 0xff) xor xorKeys[cursor + 1]
        cursor += 2
        return value1 or ((value2 and 0xff) shl 8)
    }


    fun decode4Bytes(value: UInt): UInt {
        val value1 = (value and 0xffu) xor xorKeys[cursor].toUInt()
        val value2 = (value shr 0x8) xor xorKeys[cursor + 1].toUInt()
        val value3 = (value shr 0x10) xor xorKeys[cursor + 2].toUInt()
        val value4 = (value shr 0x18) xor xorKeys[cursor + 3].toUInt()
        cursor += 4
        return (value1 and 0xffu) or ((value2 and 0xffu) shl 0x8) or ((value3 and 0xffu) shl 0x10) or ((value4 and 0xffu) shl 0x18)
    }

    fun init() {
        cursor = 0
    }

    private val xorKeys = intArrayOf()
}
