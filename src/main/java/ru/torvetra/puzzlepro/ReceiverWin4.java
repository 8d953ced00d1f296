/*
 * Opens Play1 in a new task with who 57 and with vert and kodebool set to true on any broadcast.
 * The incoming intent is not read, and exceptions are swallowed.
 */
package ru.torvetra.puzzlepro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverWin4 extends BroadcastReceiver {
		

		 @Override
		  public void onReceive(Context context, Intent arg1) {
			try{
	Intent resultIntent = new Intent(context, Play1.class);
	// A receiver's context is not an activity, so starting one needs NEW_TASK.
	resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	resultIntent.putExtra("who", 57);
	resultIntent.putExtra("vert", true);
	resultIntent.putExtra("kodebool", true);
	  context.startActivity(resultIntent);
	  System.out.println("вася тут был");
			}catch(Exception e){
				
			}
		 } 
		  
		 
}
