/*
 * Declares the remote vibration calls: start with a mode and a level, stop, and report the running
 * or stopped state. Every callback is optional.
 */
package galbedex.lib.net

import galbedex.lib.net.callback.RespCallback

/**
 * Remote vibration.
 */
interface PhoneVibrateApi {
    fun notifyVibrateRunning(callback: RespCallback?)
    fun notifyVibrateStopped(callback: RespCallback?)
    fun startVibrate(mode: Int, level: Int, callback: RespCallback?)
    fun stopVibrate(callback: RespCallback?)
}
