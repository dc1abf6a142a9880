/*
 * Shows app recommendations as a status-bar notification or a dialog activity, and checks whether
 * a package is installed. showNotification takes the first notify-eligible entry from
 * RecommendSaver and clears its notify flag. It posts only when the entry's notify id is newer
 * than the one recorded for that package.
 */
package com.melverio.api.promptclient.prompt;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.RemoteViews;

import com.melverio.api.promptclient.R;
import com.melverio.defender2.RecommendActivity;

import java.util.List;

public class Utils {
	private static final int SHOW_NOTIFICATION = 1;
	public static long lastActiveTime;
	public static RecommendOutputEntry cachedOutputEntry;

	public static void delayNotifyPrompt() {
		lastActiveTime = System.currentTimeMillis();
	}

	/**
	 * Linear scan over every installed package; true only on an exact package-name match.
	 */
	public static boolean isTargetInstalled(Context context, String targetPgk) {
		final PackageManager pm = context.getPackageManager();
		final List<PackageInfo> lst = pm.getInstalledPackages(0);

		final int count = lst.size();

		for (int i = 0; i < count; i++) {
			if (lst.get(i).packageName.equals(targetPgk)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The activity is started without extras, so the entry reaches it only through the static
	 * cachedOutputEntry, which the next call overwrites.
	 */
	public static void showDialog(Context context, RecommendOutputEntry entry) {
		cachedOutputEntry = entry;
		final Intent intent = new Intent(context, RecommendActivity.class);
		context.startActivity(intent);
	}

	public static void showNotification(Context context) {
		try {
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				return;
			}

			RecommendEntry entry = RecommendSaver.retriveEntry(context, 0, true);
			if (entry != null && entry.isNeedNotify()) {

				final int notifyId = entry.getNotifyId();
				final int pushedNotifyId = RecommendSaver.retriveNotifyId(context, entry.getPackage());
				// The reset entry is saved without the id check and before the comparison, so the
				// reset persists whether or not a notification is shown.
				entry.resetNotify();
				RecommendSaver.save(context, entry, false);

				if (notifyId > pushedNotifyId) {
					// The id is recorded before the install check, so an already installed target
					// still uses up this id.
					RecommendSaver.saveNotifyId(context, entry.getPackage(), notifyId);

					if (!Utils.isTargetInstalled(context, entry.getPackage())) {
						// notify
						showNotificationImpl(context, entry);
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private static void showNotificationImpl(Context context, RecommendEntry entry) {
		final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification notification = new Notification();
		final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.r_statusbar);

		views.setTextViewText(R.id.title, entry.getTitle());
		views.setTextViewText(R.id.description, entry.getDescription());
		views.setImageViewBitmap(R.id.icon, entry.icon);

		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.contentView = views;
		notification.icon = R.drawable.r_icon;
		notification.contentIntent = PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(entry.getNotifyUrl())), 0);

		// The fixed id means each new notification replaces the previous one. FLAG_AUTO_CANCEL
		// removes it when tapped.
		manager.notify(SHOW_NOTIFICATION, notification);
	}
}
