/*
 * Returns the device's reported output sample rate to Lua as an integer.
 */
package velmeren.plugin.Extra;

import android.content.Context;
import android.media.AudioManager;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetBestSampleRate implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getBestSampleRate";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getBestSampleRate");
        // The property comes back as a decimal string, or null when the device does not report it.
        String rate = ((AudioManager) CoronaEnvironment.getApplicationContext().getSystemService(Context.AUDIO_SERVICE))
                .getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        // For a reported "48000", Lua gets 48000. For null, it gets the 44100 fallback.
        luaState.pushInteger(rate == null ? 44100 : Integer.parseInt(rate));
        return 1;
    }
}
