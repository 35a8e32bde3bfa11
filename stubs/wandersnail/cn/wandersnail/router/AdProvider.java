// Stand-in for the maker's older library cn.wandersnail (not fetched): called members only.
package cn.wandersnail.router;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.github.zalrefen.dialog.BaseDialog;

/** Creates the ads of one ad platform family, set up with the controller's account. */
public interface AdProvider extends IProvider {
    /** What the provider asks of the app: its ad account, channel, debug mode and whether ads may show. */
    interface Controller {
        AdConfig adConfig();

        String appChannel();

        boolean isDebugMode();

        boolean canAdShow();
    }

    void initialize(Application application, Controller controller);

    RewardVideoAd createRewardVideoAd(Activity activity, BaseDialog<?> loadDialog, String eventName, RewardVideoAd.Callback callback);

    BannerAd createBannerAd(Activity activity, ViewGroup container, String eventName);

    SplashAd createSplashAd(Activity activity, ViewGroup container, int height);

    NativeAd createNativeAd(Activity activity, ViewGroup container, int width, String eventName);

    InstlAd createInstrlAd(Activity activity);

    boolean isInitialized();

    void destroy();

    boolean isSplashAdShown();

    void setSplashAdShown(boolean shown);

    boolean canShow();

    AdConfig getAdConfig();
}
