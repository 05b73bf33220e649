/*
 * Lua function googlePlaySnapshot: saves or loads saved-game data through the shared manager's
 * snapshots object. It reports to one Lua callback as three strings: the action, success or
 * failed, and a status holding the data or an error text. Argument 2 chooses between showing the
 * saved-games screen, whose result picks or creates the snapshot name in onHandleActivityResult,
 * and acting at once on the name under save in the argument 3 table. An action equal to save
 * saves, and any other value loads. The callback, parameters and action stay in fields until the
 * asynchronous work reports.
 */
package velmeren.plugin.GoogleServices;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import velmeren.plugin.Manager.CallbackManager;
import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GooglePlaySnapshot implements NamedJavaFunction, CoronaActivity.OnActivityResultHandler {
    private static final int RC_SAVED_GAMES = 9009;

    private int mCallbackRef;
    /**
     * String copies of the argument 3 table. The UI path reads it again when the screen result
     * arrives, so it must live until then.
     */
    private HashMap<String, String> mSaveParameters;
    /**
     * First string of every report: na when no valid action is set, and back when the saved-games
     * screen returns no intent.
     */
    private String mAction;

    private CoronaRuntimeTaskDispatcher mDispatcher;

    /**
     * Keys of the argument 3 table. All values arrive as strings, so save_number, playedtime and
     * progress are parsed back into numbers.
     */
    private static String KEY_ACTION = "action";

    private static String KEY_SAVENAME = "save";
    private static String KEY_SAVEDATA = "data";
    private static String KEY_UITITLE = "uititle";
    private static String KEY_SAVENUM =  "save_number";
    private static String KEY_ENABLESAVE = "save_enabled";
    private static String KEY_ENABLEDELETE = "delete_enabled";

    private static String KEY_DESCRIPTION = "description";
    private static String KEY_PLAYEDTIME = "playedtime";
    private static String KEY_PROGRESS = "progress";
    private static String KEY_IMAGE = "image";
    private static String KEY_IMAGE_PATH = "path";

    @Override
    public String getName() {
        return "googlePlaySnapshot";
    }

    @Override
    public int invoke(LuaState luaState) {
        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        final DataManager dataManager = DataManager.getInstance();

        Log.d(DataManager.getInstance().applicationTag, "Invoking googlePlaySaveSnapshot");

        // Saved before the initialization check so that even login required reaches the callback.
        mCallbackRef = CallbackManager.getInstance().SaveCallbackFunction(luaState, 1);

        mDispatcher = new CoronaRuntimeTaskDispatcher(luaState);

        if (activity == null || dataManager.googleServices == null) {
            Log.d(DataManager.getInstance().applicationTag, "googleServices is not initialized, please do this first");
            // CallBackHelper reads mAction, so it is set first; the callback receives na, failed,
            // login required.
            mAction = "na";
            CallBackHelper(false, "login required");
            return 0;
        }

        final boolean showUI = luaState.checkBoolean(2);
        // A non-table argument 3 yields an empty map, which ends in action required.
        mSaveParameters = ParseArrayParameters(luaState, 3);
        if (!mSaveParameters.containsKey(KEY_ACTION)) {
            mAction = "na";
            CallBackHelper(false, "action required");
            return 0;
        }

        mAction = mSaveParameters.get(KEY_ACTION);

        if (showUI) {
            final CoronaActivity.OnActivityResultHandler self = this;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Without uititle or save_number, the screen uses the title My Saves and 10
                    // slots.
                    String uiTitle = (mSaveParameters.containsKey(KEY_UITITLE)) ? mSaveParameters.get(KEY_UITITLE) : "My Saves";
                    int saveNum = (mSaveParameters.containsKey(KEY_SAVENUM)) ? Integer.parseInt(mSaveParameters.get(KEY_SAVENUM)) : 10;
                    // save_enabled is true only when its value equals true ignoring case, and
                    // defaults to false. delete_enabled is false only when present and not true,
                    // so a missing key gives true and a value of no gives false.
                    boolean saveEnabled = (mSaveParameters.containsKey(KEY_ENABLESAVE)) && mSaveParameters.get(KEY_ENABLESAVE).equalsIgnoreCase("true") ? true : false;
                    boolean deleteEnabled = (mSaveParameters.containsKey(KEY_ENABLEDELETE)) && !mSaveParameters.get(KEY_ENABLEDELETE).equalsIgnoreCase("true") ? false : true;

                    // The result handler is registered only once the intent is ready, just before
                    // the screen starts.
                    dataManager.googleServices.mSnapshots.showSavedGamesUI(uiTitle, saveEnabled, deleteEnabled, saveNum).addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            activity.registerActivityResultHandler(self, RC_SAVED_GAMES);
                            activity.startActivityForResult(intent, RC_SAVED_GAMES);
                        }
                    });
                }
            });
        } else {
            // Without the UI, a save key naming the snapshot is required; otherwise the callback
            // gets na, failed, incorrect parameters.
            if (mSaveParameters.containsKey(KEY_SAVENAME)) {
                if (mAction.equals("save")) {
                    if (mSaveParameters.containsKey(KEY_SAVEDATA)) {
                        SaveSnapshotData(mSaveParameters.get(KEY_SAVENAME));
                    }
                } else {
                    LoadSnapshotData(mSaveParameters.get(KEY_SAVENAME));
                }
            } else {
                mAction = "na";
                CallBackHelper(false, "incorrect parameters");
            }
        }
        return 0;
    }

    /**
     * Walks the table with next, starting from the pushed nil. Any exception, for example when the
     * argument is not a table, is printed and the entries read so far are returned, so callers
     * never get null.
     */
    private HashMap<String, String> ParseArrayParameters(LuaState luaState, int index) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        try {
            luaState.checkType(index, LuaType.TABLE);
            luaState.pushNil();
            while(luaState.next(index)) {
                // read key = -2 and value = -1
                String key = luaState.checkString(-2);

                String value = luaState.toString(-1);
                parameters.put(key, value);

                // removes 'value'; keeps 'key' for next iteration
                luaState.pop(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return parameters;
    }

    /**
     * Overload that first sets the action to back. Its only caller reports back, failed, empty
     * when the saved-games screen returns no intent.
     */
    private void CallBackHelper(boolean success, String status, boolean resetAction) {
        if (resetAction) {
            mAction = "back";
        }

        CallBackHelper(success, status);
    }

    /**
     * Sends the action, success or failed, and the status to the callback. It then sets the action
     * to na and clears the shared parameter map so a later report or save cannot reuse them;
     * exceptions are only logged.
     */
    private void CallBackHelper(boolean success, String status) {
        try {
            final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
            List<String> messageParams = new ArrayList<String>();
            messageParams.add(mAction);
            messageParams.add(success ? "success" : "failed");
            messageParams.add(status);

            CallbackManager.getInstance().runCallbackFunc(activity, mCallbackRef, messageParams, false);

            mAction = "na";
            if (mSaveParameters != null) {
                mSaveParameters.clear();
            }
        } catch (Exception e) {
            Log.e("CallbackHelper", "Exception in CallBackHelper - " + e);
        }
    }

    private void LoadSnapshotData(final String saveName) {

        final DataManager dataManager = DataManager.getInstance();

        try {
            // A synchronous exception from loadSnapshot and a failed task both end in failed,
            // empty.
            final Task<byte[]> loadTask = dataManager.googleServices.mSnapshots.loadSnapshot(saveName);
            loadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    Log.e(DataManager.getInstance().applicationTag, "Error while opening Snapshot." + exception);
                    CallBackHelper(false, "empty");
                }
            });
            loadTask.addOnSuccessListener(new OnSuccessListener<byte[]>() {
                @Override
                public void onSuccess(byte[] data) {
                    Log.d(DataManager.getInstance().applicationTag, "Save Snapshot success");

                    try {
                        // The bytes become a String with the platform default charset, matching
                        // getBytes() in SaveSnapshotData, and that text is the status.
                        CallBackHelper(true, new String(data));
                    } catch (Exception e) {
                        Log.e(DataManager.getInstance().applicationTag, "Error while loading the data from snapshot: " + e.toString());
                        CallBackHelper(false, "empty");
                    }
                }
            });
        } catch (Exception e) {
            Log.e(DataManager.getInstance().applicationTag, "Error while loading the data from snapshot: " + e.toString());
            CallBackHelper(false, "empty");
        }

    }

    private void SaveSnapshotData(String saveName) {
        // With a null map nothing is saved or reported.
        if (mSaveParameters != null) {
            // This check matters for the UI path, where nothing checked for the data key before
            // the screen opened.
            if (!mSaveParameters.containsKey(KEY_SAVEDATA)) {
                CallBackHelper(false, "Error: no data to save");
                return;
            }

            try {
                final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

                // Kept in a local, which the success listener reports as the status even if the
                // shared map has been cleared meanwhile.
                final String data = mSaveParameters.get(KEY_SAVEDATA);

                final SnapshotMetadataChange.Builder builder = new SnapshotMetadataChange.Builder();
                if (mSaveParameters.containsKey(KEY_DESCRIPTION)) {
                    builder.setDescription(mSaveParameters.get(KEY_DESCRIPTION));
                }

                if (mSaveParameters.containsKey(KEY_PLAYEDTIME)) {
                    // Long.parseLong throws on a non-numeric value, which lands in the catch
                    // below, where it is logged and no save starts.
                    builder.setPlayedTimeMillis(Long.parseLong(mSaveParameters.get(KEY_PLAYEDTIME)));
                }

                if (mSaveParameters.containsKey(KEY_PROGRESS)) {
                    builder.setProgressValue(Long.parseLong(mSaveParameters.get(KEY_PROGRESS)));
                }

                if (mSaveParameters.containsKey(KEY_IMAGE)) {
                    String imageName = mSaveParameters.get(KEY_IMAGE);
                    Bitmap image = null;
                    if (mSaveParameters.containsKey(KEY_IMAGE_PATH)) {
                        // The path is joined to the name with no separator: path /data/saves/ and
                        // image cover.png decode /data/saves/cover.png, while a path without the
                        // trailing slash names a different file.
                        image = BitmapFactory.decodeFile(mSaveParameters.get(KEY_IMAGE_PATH)+imageName);
                    }

                    // If no bitmap was decoded from a file, the name is opened as an app asset. A
                    // missing asset throws into the catch below and the save is skipped.
                    if (image == null) {
                        InputStream ims = activity.getAssets().open(imageName);
                        image = BitmapFactory.decodeStream(ims);
                    }

                    if (image != null) {
                        builder.setCoverImage(image);
                    }
                }

                final DataManager dataManager = DataManager.getInstance();
                // The string is stored via getBytes() with the platform default charset.
                final Task<SnapshotMetadata> saveTask = dataManager.googleServices.mSnapshots.saveSnapshot(saveName, data.getBytes(), builder);
                saveTask.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        Log.e(DataManager.getInstance().applicationTag, "Error while opening Snapshot." + exception);
                        CallBackHelper(false, "empty");
                    }
                });
                saveTask.addOnSuccessListener(new OnSuccessListener<SnapshotMetadata>() {
                    @Override
                    public void onSuccess(SnapshotMetadata metadata) {
                        Log.d(DataManager.getInstance().applicationTag, "Save Snapshot success");
                        // On success the saved string itself is reported as the status.
                        CallBackHelper(true, data);
                    }
                });

            } catch (Exception e) {
                Log.e(DataManager.getInstance().applicationTag, "Error while trying to create bitmap from image " + mSaveParameters.get(KEY_IMAGE)+" from path "+mSaveParameters.get(KEY_IMAGE_PATH)+ "\n" + e.toString());
            }
        }

    }

    @Override
    public void onHandleActivityResult(CoronaActivity activity, int requestCode, int resultCode, Intent data) {
        // The handler is unregistered first, so each use of the screen needs the registration made
        // in invoke.
        activity.unregisterActivityResultHandler(this);

        if (DataManager.getInstance().googleServices != null && data != null) {
            // A selected snapshot is saved or loaded, depending on the action, under its unique
            // name. A request for a new one always saves, whatever the action.
            if (data.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA)) {
                // An existing snapshot was selected.
                SnapshotMetadata snapshotMetadata =
                        data.getParcelableExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA);
                String saveName = snapshotMetadata.getUniqueName();

                if (mAction.equals("save")) {
                    // save the data associated with the snapshotMetadata
                    SaveSnapshotData(saveName);
                } else {
                    // load the data associated with the snapshotMetadata.
                    LoadSnapshotData(saveName);
                }
            } else if (data.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW)) {
                // Create a new snapshot named with a unique string.
                String unique = new BigInteger(281, new Random()).toString(13);
                SaveSnapshotData("ui_save-"+unique);
            }
        } else if (data == null) {
            CallBackHelper(false, "empty", true);
        }
    }
}
