/*
 * Implements many unrelated AndroidX, Media3, BLE, navigation, Lottie and login callback
 * interfaces in one class. Each override casts target to the type it needs and hands the work to
 * it or to a callback argument. Where one class serves several uses (onCancel, accept,
 * onRequestStarted, onRequestCompleted, invoke), kind picks the branch, and an unmatched kind
 * falls to the else branch. Target and kind must therefore be chosen together: a target of the
 * wrong type fails with ClassCastException only when the callback first fires. The class keeps no
 * state of its own.
 */
package app.callbacks

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.core.app.SharedElementCallback
import androidx.core.os.CancellationSignal
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.decoder.DecoderOutputBuffer
import androidx.media3.exoplayer.a_2
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.exoplayer.trackselection.b_2
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.airbnb.lottie.network.LottieNetworkCacheProvider
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.material.navigation.NavigationBarView
import com.google.common.collect.ImmutableList
import compat.ListenerUtil
import decoding.PooledSubtitleOutputBuffer
import decoding.SubtitleBufferPool
import extraction.SubtitleCue
import java.io.File
import location.LocationHolder
import no.nordicsemi.android.ble.AwaitingRequest
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.ValueChangedCallback
import no.nordicsemi.android.ble.c_2
import no.nordicsemi.android.ble.callback.BeforeCallback
import no.nordicsemi.android.ble.callback.SuccessCallback
import no.nordicsemi.android.ble.h_2
import scoring.ScoreProvider

/**
 * Shared callback implementation: [target] is the object the callback acts on and,
 * for interfaces used in several places, [kind] selects which behaviour applies.
 */
class CallbackAdapter(val target: Any, val kind: Int) :
  ActivityResultCallback<Any?>,
  SharedElementCallback.OnSharedElementsReadyListener,
  CancellationSignal.OnCancelListener,
  InputConnectionCompat.OnCommitContentListener,
  FragmentResultListener,
  ListenerSet.Event<Any?>,
  Consumer<Any?>,
  ScoreProvider,
  RequirementsWatcher.Listener,
  CacheWriter.ProgressListener,
  ProgressiveMediaExtractor.Factory,
  DefaultTrackSelector.TrackInfo.Factory<b_2>,
  TrackSelectionUtil.AdaptiveTrackSelectionFactory,
  VideoFrameReleaseHelper.DisplayHelper.Listener,
  BinarySearchSeeker.SeekTimestampConverter,
  DecoderOutputBuffer.Owner<PooledSubtitleOutputBuffer>,
  NavigationBarView.OnItemSelectedListener,
  LottieNetworkCacheProvider,
  LoginClient.OnCompletedListener,
  BeforeCallback,
  SuccessCallback {
  /**
   * Reads the State's value on every call, so the lambda that runs is whichever one the State
   * holds when the result arrives, not the one held when this adapter was built.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onActivityResult(result: Any?) {
    (target as State<(Any?) -> Any?>).value.invoke(result)
  }

  override fun onSharedElementsReady() {
    ListenerUtil.onSharedElementsReady(target as android.app.SharedElementCallback.OnSharedElementsReadyListener)
  }

  /**
   * Kind 2 treats target as a LocationHolder. Any other kind cancels a
   * SpecialEffectsController.Operation.
   */
  override fun onCancel() {
    when (kind) {
      2 -> {
        val holder = target as LocationHolder
        // The check and the set share the holder's lock, so only the first cancel runs the cleanup
        // below and any later call returns at once. The cleanup clears the callback, stops
        // location updates and removes any pending timeout runnable.
        synchronized(holder) {
          if (holder.cancelled) {
            return
          }
          holder.cancelled = true
        }
        holder.callback = null
        holder.locationManager.removeUpdates(holder)
        val timeout = holder.timeoutRunnable
        if (timeout != null) {
          holder.handler.removeCallbacks(timeout)
          holder.timeoutRunnable = null
        }
      }
      else -> (target as SpecialEffectsController.Operation).cancel()
    }
  }

  override fun onCommitContent(
    inputContentInfo: InputContentInfoCompat,
    flags: Int,
    opts: Bundle?
  ): Boolean {
    val view = target as View
    var extras = opts
    // When bit 1 of flags is set on API 25 and above, permission is requested before the content
    // is read. A failed request logs and returns false, and nothing is delivered.
    if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
      try {
        inputContentInfo.requestPermission()
      } catch (e: Exception) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
        return false
      }
      val unwrapped = inputContentInfo.unwrap() as Parcelable?
      extras = if (extras == null) Bundle() else Bundle(extras)
      extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrapped)
    }
    val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
    val payload = ContentInfoCompat.Builder(clip, 2)
      .setLinkUri(inputContentInfo.linkUri)
      .setExtras(extras)
      .build()
    // performReceiveContent returns the part of the payload the view did not consume. The commit
    // counts as handled only when that is null, meaning every part was taken.
    return ViewCompat.performReceiveContent(view, payload) == null
  }

  @Suppress("UNCHECKED_CAST")
  override fun onFragmentResult(requestKey: String, result: Bundle) {
    (target as (String, Bundle) -> Any?)(requestKey, result)
  }

  /**
   * Builds one entry per track with the track's support flags. For a 3-track group, indices 0..2
   * read formatSupports[0..2], so formatSupports must have at least trackGroup.length entries.
   */
  override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupports: IntArray): List<b_2> {
    val parameters = target as DefaultTrackSelector.Parameters
    val builder = ImmutableList.builder<b_2>()
    for (trackIndex in 0 until trackGroup.length) {
      builder.add(b_2(rendererIndex, trackGroup, trackIndex, parameters, formatSupports[trackIndex]))
    }
    return builder.build()
  }

  /**
   * Reuses the definition's group, tracks and type, and adds the factory's field a.
   */
  override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
    val factory = target as RandomTrackSelection.Factory
    return RandomTrackSelection(definition.group, definition.tracks, definition.type, factory.a)
  }

  override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
    return BundledExtractorsAdapter(target as ExtractorsFactory)
  }

  /**
   * Kind 15 reports target as a DRM session manager error through the dispatcher passed in. Kind
   * 24 handles a subtitle cue. Any other kind appends the cue to an ImmutableList builder.
   */
  @Suppress("UNCHECKED_CAST")
  override fun accept(t: Any?) {
    when (kind) {
      15 -> (t as DrmSessionEventListener.EventDispatcher).drmSessionManagerError(target as Exception)
      24 -> {
        val parser = target as SubtitleExtractor
          val cuesWithTiming = (t as CuesWithTiming)
          val surf = cuesWithTiming.startTimeUs
          val cues = cuesWithTiming.cues
          val dur = cuesWithTiming.durationUs

          // The cues are encoded together with their duration, and the resulting bytes are stored
          // with the start time in a SubtitleCue.
          val cuesWithDurBytes = parser.b.encode(cues, dur)
          val subCue = SubtitleCue(surf, cuesWithDurBytes)
          parser.d.add(subCue)
          // Every cue is encoded and stored in parser.d, but it is passed to parser.a only when k
          // is C.TIME_UNSET or the cue ends at or after k, so a cue still showing at k is kept.
          if (parser.k == C.TIME_UNSET || cuesWithTiming.endTimeUs >= parser.k) {
            parser.a(subCue)
          }
      }
      else -> (target as ImmutableList.Builder<CuesWithTiming>).add(t as CuesWithTiming)
    }
  }

  /**
   * Kind 0 resets w on an AwaitingRequest to 0. Other kinds log at level 4 on the BleManager.
   */
  override fun onRequestCompleted(device: BluetoothDevice) {
    when (kind) {
      0 -> (target as AwaitingRequest<*>).w = 0
      else -> (target as BleManager).log(4, "Battery Level notifications enabled")
    }
  }

  override fun onRequestStarted(device: BluetoothDevice) {
    when (kind) {
      0 -> (target as AwaitingRequest<*>).w = -123455
      else -> {
          // The callback is installed only while conn.h0 is null, so repeated starts keep the
          // first one. The local name target shadows the class property only inside this block.
          val conn: c_2 = (target as BleManager).c
          if (conn.h0 == null) {
            val target = ValueChangedCallback(conn)
            conn.h0 = target.with(h_2(conn, 1))
          }
      }
    }
  }

  /**
   * Each of kinds 7 to 12 passes target to one Player.Listener method. Every other kind treats
   * target as DeviceInfo, so a new kind must be added before the else branch.
   */
  override fun invoke(p1: Any?) {
      when (kind) {
          7 -> (target as AudioAttributes).let { attrs ->
              (p1 as Player.Listener).onAudioAttributesChanged(attrs)
          }
          8 -> (target as TrackSelectionParameters).let { tracks ->
              (p1 as Player.Listener).onTrackSelectionParametersChanged(tracks)
          }
          9 -> (target as CueGroup).let { cues ->
              (p1 as Player.Listener).onCues(cues)
          }
          10 -> (target as a_2).let { f ->
              (p1 as Player.Listener).onMediaMetadataChanged(f.a.S)
          }
          11 -> (target as Metadata).let { md ->
              (p1 as Player.Listener).onMetadata(md)
          }
          12 -> (target as VideoSize).let { videoSize ->
              (p1 as Player.Listener).onVideoSizeChanged(videoSize)
          }
          else -> (target as DeviceInfo).let { deviceInfo ->
              (p1 as Player.Listener).onDeviceInfoChanged(deviceInfo)
          }
      }
  }

  /**
   * Gives a score of 1 to codecs that can functionally play the format and 0 to the rest, so
   * supported codecs rank first.
   */
  override fun getScore(candidate: Any?): Int {
    val format = target as Format
    val codecInfo = candidate as MediaCodecInfo
    return if (codecInfo.isFormatFunctionallySupported(format)) 1 else 0
  }

  override fun onDefaultDisplayChanged(defaultDisplay: Display?) {
      val vFrameHelper = (target as VideoFrameReleaseHelper)
      var refreshDurationNs: Long
      if (defaultDisplay != null) {
          val defaultRefreshRateHz = defaultDisplay.refreshRate
          // At 60 Hz, 1e9 / 60 = 16,666,666.67, which truncates to 16,666,666 ns in k. l then gets
          // 16,666,666 * 80 / 100 = 13,333,332. Multiplying before dividing keeps the integer
          // result exact.
          vFrameHelper.k = (1e9 / defaultRefreshRateHz).toLong()
          refreshDurationNs = vFrameHelper.k * 80 / 100
      } else {
        androidx.media3.common.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
        // Without a display, both values become C.TIME_UNSET instead of keeping a stale rate.
        refreshDurationNs = C.TIME_UNSET
        vFrameHelper.k = C.TIME_UNSET
      }
      vFrameHelper.l = refreshDurationNs
  }

  /**
   * Nothing is reported when the downloader has no listener.
   */
  override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
    val listener = (target as ProgressiveDownloader).f
    if (listener != null) {
      // The percentage is bytesCached * 100 / requestLength, so 250 of 1000 bytes gives 25.0. An
      // unknown length (-1) or a zero length yields -1 instead of dividing by zero.
      listener.onProgress(requestLength, bytesCached,
        if (requestLength != -1L && requestLength != 0L) bytesCached * 100f / requestLength else -1f)
    }
  }

  override fun onRequirementsStateChanged(
    requirementsWatcher: RequirementsWatcher,
    notMetRequirements: Int
  ) {
    (target as DownloadManager).b(requirementsWatcher, notMetRequirements)
  }

  /**
   * Converts microseconds to a FLAC sample index via the stream's sample rate. At 44,100 Hz,
   * 1,000,000 us maps to sample 44,100.
   */
  override fun timeUsToTargetTime(timeUs: Long): Long =
    (target as FlacStreamMetadata).getSampleNumber(timeUs)

  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    // Returns NavigationUI's result, which the navigation bar takes as whether the item becomes
    // selected.
    return NavigationUI.onNavDestinationSelected(item, target as NavController)
  }

  override fun getCacheDir(): File {
    // Only builds the path under the context's cache directory. The directory itself is not
    // created here.
    return File((target as Context).cacheDir, "lottie_network_cache")
  }

  override fun onCompleted(result: LoginClient.Result) {
      val frag = (target as LoginFragment)
      // d0 is cleared before the result is handled.
      frag.d0 = null
    val resultCode: Int =
      if (result.code === LoginClient.Result.Code.CANCEL) Activity.RESULT_CANCELED else Activity.RESULT_OK
    val data = Bundle()
    data.putParcelable("com.facebook.LoginFragment:Result", result)
    val resultIntent = Intent()
    resultIntent.putExtras(data)
    val activity = frag.activity
    // A fragment that is detached or has no activity drops the result without finishing anything.
    if (frag.isAdded && activity != null) {
      activity.setResult(resultCode, resultIntent)
      activity.finish()
    }
  }

  override fun releaseOutputBuffer(outputBuffer: PooledSubtitleOutputBuffer) {
    val pool = target as SubtitleBufferPool
    // The buffer is cleared before it returns to the pool, so the next user never sees stale
    // subtitle data.
    outputBuffer.clear()
    pool.availableBuffers.add(outputBuffer)
  }
}
