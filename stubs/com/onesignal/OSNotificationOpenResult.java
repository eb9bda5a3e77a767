// Stand-in for OneSignal's OSNotificationOpenResult: the opened notification's action.
package com.onesignal;

public class OSNotificationOpenResult {
    public final Action action = new Action();

    public static class Action {
        public String actionID;
    }
}
