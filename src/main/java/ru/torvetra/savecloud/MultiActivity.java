/*
 * Keeps an array of per-index integers in step between local SharedPreferences and a Google Play
 * Games saved-game snapshot. onCreate builds a client for the Games API and the Drive app-folder
 * scope, and onStart connects it. Each successful connection runs saveOrLoadSnapshot, which opens
 * the snapshot on a background thread and then picks a direction on the UI thread from
 * StartScreen.savedata. Saving reads each local entry through OSHget, joins them with "//" into a
 * Turn and commits it. Loading discards the snapshot handle and writes the parsed entries back
 * through OSHput.
 */
package ru.torvetra.savecloud;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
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

import ru.torvetra.puzzle.MySimpleGridAdapter;
import ru.torvetra.puzzle.PreferencesKeys;
import ru.torvetra.puzzle.R;
import ru.torvetra.puzzle.StartScreen;

/*Стандартный класс для сохранения данных в облако google
 * */
public class MultiActivity extends Activity 
		implements  GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener 
{

    public static final String TAG = "MultiActivity";

    static final int TOAST_DELAY = Toast.LENGTH_SHORT;
    private static final int RC_SIGN_IN=9001;

    /**
     * Sign-in flags used by onConnectionFailed: a failure is resolved only while the auto-start or
     * click flag is set, and a resolution clears both, so later failures are only logged.
     */
    private boolean mResolvingConnectionFailure = false;
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignInFlow = true;

    /**
     * Set in onCreate, so fin finishes whichever instance was created most recently.
     */
    public static Context mContext;
    private static SharedPreferences mPrefs;

    /**
     * Shared by all instances and rebuilt on every onCreate; onStart connects it and onStop
     * disconnects it.
     */
    private static GoogleApiClient mGoogleApiClient;
    /**
     * Snapshot name passed to open with the create flag set to true.
     */
    String mCurrentSaveName = "snapshotTem";



    public static Turn mTurnData;
    
    /**
     * Filled in doInBackground and read by onPostExecute in load mode; if readFully throws, it
     * keeps its earlier value, which is null on the first run.
     */
    private byte[] mSaveGameData;
    
    /**
     * Written on the background thread and read in onPostExecute; null when the open call failed.
     */
    protected Snapshot snapshot;
    
    private String[]valueStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.ads);

    	mPrefs = getSharedPreferences(PreferencesKeys.PrefsName,
                 Context.MODE_PRIVATE);

        mContext= this;
        
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .addScope(Drive.SCOPE_APPFOLDER)
                .build();
        
    }
    
    /**
     * Writes the bytes into the snapshot contents and commits them with an empty metadata change,
     * returning the pending result without waiting. commitAndClose closes the snapshot, so the
     * same handle must not be used again.
     */
    private PendingResult<Snapshots.CommitSnapshotResult> writeSnapshot(
            Snapshot snapshot, byte[] data) {
        // Set the data payload for the snapshot
        snapshot.getSnapshotContents().writeBytes(data);

        // Create the change operation
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .build();

        // Commit the operation
        return Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot,
                metadataChange);
     
    }
    

    void saveOrLoadSnapshot() {
        // Open the saved game by its name (created if it does not exist yet)
        AsyncTask<Void, Void, Integer> snapshotTask = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                // await blocks until the open finishes, which is why this runs in doInBackground
                // and not on the UI thread.
                Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
                        mGoogleApiClient, mCurrentSaveName, true).await();

                if (!open.getStatus().isSuccess()) {
                    Log.e(TAG, 
                            "Error while loading \u0432\u0430\u0441\u044f: " + open.getStatus().getStatusCode());
                    snapshot = null;
                } else {

                    snapshot = open.getSnapshot();

                    // Read the byte content of the saved game.
                    try {
                        mSaveGameData = snapshot.getSnapshotContents()
                                .readFully();
                    } catch (IOException e) {
                        Log.e(TAG, 
                                "Error while reading Snapshot.", e);
                    }
                   
                }

                return open.getStatus().getStatusCode();
            }

            @Override
            protected void onPostExecute(Integer status) {

                // true means upload the local values; any other value means download and overwrite
                // them.
                if (StartScreen.savedata == true) {//Сохраняем любую приемлимую инфу...
                	if (snapshot == null)
                	    return;
                    mTurnData = new Turn();    
                	
                	 // One slot per index of MySimpleGridAdapter.starMas. With values 5, 10 and 2,
                	 // MultiMas becomes "5//10//2".
                	 valueStrings = new String[MySimpleGridAdapter.starMas.length];
                	  for(int i = 0;i < MySimpleGridAdapter.starMas.length; i++ )
                	  valueStrings[i] = ""+OSHget(i);
                      
                	  mTurnData.MultiMas = arrayToString(valueStrings, "//");
                	
                	 
                    // Save the game data to a snapshot
                    byte[] data = mTurnData.persist();
                    // The toast shows the pending result's toString, not the outcome of the
                    // commit, because the result is never awaited.
                    Toast.makeText(getApplicationContext(), writeSnapshot(snapshot, data).toString(), Toast.LENGTH_LONG).show(); 
                  
                } else {
                	
                    // In load mode the snapshot is only read, so it is discarded and closed to
                    // release it.
                    if (snapshot != null)
                        Games.Snapshots.discardAndClose(mGoogleApiClient, snapshot);

                    // Load the game data from the Snapshot
                    mTurnData = Turn.unpersist(mSaveGameData);
                    
         		    if (mTurnData == null || mTurnData.MultiMas == null)
         		        return;
                    
            		System.out.println(mTurnData.MultiMas);
                    	// Entries past the end of a shorter list, and entries that don't parse as an
                    	// int, keep their local values.
                    	String[] valueStrings = mTurnData.MultiMas.split("//");
                    	// Entries beyond starMas.length are ignored.
                    	for( int i = 0; i < MySimpleGridAdapter.starMas.length && i < valueStrings.length; i++ )
                     	try { OSHput(i,Integer.parseInt(valueStrings[i])); } catch (NumberFormatException e) {}
                }
               
            }

        };
        snapshotTask.execute();
    }
    /**
     * Joins the elements with the separator between them: {"a","b","c"} with "//" gives "a//b//c",
     * a one-element array gives that element alone, and an empty array gives "".
     */
    public static String arrayToString(String[] a, String separator) {
	    StringBuilder result = new StringBuilder();
	    if (a.length > 0) {
	        result.append(a[0]);
	        for (int i=1; i<a.length; i++) {
	            result.append(separator);
	            result.append(a[i]);
	        }
	    }
	    return result.toString();
	}

    @Override
    protected void onStart() {
        super.onStart();
        // connect returns at once; the result arrives later through onConnected or
        // onConnectionFailed.
        mGoogleApiClient.connect();
   }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Disconnects only an open connection.
        if (mGoogleApiClient.isConnected()) 
            mGoogleApiClient.disconnect();
        

    }

    @Override
    public void onConnected(Bundle connectionHint)
    {
        Log.d(TAG, "onConnected(): Connection successful Main");
        // Runs after every successful connect, including reconnects started by
        // onConnectionSuspended, so each of them triggers another save or load.
        saveOrLoadSnapshot();
    }

    @Override
    public void onConnectionSuspended( int cause )
    {
        Log.d( TAG, "onConnectionSuspended():  Trying to reconnect." );
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed(): attempting to resolve");
        if (mResolvingConnectionFailure)
            Log.d(TAG, "onConnectionFailed(): ignoring connection failure, already resolving.");
        else if (mSignInClicked || mAutoStartSignInFlow) {
            mAutoStartSignInFlow = false;
            mSignInClicked = false;
            // The return value records whether a resolution was started; while it is true, later
            // failures are ignored.
            mResolvingConnectionFailure = BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, connectionResult, RC_SIGN_IN, " ");
        }
    }






	public static void  fin() {
		((Activity)mContext).finish();
	}
    /**
     * Reverses the OSHput format. With device id "abc", pos 3 and value 7, the stored text is
     * "abc37abc515". Skipping "abc3" leaves "7abc515", and the digits before the next "abc" give
     * 7. Text that does not begin with the id, such as a missing key whose default "0" has gone
     * through scramble, yields 10.
     */
    private int OSHget(int pos)
    {
    	int value;
    	String listData = scramble(mPrefs.getString("LIST_OSH_"+pos, "0"));
    	if(listData.indexOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID ))==0){
    		String rest = listData.substring((Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID )+pos).length());
    		value = Integer.parseInt(rest.substring(0,rest.indexOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID ))));
    	}else value=10;
    	
    	return value;
    }
    /**
     * Parses the same way as OSHget, but falls back to 0 instead of 10.
     */
    private int OSHgetSum(int pos)
    {
    	int value = 0;
    	String listData = scramble(mPrefs.getString("LIST_OSH_"+pos, "0"));
    	if(listData.indexOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID ))==0){
    		String rest = listData.substring((Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID )+pos).length());
    		value = Integer.parseInt(rest.substring(0,rest.indexOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID ))));
    		return value;
    	}else 
    	
    	return value;
    }
    // Stored as androidId + index + value + androidId + (index + 512), XOR-scrambled by scramble
    public void OSHput(int pos,int value)
    {
    	
    	// Trailing marker written after the second id copy, for example 515 for index 3.
    	int tail=pos+512;
    	try{
	    SharedPreferences.Editor ed=mPrefs.edit();
	    // One key per index. The text is stored scrambled, so it must be read back through scramble.
	    ed.putString("LIST_OSH_"+pos, scramble(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID )+pos+value+Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID )+tail));
	    // commit writes synchronously; any exception is swallowed, so a failed write leaves the
	    // old entry unchanged.
	    ed.commit();
    }catch(Exception e){}
    }
    // XORs every byte with 0x12; applying it twice gives back the original string
    private String scramble(String st) {
        try {
            // getBytes and new String both use the platform default charset, so a round trip
            // depends on that charset staying the same.
            byte[] bb = st.getBytes();
            byte[] bn = new byte[bb.length];
            for (int i = 0; i < bb.length; i++) {
                bn[i] = (byte) (bb[i] ^ 0x12);
            }
            return new String(bn);
        } catch (ArrayIndexOutOfBoundsException exeption) {
            System.out.println("Exeption. Вышло за пределы массива");

        }
        // Reached only after the catch.
        return "";
    }
}
