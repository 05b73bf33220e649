/*
 * Uses Robolectric shadows to set package, telephony, connectivity, dialog and lifecycle
 * conditions, then runs Lua through the plugin and checks the printed results. Callbacks fired
 * after a run, such as button clicks and lifecycle changes, are checked through settle's output.
 */
package velmeren.plugin;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DeviceTest extends PluginTest {
    /**
     * Robolectric's application context, whose shadowed services the tests configure.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void packageVersionAndInstallerAsThePackageManagerReports() {
        // A second installed package gives isPackageInstalled one known name and one unknown name
        // to compare.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other";
        shadowOf(context.getPackageManager()).installPackage(other);
        // Version code 7 is set on the package's own info so getCurrentVersionCode has a known
        // value.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 7;
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        assertEquals(context.getPackageName() + "\t7\tcom.android.vending\ttrue\tfalse\n", runPlugin("print(p.getPackageName(),"
                + " p.getCurrentVersionCode(), p.getInstallerPackageName(), p.isPackageInstalled('com.other'), p.isPackageInstalled('x'))"));
    }

    @Test
    public void mccsAreTheOperatorsFirstThreeDigits() {
        // The MCC is the first three digits: '310260' gives '310', while the two-digit SIM
        // operator '23' is too short and yields an empty string.
        shadowOf(context.getSystemService(TelephonyManager.class)).setNetworkOperator("310260");
        shadowOf(context.getSystemService(TelephonyManager.class)).setSimOperator("23");
        assertEquals("310\t\n", runPlugin("print(p.getNetworkMcc(), p.getSimMcc())"));
    }

    @Test
    public void networkConnectionIsCheckedSyncAndAsync() {
        // The async check reports through the print callback, so each run prints the sync result
        // and then the async one.
        String lua = "print(p.checkNetworkConnection()) p.checkNetworkConnectionAsync(print)";
        assertEquals("true\ntrue\n", runPlugin(lua));
        // With no active network, both checks print false, and calling the async form without a
        // callback fails inside pcall, whose first result prints as the third false.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("false\nfalse\nfalse\n", runPlugin(lua + " print((pcall(p.checkNetworkConnectionAsync)))"));
    }

    @Test
    public void alertDialogButtonsCallTheListener() {
        String lua = "p.showAlertDialog('Title', 'Message', 'OK', 'Cancel', print)";
        runPlugin(lua);
        // The positive button reaches the Lua listener as 'ok'; the dialog is shown again with run
        // for the negative button, which reports 'cancel'.
        getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        assertEquals("ok\n", settle());
        run(lua);
        getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick();
        assertEquals("cancel\n", settle());
    }

    @Test
    public void lifecycleListenerHearsPauseAndResume() {
        runPlugin("p.registerLifecycleCallback(print)");
        // Pausing and then resuming the activity makes the registered callback print each
        // transition in order.
        running.pause().resume();
        assertEquals("paused\nresumed\n", settle());
    }

    @Test
    public void fullScreenFlagsAndOneAdvertisingId() {
        // The advertising ID has 36 characters and is the same on both calls, and
        // limit-ad-tracking reads false.
        assertEquals("36\ttrue\tfalse\n", runPlugin("p.setSystemUiFullScreen() local id = p.getAdvertisingId()"
                + " print(#id, id == p.getAdvertisingId(), p.isLimitAdTrackingEnabled())"));
        // setSystemUiFullScreen must set at least these two flags on the decor view; the mask
        // ignores any others.
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(flags, running.get().getWindow().getDecorView().getSystemUiVisibility() & flags);
    }
}
