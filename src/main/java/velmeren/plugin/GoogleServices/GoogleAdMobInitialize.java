/*
 * Lua function googleAdMobInitialize(appKey, unit...) that starts IronSource mediation. All
 * arguments are read on the calling thread, createManager builds the shared IronSourceManager once
 * and caches it in DataManager.isManager, and init then runs on the UI thread. Any test device
 * list stored earlier by googleAdMobSetTestDevices is passed first as "test_devices" metadata, so
 * that function has to be called before this one.
 */
package velmeren.plugin.GoogleServices;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.ironsource.mediationsdk.IronSource;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.IronSourceManager;
import velmeren.plugin.Manager.Log;

public class GoogleAdMobInitialize implements NamedJavaFunction {
    @Override
    public String getName() {
        return "googleAdMobInitialize";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking googleAdMobInitialize");
        DataManager manager = DataManager.getInstance();
        String appKey = luaState.checkString(1);
        String[] units = adUnits(luaState, 2);
        IronSourceManager isManager = createManager(luaState);
        CoronaEnvironment.getCoronaActivity().runOnUiThread(() -> {
            if (manager.adMobTestDevices != null) {
                IronSource.setMetaData("test_devices", manager.adMobTestDevices);
            }
            isManager.init(appKey, units);
        });
        return 0;
    }

    static String[] adUnits(LuaState luaState, int first) {
        // Counts every argument from first to the top of the stack: with appKey at 1 and three
        // units, getTop is 4, so 4 - 2 + 1 = 3 slots; with no units Math.max keeps the length at 0
        // rather than a negative size.
        String[] units = new String[Math.max(0, luaState.getTop() - first + 1)];
        for (int i = 0; i < units.length; i++) {
            units[i] = luaState.checkString(first + i);
        }
        return units;
    }

    static IronSourceManager createManager(LuaState luaState) {
        DataManager manager = DataManager.getInstance();
        // Only the first call creates the manager, so its task dispatcher stays bound to the
        // LuaState of that first call.
        if (manager.isManager == null) {
            manager.isManager = new IronSourceManager(CoronaEnvironment.getCoronaActivity(), CoronaEnvironment.getApplicationContext(), new CoronaRuntimeTaskDispatcher(luaState));
        }
        return manager.isManager;
    }
}
