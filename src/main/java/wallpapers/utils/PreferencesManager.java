/*
 * Wraps the default SharedPreferences of a Context in one lazily created shared instance, storing
 * an open counter and three boolean flags under fixed keys. Every setter writes with commit, so
 * the value is saved when it returns.
 */
package wallpapers.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesManager {

    protected static PreferencesManager instancia = null;
    protected SharedPreferences sharedPreferences = null;
    protected Context context = null;
    /**
     * Keys as stored on disk; renaming one leaves values saved under the old key unread.
     */
    private final String PREFERENCES_TIMES_OPENED = "prefrences_times_opened";
    private final String PREFERENCES_FIRST_OPEN = "prefrences_first_open";
    private final String PREFERENCES_FIRST_TIME = "preferences_first_time";
    private final String PREFERENCES_OPEN_FROM_RATE = "preferences_horoscope_from_rate";


    protected PreferencesManager(final Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The first call's context is kept; later calls ignore their argument and return the same
     * instance.
     */
    public static PreferencesManager getInstance(Context context)
    {
        if (instancia == null)
        {
            instancia = new PreferencesManager(context);
        }
        return instancia;
    }

    public int getTimesOpened() {
        return sharedPreferences.getInt(PREFERENCES_TIMES_OPENED, 0);
    }

    /**
     * Reads the stored count, defaulting to 0, and stores one more, so the first call stores 1.
     */
    public void incrementTimesOpened() {
        int times = getTimesOpened();
        sharedPreferences.edit().putInt(PREFERENCES_TIMES_OPENED, ++times).commit();
    }

    /**
     * Reads the key that setNotFirstOpen writes, not the one setIsFirstOpen writes; true until
     * setNotFirstOpen runs.
     */
    public boolean isFirstOpen() {
        return sharedPreferences.getBoolean(PREFERENCES_FIRST_TIME, true);
    }

    public void setNotFirstOpen() {
        sharedPreferences.edit().putBoolean(PREFERENCES_FIRST_TIME, false).commit();
    }

    /**
     * Shares its key with setIsFirstOpen; true until that setter stores false.
     */
    public boolean showEuDialog() {
        return sharedPreferences.getBoolean(PREFERENCES_FIRST_OPEN, true);
    }

    public void setIsFirstOpen(boolean value) {
        sharedPreferences.edit().putBoolean(PREFERENCES_FIRST_OPEN, value).commit();
    }

    /**
     * Defaults to false, unlike the other flags.
     */
    public boolean isOpenFromRate() {
        return sharedPreferences.getBoolean(PREFERENCES_OPEN_FROM_RATE, false);
    }

    public void setOpenFromRate(boolean value) {
        sharedPreferences.edit().putBoolean(PREFERENCES_OPEN_FROM_RATE, value).commit();
    }
}
