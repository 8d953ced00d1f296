/*
 * Shows a notification that comes back when it is dismissed: its delete intent targets this
 * receiver, so each dismissal posts the next one, until the "notifiIntent" count in preferences
 * passes 5. Tapping it opens Play1 with who 35, notifi true and the chosen kodebool, behind a back
 * stack of StartScreen and Play1level. Every notification uses id 578, so each new one replaces
 * the previous one.
 */
package ru.torvetra.puzzlepro;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

public class ReceiverNotifiDelete extends BroadcastReceiver{
	private SharedPreferences mUserSharedPrefs;
	private boolean kodebool;
	 
	  @Override
	  public void onReceive(Context context, Intent arg1) {
		  mUserSharedPrefs = context.getSharedPreferences(PreferencesKeys.PrefsName+StartScreen.bbrek, Context.MODE_PRIVATE);
		  String titleOfNotify = context.getString(R.string.ans1);
		  kodebool=false;
		  // "notifiIntent" counts 0 to 5, and the title cycles ans2, ans3, ans1 twice. For
		  // example, count 1 becomes 2, the title is ans3 and kodebool is true. Counts above 5
		  // post nothing.
		  if(mUserSharedPrefs.getInt("notifiIntent", 0)>5) return;
		  if(mUserSharedPrefs.getInt("notifiIntent", 0)==0||mUserSharedPrefs.getInt("notifiIntent", 0)==3){
			  // commit() writes synchronously, so the next dismissal already sees the incremented
			  // count.
			  mUserSharedPrefs.edit().putInt("notifiIntent", mUserSharedPrefs.getInt("notifiIntent", 0)+1).commit();
			  titleOfNotify = context.getString(R.string.ans2);
			  // On API level 16 or lower the flag is also stored in preferences under "kodebool",
			  // alongside the intent extra.
			  if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN)
			  mUserSharedPrefs.edit().putBoolean("kodebool", false).commit();
		  }else if(mUserSharedPrefs.getInt("notifiIntent", 0)==1||mUserSharedPrefs.getInt("notifiIntent", 0)==4){
			  mUserSharedPrefs.edit().putInt("notifiIntent", mUserSharedPrefs.getInt("notifiIntent", 0)+1).commit();
			  titleOfNotify = context.getString(R.string.ans3);
			  kodebool=true;
			  if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN)
			  mUserSharedPrefs.edit().putBoolean("kodebool", true).commit();
		  }else if(mUserSharedPrefs.getInt("notifiIntent", 0)==2||mUserSharedPrefs.getInt("notifiIntent", 0)==5){
			  mUserSharedPrefs.edit().putInt("notifiIntent", mUserSharedPrefs.getInt("notifiIntent", 0)+1).commit();
		  	  titleOfNotify = context.getString(R.string.ans1);
		  	  if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN)
			  mUserSharedPrefs.edit().putBoolean("kodebool", false).commit();
		  }
		NotificationCompat.Builder mBuilder = 
		        new NotificationCompat.Builder(context)
		        .setSmallIcon(R.drawable.help_pressed)
		        .setContentTitle(titleOfNotify)
		        .setContentText(titleOfNotify);
		Intent resultIntent = new Intent(context, Play1.class);
		resultIntent.putExtra("who", 35);
		resultIntent.putExtra("kodebool", kodebool);
		resultIntent.putExtra("notifi", true);
		System.out.println("notifi kodebool "+kodebool);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		// addParentStack adds Play1's declared parent activities first. StartScreen, Play1level
		// and Play1 are then pushed in that order, so Back from Play1 walks that chain.
		stackBuilder.addParentStack(Play1.class);
		Intent mIntent = new Intent(context, StartScreen.class);
		stackBuilder.addNextIntent(mIntent);
		Intent mIntent1 = new Intent(context, Play1level.class);
		stackBuilder.addNextIntent(mIntent1);
		stackBuilder.addNextIntent(resultIntent);
		// Request code 0 is reused every time. FLAG_UPDATE_CURRENT replaces the extras of the
		// existing PendingIntent, so a tap carries this round's kodebool.
		PendingIntent resultPendingIntent =
		        stackBuilder.getPendingIntent(
		            0,
		            PendingIntent.FLAG_UPDATE_CURRENT
		        );
		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(context, ReceiverNotifiDelete.class);
		// With request code 0 and no flags, the same broadcast PendingIntent is reused for every
		// round.
		PendingIntent deleteIntent = PendingIntent.getBroadcast(
				context.getApplicationContext(), 0,
				notificationIntent, 0);
		mBuilder.setDeleteIntent(deleteIntent);
		mNotificationManager.notify(
		 578,
		    mBuilder.build());
	  
	  }

 
	}
