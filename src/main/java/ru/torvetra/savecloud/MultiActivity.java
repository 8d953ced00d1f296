/*
 * Syncs per-level values kept in local preferences with a single Google Play Games saved-game
 * snapshot. onCreate builds a GoogleApiClient with the Games and Drive app-folder scopes, and
 * onStart connects it. onConnected then runs loadFromSnapshot, which opens the snapshot off the
 * main thread. Depending on StartScreen.savedata, it either uploads the local values or overwrites
 * them with the cloud ones. Each value sits under "LIST_OSH_<index>", wrapped with the device's
 * ANDROID_ID and passed through GetS. The values travel as one "//"-joined string inside a Turn.
 */
package ru.torvetra.savecloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.io.IOException;

import ru.torvetra.puzzlepro.MySimpleGridAdapter;
import ru.torvetra.puzzlepro.PreferencesKeys;
import ru.torvetra.puzzlepro.R;
import ru.torvetra.puzzlepro.StartScreen;

public class MultiActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener {
 /**
  * These fields are static, so the client, preferences and mContext are shared by all instances,
  * and each onCreate replaces them with its own.
  */
 private static GoogleApiClient mGoogleApiClient;
 static final int TOAST_DELAY = Toast.LENGTH_SHORT;
 protected Snapshot snapshot;
 private static SharedPreferences mPrefs;
 public static Context mContext;
 public static final String TAG = "MultiActivity";
 private boolean mResolvingConnectionFailure = false;
 private boolean mSignInClicked = false;
 
 private boolean mAutoStartSignInFlow = true;
 private static final int RC_SIGN_IN = 9001;
 /**
  * Fixed snapshot name: every load and save here reads or writes the same single cloud slot.
  */
 String mCurrentSaveName="snapshotTem";
 private byte[] mSaveGameData;
 private  String[] savedValues;
 public static Turn mTurnData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ads);	
		mPrefs =this.getSharedPreferences(PreferencesKeys.PrefsName+StartScreen.bbrek, Context.MODE_PRIVATE);
		mContext=this;
	mGoogleApiClient = new GoogleApiClient.Builder(this)
    .addConnectionCallbacks(this)
    .addOnConnectionFailedListener(this)
    .addApi(Games.API).addScope(Games.SCOPE_GAMES)
    .addScope(Drive.SCOPE_APPFOLDER).build();
	}
	/**
	 * Overwrites the snapshot contents with data and commits with an empty metadata change, which
	 * also closes the snapshot. The returned PendingResult is not awaited here.
	 */
	private PendingResult<Snapshots.CommitSnapshotResult> writeSnapshot(
	        Snapshot snapshot, byte[] data) {

	    // Set the data payload for the snapshot
	    snapshot.getSnapshotContents().writeBytes(data);

	    // Create the change operation
	    SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().build();

	    // Commit the operation
	    return Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, metadataChange);
	}
	/**
	 * Opening with create-if-missing means a first run gets an empty snapshot instead of an error.
	 * On a failed open, snapshot and mSaveGameData keep their old values, which may be null, so
	 * onPostExecute then does nothing.
	 */
	void loadFromSnapshot() {
		  new AsyncTask<Void, Void, Integer>() {
		    @Override
		    protected Integer doInBackground(Void... params) {
		      Snapshots.OpenSnapshotResult open = Games.Snapshots.open(mGoogleApiClient,
		          mCurrentSaveName, true).await();
		      if (open.getStatus().isSuccess()) {
		        snapshot = open.getSnapshot();

		        // opening the snapshot was a success
		        try {
		          // Extract the raw data from the snapshot.
		          mSaveGameData = snapshot.getSnapshotContents().readFully();
		        } catch (IOException e) {
		         Log.e(TAG, "Error while reading Snapshot.", e);
		        }
		      }
		      else {
		        Log.e(TAG, "Error while loading вася: " + open.getStatus().getStatusCode());
		      }
		      return open.getStatus().getStatusCode();
		    }
		    @Override
		    protected void onPostExecute(Integer status) {
		    	// Status code 0 means the open succeeded. Any other code leaves both the local
		    	// values and the snapshot untouched.
		    	if (status != 0) return;
		    	// StartScreen.savedata picks the direction: true uploads the local values, and
		    	// false restores the local values from the cloud copy.
		    	if(StartScreen.savedata) {
		    		   mTurnData = new Turn();
		    		   // There is one field per entry of MySimpleGridAdapter.starMas, so saving
		    		   // and restoring both rely on that array having the same length at both
		    		   // times.
		    		   savedValues = new String[MySimpleGridAdapter.starMas.length];
		    		   for(int i = 0; i < MySimpleGridAdapter.starMas.length; i++){
		    			   
		    			   savedValues[i] = "" + OSHget(i);
		    		   }
		    		   mTurnData.MultiMas = arrayToString(savedValues, "//");
		    		   byte[] dataToSave = mTurnData.persist();
		    		            // The toast shows the PendingResult's toString, not the outcome of
		    		            // the commit.
		    		            Toast.makeText(getApplicationContext(), writeSnapshot(snapshot, dataToSave).toString(), Toast.LENGTH_LONG).show();
		    		            }else{
		    		 // The data is already read, so the snapshot is closed unchanged.
		    		 Games.Snapshots.discardAndClose(mGoogleApiClient, snapshot);
		    		            // A save without "MultiMas", such as the empty one a first run
		    		            // creates, restores nothing. Fewer fields than starMas.length, or
		    		            // non-numeric fields, throw.
		    		            mTurnData = Turn.unpersist(mSaveGameData);
		    		            System.out.println(mTurnData.MultiMas);
		    		            if (mTurnData.MultiMas == null) return;
		    		            String[] savedFields = mTurnData.MultiMas.split("//");
		    		            for(int i = 0; i < MySimpleGridAdapter.starMas.length; i++){
		    		            	// OSHput re-wraps each value with this device's ANDROID_ID, so
		    		            	// the restored values are readable by OSHget here.
		    		            	OSHput(i, Integer.parseInt(savedFields[i]));
		    		            }
		    		           
		    		        }
		    }
		  }.execute();
		}
	/**
	 * Joins the strings with the separator and adds no trailing one: {"3","0","5"} with "//" gives
	 * "3//0//5", and an empty array gives an empty string.
	 */
	public static String arrayToString(String[] strArray, String separator) {
		StringBuilder sb = new StringBuilder();
		if (strArray.length > 0) {
			sb.append(strArray[0]);
			for (int i = 1; i < strArray.length; i++) {
				sb.append(separator).append(strArray[i]);
			}
		}

		return sb.toString();
	}
	@Override
	protected void onStart() {
		super.onStart();
		  mGoogleApiClient.connect();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onStop() {
		super.onStop();
		if (mGoogleApiClient.isConnected()) {
		      mGoogleApiClient.disconnect();
		    }
	}
    @Override
    public void onConnected(Bundle connectionHint) {
      Log.d(TAG, "onConnected(): Connection successful Main");
      loadFromSnapshot();
	}
    @Override
    public void onConnectionSuspended(int cause) {
      Log.d(TAG, "onConnectionSuspended():  Trying to reconnect.");
      mGoogleApiClient.connect();      
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The sign-in screen started below is over: failures are no longer ignored, and a
      // successful sign-in connects again.
      if (requestCode == RC_SIGN_IN) {
        mResolvingConnectionFailure = false;
        if (resultCode == RESULT_OK) {
          mGoogleApiClient.connect();
        }
      }
    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
      Log.d(TAG, "onConnectionFailed(): attempting to resolve");
      if (mResolvingConnectionFailure) {
        Log.d(TAG, "onConnectionFailed(): ignoring connection failure, already resolving.");
        return;
      }
      // Only the automatic first attempt, or an attempt after mSignInClicked is set, starts a
      // resolution. After that mAutoStartSignInFlow is false, so later failures are only logged.
      // mResolvingConnectionFailure holds whether a resolution started and blocks repeats until
      // onActivityResult clears it.
      if (mSignInClicked || mAutoStartSignInFlow) {
        mAutoStartSignInFlow = false;
        mSignInClicked = false;
        mResolvingConnectionFailure = BaseGameUtils.resolveConnectionFailure(this,
            mGoogleApiClient, connectionResult, RC_SIGN_IN, " ");
      }
      
    }
    
    /**
     * Finishes the MultiActivity whose onCreate ran last, through the static mContext, so one must
     * have been created first.
     */
    public static void fin(){
		((Activity) mContext).finish();
	}
    /**
     * Decodes the stored entry with GetS and checks that it starts with this device's ANDROID_ID.
     * It then skips the ID plus the index and parses up to the next copy of the ID. With ID "ab",
     * index 3 and decoded text "ab37ab515", it skips "ab3", cuts "7" before "ab" and returns 7. An
     * entry that does not start with the ID gives 10.
     */
    private int OSHget(int kod) {
		String strTemp = GetS(mPrefs.getString("LIST_OSH_" + kod, "0"));
		if (strTemp.indexOf(Secure.getString(
				getContentResolver(), Secure.ANDROID_ID)) == 0) {
			String valueAndSuffix = strTemp.substring((Secure.getString(
					getContentResolver(), Secure.ANDROID_ID) + kod)
					.length());
			int index = valueAndSuffix.indexOf(Secure.getString(getContentResolver(),
					Secure.ANDROID_ID));
			String strtem = valueAndSuffix.substring(0, index);
			return Integer.parseInt(strtem);

		} else {
			return 10;
		}

	}

	/**
	 * Uses the same parsing as OSHget, but an entry that does not start with the device's ID gives
	 * 0 instead of 10.
	 */
	private int OSHgetSum(int kod) {
		String strTemp = GetS(mPrefs.getString("LIST_OSH_" + kod, "0"));
		if (strTemp.indexOf(Secure.getString(getContentResolver(),
				Secure.ANDROID_ID)) == 0) {
			String valueAndSuffix = strTemp.substring((Secure.getString(
					getContentResolver(), Secure.ANDROID_ID) + kod)
					.length());

			int index = valueAndSuffix.indexOf(Secure.getString(getContentResolver(),
					Secure.ANDROID_ID));
			String strtem = valueAndSuffix.substring(0, index);
			return Integer.parseInt(strtem);

		} else {
			return 0;
		}

	}

	/**
	 * Stores GetS(ID + ss + kk + ID + (ss + 512)) under "LIST_OSH_<ss>". For ID "ab", ss 3 and kk
	 * 7, the plain text is "ab37ab515". Any exception is swallowed and nothing is written.
	 */
	public void OSHput(int ss, int kk) {

		try {
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putString(
					"LIST_OSH_" + ss,
					GetS(Secure.getString(getContentResolver(),
							Secure.ANDROID_ID)
							+ ss
							+ kk
							+ Secure.getString(getContentResolver(),
									Secure.ANDROID_ID) + (ss + 512)));
			editor.commit();
		} catch (Exception e) {

		}
	}
	/**
	 * XORs every byte of the default-charset encoding with 18 and builds a string from the result.
	 * For ASCII text a second pass returns the input, so the same method serves both for storing
	 * and for reading.
	 */
	private String GetS(String pass) {
		try {

			byte[] bufer = pass.getBytes();
			byte k = 18;
			byte[] newbuf = new byte[bufer.length];
			for (int i = 0; i < bufer.length; i++) {
				newbuf[i] = (byte) (bufer[i] ^ k);
			}
			return new String(newbuf);
		} catch (ArrayIndexOutOfBoundsException e) {
			System.out.println("Exeption. Вышло за пределы массива");
			return "";
		}
	}
}
