/*
 * Collects static helpers used across the app: fullscreen-ad analytics events, rows of the
 * offline_signal_statistics and offline_signal_contents SQLite tables, cached device-feature
 * checks, a permission plus app-op check, frame-header validation with a table-driven checksum,
 * modular string hashing, and builders for shared buffers, serial descriptors and component specs.
 * Each ad event takes one path: a logFullscreen* method gets the common map from
 * buildAdAnalyticsMap, adds its own keys (normalized by valueOrNone or valueOrUnknown), and hands
 * the map to logAnalyticsEvent, which sends it to Firebase Analytics. The feature checks keep
 * their answers in static Boolean fields, where null means not yet computed, so the first call
 * decides the answer for the rest of the process. The ad map also reads shared counters from
 * AdConfig2 while holding that class's lock.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalbenex.watermaker.RemoverApp;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * Abstract only for the seven state hooks below; every other member is static and is called
 * without an instance.
 */
public abstract class AdAnalyticsUtils {
    public static final CoroutineState coroutineSuspended;
    /**
     * Starts at 2 in the static initializer and stays writable from anywhere.
     */
    public static int cacheVersion;
    public static final RingBuffer bufferSize;
    public static final PageHolder pageSize;
    public static final ServiceLogger noValue;
    public static Boolean supportedFlag;
    /**
     * Filled on the first call to shouldUseCnGoogle with whether the device reports the watch
     * hardware feature.
     */
    public static Boolean maxSize;
    /**
     * Null until isUpdaterAvailable first runs; after that it holds that first answer for the
     * whole process.
     */
    public static Boolean hasUpdaterServices;
    public static Boolean featureFlag;
    public static Boolean deviceFlag;

    static {
        coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED;
        cacheVersion = 2;
        noValue = new ServiceLogger("NO_VALUE", 2);
        bufferSize = new RingBuffer(18);
        pageSize = new PageHolder(10);
    }

    /**
     * Subclasses supply these accessors on State and Node; each cas* method reports through its
     * boolean whether the update from the expected value took effect.
     */
    public abstract Node getConfig(State state);

    public abstract Ref getLoader(State state);

    public abstract boolean casState(State state, Node expected, Node update);

    public abstract void setOwner(Node node, Thread thread);

    public abstract void moveNode(Node node, Node next);

    public abstract boolean casValue(State state, Ref expected, Ref update);

    public abstract boolean casNext(State state, Object expected, Object update);

    // Modular exponentiation: base^exponent mod 1073807359.
    public static long modPow(int exponent, long base) {
        // Exponent 1 is the base case and returns base without reducing it. Otherwise the exponent
        // is halved and base squared, and odd exponents multiply base back in once. For exponent 5
        // and base 3: modPow(2, 9) calls modPow(1, 81) = 81, which is even and stays 81, and the
        // odd step gives 3 * 81 = 243 = 3^5.
        if (exponent == 1) {
            return base;
        } else {
            // Squaring is reduced before the recursive call, so when base is below the modulus the
            // product stays under 2^60 and fits in a long.
            long halfPow = modPow(exponent >> 1, (base * base) % 1073807359L);
            return (exponent & 1) == 0 ? halfPow % 1073807359L : (base * (halfPow % 1073807359L)) % 1073807359L;
        }
    }

    // Polynomial rolling hash over the first `length` strings.
    public static long hashOfStrings(int length, String[] strings) {
        // strings[0] is always read, so the array must hold at least one element. Each hash gets
        // 2147483647 added before it is reduced, and the same offset is used for every string, so
        // equal strings always contribute equal terms.
        long result = (CacheStore.hashString(strings[0]) + 2147483647L) % 1073807359L;

        // Horner's rule with multiplier 16785407: for length 2 the result is (h0 * 16785407 + h1)
        // mod 1073807359, where h0 and h1 are the offset and reduced hashes. Because result stays
        // below 2^30 and the multiplier is below 2^25, the product fits in a long.
        for (int i = 1; i < length; ++i) {
            result *= 16785407L;
            result %= 1073807359L;
            result = ((CacheStore.hashString(strings[i]) + 2147483647L) % 1073807359L + result) % 1073807359L;
        }

        return result;
    }

    /**
     * Joins count consecutive words from index onward with single spaces. For words {a, b, c, d},
     * index 1 and count 2, end is 3 and the result is "b c".
     */
    public static String shingleOf(String[] words, int index, int count) {
        int length = words.length;
        int end = count + index;
        // A run that goes past the array is logged as a warning and produces an empty string
        // instead of an exception.
        if (length < end) {
            ActionState state = ActionRegistry.state;
            ActionRegistry.warn("Unable to construct shingle");
            return "";
        } else {
            StringBuilder builder = new StringBuilder();

            // Every word except the last gets a trailing space, and the last is appended on its
            // own, so the result never ends with a space.
            while (index < end - 1) {
                builder.append(words[index]).append(' ');
                ++index;
            }

            builder.append(words[end - 1]);
            return builder.toString();
        }
    }

    // Keeps at most n entries, dropping the smallest one once the queue is full.
    public static void offerTopN(int n, long t, String name, int count, PriorityQueue<QueueEntry> queue) {
        // The queue's comparator decides which entry is "smallest" at the head. The duplicate
        // check relies on QueueEntry equality.
        QueueEntry entry = new QueueEntry(count, t, name);
        // A full queue accepts a new entry only when both its count and its time are at least
        // those of the head. For example, with the head at count 5, time 100, an entry with count
        // 6 and time 90 is rejected.
        if (queue.size() != n || queue.peek().count <= count && queue.peek().time <= t) {
            if (!queue.contains(entry)) {
                queue.add(entry);
                // Polling right after the add keeps the size at n at most, removing whichever
                // entry now sits at the head.
                if (queue.size() > n) {
                    queue.poll();
                }
            }
        }
    }

    public static final void setRingSlot(Object[] slots, long index, Object value) {
        // The mask acts as a modulo only when slots.length is a power of two. With length 8, index
        // 10 lands in slot 2. The index is narrowed to int before masking.
        slots[(int) index & (slots.length - 1)] = value;
    }

    public static final WrappedContinuation wrapContinuation(FlowSource source, ResultSink context, int capacity, BufferOverflow overflow) {
        // With SUSPEND and either of those two capacity values, source is returned as it is. Any
        // other capacity or overflow policy wraps it together with the context.
        return ((capacity == 0 || capacity == -3) && overflow == BufferOverflow.SUSPEND) ? source : new ContinuationWrapper(capacity, overflow, context, source);
    }

    public static IIllIilIi1iPlaceholderGuard dummyGuard() {
        return null;
    }

    /**
     * The answer is true only on a device with the cn.google feature, and then only when
     * PlatformChecks reports an unrestricted or exempt platform.
     */
    public static boolean shouldUseCnGoogle(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (maxSize == null) {
            maxSize = packageManager.hasSystemFeature("android.hardware.type.watch");
        }

        maxSize.booleanValue();
        return isCnGoogleDevice(context) && (!PlatformChecks.isRestrictedPlatform() || PlatformChecks.isExemptPlatform());
    }

    /**
     * Maps a 4-bit code to a size. Code 1 gives 192. Codes 2 to 5 give 576 doubled per step (576,
     * 1152, 2304, 4608). Codes 8 to 15 give 256 doubled per step (256 up to 32768). Codes 6 and 7
     * read the size from the reader and add 1. Code 0 and anything else give -1, which callers
     * treat as invalid.
     */
    public static int getFrameSize(int code, FrameReader reader) {
        switch (code) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << code - 2;
            case 6:
                return reader.readLengthA() + 1;
            case 7:
                return reader.readLengthB() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << code - 8;
            default:
                return -1;
        }
    }

    // Validates a frame header against the stream spec and checks its header checksum.
    public static boolean isValidFrame(FrameReader reader, FrameSpec spec, int syncCode, FetchSettings result) {
        // The reader's position is captured before anything is read, so the checksum loop further
        // down covers the header bytes from this point onward.
        int readerLength = reader.length;
        long rawHeader = reader.readHeader();
        // The top bits above bit 16 must equal syncCode exactly. Bit 0 of that value decides
        // whether the block number is used as read or scaled by spec.unit.
        long headerSync = rawHeader >>> 16;
        if (headerSync == syncCode) {
            boolean variableBlock = (headerSync & 1L) == 1L;
            long blockBits = rawHeader >> 12;
            long rateBits = rawHeader >> 8;
            long sizeBits = rawHeader >> 1;
            long reservedBit = rawHeader & 1L;
            int channelCode = (int) (rawHeader >> 4 & 0xfL);
            // Codes 0 to 7 must equal spec.layer - 1. Codes 8 to 10 are accepted only when
            // spec.layer is 2, and 11 to 15 are always rejected.
            if (channelCode <= 7 ? channelCode == spec.layer - 1 : channelCode <= 10 && spec.layer == 2) {
                int sizeCode = (int) (sizeBits & 7L);
                // Size code 0 matches any stream. Any other code must equal spec.channelMode, and
                // the lowest header bit must be clear.
                if ((sizeCode == 0 || sizeCode == spec.channelMode) && reservedBit != 1L) {
                    long blockNumber;
                    try {
                        // A NumberFormatException from the reader rejects the frame instead of
                        // propagating.
                        blockNumber = reader.readLong();
                    } catch (NumberFormatException e) {
                        return false;
                    }

                    if (!variableBlock) {
                        blockNumber *= (long) spec.unit;
                    }

                    long maxValue = spec.maxValue;
                    // A maxValue of 0 means there is no upper bound. result.timestamp is written
                    // once this check passes, even if a later check rejects the frame.
                    if (maxValue == 0L || blockNumber <= maxValue) {
                        result.timestamp = blockNumber;
                        int frameSize = getFrameSize((int) (blockBits & 0xfL), reader);
                        long currentMax = spec.maxValue;
                        // The size must be valid and at most spec.unit. A frame that ends before
                        // maxValue must also be at least spec.minLength; frames that reach the
                        // bound, or streams with no bound, skip the minimum.
                        if (frameSize != -1
                                && (!(currentMax != 0L && blockNumber + frameSize < currentMax) || frameSize >= spec.minLength)
                                && frameSize <= spec.unit) {
                            int expected = spec.expected;
                            int rateCode = (int) (rateBits & 0xfL);
                            // Rate code 0 needs no check. Codes 1 to 11 must equal spec.kind. Code
                            // 12 reads a value and multiplies it by 1000, so a read of 44 must
                            // match an expected 44000. Code 13 reads a value as is and code 14
                            // multiplies it by 10. Code 15 is rejected.
                            if (rateCode != 0) {
                                if (rateCode <= 11) {
                                    if (rateCode != spec.kind) {
                                        return false;
                                    }
                                } else if (rateCode == 12) {
                                    if (reader.readLengthA() * 1000 != expected) {
                                        return false;
                                    }
                                } else {
                                    if (rateCode > 14) {
                                        return false;
                                    }

                                    int rateValue = reader.readLengthB();
                                    if ((rateCode == 14 ? rateValue * 10 : rateValue) != expected) {
                                        return false;
                                    }
                                }
                            }

                            // The stored checksum is read first, and the running value is then
                            // rebuilt through CrcTable from the captured start up to, but not
                            // including, the reader's last byte.
                            int expectedCrc = reader.readLengthA();
                            int end = reader.length;
                            byte[] data = reader.data;
                            int last = end - 1;
                            int crc = 0;
                            for (; readerLength < last; readerLength++) {
                                crc = CrcTable.table[crc ^ (data[readerLength] & 0xff)];
                            }

                            String label = CrcTable.label;
                            if (expectedCrc == crc) {
                                // When readFlags is non-zero, one more byte is checked. A set top
                                // bit rejects the frame, and bits 1 to 6 give a type that must not
                                // fall in the ranges 2 to 7 or 13 to 31.
                                if (reader.readFlags() != 0) {
                                    int subframeHeader = reader.readByte();
                                    if ((subframeHeader & 0x80) != 0) {
                                        return false;
                                    }

                                    int subframeType = (subframeHeader & 0x7e) >> 1;
                                    if (subframeType >= 2 && subframeType <= 7 || subframeType >= 13 && subframeType <= 31) {
                                        // The builder is sized for the fixed message text (57
                                        // characters) plus the digits of the type.
                                        int length = String.valueOf(subframeType).length();
                                        LogSink.log(new StringBuilder(length + 57).append("Ignoring frame where first subframe has a reserved type: ").append(subframeType).toString());
                                        return false;
                                    }
                                }

                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    public static String valueOrNone(String value) {
        // Null and "" both become "none", so the analytics value is never empty.
        return value != null && !value.isEmpty() ? value : "none";
    }

    public static String valueOrUnknown(String value) {
        return value != null && !value.isEmpty() ? value : "unknown";
    }

    /**
     * Indexes 0 to 5 shift to codes 2 to 7; every other index, negative ones included, gives 0.
     */
    public static int mapIndexToCode(int index) {
        switch (index) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Any type other than 0, 1 or 2 selects completed_requests. The returned cursor is open, and
     * the caller must close it.
     */
    public static Cursor queryStatistic(SQLiteDatabase database, int type) {
        String[] projection = new String[]{"value"};
        String selection;
        switch (type) {
            case 0:
                selection = "failed_requests";
                break;
            case 1:
                selection = "total_requests";
                break;
            case 2:
                selection = "last_successful_request_time";
                break;
            default:
                selection = "completed_requests";
        }

        return database.query("offline_signal_statistics", projection, "statistic_name = ?", new String[]{selection}, null, null, null);
    }

    public static int readStatistic(SQLiteDatabase database, int type) {
        int value = 0;
        // Type 2 returns 0 at once, without querying, so the last-success time is never read
        // through this method.
        if (type == 2) {
            return 0;
        } else {
            Cursor cursor = queryStatistic(database, type);
            // Only the first matching row is read; with no rows the result stays 0.
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
            }

            cursor.close();
            return value;
        }
    }

    public static void resetStatistic(SQLiteDatabase database, String name) {
        ContentValues values = new ContentValues();
        values.put("value", 0);
        // Updates only rows that already exist; a missing name is not created here, so
        // insertStatistic must run first.
        database.update("offline_signal_statistics", values, "statistic_name = ?", new String[]{name});
    }

    public static void insertStatistic(SQLiteDatabase database, String name) {
        ContentValues values = new ContentValues();
        values.put("statistic_name", name);
        values.put("value", 0);
        database.insert("offline_signal_statistics", null, values);
    }

    // Updates the row for this timestamp, inserting it when none exists.
    public static void upsertSignalContent(SQLiteDatabase database, long timestamp, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("timestamp", timestamp);
        values.put("serialized_proto_data", data);
        // The timestamp is compared as a string argument, and the insert runs only when the update
        // changed zero rows.
        if (database.update("offline_signal_contents", values, "timestamp = ?", new String[]{String.valueOf(timestamp)}) == 0) {
            database.insert("offline_signal_contents", null, values);
        }
    }

    public static boolean isCacheable(HttpResponse response, HttpRequest request) {
        // A null request fails here, before the status is looked at.
        ParamChecks.requireNotNull(request, "request");
        // The listed statuses may be cached by default. 302 and 307 qualify only when the response
        // carries an Expires header or a max-age. Every other
        // status is rejected at once.
        switch (response.statusCode) {
            case 200:
            case 203:
            case 204:
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
            case 410:
            case 414:
            case 501:
                break;
            case 302:
                if (HttpResponse.getHeader(response, "Expires") == null && response.cacheControl().maxAge == -1) {
                    return false;
                }
                break;
            case 307:
                if (HttpResponse.getHeader(response, "Expires") == null && response.cacheControl().maxAge == -1) {
                    return false;
                }
                break;
            default:
                return false;
        }

        // must-revalidate always makes the response non-cacheable. Otherwise the request's cache
        // entry is loaded once by key, kept on the request for later calls, and must not be stale.
        if (!response.cacheControl().mustRevalidate) {
            if (request.entry == null) {
                int tag = CacheEntry.tag;
                request.entry = CacheStore.loadEntry(request.key);
            }

            if (!request.entry.stale) {
                return true;
            }
        }

        return false;
    }

    public static boolean isCnGoogleDevice(Context context) {
        // The first context decides the cached answer; later calls ignore their context's package
        // manager.
        if (cnGoogleSupported == null) {
            cnGoogleSupported = context.getPackageManager().hasSystemFeature("cn.google");
        }

        return cnGoogleSupported;
    }

    public static boolean isUpdaterAvailable(Context context) {
        boolean available = false;
        if (hasUpdaterServices == null) {
            PackageManager packageManager = context.getPackageManager();
            // Both system features must be present; having either one alone caches false.
            if (packageManager.hasSystemFeature("com.google.android.feature.services_updater") && packageManager.hasSystemFeature("cn.google.services")) {
                available = true;
            }

            hasUpdaterServices = available;
        }

        return hasUpdaterServices;
    }

    /**
     * Null until isCnGoogleDevice first runs.
     */
    public static Boolean cnGoogleSupported;

    // Returns 0 when granted, -1 when the permission is denied, -2 when the app op is denied.
    public static int checkPermissionWithAppOps(Context context, String permission) {
        // Checks the permission for this process's own pid and uid, not for a caller's.
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // A granted permission with no mapped app op returns 0 straight away. Only a denied check
        // (-1) ends the method here with -1.
        if (context.checkPermission(permission, myPid, myUid) != -1) {
            String op = AppOpsHelper.permissionToOp(permission);
            if (op != null) {
                // Without a package name, the first package listed for the uid is used, and a uid
                // with no packages counts as denied.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return -1;
                    }
                    packageName = packagesForUid[0];
                }

                int currentUid = android.os.Process.myUid();
                String ownPackageName = context.getPackageName();
                int opMode;
                if (currentUid == myUid && ObjectChecks.equal(ownPackageName, packageName)) {
                    // On API 29 and above the op is checked first for the calling uid, and only
                    // when that allows it (mode 0) again for this uid with the context's op
                    // package name. Both must allow it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppOpsManager manager = AppOpsApi29.getAppOpsManager(context);
                        opMode = AppOpsApi29.checkOpMode(manager, op, Binder.getCallingUid(), packageName);
                        if (opMode == 0) {
                            opMode = AppOpsApi29.checkOpMode(manager, op, myUid, AppOpsApi29.getOpPackageName(context));
                        }
                    } else {
                        opMode = AppOpsHelper.checkOpModeForPackage(AppOpsHelper.getSystemService(context, AppOpsManager.class), op,
                                packageName);
                    }
                } else {
                    opMode = AppOpsHelper.checkOpModeForPackage(AppOpsHelper.getSystemService(context, AppOpsManager.class), op,
                            packageName);
                }

                // Any mode other than 0 (allowed) maps to -2, keeping op denials apart from
                // permission denials.
                if (opMode != 0) {
                    return -2;
                }
            }

            return 0;
        }

        return -1;
    }

    public static void logAnalyticsEvent(Context context, String name, HashMap<String, Object> map) {
        // A null context skips logging. Otherwise the event is sent through the RemoverApp
        // instance rather than the given context, so nothing is sent while that instance is null.
        if (context != null) {
            try {
                RemoverApp app = RemoverApp.instance;
                if (app != null) {
                    FirebaseAnalytics.getInstance(app).logEvent(name, BundleConverter.toBundle(map));
                }

                Objects.toString(map);
            } catch (Exception e) {
                return;
            }

        }
    }

    public static final SerialDescriptorImpl buildSerialDescriptor(String serialName, ElementDescriptor[] typeParameters, ClassBuilderAction builderAction) {
        // The builder action runs before the descriptor is made, and the element count is taken
        // from the names it added.
        if (StringChecks.isBlank(serialName)) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        } else {
            ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder(serialName);
            builderAction.invoke(builder);
            return new SerialDescriptorImpl(serialName, StructureKinds.CLASS, builder.elementNames.size(), DescriptorUtils.toList(typeParameters), builder);
        }
    }

    public static void logFullscreenAdSkip(Context context, String adType, String scene, String placementId, String skipReason, boolean adReady, boolean isOverridden, String inventoryState) {
        HashMap<String, Object> map = buildAdAnalyticsMap(context, adType, scene, placementId, isOverridden);
        // The skip and opportunity events share the base map and the same skip_reason and
        // inventory_state normalizing; ready also records can_show.
        map.put("ad_ready", adReady);
        map.put("skip_reason", valueOrNone(skipReason));
        map.put("inventory_state", valueOrUnknown(inventoryState));
        logAnalyticsEvent(context, "fullscreen_ad_skip", map);
    }

    public static void logFullscreenAdReady(Context context, String adType, String scene, String placementId, boolean loaded, boolean canShow, String skipReason, boolean isOverridden, String inventoryState) {
        HashMap<String, Object> map = buildAdAnalyticsMap(context, adType, scene, placementId, isOverridden);
        map.put("ad_ready", loaded);
        map.put("can_show", canShow);
        map.put("skip_reason", valueOrNone(skipReason));
        map.put("inventory_state", valueOrUnknown(inventoryState));
        logAnalyticsEvent(context, "fullscreen_ad_opportunity", map);
    }

    public static final SerialDescriptorImpl buildDescriptor(String serialName, StringDecryptor kind, ElementDescriptor[] typeParameters, ClassBuilderAction builderAction) {
        ParamChecks.requireNotNull(serialName, "serialName");
        if (StringChecks.isBlank(serialName)) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        } else if (kind.equals(StructureKinds.CLASS)) {
            throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
        } else {
            ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder(serialName);
            builderAction.invoke(builder);
            return new SerialDescriptorImpl(serialName, kind, builder.elementNames.size(), DescriptorUtils.toList(typeParameters), builder);
        }
    }

    /**
     * Like buildDescriptor but with no builder action, so the descriptor always has zero elements.
     */
    public static SerialDescriptorImpl buildEmptyDescriptor(String serialName, StringDecryptor kind, ElementDescriptor[] typeParameters) {
        ParamChecks.requireNotNull(serialName, "serialName");
        if (StringChecks.isBlank(serialName)) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        } else if (kind.equals(StructureKinds.CLASS)) {
            throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
        } else {
            ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder(serialName);
            return new SerialDescriptorImpl(serialName, kind, builder.elementNames.size(), DescriptorUtils.toList(typeParameters), builder);
        }
    }

    public static Object findFirst(ComponentSet components, String fallback) {
        Set direct = components.direct;
        Set aliases = components.aliases;
        MergedIterator iterator = new MergedIterator(components, direct, aliases);
        // Returns the first element the merged iterator yields across both sets, or fallback when
        // neither yields any.
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return fallback;
    }

    public static String activityScreenName(Activity activity) {
        if (activity == null) {
            return "unknown";
        } else {
            // Matches on the simple class name only, so classes with the same simple name in
            // different packages map to the same screen. Names not listed pass through unchanged.
            String name = activity.getClass().getSimpleName();
            switch (name) {
                case "FormatActivity":
                    return "edit_format";
                case "SplashActivity":
                    return "splash";
                case "VideoSelectActivity":
                    return "video_select";
                case "FlipActivity":
                    return "edit_flip";
                case "MainActivity":
                    return "main";
                case "VideoCutActivity":
                    return "edit_cut";
                case "VideoSpeedActivity":
                    return "edit_speed";
                case "VideoCompressActivity":
                    return "edit_compress";
                case "WatermarkRemoverActivity":
                    return "watermark_remove";
                case "VideoCanvasActivity":
                    return "edit_canvas";
                case "EditFinishActivity":
                    return "result";
                case "VideoCropActivity":
                    return "edit_crop";
                case "DownloadActivity":
                    return "download";
                case "WatermarkAddActivity":
                    return "watermark_add";
                default:
                    return name;
            }
        }
    }

    public static void putLoadInfo(HashMap<String, Object> map, String requestId, int retryIndex, long durationMs) {
        // Negative or empty values act as "not set" and leave their keys out: retryIndex -1 adds
        // no retry_index, while 0 is recorded.
        if (requestId != null && !requestId.isEmpty()) {
            map.put("load_request_id", requestId);
        }

        if (retryIndex >= 0) {
            map.put("retry_index", retryIndex);
        }

        if (durationMs >= 0L) {
            map.put("load_duration_ms", durationMs);
        }

    }

    public static void logFullscreenLoadFail(Context context, String adType, String scene, String placementId, String reason, String errorInfo, String requestId, int retryIndex, long durationMs) {
        // The override flag is always false for load failures.
        HashMap<String, Object> map = buildAdAnalyticsMap(context, adType, scene, placementId, false);
        map.put("reason", valueOrNone(reason));
        map.put("error_info", valueOrUnknown(errorInfo));
        putLoadInfo(map, requestId, retryIndex, durationMs);
        logAnalyticsEvent(context, "fullscreen_ad_load_fail", map);
    }

    public static String activityBackScreenName(Activity activity) {
        // MainActivity gives "main_back", and a null activity gives "unknown_back".
        return activityScreenName(activity).concat("_back");
    }

    public static ComponentSpec createValueComponent(String name, String value) {
        // The factory hands out this one prebuilt NamedValue, and the component declares no
        // dependencies.
        NamedValue namedValue = new NamedValue(name, value);
        HashSet provided = new HashSet<>();
        HashSet dependencies = new HashSet<>();
        HashSet extras = new HashSet<>();
        provided.add(QualifiedType.of(NamedValue.class));
        InstanceFactory factory = new InstanceFactory(namedValue);
        return new ComponentSpec(null, new HashSet<>(provided), new HashSet<>(dependencies), 0, 1, factory, extras);
    }

    public static ComponentSpec createContextValueComponent(String name, ValueExtractor extractor) {
        Class[] interfaces = new Class[0];
        HashSet provided = new HashSet<>();
        HashSet dependencies = new HashSet<>();
        HashSet extras = new HashSet<>();
        provided.add(QualifiedType.of(NamedValue.class));
        for (Class type : interfaces) {
            NullChecks.requireNonNull(type, "Null interface");
            provided.add(QualifiedType.of(type));
        }

        // The single dependency is Context. The check throws if the component also provides the
        // type it depends on.
        DependencySpec dependency = DependencySpec.of(Context.class);
        if (provided.contains(dependency.type)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }

        dependencies.add(dependency);
        // The value is built through the extractor by a context-aware factory, unlike the fixed
        // instance in createValueComponent.
        ContextValueFactory factory = new ContextValueFactory(6, name, extractor);
        return new ComponentSpec(null, new HashSet<>(provided), new HashSet<>(dependencies), 0, 1, factory, extras);
    }

    public static SharedBuffer createDefaultSharedBuffer(int flags) {
        // Bit 1 clears the replay and bit 2 clears the extra capacity. Flags 0 give replay 100
        // with 64 extra (capacity 164), and flags 3 give 0 and 0, which passes validation because
        // the policy is SUSPEND.
        return createSharedBuffer((flags & 1) != 0 ? 0 : 100, (flags & 2) == 0 ? 64 : 0, BufferOverflow.SUSPEND);
    }

    public static final SharedBuffer createSharedBuffer(int replay, int extraBufferCapacity, BufferOverflow overflow) {
        if (replay < 0) {
            String message = Messages.withValue(replay, "replay cannot be negative, but was ");
            throw new IllegalArgumentException(message.toString());
        }

        if (extraBufferCapacity < 0) {
            String message = Messages.withValue(extraBufferCapacity, "extraBufferCapacity cannot be negative, but was ");
            throw new IllegalArgumentException(message.toString());
        }

        // With no buffer at all, only SUSPEND is allowed, since no other overflow policy could
        // apply.
        if (replay <= 0 && extraBufferCapacity <= 0 && overflow != BufferOverflow.SUSPEND) {
            String message = "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + overflow;
            throw new IllegalArgumentException(message.toString());
        }

        // For example, replay Integer.MAX_VALUE with 1 extra wraps to a negative sum, so capacity
        // becomes Integer.MAX_VALUE.
        int total = extraBufferCapacity + replay;
        // Overflowed sums are clamped to Integer.MAX_VALUE.
        int capacity = total < 0 ? Integer.MAX_VALUE : total;
        return new SharedBuffer(replay, capacity, overflow);
    }

    public static final File fileFromUri(Uri uri) throws UriFormatException {
        if (!uri.getScheme().equals("file")) {
            throw new UriFormatException("Scheme must be 'file'");
        }

        if (!TextUtils.isEmpty(uri.getQuery())) {
            throw new UriFormatException("Did not expect uri to have query");
        }

        if (!TextUtils.isEmpty(uri.getAuthority())) {
            throw new UriFormatException("Did not expect uri to have authority");
        }

        return new File(uri.getPath());
    }

    // Removes matching elements above `end`, then everything in [start, end).
    public static void removeMatchingTail(List list, ElementPredicate predicate, int start, int end) {
        int size = list.size();
        // Walks down from the last index to end + 1, so index end itself is never tested. Going
        // backwards keeps the indexes not yet visited valid after each removal.
        while (--size > end) {
            if (predicate.test(list.get(size))) {
                list.remove(size);
            }
        }

        // For size 6, start 1 and end 3: indexes 5 and 4 are tested, then 2 and 1 are removed,
        // while 0 and 3 always stay.
        while (--end >= start) {
            list.remove(end);
        }
    }

    public static HashMap<String, Object> buildAdAnalyticsMap(Context context, String adType, String scene, String placementId, boolean isOverridden) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ad_type", valueOrUnknown(adType));
        map.put("scene", valueOrUnknown(scene));
        map.put("placement_id", valueOrUnknown(placementId));
        map.put("used_frequency_override", isOverridden);
        int currentType = AdConfig2.lastShowType;
        long sinceLast;
        // Each AdConfig2 read takes the class lock on its own, so the three groups of values may
        // come from different moments.
        synchronized (AdConfig2.class) {
            // lastType 0 means no earlier fullscreen ad. -1 then marks has_prior_fullscreen false
            // and leaves since_last_fullscreen_ms out.
            if (AdConfig2.lastShowType == 0) {
                sinceLast = -1L;
            } else {
                sinceLast = AdConfig2.now() - AdConfig2.lastShowTime;
            }
        }

        boolean hasPrior = sinceLast >= 0L;
        map.put("has_prior_fullscreen", hasPrior);
        if (hasPrior) {
            map.put("since_last_fullscreen_ms", sinceLast);
        }

        String lastType;
        synchronized (AdConfig2.class) {
            int type = AdConfig2.lastShowType;
            if (type == 1) {
                lastType = "open_ad";
            } else if (type == 2) {
                lastType = "interstitial";
            } else {
                lastType = "none";
            }
        }

        map.put("last_fullscreen_type", lastType);
        // Both thresholds come from RemoteConfig2 with their own fallback and bound arguments, and
        // the screen count is narrowed to int.
        map.put("required_interval_ms", RemoteConfig2.getLong("ad_interval_ms", 30000L, 0L, 600000L));
        int screensSinceLast;
        synchronized (AdConfig2.class) {
            screensSinceLast = AdConfig2.skipCount;
        }

        map.put("screens_since_last", screensSinceLast);
        map.put("min_screens_required", (int) RemoteConfig2.getLong("ad_min_content_screens", 3L, 0L, 10L));
        int homeEnterCount;
        // A null context counts as zero home entries, so is_first_session is then true (0 <= 1).
        if (context == null) {
            homeEnterCount = 0;
        } else {
            homeEnterCount = context.getApplicationContext().getSharedPreferences("ad_analytics", Context.MODE_PRIVATE).getInt("key_enter_home_count", 0);
        }

        map.put("home_enter_count", homeEnterCount);
        map.put("is_first_session", homeEnterCount <= 1);
        return map;
    }
}
