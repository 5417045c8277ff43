/*
 * Puts several unrelated roles behind one kind code and two untyped slots, state and extra, and
 * each method casts the slots to the types its role needs. The largest role is a reflective
 * object-graph search. resolvePath first replays a SearchPath cached for the request's settings
 * and falls back to a full search. In that search, searchFields and searchValue call each other
 * and change one shared SearchState: its checked set, its matches and its layered path. Other
 * roles chain registry scopes through extra, keep MediaCodecs attached to a loudness controller,
 * run ordered stages, and run a FutureCallable under a swapped trace context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.common.util.concurrent.ListenableFuture;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Pattern;

// Holds two values whose meaning depends on kind.
public final class TaggedHolder implements FutureCallable {
    /**
     * Kinds 6, 8 and 9 pre-fill the slots their methods need: a HashSet of codecs, two TreeMaps of
     * stages, or a log tag with an empty path cache. Any other kind leaves both slots null for the
     * caller to fill.
     */
    public TaggedHolder(int name) {
        this.kind = name;
        switch (name) {
            case 6:
                state = new HashSet();
                return;
            case 8:
                state = new TreeMap();
                extra = new TreeMap();
                return;
            case 9:
                state = StringFog.decrypt("", "");
                extra = new HashMap();
                return;
            default:
                return;
        }
    }

    public TaggedHolder(int kind, Object extra, Object state) {
        this.kind = kind;
        this.extra = extra;
        this.state = state;
    }

    /**
     * Returns the first non-null value among clazz's declared String fields on value that matches
     * regex as a whole, then repeats on each superclass until null or Object, so subclass fields
     * win over inherited ones. A field whose read throws, for example when value is not an
     * instance of clazz, is skipped; null means no match anywhere in the hierarchy.
     */
    public static String findStringFieldMatching(Object value, Class<?> clazz, String regex) {
        if (clazz == null || clazz.equals(Object.class)) return null;
        ArrayList<Field> fields = new ArrayList<>();
        for (Field f : clazz.getDeclaredFields()) {
            if (f.getType().equals(String.class)) fields.add(f);
        }
        for (Field f : fields.toArray(new Field[0])) {
            f.setAccessible(true);

            // An invalid regex throws inside this try, so it yields no match instead of an
            // exception.
            try {
                String strValue = (String) f.get(value);
                if (strValue != null && Pattern.compile(regex).matcher(strValue).matches()) {
                    return strValue;
                }
            } catch (Exception ignore) {
            }
        }
        return findStringFieldMatching(value, clazz.getSuperclass(), regex);
    }

    /**
     * Flattens a container into a new list, each flag enabling one kind: bl for Collections,
     * copied in iteration order; bl3 for arrays, read through reflection so primitive arrays come
     * back boxed; bl2 for Maps. Null comes back for null input, a disabled kind, or any
     * non-container, which the search methods use to tell plain objects from containers.
     */
    public static ArrayList<Object> collectElements(Object container, boolean bl, boolean bl2, boolean bl3) {
        if (container == null) {
            return null;
        } else if (container instanceof Collection && bl) {
            return new ArrayList<>((Collection<?>) container);
        } else if (container.getClass().isArray() && bl3) {
            ArrayList<Object> elements = new ArrayList<>();
            for (int i = 0; i < Array.getLength(container); i++) elements.add(Array.get(container, i));
            return elements;
        } else if (!(container instanceof Map) || !bl2) {
            return null;
        }

        // Values come first, then keys: {a=1, b=2} gives [1, 2, a, b] in the map's iteration
        // order, so both sides of each entry get searched.
        Map<?, ?> map = (Map<?, ?>) container;
        ArrayList<Object> list = new ArrayList<>(map.values());
        list.addAll(map.keySet());

        return list;
    }

    /**
     * Reads the flag for key i from the FeatureSet in state; per SparseBooleanArray.get, an absent
     * key reads as false.
     */
    public boolean isEnabled(int i) {
        return ((FeatureSet) state).flags.get(i);
    }

    /**
     * Registry scopes form a chain through extra, each a TaggedHolder over a RegistryScope. The
     * list holds this scope's classes first, then each outer scope's in turn, with duplicates
     * kept.
     */
    public ArrayList listClasses() {
        ArrayList clses = new ArrayList(((RegistryScope) this.state).classes);
        if (this.extra != null) clses.addAll(((TaggedHolder) this.extra).listClasses());
        return clses;
    }

    /**
     * Asks the outer scope only on a local miss, so the nearest scope shadows outer entries with
     * the same name.
     */
    public ClassEntry findNamedClass(String name) {
        ClassEntry res = (ClassEntry) ((RegistryScope) this.state).namedClasses.get(name);
        if (res == null && this.extra != null) {
            res = ((TaggedHolder) this.extra).findNamedClass(name);
        }
        return res;
    }

    /**
     * Same order as listClasses: local filters first, then those of the outer chain.
     */
    public ArrayList listFilters() {
        ArrayList filters = new ArrayList(((RegistryScope) this.state).filters);
        if (this.extra != null) filters.addAll(((TaggedHolder) this.extra).listFilters());
        return filters;
    }

    /**
     * Nearest-scope lookup like findNamedClass, applied to providers.
     */
    public ProviderEntry findNamedProvider(String name) {
        ProviderEntry res = (ProviderEntry) ((RegistryScope) this.state).namedProviders.get(name);
        if (res == null && this.extra != null) {
            res = ((TaggedHolder) this.extra).findNamedProvider(name);
        }
        return res;
    }

    /**
     * Finds a value under start that the request's filter accepts. If replaying the cached path
     * fails or its result is rejected, the cache entry is dropped and a full search runs from
     * depth 0; a successful full search caches its path. The log text gets elapsed milliseconds
     * and, for a full search, the number of visited objects.
     */
    public PathResult resolvePath(Object start, SearchRequest data) {
        Object searchFrom = start;
        String TAG = (String) this.state;
        long timeStart = System.currentTimeMillis();

        Class<?> clf = start.getClass();
        SearchSettings settings = (SearchSettings) data.settings;
        // The root's class is stored in settings before settings is used as the cache key, so the
        // lookup sees the current root type.
        settings.rootClass = clf;

        HashMap<SearchSettings, SearchPath> specificPathsMap = (HashMap<SearchSettings, SearchPath>) this.extra;
        SearchPath specificPath = specificPathsMap.get(settings);
        if (specificPath != null) {
            PathResult pathedObject;

            try {
                FieldPath fp = null;
                // Layer 0 holds the fields leading from start to the first container, followed
                // directly, with a WeakReference field replaced by its referent. Each step wraps
                // the previous FieldPath, so fp ends as a chain back to start.
                for (Field f : (List<Field>) specificPath.layers.get(0)) {
                    Object next = WeakReference.class.isAssignableFrom(f.getType())
                            ? ((WeakReference<?>) f.get(searchFrom)).get() : f.get(searchFrom);
                    fp = new FieldPath(f, searchFrom, fp);
                    searchFrom = next;
                }
                // Layers from index 1 on each begin inside a container element; searchFieldPath
                // walks them.
                pathedObject = searchFieldPath(fp, specificPath, 1);
            } catch (Exception ish) {
                StringFog.decrypt("", "");
                // Any failure while replaying, such as a field no longer reachable, is logged and
                // treated as a cache miss.
                Logger.error(TAG, TAG, null, false);
                pathedObject = null;
            }

            if (pathedObject != null) {
                PathFilter filter = (PathFilter) data.filter;
                boolean accept = false;
                // A filter that throws counts as a rejection.
                try {
                    accept = filter.accept(pathedObject);
                } catch (Exception ex) {
                }

                if (accept) {
                    logResult(pathedObject, start, TextUtil.finish(new StringBuilder()
                            .append(StringFog.decrypt("", ""))
                            .append(System.currentTimeMillis() - timeStart), "", ""));
                    return pathedObject;
                }
            }

            start.toString();
            StringFog.decrypt("", "");
            Logger.warn(TAG);
            // The stale path is removed so later calls with equal settings do not replay it,
            // unless the full search below caches a new one.
            specificPathsMap.remove(settings);
        }

        // Fresh search state for each call; its checked set also gives the visited count logged
        // below.
        SearchState searchParams = new SearchState(data);
        HashSet<Object> checked = (HashSet<Object>) searchParams.checked;

        PathResult res = searchFields(start, searchParams, 0, null);
        if (res != null) {
            logResult(res, start, TextUtil.finish(new StringBuilder()
                    .append(StringFog.decrypt("", ""))
                    .append(System.currentTimeMillis() - timeStart)
                    .append(StringFog.decrypt("", "")).append(checked.size()), "", ""));
            // When the search returns, the path's layers hold exactly the fields from start to the
            // match. Branches push fields and layers before recursing and pop them only after a
            // miss.
            specificPathsMap.put(settings, (SearchPath) searchParams.path);
            return res;
        }

        logResult(null, start, TextUtil.finish(new StringBuilder()
                .append(StringFog.decrypt("", ""))
                .append(System.currentTimeMillis() - timeStart)
                .append(StringFog.decrypt("", "")).append(checked.size()), "", ""));
        return null;
    }

    // Get an element from a field path, previously made with a search.
    public PathResult searchFieldPath(FieldPath startFp, SearchPath getPath, int pathIndex) {
        // Replays layers from pathIndex onward, starting at startFp's value. Once past the last
        // layer, startFp itself is the result; no filter is applied here.
        List<List<Field>> allLayers = getPath.layers;
        if (pathIndex >= allLayers.size()) {
            return startFp;
        }

        List<Field> curFLayer = allLayers.get(pathIndex);
        Object curObj = startFp.getValue();
        // Each layer after the first starts at a container; a non-container value means the cached
        // shape no longer fits, so replay gives up with null.
        ArrayList<Object> curObjs = collectElements(curObj, true, true, true);
        if (curObjs == null) {
            String TAG = (String) this.state;
            StringFog.decrypt("", "");
            curObj.getClass().toString();
            Logger.warn(TAG);
            return null;
        }

        // Example: layers [[a, b], [c]] mean start.a.b is a container whose elements are probed
        // for field c. The first element whose fields all resolve decides the outcome through the
        // recursive call, even when that call returns null; later elements are tried only after an
        // exception.
        for (Object curObjCur : curObjs) {
            try {
                FieldPath nextStartFp = null;

                // The element's FieldPath records the container it came from; an array is recorded
                // as a list copy of its elements.
                if (curObj != null) {
                    if (curObj instanceof Collection) {
                        nextStartFp = new FieldPath((Collection<?>) curObj, curObjCur, startFp);
                    } else if (curObj instanceof Map) {
                        nextStartFp = new FieldPath((Map<?, ?>) curObj, curObjCur, startFp);
                    } else if (curObj.getClass().isArray()) {
                        Collection<?> curObj2 = new ArrayList<>(curObjs);
                        nextStartFp = new FieldPath(curObj2, curObjCur, startFp);
                    }
                }

                // Fields are read in layer order, with WeakReference fields unwrapped as in
                // resolvePath; any exception moves on to the next element.
                for (Field f : curFLayer) {
                    Object nextObj = WeakReference.class.isAssignableFrom(f.getType())
                            ? ((WeakReference<?>) f.get(curObjCur)).get() : f.get(curObjCur);

                    nextStartFp = new FieldPath(f, curObjCur, nextStartFp);
                    curObjCur = nextObj;
                }

                if (nextStartFp != null) {
                    return searchFieldPath(nextStartFp, getPath, pathIndex + 1);
                }
            } catch (Exception ignore) {
            }
        }

        return null;
    }

    // Search for an element of an object from a certain start (root) object.
    public PathResult searchValue(FieldPath backCur, SearchState data, int ishLevel) {
        // Tests the value at backCur and, if it does not match, descends into it. Values already
        // checked or matched are skipped, which ends cycles and, in findAll mode, stops the same
        // object matching twice.
        Object root = backCur.getValue();
        HashSet<Object> checked = (HashSet<Object>) data.checked;
        HashSet<Object> notUsed = (HashSet<Object>) data.matchedValues;
        SearchRequest param = (SearchRequest) data.request;
        SearchSettings settings = (SearchSettings) param.settings;
        PathResult result = null;

        if (!checked.contains(root) && !notUsed.contains(root)) {
            // Matches count only from minMatchLevel down, so shallower values are explored but
            // never returned.
            if (ishLevel >= settings.minMatchLevel) {
                PathFilter filter = (PathFilter) param.filter;
                boolean accept = false;

                try {
                    accept = filter.accept(backCur);
                } catch (Exception ignore) {
                }

                if (accept) {
                    // In findAll mode each match is recorded and its value marked so it is not
                    // matched again. backCur is still returned, but callers keep searching because
                    // findAll is set.
                    if (data.findAll) {
                        HashSet<FieldPath> savedFP = (HashSet<FieldPath>) data.matches;
                        savedFP.add(backCur);
                        notUsed.add(root);
                    }
                    return backCur;
                }
            }

            // A live WeakReference at or below minWeakRefLevel, whose referent type passes the
            // whitelist, is searched through its referent one level deeper. That result is
            // returned without treating the reference object itself.
            if (root instanceof WeakReference) {
                Reference<?> weakRef = (WeakReference<?>) root;

                if (weakRef.get() != null && ishLevel >= settings.minWeakRefLevel) {
                    Object weakObj = weakRef.get();
                    List typeWhiteList = settings.typeWhiteList;
                    boolean canGet = weakObj != null ? TypeFilters.isAllowed(weakObj.getClass(), typeWhiteList) : false;

                    if (canGet) {
                        return searchFields(weakRef.get(), data, ishLevel + 1, backCur);
                    }
                }
            }

            List typeWhiteList = settings.typeWhiteList;
            boolean fineRoot = root != null ? TypeFilters.isAllowed(root.getClass(), typeWhiteList) : false;

            // Whitelisted types are explored field by field one level deeper; any other value is
            // handled as a possible container at the same level.
            if (fineRoot) {
                result = searchFields(root, data, ishLevel + 1, backCur);
            } else {
                // Marking containers checked keeps a container reached again by another route from
                // being expanded twice.
                if (settings.markContainersChecked && root != null) {
                    checked.add(root);
                }

                // Each container kind has its own minimum depth; above it collectElements returns
                // null and the value is left alone.
                boolean allowedToGrab = ishLevel >= settings.minCollectionLevel;
                boolean allowedToGrabSet = ishLevel >= settings.minMapLevel;
                boolean allowedToGrabArr = ishLevel >= settings.minArrayLevel;
                ArrayList<Object> curObjs = collectElements(root, allowedToGrab, allowedToGrabSet, allowedToGrabArr);

                SearchPath curPath = (SearchPath) data.path;
                if (curObjs != null) {
                    for (Object curObjCur : curObjs) {
                        FieldPath curBackFP;
                        if (root != null) {
                            if (root instanceof Collection) {
                                curBackFP = new FieldPath((Collection<?>) root, curObjCur, backCur);
                            } else if (root instanceof Map) {
                                curBackFP = new FieldPath((Map<?, ?>) root, curObjCur, backCur);
                            } else if (root.getClass().isArray()) {
                                Collection<?> rootc = new ArrayList<>(curObjs);
                                curBackFP = new FieldPath(rootc, curObjCur, backCur);
                            } else {
                                curBackFP = null;
                            }
                        } else {
                            curBackFP = null;
                        }

                        // Each element opens a new, empty layer right after the current one, where
                        // searchFields records the fields followed inside that element. After a
                        // miss the layer is popped, so on success the layer list mirrors the path
                        // found.
                        curPath.index++;
                        curPath.layers.add(curPath.index, new ArrayList<>());

                        // Elements are searched at the same ishLevel, so entering a container does
                        // not count toward maxDepth.
                        result = searchValue(curBackFP, data, ishLevel);
                        if (result != null && !data.findAll) {
                            return result;
                        }

                        curPath.layers.remove(curPath.index);
                        curPath.index--;
                    }
                }
            }
        }

        return result;
    }

    // Search for a field of an object from a certain start (root) object.
    public PathResult searchFields(Object start, SearchState searchParams, int ishLevel, FieldPath backMaster) {
        // Visits each field of start, records it in the current layer and passes it to
        // searchValue. Returns the first match unless findAll is set, otherwise null. The depth
        // test uses !=, and levels count up by one from 0, so recursion stops once a level reaches
        // maxDepth.
        SearchRequest param = (SearchRequest) searchParams.request;
        HashSet<Object> checked = (HashSet<Object>) searchParams.checked;

        // Stop at the maximum depth; the checked set avoids an infinite loop with circular references.
        if (ishLevel != ((SearchSettings) param.settings).maxDepth && start != null && !checked.contains(start)) {
            // Avoid getting other Activities.
            if (ishLevel > 0 && start instanceof Activity) {
                return null;
            }

            // start is marked before its fields are read, so a field pointing back to it fails the
            // checked test.
            checked.add(start);

            try {
                Field[] rootClassFields;
                ClassHook classHook = (ClassHook) param.classHook;

                // A class hook replaces the default field gathering with ReflectUtil.getFields and
                // the hook's field filters.
                if (classHook != null) {
                    Object current = AppState.getInstance().current;
                    List fieldFilters = classHook.fieldFilters;
                    rootClassFields = ReflectUtil.getFields(start.getClass(), true, -1, fieldFilters);
                } else {
                    Class<?> rootClass = start.getClass();
                    SearchSettings settings = (SearchSettings) param.settings;
                    // Above minParentFieldLevel parentAccess is 0, so only the class's own fields
                    // are used.
                    boolean allowedToGetFields = ishLevel >= settings.minParentFieldLevel;
                    // Access parent class fields if allowed.
                    int parentAccess = allowedToGetFields ? settings.parentDepth : 0;

                    rootClassFields = rootClass.getDeclaredFields();

                    int upCount = 0;
                    // Walks up parentAccess superclasses, appending each one's declared fields
                    // after the subclass's. Example: parentAccess 2 on C extends B extends A gives
                    // the fields of C, then B, then A. A negative value never equals upCount, so
                    // the loop climbs until getSuperclass returns null past Object.
                    while (rootClass != null && upCount != parentAccess) {
                        rootClass = rootClass.getSuperclass();
                        if (rootClass != null) {
                            Field[] parentFields = rootClass.getDeclaredFields();
                            int length = rootClassFields.length;
                            int parentLength = parentFields.length;
                            Field[] merged = new Field[length + parentLength];
                            System.arraycopy(rootClassFields, 0, merged, 0, length);
                            System.arraycopy(parentFields, 0, merged, length, parentLength);
                            rootClassFields = merged;
                        }

                        upCount++;
                    }
                }

                SearchPath curPath = (SearchPath) searchParams.path;
                for (Field f : rootClassFields) {
                    f.setAccessible(true);

                    // Fields go into the layer at curPath.index: the layer opened by the nearest
                    // enclosing container element, or layer 0 from the root.
                    List<Field> curFP = (List<Field>) curPath.layers.get(curPath.index);
                    curFP.add(f);

                    FieldPath fieldBackCur = new FieldPath(f, start, backMaster);

                    PathResult curBack = searchValue(fieldBackCur, searchParams, ishLevel);
                    if (curBack != null && !searchParams.findAll) {
                        return curBack;
                    }

                    // Take the field off the current layer again.
                    List<Field> toBeRemoved = (List<Field>) curPath.layers.get(curPath.index);
                    toBeRemoved.remove(f);
                }
            } catch (Throwable t) {
                // Any Throwable during reflection, including access failures, is logged and ends
                // the scan of this object with null.
                String TAG = (String) this.state;
                StringFog.decrypt("", "");
                Logger.error(TAG, TAG, null, false);
            }
        }

        return null;
    }

    /**
     * Kind 5 keeps the application context of the given one, so a short-lived context such as an
     * Activity is not retained; null stays null.
     */
    public TaggedHolder(Context context) {
        this.kind = 5;
        state = context == null ? null : context.getApplicationContext();
    }

    public TaggedHolder(Object state, boolean flag, Object extra, int kind) {
        this.kind = kind;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Kind 1 pairs a FeatureSet with, for each key present in its flags, the FeatureEntry taken
     * from extra. The entries go into a SparseArray presized to the flag count.
     */
    public TaggedHolder(FeatureSet callableFeatures, SparseArray extra) {
        this.kind = 1;
        this.state = callableFeatures;
        SparseBooleanArray flags = callableFeatures.flags;
        SparseArray<FeatureEntry> hookedMethods = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            IndexCheck.checkIndex(i, flags.size());
            int key = flags.keyAt(i);

            FeatureEntry value = (FeatureEntry) extra.get(key);
            // getClass throws NullPointerException when extra has no entry for the key, so every
            // flagged key needs one.
            value.getClass();
            // keyAt yields keys in ascending order, so append always adds at the end.
            hookedMethods.append(key, value);
        }
        this.extra = hookedMethods;
    }

    /**
     * Only a codec that was tracked is detached from the controller; extra is null until
     * recreateController has set a controller.
     */
    public void removeCodec(MediaCodec mediaCodec) {
        if (((HashSet<MediaCodec>) this.state).remove(mediaCodec)) {
            LoudnessCodecController loudness = (LoudnessCodecController) this.extra;
            if (loudness != null) loudness.removeMediaCodec(mediaCodec);
        }
    }

    /**
     * Runs each stage in state, then each stage in extra, every map in ascending key order, all
     * sharing one StageInputHolder over input.
     */
    public void runStages(StageContext defaultExecutor, StageInput input) {
        StageInputHolder getInstance = new StageInputHolder(input);
        TreeMap<Integer, Stage> m = ((TreeMap<Integer, Stage>)
                this.state);

        for (Integer num : m.keySet()) {
            // A clone of input.state is taken before each stage. When the stage's status code is
            // 2, or its result carries no status (-1), input.state is set back to that snapshot.
            StageState copy = ((StageState) input.state).clone();
            StageResult result = m.get(num)
                    .run(defaultExecutor, Collections.singletonList(getInstance));
            int process;
            if (result instanceof StatusResult) {
                process = StatusCodes.toCode(((StatusResult) result).status);
            } else {
                process = -1;
            }
            if (process == 2 || process == -1) input.state = copy;
        }

        // The second group runs with no snapshot or restore of state.
        TreeMap<Integer, Stage> tm = ((TreeMap<Integer, Stage>) this.extra);
        for (Integer num : tm.keySet()) {
            StageResult out = tm.get(num)
                    .run(defaultExecutor, Collections.singletonList(getInstance));
            if (out instanceof StatusResult) {
                StatusCodes.toCode(((StatusResult) out).status);
            }
        }
    }

    /**
     * Closes any current controller and builds one for sessionId. It then re-adds each tracked
     * codec and drops from the set any the new controller refuses, so the set matches what the
     * controller holds.
     */
    public void recreateController(int sessionId) {
        LoudnessCodecController loudness = (LoudnessCodecController) this.extra;
        if (loudness != null) {
            loudness.close();
            this.extra = null;
        }

        LoudnessCodecController recE;
        recE = LoudnessControllers.create(sessionId, new CodecUpdateListener());

        this.extra = recE;
        Iterator<MediaCodec> itMediaCodec = ((HashSet<MediaCodec>) this.state).iterator();
        while (itMediaCodec.hasNext()) {
            MediaCodec curCodec = itMediaCodec.next();
            if (!recE.addMediaCodec(curCodec)) {
                // Iterator.remove drops the codec during iteration without a
                // ConcurrentModificationException.
                itMediaCodec.remove();
            }
        }
    }

    /**
     * Uses state as the log tag. A non-null res must be a FieldPath, and its value goes into the
     * message after the start object and the timing text.
     */
    public void logResult(PathResult res, Object startLog, String ishLevelLog) {
        String TAG = (String) this.state;
        if (res != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(startLog);
            BuilderText.appendWrapped("", "", ishLevelLog, sb);
            sb.append(StringFog.decrypt("", "")).append(((FieldPath) res).getValue());
            Logger.debug(TAG);
            return;
        }
        Objects.toString(startLog);
        StringFog.decrypt("", "");
        Logger.debug(TAG);
    }

    /**
     * Runs the wrapped callable with state installed as the thread's trace context. The previous
     * context is put back whether call returns or throws, and a throwable is annotated through
     * TraceErrors before it is rethrown.
     */
    @Override
    public ListenableFuture call() {
        TraceContext context = (TraceContext) state;
        TraceThreadState threadState = Tracer.currentThreadState();
        TraceContext previous = Tracer.swap(threadState, context);
        FutureCallable callable = (FutureCallable) extra;
        ListenableFuture future;
        try {
            future = callable.call();
        } catch (Throwable t) {
            try {
                TraceErrors.annotate(t);
                throw t;
            } finally {
                Tracer.swap(threadState, previous);
            }
        }
        Tracer.swap(threadState, previous);
        return future;
    }

    /**
     * Kind 7 prints the wrapped callable as propagating=[...]; the capacity adds 14 for the
     * 13-character prefix plus the closing bracket. Other kinds use Object's default.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 7: {
                FutureCallable callable = (FutureCallable) extra;
                int length = callable.toString().length();
                return new StringBuilder(length + 14).append("propagating=[").append(callable).append("]").toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Set once. The int constructor and the dedicated constructors fill the slots for kinds 1
     * (features), 5 (context), 6 (codecs), 8 (stages) and 9 (search tag and cache), and toString
     * reads extra as a callable for kind 7.
     */
    public final int kind;
    /**
     * Each method casts state and extra to the types of its own role, so calling a method on a
     * holder built for another role throws ClassCastException.
     */
    public Object state;
    public Object extra;
}
