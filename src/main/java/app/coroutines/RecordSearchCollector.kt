package app.coroutines

import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.viewmodel.MainRoundsViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RecordSearchCollector(
  private val viewModel: MainRoundsViewModel,
  private val year: Int?,
  private val serviceNumbers: List<Int>?,
  private val completedOnly: Boolean,
  private val scope: CoroutineScope,
) : FlowCollector<List<Record>> {
  override suspend fun emit(value: List<Record>) {
    // Year bounds are epoch millis of New Year in the device time zone, as the rounds' dates are
    // shown, with the end excluded. A null or empty service list skips that filter.
    val filtered = value
      .filter { year == null || it.roundDate in LocalDateTime.of(year, 1, 1, 0, 0).atZone(
        TimeZone.getDefault().toZoneId()).toInstant().toEpochMilli()..<LocalDateTime.of(year.plus(1), 1, 1, 0, 0).atZone(
        TimeZone.getDefault().toZoneId()).toInstant().toEpochMilli() }
      .filter { serviceNumbers.isNullOrEmpty() || it.serviceNo in serviceNumbers }
      .filter { !completedOnly || it.isAllRoundCompleted }
    // Replaces the list contents instead of appending to earlier results.
    viewModel.searchRecords.clear()
    viewModel.searchRecords.addAll(filtered)
    viewModel.searchRecordsStats.value = MultiRecordStats(filtered)

    // The year range is only rebuilt when no filter is applied
    if (year == null && serviceNumbers == null && !completedOnly) {
      viewModel.yearRange.clear()
      viewModel.yearRange.addAll(
        filtered
          .groupBy {
            // Grouping uses the device time zone, the same as the year filter above.
            LocalDateTime.ofInstant(
              Instant.ofEpochMilli(it.roundDate),
              TimeZone.getDefault().toZoneId()
            ).year
          }
          .keys
          .sortedByDescending { it }
          .takeIf { it.isNotEmpty() }
          ?: listOf(LocalDate.now().year)
      )
    }
  }
}
