package galbedex.lib.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.github.lorsavan.util.Logger

object MarketUtil {
    /** Opens this app's page in the installed app market. */
    @JvmStatic
    fun navigateToAppMarket(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.e("MarketUtil", "没有可用的应用市场")
        }
    }
}
