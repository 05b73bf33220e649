/*
 * Base for plugin tests: runPlugin starts a fresh CoronaActivity and requires the plugin as p, run
 * executes more Lua on that same activity, and settle drains the main looper and hands back the
 * captured output. The activity and the output buffer are static, so each test should begin with
 * runPlugin.
 */
package velmeren.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ansca.corona.CoronaActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.locks.LockSupport;

// Runs Lua in a CoronaActivity as Corona does.
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTest {
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static final PrintStream console = System.out;
    static ActivityController<CoronaActivity> running;

    // Ends the app before; Lua's print goes to the console and to what run returns.
    static void startActivity() {
        if (running != null) {
            // Destroying runs onExiting on every registered runtime listener and clears them, so
            // listeners from one test don't reach the next.
            running.destroy();
        }
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                printed.write(b);
            }
        }, true));
        running = Robolectric.buildActivity(CoronaActivity.class).setup();
    }

    static String runPlugin(String lua) {
        startActivity();
        return run("p = require 'velmeren.plugin'\n" + lua);
    }

    static String run(String lua) {
        // The "=main" chunk name makes Lua errors name the chunk main.
        running.get().getRuntime().getLuaState().load(lua, "=main");
        running.get().getRuntime().getLuaState().call(0, 0);
        return settle();
    }

    // Runs the main looper until it stays idle for 200 ms; returns what Lua printed.
    static String settle() {
        for (int quiet = 0; quiet < 10; quiet++) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                // Any work resets quiet to -1, so the loop's increment brings it back to 0 and ten
                // quiet rounds of 20 ms are counted again.
                quiet = -1;
            }
            LockSupport.parkNanos(20_000_000);
        }
        String out = printed.toString();
        // Resetting makes the next call return only newly printed output.
        printed.reset();
        return out;
    }
}
