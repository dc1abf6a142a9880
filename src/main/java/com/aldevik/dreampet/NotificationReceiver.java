/*
 * Turns an alarm broadcast into a status-bar notification that shows the title and text from the
 * intent extras and opens AppActivity when tapped.
 */
package com.aldevik.dreampet;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String title = bundle.getString("title");
		String contentText = bundle.getString("contenttext");
		
		Intent i = new Intent(context, AppActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one activity
		// intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);  

		NotificationCompat.Builder builder  = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.xxlzcwlm_note);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 
        		R.drawable.xxlzcwlm_icon));
        builder.setDefaults(android.app.Notification.DEFAULT_SOUND);
        builder.setContentIntent(contentIntent);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(contentText);
        
		NotificationManager notifyManager  = (NotificationManager)context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing everything and then posting with id 0 leaves at most one notification from this
		// app; a newer alarm replaces the older one.
		notifyManager.cancelAll();
		notifyManager.notify(0, builder.build());
	}

}
