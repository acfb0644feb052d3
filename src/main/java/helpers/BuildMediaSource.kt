/*
 * Builds the ExoPlayer media source for one video: an HLS stream, optionally merged with a
 * side-loaded WebVTT subtitle track. A single HTTP data-source factory is created first and then
 * given default headers (a stored user agent and, when the video carries a token, a bearer
 * authorization). The generic factory that wraps it is passed to both the HLS and subtitle
 * factories, so both fetch through it.
 */
package helpers

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util

import models.CaptionsModel
import models.VideoModel

class BuildMediaSource {
    fun buildMediaSource(
        context: Context,
        uri: Uri,
        videoData: VideoModel,
        subtitleModel: CaptionsModel?
    ): MediaSource {
        // The name chosen by the Consts flag becomes the application part of the user-agent
        // string.
        val own: String = if (Consts.isMallTV) {
            "MALL.TV"
        } else {
            "brilalorVideo"
        }
        val userAgent = Util.getUserAgent(context, own)
        val defaultBandwidthMeter = DefaultBandwidthMeter()
        val httpDataSourceFactory = DefaultHttpDataSourceFactory(
            Util.getUserAgent(context, userAgent),
            defaultBandwidthMeter
        )

        // The null argument means no transfer listener; the HTTP factory handles network URIs and
        // this wrapper covers the other URI schemes.
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
            context, null,
            httpDataSourceFactory
        )

        try {
            // Any exception in this block only prints a stack trace, so playback is still built,
            // just without these headers.
            val requestProp: MutableMap<String, String> = HashMap()

            val userAgent: String = StorageUtil(context).loadUserAgent()

            requestProp["User-Agent"] = userAgent

            // Authorization is added only for a non-null, non-empty token; for example, "abc"
            // becomes "Bearer abc".
            if (videoData.jwToken != null) {
                val subscriberJwToken = videoData.jwToken
                if (subscriberJwToken!!.isNotEmpty()) {
                    requestProp["Authorization"] =
                        "Bearer " + videoData.jwToken!!
                }
            }

            // Both the HLS and subtitle sources fetch through the generic factory that wraps this
            // one, so these headers reach both.
            httpDataSourceFactory.defaultRequestProperties.set(requestProp)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val hlsMediaSource: MediaSource =
            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        if (subtitleModel != null) {
            var subtitleUrl = subtitleModel.jsonUrl
            // Every ".json" in the URL is replaced, so ".../en.json" becomes ".../en.vtt".
            subtitleUrl = subtitleUrl.replace(".json", ".vtt")

            val textFormat = Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT)
                .setSelectionFlags(Format.NO_VALUE).setLanguage(subtitleModel.shortCaption)
                .setSubsampleOffsetUs(Format.OFFSET_SAMPLE_RELATIVE).build()

            // C.TIME_UNSET leaves the subtitle duration unknown.
            val textMediaSource: MediaSource =
                SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(
                    Uri.parse(subtitleUrl),
                    textFormat, C.TIME_UNSET
                )

            // Merging the two sources plays the video and the subtitle track together.
            return MergingMediaSource(hlsMediaSource, textMediaSource)
        }
        return hlsMediaSource
    }
}
