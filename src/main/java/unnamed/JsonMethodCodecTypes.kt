// Smallest declarations for the relabelled types that only JsonMethodCodec.kt names: the codec and handler
// interfaces it implements, the call/envelope helpers, the preferences proto, the FCM request chain and the
// metadata decoders.
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.channels.BufferOverflow

/** Method codec: encode call, success, error envelopes; decode call and envelope. */
interface MethodCodec {
    fun encodeMethodCall(call: MethodCall): ByteBuffer
    fun encodeSuccessEnvelope(result: Any?): ByteBuffer?
    fun encodeErrorEnvelopeWithStacktrace(message: String?, details: String?): ByteBuffer?
    fun encodeErrorEnvelope(code: String?, message: String?, details: Any?): ByteBuffer?
    fun decodeMethodCall(buffer: ByteBuffer?): MethodCall
    fun decodeEnvelope(buffer: ByteBuffer): Any?
}

interface sy1 {
    fun b(): Array<String>
    fun f(value: Long): Long
}

/** Method call handler. */
interface MethodCallHandler {
    fun onMethodCall(call: MethodCall, result: MethodResult)
}

interface WebViewProviderFactory {
    fun getStatics(): StaticsBoundaryInterface
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
}

interface hu0
interface xd

/** Error envelope decoded from a reply. */
class FlutterException(@JvmField val code: String, message: String?, @JvmField val details: Any?) : RuntimeException(message)

/** JSON wrapping of plain values, maps, lists and arrays. */
object JSONUtil {
    @JvmStatic
    fun wrap(value: Any?): Any? = JSONObject.wrap(value)
}

/** UTF-8 strings to and from direct byte buffers. */
object StringCodec {
    @JvmStatic
    fun encodeMessage(text: String): ByteBuffer {
        val bytes = text.toByteArray(StandardCharsets.UTF_8)
        val buffer = ByteBuffer.allocateDirect(bytes.size)
        buffer.put(bytes)
        return buffer
    }

    @JvmStatic
    fun decodeMessage(buffer: ByteBuffer): String {
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        return String(bytes, StandardCharsets.UTF_8)
    }
}

/** Logger for the native library search. */
fun interface SearchLogger {
    fun log(format: String, vararg args: Any?)
}

/** A found native library: the open APK zipFile and its entry. */
class FoundLibrary(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var zipFile: Any? = null
    @JvmField var entry: Any? = null
}

/** Declared brand constants, each with its brand string. */
class Brand(@JvmField val constant: String?) {
    companion object {
        @JvmField val values: Array<Brand> = arrayOf()
    }
}

/** Screen snapshot described by buildScreenJson. */
class ScreenSnapshot(
    @JvmField val packageName: String?,
    @JvmField val screenWidth: Int,
    @JvmField val screenHeight: Int,
    @JvmField val elements: List<Element>,
) {
    class Element(
        @JvmField val elementId: Int,
        @JvmField val packageName: String?,
        @JvmField val text: String?,
        @JvmField val desc: String?,
        @JvmField val hint: String?,
        @JvmField val viewId: String?,
        @JvmField val className: String?,
        @JvmField val sensitive: Boolean,
        @JvmField val bounds: Rect,
        @JvmField val isClickable: Boolean,
        @JvmField val isCheckable: Boolean,
        @JvmField val isChecked: Boolean,
        @JvmField val isLongClickable: Boolean,
        @JvmField val isEditable: Boolean,
        @JvmField val isScrollable: Boolean,
        @JvmField val isFocused: Boolean,
        @JvmField val isSelected: Boolean,
        @JvmField val isEnabled: Boolean,
    )
}

// ---- Preferences and their stored form ----

/** Preference key. */
data class PreferencesKey(@JvmField val name: String)

/** Preferences: mutable until frozen. */
class MutablePreferences(private val map: MutableMap<PreferencesKey, Any>, private val frozen: Boolean) {
    constructor(frozen: Boolean) : this(LinkedHashMap(), frozen)

    fun asMap(): Map<PreferencesKey, Any> = map

    fun checkNotFrozen() {
        check(!frozen) { "Do mutate preferences once returned to DataStore." }
    }

    fun setUnchecked(key: PreferencesKey, value: Any) {
        checkNotFrozen()
        map[key] = value
    }
}

/** Parse failure of the stored form. */
class InvalidProtocolBufferException(message: String?) : IOException(message)

/** Corrupt preferences file. */
class CorruptionException(message: String?, cause: Throwable?) : IOException(message, cause)

/** Value case (1..8) to the branch readPreferences takes. */
object ValueCaseBranches {
    @JvmField val byOrdinal = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9)
}

object ValueCase {
    @JvmStatic
    fun ordinal(valueCase: Int): Int = valueCase - 1
}

object ByteArrays {
    @JvmField val EMPTY = ByteArray(0)
}

object SerializerLog {
    @JvmStatic
    fun warn(message: String) {
        Log.w("SerializerLog", message)
    }
}

/** Immutable bytes. */
class ByteString(private val bytes: ByteArray) {
    fun size(): Int = bytes.size

    fun copyTo(size: Int, target: ByteArray) {
        System.arraycopy(bytes, 0, target, 0, size)
    }

    companion object {
        @JvmStatic
        fun copyFrom(bytes: ByteArray, offset: Int, length: Int): ByteString = ByteString(bytes.copyOfRange(offset, offset + length))
    }
}

/** Copy-on-write style builder: copyOnWrite() before changing instance, build() builds. */
class ProtoBuilder<T : Any>(@JvmField val instance: T) {
    fun copyOnWrite() {}
    fun build(): T = instance
}

/** A string set value. */
class StringSet {
    private val strings = ArrayList<String>()
    fun addAllStrings(values: Set<String>) { strings.addAll(values) }
    fun stringsList(): List<String> = strings

    companion object {
        @JvmStatic fun newBuilder() = ProtoBuilder(StringSet())
    }
}

/** One preference value; valueCase() is its value case 1..8 (0 when unset). */
class PreferenceValue {
    private var case = 0
    private var value: Any? = null
    private fun set(c: Int, v: Any) { case = c; value = v }
    fun setBoolean(v: Boolean) = set(1, v)
    fun setFloat(v: Float) = set(2, v)
    fun setDouble(v: Double) = set(3, v)
    fun setInteger(v: Int) = set(4, v)
    fun setLong(v: Long) = set(5, v)
    fun setString(v: String) = set(6, v)
    fun setStringSet(v: StringSet) = set(7, v)
    fun setBytes(v: ByteString) = set(8, v)
    fun valueCase(): Int = case
    fun getBoolean() = value as Boolean
    fun getFloat() = value as Float
    fun getDouble() = value as Double
    fun getInteger() = value as Int
    fun getLong() = value as Long
    fun getString() = value as String
    fun getStringSet() = value as StringSet
    fun getBytes() = value as ByteString

    companion object {
        @JvmStatic fun newBuilder() = ProtoBuilder(PreferenceValue())
    }
}

/** Serializable message. */
interface MessageLite {
    fun serializedSize(schema: Any?): Int
    fun writeTo(output: CodedOutput)
}

/** Byte sink. */
fun interface ByteSink {
    fun write(bytes: ByteArray, offset: Int, length: Int)
}

/** Buffered output over a sink; position is the count of buffered bytes, flush() writes them. */
class CodedOutput(private val sink: ByteSink, size: Int) {
    private val buffer = ByteArray(maxOf(size, 1))
    @JvmField var position = 0

    fun write(bytes: ByteArray) {
        for (b in bytes) {
            if (position == buffer.size) flush()
            buffer[position++] = b
        }
    }

    fun flush() {
        sink.write(buffer, 0, position)
        position = 0
    }
}

/** The stored preferences map: key to value. */
class PreferenceMap : MessageLite {
    private val map = LinkedHashMap<String, PreferenceValue>()
    fun mutablePreferences(): MutableMap<String, PreferenceValue> = map
    fun preferences(): Map<String, PreferenceValue> = map

    private fun encode(): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = DataOutputStream(bytes)
        out.writeInt(map.size)
        for ((key, value) in map) {
            out.writeUTF(key)
            out.writeByte(value.valueCase())
            when (value.valueCase()) {
                1 -> out.writeBoolean(value.getBoolean())
                2 -> out.writeFloat(value.getFloat())
                3 -> out.writeDouble(value.getDouble())
                4 -> out.writeInt(value.getInteger())
                5 -> out.writeLong(value.getLong())
                6 -> out.writeUTF(value.getString())
                7 -> { out.writeInt(value.getStringSet().stringsList().size); value.getStringSet().stringsList().forEach { out.writeUTF(it) } }
                8 -> { val b = ByteArray(value.getBytes().size()); value.getBytes().copyTo(b.size, b); out.writeInt(b.size); out.write(b) }
            }
        }
        out.flush()
        return bytes.toByteArray()
    }

    override fun serializedSize(schema: Any?): Int = encode().size

    override fun writeTo(output: CodedOutput) {
        output.write(encode())
    }

    companion object {
        @JvmStatic fun newBuilder() = ProtoBuilder(PreferenceMap())

        @JvmStatic
        fun parseFrom(stream: InputStream): PreferenceMap {
            val result = PreferenceMap()
            try {
                val input = DataInputStream(stream)
                val count = input.readInt()
                repeat(count) {
                    val key = input.readUTF()
                    val value = PreferenceValue()
                    when (input.readByte().toInt()) {
                        1 -> value.setBoolean(input.readBoolean())
                        2 -> value.setFloat(input.readFloat())
                        3 -> value.setDouble(input.readDouble())
                        4 -> value.setInteger(input.readInt())
                        5 -> value.setLong(input.readLong())
                        6 -> value.setString(input.readUTF())
                        7 -> { val set = StringSet(); set.addAllStrings((0 until input.readInt()).map { input.readUTF() }.toSet()); value.setStringSet(set) }
                        8 -> { val b = ByteArray(input.readInt()); input.readFully(b); value.setBytes(ByteString(b)) }
                    }
                    result.map[key] = value
                }
            } catch (e: IOException) {
                throw InvalidProtocolBufferException(e.message)
            }
            return result
        }
    }
}

// ---- FCM registration request chain ----

/** A registration request: its extras. */
class RegistrationRequest(@JvmField val extras: Bundle, @JvmField val version: Int, @JvmField val flag: Boolean)

/** The request sent from a context. */
class RequestFlow(@JvmField val context: android.content.Context, @JvmField val request: RegistrationRequest, @JvmField val extra: Any?, @JvmField val flags: Int)

/** The request with its buffering. */
class BufferedFlow(@JvmField val source: RequestFlow, @JvmField val context: Any?, @JvmField val capacity: Int, @JvmField val overflow: BufferOverflow)

/** The first count replies of the request. */
class TakeFlow(@JvmField val source: BufferedFlow, @JvmField val count: Int)

// ---- Metadata decoders ----

/** A metadata decoder; first awaits a registration reply. */
abstract class MetadataDecoder {
    companion object {
        @JvmStatic
        suspend fun first(request: TakeFlow): Result<Bundle> =
            Result.failure(IllegalStateException("No registration service answers " + request.source.source.request.extras))
    }
}

class AppInfoOrEventMessageDecoder(@JvmField val kind: Byte) : MetadataDecoder()
class IcyDecoder : MetadataDecoder()
class Id3Decoder(@JvmField val framePredicate: Any?) : MetadataDecoder()
class SpliceInfoDecoder : MetadataDecoder()

/** A format with its sample MIME type. */
class Format(@JvmField val sampleMimeType: String?)

object DecoderLog {
    @JvmStatic
    fun warn(message: String) {
        Log.w("DecoderLog", message)
    }
}
