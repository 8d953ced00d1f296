/*
 * Launches Play1 for "who" 52 with the "vert" and "kodebool" flags set whenever its broadcast
 * arrives.
 */
package ru.torvetra.puzzlepro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Opens Play1 with "who" 52. A receiver's context is not an activity, so NEW_TASK is required. Any
 * failure is swallowed.
 */
public class ReceiverWin3 extends BroadcastReceiver {
		

		 @Override
		  public void onReceive(Context context, Intent arg1) {
			try{
	Intent resultIntent = new Intent(context, Play1.class);
	resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	resultIntent.putExtra("who", 52);
	resultIntent.putExtra("vert", true);
	// CloudTest expects this launch to open the level with but enabled and the level still
	// unsolved.
	resultIntent.putExtra("kodebool", true);
	  context.startActivity(resultIntent);
			}catch(Exception e){
				
			}
		 } 
		  
		 
}
