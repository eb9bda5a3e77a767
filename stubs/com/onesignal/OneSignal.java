// Stand-in for OneSignal push (no registry serves it): no push server is reached. Tags are kept on
// the device, and notificationOpened delivers a tapped notification to the handler given at init,
// as the push service does.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignal {
    private static Context contexto;
    private static NotificationOpenedHandler manejador;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            manejador = handler;
        }
    }

    public static Builder startInit(Context context) {
        contexto = context.getApplicationContext();
        return new Builder();
    }

    private static SharedPreferences etiquetas() {
        return contexto.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
    }

    public static void getTags(GetTagsHandler handler) {
        String guardadas = etiquetas().getString("tags", null);
        try {
            handler.tagsAvailable(guardadas == null ? null : new JSONObject(guardadas));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void sendTag(String key, String value) {
        try {
            JSONObject tags = new JSONObject(etiquetas().getString("tags", "{}"));
            tags.put(key, value);
            etiquetas().edit().putString("tags", tags.toString()).commit();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user tapped a notification, on the button with this action id (null for none). */
    public static void notificationOpened(String actionId) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.action.actionID = actionId;
        manejador.notificationOpened(result);
    }
}
