/*
 * Several unrelated message handlers share one Handler subclass, and the type set by each
 * constructor picks which one runs. Type 0 routes dialog button and dismiss messages, 1 drives
 * ExecutorEditService task and progress messages, 2 flushes local broadcasts, 3 serves media
 * browser client requests, 4 feeds a MediaCodec's input queue, and any other type drains a pending
 * dispatcher. handleMessage switches on type and then, in most branches, on message.what, casting
 * target to the class that branch expects, so target must match the type it was built with. For
 * type 3, sendMessageAtTime stamps the caller's uid and pid into the message data before it is
 * queued, so handleMessage can check them later on the looper thread. runOrPost runs work inline
 * when already on this handler's looper thread and posts it otherwise.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.MediaCodec;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.os.ResultReceiver;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.MediaBrowserServiceCompat;

import com.jalbenex.watermaker.ExecutorEditService;
import com.jalbenex.watermaker.ui.BaseEditorActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class MediaHandler extends Handler {
    // Selects which of the merged handler behaviours applies to this instance.
    public final int type;
    /**
     * Holds what each branch casts back: a WeakReference to the dialog for type 0, the service for
     * type 1, a ServiceHolder for type 3, and for types given to the three-argument constructor
     * whatever object that caller passes.
     */
    public Object target;

    /**
     * Leaves target null, so this instance can only take what 1; the button codes -1 to -3 read
     * target as a WeakReference.
     */
    public MediaHandler() {
        super();
        this.type = 0;
    }

    /**
     * Messages are handled on the given looper's thread; the first argument is stored as target
     * unchanged and must be the class that type i casts to.
     */
    public MediaHandler(Object weakReference, Looper looper, int i) {
        super(looper);
        this.type = i;
        this.target = weakReference;
    }

    /**
     * Calls Handler's no-argument constructor, which binds to the current thread's looper, so it
     * has to be built on a thread that has one.
     */
    public MediaHandler(ExecutorEditService abstractService) {
        this.type = 1;
        this.target = abstractService;
    }

    /**
     * handleMessage later reads holder.service back out of this ServiceHolder to reach the browser
     * service.
     */
    public MediaHandler(MediaBrowserServiceCompat abstractService) {
        this.type = 3;
        this.target = new ServiceHolder(abstractService, 8);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.type) {
            case 0:
                int what = message.what;
                // Codes -1, -2 and -3 are the DialogInterface button ids; they go to the click
                // listener in obj together with the dialog from the weak reference, which is null
                // once the dialog has been collected.
                if (what != -3 && what != -2 && what != -1) {
                    // Code 1 dismisses the dialog carried in obj; every other code is dropped.
                    if (what == 1) {
                        ((DialogInterface) message.obj).dismiss();
                        return;
                    }
                    return;
                }
                ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                return;
            case 1:
                // Leaves the switch so the ExecutorEditService handling after it runs.
                break;
            case 2:
                // Only code 1 flushes the pending broadcasts; other codes go to Handler's default
                // handleMessage, which does nothing.
                if (message.what != 1) {
                    super.handleMessage(message);
                    return;
                } else {
                    ((LocalBroadcastManager) this.target).executePendingBroadcasts();
                    return;
                }
            case 3:
                ServiceHolder holder = (ServiceHolder) this.target;
                Bundle data = message.getData();
                switch (message.what) {
                    case 1:
                        // Connect-style request: the package name is accepted only if the package
                        // manager lists it for the uid stamped by sendMessageAtTime. For example,
                        // uid 10050 with a package not returned by getPackagesForUid(10050), or a
                        // null package name, ends in the IllegalArgumentException below.
                        Bundle rootHints = data.getBundle("data_root_hints");
                        BundleUtils.prepare(rootHints);
                        String packageName = data.getString("data_package_name");
                        int callingPid = data.getInt("data_calling_pid");
                        int callingUid = data.getInt("data_calling_uid");
                        // Every reply for this request goes back through the client's Messenger
                        // taken from replyTo.
                        ReplyMessenger callbacks = new ReplyMessenger(message.replyTo, 9);
                        MediaBrowserServiceCompat abstractService = (MediaBrowserServiceCompat) holder.service;
                        if (packageName != null) {
                            String[] packagesForUid = abstractService.getPackageManager().getPackagesForUid(callingUid);
                            for (String str : packagesForUid) {
                                if (str.equals(packageName)) {
                                    abstractService.mHandler.runOrPost(new RootTask(holder, callbacks, packageName, callingPid, callingUid, rootHints));
                                    return;
                                }
                            }
                        }
                        throw new IllegalArgumentException("Package/uid mismatch: uid=" + callingUid + " package=" + packageName);
                    case 2:
                        // Needs nothing from the bundle; only the reply channel is handed to the
                        // task.
                        ReplyMessenger callbacks2 = new ReplyMessenger(message.replyTo, 9);
                        ((MediaBrowserServiceCompat) holder.service).mHandler.runOrPost(new ClientTask(holder, false, callbacks2, 10));
                        return;
                    case 3:
                        // Reads the options, media id and callback token binder, and hands them to
                        // a task on the service's handler.
                        Bundle options = data.getBundle("data_options");
                        BundleUtils.prepare(options);
                        String mediaId = data.getString("data_media_item_id");
                        IBinder callbackToken = BinderUtils.getBinder(data, "data_callback_token");
                        ReplyMessenger callbacks3 = new ReplyMessenger(message.replyTo, 9);
                        ((MediaBrowserServiceCompat) holder.service).mHandler.runOrPost(new LoadItemTask(holder, callbacks3, mediaId, callbackToken, options, 0));
                        return;
                    case 4:
                        String mediaId2 = data.getString("data_media_item_id");
                        IBinder callbackToken2 = BinderUtils.getBinder(data, "data_callback_token");
                        ReplyMessenger callbacks4 = new ReplyMessenger(message.replyTo, 9);
                        ((MediaBrowserServiceCompat) holder.service).mHandler.runOrPost(new ItemTask(holder, callbacks4, mediaId2, callbackToken2, 1));
                        return;
                    case 5:
                        String mediaId3 = data.getString("data_media_item_id");
                        ResultReceiver resultReceiver = (ResultReceiver) data.getParcelable("data_result_receiver");
                        ReplyMessenger callbacks5 = new ReplyMessenger(message.replyTo, 9);
                        holder.getClass();
                        // An empty id or a missing result receiver drops the request silently, so
                        // the client gets no reply; cases 8 and 9 apply the same rule to the query
                        // and the action.
                        if (TextUtils.isEmpty(mediaId3) || resultReceiver == null) {
                            return;
                        }
                        ((MediaBrowserServiceCompat) holder.service).mHandler.runOrPost(new SearchTask(holder, callbacks5, mediaId3, resultReceiver));
                        return;
                    case 6:
                        // Carries the same fields as case 1, but no package/uid check runs, and
                        // this RootTask constructor takes the uid before the package name.
                        Bundle rootHints2 = data.getBundle("data_root_hints");
                        BundleUtils.prepare(rootHints2);
                        ReplyMessenger callbacks6 = new ReplyMessenger(message.replyTo, 9);
                        String packageName2 = data.getString("data_package_name");
                        int callingPid2 = data.getInt("data_calling_pid");
                        int callingUid2 = data.getInt("data_calling_uid");
                        ((MediaBrowserServiceCompat) holder.service).mHandler.runOrPost(new RootTask(holder, callbacks6, callingUid2, packageName2, callingPid2, rootHints2));
                        return;
                    case 7:
                        ReplyMessenger callbacks7 = new ReplyMessenger(message.replyTo, 9);
                        ((MediaBrowserServiceCompat) holder.service).mHandler.runOrPost(new ClientCallbacksTask(holder, false, callbacks7, 10));
                        return;
                    case 8:
                        // Search request: extras, query text and result receiver are read out of
                        // the bundle and validated below before any task is queued.
                        Bundle searchExtras = data.getBundle("data_search_extras");
                        BundleUtils.prepare(searchExtras);
                        String query = data.getString("data_search_query");
                        ResultReceiver resultReceiver2 = (ResultReceiver) data.getParcelable("data_result_receiver");
                        ReplyMessenger callbacks8 = new ReplyMessenger(message.replyTo, 9);
                        holder.getClass();
                        if (TextUtils.isEmpty(query) || resultReceiver2 == null) {
                            return;
                        }
                        ((MediaBrowserServiceCompat) holder.service).mHandler.runOrPost(new SearchTask(holder, callbacks8, query, searchExtras, resultReceiver2));
                        return;
                    case 9:
                        // Custom action request: the action name, its extras and the result
                        // receiver come from the bundle and are checked like the search fields.
                        Bundle actionExtras = data.getBundle("data_custom_action_extras");
                        BundleUtils.prepare(actionExtras);
                        String action = data.getString("data_custom_action");
                        ResultReceiver resultReceiver3 = (ResultReceiver) data.getParcelable("data_result_receiver");
                        ReplyMessenger callbacks9 = new ReplyMessenger(message.replyTo, 9);
                        holder.getClass();
                        if (TextUtils.isEmpty(action) || resultReceiver3 == null) {
                            return;
                        }
                        ((MediaBrowserServiceCompat) holder.service).mHandler.runOrPost(new ItemTask(holder, callbacks9, action, actionExtras, resultReceiver3));
                        return;
                    default:
                        // Unknown request codes are ignored without a reply.
                        message.toString();
                        return;
                }
            case 4:
                // Type 4 works on the codec from this handler's thread; each codec failure is
                // stored in pendingException instead of escaping handleMessage.
                CodecBufferEnqueuer enqueuer = (CodecBufferEnqueuer) this.target;
                enqueuer.getClass();
                // Stays null unless a buffer request (code 1 or 2) was handled, and only then is
                // it returned to the pool at the end.
                BufferParams params = null;
                int request = message.what;
                // Code 1 queues a plain input buffer at offset 0, using the index, size, timestamp
                // and flags copied out of the pooled params.
                if (request == 1) {
                    BufferParams queued = (BufferParams) message.obj;
                    int index = queued.index;
                    int size = queued.size;
                    long presentationTimeUs = queued.presentationTimeUs;
                    int flags = queued.flags;
                    try {
                        enqueuer.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                        params = queued;
                    } catch (RuntimeException e) {
                        // Keeps only the first recorded failure.
                        AtomicReference reference = enqueuer.pendingException;
                        // The loop repeats only while compareAndSet fails yet the slot still reads
                        // null; once any exception is stored it stops and leaves that one in
                        // place.
                        while (!reference.compareAndSet(null, e) && reference.get() == null) {
                        }
                        // The params go back to the pool even when queueing failed.
                        params = queued;
                    }
                } else if (request == 2) {
                    BufferParams secureParams = (BufferParams) message.obj;
                    int secureIndex = secureParams.index;
                    MediaCodec.CryptoInfo cryptoInfo = secureParams.cryptoInfo;
                    long secureTimeUs = secureParams.presentationTimeUs;
                    int secureFlags = secureParams.flags;
                    try {
                        // From API 31 the secure queue call runs without a lock; on older releases
                        // it is serialized on the static QUEUE_LOCK, shared by every enqueuer.
                        if (Build.VERSION.SDK_INT >= 31) {
                            enqueuer.codec.queueSecureInputBuffer(secureIndex, 0, cryptoInfo, secureTimeUs, secureFlags);
                        } else {
                            synchronized (CodecBufferEnqueuer.QUEUE_LOCK) {
                                enqueuer.codec.queueSecureInputBuffer(secureIndex, 0, cryptoInfo, secureTimeUs, secureFlags);
                            }
                        }
                        params = secureParams;
                    } catch (RuntimeException e2) {
                        AtomicReference reference = enqueuer.pendingException;
                        while (!reference.compareAndSet(null, e2) && reference.get() == null) {
                        }
                        params = secureParams;
                    }
                } else if (request == 3) {
                    // Code 3 opens the condition, releasing any thread waiting on it once the
                    // messages queued ahead of it have been handled.
                    enqueuer.condition.open();
                } else if (request != 4) {
                    AtomicReference reference = enqueuer.pendingException;
                    IllegalStateException error = new IllegalStateException(String.valueOf(message.what));
                    while (!reference.compareAndSet(null, error) && reference.get() == null) {
                    }
                } else {
                    // Code 4 applies a Bundle of codec parameters; a failure is recorded like the
                    // buffer errors, but nothing is pooled.
                    Bundle parameters = (Bundle) message.obj;
                    try {
                        enqueuer.codec.setParameters(parameters);
                    } catch (RuntimeException e3) {
                        AtomicReference reference = enqueuer.pendingException;
                        while (!reference.compareAndSet(null, e3) && reference.get() == null) {
                        }
                    }
                }
                if (params != null) {
                    // The pool is a static deque shared across instances, so each add synchronizes
                    // on it.
                    ArrayDeque arrayDeque = CodecBufferEnqueuer.PARAMS_POOL;
                    synchronized (arrayDeque) {
                        arrayDeque.add(params);
                    }
                    return;
                }
                return;
            default:
                // Code 1 copies the pending list into an array under the lock and clears it,
                // returning at once if the list is empty; other codes go to Handler's default
                // handling.
                if (message.what == 1) {
                    PendingDispatcher dispatcher = (PendingDispatcher) this.target;
                    int count;
                    PendingEntry[] entries;
                    do {
                        synchronized (dispatcher.lock) {
                            count = dispatcher.pending.size();
                            if (count <= 0) {
                                return;
                            }
                            entries = new PendingEntry[count];
                            dispatcher.pending.toArray(entries);
                            dispatcher.pending.clear();
                        }
                    } while (count <= 0);
                    PendingEntry first = entries[0];
                    throw null;
                } else {
                    super.handleMessage(message);
                    return;
                }
        }
        // Type 1: code 1112 finishes or continues the current task, 1002 reports progress, and all
        // other codes return without effect.
        ExecutorEditService service = (ExecutorEditService) this.target;
        super.handleMessage(message);
        int code = message.what;
        if (code == 1112) {
            DownloadTask downloadTask2 = service.currentTask;
            // Acts only when obj holds the id of the task currently running; an id from any other
            // task is ignored.
            if (downloadTask2 != null && downloadTask2.taskId.equals((String) message.obj)) {
                // A cancelled task has its output file deleted and the service starts the next
                // task; otherwise a new TaskExecutor runs it while holding the service only
                // through a WeakReference.
                if (service.currentTask.cancelled) {
                    new File(service.currentTask.outputPath).delete();
                    service.currentTask = null;
                    ExecutorEditService.startNextTask(service);
                } else {
                    TaskExecutor taskExecutor = new TaskExecutor();
                    taskExecutor.serviceRef = new WeakReference<>(service);
                    taskExecutor.execute(new DownloadTask[]{service.currentTask});
                }
            }
        } else if (code == 9012) {
            if (service.notificationManager != null) {
                String str2 = (String) message.obj;
            }
            return;
        } else if (code != 1002) {
            return;
        }
        // Progress travels in arg1, and zero or negative values are ignored. With a
        // notificationManager set, which is cast to the editor activity, progress goes to its
        // progress fragment only if that fragment is visible and the task id matches; without one
        // it updates the notifier when the current task shows a notification.
        int progress = message.arg1;
        if (progress > 0 && service.notificationManager != null) {
            String str3 = (String) message.obj;
            BaseEditorActivity editorActivity = (BaseEditorActivity) service.notificationManager;
            if (!TextUtils.isEmpty(editorActivity.currentTaskId) && editorActivity.currentTaskId.equals(str3)) {
                Fragment progressFragment = editorActivity.progressFragment;
                if (progressFragment != null && progressFragment.isVisible()) {
                    editorActivity.progressFragment.setProgress(progress);
                }
            }
        } else if (progress > 0) {
            DownloadTask downloadTask3 = service.currentTask;
            if (downloadTask3 != null && downloadTask3.showNotification) {
                service.notifier.updateProgress(progress);
            }
        }
    }

    public void runOrPost(Runnable runnable) {
        // Comparing with the looper's thread lets callers already on it run the work at once, in
        // line with their own code; from any other thread the runnable is queued.
        if (Thread.currentThread() == getLooper().getThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message message, long uptimeMillis) {
        switch (this.type) {
            case 3:
                // Runs on the sending thread, so during a binder call Binder.getCallingUid and
                // getCallingPid describe the remote client; stamping them here keeps that
                // identity, which is gone by the time the looper thread handles the message.
                Bundle data = message.getData();
                // Setting the class loader lets the bundle's parcelable values be read back with
                // this app's classes.
                data.setClassLoader(MediaBrowserHelper.class.getClassLoader());
                data.putInt("data_calling_uid", Binder.getCallingUid());
                int callingPid = Binder.getCallingPid();
                // A pid of 0 or less is not stored: a data_calling_pid already put there by the
                // sender is kept, and -1 is written only when none exists, so pid 0 with no key
                // gives -1.
                if (callingPid > 0) {
                    data.putInt("data_calling_pid", callingPid);
                } else if (!data.containsKey("data_calling_pid")) {
                    data.putInt("data_calling_pid", -1);
                }
                return super.sendMessageAtTime(message, uptimeMillis);
            default:
                return super.sendMessageAtTime(message, uptimeMillis);
        }
    }
}
