/*
 * Runs video export jobs one at a time inside a bound service, keeping later jobs waiting in the
 * order they were added. Each job is keyed by its output path, which also serves as the task id in
 * every callback. A job starts by handing its command to a TaskProgressReporter that posts to
 * messageHandler. Progress messages go to the bound listener or, with none, to the notification.
 * The finish message either discards a cancelled job's temp file or launches VideoSaveTask to copy
 * the result into the media store. Both paths clear currentTask and call startNextTask, which
 * keeps the queue moving.
 */
package com.jalbenex.watermaker;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.microsoft.appcenter.crashes.Crashes;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.BackgroundTask;
import unnamed.ExportParams;
import unnamed.MediaSaver;
import unnamed.TaskNotifier;
import unnamed.TaskProgressReporter;

public class ExecutorEditService extends Service {


    //当前的任务
    public ExportParams currentTask;

    //本地服务
    private final  IBinder binder = new LocalBinder();

    /**
     * Clients bound in the same process cast the returned binder to this class to reach the
     * service instance directly.
     */
    public class LocalBinder extends Binder {
        public ExecutorEditService getService() {
            return ExecutorEditService.this;
        }
    }

    //等待中的任务
    private final LinkedHashMap<String, ExportParams> pendingTasks = new LinkedHashMap<>();

    /**
     * Holds at most one listener. When it is null, progress goes to the notification, and queue
     * and cancel events are dropped.
     */
    private TaskListener listener;

    private TaskNotifier taskNotifier;


    /**
     * Every uuid argument is a job's output path. onTaskSaved gets the saved location as its
     * second argument, and onTaskProgress gets the object the progress message carried.
     */
    public interface TaskListener {
        void onTaskProgress(int progress,String outPath);
        void onTaskCancelled(String uuid);
        void onTaskSaved(String uuid,String outPath);
        void onTaskQueued(String uuid);
    }

    /**
     * The editor screens' side of TaskListener: each service event reaches the edit callback of the
     * same meaning.
     */
    public interface EditProgressListener extends TaskListener {
        void onEditProgress(int progress, String taskId);
        void onEditFinished(String taskId, String path);
        void onEditCancelled();
        void onWaitMessageChanged(String taskId);
        default void onProgressMessage(String message) {
        }

        /**
         * The path given with progress is passed on as onEditProgress's taskId, matching the
         * service's use of output paths as ids.
         */
        default void onTaskProgress(int progress, String outPath) {
            onEditProgress(progress, outPath);
        }

        /**
         * The task id is dropped here, since onEditCancelled takes no arguments.
         */
        default void onTaskCancelled(String uuid) {
            onEditCancelled();
        }

        default void onTaskSaved(String uuid, String outPath) {
            onEditFinished(uuid, outPath);
        }

        default void onTaskQueued(String uuid) {
            onWaitMessageChanged(uuid);
        }
    }


    /**
     * Built without a Looper argument, so it is tied to the looper of the thread that constructs
     * the service, and all listener calls below run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1112://完成
                    // The finish message acts only when its object equals the current job's output
                    // path, so a late message for some other job changes nothing here.
                    if(currentTask != null && currentTask.getOutPath().equals((String)msg.obj)){

                        // A job stopped by cancelTask still ends with this message. Its temp
                        // output is deleted and the queue advances without saving anything.
                        if(currentTask.isCancelled()) {
                            File tmpFile = new File(currentTask.getTempFilePath());
                            tmpFile.delete();
                            currentTask = null;
                            startNextTask();
                        }else {

                            // Saving runs in the background, and VideoSaveTask.onPostExecute
                            // clears currentTask and starts the next job afterwards.
                            VideoSaveTask saveTask = new VideoSaveTask(ExecutorEditService.this);
                            saveTask.execute(currentTask);

                        }
                    }
                    //完成消息同样处理进度
                case 1002:
                    // Reached both by progress messages and, by falling through from the finish
                    // case, by finish messages, so a finish message's arg1 is also reported as
                    // progress.
                    int progress = msg.arg1;
                    // 处理进度
                    if (progress > 0) {
                        // Zero or negative progress is not reported at all. With a listener bound
                        // the notification is left alone, and without one it is updated only for
                        // jobs that asked for a notification.
                        if(null != listener){
                            listener.onTaskProgress(progress,(String)msg.obj);
                        }else {
                            //没有界面的时候,更新通知栏的进度
                            if(null != currentTask && currentTask.isShowNotification()){
                                taskNotifier.updateProgress(progress);
                            }
                        }
                    }
                    break;
                case 9012://取消任务
                    if(null != listener){
                        listener.onTaskCancelled((String) msg.obj);
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Holds the service through a WeakReference so the background work does not keep it reachable;
     * onPostExecute skips everything once the service has been collected.
     */
    static class VideoSaveTask extends BackgroundTask<ExportParams,Void,Boolean>{

       /**
        * Set in doInBackground and read in onPostExecute, carrying the job between the two phases.
        */
       private ExportParams task;

       private WeakReference<ExecutorEditService> serviceRef;

       public  VideoSaveTask(ExecutorEditService editService){
           serviceRef = new WeakReference<>(editService);
       }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Runs whether saving succeeded or not. A failed save reaches the listener as a
            // cancelled task, the notification is taken away either way, and the next task starts.
            ExecutorEditService service = serviceRef.get();
            if(null != service){
                if(aBoolean){
                    if(null != service.listener){
                        service.listener.onTaskSaved(task.getOutPath(),task.getSavedPath());
                    }
                }else if(null != service.listener){
                    service.listener.onTaskCancelled(task.getOutPath());
                }
                //保存完成就可以将通知栏显示去除了
                if(service.currentTask.isShowNotification()){
                    service.taskNotifier.removeTask(service.currentTask);
                }
                // Clearing currentTask before startNextTask lets the next waiting job become
                // current. With an empty queue, startNextTask dismisses the notification instead.
                service.currentTask = null;
                service.startNextTask();
            }
        }

        @Override
        protected Boolean doInBackground(ExportParams... tasks) {
            ExecutorEditService service = this.serviceRef.get();
            task = tasks[0];
            // From Android 10 (API 29) the file is written through MediaStore into
            // Movies/WatermarkMaster; older versions pass the output path to
            // MediaSaver.saveToAlbum.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                //将临时文件拷贝到媒体库的Movies目录下
                String mineType = "video/mp4";
                // The MIME type follows the task's format string. An empty or unlisted format
                // keeps video/mp4: "mkv" gives video/x-matroska, while "mp4v" stays video/mp4.
                if(!TextUtils.isEmpty(task.getFormat())){
                    switch (task.getFormat()) {
                        case "mp4": // MP4 视频
                            mineType =  "video/mp4";
                            break;
                        case "avi": // AVI 视频
                            mineType =  "video/x-msvideo";
                            break;
                        case "mov": // MOV 视频
                            mineType =  "video/quicktime";
                            break;
                        case "wmv": // WMV 视频
                            mineType =  "video/x-ms-wmv";
                            break;
                        case "flv": // FLV 视频
                            mineType =  "video/x-flv";
                            break;
                        case "mkv": // MKV 视频
                            mineType =  "video/x-matroska";
                            break;
                        case "webm": // WEBM 视频
                            mineType =  "video/webm";
                            break;
                        case "3gp": // 3GP 视频
                            mineType =  "video/3gpp";
                            break;
                        case "mpeg": // MPEG 视频
                            mineType =  "video/mpeg";
                            break;
                        default:
                            break;
                    }
                }

                OutputStream os = null;
                InputStream is = null;
                try{
                    ContentValues mediaContent = new ContentValues();
                    mediaContent.put(MediaStore.MediaColumns.DISPLAY_NAME, task.getOutPath());
                    mediaContent.put(MediaStore.MediaColumns.MIME_TYPE, mineType);

                    // Duration is stored only when positive, leaving the column unset for zero or
                    // unknown lengths.
                    if(task.getDuration() >0){
                        mediaContent.put(MediaStore.MediaColumns.DURATION, task.getDuration());
                    }
                    //保存的目录名称
                    mediaContent.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "WatermarkMaster");
                    //相对路径: DIRECTORY_MOVIES 下的 WatermarkMaster
                    mediaContent.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + "WatermarkMaster");
                    ContentResolver resolver = service.getContentResolver();
                    // insert creates the media entry and returns its content Uri. That Uri is
                    // opened for writing and, once the copy ends, recorded on the task as its
                    // saved Uri.
                    Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaContent);
                    os = resolver.openOutputStream(uri);
                    is = new FileInputStream(task.getTempFilePath());
                    // Copies up to 2048 bytes per read until read returns -1. For example, a
                    // 5000-byte file takes reads of 2048, 2048 and 904 bytes, then a fourth read
                    // that ends the loop.
                    int len = 0;
                    byte[] buf = new byte[2048];
                    do{
                        len = is.read(buf);
                        if (len != -1) {
                            os.write(buf, 0, len);
                            os.flush();
                        }
                    }while (len != -1);
                    is.close();
                    os.close();
                    task.setSavedUri(uri.toString());
                }catch (Exception e){
                    // Any exception during insert, open or copy is sent to Crashes and returns
                    // false, which onPostExecute reports to the listener as a cancel.
                    Crashes.trackError(e);
                    return false;
                }finally {
                    // Closing again here releases the streams when an exception skipped the closes
                    // above; errors from closing are ignored.
                    try { if (is != null) is.close(); } catch (Exception ignored) {}
                    try { if (os != null) os.close(); } catch (Exception ignored) {}
                }
            }else {
                //保存到相册
                task.setSavedUri(MediaSaver.saveToAlbum(task.getOutPath()));
            }
            return true;
        }
    }


    /**
     * Takes the oldest waiting job and removes it through the iterator, then starts its command.
     * If the job wants a notification, the notifier is pointed at it with progress 0. With nothing
     * waiting, the notification is dismissed.
     */
    private void startNextTask(){

        if(pendingTasks.size()>0){
            Iterator<Map.Entry<String, ExportParams>> iterator = pendingTasks.entrySet().iterator();
            if(iterator.hasNext()){
                this.currentTask = iterator.next().getValue();
                iterator.remove();
                TaskProgressReporter reporter = new TaskProgressReporter(messageHandler,currentTask.getOutPath());
                currentTask.setProgressReporter(reporter);
                reporter.start(currentTask.getCommand());
                if(currentTask.isShowNotification()){
                    taskNotifier.setTask(currentTask);
                    taskNotifier.updateProgress(0);
                }
            }
        }else {
            taskNotifier.dismiss();
        }
    }

    /**
     * 取消任务
     */
    public void cancelTask(String uuid){

        // A running job is not dropped directly. It is flagged aborted and cancelled, and the
        // service waits for its finish message (1112) to delete the temp file and advance.
        if(currentTask != null && currentTask.getOutPath().equals(uuid)){
            currentTask.getController().setAborted(true);
            currentTask.setCancelled(true);
            taskNotifier.dismiss();
        }else {
            // A waiting job is simply taken out of the queue and the listener hears of it at once;
            // an id that is neither current nor waiting is ignored.
            ExportParams  pendingTask = pendingTasks.get(uuid);
            if(pendingTask != null){//直接通知移除
                taskNotifier.setTask(pendingTask);
                pendingTasks.remove(uuid);
                if(null != listener){
                    listener.onTaskCancelled(uuid);
                }
            }
        }
    }



    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    //添加任务
    public final void enqueueTask(ExportParams params){
        // With nothing running, the job starts at once and never enters pendingTasks. Otherwise it
        // is queued under its output path, and a waiting job with the same path is replaced but
        // keeps its place in the order.
        if(currentTask == null){
            TaskProgressReporter reporter = new TaskProgressReporter(messageHandler,params.getOutPath());
            params.setProgressReporter(reporter);
            reporter.start(params.getCommand());
            this.currentTask = params;
            if(this.currentTask.isShowNotification()){
                taskNotifier.updateProgress(0);
            }
        }else {
            pendingTasks.put(params.getOutPath(),params);
            if(null != listener){
                listener.onTaskQueued(params.getOutPath());
            }
        }
    }

    public ExportParams getCurrentTask(){
        return this.currentTask;
    }




    /**
     * The check compares object identity, so a different object carrying the current job's path is
     * still queued. A job already waiting under the same path is kept, not replaced, and the
     * notifier shows the waiting state either way.
     */
    public void addPendingTask(ExportParams  params){
        if(currentTask != params){//不是当前任务
            if(pendingTasks.get(params.getOutPath()) == null){
                pendingTasks.put(params.getOutPath(),params);
            }
            taskNotifier.showWaiting(params);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The notifier is created here, before any client can bind, because the queue and cancel
        // methods call it.
        taskNotifier = new TaskNotifier(this);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        //1:cancel  2:cancel.wait
        if(intent != null && "video.watermaker.remover.logo.videowatermark.notification.cancel".equals(intent.getAction())){
            // Both actions cancel by the outPath extra, and cancelTask itself decides whether that
            // is the running job or a waiting one.
            String outPath = intent.getStringExtra("outPath");
            cancelTask(outPath);
        }else if(intent != null && "video.watermaker.remover.logo.videowatermark.notification.cancel.wait".equals(intent.getAction())){//等待中的也要通知被取消了
            String outPath = intent.getStringExtra("outPath");
            cancelTask(outPath);
        }

        // With START_NOT_STICKY the system does not recreate the service after killing it, so the
        // in-memory queue is not restored.
        return START_NOT_STICKY;
    }
}
