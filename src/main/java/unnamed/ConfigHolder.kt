/*
 * Holds one role-dependent payload in value and one integer in index, and its methods act on that
 * pair: a JSON tree reader over a tokenizer, variable-length integer readers, a growable char
 * buffer, a bitmap compressor, a block cipher, a shingle-based text signature, event and message
 * dispatch, and splash-ad callbacks guarded by a request id. Each constructor fills value and
 * index for one of these roles, and kind picks the branch in onError, dispatchEvent and toString.
 * Every method casts value to the type it expects, so a method must only be called on an instance
 * built by the matching constructor; otherwise a ClassCastException or a NullPointerException
 * follows.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.util.Base64OutputStream
import android.util.JsonWriter
import android.view.View

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.ListenableFuture
import com.ironsource.adqualitysdk.sdk.StringFog
import com.jalbenex.watermaker.ad.topon.AdOpenManager
import com.secmtp.sdk.core.api.ATAdInfo
import com.secmtp.sdk.core.api.AdError
import com.secmtp.sdk.splashad.api.ATSplashAdExtraInfo
import com.secmtp.sdk.splashad.api.ATSplashAdListener

import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.PriorityQueue
import java.util.TreeSet
import java.util.regex.Pattern

class ConfigHolder :
    ATSplashAdListener, ResultCallback, ViewLongClickHandler, JsonWritable, ResourceConverter,
    Continuation<Any, Any>, FutureCall, EventConsumer {
    /**
     * Read only by onError, dispatchEvent, toString and the constructors that branch on it; every
     * other method ignores it and depends on value's runtime type instead.
     */
    val kind: Int
    /**
     * Set by every constructor and replaced by ensureCapacity when the char buffer grows.
     */
    @JvmField
    var value: Any? = null
    /**
     * Its meaning depends on the role: ad request id, compression quality, JSON nesting depth,
     * total bytes consumed by the varint readers, used length of the char buffer, or the queue
     * limit for computeSignature.
     */
    @JvmField
    var index = 0

    /**
     * The marker only selects this overload, so value stays null and index stays 0.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * Differs from the next constructor only in parameter order, so the argument types at the call
     * site pick which one runs.
     */
    constructor(index: Int, value: Any?, kind: Int) {
        this.kind = kind
        this.index = index
        this.value = value
    }

    constructor(value: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.value = value
        this.index = index
    }

    /**
     * computeSignature uses the TextHasher, and index becomes the initial capacity of its priority
     * queue.
     */
    constructor(index: Int) {
        kind = 15
        value = TextHasher(14)
        this.index = index
    }

    /**
     * For kind 14 the array becomes the cipher key and is kept without a copy. Every other kind
     * stores a copy wrapped in IntArrayView, so later writes to the caller's array do not show
     * through, and a null key yields IntArrayView.EMPTY.
     */
    constructor(index: Int, kind: Int, key: IntArray?) {
        this.kind = kind
        when (kind) {
            14 -> {
                val length = key!!.size
                // encryptBlock indexes the key with "and 3", so it needs exactly four entries; any
                // other length is rejected here rather than failing inside the rounds.
                if (length != 4) {
                    val capacity = NumberText.builderCapacity(length, 44)
                    val message = StringBuilder(capacity)
                        .append(StringDecoder.decode(""))
                        .append(length).append(StringDecoder.decode("")).toString()
                    throw IllegalArgumentException(message)
                }
                this.index = index
                value = key
            }
            else -> {
                this.index = index
                val holder: IntArrayView
                if (key != null) {
                    val copy = key.copyOf(key.size)
                    val length = copy.size
                    holder = IntArrayView(copy, length)
                } else {
                    holder = IntArrayView.EMPTY
                }
                value = holder
            }
        }
    }

    /**
     * index takes builder.number, and value gets an unmodifiable copy of builder.items, so later
     * changes to the builder's list are not seen.
     */
    constructor(builder: ListConfigBuilder) {
        kind = 23
        index = builder.number
        Collections.unmodifiableList(ArrayList(builder.primaryItems as List<*>))
        Collections.unmodifiableList(ArrayList(builder.secondaryItems as List<*>))
        Collections.unmodifiableMap(HashMap(builder.attributes as Map<*, *>))
        value = Collections.unmodifiableList(ArrayList(builder.items as List<*>))
        Collections.unmodifiableList(ArrayList(builder.extraItems as List<*>))
    }

    constructor(result: ConnectionResult, index: Int) {
        kind = 11
        // The check runs before the assignment, so a rejected result is never stored.
        Guards.checkNotNull(result)
        value = result
        this.index = index
    }

    /**
     * value holds the tokenizer that readElement, readValue and readArray all read from; index
     * starts at 0 as the object nesting depth.
     */
    constructor(settings: JsonSettings, lexer: JsonTokenizer) {
        kind = 8
        value = lexer
    }

    /**
     * Kind 2 sets up compressBitmap with JPEG output at quality 100. Kinds 10 and 12 give the
     * varint readers an 8-byte scratch area, which holds the first byte plus up to seven more. Any
     * kind not listed gets a main-thread Handler.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                val format = Bitmap.CompressFormat.JPEG
                value = format
                index = 100
            }
            5 -> index = 0
            9 -> {
                index = 255
                value = null
            }
            10 -> value = ByteScratch(8)
            12 -> value = ScratchBuffer(8)
            else -> value = Handler(Looper.getMainLooper())
        }
    }

    private fun ignoreError(paramThrowable: Throwable) {}

    /**
     * Kind 16 discards the error; every other kind forwards it to the shared error reporter under
     * a fixed tag.
     */
    override fun onError(paramThrowable: Throwable) {
        when (kind) {
            16 -> Unit
            else -> {
                AdsServices.instance.errorReporter
                    .report("BufferingUrlPinger.attributionReportingManager", paramThrowable)
            }
        }
    }

    /**
     * Moves the bottom sheet to the state stored in index; returning true marks the long click as
     * consumed.
     */
    override fun onLongClick(view: View?): Boolean {
        (value as BottomSheetBehavior<*>?)!!.setState(index)
        return true
    }

    /**
     * Writes "params" as an object holding a "firstline" object with "code" set to index. The map
     * from value is then written while "params" is still open, before the final endObject closes
     * it.
     */
    @Throws(IOException::class)
    override fun writeTo(jsonWriter: JsonWriter?) {
        val paramToJson = index
        val paramToJson2 = value as Map<*, *>?
        jsonWriter!!.name("params").beginObject()
        jsonWriter.name("firstline").beginObject()
        jsonWriter.name("code").value(paramToJson)
        jsonWriter.endObject()
        JsonMapWriter.writeMap(jsonWriter, paramToJson2)
        jsonWriter.endObject()
    }

    /**
     * The left half comes from index, the right half from the argument, and the key from value,
     * which the kind-14 constructor guarantees holds four ints. out must have room for at least
     * eight bytes.
     */
    fun encryptBlock(rightHalf: Int, out: ByteArray) {
        val key = value as IntArray
        var left = index
        var right = rightHalf
        var sum = 0
        // XTEA-style rounds with a custom delta, until the sum reaches its final value
        while (sum != -64255200) {
            left += (((right shl 4) xor (right ushr 5)) + right) xor (sum + key[sum and 3])
            sum += 1340169305
            right += (key[(sum ushr 11) and 3] + sum) xor ((((left shl 4) xor (left ushr 5))) + left)
        }
        // Both halves are written big-endian with the left half first; for example, left =
        // 0x01020304 fills out[0..3] with 1, 2, 3, 4.
        out[0] = (left shr 24).toByte()
        out[1] = (left shr 16).toByte()
        out[2] = (left shr 8).toByte()
        out[3] = left.toByte()
        out[4] = (right shr 24).toByte()
        out[5] = (right shr 16).toByte()
        out[6] = (right shr 8).toByte()
        out[7] = right.toByte()
    }

    @Throws(EOFException::class, InterruptedIOException::class)
    fun readVarint(input: PeekableInput): Long {
        val holder = value as ByteScratch
        input.peekFully(holder.data, 0, 1, false)
        val firstByte = holder.data[0].toInt() and 0xFF
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }

        var length = 0
        var mask = 0x80
        // Ends because firstByte is nonzero, so some bit is set; length therefore stays between 0
        // and 7, which fits the 8-byte scratch array.
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            length++
        }

        // strip mark byte
        var result = firstByte and mask.inv()
        // pull long bytes
        input.peekFully(holder.data, 1, length, false)
        var i = 0
        while (i < length) {
            i++
            result = (holder.data[i].toInt() and 0xFF) + (result shl 8)
        }

        // index accumulates the encoded size of every value read, so callers can track their
        // position across calls.
        index = length + 1 + index
        return result.toLong()
    }

    @Throws(IOException::class)
    fun readVarintStream(input: PeekableSource): Long {
        val holder = value as ScratchBuffer
        input.peekFully(holder.data, 0, 1, false)
        val firstByte = holder.data[0].toInt() and 0xff
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }

        var length = 0
        var mask = 0x80
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            length++
        }
        var result = firstByte and mask.inv()
        input.peekFully(holder.data, 1, length, false)
        var i = 0
        while (i < length) {
            i++
            result = (holder.data[i].toInt() and 0xff) + (result shl 8)
        }

        index += length + 1
        return result.toLong()
    }

    /**
     * Compresses with the format from value and uses index as the quality. The source resource is
     * recycled right after compressing, so the caller must not use its bitmap afterwards.
     */
    override fun compressBitmap(resource: PooledResource, options: DecodeOptions): PooledResource {
        val stream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(
            value as Bitmap.CompressFormat,
            index,
            stream
        )
        resource.recycle()
        return ByteArrayResource(stream.toByteArray())
    }

    /**
     * Nulls are dropped, and the TreeSet both removes duplicates and sorts in ascending order; for
     * example [3, null, 1, 3] becomes "1,3". An empty list, or one with only nulls, uses the
     * fallback string, and the result is then joined with index and 13.
     */
    fun formatIds(): String {
        val list = value as List<*>
        val ids: String
        if (list.isEmpty()) {
            ids = StringFog.decrypt("", "")
        } else {
            val sorted = TreeSet<Int>()
            for (item in list as List<Int?>) {
                if (item != null) {
                    sorted.add(item)
                }
            }
            if (sorted.isEmpty()) {
                ids = StringFog.decrypt("", "")
            } else {
                val builder = StringBuilder()
                var first = true
                for (item in sorted) {
                    if (!first) {
                        builder.append(',')
                    }
                    builder.append(item)
                    first = false
                }
                ids = builder.toString()
            }
        }
        return TextConcat.join(
            "", "", ids,
            StringBuilder().append(StringFog.decrypt("", "")).append(index)
                .append(StringFog.decrypt("", "")).append(13)
        )
    }

    /**
     * Synchronized on this instance so that increments made at the same time from several threads
     * are not lost.
     */
    @Synchronized
    fun increment() {
        index++
    }

    /**
     * Lowercases and tokenizes each line, offers every 6-token window of a row (or the whole row
     * when it has fewer than 6 tokens) with its hash to a priority queue, then hashes the text of
     * each entry and Base64-encodes the concatenated bytes.
     */
    fun computeSignature(lines: ArrayList<*>): String {
        val builder = StringBuilder()
        val size = lines.size
        for (i in 0 until size) {
            builder.append((lines[i] as String).lowercase(Locale.US))
            builder.append('\n')
        }
        val rows = Pattern.compile("\n").split(builder.toString())
        var signature = ""
        if (rows.isEmpty()) {
            return ""
        }
        val stream = ByteArrayOutputStream(4096)
        // NO_WRAP | URL_SAFE
        val encoder = Base64OutputStream(stream, 10)
        val limit = index
        // PriorityQueue rejects an initial capacity below 1, so index must be at least 1 here or
        // construction throws IllegalArgumentException.
        val queue = PriorityQueue<ShingleEntry>(limit, EntryComparator(24))
        rows@ for (i in rows.indices) {
            val tokens = TextUtil.tokenize(rows[i], false)
            if (tokens.isEmpty()) {
                continue
            }
            val count = tokens.size
            // For rows with at least 6 tokens, the loop below leaves through continue@rows, so
            // only shorter rows reach the whole-row offer after it. With 8 tokens, the windows
            // start at 0, 1 and 2, and start 3 stops because 3 >= 8 - 5.
            if (count >= 6) {
                var hash = CommonUtils.hashTokens(6, tokens)
                CommonUtils.offerShingle(limit, hash, CommonUtils.joinTokens(tokens, 0, 6), 6, queue)
                var start = 1
                while (true) {
                    val total = tokens.size
                    if (start >= total - 5) {
                        continue@rows
                    }
                    val droppedHash = TextUtil.tokenHash(tokens[start - 1])
                    val addedHash = TextUtil.tokenHash(tokens[start + 5])
                    val text = CommonUtils.joinTokens(tokens, start, 6)
                    // rolling hash: remove the token leaving the window, add the one entering it
                    val factor = CommonUtils.powMod(5, 16785407L)
                    // Adding the modulus before subtracting keeps the intermediate value from
                    // going negative before the next reduction.
                    val remaining = (hash + 1073807359L - (droppedHash + 2147483647L) % 1073807359L * factor % 1073807359L) %
                        1073807359L * 16785407L % 1073807359L
                    hash = ((addedHash + 2147483647L) % 1073807359L + remaining) % 1073807359L
                    CommonUtils.offerShingle(limit, hash, text, total, queue)
                    start++
                }
            }
            CommonUtils.offerShingle(
                limit, CommonUtils.hashTokens(count, tokens),
                CommonUtils.joinTokens(tokens, 0, count), count, queue
            )
        }
        // A PriorityQueue iterator does not visit entries in priority order, so the encoded output
        // follows the heap's internal layout.
        val iterator = queue.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            try {
                encoder.write((value as TextHasher).hash(entry.text))
            } catch (e: IOException) {
                // stop encoding on the first write failure
                break
            }
        }
        // Closing the encoder flushes its last buffered bytes into the stream; reading the stream
        // before this would miss them.
        try {
            encoder.close()
        } catch (e: IOException) {
        }
        try {
            stream.close()
            signature = stream.toString()
        } catch (e: IOException) {
        }
        return signature
    }

    /**
     * Kind 16 ignores the event and sends the formatted index, stamped with the current time, to
     * the owner's listener. Every other kind treats the event as a String message and either sends
     * it straight through the transport or, when storeLocally is set, builds a stored record from
     * index, the session id and the time and hands it to the store's executor.
     */
    override fun dispatchEvent(event: Any?) {
        when (kind) {
            16 -> {
                val string = NumberText.format(index)
                val currentTimeMillis = System.currentTimeMillis()
                (((value as EventOwner?)!!.listener as TimedEventSink).onEvent(
                    currentTimeMillis,
                    string
                ))
            }
            else -> {
                val sender = value as MessageSender
                val message = event as String
                val messageIndex = index
                val config = sender.config
                if (!config.storeLocally) {
                    val transport = sender.transport
                    val callback = sender.callback
                    transport.send(message, config.target, callback, null)
                } else {
                    val store = sender.store
                    val sessionId = sender.session.id
                    val currentTimeMillis = System.currentTimeMillis()
                    val stored = StoredMessage(messageIndex, sessionId, message, currentTimeMillis)
                    val executor = store.executor
                    executor.execute(StoreTask(executor, false, stored, 18))
                }
            }
        }
    }

    /**
     * Returns the array to the shared pool only if the pool total stays below its limit; otherwise
     * the array is simply not kept. Holding the class lock keeps the charsTotal update and addLast
     * consistent with each other.
     */
    fun recycleBuffer() {
        val arrayOfChar1 = value as CharArray

        synchronized(CharBufferPool::class.java) {
            val total = CharBufferPool.charsTotal
            if (arrayOfChar1.size + total < CharBufferPool.maxCharsInPool) {
                CharBufferPool.charsTotal = total + arrayOfChar1.size
                CharBufferPool.arrays.addLast(arrayOfChar1)
            }
        }
    }

    /**
     * Starts the work with index as its argument and returns the runner's future unchanged.
     */
    override fun call(): ListenableFuture<*> {
        return (value as WorkRunner).startWork(index)
    }

    /**
     * Grows to whichever is larger, newSize or twice oldSize. For example, size 16 with oldSize 10
     * and additional 8 gives newSize 18, which is at least 16, so the array grows to 20. Because
     * the check uses <=, an exact fit also grows.
     */
    fun ensureCapacity(oldSize: Int, additional: Int) {
        val newSize = additional + oldSize
        val chars = value as CharArray
        if (chars.size <= newSize) {
            val doubled = oldSize * 2
            value = chars.copyOf(if (newSize < doubled) doubled else newSize)
        }
    }

    /**
     * Unquoted text is read leniently, and only an unquoted null becomes JsonNullNode; a quoted
     * "null" stays a string literal.
     */
    fun readValue(isString: Boolean): JsonPrimitiveNode {
        val lexer = value as JsonTokenizer
        val text = if (!isString) {
            lexer.consumeStringLenient()
        } else {
            lexer.consumeString()
        }
        if (!isString && text == "null") {
            return JsonNullNode.INSTANCE
        }
        return JsonLiteralNode(text, isString)
    }

    /**
     * Chooses the node type from the peeked token. index counts open objects; it is decremented
     * after each object finishes, so sibling objects do not add to the depth.
     */
    fun readElement(): JsonNode {
        val lexer = value as JsonTokenizer
        val token = lexer.peekNextToken()
        if (token == TOKEN_STRING) {
            return readValue(true)
        }
        if (token == TOKEN_OTHER) {
            return readValue(false)
        }
        if (token == TOKEN_BEGIN_OBJ) {
            val result: JsonNode
            // Once this increment reaches 200, the object is read through DeepRecursiveFunction
            // instead, and the objects nested inside it recurse through callRecursive.
            if (++index != 200) {
                var lastToken = lexer.consumeNextToken(TOKEN_BEGIN_OBJ)
                if (lexer.peekNextToken() == TOKEN_COMMA) {
                    lexer.fail("Unexpected leading comma")
                }
                val map = LinkedHashMap<String, JsonNode>()
                while (lexer.canConsumeValue()) {
                    val key = lexer.consumeString()
                    lexer.consumeNextToken(TOKEN_COLON)
                    map[key] = readElement()
                    lastToken = lexer.consumeNextToken()
                    if (lastToken == TOKEN_COMMA) {
                        continue
                    }
                    if (lastToken != TOKEN_END_OBJ) {
                        lexer.fail("Expected end of the object or comma")
                    }
                    break
                }
                // lastToken is still the opening brace only when the object was empty and the loop
                // never ran, so the closing brace still has to be consumed; a comma here means the
                // input ended after a comma with no further member.
                if (lastToken == TOKEN_BEGIN_OBJ) {
                    lexer.consumeNextToken(TOKEN_END_OBJ)
                } else if (lastToken == TOKEN_COMMA) {
                    lexer.fail("Unexpected trailing comma")
                }
                result = JsonObjectNode(map)
            } else {
                // deeply nested input continues on the heap instead of the call stack
                result = DeepRecursiveFunction<Unit, JsonNode> {
                    val nestedLexer = value as JsonTokenizer
                    when (nestedLexer.peekNextToken()) {
                        TOKEN_STRING -> readValue(true)
                        TOKEN_OTHER -> readValue(false)
                        TOKEN_BEGIN_OBJ -> readObjectDeep()
                        TOKEN_BEGIN_LIST -> readArray()
                        else -> nestedLexer.fail("Cannot begin reading element, unexpected token")
                    }
                }.invoke(Unit)
            }
            index--
            return result
        }
        if (token != TOKEN_BEGIN_LIST) {
            lexer.fail("Cannot begin reading element, unexpected token: $token")
        }
        return readArray()
    }

    /**
     * Reads an object the same way as the object branch of readElement, but each member value
     * comes from callRecursive, so deep nesting does not grow the thread stack.
     */
    private suspend fun DeepRecursiveScope<Unit, JsonNode>.readObjectDeep(): JsonNode {
        val lexer = value as JsonTokenizer
        var lastToken = lexer.consumeNextToken(TOKEN_BEGIN_OBJ)
        if (lexer.peekNextToken() == TOKEN_COMMA) {
            lexer.fail("Unexpected leading comma")
        }
        val map = LinkedHashMap<String, JsonNode>()
        while ((value as JsonTokenizer).canConsumeValue()) {
            val objectLexer = value as JsonTokenizer
            val key = objectLexer.consumeString()
            objectLexer.consumeNextToken(TOKEN_COLON)
            map[key] = callRecursive(Unit)
            lastToken = (value as JsonTokenizer).consumeNextToken()
            if (lastToken == TOKEN_COMMA) {
                continue
            }
            if (lastToken != TOKEN_END_OBJ) {
                (value as JsonTokenizer).fail("Expected end of the object or comma")
            }
            break
        }
        val endLexer = value as JsonTokenizer
        if (lastToken == TOKEN_BEGIN_OBJ) {
            endLexer.consumeNextToken(TOKEN_END_OBJ)
        } else if (lastToken == TOKEN_COMMA) {
            endLexer.fail("Unexpected trailing comma")
        }
        return JsonObjectNode(map)
    }

    /**
     * The first consumeNextToken takes the opening bracket. lastToken is still that bracket
     * afterwards only when the array is empty, which is why the closing bracket is consumed after
     * the loop.
     */
    fun readArray(): JsonArrayNode {
        val lexer = value as JsonTokenizer
        var lastToken = lexer.consumeNextToken()
        if (lexer.peekNextToken() == TOKEN_COMMA) {
            lexer.fail("Unexpected leading comma")
        }
        val list = ArrayList<JsonNode>()
        while (lexer.canConsumeValue()) {
            list.add(readElement())
            lastToken = lexer.consumeNextToken()
            if (lastToken != TOKEN_COMMA) {
                val position = lexer.currentPosition
                if (lastToken != TOKEN_END_LIST) {
                    lexer.fail("Expected end of the array or comma", position)
                }
            }
        }
        if (lastToken == TOKEN_BEGIN_LIST) {
            lexer.consumeNextToken(TOKEN_END_LIST)
        } else if (lastToken == TOKEN_COMMA) {
            lexer.fail("Unexpected trailing comma")
        }
        return JsonArrayNode(list)
    }

    /**
     * True when the manager's current request id no longer matches this listener's index. A null
     * manager throws.
     */
    fun isStale(): Boolean {
        return index != (value as AdOpenManager?)!!.mRequestId
    }

    val hasData: Boolean
        get() = (value as PendingEntry?) != null

    /**
     * index is the used length of the char buffer; the buffer is grown before the copy, so the
     * text always fits. An empty string returns without touching the buffer.
     */
    fun appendText(paramString: String) {
        val i = paramString.length
        if (i == 0) {
            return
        }
        ensureCapacity(index, i)
        val arrayOfChar = value as CharArray
        paramString.toCharArray(arrayOfChar, index, 0, paramString.length)
        index += i
    }

    override fun onAdClick(aTAdInfo: ATAdInfo) {
        if (isStale()) {
            return
        }
        // fails fast when no manager is attached
        value as AdOpenManager
    }

    override fun onAdDismiss(aTAdInfo: ATAdInfo, aTSplashAdExtraInfo: ATSplashAdExtraInfo) {
        // Dismissals for the request that is showing go to the manager. Any other dismissal logs a
        // close event marked as stale, opens the main activity if a splash screen is attached, and
        // releases the ad.
        val visitor = value as AdOpenManager?

        if (index == AdOpenManager.sShowingRequestId) {
            visitor!!.onAdDismiss(aTAdInfo, aTSplashAdExtraInfo)
            return
        }

        AdAnalyticsUtils.logAnalyticsEvent(
            visitor!!.mApp, "fullscreen_ad_close",
            AdAnalyticsUtils.buildAdAnalyticsMap(
                visitor.mApp, "open_ad",
                "stale_request", "", false
            )
        )

        if (visitor.mSplashActivity != null) {
            (visitor.mSplashActivity)!!.openMainActivity()
        }
        visitor.releaseAd()
    }

    /**
     * Forwarded only while this listener's request is still the current one.
     */
    override fun onAdLoadTimeout() {
        if (isStale()) {
            return
        }
        (value as AdOpenManager?)!!.onAdLoadTimeout()
    }

    /**
     * Forwarded only while this listener's request is still the current one.
     */
    override fun onAdLoaded(z: Boolean) {
        if (isStale()) {
            return
        }
        (value as AdOpenManager?)!!.onAdLoaded(z)
    }

    /**
     * This request is recorded as the showing one before the staleness check, so onAdDismiss later
     * matches it against sShowingRequestId.
     */
    override fun onAdShow(aTAdInfo: ATAdInfo) {
        val visitor = value as AdOpenManager?
        val stamp = index
        AdOpenManager.sShowingRequestId = index

        if (!isStale()) {
            visitor!!.onAdShow(aTAdInfo)
            return
        }

        // On this branch the show is recorded here rather than in the manager: showing flags,
        // timestamps, a stale-marked analytics event, and counters updated under the AdConfig2
        // class lock.
        AdOpenManager.sIsShowingAd = true
        AdOpenManager.sShowStartTimeMs = SystemClock.elapsedRealtime()
        visitor!!.mLastShowTime = Date().time
        AdAnalyticsUtils.logAnalyticsEvent(
            visitor.mApp, "fullscreen_ad_show_success",
            AdAnalyticsUtils.buildAdAnalyticsMap(
                visitor.mApp, "open_ad",
                "stale_request", "", false
            )
        )
        synchronized(AdConfig2::class.java) {
            AdConfig2.lastShowTime = AdConfig2.now()
            AdConfig2.lastShowType = 1
            AdConfig2.skipCount = 0
            AdConfig2.showCount++
        }

        // The refresh task carries the request id captured above and runs 150500 ms later on the
        // manager's handler.
        visitor.mHandler.postDelayed(
            AdShowRefreshTask(
                visitor, stamp, 0
            ),
            150500L
        )
        ServiceHelper.reportImpression(visitor.mApp, aTAdInfo)
    }

    /**
     * Forwarded only while this listener's request is still the current one.
     */
    override fun onNoAdError(adError: AdError) {
        if (isStale()) {
            return
        }
        (value as AdOpenManager?)!!.onNoAdError(adError)
    }

    /**
     * On success, serializes the current message and, if the logger is available, submits an event
     * with event code 0 and flow id taken from index. A RemoteException is swallowed, and true is
     * returned even when nothing was submitted. A failed task returns false without reading its
     * result.
     */
    @Throws(java.lang.Exception::class)
    override fun then(task: Task<Any>): Any {
        if (task.isSuccessful) {
            val flowId = index
            val source = value as PayloadSource
            val result = task.result as LoggerHandle
            val payload = (source.currentMessage() as ProtoMessage).serialize()
            try {
                if (result.isAvailable) {
                    val builder = result.eventBuilder
                    builder.setPayload(payload)
                    builder.setEventCode(0)
                    builder.setFlowId(flowId)
                    builder.complete()
                    builder.submit()
                }
            } catch (e: RemoteException) {
            }
            return true
        }
        return false
    }

    /**
     * Kind 7 returns the first index characters of the char buffer. Kind 13 formats the major
     * brand from index and each compatible brand from value as four-character codes.
     */
    override fun toString(): String {
        return when (kind) {
            7 -> String(value as CharArray, 0, index)
            13 -> {
                val brands = value as IntArrayView
                val list = ArrayList<String>(brands.length)
                for (i in 0 until brands.length) {
                    list.add(FourCcFormat.format(brands.get(i)))
                }
                val major = FourCcFormat.format(index)
                val compatible = list.toString()
                ConcatHelper.appendAll(
                    BuilderHelper.newBuilder(major.length + 37, 1, compatible),
                    "UnsupportedBrands{major=", major, ", compatible=", compatible
                ).append("}").toString()
            }
            else -> super.toString()
        }
    }

    /**
     * These byte values must match the token codes that JsonTokenizer returns, or the comparisons
     * in the readers never match.
     */
    private companion object {
        const val TOKEN_OTHER: Byte = 0
        const val TOKEN_STRING: Byte = 1
        const val TOKEN_COMMA: Byte = 4
        const val TOKEN_COLON: Byte = 5
        const val TOKEN_BEGIN_OBJ: Byte = 6
        const val TOKEN_END_OBJ: Byte = 7
        const val TOKEN_BEGIN_LIST: Byte = 8
        const val TOKEN_END_LIST: Byte = 9
    }
}
