/*
 * Stand-in for the Mob SMS SDK's event handler (cn.smssdk.EventHandler): the app overrides
 * afterEvent to receive the results of SMSSDK requests.
 */
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
