/*
 * Runs one of many small tasks chosen by an integer code, each reading two untyped operands cast
 * to the types its case expects. Most cases only forward the operands to a static helper of an ad
 * or store class. The rest do their own work: reading guarded state, downloading one byte range of
 * a file, posting a form request and parsing the reply, setting up seeking for a media period,
 * swapping a video surface, and passing video size changes and playback events to listeners. The
 * code and the operand types must be chosen together by whoever builds the instance.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.SensorEventListener;
import android.view.MotionEvent;
import android.view.Surface;
import android.webkit.WebView;

import com.applovin.impl.adview.a;
import com.applovin.impl.g3;
import com.applovin.impl.h0;
import com.applovin.impl.k4;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.c;
import com.applovin.impl.mediation.h;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.nativeAd.b;
import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinAd;
import com.jalbenex.watermaker.download.TTData;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.DownloadBlockInfo;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.store.core.api.Store;
import com.vungle.ads.BidTokenCallback;
import com.vungle.ads.internal.VungleInternal;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One class serves every kind of posted task, so nothing checks that the operands match the code
 * until run casts them; a mismatch throws ClassCastException when the task runs, not when it is
 * built.
 */
public final class SwitchRunnable
  implements Runnable
{
  /**
   * Codes 0 to 28 each have their own case; any other value, negative ones included, runs the
   * default case.
   */
  public final int opcode;
  /**
   * What target and argument hold depends wholly on opcode; the constructor stores them as given,
   * nulls included.
   */
  public final Object target;
  public final Object argument;
  
  public SwitchRunnable(int op, Object t, Object arg) {
    this.opcode = op;
    this.target = t;
    this.argument = arg;
  }
  
  @Override
  public final void run() {
    // Every case returns after its work, so no case falls through into the next.
    switch (opcode) {
      // Cases 0, 1, 7 to 10, 12 to 14 and 18 onward only cast the operands and pass them to a
      // static helper; the work happens inside those helpers.
      case 0:
        MaxFullscreenAdImpl.b.iilLiILi((MaxFullscreenAdImpl.b) target, (g3) argument);
        return;
      
      case 1:
        MediationServiceImpl.b.i1lLLiILI((MediationServiceImpl.b) target, (MaxAd) argument);
        return;
        
      case 2:
        {
          StateHolder stateHolder = (StateHolder) target;
          StateCallback stateCallback =
            (StateCallback) argument;
          int state;
          // The state is copied under the holder's lock and the callback runs after the lock is
          // released, so a slow callback does not block other users of the lock; it may see a
          // value that has already changed.
          synchronized (stateHolder.lock) {
            state = stateHolder.state;
          }
          stateCallback.onState(state);
          return;
        }
        
      case 3:
        {
        // Streams one slice of a download into the downloader's shared output writer, keeping the
        // slice's byte count in a meta file after every chunk.
        ParallelFileDownloader fileDownloader = (ParallelFileDownloader) target;
        FileSlice fileSlice =
          (FileSlice) argument;
        Objects.requireNonNull(fileSlice, "$fileSlice");
        DownloadServerRequest request;
        // Naming the thread is best effort, giving for example "ns-7-Slice-2"; any failure is
        // ignored so the download still runs.
        try {
          Thread.currentThread().setName(fileDownloader.getDownload().namespace + "-" +
            fileDownloader.getDownload().id + "-Slice-" + fileSlice.position);
        } catch (Exception ignored) {}
        DownloadBlockInfo downloadBlockInfo = new DownloadBlockInfo();
        downloadBlockInfo.downloadId = fileSlice.downloadId;
        downloadBlockInfo.blockPosition = fileSlice.position;
        downloadBlockInfo.downloadedBytes = fileSlice.downloaded;
        downloadBlockInfo.startByte = fileSlice.startBytes;
        downloadBlockInfo.endByte = fileSlice.endBytes;
        // The request resumes where the slice stopped: with startBytes 1000 and 200 bytes already
        // downloaded it asks from byte 1200.
        request = DownloadUtils.getRequestForDownload(
          (Download) fileDownloader.getDownload(), fileSlice.downloaded +
            fileSlice.startBytes, null, fileSlice.position + 1, 12);
        File file;
        RandomAccessFile randomAccessFile = null;
        DownloadServerResponse response = null;
        try {
          // The meta file belongs to this slice alone and always holds one long, the bytes
          // downloaded so far.
          file = CoreUtils.getFile(
            DownloadUtils.getSliceMetaFilePath(fileSlice.downloadId, fileSlice.position,
              fileDownloader.tempDirectory));
          randomAccessFile = new RandomAccessFile(file, "rw");
          response = fileDownloader.downloader.execute(request,
            fileDownloader.interruptMonitor);
          // The body is read only for a successful response while the downloader is neither
          // interrupted nor terminated.
          if (!fileDownloader.interrupted && !fileDownloader.terminated &&
            response != null && response.isSuccessful) {
            fileDownloader.downloader.onRequestAccepted(request);
            byte[] bytes = new byte[8192];
            InputStream inputStream = response.byteStream;
            // A null body stream is treated as end of data, so the loop below does not run.
            int readCount =
              inputStream == null ? -1 : inputStream.read(bytes, 0, 8192);
            long endBytes = fileSlice.endBytes;
            // An end below 1 counts as 0, so with a known total the remaining count is zero or
            // negative and nothing is read.
            if (endBytes < 1L) endBytes = 0L;
            // For example, start 0, end 10000 and 9000 downloaded leave 1000 bytes remaining.
            long remaining = endBytes - (fileSlice.startBytes + fileSlice.downloaded);
            long lastReportTime = System.nanoTime();
            while ((fileDownloader.totalUnknown || remaining > 0L) && readCount != -1 &&
              !fileDownloader.terminated && !fileDownloader.interrupted) {
              // -1 marks the last chunk of this slice
              int chunkLength = readCount;
              // When a read goes past the slice end the write is cut to the remainder: with 1000
              // remaining and 8192 read, only 1000 bytes are written and this chunk is marked as
              // the last.
              if (!fileDownloader.totalUnknown) {
                long readLength = readCount;
                if (readLength > remaining) {
                  readCount = (int) remaining;
                  chunkLength = -1;
                }
              }
              // The offset is absolute in the output, so each slice writes only its own byte
              // range.
              long writeOffset = fileSlice.startBytes + fileSlice.downloaded;
              // Holding the downloader's lock keeps the setWriteOffset and write pair on the
              // shared writer from interleaving with other slices, and keeps downloadedBytes
              // updates from being lost.
              synchronized (fileDownloader.lock) {
                if (!fileDownloader.terminated && !fileDownloader.interrupted) {
                  SliceOutputWriter outputWriter = fileDownloader.outputWriter;
                  if (outputWriter != null) {
                    outputWriter.setWriteOffset(writeOffset);
                  }
                  SliceOutputWriter currentWriter = fileDownloader.outputWriter;
                  if (currentWriter != null) {
                    currentWriter.write(readCount, bytes);
                  }
                  if (!fileDownloader.terminated && !fileDownloader.interrupted) {
                    long previousDownloaded = fileSlice.downloaded;
                    long readBytes = readCount;
                    fileSlice.downloaded = previousDownloaded + readBytes;
                    // Truncating before writing leaves exactly one 8-byte value in the meta file,
                    // never an older value after it.
                    randomAccessFile.seek(0L);
                    randomAccessFile.setLength(0L);
                    randomAccessFile.writeLong(fileSlice.downloaded);
                    fileDownloader.downloadedBytes += readBytes;
                  }
                  // Progress reports are throttled with a 2000 interval checked against the last
                  // report time, which is reset after each check that passes.
                  if (CoreUtils.hasIntervalTimeElapsed(
                    lastReportTime, System.nanoTime(), 2000L)) {
                    if (!fileDownloader.terminated && !fileDownloader.interrupted) {
                      downloadBlockInfo.downloadedBytes = fileSlice.downloaded;
                      SliceProgressDelegate progressDelegate = fileDownloader.progressDelegate;
                      if (progressDelegate != null) {
                        progressDelegate.onDownloadBlockUpdated(
                          fileDownloader.getDownload(),
                          downloadBlockInfo, fileDownloader.blockCount);
                      }
                    }
                    lastReportTime = System.nanoTime();
                  }
                }
              }
              // The loop ends after the cut final chunk or as soon as a stop flag is seen.
              if (fileDownloader.terminated || fileDownloader.interrupted ||
                chunkLength == -1) {
                break;
              }
              inputStream =
                response.byteStream;
              readCount = inputStream == null ? -1 :
                inputStream.read(bytes, 0, 8192);
              // With an unknown total the loop runs until the stream ends, so remaining is not
              // recomputed.
              if (!fileDownloader.totalUnknown) remaining = endBytes - (fileSlice.startBytes +
                fileSlice.downloaded);
            }
          } else if (response == null && !fileDownloader.terminated &&
            !fileDownloader.interrupted) {
            throw new DownloadFailureException(4, "empty_response_body", false);
          } else if (response != null) {
            if (!response.isSuccessful && !fileDownloader.terminated &&
              !fileDownloader.interrupted) {
              throw new DownloadFailureException(4, "request_not_successful", false);
            }
          } else if (!fileDownloader.terminated && !fileDownloader.interrupted) {
            throw new DownloadFailureException(4, "unknown", false);
          }
        } catch (Exception e) {
          // Failures are logged and kept in lastError instead of being rethrown, so the worker
          // thread ends normally.
          fileDownloader.logger.error(
            "FileDownloader downloads slice " + fileSlice, e);
          fileDownloader.lastError = e;
        } finally {
          if (response != null) {
            try {
              fileDownloader.downloader.disconnect(response);
            } catch (Exception exception) {
              fileDownloader.logger.getClass();
            }
          }
          if (randomAccessFile != null) {
            try {
              randomAccessFile.close();
            } catch (Exception exception) {
              fileDownloader.logger.getClass();
            }
          }
          fileDownloader.onSliceFinished();
        }
        return;
      }
      
      case 4:
        {
        // The target is the text to send and the argument receives the parsed result.
        String text = (String) target;
        TTDataCallback tTApiCallback = (TTDataCallback) argument;
        try {
          // The text is URL-encoded first and then canonicalized again when added as a form value
          // below.
          String encodedText = URLEncoder.encode(text, StringDecoder.decode(6262516368473026063L));
          StringDecoder.decode(6262516342703222287L);
          StringDecoder.decode(6262516273983745551L);
          ArrayList<String> encodedNames = new ArrayList<>();
          ArrayList<String> encodedValues = new ArrayList<>();
          String firstFieldName = StringDecoder.decode(6262516222444137999L);
          // Field names and values are canonicalized against the same set of reserved characters
          // before forming the body, with names and values kept in matching order in the two
          // lists.
          encodedNames.add(UrlCodec.canonicalize(firstFieldName, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~",
              0, 91));
          encodedValues.add(UrlCodec
              .canonicalize(encodedText, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", 0, 91));
          String secondFieldName = StringDecoder.decode(6262516205264268815L);
          String secondFieldValue = StringDecoder.decode(6262516192379366927L);
          encodedNames.add(UrlCodec.canonicalize(secondFieldName, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", 0,
              91));
          encodedValues.add(UrlCodec.canonicalize(secondFieldValue, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", 0,
              91));
          // The body holds two fields: the encoded text and one fixed value.
          FormRequestBody requestBody = new FormRequestBody(encodedNames, encodedValues);
          RequestBuilder requestBuilder = new RequestBuilder();
          // The URL and the three header pairs come from decoded constants.
          requestBuilder.url(StringDecoder.decode(6262516183789432335L));
          requestBuilder.addHeader(StringDecoder.decode(6262515964746100239L),
              StringDecoder.decode(6262515908911525391L));
          requestBuilder.addHeader(StringDecoder.decode(6262515762882637327L),
              StringDecoder.decode(6262515698458127887L));
          requestBuilder.addHeader(StringDecoder.decode(6262515479414795791L),
              StringDecoder.decode(6262515410695319055L));
          requestBuilder.method("POST", requestBody);
          HttpRequest request = requestBuilder.build();
          HttpClientBuilder clientBuilder = new HttpClientBuilder();
          // The call runs synchronously and blocks the running thread until the whole reply body
          // has been read.
          String body = new HttpClient(clientBuilder).newCall(request).execute().body.string();
          StringDecoder.decode(6262515230306692623L);
          TTData ttData = (TTData) new TTDataParser().parse(body);
          StringDecoder.decode(6262515161587215887L);
          String url = ttData.data.play;
          // The callback gets the parsed data on success; any exception on the way, from encoding
          // through parsing, yields a single call with null instead.
          tTApiCallback.onResult(ttData);
        } catch (Exception e) {
          e.printStackTrace();
          tTApiCallback.onResult(null);
        }
        return;
      }
      
      case 5:
        {
          SeekableMediaPeriod period = (SeekableMediaPeriod) target;
          SeekMapping seekMapping =
            (SeekMapping) argument;
          // When metadata headers are present the mapping is replaced by an unseekable one whose
          // duration is the same constant the live check compares against.
          period.seekMapping =
            period.metadataHeaders == null ? seekMapping : new UnseekableMapping(-9223372036854775807L);
          period.durationUs = seekMapping.getDurationUs();
          // A period counts as live only when its length is -1 and the mapping reports that
          // constant as its duration; live periods get data type 7, others 1.
          period.isLive = (period.length == -1L &&
            seekMapping.getDurationUs() == -9223372036854775807L);
          period.dataType = period.isLive ? 7 : 1;
          // The listener is told about the new duration, seekability and live flag before
          // preparation is finished.
          period.listener.onSourceInfoRefreshed(
            period.durationUs, seekMapping.isSeekable(), period.isLive);
          // Preparation is finished only once, so a later mapping updates the fields and listener
          // without preparing again.
          if (!period.prepared) {
            period.maybeFinishPrepare();
          }
          return;
        }
        
      case 6:
        {
          ((TypefaceTarget) target).applyTypeface((Typeface) argument);
          return;
        }
        
      case 7:
        {
          SdkProperties.IIILLlIi1IilI((InitializationListener) target, (String) argument);
          return;
        }
        
      case 8:
        {
          SdkProperties.i1iL1ILlll1lL(
            (IUnityAdsInitializationListener) target, (String) argument);
          return;
        }
        
      case 9:
        {
          ShowOperationState.i1iL1ILlll1lL((ShowOperationState) target, (String) argument);
          return;
        }
        
      case 10:
        {
          ShowOperationState.IlLL11iiiIlLL((ShowOperationState) target,
            (UnityAds.UnityAdsShowCompletionState) argument);
          return;
        }
        
      case 11:
        {
        SurfaceTextureHolder holder = (SurfaceTextureHolder) target;
        SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
        // The old texture and surface are saved before being replaced, so they can be released
        // afterwards.
        SurfaceTexture surfaceTexture2 = holder.surfaceTexture;
        Surface surface = holder.surface;
        Surface surface2 =
          new Surface(surfaceTexture);
        holder.surfaceTexture = surfaceTexture;
        holder.surface = surface2;
        // Each player gets the new surface before the old one is released, so no player is left
        // pointing at a released surface while switching; the copy-on-write list is iterated as a
        // snapshot.
        for (PlayerWrapper playerWrapper : (CopyOnWriteArrayList<PlayerWrapper>) holder.listeners) {
          playerWrapper.player.setVideoSurface(surface2);
        }
        if (surfaceTexture2 != null) {
          surfaceTexture2.release();
        }
        if (surface != null) {
          surface.release();
        }
        return;
      }
      
      case 12:
        {
          Store.i1lLLiILI((Integer) target, (String) argument);
          return;
        }
        
      case 13:
        {
          UnclosedAdDetector.i1lLLiILI(
            (UnclosedAdDetector) target, (String) argument);
          return;
        }
        
      case 14:
        {
          UnityAdsImplementation
            .IIILLlIi1IilI((IUnityAdsLoadListener) target, (String) argument);
          return;
        }
        
      case 15:
        {
        ComponentListener componentListener = (ComponentListener) target;
        VideoSize videoSize =
          (VideoSize) argument;
        PlayerWrapper playerWrapper = (PlayerWrapper) componentListener.owner;
        int sdkLevel = PlatformInfo.sdkLevel;
        VideoPlayer player =
          playerWrapper.player;
        // The new size is stored on the player before anyone is notified, so listeners reading it
        // see the new value.
        player.videoSize = videoSize;
        player.eventCollector.onVideoSizeChanged(player.videoSize);
        // Each listener is given both the size object and its unpacked width, height, rotation and
        // pixel ratio; the copy-on-write set is iterated as a snapshot, so listeners can be added
        // or removed during the loop.
        for (VideoListener videoListener : (CopyOnWriteArraySet<VideoListener>) player.videoListeners) {
          videoListener.onVideoSizeChanged(player.videoSize);
          videoListener.onVideoSizeChanged(videoSize.width, videoSize.height,
            videoSize.rotationDegrees, videoSize.pixelRatio);
        }
        return;
      }
      
      case 16:
        {
          PlayerWrapper playerWrapper = (PlayerWrapper) ((ComponentListener) target).owner;
          int sdkLevel = PlatformInfo.sdkLevel;
          PlaybackEventCollector eventCollector =
            playerWrapper.player.eventCollector;
          // The event is stamped with the collector's current event time and sent with code 1024
          // and action 18.
          eventCollector.sendEvent(
            eventCollector.currentEventTime(), 1024, new PlaybackEventAction(18));
          return;
        }
        
      case 17:
        {
          PlayerWrapper playerWrapper = (PlayerWrapper) ((ComponentListener) target).owner;
          int sdkLevel = PlatformInfo.sdkLevel;
          PlaybackEventCollector eventCollector =
            playerWrapper.player.eventCollector;
          // The same as the case above, but with event code 1038 and a listener action of 5.
          eventCollector.sendEvent(
            eventCollector.currentEventTime(), 1038, new ListenerEventAction(5));
          return;
        }
        
      case 18:
        {
          VungleInternal
            .i1lLLiILI((BidTokenCallback) target, (BidTokenPayload) argument);
          return;
        }
        
      case 19:
        {
          a.i1lLLiILI((a) target, (MotionEvent) argument);
          return;
        }
        
      case 20:
        {
          a.iILLIILii((a) target, (WebView) argument);
          return;
        }
        
      case 21:
        {
          a.iLlll1lIIL((a) target, (AppLovinAd) argument);
          return;
        }
        
      case 22:
        {
          b.i1iL1ILlll1lL((b) target, (AppLovinNativeAdImpl) argument);
          return;
        }
        
      case 23:
        {
          ((com.smartdigimkt.e4.b) target).g((String) argument);
          return;
        }
        
      case 24:
        {
          com.applovin.impl.mediation.b.i1lLLiILI((com.applovin.impl.mediation.b) target,
            (g3) argument);
          return;
        }
        
      case 25:
        {
          c.i1lLLiILI((c) target, (g3) argument);
          return;
        }
        
      case 26:
        {
          h.II1IlLi1iL((h) target, (Runnable) argument);
          return;
        }
        
      case 27:
        {
          h0.i1iL1ILlll1lL((h0) target, (SensorEventListener) argument);
          return;
        }
        
      case 28:
        {
          k4.ILill1111LIIi((k4) target, (String) argument);
          return;
        }
        
      default:
        // Any opcode outside 0 to 28 ends up here, so an unexpected code makes the casts fail
        // unless the operands happen to be a k4 and a WebView.
        k4.IIILLlIi1IilI((k4) target, (WebView) argument);
    }
  }
}
