/*
 * Implements many unrelated callback interfaces from Compose, Media3, the Facebook SDK, Firebase,
 * Realm, the Nordic BLE library and a files module, and an integer kind picks which branch each
 * method runs. The kind is fixed when the object is built and is the only state, so one instance
 * answers every interface with the same selector. The same number means different things in
 * different methods: kind 12 reads the target SDK in extract but decodes a Timeline.Period in
 * fromBundle. Several methods, such as buildCacheKey, accept, processRegistrar and shouldCompact,
 * ignore kind entirely.
 */
package app.textfield

import app.ui.compose2.concatInt
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.media3.common.Bundleable
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PercentageRating
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Rating
import androidx.media3.common.StarRating
import androidx.media3.common.ThumbRating
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import com.facebook.CallbackManager
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.integrity.BlocklistEventsManager
import com.facebook.appevents.integrity.MACARuleMatchingManager
import com.facebook.appevents.integrity.RedactedEventsManager
import com.facebook.appevents.integrity.SensitiveParamsManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashreport.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.platforminfo.LibraryVersionComponent
import io.realm.kotlin.CompactOnLaunchCallback
import java.io.IOException
import java.nio.file.FileSystems
import java.nio.file.attribute.FileAttribute
import java.nio.file.attribute.PosixFilePermissions
import no.nordicsemi.android.ble.callback.FailCallback
import files.FileAttributeSupplier
import files.FilePermissions
import timber.log.Timber

/**
 * Each override reads kind through its own when, and any number without a branch falls into that
 * method's else case.
 */
@Suppress("ClassName")
internal class CallbackDispatcher(val kind: Int) :
    VisualTransformation,
    FailCallback,
    Bundleable.Creator<Bundleable>,
    ListenerSet.Event<Any?>,
    CacheKeyFactory,
    ListenerSet.IterationFinishedEvent<Any?>,
    Consumer<Any?>,
    FeatureManager.Callback,
    ActivityResultCallback<Any?>,
    FileAttributeSupplier,
    LibraryVersionComponent.VersionExtractor<Any?>,
    ComponentRegistrarProcessor,
    Deferred.DeferredHandler<Any?>,
    CompactOnLaunchCallback {
    /**
     * Both branches return the text unchanged with the identity mapping, so every cursor offset
     * maps to itself whatever kind is.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        return when (kind) {
            0 -> TransformedText(
                text = text,
                offsetMapping = OffsetMapping.Identity
            )

            else -> TransformedText(
                text = text,
                offsetMapping = OffsetMapping.Identity
            )
        }
    }

    /**
     * The argument must be a Player.Listener or the cast throws. Kind 24 reports a timeout error,
     * and any other kind reports that the first frame was rendered.
     */
    override fun invoke(listener: Any?) {
        listener as Player.Listener
        when (kind) {
            24 -> {
                // Wraps an ExoTimeoutException as an unexpected-failure ExoPlaybackException
                // tagged ERROR_CODE_TIMEOUT before passing it to the listener.
                val exoPlaybackException = ExoPlaybackException.createForUnexpected(
                    ExoTimeoutException(1),
                    PlaybackException.ERROR_CODE_TIMEOUT
                )

                listener.onPlayerError(exoPlaybackException)
            }

            else -> listener.onRenderedFirstFrame()
        }
    }

    /**
     * Casts to AnalyticsListener, which throws for any other type, and then returns; flags are not
     * read.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        listener as AnalyticsListener
    }

    /**
     * Tells the DRM event dispatcher that keys were restored; kind is not used here.
     */
    override fun accept(dispatcher: Any?) {
        dispatcher as DrmSessionEventListener.EventDispatcher
        dispatcher.drmKeysRestored()
    }

    /**
     * Uses the DataSpec's own key when it is set and the URI string otherwise, so two specs for
     * the same URI with no key share one cache entry.
     */
    override fun buildCacheKey(dataSpec: DataSpec): String {
        var key: String?
        key = dataSpec.key
        if (key == null) key = dataSpec.uri.toString()
        return key
    }

    /**
     * The source must be a Context. Kind 12 returns the target SDK, 13 the minimum SDK, 14 a
     * device form factor, and any other kind the installer name; when nothing applies, version
     * keeps its empty start value.
     */
    override fun extract(source: Any?): String {
        var applicationInfo: ApplicationInfo?
        val context: Context
        context = source as Context

        var version = ""
        when (kind) {
            12 -> {
                applicationInfo =
                    context.applicationInfo
                // A null applicationInfo gives an empty result instead of null; for example, a
                // target SDK of 34 gives "34".
                version = applicationInfo?.targetSdkVersion?.toString().orEmpty()
            }

            13 -> {
                applicationInfo =
                    context.applicationInfo
                version = applicationInfo?.minSdkVersion?.toString().orEmpty()
            }

            14 -> {
                val sdkInt = Build.VERSION.SDK_INT
                // The checks run in this order and the first match wins, so a device that reports
                // both television and watch features gives "tv"; if nothing matches, version stays
                // empty.
                when {
                    context.packageManager.hasSystemFeature("android.hardware.type.television") -> {
                        version = "tv"
                    }

                    context.packageManager.hasSystemFeature("android.hardware.type.watch") -> {
                        version = "watch"
                    }

                    context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> {
                        version = "auto"
                    }

                    // The embedded check only runs on Android O and above; on older versions this
                    // branch is skipped.
                    sdkInt >= Build.VERSION_CODES.O &&
                        context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> {
                        version = "embedded"
                    }
                }
            }

            else -> {
                // A null installer name gives an empty result; otherwise the name goes through
                // FirebaseCommonRegistrar.a, and that result is returned.
                val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                version = installerPackageName?.let {
                    FirebaseCommonRegistrar.a(it)
                }.orEmpty()
            }
        }

        return version
    }

    /**
     * Called with the result of a feature check. Each kind enables one component when the check is
     * true; only kind 4 also acts on false, by disabling CodelessManager.
     */
    override fun onCompleted(isSdkEnabled: Boolean) {
        when (kind) {
            0 -> if (isSdkEnabled) {
                MACARuleMatchingManager.enable()
            }

            1 -> if (isSdkEnabled) {
                BlocklistEventsManager.enable()
            }

            2 -> if (isSdkEnabled) {
                RedactedEventsManager.enable()
            }

            3 -> if (isSdkEnabled) {
                SensitiveParamsManager.enable()
            }

            4 -> if (isSdkEnabled) {
                CodelessManager.enable()
            } else {
                CodelessManager.disable()
            }

            5 -> if (isSdkEnabled) {
                CrashHandler.Companion.enable()

                // Crash shield and thread check each need their own feature flag as well, so they
                // stay off unless both this callback's result and their flag are true.
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    ExceptionAnalyzer.enable()
                    CrashShieldHandler.enable()
                }

                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                    ThreadCheckHandler.enable()
                }
            }

            6 -> if (isSdkEnabled) {
                ErrorReportHandler.enable()
            }

            else -> if (isSdkEnabled) {
                ANRHandler.enable()
            }
        }
    }

    /**
     * The status code is appended to the message by concatInt; kind 0 logs an unsupported PHY
     * request, any other kind an unsupported MTU request, and device is not read.
     */
    override fun onRequestFailed(device: BluetoothDevice, status: Int) {
        when (kind) {
            0 -> Timber.d(concatInt("Requested PHY not supported: ", status))

            else -> Timber.d(concatInt("Requested MTU not supported: ", status))
        }
    }

    override fun onActivityResult(result: Any?) {
        result as CallbackManager.ActivityResultParameters
    }

    /**
     * The kind chooses which Media3 type is rebuilt from the bundle. Kind 8 has no branch, so it
     * falls to ExoPlaybackException like any value above 21.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        return when (kind) {
            0 -> MediaItem.SubtitleConfiguration.fromBundle(bundle)

            1 -> MediaMetadata.fromBundle(bundle)

            2 -> PercentageRating.fromBundle(bundle)

            // Uses PlaybackException's Bundle constructor instead of a static fromBundle method.
            3 -> PlaybackException(bundle)

            4 -> PlaybackParameters.fromBundle(bundle)

            5 -> Player.Commands.fromBundle(bundle)

            6 -> Player.PositionInfo.fromBundle(bundle)

            7 -> Rating.fromBundle(bundle)

            9 -> StarRating.fromBundle(bundle)

            10 -> ThumbRating.fromBundle(bundle)

            11 -> Timeline.fromBundle(bundle)

            12 -> Timeline.Period.fromBundle(bundle)

            13 -> Timeline.Window.fromBundle(bundle)

            14 -> TrackGroup.fromBundle(bundle)

            15 -> TrackSelectionOverride.fromBundle(bundle)

            16 -> TrackSelectionParameters.fromBundle(bundle)

            17 -> Tracks.fromBundle(bundle)

            18 -> Tracks.Group.fromBundle(bundle)

            19 -> VideoSize.fromBundle(bundle)

            20 -> Cue.fromBundle(bundle)

            21 -> CueGroup.fromBundle(bundle)

            else -> ExoPlaybackException(bundle)
        }
    }

    /**
     * Kind 9 gives the file permission set and kind 10 the directory set, as a POSIX attribute;
     * any other kind throws IOException, whose message names the default file system.
     */
    override fun get(): FileAttribute<*> {
        when (kind) {
            9 -> return PosixFilePermissions.asFileAttribute(FilePermissions.filePermissions())

            10 -> return PosixFilePermissions.asFileAttribute(FilePermissions.directoryPermissions())

            else -> throw IOException("unrecognized FileSystem type " + FileSystems.getDefault())
        }
    }

    /**
     * Returns the registrar's component list as it is, with no filtering.
     */
    override fun processRegistrar(componentRegistrar: ComponentRegistrar): MutableList<Component<*>> {
        return componentRegistrar.components
    }

    override fun handle(provider: Provider<Any?>) {
    }

    // Compact files larger than 50 MB that are at most half used
    override fun shouldCompact(totalBytes: Long, usedBytes: Long): Boolean {
        // The size check comes first, so totalBytes is above zero before it is divided by. For
        // example, 100 MB total with 40 MB used gives 0.4 and compacts, while 40 MB total never
        // compacts. Converting to Double keeps the ratio from being cut to a whole number.
        return totalBytes > 50 * 1024 * 1024L && usedBytes / totalBytes.toDouble() <= 0.5
    }
}
