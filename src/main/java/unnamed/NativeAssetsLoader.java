/*
 * Builds a native ad by loading each of its assets as a separate future, reading the fields of an
 * ad's JSON response. loadAssets starts the native ad load, then launches futures for the main
 * assets, images, image HTML composition, secondary image, app icon, attribution, video, video
 * media, custom assets and OMID. Each future is registered in the shared loaderState under a fixed
 * numeric slot. The asset futures are then joined in one combiner whose listener assembles
 * AssetResults. A second combiner waits on that combiner and the native ad, then runs
 * FinalizeTask. loadJsWebView and hasNativeAssets are lighter alternatives that share the same
 * collaborators.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzbmk;
import com.google.android.gms.internal.ads.zzcec;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NativeAssetsLoader implements NativeAdLoader {
  public final VersionInfoParcel versionInfo;
  public final Context context;
  public final FlagReader flagReader;
  public final ExecutorHolder executor;
  public final LoaderState loaderState;
  public final NativeAdProvider nativeAdProvider;
  public final NativeRenderer renderer;
  public final LatencyTracker latencyTracker;

  /**
   * Only stores the collaborators. loadAssets reads flags and loaderState contents at call time,
   * not here.
   */
  public NativeAssetsLoader(FlagReader flagReader, ExecutorHolder executor, LoaderState loaderState,
      NativeAdProvider nativeAdProvider, NativeRenderer renderer, LatencyTracker latencyTracker,
      VersionInfoParcel versionInfo, Context context, ComponentProvider componentProvider) {
    this.versionInfo = versionInfo;
    this.context = context;
    this.flagReader = flagReader;
    this.executor = executor;
    this.loaderState = loaderState;
    this.nativeAdProvider = nativeAdProvider;
    this.renderer = renderer;
    this.latencyTracker = latencyTracker;
  }

  /**
   * Returns a combiner that completes only after both the native ad future and the asset combiner
   * finish; its value comes from FinalizeTask. Absent JSON fields become EmptyFuture.EMPTY or an
   * empty result, so the combined list always has the same slots.
   */
  public final FutureCombiner loadAssets(
      AdRequest request, ActionResult result, JSONObject json) {
    WebViewProvider webViewProvider;
    WebViewHolder webViewHolder;
    ListenableFuture emptyFuture;
    ListenableFuture loadVideoInfo;
    ListenableFuture loadAttributionInfo2;
    ListenableFuture emptyFuture2;
    ListenableFuture emptyFuture4;
    if ((Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.WEBVIEW_TRACE)) {
      MessageFormatter.record(
          Tracing.Stage.RENDERING, latencyTracker, "rendering-webview-creation-start");
    }
    // Started before any asset work so the native ad loads concurrently with every asset future
    // below.
    ListenableFuture loadNativeAd = nativeAdProvider.loadNativeAd();
    // webViewProvider stays null unless the USE_WEBVIEW flag is on and the result carries an
    // adResponse. A WebViewHolder is always created, so later steps never receive a null holder.
    if (!(Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.USE_WEBVIEW)) {
      webViewProvider = null;
      webViewHolder = new WebViewHolder(context, null);
    } else if (result.adResponse == null) {
      webViewProvider = null;
      webViewHolder = new WebViewHolder(context, null);
    } else {
      zzcec adResponse = result.adResponse;
      AssetData assetData = result.assetData;
      webViewProvider = new WebViewProvider(
          context, versionInfo, adResponse, assetData == null ? null : assetData.assetId);
      webViewHolder = new WebViewHolder(context, webViewProvider);
    }
    // This local shadows the field on purpose; every setFuture call below writes into the same
    // shared state object.
    LoaderState loaderState = this.loaderState;
    ExecutorHolder executorHolder = (ExecutorHolder) loaderState.executorHolder;
    RenderContext renderContext = (RenderContext) loaderState.renderContext;
    zzbmk components = renderContext.adsComponents;
    if ((Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.NATIVE_ASSETS_TRACE)) {
      MessageFormatter.record(
          Tracing.Stage.RENDERING,
          (LatencyTracker) loaderState.latency,
          "rendering-native-assets-loading-start");
    }
    // The main asset callable runs on the loader state's executor; its future is stored in slot
    // 46.
    ListenableFuture assets =
        ((ListeningExecutor) executorHolder)
            .submit(
                new AssetCallable(
                    loaderState, request, result, json, 0));
    loaderState.setFuture(46, assets);
    Executor executor = renderContext.executor;
    LatencyTracker latencyTracker = renderContext.latency;
    // The slot number 47 is passed into the image loader, while the resulting future is stored
    // separately in slot 48.
    ListenableFuture optJSONArray =
        renderContext.loadImageAssets(
            json.optJSONArray("images"),
            components.iIlIi1LIli,
            components.I1IIilIii1l,
            47);
    loaderState.setFuture(48, optJSONArray);
    TemplateInfo templateInfo = (TemplateInfo) request.session.templateInfo;
    // Image HTML composition runs only when all of these hold: IMAGE_FIRST is on, "images" is
    // non-empty, its first entry is an object, that entry is not excluded by the
    // HTML_ENABLED/HTML_KEY check, and its "html" string is non-empty. Every other case yields
    // EMPTY.
    if (!(Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.IMAGE_FIRST)) {
      emptyFuture = EmptyFuture.EMPTY;
    } else {
      JSONArray optJSONArray2 = json.optJSONArray("images");
      if (optJSONArray2 == null || optJSONArray2.length() <= 0) {
        emptyFuture = EmptyFuture.EMPTY;
      } else {
        JSONObject optJSONObject = optJSONArray2.optJSONObject(0);
        if (optJSONObject == null) {
          emptyFuture = EmptyFuture.EMPTY;
        } else if ((Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.HTML_ENABLED)
            && optJSONObject.has(
                (String) FlagHolder.INSTANCE.source.read(FlagKeys.HTML_KEY))) {
          emptyFuture = EmptyFuture.EMPTY;
        } else {
          String optString = optJSONObject.optString("base_url");
          String optString2 = optJSONObject.optString("html");
          int optInt = optJSONObject.optInt("width", 0);
          int optInt2 = optJSONObject.optInt("height", 0);
          // A width or height of 0 is read as missing. For example, width 320 and height 0 gives
          // new AdSize(320, 0), while both 0 falls back to the zzr factory value.
          zzr adSize = optInt != 0 || optInt2 != 0
              ? new zzr(renderContext.context, new AdSize(optInt, optInt2))
              : zzr.ILill1111LIIi();
          if (TextUtils.isEmpty(optString2)) {
            emptyFuture = EmptyFuture.EMPTY;
          } else {
            if ((Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.TRACE_ENABLED)) {
              MessageFormatter.record(
                  Tracing.Stage.RENDERING,
                  latencyTracker,
                  "native-assets-loading-image-composition-start");
            }
            // ImageHtmlLoader runs on the background executor. ChainedStep then consumes its
            // result on the lightweight executor, so the heavy work stays off the lightweight
            // pool.
            ChainedFuture chain =
                PendingItem.chain(
                    EmptyFuture.EMPTY,
                    new ImageHtmlLoader(renderContext, adSize, result, templateInfo,
                        webViewHolder, webViewProvider, optString, optString2, 0),
                    SharedExecutors.background);
            emptyFuture =
                PendingItem.chain(
                    chain,
                    new ChainedStep(chain, 0),
                    SharedExecutors.lightweight);
            if ((Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.OMID_REPORT)) {
              ErrorReporter2.report(
                  emptyFuture, "NativeAssetsLoader.loadImageHtml", executor);
            }
          }
        }
      }
    }
    loaderState.setFuture(50, emptyFuture);
    // Secondary image and app icon follow the same pattern: the slot passed in (51, 53) differs
    // from the slot the future is stored under (52, 54).
    ListenableFuture loadImage =
        renderContext.loadImage(json.optJSONObject("secondary_image"), 51, components.iIlIi1LIli);
    loaderState.setFuture(52, loadImage);
    ListenableFuture loadImage2 =
        renderContext.loadImage(json.optJSONObject("app_icon"), 53, components.iIlIi1LIli);
    loaderState.setFuture(54, loadImage2);
    ListenableFuture loadAttributionInfo;
    JSONObject optJSONObject2 = json.optJSONObject("attribution");
    if (optJSONObject2 == null) {
      loadAttributionInfo = EmptyFuture.EMPTY;
    } else {
      JSONArray optJSONArray3 = optJSONObject2.optJSONArray("images");
      JSONObject optJSONObject3 = optJSONObject2.optJSONObject("image");
      // A lone "image" object is wrapped into a one-element array so loadImageAssets always sees
      // an array. When "images" exists, "image" is ignored. When neither exists, null is passed
      // on.
      if (optJSONArray3 == null && optJSONObject3 != null) {
        optJSONArray3 = new JSONArray();
        optJSONArray3.put(optJSONObject3);
      }
      ListenableFuture loadImageAssets =
          renderContext.loadImageAssets(optJSONArray3, false, true, 55);
      ListenableFuture transform =
          PendingItem.transform(
              loadImageAssets, new AttributionMapper(2, renderContext, optJSONObject2), executor);
      // The "require" value is passed to wrapOptional; a missing "require" key reads as false.
      loadAttributionInfo =
          renderContext.wrapOptional(
              "NativeAssetsLoader.loadAttributionInfo",
              optJSONObject2.optBoolean("require"), transform);
    }
    loaderState.setFuture(56, loadAttributionInfo);
    // An "instream" object under "html_containers" takes precedence over the top-level "video"
    // object.
    String[] strArr = new String[]{"html_containers", "instream"};
    JSONObject nestedObject = ActionBarController.getNestedObject(json, strArr);
    JSONObject optJSONObject4 =
        nestedObject == null ? null : nestedObject.optJSONObject(strArr[1]);
    if (optJSONObject4 != null) {
      loadVideoInfo =
          renderContext.loadVideo(optJSONObject4, result, templateInfo, webViewHolder, webViewProvider);
    } else {
      JSONObject optJSONObject5 = json.optJSONObject("video");
      if (optJSONObject5 == null) {
        loadVideoInfo = EmptyFuture.EMPTY;
      } else {
        String optString3 = optJSONObject5.optString("vast_xml");
        // z selects the HTML video path. It needs both the VIDEO_HTML flag and an "html" key. With
        // z false and an empty "vast_xml", the error is recorded and video resolves to EMPTY.
        boolean z = (Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.VIDEO_HTML)
            && optJSONObject5.has("html");
        if (TextUtils.isEmpty(optString3) && !z) {
          ActionRegistry.record(
              "Required field 'vast_xml' or 'html' is missing");
          loadVideoInfo = EmptyFuture.EMPTY;
        } else {
          ListenableFuture loadVideo;
          if (z) {
            loadVideo = renderContext.loadVideo(
                optJSONObject5, result, templateInfo, webViewHolder, webViewProvider);
          } else {
            VideoLoader videoLoader = renderContext.videoLoader;
            if ((Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.TRACE_ENABLED)) {
              MessageFormatter.record(
                  Tracing.Stage.RENDERING,
                  videoLoader.latency,
                  "native-assets-loading-video-start");
            }
            // VAST path: CallbackStep prepares the web view, then AssetStep loads the video JSON,
            // with both steps on the video loader's executor.
            ChainedFuture chain2 =
                PendingItem.chain(
                    EmptyFuture.EMPTY,
                    new CallbackStep(2, videoLoader, webViewHolder, webViewProvider),
                    videoLoader.executor);
            loadVideo =
                PendingItem.chain(
                    chain2,
                    new AssetStep(5, videoLoader, optJSONObject5),
                    videoLoader.executor);
          }
          // Both video paths get the same timeout, counted in seconds from the VIDEO_TIMEOUT flag.
          // A flag value of 10 gives a 10-second limit, scheduled on renderContext.scheduler.
          ListenableFuture withTimeout =
              PendingItem.withTimeout(
                  loadVideo,
                  (long) ((Integer) FlagHolder.INSTANCE.source.read(FlagKeys.VIDEO_TIMEOUT)).intValue(),
                  TimeUnit.SECONDS,
                  renderContext.scheduler);
          // The label names the path taken (view for VAST, HTML for z). Passing false marks video
          // as not required.
          loadVideoInfo =
              renderContext.wrapOptional(
                  true != z
                      ? "NativeAssetsLoader.loadVideoView"
                      : "NativeAssetsLoader.loadVideoHtml",
                  false,
                  withTimeout);
        }
      }
    }
    loaderState.setFuture(58, loadVideoInfo);
    // Video media yields an empty Bundle unless the VIDEO_MEDIA flag is on and video.flags
    // contains an entry whose "key" is afma_video_player_type with "value" "3".
    if (!(Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.VIDEO_MEDIA) || !json.has("video")) {
      loadAttributionInfo2 = PendingItem.immediate(new Bundle());
    } else {
      JSONObject optJSONObject6 = json.optJSONObject("video");
      if (optJSONObject6 == null || !optJSONObject6.has("flags")) {
        loadAttributionInfo2 = PendingItem.immediate(new Bundle());
      } else {
        JSONArray optJSONArray4 = optJSONObject6.optJSONArray("flags");
        if (optJSONArray4 == null) {
          loadAttributionInfo2 = PendingItem.immediate(new Bundle());
        } else {
          int i = 0;
          while (true) {
            if (i >= optJSONArray4.length()) {
              loadAttributionInfo2 = PendingItem.immediate(new Bundle());
              break;
            }
            // The first entry with the matching key decides the outcome and ends the loop. A value
            // of "2" gives an empty Bundle. A non-numeric value such as "x" parses to -1 and also
            // gives an empty Bundle.
            JSONObject optJSONObject7 = optJSONArray4.optJSONObject(i);
            if (optJSONObject7 == null
                || !optJSONObject7.optString("key").equals("afma_video_player_type")) {
              i++;
            } else {
              int i2;
              try {
                i2 = Integer.parseInt(optJSONObject7.optString("value"));
              } catch (NumberFormatException unused) {
                i2 = -1;
              }
              if (i2 != 3) {
                loadAttributionInfo2 = PendingItem.immediate(new Bundle());
                break;
              }
              if ((Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.TRACE_ENABLED)) {
                MessageFormatter.record(
                    Tracing.Stage.RENDERING, latencyTracker, "native-assets-loading-media-start");
              }
              // The settable future is completed from a listener on the video future, so media
              // loading waits for video loading to finish. Only this path registers slot 61.
              SettableResultFuture settableFuture = new SettableResultFuture();
              loadAttributionInfo2 = settableFuture;
              ListeningExecutor listeningExecutor = SharedExecutors.background;
              loadVideoInfo.addListener(
                  new DisconnectTask(
                      0, loadVideoInfo, new ServiceHolder(renderContext, settableFuture)),
                  listeningExecutor);
              loaderState.setFuture(61, loadAttributionInfo2);
              break;
            }
          }
        }
      }
    }
    // Custom assets use the render state's own executor and render context rather than the ones
    // used above.
    ProcessResult processResult = (ProcessResult) loaderState.renderState;
    Executor executor2 = (Executor) processResult.executor;
    JSONArray optJSONArray5 = json.optJSONArray("custom_assets");
    if (optJSONArray5 == null) {
      emptyFuture2 = PendingItem.immediate(Collections.emptyList());
    } else {
      if ((Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.TRACE_ENABLED)) {
        MessageFormatter.record(
            Tracing.Stage.RENDERING,
            (LatencyTracker) processResult.latency,
            "native-assets-loading-custom-start");
      }
      ArrayList arrayList = new ArrayList();
      int length = optJSONArray5.length();
      // Each JSON entry adds exactly one future, so list positions match JSON positions. Null
      // entries and unknown types add EMPTY placeholders instead of being skipped.
      for (int i3 = 0; i3 < length; i3++) {
        JSONObject optJSONObject8 = optJSONArray5.optJSONObject(i3);
        Object emptyFuture3;
        if (optJSONObject8 == null) {
          emptyFuture3 = EmptyFuture.EMPTY;
        } else {
          String optString4 = optJSONObject8.optString("name");
          if (optString4 == null) {
            emptyFuture3 = EmptyFuture.EMPTY;
          } else {
            String optString5 = optJSONObject8.optString("type");
            // A "string" asset resolves immediately from "string_value". An "image" asset loads
            // "image_value" with slot 0 and is mapped to a named asset by ImageAssetMapper.
            if ("string".equals(optString5)) {
              emptyFuture3 = PendingItem.immediate(
                  new StringAsset(optString4, optJSONObject8.optString("string_value")));
            } else if ("image".equals(optString5)) {
              RenderContext renderContext2 = (RenderContext) processResult.renderContext;
              zzbmk components2 = renderContext2.adsComponents;
              ListenableFuture loadImage3 =
                  renderContext2.loadImage(
                      optJSONObject8.optJSONObject("image_value"),
                      0,
                      components2.iIlIi1LIli);
              emptyFuture3 =
                  PendingItem.transform(
                      loadImage3, new ImageAssetMapper(optString4, 2), executor2);
            } else {
              emptyFuture3 = EmptyFuture.EMPTY;
            }
          }
        }
        arrayList.add(emptyFuture3);
      }
      emptyFuture2 = PendingItem.transform(
          new ListFutureResult(FutureList.fromList(arrayList), true),
          ResultMapper.ASSETS, executor2);
    }
    loaderState.setFuture(63, emptyFuture2);
    // OMID needs enable_omid to be true, an omid_settings object and a non-empty omid_html.
    // OmidTask then runs on the background executor.
    if (!json.optBoolean("enable_omid")) {
      emptyFuture4 = EmptyFuture.EMPTY;
    } else {
      JSONObject optJSONObject9 = json.optJSONObject("omid_settings");
      if (optJSONObject9 == null) {
        emptyFuture4 = EmptyFuture.EMPTY;
      } else {
        String optString6 = optJSONObject9.optString("omid_html");
        if (TextUtils.isEmpty(optString6)) {
          emptyFuture4 = EmptyFuture.EMPTY;
        } else {
          if ((Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.TRACE_ENABLED)) {
            MessageFormatter.record(
                Tracing.Stage.RENDERING, latencyTracker, "native-assets-loading-omid-start");
          }
          emptyFuture4 =
              PendingItem.chain(
                  EmptyFuture.EMPTY,
                  new OmidTask(renderContext, optString6, webViewProvider, webViewHolder),
                  SharedExecutors.background);
          if ((Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.OMID_REPORT)) {
            ErrorReporter2.report(
                emptyFuture4, "NativeAssetsLoader.omidWebView", executor);
          }
        }
      }
    }
    loaderState.setFuture(65, emptyFuture4);
    // The order of this list fixes the order the first combiner waits on. AssetResults receives
    // each future directly, so it does not depend on list positions.
    ArrayList arrayList2 = new ArrayList();
    arrayList2.add(assets);
    arrayList2.add(optJSONArray);
    arrayList2.add(emptyFuture);
    arrayList2.add(loadImage);
    arrayList2.add(loadImage2);
    arrayList2.add(loadAttributionInfo);
    arrayList2.add(loadVideoInfo);
    arrayList2.add(loadAttributionInfo2);
    arrayList2.add(emptyFuture2);
    // OMID joins the waited-on list only when TEMPLATE_CHECK is off or template_id is 3. Otherwise
    // it is still stored in slot 65 and handed to AssetResults, but the combiner does not wait for
    // it.
    if (!(Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.TEMPLATE_CHECK)
        || json.optInt("template_id") == 3) {
      arrayList2.add(emptyFuture4);
    }
    FutureList assetList = FutureList.fromList(arrayList2);
    AssetResults assetResults =
        new AssetResults(
            loaderState, assets, optJSONArray, loadImage2, loadImage,
            loadAttributionInfo, json, loadVideoInfo, loadAttributionInfo2, emptyFuture,
            emptyFuture4, emptyFuture2);
    // The listener is assigned before start() is called. ResultListener runs AssetResults on the
    // loader state's executor once every listed future completes.
    FutureCombiner futureCombiner = new FutureCombiner(assetList, false, false);
    futureCombiner.listener = new ResultListener(futureCombiner, assetResults, executorHolder);
    futureCombiner.start();
    // The outer combiner waits on the native ad and the asset combiner together. FinalizeTask runs
    // on this class's executor field, not on the render context executor used above.
    FutureGroup futureList = FutureList.allOf(new ListenableFuture[] {loadNativeAd, futureCombiner});
    FinalizeTask finalizeTask =
        new FinalizeTask(this, futureCombiner, loadNativeAd, request, result, json,
            webViewHolder, webViewProvider);
    FutureCombiner futureCombiner2 = new FutureCombiner(futureList, true, false);
    futureCombiner2.listener = new ResultListener(futureCombiner2, finalizeTask, this.executor);
    futureCombiner2.start();
    return futureCombiner2;
  }

  /**
   * Loads the native ad, then AssetStep builds from the action result, then CallbackStep uses
   * request and result. Both steps run on the executor field, since this method declares no local
   * executor.
   */
  @Override // unnamed.NativeAdLoader
  public final ListenableFuture loadJsWebView(
      AdRequest request, ActionResult result) {
    if ((Boolean) FlagHolder.INSTANCE.source.read(FlagKeys.NATIVE_ASSETS_TRACE)) {
      MessageFormatter.record(
          Tracing.Stage.RENDERING,
          latencyTracker,
          "rendering-native-ads-native-js-webview-start");
    }
    return
        PendingItem.chain(
            PendingItem.chain(
                nativeAdProvider.loadNativeAd(),
                new AssetStep(
                    12, this, result),
                executor),
            new CallbackStep(
                9, this, request, result),
            executor);
  }

  @Override // unnamed.NativeAdLoader
  public final boolean hasNativeAssets(
      AdRequest request, ActionResult result) {
    // True only when both assetData and its assets are non-null.
    AssetData assetData = result.assetData;
    return (assetData == null || assetData.assets == null) ? false : true;
  }
}
