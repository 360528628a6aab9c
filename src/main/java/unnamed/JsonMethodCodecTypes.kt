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

/** Method codec: encode call, success, error envelopes; decode call and envelope. */
interface tm {
    fun a(call: cu0): ByteBuffer
    fun c(result: Any?): ByteBuffer?
    fun d(message: String?, details: String?): ByteBuffer?
    fun e(code: String?, message: String?, details: Any?): ByteBuffer?
    fun g(buffer: ByteBuffer?): cu0
    fun h(buffer: ByteBuffer): Any?
}

interface sy1 {
    fun b(): Array<String>
    fun f(value: Long): Long
}

/** Method call handler. */
interface ku0 {
    fun onMethodCall(call: cu0, result: iu0)
}

interface hj1 {
    fun getStatics(): StaticsBoundaryInterface
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
}

interface hu0
interface xd

/** A method call: arguments b and method name a. */
class cu0(@JvmField val b: Any?, @JvmField val a: String)

/** Method result. */
interface iu0
interface xx : iu0 {
    fun success(value: Any?)
}

/** Error envelope decoded from a reply. */
class b50(@JvmField val code: String, message: String?, @JvmField val details: Any?) : RuntimeException(message)

/** JSON wrapping of plain values, maps, lists and arrays. */
object re {
    @JvmStatic
    fun Q(value: Any?): Any? = JSONObject.wrap(value)
}

/** UTF-8 strings to and from direct byte buffers. */
object hm1 {
    @JvmStatic
    fun d(text: String): ByteBuffer {
        val bytes = text.toByteArray(StandardCharsets.UTF_8)
        val buffer = ByteBuffer.allocateDirect(bytes.size)
        buffer.put(bytes)
        return buffer
    }

    @JvmStatic
    fun c(buffer: ByteBuffer): String {
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        return String(bytes, StandardCharsets.UTF_8)
    }
}

/** Logger for the native library search. */
fun interface t30 {
    fun J(format: String, vararg args: Any?)
}

/** A found native library: the open APK m and its entry n. */
class o1(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var m: Any? = null
    @JvmField var n: Any? = null
}

/** Declared brand constants, l being the brand string. */
class x9(@JvmField val l: String?) {
    companion object {
        @JvmField val p: Array<x9> = arrayOf()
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
data class a51(@JvmField val a: String)

/** Preferences: mutable until frozen. */
class bw0(private val map: MutableMap<a51, Any>, private val frozen: Boolean) {
    constructor(frozen: Boolean) : this(LinkedHashMap(), frozen)

    fun a(): Map<a51, Any> = map

    fun b() {
        check(!frozen) { "Do mutate preferences once returned to DataStore." }
    }

    fun d(key: a51, value: Any) {
        b()
        map[key] = value
    }
}

/** Parse failure of the stored form. */
class eh0(message: String?) : IOException(message)

/** Corrupt preferences file. */
class gn(message: String?, cause: Throwable?) : IOException(message, cause)

class fl : RuntimeException()

/** Value case (1..8) to the branch readPreferences takes. */
object c51 {
    @JvmField val a = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9)
}

object j51 {
    @JvmStatic
    fun C(valueCase: Int): Int = valueCase - 1
}

object hk {
    @JvmStatic
    fun x0(values: List<String>): Set<String> = LinkedHashSet(values)
}

object ng0 {
    @JvmField val b = ByteArray(0)
}

object d21 {
    @JvmStatic
    fun h(message: String) {
        Log.w("d21", message)
    }
}

/** Immutable bytes. */
class bg(private val bytes: ByteArray) {
    fun size(): Int = bytes.size

    fun e(size: Int, target: ByteArray) {
        System.arraycopy(bytes, 0, target, 0, size)
    }

    companion object {
        @JvmStatic
        fun d(bytes: ByteArray, offset: Int, length: Int): bg = bg(bytes.copyOfRange(offset, offset + length))
    }
}

/** Copy-on-write style builder: c() before changing m, a() builds. */
class ProtoBuilder(@JvmField val m: Any) {
    fun c() {}
    fun a(): Any = m
}

/** A string set value. */
class h51 {
    private val strings = ArrayList<String>()
    fun l(values: Set<String>) { strings.addAll(values) }
    fun n(): List<String> = strings

    companion object {
        @JvmStatic fun o() = ProtoBuilder(h51())
    }
}

/** One preference value; u() is its value case 1..8 (0 when unset). */
class k51 {
    private var case = 0
    private var value: Any? = null
    private fun set(c: Int, v: Any) { case = c; value = v }
    fun w(v: Boolean) = set(1, v)
    fun z(v: Float) = set(2, v)
    fun y(v: Double) = set(3, v)
    fun A(v: Int) = set(4, v)
    fun B(v: Long) = set(5, v)
    fun C(v: String) = set(6, v)
    fun D(v: h51) = set(7, v)
    fun x(v: bg) = set(8, v)
    fun u(): Int = case
    fun l() = value as Boolean
    fun p() = value as Float
    fun o() = value as Double
    fun q() = value as Int
    fun r() = value as Long
    fun s() = value as String
    fun t() = value as h51
    fun m() = value as bg

    companion object {
        @JvmStatic fun v() = ProtoBuilder(k51())
    }
}

/** Serializable message. */
interface s90 {
    fun a(schema: Any?): Int
    fun b(output: ek)
}

/** Byte sink. */
fun interface gt1 {
    fun write(bytes: ByteArray, offset: Int, length: Int)
}

/** Buffered output over a sink; d is the count of buffered bytes, j() flushes. */
class ek(private val sink: gt1, size: Int) {
    private val buffer = ByteArray(maxOf(size, 1))
    @JvmField var d = 0

    fun write(bytes: ByteArray) {
        for (b in bytes) {
            if (d == buffer.size) j()
            buffer[d++] = b
        }
    }

    fun j() {
        sink.write(buffer, 0, d)
        d = 0
    }
}

/** The stored preferences map: key to value. */
class f51 : s90 {
    private val map = LinkedHashMap<String, k51>()
    fun m(): MutableMap<String, k51> = map
    fun l(): Map<String, k51> = map

    private fun encode(): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = DataOutputStream(bytes)
        out.writeInt(map.size)
        for ((key, value) in map) {
            out.writeUTF(key)
            out.writeByte(value.u())
            when (value.u()) {
                1 -> out.writeBoolean(value.l())
                2 -> out.writeFloat(value.p())
                3 -> out.writeDouble(value.o())
                4 -> out.writeInt(value.q())
                5 -> out.writeLong(value.r())
                6 -> out.writeUTF(value.s())
                7 -> { out.writeInt(value.t().n().size); value.t().n().forEach { out.writeUTF(it) } }
                8 -> { val b = ByteArray(value.m().size()); value.m().e(b.size, b); out.writeInt(b.size); out.write(b) }
            }
        }
        out.flush()
        return bytes.toByteArray()
    }

    override fun a(schema: Any?): Int = encode().size

    override fun b(output: ek) {
        output.write(encode())
    }

    companion object {
        @JvmStatic fun n() = ProtoBuilder(f51())

        @JvmStatic
        fun o(stream: InputStream): f51 {
            val result = f51()
            try {
                val input = DataInputStream(stream)
                val count = input.readInt()
                repeat(count) {
                    val key = input.readUTF()
                    val value = k51()
                    when (input.readByte().toInt()) {
                        1 -> value.w(input.readBoolean())
                        2 -> value.z(input.readFloat())
                        3 -> value.y(input.readDouble())
                        4 -> value.A(input.readInt())
                        5 -> value.B(input.readLong())
                        6 -> value.C(input.readUTF())
                        7 -> { val set = h51(); set.l((0 until input.readInt()).map { input.readUTF() }.toSet()); value.D(set) }
                        8 -> { val b = ByteArray(input.readInt()); input.readFully(b); value.x(bg(b)) }
                    }
                    result.map[key] = value
                }
            } catch (e: IOException) {
                throw eh0(e.message)
            }
            return result
        }
    }
}

// ---- FCM registration request chain ----

fun interface zw {
    fun invoke(registrationId: String)
}

fun interface f6 {
    fun a()
}

/** A registration request: its extras. */
class hh0(@JvmField val extras: Bundle, @JvmField val version: Int, @JvmField val flag: Boolean)

enum class kf { SUSPEND }

object ex {
    @JvmField val l: Any? = null
}

/** The request sent from a context. */
class hp(@JvmField val context: android.content.Context, @JvmField val request: hh0, @JvmField val extra: Any?, @JvmField val flags: Int)

/** The request with its buffering. */
class og(@JvmField val source: hp, @JvmField val context: Any?, @JvmField val capacity: Int, @JvmField val overflow: kf)

/** The first count replies of the request. */
class ut0(@JvmField val source: og, @JvmField val count: Int)

// ---- Metadata decoders ----

/** A metadata decoder; u awaits a registration reply. */
abstract class cs0 {
    companion object {
        @JvmStatic
        suspend fun u(request: ut0): Result<Bundle> =
            Result.failure(IllegalStateException("No registration service answers " + request.source.source.request.extras))
    }
}

class t7(@JvmField val kind: Byte) : cs0()
class sd0 : cs0()
class xd0(@JvmField val framePredicate: Any?) : cs0()
class fk1 : cs0()

/** A format; n is its sample MIME type. */
class y70(@JvmField val n: String?)

object er {
    @JvmStatic
    fun k(message: String) {
        Log.w("er", message)
    }
}
