/*
 * Starts app screens but skips the launch when AppHolder already tracks an activity with the
 * target class name. startLogin and startMain build an explicit intent, add the new-task flag when
 * the caller is not an Activity, and hand off to startActivitySafely. startPay posts an EventBus
 * event and then goes through startClass. startWebView attaches title and url extras. Every path
 * reads the class name from intent.component, and a found entry makes the call a silent no-op with
 * no result and no callback.
 */
package top.valvanix.friendtrack.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.github.lorsavan.base.AppHolder
import com.github.lorsavan.util.AndroidUiUtils
import org.greenrobot.eventbus.EventBus
import top.valvanix.friendtrack.AppConstants
import top.valvanix.friendtrack.ui.WebViewActivity
import top.valvanix.friendtrack.ui.login.LoginActivity
import top.valvanix.friendtrack.ui.main.MainActivity
import top.valvanix.friendtrack.ui.pay.PayActivity

/**
 * 应用内页面导航工具类
 * 提供带安全检查的Activity跳转方法，避免重复跳转
 */
object ActivityNavigator {

    /**
     * 启动登录页面（带安全检查）
     */
    fun startLogin(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        val activity = if (context is Activity) {
            context
        } else {
            AppHolder.getInstance().getCurrentActivity() ?: AndroidUiUtils.findActivity(context)
        }

        // 如果context不是Activity，需要添加FLAG_ACTIVITY_NEW_TASK
        val finalContext = if (context !is Activity) {
            // A non-Activity context has no task to launch into, so the new-task flag is required.
            // The assignment replaces any flags already on the intent.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context
        } else {
            activity
        }

        startActivitySafely(finalContext!!, intent)
    }

    /**
     * 启动主页面（带安全检查）
     */
    fun startMain(context: Context) {
        // Same flow as startLogin, targeting MainActivity. If MainActivity is still tracked, the
        // call does nothing.
        val intent = Intent(context, MainActivity::class.java)
        val activity = if (context is Activity) {
            context
        } else {
            AppHolder.getInstance().getCurrentActivity() ?: AndroidUiUtils.findActivity(context)
        }

        // 如果context不是Activity，需要添加FLAG_ACTIVITY_NEW_TASK
        val finalContext = if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context
        } else {
            activity
        }

        startActivitySafely(finalContext!!, intent)
    }

    /**
     * 启动支付页面（带安全检查）
     */
    fun startPay(context: Context) {
        // 发出等待显示插屏广告的事件
        EventBus.getDefault().post(AppConstants.ACTION_WAITING_SHOW_INSTL_AD)
        // The event is posted before the duplicate check, so it still goes out when PayActivity
        // already exists and nothing is launched.
        startClass(context, PayActivity::class.java)
    }

    /**
     * 启动WebView页面（带安全检查）
     */
    fun startWebView(context: Context, url: String, title: String) {
        // The context is passed through unchanged and no new-task flag is added, so this expects
        // an Activity context.
        val intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", url)
        }
        startActivitySafely(context, intent)
    }


    /**
     * 通用安全Activity跳转方法
     * 检查Activity是否已经在栈中，避免重复创建
     */
    fun startActivitySafely(context: Context, intent: Intent) {
        // An implicit intent, for example one carrying only an action, has a null component and is
        // dropped without starting anything.
        val componentName = intent.component
        if (componentName != null) {
            val canonicalName = componentName.className
            if (canonicalName != null) {
                // Matching is by fully qualified class name. If MainActivity is alive,
                // startMain(context) returns without launching a second copy.
                val existingActivity = AppHolder.getInstance().getActivity(canonicalName)
                if (existingActivity == null) {
                    // Activity不存在，可以安全跳转
                    // 无论context是Activity还是其他Context，都使用传入的context
                    context.startActivity(intent)
                }
                // 如果Activity已存在，不执行跳转
            }
        }
    }

    /**
     * 通用安全Activity跳转方法（通过类名）
     * 检查Activity是否已经在栈中，避免重复创建
     */
    fun startClass(context: Context, cls: Class<*>) {
        // The Intent(context, cls) constructor fills in the component, so the duplicate check in
        // startActivitySafely applies.
        val intent = Intent(context, cls)
        startActivitySafely(context, intent)
    }

    /**
     * 安全跳转方法（用于startActivityForResult）
     * 检查Activity是否已经在栈中，避免重复创建
     */
    fun startForResult(activity: Activity, intent: Intent, requestCode: Int) {
        val componentName = intent.component
        if (componentName != null) {
            val canonicalName = componentName.className
            if (canonicalName != null) {
                val existingActivity = AppHolder.getInstance().getActivity(canonicalName)
                // When this check skips the launch, no result for requestCode ever comes back to
                // the caller.
                if (existingActivity == null) {
                    // Activity不存在，可以安全跳转
                    activity.startActivityForResult(intent, requestCode)
                }
                // 如果Activity已存在，不执行跳转
            }
        }
    }

    /**
     * 安全跳转方法（用于Fragment的startActivityForResult）
     * 检查Activity是否已经在栈中，避免重复创建
     */
    fun startFragmentForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
        val componentName = intent.component
        if (componentName != null) {
            val canonicalName = componentName.className
            if (canonicalName != null) {
                val existingActivity = AppHolder.getInstance().getActivity(canonicalName)
                // Same duplicate rule as startForResult. The launch goes through the fragment, so
                // its result is delivered to that fragment.
                if (existingActivity == null) {
                    // Activity不存在，可以安全跳转
                    fragment.startActivityForResult(intent, requestCode)
                }
                // 如果Activity已存在，不执行跳转
            }
        }
    }
}
