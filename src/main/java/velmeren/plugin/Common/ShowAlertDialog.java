/*
 * Shows a native alert with a title, a message, an OK label and an optional cancel label. An
 * optional Lua function receives "ok" or "cancel" when a button is tapped.
 */
package velmeren.plugin.Common;

import android.app.AlertDialog;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.util.Collections;

import velmeren.plugin.Manager.CallbackManager;
import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class ShowAlertDialog implements NamedJavaFunction {
    @Override
    public String getName() {
        return "showAlertDialog";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking showAlertDialog");
        String title = luaState.checkString(1);
        String message = luaState.checkString(2);
        String okLabel = luaState.checkString(3);
        // A string at argument 4 becomes the cancel label. Anything else leaves the dialog with
        // only the OK button.
        String cancelLabel = luaState.isString(4) ? luaState.toString(4) : null;
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        // The position of the callback shifts: with (title, msg, "OK", fn) it is read from 4, and
        // with (title, msg, "OK", "Cancel", fn) from 5.
        int index = luaState.isFunction(4) ? 4 : 5;
        // -1 means "no callback", and answer checks for it before running anything.
        int ref = luaState.isFunction(index) ? CallbackManager.getInstance().SaveCallbackFunction(luaState, index) : -1;
        activity.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                    .setPositiveButton(okLabel, (d, w) -> answer(activity, ref, "ok"));
            if (cancelLabel != null) {
                builder.setNegativeButton(cancelLabel, (d, w) -> answer(activity, ref, "cancel"));
            }
            builder.show();
        });
        return 0;
    }

    /**
     * Runs the saved Lua function with the button name. Without a callback, a tap only closes the
     * dialog.
     */
    private static void answer(CoronaActivity activity, int ref, String button) {
        if (ref != -1) {
            CallbackManager.getInstance().runCallbackFunc(activity, ref, Collections.singletonList(button), false);
        }
    }
}
