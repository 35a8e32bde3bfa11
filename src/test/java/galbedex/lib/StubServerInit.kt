/*
 * Initializes MMKV, then MKMP, against Robolectric's application with the stub server's app key. A
 * fixed InitDataProvider lets library tests start the way the app does. The one parameter decides
 * whether the server is asked to supply IP geolocation.
 */
package galbedex.lib

import com.tencent.mmkv.MMKV
import friendtrack.stubserver.StubServer
import galbedex.lib.iter.InitDataProvider
import org.robolectric.RuntimeEnvironment

/** The library's tests: MKMP initialized for the stub server's app, as the app's own start does. */
object StubServerInit {
    fun initialize(ipGeo: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        // MMKV has to be initialized before the provider's mmkv() can hand out the default
        // instance.
        MMKV.initialize(app)
        MKMP.getInstance().initialize(app, StubServer.APP_KEY, object : InitDataProvider {
            override fun mmkv(): MMKV = MMKV.defaultMMKV()
            override fun buildVersion() = "test"
            override fun channel() = "tencent"
            override fun hasSim(): Boolean? = null
            override fun needServerProvideIpGeo() = ipGeo
            override fun versionCode() = 19
            override fun versionName() = "1.1.7"
        })
    }
}
