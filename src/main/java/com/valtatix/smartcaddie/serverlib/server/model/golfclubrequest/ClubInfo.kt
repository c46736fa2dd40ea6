/*
 * Holds one golf club's settings and derives short and long display labels from its type and
 * number. setClub encodes a ClubType and club number into clubId as type id times 100 plus number,
 * and both label methods decode only the last digit of clubId. Equality and hashing depend on
 * clubSeq alone.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfclubrequest

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ClubInfo(
    var clubSeq:Long=0L,
    var clubType:Int?=0,    // 1:Wood, 2:Hybrid, 3:Iron, 4:Wedge, 5:Putter
    var clubId:Int =0,
    var clubName:String="",
    var distance:Float=0.0f,
    var loft:Float?=0.0f,
    var activeYn:Int?=1
) {
    // club 종류 (clubType),　같은 club 종류에서는 클럽 번호(clubID)로 분류, (ex, Iron 이면, 3이 맨 앞자리)
    var clubCode:Int=0

    /**
     * Identity rests only on clubSeq, matching equals, so sets and maps treat any two clubs with
     * the same clubSeq as one, including all clubs left at the default 0.
     */
    override fun hashCode(): Int {
        return clubSeq.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is ClubInfo)
            return other.clubSeq==clubSeq
        return false
    }

    /**
     * Worked example: Iron (id 3) with clubCode 7 gives clubType 3, clubId 307 and clubCode 7. The
     * clubCode property is declared in the class body, so data-class copy() and componentN leave
     * it out.
     */
    fun setClub(clubType:ClubType,clubCode:Int){
        this.clubType=clubType.id
        this.clubId=clubType.id*100+clubCode
        this.clubCode=clubCode
    }

    /**
     * Produces an abbreviation such as "I7" from clubType and clubId % 10. Unmatched types or
     * wedge digits return "Unknown".
     */
    fun toSimpleString():String{
        var ret="Unknown"   //Unknown, Unhandled


        // Driver and Wood share id 1, and the Driver branch comes first, so it handles every
        // type-1 club: digit 1 gives "DR", and 3 gives "W3".
        when(clubType){
            ClubType.Driver.id -> {
                ret = if(clubId%10==1){
                    ClubType.Driver.nick}
                else{
                    "${ClubType.Wood.nick}${clubId%10}"
                }
            }  // 1

            ClubType.Putter.id -> {
                ret = ClubType.Putter.nick
            }  // 5
            ClubType.Wood.id -> {
                ret = "${ClubType.Wood.nick}${clubId % 10}"
            }
            ClubType.Hybrid.id -> {
                ret = "${ClubType.Hybrid.nick}${clubId % 10}"
            }
            ClubType.Iron.id -> {
                ret = "${ClubType.Iron.nick}${clubId % 10}" // (ex, "I7")
            }
            ClubType.Wedge.id -> {
                // Only digits 1 to 4 map to wedge labels. Any other digit keeps "Unknown".
                when (clubId % 10) {
                    1 -> {
                        ret = "PW"
                    }

                    2 -> {
                        ret = "AW"
                    }

                    3 -> {
                        ret = "SW"
                    }

                    4 -> {
                        ret = "LW"
                    }
                }
            }

        }

        return ret
    }

    /**
     * Long form of the label: 307 gives "7 Iron", and 103 gives "3 Wood" through the Driver
     * branch.
     */
    override fun toString(): String {

        var ret="Unknown"   //Unknown, Unhandled

        when(clubType){
            ClubType.Driver.id -> {
                ret = if(clubId%10==1){
                    ClubType.Driver.name
                }
                else{
                    "${clubId%10} ${ClubType.Wood.name}"
                }
            }  // 1

            ClubType.Putter.id -> {
                ret = ClubType.Putter.name
            }  // 5
            ClubType.Hybrid.id -> {
                ret = "${clubId%10} ${ClubType.Hybrid.name}"
            }
            ClubType.Iron.id -> {
                ret = "${clubId%10} ${ClubType.Iron.name}"
            }
            ClubType.Wedge.id -> {
                when (clubId % 10) {
                    1 -> {
                        ret = "PW"
                    }

                    2 -> {
                        ret = "AW"
                    }

                    3 -> {
                        ret = "SW"
                    }

                    4 -> {
                        ret = "LW"
                    }
                }
            }

        }

        return ret
    }

    /**
     * The id is the hundreds digit of clubId. Wood and Driver deliberately share id 1.
     */
    sealed class ClubType(val name: String,val nick:String,val id:Int) {
        data object Wood : ClubType("Wood","W",1)    //clubType 1xx
        data object Driver : ClubType("Driver","DR",1)   //clubType 1xx, Wood와 같은 그룹이지만, #1번 클럽은 Driver 라고 따로 이름을 붙임
        data object Hybrid : ClubType("Hybrid","H",2)    //clubType  2xx
        data object Iron : ClubType("Iron","I",3)   //clubType 3xx
        data object Wedge : ClubType("Wedge","W",4)    //clubType  4xx
        data object Putter : ClubType("Putter","PT",5)  //clubType  5xx
    }
}
