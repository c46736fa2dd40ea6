/*
 * Extracts one hole's map image and its four geographic corner points from a little-endian map
 * file held in a ByteBuffer. getHoleData reads the hole's 12-byte index entry and follows it to an
 * image block. It reads a marker-tagged corner table at the end of that block, decodes the block
 * with BitmapFactory and wraps both in HoleData. The call changes the buffer's position and byte
 * order, and exceptions are caught and returned as null.
 */
package com.valtatix.gds.util

import android.graphics.BitmapFactory
import android.location.Location
import com.valtatix.gds.data.HoleData
import java.nio.ByteBuffer
import java.nio.ByteOrder
import timber.log.Timber

/**
 * Hole Map 객체 생성
 */
class HoleFileUtil {
    companion object {
        /**
         * Returns null when the entry flag is not positive, when the block is empty or runs past
         * the buffer, or when a read throws; without the marker it still returns HoleData, with
         * the four Locations left as constructed.
         */
        fun getHoleData(mapFileData: ByteBuffer, holeNum: Int): HoleData? {

            mapFileData.position(0)

            val dataRemaining = mapFileData.remaining()

            // Every int and short read below depends on little-endian order, so this must come
            // before them.
            mapFileData.order(ByteOrder.LITTLE_ENDIAN)

            mapFileData.position(4)

            // total record
            mapFileData.int

            var leftTopLatitude: Double
            var leftTopLongitude: Double
            var leftBottomLatitude: Double
            var leftBottomLongitude: Double
            var rightTopLatitude: Double
            var rightTopLongitude: Double
            var rightBottomLatitude: Double
            var rightBottomLongitude: Double

            var leftTop: Location = Location("GDS")
            var leftBottom: Location = Location("GDS")
            var rightBottom: Location = Location("GDS")
            var rightTop: Location = Location("GDS")

            try {
                // Index entries are 12 bytes each (flag, data offset, data length), so hole 3
                // reads its entry at byte 36.
                val infoOffset = 12 * holeNum

                mapFileData.position(infoOffset)
                Timber.d("H infoOffset $infoOffset")
                val executeIndex = mapFileData.int
                Timber.d("H dataIndex $executeIndex")

                if (executeIndex > 0) {


                    val dataOffset: Int = mapFileData.int
                    val dataLen: Int = mapFileData.int

                    Timber.d("0 dataOffset $dataOffset")
                    Timber.d("0 dataLength $dataLen")

                    // Block bytes start at dataOffset + 12 and run for dataLen, so the marker is
                    // the last two bytes; with dataOffset 1000 and dataLen 500 the block spans
                    // 1012 to 1511 and the marker is read at 1510.
                    mapFileData.position(dataOffset + 12 + dataLen - 2)
                    val identifier = mapFileData.short
                    Timber.d("hole map identifier ${identifier.toUShort().toString(16)}")

                    if (identifier.toInt() == -8502) {
                        // The eight ints before the marker are four longitude/latitude pairs
                        // scaled by a million; in the example they occupy 1478 to 1509.
                        mapFileData.position(dataOffset + 12 + dataLen - 34)

                        val longitude0 = mapFileData.int / 1e6
                        val latitude0 = mapFileData.int / 1e6
                        val longitude1 = mapFileData.int / 1e6
                        val latitude1 = mapFileData.int / 1e6
                        val longitude2 = mapFileData.int / 1e6
                        val latitude2 = mapFileData.int / 1e6
                        val longitude3 = mapFileData.int / 1e6
                        val latitude3 = mapFileData.int / 1e6

                        // Points 0 to 3 map to right-top, left-top, left-bottom and right-bottom
                        // here, an order unlike the undulation file's.
                        leftTopLatitude = latitude1
                        leftTopLongitude = longitude1
                        leftBottomLatitude = latitude2
                        leftBottomLongitude = longitude2
                        rightTopLatitude = latitude0
                        rightTopLongitude = longitude0
                        rightBottomLatitude = latitude3
                        rightBottomLongitude = longitude3

                        leftTop.latitude = leftTopLatitude
                        leftTop.longitude = leftTopLongitude
                        leftBottom.latitude = leftBottomLatitude
                        leftBottom.longitude = leftBottomLongitude
                        rightBottom.latitude = rightBottomLatitude
                        rightBottom.longitude = rightBottomLongitude
                        rightTop.latitude = rightTopLatitude
                        rightTop.longitude = rightTopLongitude
                    }

                    if (dataOffset + 12 + dataLen <= dataRemaining && dataLen > 0) {

                        // Decodes the whole block, trailer included, from the backing array; a
                        // null bitmap from undecodable bytes is still wrapped and returned.
                        val image = BitmapFactory.decodeByteArray(
                            mapFileData.array(), dataOffset + 12, dataLen
                        )

                        return HoleData(image, leftTop, leftBottom, rightBottom, rightTop)

                    } else {
                        return null
                    }

                } else {
                    return null
                }
            } catch (e: Exception) {
                return null
            }
        }
    }

}
