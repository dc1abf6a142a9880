/*
 * Rotates ad requests for native, banner, interstitial and rewarded-video slots across the
 * platform entries in the static adControls list, falling back to the next entry when one fails.
 * App code calls a show method with isOwnCall true; that resets the slot's round counters, saves
 * its arguments and asks the ad object matching the current entry's platform id to show, passing
 * myHandler as the callback. myHandler calls the same show method again with isOwnCall false until
 * an ad succeeds or every entry has been tried once. onCreate must run first, because it
 * initializes both platform application hooks and fills adControls; rewarded video also forwards
 * its final result to the caller's Handler and runs a loading dialog.
 */
package com.valvara.comm.admanager;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.valvara.comm.gdt.GDTApplication;
import com.valvara.comm.gdt.GDTBanner2_2;
import com.valvara.comm.gdt.GDTExpressRewardVideoAD2;
import com.valvara.comm.gdt.GDTInterstitialAD2;
import com.valvara.comm.gdt.GDTNativeAD2;
import com.valvara.comm.kuaishou.KSApplication;
import com.valvara.comm.kuaishou.KSBannerFeedAd;
import com.valvara.comm.kuaishou.KSInterstitialAd;
import com.valvara.comm.kuaishou.KSNativeFeedAd;
import com.valvara.comm.kuaishou.KSRewardVideo;
import com.valvara.comm.utils.AppContants;
import com.valvara.comm.utils.AppLog;
import com.valvara.comm.utils.ControlInfo;
import com.valvara.comm.utils.PreferencesUtil;
import com.valvara.comm.utils.Utils;

import java.util.ArrayList;

/**
 * Each instance keeps its own rotation counters, saved arguments and ad objects, while adControls
 * is shared by all instances.
 */
public class AdHelper {
    //广点通
    private static final int GDTPlatformId=1;
    //快手
    private static final int KSPlatformId=4;

    /**
     * Shared by every AdHelper and indexed by the point_ counters, so its order is the fallback
     * order; it must be filled by onCreate before any show call.
     */
    public static ArrayList<AdControl> adControls=new ArrayList<>();
    /**
     * Index into adControls of the entry being tried for each slot: set to 0 when a round starts,
     * raised by one on each retry, and wrapped back to 0 when it reaches the list size.
     */
    private int point_Splash=0;
    private int point_Native=0;
    private int point_Video=0;
    private int point_Banner=0;
    private int point_Interst=0;

    /**
     * Attempts made in the current round for each slot; myHandler stops retrying once this reaches
     * adControls.size(), so a round makes at most that many attempts.
     */
    private int times_Splash=0;
    private int times_Native=0;
    private int times_Video=0;
    private int times_Banner=0;
    private int times_Interst=0;


    //原生
    private GDTNativeAD2 gdtNativeAD2;
    private KSNativeFeedAd ksNativeFeedAd;

    //横幅
    private GDTBanner2_2 gdtBanner2_2;
    private KSBannerFeedAd ksBannerFeedAd;

    //插屏
    private GDTInterstitialAD2 gdtInterstitialAD2;
    private KSInterstitialAd ksInterstitialAd;

    //激励视频
    private GDTExpressRewardVideoAD2 gdtExpressRewardVideoAD2;
    private KSRewardVideo ksRewardVideo;

    //主页面
    private String mainClass;

    /**
     * Creates both platforms' ad objects only for the slot types whose flag is true, leaving the
     * others null; the close methods and the banner, interstitial and video show paths check for
     * that null. mainClass becomes part of the "ispay" preference key.
     */
    public AdHelper(String mainClass,boolean isSplash,boolean isNative,boolean isBanner,boolean isInterst,boolean isVideo) {
        this.mainClass=mainClass;

        if(isNative){
            // 原生
            gdtNativeAD2=new GDTNativeAD2();
            ksNativeFeedAd=new KSNativeFeedAd();
        }
        if(isBanner){
            //横幅
            gdtBanner2_2=new GDTBanner2_2();
            ksBannerFeedAd=new KSBannerFeedAd();
        }

        if(isInterst){
            //插屏
            gdtInterstitialAD2=new GDTInterstitialAD2();
            ksInterstitialAd=new KSInterstitialAd();
        }

        if(isVideo){
            //激励视频
            gdtExpressRewardVideoAD2=new GDTExpressRewardVideoAD2();
            ksRewardVideo=new KSRewardVideo();
        }

    }

    /**
     * 初始化各广告平台
     */
    public static void onCreate(Application application){
        // Call this from the Application before any AdHelper is used. The two platform
        // initializers run first, then adControls is cleared and rebuilt, so a second call
        // replaces the entries instead of adding duplicates.
        GDTApplication.onCreate(application);
        KSApplication.onCreate(application);

        //////////////////////////////////  广告策略--在这里修改 //////////////////////////////
        adControls.clear();
        //广点通
        AdControl adControlGDT=new AdControl();
        adControlGDT.qd= AppContants.channel;
        adControlGDT.log=true;
        adControlGDT.moreGame=true;
        adControlGDT.adSwitch=true;
        adControlGDT.version=Utils.getVersionCode(application)+"";
        // grade is only stored here; the order of the add calls decides the fallback order, so
        // this entry, added first, is tried first in every round.
        adControlGDT.grade=1;

        // The show methods route on this value: 1 goes to the GDT* objects, 4 to the KS* objects,
        // and any other value is logged as having no matching ad.
        adControlGDT.platformId=GDTPlatformId;
        // Each frequency value becomes adno for its slot type and is passed to isFrequency and
        // showAD; the two entries differ, for example an interstitial value of 6 here against 2
        // for the second entry.
        adControlGDT.splashFrequency=2;    //开屏
        adControlGDT.videoFrequency=5;     //激励视频
        adControlGDT.interstFrequency=6;   //插屏
        adControlGDT.nativeFrequency=5;     //原生
        adControlGDT.bannerFrequency=1;       //横幅
        adControls.add(adControlGDT);

        //快手
        AdControl adControlKS=new AdControl();
        adControlKS.qd= AppContants.channel;
        adControlKS.log=true;
        adControlKS.moreGame=true;
        adControlKS.adSwitch=true;
        adControlKS.version=Utils.getVersionCode(application)+"";
        // The second entry, reached only after the first entry's attempt reports failure.
        adControlKS.grade=2;
        adControlKS.platformId=KSPlatformId;
        adControlKS.splashFrequency=2;
        adControlKS.videoFrequency=5;
        adControlKS.interstFrequency=2;
        adControlKS.nativeFrequency=3;
        adControlKS.bannerFrequency=6;
        adControls.add(adControlKS);


    }


    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs this AdHelper; the ad callbacks and the 15-second timeout are handled on that
     * thread.
     */
    private Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message message) {
            // A copy is built because the incoming Message is recycled after handleMessage
            // returns, and a message still in use cannot be sent again; the copy is what goes to
            // rewardHandler.
            Message msgReply=new Message();
            msgReply.what=message.what;
            msgReply.arg1=message.arg1;
            msgReply.arg2=message.arg2;
            msgReply.obj=message.obj;
            msgReply.setData(message.getData());

            AppLog.e("message->what="+ message.what+"; arg1="+ message.arg1+"; arg2="+ message.arg2+"; obj="+ message.obj);
            // Codes: 2 native, 3 banner, 4 interstitial, 5 rewarded video, 100 loading timeout.
            // For 2 to 4 a nonzero arg1 means shown; for 5 an arg2 of 0 means failure. obj is cast
            // to the Activity to retry with.
            switch (message.what){

                // With two entries: the own call leaves times 1 and point 0; a failure here sees 1
                // < 2 and retries with point 1 and times 2; a second failure sees 2 >= 2 and the
                // round ends with nothing shown.
                case 2:
                    //原生：只要有一个展示成功，就不再请求后面的了
                    if(message.arg1!=0){
                        return;
                    }
                    //一轮还没轮完，继续。
                    if(times_Native>=adControls.size()){
                        return;
                    }
                    // The message carries only the Activity, so the retry reuses the container
                    // saved on the own call.
                    showNative((Activity)message.obj, adContentNative,false);
                    break;
                case 3:
                    //横幅：只要有一个展示成功，就不再请求后面的了
                    if(message.arg1!=0){
                        return;
                    }
                    //一轮还没轮完，继续。
                    if(times_Banner>=adControls.size()){
                        return;
                    }
                    // Reuses the container, orientation and size saved on the own call.
                    showBanner((Activity)message.obj, rootContentBanner,bannerIsVertical,bannerSize,false);
                    break;
                case 4:
                    //插屏：只要有一个展示成功，就不再请求后面的了
                    if(message.arg1!=0){
                        return;
                    }
                    //一轮还没轮完，继续。
                    if(times_Interst>=adControls.size()){
                        return;
                    }
                    showInter((Activity)message.obj,false,interIsVertical);
                    break;
                case 5:
                    // Retries only on failure with attempts left; a success, or a failure after
                    // every entry was tried, falls to the else branch, which forwards the copied
                    // message to the caller's rewardHandler and closes the dialog.
                    if(message.arg2==0&&times_Video<adControls.size()){
                        //激励视频失败
                        showReward((Activity) message.obj,myHandler, videoGoodsId,videoVolume,rewardIsVertical,false);
                    }else {
                        // The toast appears only for the final failure of a round, not for each
                        // failed entry.
                        if(message.arg2==0){
                            //激励视频失败
                            Utils.showToast((Activity)message.obj,"无法加载视频");
                        }
                        rewardHandler.sendMessage(msgReply);
                        if(loadingProcess!=null){
                            loadingProcess.cancel();
                        }
                    }
                    break;
                // Queued 15 s after the rewarded video's own call, so the dialog is closed even if
                // no result arrives.
                case 100:
                    //加载超时，关闭加载框
                    if(loadingProcess!=null){
                        loadingProcess.cancel();
                    }
                    break;
            }
        }
    };


    /**
     * 原生广告
     */
    private ViewGroup adContentNative;
    /**
     * Starts a round when isOwnCall is true, otherwise moves to the next entry. It returns without
     * counting an attempt if the Activity is null, the page's "ispay" flag is set, or the
     * ControlInfo switch is off. The entry's nativeFrequency goes to showAD as adno, together with
     * myHandler, whose case 2 drives the retry.
     */
    public void showNative(Activity mActivity, ViewGroup adContent,boolean isOwnCall){
        int adno=0;
        boolean  adSwitch=true;
        if(isOwnCall){
            times_Native=0;
            point_Native=0;
            adContentNative=adContent;
        }else {
            point_Native++;
        }

        if(mActivity==null){
            AppLog.e("原生 activity==null 展示失败");
            return;
        }
        // The key joins "ispay" with mainClass, so the paid flag is kept separately for each main
        // page.
        if(PreferencesUtil.getBoolean(mActivity, "ispay"+ mainClass)){
            AppLog.e("原生 已支付，不展示广告");
            return;
        }
        if(!ControlInfo.instance.adSwitch){
            return;
        }
        times_Native++;

        if(adControls!=null&&adControls.size()>0){

            // Wraps the index: with two entries, a point of 2 becomes 0.
            if(point_Native>=adControls.size()){
                point_Native=0;
            }
            AdControl  adControl=adControls.get(point_Native);
            adno=adControl.nativeFrequency;
            // When both platform objects report isFrequency true for this adno, both have their
            // frequency state cleared through removeFrequency before the ad is requested.
            if(gdtNativeAD2.isFrequency(mActivity,adno)&& ksNativeFeedAd.isFrequency(mActivity,adno)){
                gdtNativeAD2.removeFrequency(mActivity);
                ksNativeFeedAd.removeFrequency(mActivity);
            }
            // adSwitch comes from the entry's isShowNative and is passed to showAD alongside adno.
            adSwitch=adControl.isShowNative();
            if(adControl.platformId==1){
                gdtNativeAD2.showAD(mActivity,myHandler,adSwitch, adContent,adno,mainClass);
            }else if(adControl.platformId==4){
                ksNativeFeedAd.showAD(mActivity,myHandler,adSwitch, adContent,adno,mainClass);
            } else {
                AppLog.e("原生 没有适配的广告，展示失败");
            }
        }else {
            AppLog.e("原生 广告控制初始化失败，adControls为空，展示失败");
        }
    }

    /**
     * Closes whichever native objects the constructor created; both stay null if native was not
     * requested.
     */
    public void closeNative(){
        if(gdtNativeAD2!=null){
            gdtNativeAD2.closeAD();
        }
        if(ksNativeFeedAd!=null){
            ksNativeFeedAd.closeAD();
        }
    }

    /**
     * 横幅
     */
    private ViewGroup rootContentBanner;
    /**
     * Saved on the own call so myHandler's case 3 can pass the same orientation and size on
     * retries.
     */
    private boolean bannerIsVertical;
    private int[] bannerSize;
    /**
     * Same round and rotation logic as showNative, but the ad goes into rootContentBanner, which
     * on a retry still holds the container from the own call.
     */
    public void showBanner(Activity mActivity, ViewGroup rootContent,boolean isVertical,int[] size,boolean isOwnCall){
        int adno=0;
        boolean  adSwitch=true;
        AppLog.d("Banner 开始展示,isOwnCall:"+isOwnCall);
        if(isOwnCall){
            times_Banner=0;
            point_Banner=0;
            bannerIsVertical=isVertical;
            bannerSize=size;
            rootContentBanner=rootContent;
        }else {
            point_Banner++;
        }
        // Counted before the checks below, so an attempt that returns early still uses up one try
        // of the round.
        times_Banner++;
        if(mActivity==null){
            AppLog.e("Banner activity==null，展示失败");
            return;
        }
        if(PreferencesUtil.getBoolean(mActivity, "ispay"+ mainClass)){
            AppLog.e("Banner 已支付，不展示广告");
            return;
        }
        if(!ControlInfo.instance.adSwitch){
            AppLog.e("主控开关不展示广告");
            return;
        }
        if(adControls!=null&&adControls.size()>0){

            if(point_Banner>=adControls.size()){
                point_Banner=0;
            }
            AdControl  adControl=adControls.get(point_Banner);
            adno=adControl.bannerFrequency;
            if(gdtBanner2_2!=null&&ksBannerFeedAd!=null&&gdtBanner2_2.isFrequency(mActivity,adno)&& ksBannerFeedAd.isFrequency(mActivity,adno)){
                gdtBanner2_2.removeFrequency(mActivity);
                ksBannerFeedAd.removeFrequency(mActivity);
            }
            adSwitch=adControl.isShowBanner();
            if(adControl.platformId==1&&gdtBanner2_2!=null){
                gdtBanner2_2.showAD(mActivity,rootContentBanner,myHandler,adSwitch,adno,isVertical,size,mainClass);
            }else if(adControl.platformId==4&&ksBannerFeedAd!=null){
                ksBannerFeedAd.showAD(mActivity,rootContentBanner,myHandler,adSwitch,adno,isVertical,size,mainClass);
            }else {
                AppLog.e("Banner 没有适配的广告，展示失败");
            }
        }else {
            AppLog.e("Banner 广告控制初始化失败，adControls为空，展示失败");
        }
    }

    /**
     * Closes whichever banner objects exist; both are null if banner was not requested in the
     * constructor.
     */
    public void closeBanner(){
        if(gdtBanner2_2!=null){
            gdtBanner2_2.closeAD();
        }
        if(ksBannerFeedAd!=null){
            ksBannerFeedAd.closeAD();
        }
    }

    /**
     * 插屏广告展示
     */
    private boolean interIsVertical;
     /**
      * Same round logic as showBanner for interstitials; only the orientation is saved, and
      * myHandler's case 4 passes it back on retries.
      */
     public void showInter(Activity mActivity,boolean isOwnCall,boolean isVertical){
         int adno=0;
         boolean  adSwitch=true;
         AppLog.d("插屏 开始展示,isOwnCall:"+isOwnCall);
         if(isOwnCall){
             times_Interst=0;
             point_Interst=0;
             interIsVertical=isVertical;
         }else {
            point_Interst++;
         }
         times_Interst++;
         if(mActivity==null){
             AppLog.e("插屏 activity==null，展示失败");
             return;
         }
         if(PreferencesUtil.getBoolean(mActivity, "ispay"+ mainClass)){
             AppLog.e("插屏 已支付，不展示广告");
             return;
         }
         if(!ControlInfo.instance.adSwitch){
             AppLog.e("主控开关不展示广告");
             return;
         }
         if(adControls!=null&&adControls.size()>0){
             if(point_Interst>=adControls.size()){
                 point_Interst=0;
             }
             AdControl  adControl=adControls.get(point_Interst);
             AppLog.d(""+ adControl.toString());
             adno=adControl.interstFrequency;
             // Both objects are checked for null first, since they exist only when interstitials
             // were requested.
             if(gdtInterstitialAD2!=null&&ksInterstitialAd!=null&&gdtInterstitialAD2.isFrequency(mActivity,adno)&& ksInterstitialAd.isFrequency(mActivity,adno)){
                 gdtInterstitialAD2.removeFrequency(mActivity);
                 ksInterstitialAd.removeFrequency(mActivity);
             }

             adSwitch=adControl.isShowInterst();
             if(adControl.platformId==1&&gdtInterstitialAD2!=null){
                 gdtInterstitialAD2.showAD(mActivity,myHandler,adSwitch,adno,mainClass);
             }else if(adControl.platformId==4&&ksInterstitialAd!=null){
                 ksInterstitialAd.showAD(mActivity,myHandler,adSwitch,adno,mainClass);
             }else {
                 AppLog.e("插屏 没有适配的广告，展示失败");
             }
         }else {
             AppLog.e("插屏 广告控制初始化失败，adControls为空，展示失败");
         }
     }

     /**
      * Shown on the rewarded video's own call and cancelled on a final result, an immediate
      * failure, or the 15-second timeout.
      */
     private ProgressDialog loadingProcess;
     private boolean videoVolume;
     /**
      * Together with videoVolume and rewardIsVertical, overwritten on every call so that retries
      * from myHandler repeat the same request.
      */
     private int videoGoodsId;
     /**
      * The caller's Handler, set only on the own call; it receives either the forwarded result or
      * a what=5 failure message with arg2 0.
      */
     private Handler rewardHandler;
     private boolean rewardIsVertical;
     /**
      * Unlike the other slots it does not check the "ispay" flag, and each early exit sends a
      * what=5 failure straight to rewardHandler and closes the dialog instead of retrying.
      */
     public void showReward(Activity mActivity, Handler handler, int goodsId,boolean isVolume,boolean isVertical,boolean isOwnCall){
         int adno=0;
         boolean  adSwitch=true;
         AppLog.d("激励视频 展示开始,isOwnCall="+isOwnCall);
         if(isOwnCall){
             times_Video=0;
             point_Video=0;
             rewardHandler=handler;
             loadingProcess=new ProgressDialog(mActivity);
             loadingProcess.setMessage("正在加载，请稍后...");
             //不可点击外部或用"Back"键取消
             loadingProcess.setCanceledOnTouchOutside(false);
             loadingProcess.setCancelable(false);
             loadingProcess.setProgressStyle(2);
             //显示出该对话框
             loadingProcess.show();
             //15秒后自动关闭加载框
             myHandler.sendEmptyMessageDelayed(100,15000L);
         }else {
             point_Video++;
         }
         times_Video++;
         videoGoodsId=goodsId;
         videoVolume=isVolume;
         rewardIsVertical=isVertical;
         if(mActivity==null){
             AppLog.e("激励视频 activity==null，展示失败");
             //激励视频失败
             Message msgFailed=new Message();
             // what 5 with arg2 0 is the code myHandler treats as a failure; arg1 carries the
             // goods id back to the caller.
             msgFailed.what=5;
             msgFailed.arg1=goodsId;
             msgFailed.arg2=0;
             rewardHandler.sendMessage(msgFailed);
             if(loadingProcess!=null){
                 loadingProcess.cancel();
             }
             return;
         }
         if(!ControlInfo.instance.adSwitch){
             AppLog.e("主控开关不展示广告");
             //激励视频失败
             Message msgFailed=new Message();
             msgFailed.what=5;
             // arg1 is 0 here, and arg2 keeps a new Message's default of 0, so the caller still
             // sees a failure.
             msgFailed.arg1=0;
             rewardHandler.sendMessage(msgFailed);
             if(loadingProcess!=null){
                 loadingProcess.cancel();
             }
             return;
         }

         if(adControls!=null&&adControls.size()>0){
             if(point_Video>=adControls.size()){
                 point_Video=0;
             }
             AdControl  adControl=adControls.get(point_Video);
             adno=adControl.videoFrequency;
             if(gdtExpressRewardVideoAD2!=null&&ksRewardVideo!=null&&gdtExpressRewardVideoAD2.isFrequency(mActivity,adno)&& ksRewardVideo.isFrequency(mActivity,adno)){
                 gdtExpressRewardVideoAD2.removeFrequency(mActivity);
                 ksRewardVideo.removeFrequency(mActivity);
             }
             adSwitch=adControl.isShowRewardVideo();
             AppLog.d("isShow:"+adSwitch);
             if(adControl.platformId==1&&gdtExpressRewardVideoAD2!=null){
                 // goodsId and adno are passed through; the result returns to myHandler, whose
                 // case 5 either retries or forwards it.
                 gdtExpressRewardVideoAD2.showAd(mActivity,myHandler,isVolume,isVertical,adSwitch, goodsId,adno);
             }else if(adControl.platformId==4&&ksRewardVideo!=null){
                 ksRewardVideo.showAd(mActivity,myHandler,isVolume,isVertical,adSwitch, goodsId,adno);
             }else {
                 // An entry with no matching platform is reported as a final failure at once,
                 // without moving to the next entry.
                 AppLog.e("激励视频 没有适配的广告，展示失败");
                 //激励视频失败
                 Message msgFailed=new Message();
                 msgFailed.what=5;
                 msgFailed.arg1=goodsId;
                 msgFailed.arg2=0;
                 rewardHandler.sendMessage(msgFailed);
                 if(loadingProcess!=null){
                     loadingProcess.cancel();
                 }
             }
         }else {
             // An empty or null list also ends the request with a failure message and closes the
             // dialog.
             AppLog.e("激励视频 广告控制初始化失败，adControls为空，展示失败");
             //激励视频失败
             Message msgFailed=new Message();
             msgFailed.what=5;
             msgFailed.arg1=goodsId;
             msgFailed.arg2=0;
             rewardHandler.sendMessage(msgFailed);
             if(loadingProcess!=null){
                 loadingProcess.cancel();
             }
         }
     }

}
