/*
 * Holds a JSON codec for method calls and replies, plus unrelated static helpers. The codec turns
 * a call into an object with "method" and "args". It wraps results and errors in arrays, and its
 * decoders check the shape before returning a value or throwing. The helpers cover several jobs:
 * shortening text, finding native libraries inside the app's APKs, and joining AAC audio segments
 * into one MP4 under size and length limits. Others build and parse push-registration bundles,
 * convert a preferences map to and from its proto form, and turn a screen snapshot into a JSON
 * description. Instances differ only by their tag byte, and the companion holds one shared
 * instance per tag used.
 */
package unnamed

import android.content.Context
import android.media.MediaMuxer
import android.os.Bundle
import android.util.Log

import com.hermesagent.hermes_android.MainActivity

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.zip.ZipFile

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

/** MethodCodec using JSON UTF-8 string representation. */
class JsonMethodCodec(@JvmField val tag: Byte) : MethodCodec, sy1, MethodCallHandler, WebViewProviderFactory, hu0, xd {
    /**
     * Shared instances keyed by tag; toString gives a special name only for tag 14, so TAG_14
     * prints "NoDeclaredBrand" and the others fall back to the default.
     */
    companion object {
        @JvmField val TAG_1 = JsonMethodCodec(1)
        @JvmField val TAG_2 = JsonMethodCodec(2)
        @JvmField val TAG_3 = JsonMethodCodec(3)
        @JvmField val TAG_4 = JsonMethodCodec(4)
        @JvmField val TAG_5 = JsonMethodCodec(5)
        @JvmField val TAG_6 = JsonMethodCodec(6)
        @JvmField val TAG_7 = JsonMethodCodec(7)
        /**
         * Empty array returned by b(), shared so no call allocates a new one.
         */
        @JvmField val NO_STRINGS = arrayOf<String>()
        @JvmField val TAG_9 = JsonMethodCodec(9)
        @JvmField val TAG_10 = JsonMethodCodec(10)
        @JvmField val TAG_11 = JsonMethodCodec(11)
        @JvmField val TAG_12 = JsonMethodCodec(12)
        @JvmField val TAG_13 = JsonMethodCodec(13)
        @JvmField val TAG_14 = JsonMethodCodec(14)
        @JvmField val TAG_17 = JsonMethodCodec(17)
        @JvmField val TAG_18 = JsonMethodCodec(18)
        @JvmField val TAG_19 = JsonMethodCodec(19)
        @JvmField val TAG_21 = JsonMethodCodec(21)


        @JvmStatic
        fun shortenText(raw: String): String {
            // Turns each run of whitespace into one space and trims the ends. Text over 160 chars
            // keeps its first 160 plus an ellipsis, so a 200-char input gives 161 chars and "
            // a\n\n b " gives "a b".
            val collapsed = raw.replace(Regex("\\s+"), " ").trim()
            return if (collapsed.length <= 160) collapsed else "${collapsed.take(160)}…"
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // Null is ignored and an IOException from close is swallowed; other exceptions still
            // propagate.
            if (closeable == null) return
            try {
                closeable.close()
            } catch (_: IOException) {
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun duration(file: File): Long {
            // Reads the container's duration in milliseconds and gives 0 when the key is missing
            // or not a number. The finally block frees the retriever even when setDataSource
            // throws.
            val retriever = android.media.MediaMetadataRetriever()
            return try {
                retriever.setDataSource(file.path)
                retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L
            } finally {
                retriever.release()
            }
        }

        @JvmStatic
        fun findNativeLibrary(
            context: Context,
            abiList: Array<String>,
            libraryName: String,
            logger: SearchLogger,
        ): FoundLibrary? {
            // APKs are searched in getApkPaths order, base APK first and then splits, so a library
            // in the base APK wins.
            for (apkPath in getApkPaths(context)) {
                var zipFile: ZipFile? = null
                // Up to five attempts to open the APK; the first success breaks out with zipFile
                // set.
                for (attempt in 0 until 5) {
                    try {
                        zipFile = ZipFile(File(apkPath), ZipFile.OPEN_READ)
                    } catch (_: IOException) {
                        continue
                    }
                    break
                }
                // An APK that never opened is skipped rather than failing the whole lookup.
                if (zipFile == null) continue
                var round = 0
                while (round < 5) {
                    val abiCount = abiList.size
                    var abiIndex = 0
                    while (abiIndex < abiCount) {
                        val abi = abiList[abiIndex]
                        // ABIs are tried in abiList order, so the caller's preferred ABI comes
                        // first. For example, ["arm64-v8a","armeabi-v7a"] and "libfoo.so" check
                        // "lib/arm64-v8a/libfoo.so" first.
                        val entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libraryName
                        logger.log("Looking for %s in APK %s...", *arrayOf(entryPath,
                            apkPath))
                        val foundEntry = zipFile.getEntry(entryPath)
                        if (foundEntry != null) {
                            // The returned object keeps the open ZipFile and its entry, so this
                            // path leaves the archive open for whoever reads the entry.
                            return FoundLibrary(5, false).apply {
                                this.zipFile = zipFile
                                entry = foundEntry
                            }
                        }
                        ++abiIndex
                    }
                    ++round
                }
                // Closes the archive only when no ABI matched in it.
                try { zipFile.close() } catch (_: IOException) {}
            }
            // Null means no APK held the library under any listed ABI.
            return null
        }

        @JvmStatic
        fun findBrand(constant: String?): Brand? {
            // Linear scan that returns the first Brand.values entry whose constant equals constant,
            // using Kotlin equality, so a null constant matches an entry with a null constant.
            for (brand in Brand.values) {
                if (brand.constant == constant) return brand
            }
            return null
        }

        @JvmStatic
        fun listLibraryAbis(context: Context, libraryName: String): Array<String?> {
            val separator: Char = File.separatorChar
            // Group 1 captures one path segment between "lib" and the library name. With '/' as
            // separator, "lib/x86_64/libfoo.so" yields "x86_64". matches() requires the whole
            // entry name to fit.
            val p = Pattern.compile("lib" + separator + "([^\\" + separator + "]*)" + separator + libraryName)
            // A set so an ABI found in several APKs is reported once; the array order is not
            // defined.
            val result = HashSet<String?>()

            // APKs that fail to open are skipped silently.
            for (apkPath in getApkPaths(context)) {
                val zip: ZipFile =
                    try {
                        ZipFile(File(apkPath), ZipFile.OPEN_READ)
                    } catch (_: IOException) {
                        continue
                    }
                zip.use {
                    for (entry in zip.entries()) {
                        val matcher: Matcher = p.matcher(entry.name)
                        if (matcher.matches()) {
                            result.add(matcher.group(1))
                        }
                    }
                }
            }
            return result.toTypedArray()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun concatAudioTracks(
            segments: ArrayList<File>,
            target: File,
        ) {
            // Sums every segment's duration in milliseconds before anything is written. A total
            // over 600000 ms (ten minutes) fails before the target file is touched.
            val total = segments.sumOf { duration(it) }

            require(total <= 600_000L) { "Failed requirement." }
            // Creating the muxer creates or truncates the target file, which is why later failures
            // delete it.
            val muxer = MediaMuxer(target.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            var outTrack = -1; var sampleRate = 0; var channels = 0
            var written = 0L; var totalBytes = 0L; var anyTrack = false
            try {
                try {
                    for (seg in segments) {
                        val ex = android.media.MediaExtractor()
                        try {
                            ex.setDataSource(seg.path)
                            // Picks the first AAC track in the segment; a segment without one
                            // fails the whole join.
                            val src = (0 until ex.trackCount).firstOrNull {
                                ex.getTrackFormat(it).getString(android.media.MediaFormat.KEY_MIME) == "audio/mp4a-latm"
                            } ?: throw IllegalArgumentException("AAC track missing")
                            val fmt = ex.getTrackFormat(src)
                            val sr = fmt.getInteger(android.media.MediaFormat.KEY_SAMPLE_RATE)
                            val ch = fmt.getInteger(android.media.MediaFormat.KEY_CHANNEL_COUNT)
                            // The first segment's format defines the single output track and
                            // starts the muxer. Later segments must match its sample rate and
                            // channel count exactly.
                            if (outTrack < 0) { outTrack = muxer.addTrack(fmt); muxer.start(); anyTrack = true; sampleRate = sr; channels = ch }
                            else require(sr == sampleRate && ch == channels) { "Failed requirement." }
                            ex.selectTrack(src)
                            // A 1 MiB buffer per segment; a sample reported larger than it fails
                            // the next check.
                            val buf = ByteBuffer.allocate(1 shl 20)
                            val info = android.media.MediaCodec.BufferInfo()
                            // origin holds this segment's first timestamp so its samples start at
                            // written; written_here tracks the last timestamp written.
                            var origin = -1L; var written_here = -1L
                            while (true) {
                                buf.clear()
                                val n = ex.readSampleData(buf, 0)
                                if (n < 0) break
                                require(n <= buf.capacity()) { "Failed requirement." }
                                // Samples of all segments together may not exceed 6 MiB
                                totalBytes += n
                                require(totalBytes <= 6 * 1024 * 1024) { "Failed requirement." }
                                val us = ex.sampleTime
                                if (origin < 0) origin = us
                                // Each segment's timestamps continue after the previous segment
                                val t = us - origin + written
                                written_here = t
                                info.set(0, n, t, ex.sampleFlags)
                                muxer.writeSampleData(outTrack, buf, info)
                                if (!ex.advance()) break
                            }
                            // Timestamps must not go backward. A segment that yielded no samples
                            // leaves written_here at -1, which also fails here.
                            require(written_here >= written) { "Failed requirement." }
                            // The next segment starts one AAC frame (1024 samples) after this
                            // one's last sample. At 44100 Hz that adds 1024000000 / 44100 = 23219
                            // µs.
                            written = written_here + 1_024_000_000L / sampleRate
                        } finally { ex.release() }
                    }
                    muxer.stop()
                    // The muxer is stopped and needs no further stop on failure
                    anyTrack = false
                    // Checks the final file size only after stop; a file over 6 MiB is deleted by
                    // the catch below.
                    require(target.length() <= 6 * 1024 * 1024) { "Failed requirement." }
                } catch (e: Exception) {
                    // Any Exception removes the partial output before the outer handler cleans up
                    // the muxer.
                    target.delete()
                    throw e
                }
            } catch (e: Throwable) {
                // stop is called only if the muxer was started and not yet stopped, since calling
                // stop in any other state throws.
                if (anyTrack) try { muxer.stop() } catch (_: Exception) {}
                muxer.release()
                throw e
            }
            // The success path releases the muxer once; failure paths release it in the handler
            // above.
            muxer.release()
        }

        @JvmStatic
        fun parseRegistrationId(result: Result<Bundle>): Result<String> =
            result.mapCatching { bundle ->
                val registrationId = bundle.getString("registration_id")
                    ?: throw Exception("Missing registration id: $bundle")
                // Returns the third ':'-separated part of registration_id, so "a:b:c:d" gives "c".
                // An id with fewer than three parts becomes a failure, and mapCatching passes an
                // existing failure through unchanged.
                registrationId.split(":")
                    .getOrNull(2)
                    ?: throw Exception("Invalid registration Id")
            }

        @JvmStatic
        @Throws(IOException::class)
        fun validateDraftFile(activity: MainActivity, path: String, requireExists: Boolean): File {
            // canonicalFile resolves ".." and symlinks, so a path like "voice_drafts/../x.m4a"
            // ends up outside the folder and is rejected.
            val candidate = File(path).canonicalFile
            val root = File(activity.filesDir, "voice_drafts").canonicalFile
            // The file must sit directly in filesDir/voice_drafts, not in a subfolder, with the
            // exact extension "m4a"; case matters and a file with no extension fails.
            require(candidate.parentFile == root && candidate.name.substringAfterLast('.', "") == "m4a") { "Failed requirement." }
            if (requireExists) {
                val sz = candidate.length()
                // length() returns 0 for a missing file, so a required file must exist, be a
                // regular file and hold 1 byte to 6 MiB.
                require(candidate.isFile && sz in 1..6 * 1024 * 1024) { "Failed requirement." }
            }
            return candidate
        }

        @JvmStatic
        fun readPreferences(stream: FileInputStream): MutablePreferences {
            val preferencesProto = try {
                // Only InvalidProtocolBufferException parse failures are rewrapped as
                // CorruptionException with a fixed message; other exceptions pass through.
                PreferenceMap.parseFrom(stream)
            } catch (e: InvalidProtocolBufferException) {
                throw CorruptionException("Unable to parse preferences proto.", e)
            }
            val mutablePreferences = MutablePreferences(false)
            mutablePreferences.checkNotFrozen()
            for ((name, value) in preferencesProto.preferences()) {
                val valueCase = value.valueCase()
                // A value case of 0 maps to -1 and throws; any other case is translated through
                // ValueCaseBranches.byOrdinal before choosing the branch.
                when (if (valueCase == 0) -1 else ValueCaseBranches.byOrdinal[ValueCase.ordinal(valueCase)]) {
                    -1 -> throw CorruptionException("Value case is null.", null)
                    1 -> mutablePreferences.setUnchecked(PreferencesKey(name), value.getBoolean())
                    2 -> mutablePreferences.setUnchecked(PreferencesKey(name), value.getFloat())
                    3 -> mutablePreferences.setUnchecked(PreferencesKey(name), value.getDouble())
                    4 -> mutablePreferences.setUnchecked(PreferencesKey(name), value.getInteger())
                    5 -> mutablePreferences.setUnchecked(PreferencesKey(name), value.getLong())
                    6 -> mutablePreferences.setUnchecked(PreferencesKey(name), value.getString())
                    7 -> mutablePreferences.setUnchecked(PreferencesKey(name), LinkedHashSet(value.getStringSet().stringsList()))
                    8 -> {
                        val bytes = value.getBytes()
                        val size = bytes.size()
                        // An empty byte value takes ByteArrays.EMPTY instead of copying; others are
                        // copied into a new array of the same size.
                        val array = if (size == 0) {
                            ByteArrays.EMPTY
                        } else {
                            ByteArray(size).also { bytes.copyTo(size, it) }
                        }
                        mutablePreferences.setUnchecked(PreferencesKey(name), array)
                    }
                    9 -> throw CorruptionException("Value not set.", null)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Copies the collected entries into a LinkedHashMap, keeping proto iteration order, so
            // later changes to mutablePreferences do not show in the result.
            return MutablePreferences(LinkedHashMap(mutablePreferences.asMap()), true)
        }

        @JvmStatic
        fun putRegistrationExtras(appId: String, senderId: String, delete: Boolean, kidFlag: Boolean?, bundle: Bundle) {
            val subtype = "wp:$appId"
            // The kid prefix encodes the flag: true gives "1:", false gives "0:" and null gives
            // "2:". For example, null with appId "x" gives "2:x".
            val kid = (if (kidFlag != null) if (kidFlag) "1:" else "0:" else "2:") + appId
            // senderId is stored under three keys and subtype under two, the plain key and its
            // "X-" twin.
            bundle.putString("scope", "GCM")
            bundle.putString("sender", senderId)
            bundle.putString("subscription", senderId)
            bundle.putString("X-subscription", senderId)
            bundle.putString("subtype", subtype)
            bundle.putString("X-subtype", subtype)
            // The "delete" key is added only when deleting; registration leaves it absent.
            if (delete) {
                bundle.putString("delete", "1")
            }
            bundle.putString("kid", kid)
        }

        @JvmStatic
        fun getApkPaths(context: Context): Array<String?> {
            val appInfo = context.applicationInfo
            val splitPaths = appInfo.splitSourceDirs
            // With no splits the result is just the base APK. Otherwise it has splits + 1 slots,
            // base first and then splits in their original order.
            if (splitPaths.isNullOrEmpty()) return arrayOf<String?>(appInfo.sourceDir)
            val apkPaths = arrayOfNulls<String>(splitPaths.size + 1)
            apkPaths[0] = appInfo.sourceDir
            splitPaths.copyInto(apkPaths, 1)
            return apkPaths
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun buildScreenJson(
            snap: ScreenSnapshot,
            packageName: String,
            maxElements: Int,
        ): JSONObject {
            val elements = JSONArray()
            val visibleText = JSONArray()
            var elementCount = 0
            var truncated = false

            // Elements are processed in snapshot order, which fixes both the order of "elements"
            // and the cap on how many are written.
            for (el in snap.elements) {
                val elementPkg = el.packageName
                val text = el.text
                val desc = el.desc
                val hint = el.hint
                val viewId = el.viewId
                val className = el.className
                val sensitive = el.sensitive

                // Skip elements the policy excludes for this package
                if (PhoneUsePolicy.isSelfApp(elementPkg, packageName)) continue

                val actions = JSONArray()
                // A checkable element also gets "click", since toggling it is done by clicking.
                if (el.isClickable || el.isCheckable) actions.put("click")
                if (el.isLongClickable) actions.put("long_click")
                if (el.isEditable) actions.put("type")
                if (el.isScrollable) actions.put("scroll")

                // Sensitive fields never expose their text and get a fixed placeholder. Otherwise
                // text is used if non-blank, else desc, and the result is shortened.
                val speakableText = if (sensitive) {
                    "[password field: contents hidden]"
                } else {
                    (text?.takeIf { !it.isBlank() } ?: desc?.takeIf { !it.isBlank() })
                        ?.let { shortenText(it) }
                }

                // Only include elements that are interactive or have visible text
                if (actions.length() == 0 && speakableText == null) continue

                // elementCount counts every qualifying element, including those beyond the cap.
                // With maxElements 50 and 70 qualifying, 50 are written, element_count is 70 and
                // truncated is true; maxElements 0 writes none.
                elementCount++
                if (elements.length() >= maxElements) {
                    truncated = true
                    continue
                }

                val eo = JSONObject()
                eo.put("id", el.elementId)
                if (speakableText != null) {
                    eo.put("text", speakableText)
                }
                if (sensitive) {
                    eo.put("password", true)
                } else {
                    var shownDesc: String? = null
                    // desc is shown only beside non-blank text that differs from it. When text is
                    // blank, desc has already become the "text" value.
                    if (desc != null && !desc.isBlank() && desc != text && text != null && !text.isBlank()) {
                        shownDesc = desc
                    }
                    if (shownDesc != null) eo.put("desc", shortenText(shownDesc))
                    // A hint is reported only for editable fields.
                    if (hint != null && !hint.isBlank() && el.isEditable) eo.put("hint", shortenText(hint))
                }
                if (className != null) {
                    // Keeps the simple class name, so "android.widget.Button" gives "Button".
                    val simple = className.substringAfterLast('.')
                    if (simple.isNotBlank()) eo.put("class", simple)
                }
                if (viewId != null) {
                    // Keeps the part after the last '/', so "com.app:id/send" gives "send"; an id
                    // without '/' is kept whole.
                    val vid = viewId.substringAfterLast('/')
                    if (vid.isNotBlank()) eo.put("view_id", vid)
                }
                val b = el.bounds
                // Empty or inverted bounds leave out both "bounds" and "center". The center uses
                // integer division, so left 10 and right 21 give x 15.
                if (b.right > b.left && b.bottom > b.top) {
                    eo.put("bounds", JSONArray().put(b.left).put(b.top).put(b.right).put(b.bottom))
                    eo.put("center", JSONArray()
                        .put((b.left + b.right) / 2)
                        .put((b.top + b.bottom) / 2))
                }
                if (actions.length() > 0) eo.put("actions", actions)
                // Flags are written only when they differ from the usual case: focused and
                // selected only when true, enabled only when false. "checked" appears only for
                // checkable elements.
                if (el.isCheckable) eo.put("checked", el.isChecked)
                if (el.isFocused) eo.put("focused", true)
                if (el.isSelected) eo.put("selected", true)
                if (!el.isEnabled) eo.put("enabled", false)
                elements.put(eo)
                // Placeholders for sensitive fields never reach visible_text.
                if (speakableText != null && !sensitive) {
                    visibleText.put(speakableText)
                }
            }

            val result = JSONObject()
            // A null package becomes JSON null rather than being left out.
            result.put("package", snap.packageName ?: JSONObject.NULL)
            result.put("screen", JSONArray().put(snap.screenWidth).put(snap.screenHeight))
            result.put("elements", elements)
            result.put("visible_text", visibleText)
            result.put("element_count", elementCount)
            result.put("truncated", truncated)
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writePreferences(preferences: Any, sink: ByteSink) {
            // A preferences object that is not MutablePreferences throws ClassCastException here.
            val preferencesMap = (preferences as MutablePreferences).asMap()
            val mapBuilder = PreferenceMap.newBuilder()
            for ((key, value) in preferencesMap) {
                val name = key.name
                // Each supported value type goes into its own PreferenceValue setter. Sets are
                // assumed to hold strings, and byte arrays are copied via ByteString.copyFrom.
                val proto: PreferenceValue = when (value) {
                    is Boolean -> {
                        val builder = PreferenceValue.newBuilder()
                        builder.copyOnWrite()
                        builder.instance.setBoolean(value)
                        builder.build()
                    }
                    is Float -> {
                        val builder = PreferenceValue.newBuilder()
                        builder.copyOnWrite()
                        builder.instance.setFloat(value)
                        builder.build()
                    }
                    is Double -> {
                        val builder = PreferenceValue.newBuilder()
                        builder.copyOnWrite()
                        builder.instance.setDouble(value)
                        builder.build()
                    }
                    is Int -> {
                        val builder = PreferenceValue.newBuilder()
                        builder.copyOnWrite()
                        builder.instance.setInteger(value)
                        builder.build()
                    }
                    is Long -> {
                        val builder = PreferenceValue.newBuilder()
                        builder.copyOnWrite()
                        builder.instance.setLong(value)
                        builder.build()
                    }
                    is String -> {
                        val builder = PreferenceValue.newBuilder()
                        builder.copyOnWrite()
                        builder.instance.setString(value)
                        builder.build()
                    }
                    is Set<*> -> {
                        val builder = PreferenceValue.newBuilder()
                        val setBuilder = StringSet.newBuilder()
                        setBuilder.copyOnWrite()
                        @Suppress("UNCHECKED_CAST")
                        setBuilder.instance.addAllStrings(value as Set<String>)
                        builder.copyOnWrite()
                        builder.instance.setStringSet(setBuilder.build())
                        builder.build()
                    }
                    is ByteArray -> {
                        val builder = PreferenceValue.newBuilder()
                        val bytes = ByteString.copyFrom(value, 0, value.size)
                        builder.copyOnWrite()
                        builder.instance.setBytes(bytes)
                        builder.build()
                    }
                    else -> {
                        // An unsupported value type stops the method after logging, before the
                        // sink receives any bytes.
                        SerializerLog.warn("PreferencesSerializer does not support type: " + value.javaClass.name)
                        return
                    }
                }
                mapBuilder.copyOnWrite()
                mapBuilder.instance.mutablePreferences().put(name, proto)
            }
            val message: MessageLite = mapBuilder.build()
            val serializedSize = message.serializedSize(null)
            // The output buffer is capped at 4096 bytes: a 10000-byte message gets 4096 and a
            // 300-byte one gets 300.
            val output = CodedOutput(sink, if (serializedSize > 4096) 4096 else serializedSize)
            message.writeTo(output)
            if (output.position > 0) {
                output.flush()
            }
        }
    }

    override fun encodeMethodCall(call: MethodCall): ByteBuffer {
        try {
            val json = JSONObject()
            // Encodes a call as an object with "method" and "args"; decodeMethodCall() decodes this
            // same shape.
            json.put("method", call.method)
            json.put("args", JSONUtil.wrap(call.arguments))
            val wrapped = JSONUtil.wrap(json)
            // If JSONUtil.wrap yields a String, it is quoted as a JSON string literal; any other result is
            // sent as its toString().
            if (wrapped is String) {
                return StringCodec.encodeMessage(JSONObject.quote(wrapped))
            }
            return StringCodec.encodeMessage(wrapped.toString())
        } catch (e: JSONException) {
            // JSON failures reach callers as IllegalArgumentException, matching the decoders.
            throw IllegalArgumentException("Invalid JSON", e)
        }
    }

    override fun b(): Array<String> {
        return NO_STRINGS
    }

    override fun encodeSuccessEnvelope(result: Any?): ByteBuffer? {
        // A success reply is a one-element array; decodeEnvelope() treats a one-element array as success.
        val envelope: JSONArray? = JSONArray().put(JSONUtil.wrap(result))
        if (envelope == null) {
            return null
        }
        val wrapped = JSONUtil.wrap(envelope)
        if (wrapped is String) {
            return StringCodec.encodeMessage(JSONObject.quote(wrapped))
        }
        return StringCodec.encodeMessage(wrapped.toString())
    }

    override fun encodeErrorEnvelopeWithStacktrace(message: String?, details: String?): ByteBuffer? {
        // The reply is a four-element array of "error", message, JSON null and details.
        val envelope: JSONArray? = JSONArray().put("error").put(JSONUtil.wrap(message)).put(JSONObject.NULL).put(JSONUtil.wrap(details))
        if (envelope == null) {
            return null
        }
        val wrapped = JSONUtil.wrap(envelope)
        if (wrapped is String) {
            return StringCodec.encodeMessage(JSONObject.quote(wrapped))
        }
        return StringCodec.encodeMessage(wrapped.toString())
    }

    override fun encodeErrorEnvelope(code: String?, message: String?, details: Any?): ByteBuffer? {
        // An error reply is a three-element array of code, message and details; decodeEnvelope()
        // rebuilds an
        // error from this shape.
        val envelope: JSONArray? = JSONArray().put(code).put(JSONUtil.wrap(message)).put(JSONUtil.wrap(details))
        if (envelope == null) {
            return null
        }
        val wrapped = JSONUtil.wrap(envelope)
        if (wrapped is String) {
            return StringCodec.encodeMessage(JSONObject.quote(wrapped))
        }
        return StringCodec.encodeMessage(wrapped.toString())
    }

    override fun f(value: Long): Long {
        return value
    }

    override fun decodeMethodCall(buffer: ByteBuffer?): MethodCall {
        try {
            // A null buffer gives a null value, which fails below as "Invalid method call: null".
            val json: Any? = if (buffer == null) {
                null
            } else {
                val tokener = JSONTokener(StringCodec.decodeMessage(buffer))
                val value = tokener.nextValue()
                // Trailing content after the first value is rejected, so '{"method":"x"} 1' fails.
                if (tokener.more()) {
                    throw IllegalArgumentException("Invalid JSON")
                }
                value
            }
            if (json is JSONObject) {
                // get throws JSONException when "method" is missing, and the catch below turns it
                // into IllegalArgumentException.
                val method = json.get("method")
                var args: Any? = null
                val rawArgs = json.opt("args")
                // A JSON null for args becomes Kotlin null, as does a missing "args" key.
                if (rawArgs !== JSONObject.NULL) {
                    args = rawArgs
                }
                // A non-string method falls through to the invalid-call error.
                if (method is String) {
                    return MethodCall(method, args)
                }
            }
            throw IllegalArgumentException("Invalid method call: $json")
        } catch (e: JSONException) {
            throw IllegalArgumentException("Invalid JSON", e)
        }
    }

    override fun getStatics(): StaticsBoundaryInterface {
        // Always throws; no code path here returns a statics object.
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        // Always throws, with the same message as getStatics.
        throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")
    }

    override fun decodeEnvelope(buffer: ByteBuffer): Any? {
        try {
            val tokener = JSONTokener(StringCodec.decodeMessage(buffer))
            val json = tokener.nextValue()
            if (tokener.more()) {
                throw IllegalArgumentException("Invalid JSON")
            }
            // Only arrays of length 1 or 3 are accepted. Length 1 is a success value, with JSON
            // null returned as null.
            if (json is JSONArray) {
                if (json.length() == 1) {
                    val result = json.opt(0)
                    if (result === JSONObject.NULL) {
                        return null
                    }
                    return result
                }
                // A three-element array is an error reply and is thrown as FlutterException, not
                // returned. For example, ["E","msg",{"k":1}] throws FlutterException("E","msg",{"k":1}).
                if (json.length() == 3) {
                    val code = json.get(0)
                    var message = json.opt(1)
                    if (message === JSONObject.NULL) {
                        message = null
                    }
                    var details: Any? = null
                    val rawDetails = json.opt(2)
                    if (rawDetails !== JSONObject.NULL) {
                        details = rawDetails
                    }
                    // The code must be a string and the message a string or null. Any other shape,
                    // or any other array length or non-array, ends in the "Invalid envelope"
                    // error.
                    if (code is String && (message == null || message is String)) {
                        throw FlutterException(code, message, details)
                    }
                }
            }
            throw IllegalArgumentException("Invalid envelope: $json")
        } catch (e: JSONException) {
            throw IllegalArgumentException("Invalid JSON", e)
        }
    }

    suspend fun registerWithFcm(
        ctx: Context,
        appId: String,
        senderId: String,
        cleanup: Boolean,
        onSuccess: (String) -> Unit,
        onError: () -> Unit,
    ) {
        val params = Bundle()
        // Registration never sets "delete"; cleanup becomes the kid flag, giving a "1:" or "0:"
        // prefix.
        putRegistrationExtras(appId, senderId, false, cleanup, params)
        val request = RegistrationRequest(params, 1, false)
        val result = MetadataDecoder.first(TakeFlow(BufferedFlow(RequestFlow(ctx, request, null, 1), EmptyCoroutineContext, -2, BufferOverflow.SUSPEND), 1))
        // On success the third part of registration_id goes to onSuccess. Any failure, including a
        // missing or short id, is logged under tag "k91" and then onError is called.
        parseRegistrationId(result)
            .onSuccess { registrationId ->
                Log.d("k91", "Registration succeed")
                onSuccess.invoke(registrationId)
            }
            .onFailure { e ->
                Log.e("k91", "Couldn't register.", e)
                onError()
            }
    }

    suspend fun unregisterWithFcm(ctx: Context, appId: String) {
        // The sender ID comes from private preferences "UP-embedded_fcm" under key
        // "UP-embedded_fcm:vapid:<appId>". With none stored, no request is made.
        val senderId = ctx.getSharedPreferences("UP-embedded_fcm", Context.MODE_PRIVATE)
            .getString(String.format("UP-embedded_fcm:vapid:%s", *arrayOf(appId)), null)
            ?: return
        val params = Bundle()
        // Unregistration sets "delete" and passes a null flag, so kid becomes "2:<appId>".
        putRegistrationExtras(appId, senderId, true, null, params)
        val request = RegistrationRequest(params, 1, false)
        val result = MetadataDecoder.first(TakeFlow(BufferedFlow(RequestFlow(ctx, request, null, 1), EmptyCoroutineContext, -2, BufferOverflow.SUSPEND), 1))
        // The outcome is only logged; callers learn nothing of success or failure.
        parseRegistrationId(result)
            .onSuccess { registrationId ->
                Log.d("k91", "Unregistration succeed: $registrationId")
            }
            .onFailure { e ->
                Log.e("k91", "Couldn't unregister.", e)
            }
    }

    fun createDecoder(y: Format): MetadataDecoder? {
        // Only the five MIME types listed get a decoder. The same five make isMetadataMimeType
        // true; AIT and EMSG both use AppInfoOrEventMessageDecoder but with different bytes.
        val t = y.sampleMimeType
        if (t != null) {
            when (t) {
                "application/vnd.dvb.ait" -> return AppInfoOrEventMessageDecoder((0).toByte())
                "application/x-icy" -> return IcyDecoder()
                "application/id3" -> return Id3Decoder(null)
                "application/x-emsg" -> return AppInfoOrEventMessageDecoder((1).toByte())
                "application/x-scte35" -> return SpliceInfoDecoder()
            }
        }
        // A null or unknown type is logged and yields null; a null type shows as "null" in the
        // message.
        DecoderLog.warn("Attempted to create decoder for unsupported MIME type: ".plus(t))
        return null
    }

    /** Every call is answered with success(null) whatever the method. */
    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        result.success(null)
    }

    override fun toString(): String {
        return when (tag.toInt()) {
            14 -> "NoDeclaredBrand"
            else -> super.toString()
        }
    }

    fun isMetadataMimeType(y: Format): Boolean {
        val t = y.sampleMimeType
        // A null MIME type matches none of the strings and returns false.
        return "application/id3" == t
                || "application/x-emsg" == t
                || "application/x-scte35" == t
                || "application/x-icy" == t
                || "application/vnd.dvb.ait" == t
    }
}
