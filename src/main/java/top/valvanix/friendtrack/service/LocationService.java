/*
 * Wraps one AMapLocationClient, which the constructor builds with a continuous high-accuracy
 * option, and tracks in isLocationRunning whether location is running. start and stop change that
 * flag under objLock, so repeated start calls begin location only once until stop or
 * setLocationOption clears the flag. If creating the client fails, client stays null: methods that
 * use it then throw NullPointerException, and getSDKVersion returns null.
 */
package top.valvanix.friendtrack.service;

import android.content.Context;

import com.github.lorsavan.util.Logger;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 客户端定位SDK
 */
public class LocationService {
    private AMapLocationClient client = null;
    private final Object objLock = new Object();
    private boolean isLocationRunning;//定位中

    /**
     * 构造方法
     */
    public LocationService(Context context) {
        synchronized (objLock) {
            if (client == null) {
                try {
                    client = new AMapLocationClient(context);
                    // This call also builds and caches mOption, so the default option object
                    // exists from construction on.
                    client.setLocationOption(getDefaultLocationClientOption());
                    Logger.d("LocationService", "定位初始化完成");
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("LocationService", "定位初始化失败：" + e.getMessage());
                }
            }
        }
    }
    /**
     * 注册定位监听
     */
    public void registerListener(AMapLocationListener listener) {
        if (null != listener) {
            client.setLocationListener(listener);
            Logger.d("LocationService", "注册定位监听");
        }
    }

    /**
     * 注销定位监听
     */
    public void unregisterListener(AMapLocationListener listener) {
        if (null != listener) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 获取定位sdk版本号
     */
    public String getSDKVersion() {
        return null != client ? client.getVersion() : null;
    }

    /**
     * 设置AMapLocationClientOption
     */
    public void setLocationOption(AMapLocationClientOption option) {
        // Location is stopped and not restarted here, so start() runs it again. The option is also
        // kept as DIYoption so getOption returns it.
        if (null != option) {
            client.stopLocation();
            // Location is stopped here, and clearing the flag keeps the next start() from
            // returning early.
            isLocationRunning = false;
            DIYoption = option;
            client.setLocationOption(option);
        }
    }

    private AMapLocationClientOption mOption;

    /**
     * @return 默认的定位参数
     */
    public AMapLocationClientOption getDefaultLocationClientOption() {
        // Built once and cached, so later calls return the same object and any change made to it
        // is shared by every caller.
        if (mOption == null) {
            mOption = new AMapLocationClientOption();
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mOption.setGpsFirst(true);
            mOption.setHttpTimeOut(30 * 1000);
            // With setOnceLocation(false) below, a fix is requested every 2000 ms until stop.
            mOption.setInterval(2000);
            mOption.setNeedAddress(true);
            mOption.setOnceLocation(false);
            mOption.setOnceLocationLatest(false);
            // This setter is static, so it acts at class level rather than on mOption alone.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
            mOption.setWifiScan(true);
        }
        return mOption;
    }

    private AMapLocationClientOption DIYoption;

    /**
     * 获取AMapLocationClientOption
     */
    public AMapLocationClientOption getOption() {
        // Returns the option last passed to setLocationOption, or creates and keeps a new empty
        // option, not the default option the constructor installs.
        return DIYoption == null ? DIYoption = new AMapLocationClientOption() : DIYoption;
    }

    /**
     * 开始定位
     */
    public void start() {
        synchronized (objLock) {
            // The flag is cleared only by stop() or setLocationOption, so until one of them runs,
            // a second start does nothing.
            if (isLocationRunning) {
                return;
            }
            client.startLocation();
            isLocationRunning = true;
            Logger.d("LocationService", "开始定位");
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        synchronized (objLock) {
            // stopLocation is called even when the flag shows location is already stopped.
            client.stopLocation();
            isLocationRunning = false;
            Logger.d("LocationService", "停止定位");
        }
    }

    /**
     * 是否正在进行定位
     */
    public boolean isLocationRunning() {
        // Reads the flag without taking objLock.
        return isLocationRunning;
    }
}
