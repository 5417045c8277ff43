/*
 * A holder whose behaviour depends on which constructor built it. Each constructor sets a kind
 * number and fills three untyped slots: target, primary and secondary. Each method casts those
 * slots to the types its matching constructor stored. Roles include an atomic-file helper, image
 * header and bitmap reading over one rewindable stream, system-id database access, flag snapshot
 * loading, ad listeners and future chains, caption track setup, reflective field lookup, and
 * progress notifications. Only dispatch and toString branch on kind. Every other method works only
 * on an instance built by its own constructor and otherwise fails on a cast or a null.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.StrictMode;
import android.widget.RemoteViews;

import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzbhr;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzfns;
import com.google.common.util.concurrent.ListenableFuture;
import com.jalbenex.watermaker.ExecutorEditService;
import com.jalbenex.watermaker.ui.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import video.watermaker.remover.logo.videowatermark.R;

public final class ResourceHolder
        implements AdOverlayHandler, AsyncLoader, ImageStreamReader, EventDispatcher, StateListener, ValueSupplier,
        ConnectionListener, PayloadSource, CaptionTrackReader {

    public static ResourceHolder instance;
    /**
     * Cached for the whole process by loadFlagSnapshot: null until first computed, then shared by
     * every instance.
     */
    public static Boolean isolatedProcess;
    /**
     * Fixed at construction; only dispatch and toString read it, and any kind they don't list
     * falls to their default branch.
     */
    public final int kind;
    /**
     * The meaning of primary, secondary and target changes per constructor, so check the
     * constructor that matches a method before changing any cast on these slots.
     */
    public Object primary;
    public Object secondary;
    public Object target;

    /**
     * Task-queue form: primary queues pending tasks, target is a single-thread executor whose idle
     * thread ends after one second, and secondary later holds the task most recently taken by
     * executeNextTask.
     */
    public ResourceHolder() {
        kind = 10;
        primary = new ArrayDeque();
        secondary = null;
        target = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Cached-load form used by buildFuture: target is the keyed entry, primary the executor every
     * future step runs on, and secondary a RequestCache built with 25.
     */
    public ResourceHolder(KeyedEntry entry, TaskExecutor taskExecutor) {
        kind = 18;
        secondary = new RequestCache(25);
        target = entry;
        primary = taskExecutor;
    }

    public ResourceHolder(Context context, LocationManager locationManager) {
        kind = 9;
        secondary = new LocationState();
        target = context;
        primary = locationManager;
    }

    /**
     * Image-reading form: the stream is wrapped in a StreamRewinder sharing the byte pool, so
     * readImageType, readFlags and decodeBitmap can each rewind and read it from the start. Null
     * pool or headers fail here rather than at the first read.
     */
    public ResourceHolder(InputStream is, ArrayList headers, ByteArrayPool arrayPool) {
        kind = 5;
        NullChecks.checkNotNull(arrayPool, "Argument must not be null");
        primary = arrayPool;
        NullChecks.checkNotNull(headers, "Argument must not be null");
        secondary = headers;
        target = new StreamRewinder(is, arrayPool);
    }

    /**
     * Database form: primary inserts system-id rows and secondary is the shared statement run by
     * setSystemId.
     */
    public ResourceHolder(WorkDatabase_Impl database) {
        kind = 8;
        target = database;
        primary = new InsertAdapter(database, 3);
        secondary = new SystemIdStatement(database, 0);
    }

    /**
     * Atomic-file form: for a path "/d/a.json", primary becomes "/d/a.json.new" and secondary
     * "/d/a.json.bak", beside the target file.
     */
    public ResourceHolder(File file) {
        kind = 1;
        target = file;
        primary = new File(file.getPath() + ".new");
        secondary = new File(file.getPath() + ".bak");
    }

    public ResourceHolder(String str) {
        kind = 19;
        // primary and secondary start as the same ValueNode; toString walks from primary.next, so
        // this first node is never printed.
        secondary = primary = new ValueNode(26);
        target = str;
    }

    public ResourceHolder(int kind) {
        this.kind = kind;
    }

    public ResourceHolder(int kind, Object targetValue, Object primaryValue, Object secondaryValue) {
        this.kind = kind;
        target = targetValue;
        primary = primaryValue;
        secondary = secondaryValue;
    }

    /**
     * The argument order here differs from the four-argument constructor: the first object goes to
     * secondary, then target, then primary; the boolean is ignored.
     */
    public ResourceHolder(int kind, Object secondaryValue, Object targetValue, Object primaryValue, boolean unused) {
        this.kind = kind;
        target = targetValue;
        primary = primaryValue;
        secondary = secondaryValue;
    }

    public ResourceHolder(int kind, boolean unused) {
        this.kind = kind;
        target = null;
        primary = null;
        secondary = null;
    }

    public ResourceHolder(RemoteAdListener listener) {
        kind = 14;
        target = listener;
    }

    /**
     * Caption form: primary gets one TrackSink slot per format, filled by writeCaptions, and
     * secondary queues timed events for a consumer tied back to this holder, with a maximum size
     * of 3.
     */
    public ResourceHolder(List formats) {
        kind = 12;
        target = formats;
        primary = new TrackSink[formats.size()];
        ReorderingQueue queue = new ReorderingQueue(new QueueConsumer(this, 14));
        secondary = queue;
        queue.setMaxSize(3);
    }

    /**
     * Flag form: primary is a file Uri under the "phenotype" module. For package "com.x" its
     * relative path is "/com.x.pb". loadFlagSnapshot reads it when the shared file gives no flags.
     */
    public ResourceHolder(FlagContext flagContext, String configPackage) {
        kind = 23;
        target = flagContext;
        secondary = configPackage;
        Context context = flagContext.context;
        FileUriBuilder uriBuilder = new FileUriBuilder(context);
        uriBuilder.setModule("phenotype");
        uriBuilder.setRelativePath("/" + configPackage + ".pb");
        primary = uriBuilder.build();
    }

    /**
     * Only a weak reference to the context is stored, so this holder does not keep it alive. The
     * listener runs through a handler on the player's application looper.
     */
    public ResourceHolder(PlayerCore player, Context context) {
        kind = 22;
        secondary = player;
        target = new WeakReference<>(context);
        DeviceIdListener listener = new DeviceIdListener(this);
        primary = listener;
        HandlerWrapper handler = player.clock.createHandler(player.applicationLooper, null);
        context.registerDeviceIdChangeListener(new HandlerExecutor(handler, 4), listener);
    }

    /**
     * Walks up from cls to the first class the filter accepts; if none is accepted, it returns an
     * empty array. It then joins that class's declared fields with its public fields. If
     * checkClassHierarchy is set, it also appends the declared and public fields of up to
     * maxSearch superclasses. With maxSearch 2 it adds the parent and grandparent, with 0 none,
     * and a negative value never equals the counter, so it goes to the top of the hierarchy. A
     * public field can appear in more than one array, so it may occur more than once in the
     * result.
     */
    public static Field[] collectFields(Class cls, boolean checkClassHierarchy, int maxSearch, List filter) {
        while (cls != null && !ClassFilter.accepts(cls, filter)) {
            cls = cls.getSuperclass();
        }

        Field[] tempFlds = {};
        if (cls != null) {
            Field[] declaredFields = {};
            Field[] publicFields = {};
            // Reflection can throw an Error, such as when a field type cannot be loaded. Each
            // lookup is caught on its own, so one failing array leaves the other usable.
            try {
                declaredFields = cls.getDeclaredFields();
            } catch (Error ignored) {
            }
            try {
                publicFields = cls.getFields();
            } catch (Error ignored) {
            }
            Field[] allFields = new Field[declaredFields.length + publicFields.length];
            System.arraycopy(declaredFields, 0, allFields, 0, declaredFields.length);
            System.arraycopy(publicFields, 0, allFields, declaredFields.length, publicFields.length);
            if (!checkClassHierarchy) {
                return allFields;
            }
            Class superclass = cls.getSuperclass();
            for (int i = 0; superclass != null && i != maxSearch; superclass = superclass.getSuperclass(), i++) {
                try {
                    Field[] superDeclared = superclass.getDeclaredFields();
                    Field[] merged = new Field[allFields.length + superDeclared.length];
                    System.arraycopy(allFields, 0, merged, 0, allFields.length);
                    System.arraycopy(superDeclared, 0, merged, allFields.length, superDeclared.length);
                    allFields = merged;
                } catch (Error ignored) {
                }
                try {
                    Field[] superPublic = superclass.getFields();
                    Field[] merged = new Field[allFields.length + superPublic.length];
                    System.arraycopy(allFields, 0, merged, 0, allFields.length);
                    System.arraycopy(superPublic, 0, merged, allFields.length, superPublic.length);
                    allFields = merged;
                } catch (Error ignored) {
                }
            }
            return allFields;
        }
        return tempFlds;
    }

    /**
     * Adds to arrayList the fields of cls that match param.value. A match must have every required
     * modifier bit set and no excluded bit set, and its type must not be in excludedTypes. The
     * type must also equal fieldType, or only be assignable to it when exactType is false.
     * param.index is counted down by each match, and matches are added once it has reached zero.
     * For index 2 and matches A, B, C, D: A and B only count down, then C and D are added. Callers
     * reading entry zero therefore get the third match.
     */
    public static void addMatchingFields(Class cls, ConfigHolder param, ArrayList arrayList) {
        int noLev = 0;
        Field[] fields = new Field[0];
        if (param.value != null && ((FieldQuery) param.value).searchSuperclasses) {
            boolean goUpCls = ((FieldQuery) param.value).searchSuperclasses;
            int clsLevs = ((FieldQuery) param.value).maxLevels;
            fields = collectFields(cls, goUpCls, clsLevs, null);
        } else {
            try {
                fields = cls.getDeclaredFields();
            } catch (Error err) {
                fields = cls.getFields();
            }
        }

        for (Field fWorking : fields) {
            boolean matches = false;
            if (param.value != null && (fWorking.getModifiers() & ((FieldQuery) param.value).requiredModifiers) == ((FieldQuery) param.value).requiredModifiers &&
                    (fWorking.getModifiers() & ((FieldQuery) param.value).excludedModifiers) == noLev &&
                    !((FieldQuery) param.value).excludedTypes.contains(fWorking.getType())) {
                if (((FieldQuery) param.value).exactType) {
                    if (fWorking.getType().equals(((FieldQuery) param.value).fieldType)) {
                        matches = true;
                    }
                } else {
                    if (((FieldQuery) param.value).fieldType.isAssignableFrom(fWorking.getType())) {
                        matches = true;
                    }
                }
                if (matches) {
                    // Skip the first matches until the requested one is reached.
                    if (param.index == 0) {
                        matches = true;
                    } else {
                        --param.index;
                        matches = false;
                    }
                }
            }

            if (matches) {
                fWorking.setAccessible(true);
                arrayList.add(fWorking);
            }
        }
    }

    /**
     * Must run on the main thread. It logs the error code, message and domain, then forwards the
     * error to the remote listener in target. A RemoteException is logged and not rethrown, so the
     * caller never sees a failed remote call.
     */
    public void onAdFailedToLoad(AdErrorInfo error) {
        MainThreadCheck.ensureMainThread("#008 Must be called on the main UI thread.");
        int code = error.code;
        String str1 = error.message;
        String str2 = error.domain;
        // The builder capacity is only a size estimate from the part lengths; a wrong estimate
        // just lets the builder grow.
        AdLog.log(new StringBuilder(
                String.valueOf(code).length() + 71
                        + String.valueOf(str1).length() + 15
                        + String.valueOf(str2).length()).append(("Adapter called onAdFailedToLoad with error. ErrorCode: ")).append(code).append((". ErrorMessage: ")).append(str1).append(". ErrorDomain: ")
                .append(str2).toString());

        try {
            ((RemoteAdListener) target).onAdFailedToLoadWithError(error.toInternalError());
        } catch (RemoteException e) {
            AdLog.logError(("#007 Could not call remote method."), e);
        }

    }

    /**
     * True only when the fallback config is enabled and lists FILE among its storage types.
     * loadFlagSnapshot uses this to choose empty flags over the default snapshot after a failed
     * read.
     */
    public boolean hasFileFlag() {
        FallbackConfig flag = ((FlagContext) target).configProvider.fallbackConfig();
        return flag.isEnabled() && ((AbstractCollection) flag.storageTypes()).contains(StorageType.FILE);
    }

    /**
     * An event needs at least nine bytes, two ints and one byte, for the header test. Only events
     * whose three header values equal the given constants reach the reordering queue. Shorter or
     * other events are dropped.
     */
    public void onTimedEvent(long timeUs, ByteReader event) {
        if (event.bytesLeft() >= 9) {
            final int clazzN = event.readInt();
            final int nameN = event.readInt();
            final int typeN = event.readUnsignedByte();
            if (clazzN == 434 && nameN == 1195456820 && typeN == 3) {
                ((ReorderingQueue) secondary).add(timeUs, event);
            }
        }
    }

    /**
     * Takes the overlay info from the request's result future and launches it with the listener
     * held in secondary. Any exception from the lookup or the launch is caught and dropped, so the
     * caller gets no sign of failure. The shouldShow and eventContext arguments are not read.
     */
    @Override
    public void showAdOverlay(boolean shouldShow, Context context, AdEventContext eventContext) {
        try {
            AdRuntime.current.overlayLauncher.launch(context,
                    (AdOverlayInfoParcel) ((OverlayRequest) target).result.get(), true,
                    (OverlayListener) ((ListenerHolder) secondary).listener);
        } catch (Exception e) {
        }
    }

    /**
     * Needs parameters in target and key bytes in primary, and the key length must equal the
     * parameters' key size. An id in secondary must be present exactly when the parameters require
     * one. The output prefix follows the variant: NO_PREFIX gives EMPTY, LEGACY and CRUNCHY the
     * zero prefix with the id, and TINK the tink prefix with the id.
     */
    public CmacKey build2() throws GeneralSecurityException {
        CmacParameters parameters = (CmacParameters) target;
        if (parameters != null) {
            SecretKeyBytes keyBytes = (SecretKeyBytes) primary;
            if (keyBytes != null) {
                if (parameters.keySizeBytes != ((ByteSequence) keyBytes.bytes).data.length)
                    throw new GeneralSecurityException("Key size mismatch");
                if (parameters.hasIdRequirement() && (Integer) secondary == null)
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                if (!((CmacParameters) target).hasIdRequirement() && (Integer) secondary != null)
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                ByteSequence aesCmacParametersParameters;
                CmacVariant variant = ((CmacParameters) target).variant;
                if (variant == CmacVariant.NO_PREFIX) {
                    aesCmacParametersParameters = OutputPrefixes.EMPTY;
                } else if (variant == CmacVariant.LEGACY || variant == CmacVariant.CRUNCHY) {
                    aesCmacParametersParameters = OutputPrefixes.zeroPrefix((Integer) secondary);
                } else if (variant == CmacVariant.TINK) {
                    aesCmacParametersParameters = OutputPrefixes.tinkPrefix((Integer) secondary);
                } else {
                    throw new IllegalStateException("Unknown AesCmacParametersParameters.Variant: "
                            .concat(String.valueOf(((CmacParameters) target).variant)));
                }

                return new CmacKey(
                        (CmacParameters) target,
                        (SecretKeyBytes) primary,
                        aesCmacParametersParameters,
                        (Integer) secondary
                );
            }
        }
        // Reached when target or primary is null, so both missing pieces report through one
        // exception.
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Sets markLimit to the buffer's current length while holding the stream's lock, so the change
     * does not interleave with other code synchronized on the same stream.
     */
    @Override
    public void clearBuffer() {
        BufferedImageStream stream = (BufferedImageStream) ((StreamRewinder) target).stream;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    /**
     * Same steps as onAdFailedToLoad: main-thread check, log, forward to the remote listener, and
     * log any RemoteException.
     */
    public void onAdLoadFailed(AdErrorInfo error) {
        MainThreadCheck.ensureMainThread("#008 Must be called on the main UI thread.");
        int code = error.code;
        String str1 = error.message;
        String str2 = error.domain;
        AdLog.log(new StringBuilder(
                String.valueOf(code).length() + 71
                        + String.valueOf(str1).length() + 15
                        + String.valueOf(str2).length()).append(("Adapter called onAdFailedToLoad with error. ErrorCode: ")).append(code).append((". ErrorMessage: ")).append(str1).append(". ErrorDomain: ")
                .append(str2).toString());

        try {
            ((RemoteAdListener) target).onAdFailedToLoadWithError(error.toInternalError());
        } catch (RemoteException e) {
            AdLog.logError(("#007 Could not call remote method."), e);
        }
    }

    /**
     * Channels exist only from API 26, so older devices skip this and post without a channel. Here
     * target must be a NotificationManager.
     */
    public void createNotificationChannel2() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel2 = NotificationChannels.create();
            NotificationChannels.configureSound(channel2);
            NotificationChannels.configureLights(channel2);
            NotificationChannels.configureVibration(channel2);
            ((NotificationManager) target).createNotificationChannel(channel2);
        }
    }

    /**
     * Runs the shared statement in secondary with s bound to its single parameter, or null when s
     * is null, inside a transaction. The finally block ends the transaction and releases the
     * statement even when execution throws, so the shared statement stays reusable.
     */
    public void setSystemId(final String s) {
        final BaseDatabase database = (WorkDatabase_Impl) target;
        database.assertNotSuspendingTransaction();
        final SharedStatement deleteStatement = (SystemIdStatement) secondary;
        final SqlStatement stmt = deleteStatement.acquire();
        if (s == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, s);
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            deleteStatement.release(stmt);
        }
    }

    /**
     * Returns the flag snapshot for the package in secondary and reports how it got it. A locked
     * device or an isolated process gives the default snapshot at once. Otherwise it tries the
     * shared storage file first and, if that gives no flags, falls back to this app's own file in
     * primary. Each outcome carries its own status codes.
     */
    public SnapshotResult loadFlagSnapshot() {
        final String s = (String) secondary;
        FlagContext flagContext = (FlagContext) target;
        final StorageSupplier storageSupplier = flagContext.storageSupplier;

        if (!DeviceState.isUnlocked(flagContext.context)) {
            return new SnapshotResult(
                    FlagSnapshot.defaultInstance(),
                    new LoadStatus(3, 17));
        }
        // Computed once and cached in the static field. Process.isIsolated is public only from API
        // 28, so older releases call it by reflection, and a reflective failure counts as not
        // isolated.
        if (isolatedProcess == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                isolatedProcess = android.os.Process.isIsolated();
            } else {
                try {
                    // Process.isIsolated() is not public before API 28, so it is called reflectively.
                    Object result = android.os.Process.class.getMethod("isIsolated", (Class[]) null)
                            .invoke(android.os.Process.class, (Object[]) null);
                    isolatedProcess = (Boolean) result;
                } catch (ReflectiveOperationException ex) {
                    isolatedProcess = Boolean.FALSE;
                }
            }
        }

        if (isolatedProcess) {
            return new SnapshotResult(
                    FlagSnapshot.defaultInstance(),
                    new LoadStatus(3, 18));
        }

        SharedStorageConfig config = flagContext.configProvider.sharedStorageConfig();
        StorageProfile profile = config.profile;
        StorageType fileType = StorageType.FILE;
        // The package name is the part before the first '#'. "com.a#b" gives "com.a". Without '#',
        // the whole string is used but must not contain '@', so "a@b" throws while "a@b#c" gives
        // "a@b".
        int hashIndex = s.indexOf("#");
        String packageName;
        if (hashIndex < 0) {
            if (s.contains("@")) {
                throw new IllegalArgumentException("Invalid package name: ".concat(s));
            }
            packageName = s;
        } else {
            packageName = s.substring(0, hashIndex);
        }
        CommonUtils.checkParameterNotNull(packageName, "staticPackageName");
        int reason;
        // Picks the first reason that blocks a shared read. A disabled config gives 14, no file
        // reads or no FILE storage gives 3, and a profile id of 0 gives 4. A package missing from
        // a non-empty allow list gives 5, and a blocked package gives 6. Zero means the shared
        // file may be read. The allow list is checked before the block list.
        if (config.enabled) {
            if (config.fileReadEnabled && config.storageTypes.contains(fileType)) {
                if (profile.id() != 0) {
                    List allowedPackages = config.allowedPackages;
                    if (!allowedPackages.isEmpty() && !allowedPackages.contains(packageName)) {
                        reason = 5;
                    } else if (config.blockedPackages.contains(packageName)) {
                        reason = 6;
                    } else {
                        reason = 0;
                    }
                } else {
                    reason = 4;
                }
            } else {
                reason = 3;
            }
        } else {
            reason = 14;
        }

        SharedReadResult readResult;
        // The labelled block lets the missing-app-info case leave early with its own result while
        // every other path flows to the code after it.
        readShared: {
            if (reason != 0) {
                readResult = new SharedReadResult(null, new LoadStatus(reason));
            } else {
                try {
                    String dataDirectory = config.dataDirectory;
                    // An empty configured directory means the data directory of the application
                    // info is used instead.
                    if (dataDirectory.isEmpty()) {
                        OptionalValue appInfo = (OptionalValue) flagContext.appInfoSupplier.get();
                        if (!appInfo.isPresent()) {
                            FlagLog.log(Level.WARNING, flagContext.logger(), null,
                                    "Unable to get GMS application info, using defaults.");
                            readResult = new SharedReadResult(StoredFlags.EMPTY, new LoadStatus(3, 7));
                            break readShared;
                        }
                        dataDirectory = ((ApplicationInfo) appInfo.get()).dataDir;
                    }
                    String separator = File.separator;
                    String snapshotDirectory = dataDirectory + separator + config.relativePath;
                    KeyedEntry entry = new KeyedEntry(profile, s);
                    Uri.Builder builder = new Uri.Builder().scheme("file");
                    String fileName = entry.path().toString();
                    Uri uri = builder.appendEncodedPath(separator + snapshotDirectory + separator + fileName).build();
                    // Disk reads are allowed on this thread only for the read. The finally block
                    // restores the previous policy even when the read throws.
                    StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads()
                            .build());
                    try {
                        StoredFlags flags = (StoredFlags) ((FileStorage) storageSupplier.get())
                                .read(uri, new ParseRequest(13, config.parseSettings.registry()));
                        readResult = new SharedReadResult(flags, new LoadStatus(5, 2));
                    } catch (FileNotFoundException e) {
                        FlagLog.log(Level.INFO, flagContext.logger(), null,
                                "Shared storage file not found for %s", s);
                        readResult = new SharedReadResult(null, new LoadStatus(8));
                    } catch (SnapshotParseException e) {
                        FlagLog.log(Level.SEVERE, flagContext.logger(), e,
                                "Failed to parse snapshot from shared storage for %s", s);
                        readResult = new SharedReadResult(null, new LoadStatus(9));
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                } catch (Exception e) {
                    // Any other failure, including a bad directory or a missing supplier, returns
                    // EMPTY flags. Because they are not null, no fallback read follows.
                    FlagLog.log(Level.WARNING, flagContext.logger(), e, "Failed to read shared file for %s", s);
                    readResult = new SharedReadResult(StoredFlags.EMPTY, new LoadStatus(3, 10));
                }
            }
        }

        LoadStatus sharedStatus = readResult.status;
        StoredFlags sharedFlags = readResult.flags;
        // Non-null flags, including EMPTY, are returned as they are. Only null flags lead to this
        // app's own file.
        if (sharedFlags != null) {
            return new SnapshotResult(sharedFlags, sharedStatus);
        }
        // The shared-read code is kept in the fallback's success status. A blocked package with
        // reason 6 that then reads its own file reports (4, 6).
        int sharedCode = sharedStatus.code;
        SnapshotResult result;
        try {
            FileStorage storage = (FileStorage) storageSupplier.get();
            Uri uri = (Uri) primary;
            SnapshotParser parser = (SnapshotParser) FlagSnapshot.defaultInstance().dynamicMethod(7);
            ExtensionRegistries registry = ExtensionRegistries.EMPTY;
            ParsedMessage message;
            // try-with-resources closes the stream whether or not parsing succeeds.
            try (InputStream stream = StreamUtils.asInputStream(storage.open(uri))) {
                message = ((StreamParser) parser).parseFrom(stream, registry);
            }
            FlagSnapshot snapshot = (FlagSnapshot) message;
            result = new SnapshotResult(snapshot, new LoadStatus(4, sharedCode));
        } catch (IOException | RuntimeException e) {
            FlagLog.log(Level.INFO, flagContext.logger(), null,
                    "Unable to retrieve flag snapshot for %s, using defaults.", s);
            // A failed fallback read gives EMPTY flags if the file fallback config is on,
            // otherwise the default snapshot.
            if (hasFileFlag()) {
                result = new SnapshotResult(StoredFlags.EMPTY, new LoadStatus(3, 16));
            } else {
                result = new SnapshotResult(FlagSnapshot.defaultInstance(), new LoadStatus(3, 11));
            }
        }
        return result;
    }

    /**
     * Both arguments are ignored; it always calls buildFuture with a null request.
     */
    @Override
    public ListenableFuture loadAsync(ValueNode node, LoadOptions options) {
        return buildFuture(null);
    }

    /**
     * Builds a CachedLoad from the entry, request and executor. If that load already holds a
     * result, it is used at once. If the cache flag is off, a result with the fallback payload is
     * stored and used. Otherwise a cache-key task runs through the request's task graph and its
     * output goes to a cache step, with AdLoadException routed to a second cache step. The result
     * is then mapped and passed to a step bound to this holder and the request. Every step runs on
     * primary's executor, and any exception in the chain is turned into a value by the final
     * catching function.
     */
    public ChainableFuture buildFuture(AdRequestContext request) {
        KeyedEntry entry;
        Executor executor;
        CachedLoad loading = new CachedLoad(entry = (KeyedEntry) target, request, executor = (Executor) primary);
        LoadResult cached = (LoadResult) loading.result;
        ListenableFuture future;
        if (cached == null) {
            ListenableFuture loaded;
            if (!(Boolean) AdFlags.cacheEnabled.value()) {
                loaded = FutureUtils.immediate(loading.result = new LoadResult(null, loading.fallbackPayload()));
            } else {
                AdComponent component = request.component();
                zzfns adConfig = (zzfns) entry.adConfig;
                RequestSource requestSource = component.requestSource;
                TaskGraph taskGraph = component.taskGraph;
                TaskType taskType = TaskType.GET_CACHE_KEY;
                GraphFuture cacheKeyFuture = taskGraph.begin(requestSource.request(), taskType)
                        .then(new FutureStep(4, component, adConfig)).build();
                ComponentCallback callback = new ComponentCallback(component, 20);
                Executor callbackExecutor = component.backgroundExecutor;
                // The component callback is attached to the cache-key future on the component's
                // background executor, separately from the transform chain below.
                cacheKeyFuture.addListener(new CallbackRunner(0, cacheKeyFuture, callback), callbackExecutor);
                loaded = FutureUtils.catching(
                        FutureUtils.transform(ChainableFuture.from(cacheKeyFuture), new CacheStep(loading, 1), executor),
                        AdLoadException.class, new CacheStep(loading, 0), executor);
            }
            future = FutureUtils.transform(loaded, StaticFunction.RESULT_MAPPER, executor);
        } else {
            future = FutureUtils.immediate(cached);
        }

        return FutureUtils.catching(
                FutureUtils.transformAsync(
                        ChainableFuture.from(future),
                        new FutureStep(14, this, request),
                        executor),
                Exception.class,
                new StaticFunction(18),
                executor
        );
    }

    /**
     * Shows or replaces the progress notification for the service's current task. Tapping the
     * layout opens MainActivity, and the cancel button sends the service an intent carrying the
     * task's output path. The text shows the percentage, so 42 gives "42%". The channel is created
     * before posting so the notification has a channel on API 26 and later.
     */
    public void showProgressNotification(int i) {
        Intent intent = new Intent();
        ExecutorEditService service = (ExecutorEditService) secondary;
        intent.setComponent(new ComponentName(service, MainActivity.class));
        PendingIntent activity = PendingIntent.getActivity(service, 1000, intent, PendingIntent.FLAG_IMMUTABLE);
        ExportParams task = service.currentTask;
        RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.notification_editor_progress);
        views.setTextViewText(R.id.tv_title, task.title);
        views.setTextViewText(R.id.tv_desc, task.description);
        views.setTextViewText(R.id.tv_progress, i + "%");
        views.setOnClickPendingIntent(R.id.tv_cancel, buildCancelIntent("video.watermaker.remover.logo.videowatermark.notification.cancel", task.outputPath));
        views.setOnClickPendingIntent(R.id.ll_layout, activity);
        createNotificationChannel2();
        NotificationBuilder notification = new NotificationBuilder(service, "watermark_remover_notification");
        notification.setFlag(2, true);
        notification.setFlag(16, false);
        notification.priority = 0;
        notification.visibility = 1;
        notification.notification.icon = R.drawable.notifi_message_small;
        notification.notification.contentView = views;
        Notification built = notification.build();
        // The last built notification is kept in primary. Using the same id 1000 each time makes
        // the manager replace the earlier notification rather than stack new ones.
        primary = built;
        ((NotificationManager) target).notify(1000, built);
    }

    /**
     * If the backup file exists, it first tries to rename it onto the target, deleting the target
     * beforehand when it is a directory. It then opens the ".new" file for writing. If that open
     * fails, it creates the parent directories and tries once more, throwing IOException when
     * either step fails. Failed delete or rename calls do not stop the method.
     */
    public FileOutputStream openOutputStream() throws IOException {
        if (((File) secondary).exists()) {
            if (((File) target).isDirectory() && !((File) target).delete()) {
                ((File) target).toString();
            }
            if (!((File) secondary).renameTo((File) target)) {
                ((File) secondary).toString();
                ((File) target).toString();
            }
        }
        try {
            return new FileOutputStream((File) primary);
        }
        catch (FileNotFoundException ex) {
            if (!((File) primary).getParentFile().mkdirs()) {
                throw new IOException("Failed to create directory for " + primary);
            }
            try {
                return new FileOutputStream((File) primary);
            }
            catch (FileNotFoundException ex2) {
                throw new IOException("Failed to create new file " + primary, ex2);
            }
        }
    }

    /**
     * Holds the FieldLookups lock and reuses one FieldQuery in primary, changing only its field
     * type. Other settings from earlier queries on this holder carry over.
     */
    public Field findField(Class cls, Class type) {
        synchronized (FieldLookups.class) {
            if ((FieldQuery) primary == null)
                primary = new FieldQuery();
            ((FieldQuery) primary).fieldType = type;
            return findFieldInternal(cls, ((FieldQuery) primary));
        }
    }

    /**
     * Every stage runs on the executor in target. A request whose id is missing fails at once with
     * an AdLoadException. Otherwise the primary stage's ExecutionException is unwrapped to its
     * cause before the response is parsed and passed to responseStep. An AdLoadException from any
     * stage goes to a FallbackStep, which gets the fallback stage, request and response step.
     */
    public ChainableFuture chainFuture(final zzcbv adRequest, final RequestStage primaryStage, final RequestStage fallbackStage, final AsyncStep responseStep) {
        final ListeningExecutor executor = (ListeningExecutor) target;
        final String requestId = adRequest.I1IIilIii1l;
        return FutureUtils.catchingAsync(
                FutureUtils.transformAsync(
                        FutureUtils.transformAsync(
                                ChainableFuture.from(
                                        AdRuntime.current.adUtils.isMissing(requestId) ?
                                             FutureUtils.immediateFailed(
                                                new AdLoadException(1)
                                             ) :
                                             FutureUtils.catchingAsync(
                                                primaryStage.load(adRequest), ExecutionException.class, RequestFunctions.UNWRAP_CAUSE, executor
                                             )
                                ),
                                RequestFunctions.PARSE_RESPONSE,
                                executor
                        ),
                        responseStep,
                        executor
                ),
                AdLoadException.class,
                new FallbackStep(this, fallbackStage, adRequest, responseStep, 4),
                executor
        );
    }

    /**
     * Rewinds the shared stream to its start before reading, since an earlier parse may have moved
     * it. The orientation then comes from the header parsers in secondary and the pool in primary.
     */
    @Override
    public int readFlags() throws IOException {
        List list = (List) secondary;
        BufferedImageStream stream = (BufferedImageStream) ((StreamRewinder) target).stream;
        stream.reset();
        return ImageHeaders.getOrientation(list, stream, (ByteArrayPool) primary);
    }

    /**
     * Like the other failure reports, but with the fixed code 0 and the listener's code-only
     * callback.
     */
    public void reportLoadError() {
        MainThreadCheck.ensureMainThread("#008 Must be called on the main UI thread.");
        int errorCode = 0;
        AdLog.log(new StringBuilder(
                String.valueOf(errorCode).length() + 44).append(("Adapter called onAdFailedToLoad with error ")).append(errorCode).append(".").toString());

        try {
            ((RemoteAdListener) target).onAdFailedToLoadWithCode(errorCode);
        } catch (RemoteException e) {
            AdLog.logError(("#007 Could not call remote method."), e);
        }

    }

    /**
     * Same steps as onAdFailedToLoad, run for internally raised errors.
     */
    public void notifyAdFailedToLoadInternal(AdErrorInfo error) {
        MainThreadCheck.ensureMainThread("#008 Must be called on the main UI thread.");
        int code = error.code;
        String str1 = error.message;
        String str2 = error.domain;
        AdLog.log(new StringBuilder(
                String.valueOf(code).length() + 71
                        + String.valueOf(str1).length() + 15
                        + String.valueOf(str2).length()).append(("Adapter called onAdFailedToLoad with error. ErrorCode: ")).append(code).append((". ErrorMessage: ")).append(str1).append(". ErrorDomain: ")
                .append(str2).toString());

        try {
            ((RemoteAdListener) target).onAdFailedToLoadWithError(error.toInternalError());
        } catch (RemoteException e) {
            AdLog.logError(("#007 Could not call remote method."), e);
        }

    }

    /**
     * Kind 15 reports a decoder initialisation from target, primary and secondary. Every other
     * kind reports a load event with index 0, using the period id from the source state in target.
     */
    @Override
    public void dispatch(final Object o) {
        switch (this.kind) {
            default: {
                final PeriodId periodId = ((SourceEventState) target).periodId;
                ((MediaSourceListener) o).onLoadEvent(0, periodId, (LoadInfo) primary, (LoadData) secondary);
                break;
            }
            case 15: {
                ((DecoderListener) o).onDecoderInitialized((EventTiming) target, (String) primary, (String) secondary);
                break;
            }
        }
    }

    /**
     * Validation runs in a fixed order: parameters, modulus, modulus bit length, then id presence.
     * A 2047-bit modulus against parameters asking for 2048 throws, giving both sizes in the
     * message. The prefix follows the variant exactly as in build2.
     */
    public RsaPssPublicKey buildRsaKey() throws GeneralSecurityException {
        if ((RsaPssParameters) target == null) {
            throw new GeneralSecurityException("Cannot build without parameters");
        }
        if ((BigInteger) primary == null) {
            throw new GeneralSecurityException("Cannot build without modulus");
        }
        if (((BigInteger) primary).bitLength() != ((RsaPssParameters) target).modulusSizeBits) {
            final int bitLength = ((BigInteger) primary).bitLength();
            final int modulusSize = ((RsaPssParameters) target).modulusSizeBits;
            throw new GeneralSecurityException(new StringBuilder(56 + String.valueOf(bitLength).length() + String.valueOf(modulusSize).length()).append("Got modulus size ").append(bitLength).append(", but parameters requires modulus size ").append(modulusSize).toString());
        }
        if (((RsaPssParameters) target).hasIdRequirement() && (Integer) secondary == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (!((RsaPssParameters) target).hasIdRequirement() && (Integer) secondary != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        ByteSequence outputPrefix;
        final RsaPssVariant variant = ((RsaPssParameters) target).variant;
        if (variant == RsaPssVariant.NO_PREFIX) {
            outputPrefix = OutputPrefixes.EMPTY;
        } else if (variant == RsaPssVariant.LEGACY || variant == RsaPssVariant.CRUNCHY) {
            outputPrefix = OutputPrefixes.zeroPrefix((Integer) secondary);
        } else {
            if (variant != RsaPssVariant.TINK) {
                throw new IllegalStateException(new StringBuilder(40 + String.valueOf(((RsaPssParameters) target).variant).length()).append("Unknown RsaSsaPssParameters.Variant: ").append(((RsaPssParameters) target).variant).toString());
            }
            outputPrefix = OutputPrefixes.tinkPrefix((Integer) secondary);
        }
        return new RsaPssPublicKey((RsaPssParameters) target, (BigInteger) primary, outputPrefix, (Integer) secondary);
    }

    /**
     * Rewinds the shared stream so the decoder starts at the first byte even after the header
     * reads.
     */
    @Override
    public Bitmap decodeBitmap(final BitmapFactory.Options options) {
        final BufferedImageStream stream = (BufferedImageStream) ((StreamRewinder) target).stream;
        stream.reset();
        return BitmapFactory.decodeStream(stream, null, options);
    }

    @Override
    public void onStateChange(final int n) {
    }

    /**
     * Takes the next queued task into secondary and starts it on the single-thread executor. On an
     * empty queue, secondary becomes null and nothing runs.
     */
    public void executeNextTask() {
        secondary = (QueuedTask) ((ArrayDeque) primary).poll();
        if ((QueuedTask) secondary != null) {
            ((QueuedTask) secondary).executeOnExecutor((ThreadPoolExecutor) target);
        }
    }

    /**
     * The insert and the success mark share one transaction, so an insert that throws is rolled
     * back when the transaction ends.
     */
    public void insertSystemIdInfo(SystemIdRecord info) {
        BaseDatabase database = (WorkDatabase_Impl) target;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((InsertAdapter) primary).insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * For each format, a new track id is generated and a sink of type 3 is opened. The format's
     * MIME type must be CEA-608 or CEA-708 captions. The sink then gets an MPEG-TS format copying
     * the caption fields, and the sink is stored in the matching slot of primary. The id generator
     * is checked as initialised before its ids are read.
     */
    public void writeCaptions(final TrackOutputFactory output, final TrackIdGenerator idGenerator) {
        for (int i = 0; i < ((TrackSink[]) primary).length; ++i) {
            idGenerator.generateNewId();
            idGenerator.checkInitialized();
            final TrackSink track = output.track(idGenerator.trackId, 3);
            final TrackFormat format = (TrackFormat) ((List) target).get(i);
            final String str = format.sampleMimeType;
            ArgChecks.checkArgument("Invalid closed caption MIME type provided: %s", "application/cea-608".equals(str) || "application/cea-708".equals(str), str);
            final FormatBuilder builder = new FormatBuilder();
            idGenerator.checkInitialized();
            builder.id = idGenerator.formatId;
            builder.setContainerMimeType("video/mp2t");
            builder.setSampleMimeType(str);
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            track.format(new TrackFormat(builder));
            ((TrackSink[]) primary)[i] = track;
        }
    }

    /**
     * Holding the state lock, only the first call acts: it marks the state connected, and with no
     * client it stops there. Otherwise it submits a connect task on the background executor and
     * attaches a forwarder to the request's result future, linking it with that task on the
     * callback executor.
     */
    @Override
    public void onConnected() {
        ConnectionState state = (ConnectionState) secondary;
        synchronized (state.lock) {
            if (!state.connected) {
                state.connected = true;
                final ServiceClient client = (ServiceClient) state.client;
                if (client == null) {
                    return;
                }
                final OverlayRequest request = (OverlayRequestTask) primary;
                final ListenableFuture future = AdExecutors.background.submit(new ConnectTask(this, client, (zzbhr) target, request, 10, false));
                request.result.addListener(new FutureForwarder(22, request, future), AdExecutors.callbacks);
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            // Prints target and the node values in braces. Array values go through deepToString
            // with the outer brackets cut off. Target "Foo" with values 1 and the int array 2, 3
            // prints "Foo{1, [2, 3]}", and a null value prints "null".
            case 19: {
                final StringBuilder sb = new StringBuilder(32);
                sb.append((String) target).append('{');
                String str = "";
                for (ValueNode node = (ValueNode) ((ValueNode) primary).next; node != null; node = (ValueNode) node.next) {
                    final Object value = node.value;
                    sb.append(str);
                    if (value != null && value.getClass().isArray()) {
                        final String deepToString = Arrays.deepToString(new Object[] { value });
                        sb.append(deepToString, 1, deepToString.length() - 1);
                    } else {
                        sb.append(value);
                    }
                    str = ", ";
                }
                sb.append('}');
                return sb.toString();
            }
        }
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public AdPayload getPayload() {
        return (AdPayload) primary;
    }

    /**
     * Reuses the list in secondary as scratch space, clearing it each time, and returns its first
     * entry or null. Because matching adds the requested match and every later one, entry zero is
     * the requested match.
     */
    public Field findFieldInternal(Class cls, FieldQuery toFindConfig) {
        synchronized (FieldLookups.class) {
            if (((ArrayList) secondary) == null)
                secondary = new ArrayList();
            ((ArrayList) secondary).clear();
            findFieldsWithConfig(cls, toFindConfig, ((ArrayList) secondary));
            if (((ArrayList) secondary).isEmpty()) {
                return null;
            }
            return (Field) ((ArrayList) secondary).get(0);
        }
    }

    /**
     * matchIndex is copied into the reused ConfigHolder on every call because matching counts the
     * index down. Without the copy, a later lookup would start from a spent count.
     */
    public void findFieldsWithConfig(Class cls, FieldQuery config, ArrayList arrayList) {
        synchronized (ResourceHolder.class) {
            if ((ConfigHolder) target == null)
                target = new ConfigHolder('\0', 22);
            ((ConfigHolder) target).value = config;
            ((ConfigHolder) target).index = config.matchIndex;
            addMatchingFields(cls, (ConfigHolder) target, arrayList);
        }
    }

    /**
     * The request code is the output path's hash, so different outputs keep separate pending
     * intents instead of sharing one that differs only in extras. str2 must not be null.
     */
    public PendingIntent buildCancelIntent(String str, String str2) {
        Intent intent = new Intent(str);
        ExecutorEditService service = (ExecutorEditService) secondary;
        intent.setComponent(new ComponentName(service, ExecutorEditService.class));
        intent.putExtra("outPath", str2);
        return PendingIntent.getService(service, str2.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Binds the work-spec id, or null, and reads only the first matching row, returning null when
     * there is none. columnIndexOrThrow fails if either column is missing. The finally block
     * closes the cursor and recycles the query on every path.
     */
    public SystemIdRecord querySystemIdInfo(String str) {
        final BaseDatabase database = (WorkDatabase_Impl) target;
        final RoomQuery query = RoomQuery.obtain(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        if (str == null) {
            query.putNull(1);
        } else {
            query.putString(1, str);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(query);
        try {
            final int workSpecIdIndex = CommonUtils.columnIndexOrThrow(cursor, "work_spec_id");
            final int systemIdIndex = CommonUtils.columnIndexOrThrow(cursor, "system_id");
            SystemIdRecord record;
            if (cursor.moveToFirst()) {
                record = new SystemIdRecord(cursor.getString(workSpecIdIndex), cursor.getInt(systemIdIndex));
            } else {
                record = null;
            }
            return record;
        }
        finally {
            cursor.close();
            query.recycle();
        }
    }

    /**
     * A null stream does nothing. Otherwise the data is synced to disk before the stream is
     * closed, and errors from either step are ignored.
     */
    public void finishWrite(final FileOutputStream fileOutputStream) {
        File file = (File) primary;
        if (fileOutputStream != null) {
            try {
                fileOutputStream.getFD().sync();
            }
            catch (IOException ex) {}
            try {
                fileOutputStream.close();
            }
            catch (IOException ex2) {}
            if (!file.renameTo((File) target)) {
                Objects.toString(file);
            }
        }
    }

    /**
     * Rewinds the shared stream and reads the image type with the header parsers and pool, like
     * readFlags.
     */
    @Override
    public ImageHeaderParser.ImageType readImageType() throws IOException {
        List list = (List) secondary;
        BufferedImageStream stream = (BufferedImageStream) ((StreamRewinder) target).stream;
        stream.reset();
        return ImageHeaders.getType(list, stream, (ByteArrayPool) primary);
    }
}
