package top.valvanix.friendtrack.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import com.github.lorsavan.util.Logger
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import top.valvanix.friendtrack.entity.AlarmClockEvent
import top.valvanix.friendtrack.ui.main.AlarmClockActivity

class TimerService : Service() {

    override fun onBind(intent: Intent?): IBinder {
        return TimerBinder(this)
    }

    override fun onCreate() {
        super.onCreate()

        // ACTION_TIME_TICK first fires at the next minute boundary, so the current minute is
        // checked right away.
        checkAlarms()

        // 注册广播接收器以监听每分钟的时间变化
        val filter = IntentFilter(Intent.ACTION_TIME_TICK)
        // ACTION_TIME_TICK reaches only receivers registered at runtime. It is unregistered in
        // onDestroy.
        registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_TIME_TICK) {
                Logger.d("TimerService", "========= 时间变化广播 ========")
                checkAlarms()
            }
        }
    }

    /**
     * Does nothing while no alarm info is set. If both lists match the same minute, only the
     * drink-water event is posted.
     */
    private fun checkAlarms() {
        val info = AlarmClockActivity.getAlarmClockInfo() ?: return
        val timeSdf = SimpleDateFormat("H:mm", Locale.ENGLISH)
        // 7:05 in the morning formats as "7:05", and half past seven in the evening as "19:30".
        val timeNow = timeSdf.format(System.currentTimeMillis())
        if (info.drinkWater) {
            val index = info.drinkWaterItems.indexOfFirst {
                it.enabled && it.time == timeNow
            }
            if (index >= 0) {
                EventBus.getDefault().post(AlarmClockEvent(true))
                return
            }
        }
        if (info.takeMedicine) {
            val index = info.takeMedicineItems.indexOfFirst {
                it.enabled && it.time == timeNow
            }
            if (index >= 0) {
                EventBus.getDefault().post(AlarmClockEvent(false))
            }
        }
    }

    /**
     * Hands the running service instance to callers that bind to it in the same process.
     */
    class TimerBinder(private val service: TimerService) : Binder() {

        fun getService() = service
    }
}
