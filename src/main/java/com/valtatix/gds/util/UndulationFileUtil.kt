/*
 * Extracts up to two green undulation images for one hole from a little-endian ByteBuffer, each
 * with a rotation angle and four geographic corner points. getUndulationData reads the hole's
 * 24-byte index record as two 12-byte entries, left then right. Each entry points to an image
 * block whose end carries a marker, a trailer size, an angle and a second marker-tagged corner
 * table. Each decoded block is paired with its angle and corners in UndulationData. The call
 * changes the buffer's position and byte order, and exceptions are caught and returned as null.
 */
package com.valtatix.gds.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import com.valtatix.gds.data.UndulationData
import java.nio.ByteBuffer
import java.nio.ByteOrder
import timber.log.Timber

/**
 * Undulation File.
 */
class UndulationFileUtil {
    companion object {
        /**
         * Returns null when the left image is absent or a read throws; otherwise the list holds
         * the left image first and, if present, the right one second.
         */
        fun getUndulationData(mapFileData: ByteBuffer, holeNum: Int): ArrayList<UndulationData>? {

            mapFileData.position(0)

            // Taken at position 0, this equals the buffer's limit and bounds both image blocks.
            val dataRemaining = mapFileData.remaining()

            mapFileData.order(ByteOrder.LITTLE_ENDIAN)

            mapFileData.position(4)

            // total hole record
            mapFileData.int

            try {

                // Each hole owns 24 bytes after the first 24: hole 1 has its left entry at 24 and
                // right entry at 36, hole 2 at 48 and 60.
                val headerOffset = 24 * (holeNum - 1)
                val infoOffset = headerOffset + 24
                val dataOffsetB: Int = headerOffset + 36

                mapFileData.position(infoOffset)
                Timber.d("G infoOffset $infoOffset")
                val leftExecuteIndex = mapFileData.int
                Timber.d("G dataIndex $leftExecuteIndex")

                // Defaults kept when an entry is disabled, out of range or lacks the marker: no
                // image and angle 0.0.
                var leftGreenImage: Bitmap? = null
                var leftGreenAngle = 0.0
                var rightGreenImage: Bitmap? = null
                var rightGreenAngle = 0.0

                var leftTopLatitude: Double

                var leftTopLongitude: Double
                var leftBottomLatitude: Double
                var leftBottomLongitude: Double
                var rightTopLatitude: Double
                var rightTopLongitude: Double
                var rightBottomLatitude: Double
                var rightBottomLongitude: Double

                var leftTopLatitudeB: Double
                var leftTopLongitudeB: Double
                var leftBottomLatitudeB: Double
                var leftBottomLongitudeB: Double
                var rightTopLatitudeB: Double
                var rightTopLongitudeB: Double
                var rightBottomLatitudeB: Double
                var rightBottomLongitudeB: Double

                // Corner set 0 belongs to the left image and set 1 to the right; each stays as
                // constructed when its sub-marker is not found.
                var leftTop0: Location = Location("GDS")
                var leftBottom0: Location = Location("GDS")
                var rightBottom0: Location = Location("GDS")
                var rightTop0: Location = Location("GDS")

                var leftTop1: Location = Location("GDS")
                var leftBottom1: Location = Location("GDS")
                var rightBottom1: Location = Location("GDS")
                var rightTop1: Location = Location("GDS")

                if (leftExecuteIndex > 0) {
                    // Read straight after the flag, so these are the second and third ints of the
                    // left entry.
                    val dataOffset: Int = mapFileData.int
                    val dataLen: Int = mapFileData.int

                    Timber.d("1 dataOffset $dataOffset")
                    Timber.d("1 dataLength $dataLen")
                    // The block must be non-empty and fit in the buffer before any trailer read or
                    // decode, so a bad entry leaves the left image null instead of reading past
                    // the end.
                    if (dataOffset + 12 + dataLen <= dataRemaining && dataLen > 0) {

                        mapFileData.position(dataOffset + 12 + dataLen - 2)
                        val identifier = mapFileData.short
                        Timber.d("identifier ${identifier.toUShort().toString(16)}")
                        if (identifier.toInt() == -8502) {

                            // The two bytes before the marker give the trailer size, which locates
                            // both the angle and the corner table.
                            mapFileData.position(dataOffset + 12 + dataLen - 4)

                            val infoSize = mapFileData.short
                            Timber.d("infoSize ${infoSize.toInt()}bytes")

                            // Worked example: dataOffset 2000 and dataLen 800 put the block end at
                            // 2812, the marker at 2810 and infoSize at 2808; with infoSize 40 the
                            // angle int is read at 2796.
                            mapFileData.position(dataOffset + 12 + dataLen - infoSize.toInt() + 24)

                            leftGreenAngle = mapFileData.int / 1e6

                            Timber.d("leftGreenAngle $leftGreenAngle")

                            // The sub-marker sits just before the trailer; in the example it is at
                            // 2770, and the eight corner ints occupy 2738 to 2769.
                            mapFileData.position(dataOffset + 12 + dataLen - infoSize.toInt() - 2)
                            val identifierSub = mapFileData.short
                            Timber.d("sub identifier ${identifierSub.toUShort().toString(16)}")

                            if (identifierSub.toInt() == -8502) {
                                mapFileData.position(dataOffset + 12 + dataLen - infoSize.toInt() - 34)
                                val longitude0 = mapFileData.int / 1e6
                                val latitude0 = mapFileData.int / 1e6
                                val longitude1 = mapFileData.int / 1e6
                                val latitude1 = mapFileData.int / 1e6
                                val longitude2 = mapFileData.int / 1e6
                                val latitude2 = mapFileData.int / 1e6
                                val longitude3 = mapFileData.int / 1e6
                                val latitude3 = mapFileData.int / 1e6

                                // Points 0 to 3 map to left-top, left-bottom, right-bottom and
                                // right-top here, an order unlike the hole file's.
                                leftTopLatitude = latitude0
                                leftTopLongitude = longitude0
                                leftBottomLatitude = latitude1
                                leftBottomLongitude = longitude1
                                rightTopLatitude = latitude3
                                rightTopLongitude = longitude3
                                rightBottomLatitude = latitude2
                                rightBottomLongitude = longitude2

                                leftTop0.longitude = leftTopLongitude
                                leftTop0.latitude = leftTopLatitude

                                leftBottom0.longitude = leftBottomLongitude
                                leftBottom0.latitude = leftBottomLatitude

                                rightTop0.longitude = rightTopLongitude
                                rightTop0.latitude = rightTopLatitude

                                rightBottom0.longitude = rightBottomLongitude
                                rightBottom0.latitude = rightBottomLatitude
                            }
                        }

                        // Decoding covers the full block, trailer included, and runs even when no
                        // marker matched; a null result from BitmapFactory makes the whole call
                        // return null.
                        leftGreenImage = BitmapFactory.decodeByteArray(
                            mapFileData.array(), dataOffset + 12, dataLen
                        )
                    }


                }
                // Repositioned explicitly because the left branch may have left the position
                // anywhere in the buffer.
                mapFileData.position(dataOffsetB)
                val rightExecuteIndex = mapFileData.int

                // Uses the same layout and checks as the left entry, filling the right image, its
                // angle and corner set 1.
                if (rightExecuteIndex > 0) {

                    val dataOffset: Int = mapFileData.int
                    val dataLen: Int = mapFileData.int

                    Timber.d("2 dataOffset $dataOffset")
                    Timber.d("2 dataLength $dataLen")
                    if (dataOffset + 12 + dataLen <= dataRemaining && dataLen > 0) {

                        mapFileData.position(dataOffset + 12 + dataLen - 2)
                        val identifier = mapFileData.short
                        Timber.d("identifier ${identifier.toUShort().toString(16)}")
                        if (identifier.toInt() == -8502) {

                            mapFileData.position(dataOffset + 12 + dataLen - 4)

                            val infoSize = mapFileData.short
                            Timber.d("infoSize ${infoSize.toInt()}bytes")

                            mapFileData.position(dataOffset + 12 + dataLen - infoSize.toInt() + 24)

                            rightGreenAngle = mapFileData.int / 1e6
                            Timber.d("rightGreenAngle $rightGreenAngle")

                            mapFileData.position(dataOffset + 12 + dataLen - infoSize.toInt() - 2)
                            val identifierSub = mapFileData.short
                            Timber.d("sub identifier ${identifierSub.toUShort().toString(16)}")

                            if (identifierSub.toInt() == -8502) {
                                mapFileData.position(dataOffset + 12 + dataLen - infoSize.toInt() - 34)
                                val longitude0 = mapFileData.int / 1e6
                                val latitude0 = mapFileData.int / 1e6
                                val longitude1 = mapFileData.int / 1e6
                                val latitude1 = mapFileData.int / 1e6
                                val longitude2 = mapFileData.int / 1e6
                                val latitude2 = mapFileData.int / 1e6
                                val longitude3 = mapFileData.int / 1e6
                                val latitude3 = mapFileData.int / 1e6

                                leftTopLatitudeB = latitude0
                                leftTopLongitudeB = longitude0
                                leftBottomLatitudeB = latitude1
                                leftBottomLongitudeB = longitude1
                                rightTopLatitudeB = latitude3
                                rightTopLongitudeB = longitude3
                                rightBottomLatitudeB = latitude2
                                rightBottomLongitudeB = longitude2

                                leftTop1.longitude = leftTopLongitudeB
                                leftTop1.latitude = leftTopLatitudeB

                                leftBottom1.longitude = leftBottomLongitudeB
                                leftBottom1.latitude = leftBottomLatitudeB

                                rightTop1.longitude = rightTopLongitudeB
                                rightTop1.latitude = rightTopLatitudeB

                                rightBottom1.longitude = rightBottomLongitudeB
                                rightBottom1.latitude = rightBottomLatitudeB
                            }
                        }
                        Timber.d("B")
                        rightGreenImage = BitmapFactory.decodeByteArray(
                            mapFileData.array(), dataOffset + 12, dataLen
                        )
                    }
                }

                var dataList: ArrayList<UndulationData>? = null
                if (leftGreenImage != null) {
                    dataList = ArrayList()
                    dataList.add(
                        UndulationData(
                            leftGreenImage,
                            leftGreenAngle,
                            leftTop0,
                            leftBottom0,
                            rightBottom0,
                            rightTop0
                        )
                    )
                    // A right image is added only after a left one, so a right image on its own is
                    // dropped and index 0 is always the left image.
                    if (rightGreenImage != null) {
                        dataList.add(
                            UndulationData(
                                rightGreenImage,
                                rightGreenAngle,
                                leftTop1,
                                leftBottom1,
                                rightBottom1,
                                rightTop1
                            )
                        )
                    }
                }

                return dataList

            } catch (e: Exception) {
                // Out-of-range positions, buffer underflow and a buffer without an accessible
                // backing array all end here as null.
                return null
            }
        }
    }
}
