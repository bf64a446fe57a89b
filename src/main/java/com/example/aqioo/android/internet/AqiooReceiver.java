/*
 * Watches network connectivity and, depending on the connection type, queues image loads whose
 * StatusMessage carries the handler and a matching runnable. The Activity-based constructor
 * registers for connectivity changes, and each change refreshes the static network type and calls
 * startChecks with all checks on. checkNotifications, reached through runCheckNotifications,
 * optionally clears cached profile data. It then shows at most one pending fortune and one pending
 * ad notification per day, and may start an update check. Status text reaches the handler as
 * StatusMessage objects, and static accessors let the helper runnables and handler read this
 * receiver's fields.
 */
package com.example.aqioo.android.internet;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.aqioo.android.common.BrowserActivity;
import com.example.aqioo.android.common.YunShiActivity;

import unnamed.AdInfo;
import unnamed.AdRunnable;
import unnamed.AqiooCallback;
import unnamed.DataCallback;
import unnamed.FortuneInfo;
import unnamed.ImageLoader;
import unnamed.MessageHandler;
import unnamed.NetworkUtil;
import unnamed.Notifier;
import unnamed.OfflineRunnable;
import unnamed.OnlineRunnable;
import unnamed.ReceiverItem;
import unnamed.StatusCallback;
import unnamed.StatusMessage;
import unnamed.UpdateChecker;
import unnamed.UpdateListener;
import unnamed.UserProfileManager;
import unnamed.UserSettings;
import unnamed.WifiRunnable;

public class AqiooReceiver extends BroadcastReceiver {

    private ReceiverItem item;
    private Context context;
    private AqiooCallback callback;
    private String wifiLabel = "WIFI网络";
    private String onlineLabel = "有网络";
    private String offlineLabel = "无网络";
    private String adImageKey = "adimg";
    /**
     * -1 means no ad; only the first constructor sets it, so instances from the other two never
     * queue the ad load.
     */
    private int adId = -1;

    private ImageLoader imageLoader = new ImageLoader();
    /**
     * The handler and the runnables all hold this receiver; startChecks attaches them to load
     * requests.
     */
    private Handler handler = new MessageHandler(this);
    private Runnable onlineTask = new OnlineRunnable(this);

    private Runnable adTask = new AdRunnable(this);
    private Runnable wifiTask = new WifiRunnable(this);
    private Runnable offlineTask = new OfflineRunnable(this);

    /**
     * 数据获取后的回调接口
     */
    private DataCallback dataCallback;
    /**
     * 当前网络类型
     */
    private static int networkType;
    /**
     * 标记性变量，表示是否发出过请求
     */
    private static int requestState = 0; // 0: not requested, 1: requested

    /**
     * Set by startChecks and read later by checkNotifications, so startChecks must run first for
     * them to take effect; until then all are false.
     */
    private boolean checkAppointments, checkUpdate, clearData;

    /**
     * 初始化网络监听类
     *
     * @param context  上下文对象
     * @param adId     广告id
     * @param callback 回调
     */
    public AqiooReceiver(Context context, int adId, AqiooCallback callback) {
        this.context = context;
        this.callback = callback;
        this.adId = adId;
        // Only this constructor registers for connectivity broadcasts, and it requires an Activity
        // context because of the cast. It does not read the network type, so the static
        // networkType keeps whatever a previous instance stored until the first broadcast arrives.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        ((Activity) context).registerReceiver(this, filter);
    }

    public AqiooReceiver(Context context, AqiooCallback callback) {
        this.context = context;
        this.callback = callback;
        // networkType is static, so reading it here also changes the value every other instance
        // sees.
        networkType = NetworkUtil.getNetworkType(this.context);
    }

    public AqiooReceiver(Context context, ReceiverItem item, int from, DataCallback dataCallback) {
        this.context = context;
        this.item = item;
        this.dataCallback = dataCallback;
        networkType = NetworkUtil.getNetworkType(this.context);
    }

    /**
     * Static accessors give helper classes holding only a receiver reference access to its private
     * labels, item, context, callback and methods.
     */
    public static String getOnlineLabel(AqiooReceiver receiver) {
        return receiver.onlineLabel;
    }

    public static void sendStatusMessage(AqiooReceiver receiver, String text, int status) {
        receiver.sendMessage(text, status);
    }

    /**
     * Wraps the text, status and listener in a StatusMessage and queues it on the handler, so it
     * is handled on the handler's thread rather than the caller's.
     */
    private void sendMessageWithListener(String text, int status, StatusCallback callback) {
        Message msg = handler.obtainMessage();
        StatusMessage sm = new StatusMessage();
        sm.status = status;
        sm.text = text;
        sm.callback = callback;
        msg.obj = sm;
        handler.sendMessage(msg);
    }

    public static void sendStatusMessageWithListener(AqiooReceiver receiver, String text, int status, StatusCallback callback) {
        receiver.sendMessageWithListener(text, status, callback);
    }

    /**
     * Same as sendMessageWithListener but leaves the StatusMessage callback unset.
     */
    private void sendMessage(String text, int status) {
        Message msg = handler.obtainMessage();
        StatusMessage sm = new StatusMessage();
        sm.status = status;
        sm.text = text;
        msg.obj = sm;
        handler.sendMessage(msg);
    }

    public static ReceiverItem getItem(AqiooReceiver receiver) {
        return receiver.item;
    }

    private void onNetworkReady() {
    }

    private void onNetworkLost() {

    }

    public static String getAdImageKey(AqiooReceiver receiver) {
        return receiver.adImageKey;
    }

    public static AqiooCallback getCallback(AqiooReceiver receiver) {
        return receiver.callback;
    }

    public static void runCheckNotifications(AqiooReceiver receiver) {
        receiver.checkNotifications();
    }

    public static Context getContext(AqiooReceiver receiver) {
        return receiver.context;
    }

    public static void runOnNetworkReady(AqiooReceiver receiver) {
        receiver.onNetworkReady();
    }

    public static String getWifiLabel(AqiooReceiver receiver) {
        return receiver.wifiLabel;
    }

    public static void runOnNetworkLost(AqiooReceiver receiver) {
        receiver.onNetworkLost();
    }

    /**
     * Unregister the network receiver
     */
    public void unregister() {
        ((Activity) context).unregisterReceiver(this);
        // This cleanup runs after removal. unregisterReceiver throws for a receiver that was never
        // registered, which would skip it, so call unregister only on an instance built with the
        // registering constructor.
        ImageLoader.clearCache();
        ImageLoader.remove(adImageKey);
    }

    public static String getOfflineLabel(AqiooReceiver receiver) {
        return receiver.offlineLabel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The network type is read through the stored context, not the one passed to onReceive.
        networkType = NetworkUtil.getNetworkType(this.context);
        startChecks(true, true, true);
    }

    public void startChecks(boolean checkAppointments,
                            boolean checkUpdate, boolean clearData) {
        this.checkAppointments = checkAppointments;
        this.checkUpdate = checkUpdate;
        this.clearData = clearData;
        // requestState is reset immediately before the test, so the guard always passes and every
        // call queues loads; it is left at 1 afterwards.
        requestState = 0;
        if (requestState == 0) {
            requestState = 1;
            // -1 means no network. On any network the online load always runs. WiFi adds
            // the wifi load, and the ad load is added only when an adId was given.
            if (networkType != -1) {
                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    StatusMessage sm = new StatusMessage();
                    sm.handler = handler;
                    sm.runnable = wifiTask;
                    sm.status = 1;
                    // dataCallback is handed only to the WiFi load.
                    imageLoader.load(wifiLabel, sm, dataCallback);
                }

                if (adId != -1) {
                    StatusMessage sm = new StatusMessage();
                    sm.handler = handler;
                    sm.runnable = adTask;
                    sm.status = 1;
                    imageLoader.load(adImageKey, sm);
                }

                StatusMessage sm = new StatusMessage();
                sm.handler = handler;
                sm.runnable = onlineTask;
                sm.status = 1;
                imageLoader.load(onlineLabel, sm);
            } else {// without network
                // With no network only the offline load is queued; the online, WiFi and ad tasks
                // are not attached to any request.
                StatusMessage sm = new StatusMessage();
                sm.handler = handler;
                sm.runnable = offlineTask;
                sm.status = 1;
                imageLoader.load(offlineLabel, sm);
            }
        }
    }

    private void checkNotifications() {
        // Cache clearing happens before settings are read, so every read below sees the cleared
        // state.
        if (clearData) {
            UserProfileManager manager = new UserProfileManager();
            manager.clearCache(context);
        }
        UserProfileManager manager = new UserProfileManager();
        UserSettings settings = manager.getSettings(context);
        if (settings == null) {
            return;
        }
        if (checkAppointments) {
            FortuneInfo fortune = manager.getFortune(context);
            // A fortune notification is shown only when enabled, not yet marked notified and dated
            // today; saving notified as 1 afterwards stops repeats the same day.
            if (settings.fortuneNotify == 1 && fortune != null
                    && fortune.notified == 0 && fortune.date.equals(manager.formatNow("yyyy-MM-dd"))) {
                Intent intent = new Intent();
                intent.setClass(context, YunShiActivity.class);
                intent.putExtra("xzName", fortune.signName);
                Notifier notifier = new Notifier(context);
                notifier.show(fortune.signName + "今日运势", 168,
                        intent);
                fortune.notified = 1;
                manager.saveFortune(context, fortune);
            }
            AdInfo ad = manager.getAdInfo(context);

            // The ad follows the same once-per-day rule through its shown flag, and its
            // notification opens the ad url in BrowserActivity.
            if (settings.adNotify == 1 && ad != null && ad.shown == 0 && ad.date.equals(manager.formatNow("yyyy-MM-dd"))) {
                Intent intent = new Intent();
                intent.setClass(context, BrowserActivity.class);
                intent.putExtra("url", ad.url);
                Notifier notifier = new Notifier(context);
                notifier.show(ad.title, 169, intent);
                ad.shown = 1;
                manager.saveAdInfo(context, ad);
            }


        }
        if (settings.updateNotify == 1 && checkUpdate) {
            // Looper.prepare throws if the calling thread already has a Looper, so this path must
            // run on a thread without one. Looper.loop then blocks that thread, processing the
            // update check's callbacks until the looper is quit.
            Looper.prepare();
            UpdateChecker checker = new UpdateChecker(context);
            checker.check(new UpdateListener(this));
            Looper.loop();
        }

    }
}
