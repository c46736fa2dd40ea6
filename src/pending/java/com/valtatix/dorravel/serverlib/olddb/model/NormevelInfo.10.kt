/*
 * Stores golf hole map data as Realm objects that kotlinx.serialization can also read and write,
 * and copies it into the serverlib.model.golfcourse.normevel types. The outer NormevelInfo
 * declares no fields here and only groups the embedded classes. Conversion starts at
 * HoleInfo.toNewHoleInfo, which copies the scalar fields as they are. It hands each nested object
 * or list to its own converter: Elements.toNewList, GreenInfo.toNewGreenInfo,
 * MapImageInfo.toNewMapImageInfo, or each point's toNewMapLocation.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import androidx.annotation.Keep
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import kotlinx.serialization.Serializable

@Keep
@Serializable
class NormevelInfo() : RealmObject {

    /**
     * As an EmbeddedRealmObject, a HoleInfo exists only inside its parent object and has no
     * primary key of its own.
     */
    @Keep
    @Serializable
    class HoleInfo() : EmbeddedRealmObject {

        /**
         * 코스 및 홀 정보
         */
        var golfholeSeq: Long = 0 //코스-홀 번호

        /**
         * 홀 번호(1~9)
         */
        var holeNumber: Int = 0

        /**
         * 홀 아이디
         */
        var holeId: Int = 0

        /**
         * 파 정보
         */
        var par: Int = 0

        /**
         * 동영상 경로
         */
        var holeMoviePath: String? = ""

        /**
         * 이미지 정보
         * 스키마 "MapImageInfo"
         */
        var mapImage: MapImageInfo? = null

        /**
         * 홀 중심 경로
         * 스키마 "MapLocation"
         */
        var centralPathList: RealmList<MapLocation> = realmListOf()

        /**
         * 그린 중심 경로
         * 스키마 "NormevelInfo.GreenInfo"
         */
        var greenLocationList: RealmList<GreenInfo> = realmListOf()

        /**
         * 홀 외곽 경로
         * 스키마 "MapLocation"
         */
        var perimeterList: RealmList<MapLocation> = realmListOf()

        /**
         * 티 중심 경로
         * 스키마 "MapLocation"
         */
        var teeLocationList: RealmList<MapLocation> = realmListOf()

        /**
         * 그린 펜스 경로
         * 스키마 "Elements"
         */
        var greenList: RealmList<Elements> = realmListOf()

        /**
         * 티박스
         * 스키마 "Elements"
         */
        var teeboxList: RealmList<Elements> = realmListOf()

        /**
         * 페어웨이
         * 스키마 "Elements"
         */
        var fairwayList: RealmList<Elements> = realmListOf()

        /**
         * 벙커
         * 스키마 "Elements"
         */
        var bunkerList: RealmList<Elements> = realmListOf()

        /**
         * Arguments are passed by position, so their order must match the new HoleInfo
         * constructor, and adding or reordering a field on either side means editing this call.
         * Each list is mapped element by element, which keeps its order and length, and an empty
         * list gives an empty list. A null mapImage stays null rather than becoming an empty
         * image.
         */
        fun toNewHoleInfo(): com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.HoleInfo {
            return com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.HoleInfo(
                //코스-홀 번호
                golfholeSeq,
                //홀 번호(1~9)
                holeNumber,
                //홀 아이디
                holeId,
                //파 정보
                par,
                //동영상 경로
                holeMoviePath,
                //이미지 정보
                mapImage?.toNewMapImageInfo(),
                //스키마 "MapLocation"
                centralPathList.map {
                    it.toNewMapLocation()
                },
                //스키마 "NormevelInfo.GreenInfo"
                greenLocationList.map {
                    it.toNewGreenInfo()
                },
                //스키마 "MapLocation"
                perimeterList.map {
                    it.toNewMapLocation()
                },
                //스키마 "MapLocation"
                teeLocationList.map {
                    it.toNewMapLocation()
                },
                //스키마 "Elements"
                greenList.map {
                    it.toNewList()
                },
                //스키마 "Elements"
                teeboxList.map {
                    it.toNewList()
                },
                //스키마 "Elements"
                fairwayList.map {
                    it.toNewList()
                },
                //스키마 "Elements"
                bunkerList.map {
                    it.toNewList()
                }
            )
        }

        /**
         * Contains one list of map points
         */
        @Keep
        @Serializable
        class Elements() : EmbeddedRealmObject {
            /**
             * Each Elements holds one separate run of points, so a feature list such as bunkerList
             * holds several runs rather than one flat list of points.
             */
            var elements: RealmList<MapLocation> = realmListOf()
            /**
             * The points come back in stored order, and the nesting is kept, so each HoleInfo
             * feature list becomes a list of point lists.
             */
            fun toNewList(): List<com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation> {
                return elements.map {
                    it.toNewMapLocation()
                }
            }
        }

        /**
         * Contains green point and its perimeter
         */
        @Keep
        @Serializable
        class GreenInfo() : EmbeddedRealmObject {
            /**
             * A missing pin is passed on as null, while the perimeter is still converted point by
             * point.
             */
            var pin: MapLocation? = null
            var perimeter: RealmList<MapLocation> = realmListOf()
            fun toNewGreenInfo(): com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.GreenInfo {
                return com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.GreenInfo(
                    pin?.toNewMapLocation(),
                    perimeter.map {
                        it.toNewMapLocation()
                    }
                )
            }
        }

        /**
         * 이미지 정보
         */
        @Keep
        @Serializable
        class MapImageInfo() : EmbeddedRealmObject {
            var mapImageId: Int = 0
            var mapImageUrl: String? = ""
            var mapTextCoordinateInfo: RealmList<MapTextCoordinateInfo> = realmListOf()
            var mapWidth: Double = 0.0
            var mapHeight: Double = 0.0
            var mapDirection: Double = 0.0
            var mapScale: Double = 0.0
            /**
             * Arguments are positional here as well. mapWidth, mapHeight, mapDirection and
             * mapScale are all Double, so swapping two of them in either class would still compile
             * but would pass the wrong values.
             */
            fun toNewMapImageInfo(): com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.MapImageInfo {
                return com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.MapImageInfo(
                    mapImageId,
                    mapImageUrl,
                    mapTextCoordinateInfo.map {
                        // Each text coordinate entry is converted on its own, and the list keeps
                        // its order and length.
                        it.toNewMapTextCoordinateInfo()
                    },
                    mapWidth,
                    mapHeight,
                    mapDirection,
                    mapScale
                )
            }
        }
    }
}
