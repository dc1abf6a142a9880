/*
 * Schedules and cancels local notification alarms that broadcast to NotificationReceiver. init
 * must supply a context first; while it is null, both methods return without effect. Each alarm's
 * PendingIntent is keyed by requestCode, so cancelAlarm with the same code removes the alarm that
 * addAlarmRepeat set.
 */
package com.aldevik.dreampet;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;

public class NotificationHelper {
	private static Context _context;
	
	public static void init(Context context) {
		_context = context;
	}
	
	public static void addAlarmRepeat(String title, String contentText, 
			String subText, int requestCode, int delaySeconds, int repeatTimes) {
		if (_context == null) {
			return;
		}
		
		AlarmManager am = (AlarmManager) _context.getSystemService(
	            Context.ALARM_SERVICE);
		    Calendar calendar = Calendar.getInstance();
		    long startTime = System.currentTimeMillis();
		    calendar.setTimeInMillis(startTime);
		    Intent intent = new Intent(_context, NotificationReceiver.class);
		    Bundle bundle = new Bundle();
		    bundle.putString("title", title);
		    bundle.putString("contenttext", contentText);
		    bundle.putString("subtext", subText);
		    bundle.putInt("requestCode", requestCode);
		    intent.putExtras(bundle);
		    // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with this requestCode,
		    // so a second call with the same code rewrites the title and text.
		    PendingIntent sender = PendingIntent.getBroadcast(_context, 
		    		requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		    // An alarm is set only when repeatTimes is zero or below, and it fires once; e.g.
		    // delaySeconds 60 gives startTime + 60000 ms.
		    if (repeatTimes <= 0) {
		    	am.set(AlarmManager.RTC_WAKEUP, startTime + delaySeconds * 1000, sender);
		    }
	}
	
	public static void cancelAlarm(int requestCode) {
		if (_context == null) {
			return;
		}
		AlarmManager am = (AlarmManager) _context.getSystemService(
				Context.ALARM_SERVICE);
	    Intent intent = new Intent(_context, NotificationReceiver.class);
	    // Extras are left out because PendingIntent matching ignores them; the same receiver class
	    // and requestCode find the scheduled alarm.
	    PendingIntent sender = PendingIntent.getBroadcast(_context, 
	    		requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	    am.cancel(sender);
	}
}
