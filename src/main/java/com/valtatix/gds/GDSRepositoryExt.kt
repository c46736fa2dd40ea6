package com.valtatix.gds

import com.valtatix.gds.data.UndulationData
import com.valtatix.gds.server.getClubInfo
import com.valtatix.gds.util.UndulationFileUtil
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 해당 CCID에 대한 UndulationData 목록을 가져옵니다.
 * 
 * @param ccID 골프장 ID
 * @return UndulationData 목록 또는 null (데이터가 없는 경우)
 */
fun GDSRepository.getUndulationDataList(ccID: String): ArrayList<UndulationData>? {
  // Null only for an unknown ccID; a known club without undulation data gives an empty list.
  val ccData = ccDataMap[ccID] ?: return null
  val allUndulationData = ArrayList<UndulationData>()
  
  // undulationMapFileBuffers에 저장된 모든 ByteBuffer를 확인하고 UndulationData 추출
  for (buffer in ccData.undulationMapFileBuffers.values) {
    // 1번부터 36번까지 홀에 대한 UndulationData 가져오기
    for (holeIndex in 1..36) {
      // Holes without data give null and are skipped.
      UndulationFileUtil.getUndulationData(buffer, holeIndex)?.let {
        allUndulationData.addAll(it)
      }
    }
  }
  
  return allUndulationData
}

/**
 * CC 데이터를 로딩합니다.
 * 
 * @param ccID 골프장 ID
 * @param useAltitude 고도 데이터 로드 여부
 * @param useRalneDex 홀 맵 데이터 로드 여부
 * @param useUndulationMap UndulationMap 데이터 로드 여부
 * @param useCache 캐시 사용 여부
 * @param cacheExpiredSecond 캐시 만료 시간 (초 단위)
 */
fun GDSRepository.loadCCData(
  ccID: String,
  useAltitude: Boolean,
  useRalneDex: Boolean,
  useUndulationMap: Boolean,
  useCache: Boolean,
  cacheExpiredSecond: Long? = null,
) {
  // Runs asynchronously; outcomes reach callers only through callbacks.
  processLifecycle.launch {
    val clubInfoResult = gdsService.getClubInfo(gdsKey, gdsID, ccID)

    if (clubInfoResult.isSuccess) {
      val clubInfo = clubInfoResult.getOrThrow()
      Timber.d("it.courses.size ${clubInfo.courses.size}")

      // Passes the fetched course count on to the loading overload.
      loadCCData(
        ccID,
        clubInfo.courses.size,
        useAltitude,
        useRalneDex,
        useUndulationMap,
        useCache,
        cacheExpiredSecond
      )
    }

    if (clubInfoResult.isFailure) {
      // Club info fetch failure is reported to every callback as code 3.
      callbacks.forEach { callback ->
        callback.onCCDataFailed(ccID, 3)
      }
    }
  }
}
