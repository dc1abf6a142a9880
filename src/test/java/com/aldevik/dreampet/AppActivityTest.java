/*
 * Robolectric tests for the pet game's AppActivity. Each starts the activity through the full
 * setup and then checks one of its helpers. The checks are the phone-state permission request, the
 * device-info string for statistics, and a payment event logged under "paymsg-api". Another test
 * checks that a repeating alarm, once fired, posts a notification whose tap opens AppActivity. The
 * last checks that a Facebook login result is handed back to a registered Lua handler.
 */
package com.aldevik.dreampet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.game.framework.facebook.FacebookHelper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private AppActivity startGame() {
        // setup() takes the activity through create, start and resume, so whatever the activity
        // starts on launch is running when this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void theGameStartsItsHelpers() throws Exception {
        AppActivity game = startGame();
        // The activity requests the permission with request code 1001, and READ_PHONE_STATE is the
        // first permission in that request.
        assertEquals(1001, shadowOf(game).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        // the statistics know the package and the device
        assertTrue(StatisticsUtil.getDeviceInfo().contains("PACKAGEVERSION=1.0"));
        assertTrue(StatisticsUtil.getDeviceInfo().contains("\"deviceid\""));
        // a Lua payment event reaches the game's analytics with its three values
        UMHelper.pay("6", "1", "3");
        assertEquals("xxlzcwlm pay 6 1 3", last(ShadowLog.getLogsForTag("paymsg-api")).msg);
    }

    private static ShadowLog.LogItem last(java.util.List<ShadowLog.LogItem> logs) {
        // Takes the newest entry, so older logs under the same tag do not affect the check.
        return logs.get(logs.size() - 1);
    }

    @Test
    public void anAlarmPostsItsNotificationThatOpensTheGame() throws Exception {
        startGame();
        Context ctx = RuntimeEnvironment.getApplication();
        // The check below needs the first trigger to be more than 55 seconds from now.
        NotificationHelper.addAlarmRepeat("宠物饿了", "快来喂食", "", 7, 60, 0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() > 55000);
        // Sending the alarm's PendingIntent stands in for the alarm firing. Idling the main looper
        // then runs the work it posts.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 0.
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("宠物饿了", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AppActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theLuaSideGetsTheLoginResult() {
        startGame();
        FacebookLuaHelper.setOnFacebookLoginHandler(5);
        // Clears recorded bridge calls from start-up, so only this login's callback is compared.
        // "[5:false]" is handler 5 with a false result.
        Cocos2dxLuaJavaBridge.calls.clear();
        FacebookHelper.login();
        ShadowLooper.idleMainLooper();
        assertEquals("[5:false]", Cocos2dxLuaJavaBridge.calls.toString());
    }
}
