/*
 * Holds the plugin's shared state in one eager singleton. It keeps the active IronSourceManager,
 * the registry key of the Lua listener that ad events go to, and the logging switch that Log
 * reads. Reset returns every field to its starting value.
 */
package velmeren.plugin.Manager;

import android.widget.RelativeLayout;

import java.util.ArrayList;

import velmeren.plugin.GoogleServices.GoogleServicesManager;

public class DataManager {
    private static DataManager ourInstance = new DataManager();
    public static DataManager getInstance() {
        return ourInstance;
    }

static final String PLUGIN_NAME = "RGB";
  static final String VERSION_CODE = "1.3";
    

    public boolean appsFlyerInitialized = false;
    /**
     * Registry key from CallbackManager.SaveCallbackFunction; -1 means no listener is stored, and
     * IronSourceManager sends every event to this key.
     */
    public int adMobVideoCallbackRef = -1;
    
    public static String applicationTag = "FSAdJavaWrapper";
    
    public ArrayList<String> adMobTestDevices = null;

    public IronSourceManager isManager = null;

    public GoogleServicesManager googleServices;
    public int appsFlyerValidationRef = -1;

    public boolean loggingEnabled = false;

    public RelativeLayout adLayout = null;

    private DataManager() {


    }

    public void Reset() {
        Log.d(applicationTag, "Reset datamanager");
        appsFlyerInitialized = false;
        adMobVideoCallbackRef = -1;
        adMobTestDevices = null;
        // Clearing this makes the Lua-facing show functions skip their work, and stops the
        // lifecycle callbacks from forwarding resume and pause.
        isManager = null;
        appsFlyerValidationRef = -1;
        googleServices = null;
        loggingEnabled = false;
        adLayout = null;
    }

    public static void PrintVersion() {
        // Name and version are joined with no separator, giving "RGB1.3".
        Log.d(applicationTag, "Plugin version - " + PLUGIN_NAME + VERSION_CODE);
    }

}
