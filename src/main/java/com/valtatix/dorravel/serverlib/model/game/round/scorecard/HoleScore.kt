package com.valtatix.dorravel.serverlib.model.game.round.scorecard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 게임중 하나의 Hole에 해당되는 스코어 관련 정보.
 */
@Serializable
data class HoleScore(
    /* 게임중 사용한 코스의 홀번호 */
	@SerialName("holeNo")
	var holeNo: Int? = 0,

    /* 게임중 사용된 티에서의 파(Par) 타수 */
	@SerialName("par")
	var par: Int = 0,
	
    /* 벙커샷 수 */
	@SerialName("bunker")
	var bunker: Int? = 0,
	
    /* 게임중 이 홀에서 좌골프함 스코어 */
	@SerialName("draw")
	var draw: Int? = 0,
	
    /* 게임중 이 홀에서  Fairway Hit 이였는지 여부. */
	@SerialName("fairwayHit")
	var fairwayHit: Int? = 0,
	
    /* 게임중 페널티(OB, Hazard 등) 타수 */
	@SerialName("penalty")
	var penalty: Int? = 0,
	
    /* 게임중 포함된 사진리스트(라운드스코어카드 리스트) */
	@SerialName("scorePhotoList")
	var scorePhotoList: MutableList<HolePhoto>? = null,
	
    /* 미리 등록된 나스모목록에서 선택된 나스모 리스트 */
	@SerialName("scoreNasmoList")
	var scoreNasmoList: MutableList<ScoreCardNasmo>? = null
){

	constructor() : this (
		holeNo = 0,
		par = 0,
		bunker = 0,
		draw = 0,
		fairwayHit = 0,
		penalty = 0,
		scorePhotoList = null,
		scoreNasmoList = null
	)

	/**
	 * 게임중 스코어건 또는 스코어앱에서 선택/입력된 퍼팅 타수
	 */
	var putting: Int = 0
		set(value) {
			field = value
			// Keeps putts below total strokes: with stroke 4, putting 5 becomes 3. Set stroke
			// first, or putts are cut to 0.
			if(field >= this.stroke) field = stroke -1
			// Runs after the cap, so stroke 0 leaves putting at 0, not -1.
			if(field <= 0) field = 0
		}

	/**
	 * 이 홀의 총 타수. 음수는 0으로 맞추고, 퍼팅 타수는 총 타수보다 작게 유지한다.
	 */
	@SerialName("score")
	var stroke: Int = 0
		set(value) {
			field = value
			if(field < 0) field = 0
			// Goes through the putting setter, which floors it at 0.
			if(this.putting >= field) this.putting = field -1
		}

	/**
	 * 게임중 게임스코어건에서  선택/추가된 게임메모
	 */
	var memo: String? = null


	var holeScore: Int
		get() = this.stroke - this.par
		set(score) {
			// Passes the stroke clamp: par 4 and score -5 give stroke 0.
			this.stroke = this.par + score
		}


}
