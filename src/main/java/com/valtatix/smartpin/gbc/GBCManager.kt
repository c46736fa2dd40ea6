/*
 * Parses a little-endian binary map file made of fixed-size course records into a SmartPinMapInfo.
 * readMapData walks the outer buffer one record at a time. A short header of values passed through
 * SeedDecryptor gives the club location. The next 2776 bytes are unpacked with decodeBlock and
 * read for tee box outlines, green centers and outlines, pars and names, all stored as offsets
 * from the club location. TransCoord turns these into latitude and longitude, and
 * getExpandedAdvPolygon widens the tee box and green polygons, the greens by the shared
 * greenCheckRange value.
 */
package com.valtatix.smartpin.gbc

import android.location.Location

import com.valtatix.smartpin.TimberWrapper
import com.valtatix.smartpin.decodeBlock
import com.valtatix.smartpin.support.AdvPolygon

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicReference

import kr.hyosang.coordinate.CoordPoint
import kr.hyosang.coordinate.TransCoord

import me.ixvito.geok.LatLng
import me.ixvito.geok.round

object GBCManager {

    /**
     * Read each time a hole is built, so a new value only changes the green areas of files parsed
     * afterwards. The AtomicReference lets another thread set it while a parse is running. The
     * default widens each green polygon by 5.0 in getExpandedAdvPolygon's units.
     */
    var greenCheckRange: AtomicReference<Double> = AtomicReference(5.0)

    /**
     * Returns null when the array is shorter than 512 bytes, when fewer than 2812 bytes remain for
     * a course that the header count promises, or when any read throws; a partial result is never
     * returned. The ccId argument only labels the result, since each course record carries its own
     * club id.
     */
    fun readMapData(ccId: Int, dataArray: ByteArray): SmartPinMapInfo?{

        if (dataArray.count() < 512) {
            return null
        }
        val gbcBuffer = ByteBuffer.wrap(dataArray)
        // Every multi-byte field is read little-endian, including the encoded header values and
        // the name characters.
        gbcBuffer.order(ByteOrder.LITTLE_ENDIAN)
        try {

            gbcBuffer.position(0)
            // The file header is 8 bytes made of two ints, and only courseCount drives the loop
            // below.
            val targetStartOffset = gbcBuffer.int
            val courseCount = gbcBuffer.int
            TimberWrapper.d("targetStartOffset $targetStartOffset")
            TimberWrapper.d("courseCount $courseCount")
            TimberWrapper.d("gbcBuffer.position ${gbcBuffer.position()}")

            // Built on first access, which for courseCount 0 is the return statement, giving an
            // info object with no courses. Its club-level fields are overwritten by every course,
            // so the last course's location and names win.
            val ralneDexInfo by lazy { SmartPinMapInfo(ccId) }
            (0 until courseCount).forEach {

                // Each course record is exactly 2812 bytes: a 36-byte encoded header plus a
                // 2776-byte block. The check runs against the current position, so a count larger
                // than the data allows returns null instead of reading past the end.
                if (gbcBuffer.remaining() < 2812) return null

                // Course Datas
                TimberWrapper.d("gbcBuffer.position ${gbcBuffer.position()}")

                // SeedDecryptor is an object, so this is the same instance on every pass. init()
                // is called again at the start of each course record, before any of its fields are
                // decoded.
                val seedDecryptor =
                    SeedDecryptor.apply { init() }

                // Two decoded 16-bit halves, low half first, form the club id, and this value
                // shadows the ccId parameter inside the loop. Example: a low half of 18 and a high
                // half of 1 give (1 shl 16) or 18 = 65554.
                val ccId = seedDecryptor.decode2Bytes(gbcBuffer.short) or (seedDecryptor.decode2Bytes(
                    gbcBuffer.short
                ) shl 16)
                TimberWrapper.d("ccId $ccId")
                val courseId = seedDecryptor.decode2Bytes(gbcBuffer.short)
                TimberWrapper.d("courseId $courseId")

                // Only logged. Example: club 1234 with course 2 gives 123402.
                val clubCourseId = ccId * 100 + courseId
                TimberWrapper.d("clubCourseId $clubCourseId")

                val greenCheckInfo = GBCCourse(courseId)

                ralneDexInfo.courses.add(greenCheckInfo)

                // Each get(), short or int read advances gbcBuffer. Fields that are ignored must
                // still be read in this order, or every later field shifts.
                val mapRevision = seedDecryptor.decode1Bytes(gbcBuffer.get())
                TimberWrapper.d("revision $mapRevision")
                val reserved1 = seedDecryptor.decode1Bytes(gbcBuffer.get())
                TimberWrapper.d("reserved1 $reserved1")
                // This is the club position in the source grid. Every tee box, green and outline
                // point below is stored as a signed offset from these two values.
                val locationXCode = seedDecryptor.decode4Bytes(gbcBuffer.int.toUInt()).toInt()
                TimberWrapper.d("ccLocationY $locationXCode")
                val locationYCode = seedDecryptor.decode4Bytes(gbcBuffer.int.toUInt()).toInt()
                TimberWrapper.d("ccLocationX $locationYCode")
                val locationZCode = seedDecryptor.decode2Bytes(gbcBuffer.short)
                TimberWrapper.d("ccLocationZ $locationZCode")
                // TransCoord returns latitude in y and longitude in x, and every converted point
                // in this method is read that way.
                val latlngPoint =
                    TransCoord.getTransCoord(CoordPoint(locationXCode, locationYCode), 3, 5)
                // Replaced by each course record in turn.
                ralneDexInfo.location = Location("SmartPin").apply {
                    latitude = latlngPoint.y
                    longitude = latlngPoint.x
                }
                TimberWrapper.d("lat lng ${latlngPoint.y} ${latlngPoint.x}")

                // These two bytes are consumed only to reach the boundary corners that follow.
                seedDecryptor.decode1Bytes(gbcBuffer.get())
                seedDecryptor.decode1Bytes(gbcBuffer.get())

                val ccBoundaryLeftTopLatitude = seedDecryptor.decode2Bytes(gbcBuffer.short)
                TimberWrapper.d("ccBoundaryLeftTopY $ccBoundaryLeftTopLatitude")
                val ccBoundaryLeftTopLongitude = seedDecryptor.decode2Bytes(gbcBuffer.short)
                TimberWrapper.d("ccBoundaryLeftTopX $ccBoundaryLeftTopLongitude")
                TransCoord.getTransCoord(
                    CoordPoint(
                        ccBoundaryLeftTopLatitude,
                        ccBoundaryLeftTopLongitude
                    ), 3, 5
                )
                val ccBoundaryRightTopLatitude = seedDecryptor.decode2Bytes(gbcBuffer.short)
                TimberWrapper.d("ccBoundaryRightTopY $ccBoundaryRightTopLatitude")
                val ccBoundaryRightTopLongitude = seedDecryptor.decode2Bytes(gbcBuffer.short)
                TimberWrapper.d("ccBoundaryRightTopX $ccBoundaryRightTopLongitude")
                TransCoord.getTransCoord(
                    CoordPoint(
                        ccBoundaryRightTopLatitude,
                        ccBoundaryRightTopLongitude
                    ), 3, 5
                )
                val ccBoundaryRightBottomLatitude = seedDecryptor.decode2Bytes(gbcBuffer.short)
                TimberWrapper.d("ccBoundaryRightBottomY $ccBoundaryRightBottomLatitude")
                val ccBoundaryRightBottomLongitude = seedDecryptor.decode2Bytes(gbcBuffer.short)
                TimberWrapper.d("ccBoundaryRightBottomX $ccBoundaryRightBottomLongitude")
                TransCoord.getTransCoord(
                    CoordPoint(
                        ccBoundaryRightBottomLatitude,
                        ccBoundaryRightBottomLongitude
                    ), 3, 5
                )
                val ccBoundaryLeftBottomLatitude = seedDecryptor.decode2Bytes(gbcBuffer.short)
                TimberWrapper.d("ccBoundaryLeftBottomY $ccBoundaryLeftBottomLatitude")
                val ccBoundaryLeftBottomLongitude = seedDecryptor.decode2Bytes(gbcBuffer.short)
                TimberWrapper.d("ccBoundaryLeftBottomX $ccBoundaryLeftBottomLongitude")
                TransCoord.getTransCoord(
                    CoordPoint(
                        ccBoundaryLeftBottomLatitude,
                        ccBoundaryLeftBottomLongitude
                    ), 3, 5
                )

                // The header read so far totals 36 bytes (4+2+1+1+4+4+2+1+1+16). copyOfRange does
                // not move gbcBuffer, so the jump to the next record happens only at the end of
                // this iteration.
                val courseData = dataArray.copyOfRange(
                    gbcBuffer.position(),
                    gbcBuffer.position() + 2776
                )

                // decodeBlock is applied to this block alone. Every read from here to the end of
                // the record comes from courseDataBuffer, not gbcBuffer.
                val courseDataBuffer = ByteBuffer.wrap(
                    courseData.decodeBlock()
                ).apply {
                    order(ByteOrder.LITTLE_ENDIAN)
                }

                // Teebox boundaries: 6 points per hole, offsets from the club location
                val teeboxAreas = ArrayList<List<Location>>()
                // The tee box table is 18 holes × 6 points × two shorts = 432 bytes and is read
                // first. It is indexed by hole, so teeboxAreas[i] pairs with par entry i below.
                for (holeIndex in 0 until 18) {
                    val teeboxPoints = ArrayList<Location>()
                    for (pointIndex in 0 until 6) {
                        // These are signed 16-bit offsets, so a point may lie on either side of
                        // the club location.
                        val teeboxOffsetX = courseDataBuffer.short
                        val teeboxOffsetY = courseDataBuffer.short
                        val teeboxPoint = TransCoord.getTransCoord(
                            CoordPoint(
                                (locationXCode + teeboxOffsetX),
                                (locationYCode + teeboxOffsetY)
                            ), 3, 5
                        )
                        TimberWrapper.d("Hole $holeIndex TeeBoxBoundaryPoint $pointIndex : ${teeboxPoint.y}, ${teeboxPoint.x}")
                        teeboxPoints.add(Location("SmartPin").apply {
                            latitude = teeboxPoint.y
                            longitude = teeboxPoint.x
                        })
                    }
                    teeboxAreas.add(teeboxPoints)
                }

                // Two ints (8 bytes) read only to get past them to the green table.
                val magicNumber_8 = courseDataBuffer.int
                TimberWrapper.d("magicNumber $magicNumber_8")
                val handle_AD = courseDataBuffer.int
                TimberWrapper.d("handle $handle_AD")

                // All four lists gain exactly one entry per hole index 0..17. The right-side lists
                // hold null for single-green holes, so their indices still line up with the par
                // loop.
                val leftGreenCenters = ArrayList<Location>()
                val rightGreenCenters = ArrayList<Location?>()
                val leftGreenAreas = ArrayList<List<Location>>()
                val rightGreenAreas = ArrayList<List<Location>?>()

                // Greens
                (0 until 18).forEach {
                    // Each hole's green record is 84 bytes: four shorts for the two green center
                    // offsets, then 76 outline bytes.
                    val leftLatitudeGreen_ED = courseDataBuffer.short.toInt()
                    val leftLongitudeGreen_ED = courseDataBuffer.short.toInt()
                    val rightLatitudeGreen_ED = courseDataBuffer.short.toInt()
                    val rightLongitudeGreen_ED = courseDataBuffer.short.toInt()

                    val leftGreenPoint = TransCoord.getTransCoord(
                        CoordPoint(
                            (locationXCode + leftLatitudeGreen_ED),
                            (locationYCode + leftLongitudeGreen_ED)
                        ), 3, 5
                    )
                    var rightGreenPoint: CoordPoint? = null
                    // A right green exists only when its offsets differ from the left ones. An
                    // equal pair, for example (120, -40) twice, means one green and leaves
                    // rightGreenPoint null.
                    if (!(leftLatitudeGreen_ED == rightLatitudeGreen_ED && leftLongitudeGreen_ED == rightLongitudeGreen_ED)) {
                        rightGreenPoint = TransCoord.getTransCoord(
                            CoordPoint(
                                (locationXCode + rightLatitudeGreen_ED),
                                (locationYCode + rightLongitudeGreen_ED)
                            ), 3, 5
                        )
                    }


                    TimberWrapper.d("Hole $it Left Green : ${leftGreenPoint.y}, ${leftGreenPoint.x}")
                    if (rightGreenPoint != null) TimberWrapper.d("Hole $it Right Green : ${rightGreenPoint.y}, ${rightGreenPoint.x}") else TimberWrapper.d(
                        "Hole $it Right Green none"
                    )

                    // Centers are rounded to 6 decimal places; the outline points below are not
                    // rounded.
                    val leftGreen = Location("SmartPin").apply {
                        latitude = leftGreenPoint.y.round(6)
                        longitude = leftGreenPoint.x.round(6)
                    }
                    leftGreenCenters.add(leftGreen)
                    val rightGreen = if (rightGreenPoint != null) Location("SmartPin").apply {
                        latitude = rightGreenPoint.y.round(6)
                        longitude = rightGreenPoint.x.round(6)
                    } else null
                    rightGreenCenters.add(rightGreen)

                    // Green outlines: 19 offsets per side, first components then second components
                    val leftGreenOffsets = ArrayList<Pair<Byte, Byte>>()
                    val rightGreenOffsets = ArrayList<Pair<Byte, Byte>>()
                    for (side in 0 until 2) {
                        for (pointIndex in 0 until 19) {
                            val offset = courseDataBuffer.get()
                            if (side == 0) {
                                leftGreenOffsets.add(Pair(offset, 0.toByte()))
                            } else {
                                rightGreenOffsets.add(Pair(offset, 0.toByte()))
                            }
                        }
                    }
                    for (side in 0 until 2) {
                        for (pointIndex in 0 until 19) {
                            val offset = courseDataBuffer.get()
                            if (side == 0) {
                                // pointIndex is the same index as in the first pass, so each
                                // second component lands on the pair built for the same point.
                                leftGreenOffsets[pointIndex] = leftGreenOffsets[pointIndex].copy(second = offset)
                            } else {
                                rightGreenOffsets[pointIndex] = rightGreenOffsets[pointIndex].copy(second = offset)
                            }
                        }
                    }

                    // Outline offsets are signed bytes (-128..127) added on top of the green
                    // center offset. Example: club X 500000, center offset 120 and byte -5 give
                    // grid X 500115.
                    leftGreenAreas.add(leftGreenOffsets.map { offset ->
                        val areaPoint = TransCoord.getTransCoord(
                            CoordPoint(
                                (locationXCode + leftLatitudeGreen_ED + offset.first),
                                (offset.second + locationYCode + leftLongitudeGreen_ED)
                            ), 3, 5
                        )
                        Location("SmartPin").apply {
                            latitude = areaPoint.y
                            longitude = areaPoint.x
                        }
                    })

                    // The right outline bytes are always read above, but they become a polygon
                    // only when a right green exists.
                    val rightGreenArea = if (rightGreenPoint != null) rightGreenOffsets.map { offset ->
                        val areaPoint = TransCoord.getTransCoord(
                            CoordPoint(
                                (locationXCode + rightLatitudeGreen_ED + offset.first),
                                (locationYCode + rightLongitudeGreen_ED + offset.second)
                            ), 3, 5
                        )
                        Location("SmartPin").apply {
                            latitude = areaPoint.y
                            longitude = areaPoint.x
                        }
                    } else null
                    rightGreenAreas.add(rightGreenArea)
                }

                // Par
                for (i in 0 until 18) {
                    // A par byte of 0xFF marks the hole as absent and no GBCHole is made. holes
                    // can therefore hold fewer than 18 entries while holeNum stays i + 1.
                    var par: Byte = courseDataBuffer.get()
                    if (par != 0xFF.toByte()) {
                        // The low three bits hold the par when they are 3 or more
                        val maskedPar = (par.toInt() and 7).toByte()
                        // Example: 0x14 has low bits 4, so par becomes 4. 0x02 has low bits 2, so
                        // the raw byte 2 is kept.
                        if (maskedPar >= 3) {
                            par = maskedPar
                        }
                        TimberWrapper.d("Hole $i Par : $par")
                        val hole = GBCHole(holeNum = (i + 1), par = (par.toInt()))
                        // The left center and area are always added first, so index 0 of
                        // greenCenter and defaultGreenAreas is the left green and index 1, when
                        // present, is the right.
                        hole.greenCenter.add(leftGreenCenters[i])
                        val rightGreenCenter = rightGreenCenters[i]
                        if (rightGreenCenter != null) {
                            hole.greenCenter.add(rightGreenCenter)
                        }
                        for (location in leftGreenAreas[i]) {
                            TimberWrapper.d("Hole $i Left Green ${location.latitude}, ${location.longitude}")
                        }
                        hole.defaultGreenAreas.add(AdvPolygon(leftGreenAreas[i].map { LatLng(it.latitude, it.longitude) }))
                        val rightGreenArea = rightGreenAreas[i]
                        if (rightGreenArea != null) {
                            hole.defaultGreenAreas.add(AdvPolygon(rightGreenArea.map { LatLng(it.latitude, it.longitude) }))
                        }
                        // Green areas are widened by greenCheckRange as it stands now, and the tee
                        // box by a fixed 10.0. defaultGreenAreas keeps the unwidened outlines.
                        hole.greenAreas = hole.defaultGreenAreas.map { it.getExpandedAdvPolygon(greenCheckRange.get()) }
                        hole.teeboxArea = AdvPolygon(teeboxAreas[i].map { LatLng(it.latitude, it.longitude) })
                            .getExpandedAdvPolygon(10.0)
                        greenCheckInfo.holes.add(hole)
                    }
                }

                // Names are fixed-width fields of UTF-16 chars: six club names of 50 chars (100
                // bytes each), then three course names of 32 chars. Characters that are not
                // letters, digits or whitespace are dropped, which removes zero padding and also
                // punctuation such as a dot inside a name.
                val ccNameKo = StringBuilder(50)
                for (i in 0 until 50) {
                    val codePoint = courseDataBuffer.char
                    if (codePoint.isLetterOrDigit() || codePoint.isWhitespace()) {
                        ccNameKo.append(codePoint)
                    }
                }
                TimberWrapper.d("ccNameKo $ccNameKo")
                ralneDexInfo.clubNameKo = ccNameKo.toString()
                val ccNameEn = StringBuilder(50)
                for (i in 0 until 50) {
                    val codePoint = courseDataBuffer.char
                    if (codePoint.isLetterOrDigit() || codePoint.isWhitespace()) {
                        ccNameEn.append(codePoint)
                    }
                }
                TimberWrapper.d("ccNameEn $ccNameEn")
                ralneDexInfo.clubNameEn = ccNameEn.toString()
                val ccNameEtc = StringBuilder(50)
                for (i in 0 until 50) {
                    val codePoint = courseDataBuffer.char
                    if (codePoint.isLetterOrDigit() || codePoint.isWhitespace()) {
                        ccNameEtc.append(codePoint)
                    }
                }
                TimberWrapper.d("ccNameEtc $ccNameEtc")
                ralneDexInfo.clubNameEtc = ccNameEtc.toString()
                // Read only to move past them and to log them; not stored.
                val ccNameKoOld = StringBuilder(50)
                for (i in 0 until 50) {
                    val codePoint = courseDataBuffer.char
                    if (codePoint.isLetterOrDigit() || codePoint.isWhitespace()) {
                        ccNameKoOld.append(codePoint)
                    }
                }
                TimberWrapper.d("ccNameKoOld $ccNameKoOld")
                val ccNameEnOld = StringBuilder(50)
                for (i in 0 until 50) {
                    val codePoint = courseDataBuffer.char
                    if (codePoint.isLetterOrDigit() || codePoint.isWhitespace()) {
                        ccNameEnOld.append(codePoint)
                    }
                }
                TimberWrapper.d("ccNameEnOld $ccNameEnOld")
                val ccNameEtcOld = StringBuilder(50)
                for (i in 0 until 50) {
                    val codePoint = courseDataBuffer.char
                    if (codePoint.isLetterOrDigit() || codePoint.isWhitespace()) {
                        ccNameEtcOld.append(codePoint)
                    }
                }
                TimberWrapper.d("ccNameEtcOld $ccNameEtcOld")

                // Course names are stored on the GBCCourse, not on the club-level info.
                val courseNameKo = StringBuilder(32)
                for (i in 0 until 32) {
                    val codePoint = courseDataBuffer.char
                    if (codePoint.isLetterOrDigit() || codePoint.isWhitespace()) {
                        courseNameKo.append(codePoint)
                    }
                }
                TimberWrapper.d("courseNameKo $courseNameKo")
                greenCheckInfo.courseNameKo = courseNameKo.toString()
                val courseNameEn = StringBuilder(32)
                for (i in 0 until 32) {
                    val codePoint = courseDataBuffer.char
                    if (codePoint.isLetterOrDigit() || codePoint.isWhitespace()) {
                        courseNameEn.append(codePoint)
                    }
                }
                TimberWrapper.d("courseNameEn $courseNameEn")
                greenCheckInfo.courseNameEn = courseNameEn.toString()
                val courseNameEtc = StringBuilder(32)
                for (i in 0 until 32) {
                    val codePoint = courseDataBuffer.char
                    if (codePoint.isLetterOrDigit() || codePoint.isWhitespace()) {
                        courseNameEtc.append(codePoint)
                    }
                }
                TimberWrapper.d("courseNameEtc $courseNameEtc")
                // After this, the outer position is set from the course index rather than from
                // bytes consumed. Course 0 ends at 8 + 2812 = 2820 and course 1 at 5632, however
                // much of the decoded block was read.
                greenCheckInfo.courseNameEtc = courseNameEtc.toString()

                // Move 2812 to get to the next course
                // First 8byte -> target start offset 4byte, 코스 갯수 4byte
                gbcBuffer.position(2812 * (it + 1) + 8)
            }
            // Reached only when every course parsed without error.
            return ralneDexInfo
        } catch (e: Exception) {
            // Any exception during decoding or conversion, such as a buffer underflow in the
            // decoded block, discards the whole result.
            return null
        }
    }
}
