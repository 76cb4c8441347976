/*
 * Start menu of a puzzle game, built on a Play Games base activity. onCreate gets the preferences,
 * starts analytics, builds the menu through setFirstContent and, unless bbrek is set, preloads
 * both an AdMob and a Yandex interstitial. Leaving the app goes through displayInterstitial, which
 * shows whichever ad is ready; its dismissal ends in finish() or a jump to Splash. Many static
 * fields (mContext, activity, prefs, typeface, flags) are shared with other screens, so static
 * helpers such as WanaPay and Get only work after onCreate has set them. Small integers are kept
 * in preferences as XOR-scrambled text tied to the device's ANDROID_ID.
 */
package ru.torvetra.puzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

public class StartScreen  extends BaseGameActivity {
	
	
	/**
	 * Reassigned by every setFirstContent call, because each call inflates a fresh layout.
	 */
	private ImageView rek;
	protected int width;
	protected int height;
	
	/**
	 * Public static flags shared with other activities; bbrek also picks the preferences file and
	 * turns ads off.
	 */
	public static boolean bpoly=false,bpoly2=false;
	public static boolean bdop=false,bdop2=false;
	public static boolean brek=false,bbrek=false;
	private LinearLayout alllayout;
	private Animation animdown;
	public static ProgressDialog progressDialog;
	public boolean mIsMusicPaused = false;
	private Timer timer;
	private int particlspersec;
	private AlertDialog.Builder alertbox;
	private AlertDialog.Builder policyDialog;
	private Boolean adrek;
	public static final String APP_Start = "Start";
	protected static final int REQUEST_ACHIEVEMENTS = 1000;
	protected static final int REQUEST_LEADERBOARD = 1001;
	private static final String YANDEX_MOBILE_ADS_TAG = "YandexMobileAds";
	private long time_firstRek;
	public static boolean btest;
	static LinearLayout parent;
	public static Activity activity;
	public static SharedPreferences mDefaultSharedPrefs,mUserSharedPrefs;
	public static boolean mIsGameSatred;
	public static Typeface mTypeFace;
	public static final int kolach=29;
	public static boolean savedata=false;
	public static int score0,rank0,score1,rank1;
	static Context mContext;
	/**
	 * One flag per achievement in each of two rows; kolach sets the column count.
	 */
	public static boolean[][] ach=new boolean[2][kolach]; 
	/**
	 * Set back to true by nearly every menu click handler.
	 */
	public static boolean IntYes=true; 
	public static boolean LoginCancel=false; 
	public static GoogleApiClient getapi;
	/**
	 * Read by other activities; it is not used on this screen.
	 */
	public static boolean Effects = false; 
	/**
	 * Play Games sign-in state, written by the sign-in callbacks and read in onCreate.
	 */
	public static boolean in;
	public boolean rec0,rec1,rec11,recfirst;
	private AdRequest mAdRequest;
	public static AdView  adView;
	private View secret;
	/**
	 * GoRek opens this address only when it is not empty.
	 */
	private String RekUrl="";
	/**
	 * AdMob interstitial, non-null only between a successful load and its dismissal or failure to
	 * show.
	 */
	private com.google.android.gms.ads.interstitial.InterstitialAd interstitial;
	/**
	 * Yandex interstitial, used by displayInterstitial as the fallback when the AdMob ad is null.
	 */
	private static InterstitialAd  mInterstitialAd;
	public static LinearLayout layoutAd;
	 public static LinearLayout UniAd;
	@Override
	protected void onResume()
	{
		
		// Music is left alone while a game is running (mIsGameSatred); otherwise it resumes with
		// the menu.
		super.onResume();

			if(!mIsGameSatred)Music.Resume();
		alllayout.setAnimation(animdown);

	}
	@Override
	protected void onPause()
	{
		
		super.onPause();
		
		if(!mIsGameSatred)Music.Pause();
		// The timer is cancelled and not recreated, so it cannot outlive a pause.
		if(timer!=null)timer.cancel();

		
	}
	@Override
	protected void onStop()
	{

		super.onStop();

		
	}

	
	@Override
	public void onStart(){
		super.onStart();
	
		
		// OSHget returns 10 when the stored entry does not decode to this device's id, so only a
		// stored value of exactly 1 shows the hidden button. secret is assigned in
		// setFirstContent, which onCreate runs before onStart.
		if((OSHget(-201))==1){
			        secret.setVisibility(View.VISIBLE);												
		}
				
	FlurryAgent.logEvent("StartScreen"); 
	}
	
	/**
	 * Moves the shared UniAd container out of the current parent and into lay, which is cleared
	 * first. parent must already be set, and it becomes lay.
	 */
	public static void NewParent(LinearLayout lay){

		lay.removeAllViews();
		parent.removeView(UniAd);
		lay.addView(UniAd);
		parent=lay;
	}
	
	
	@Override
	public void onDestroy(){
	   
	    System.out.println("ondestroy");
		 adrek=false;
		super.onDestroy(); 
		// Music is stopped after super.onDestroy, whatever mIsGameSatred holds.
		Music.stop();
	

	}
	
	
	boolean goBack = false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first Back event counts, not auto-repeats. With goBack set, Back rebuilds the
	    // menu instead of asking to quit.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0&&goBack ) {
			setFirstContent();
	        return true;
	    }
		else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			 finishDialog();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	

	/**
	 * Custom full-screen Yes/No dialog. Yes hands the exit over to displayInterstitial, so the
	 * activity closes only after any ad has been shown. Any exception while building it is
	 * swallowed, and then no dialog appears.
	 */
	public void finishDialog() {
		try{
			final Dialog quitDialog = new Dialog(mContext,R.style.NewDialog);
			quitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			quitDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			quitDialog.setContentView(R.layout.alerthelpcustom);
			Button butOK = quitDialog.findViewById(R.id.OK);
			Button butNo = quitDialog.findViewById(R.id.answer);
			TextView title= quitDialog.findViewById(R.id.title);
			TextView text= quitDialog.findViewById(R.id.text);
			
			butOK.setTypeface(mTypeFace);
			title.setTypeface(mTypeFace);
			text.setTypeface(mTypeFace);
			// The layout's title is hidden; only the question text is shown.
			title.setVisibility(View.INVISIBLE);
			text.setText(mContext.getString(R.string.realy_quit));
			butOK.setText(mContext.getString(R.string.yes));
			butNo.setText(mContext.getString(R.string.no));
	        butOK.setOnClickListener(new OnClickListener() {
	             @Override
	             public void onClick(View v) {
	            			quitDialog.dismiss();
	            			displayInterstitial();
	             }
			});
	        butNo.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
		                   quitDialog.dismiss();
	            }
			});
	        
	        quitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
		                dialog.dismiss();
	            }
			});
	        
	        quitDialog.show();
			}catch (Exception e) {}
	}
	
	
	/**
	 * Rebuilds the whole menu: it inflates the layout, reloads the typeface from assets, looks up
	 * every view and attaches all click handlers. Because it replaces the content view, it can run
	 * again from onKeyDown to return to the menu. Any failure is printed, and the screen may then
	 * be only partly set up.
	 */
	void setFirstContent(){
		   try{
					goBack = false;
				        setContentView(R.layout.start);
						mTypeFace = Typeface.createFromAsset(getAssets(),"Fregatbold.otf");
												
						alllayout=findViewById(R.id.alllayout);

						Button buyb=findViewById(R.id.butBuy);
						Button startb=findViewById(R.id.butStart);
						Button recordb=findViewById(R.id.butRecord);
						Button ashb=findViewById(R.id.butAsh);
						Button exitb=findViewById(R.id.exit);
						Button butMail=findViewById(R.id.butMail);
						Button butFull=findViewById(R.id.butFull);
						butFull.setTypeface(mTypeFace);
						buyb.setTypeface(mTypeFace);
						startb.setTypeface(mTypeFace);
						recordb.setTypeface(mTypeFace);
						ashb.setTypeface(mTypeFace);
						exitb.setTypeface(mTypeFace);
						butMail.setTypeface(mTypeFace);
						TextView policy=findViewById(R.id.policy);
						policy.setTypeface(mTypeFace);

						policy.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								FlurryAgent.logEvent("ClickGoPrivacyPolicy");
								Uri uri = Uri.parse("file:///android_res/raw/privacy_policy.html");
								OknoWebView( uri);
								
							}
						});
						
						secret=findViewById(R.id.secret);
						secret.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								
								IntYes=true;
								  try{ 
						DisplayMetrics metrics = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(metrics);
						// If reading metrics fails, width and height keep their earlier values,
						// which start at 0.
						width=metrics.widthPixels;	height=metrics.heightPixels;
						


					        	  }catch(Exception e){}	
				try{
				Intent	intent = new Intent(mContext, Play1.class);
				intent.putExtra("who", 200);
				
				// Orientation is taken from the measured size: a 1080x1920 screen gives vert=true,
				// and 1920x1080 gives false.
				if(height>=width) {intent.putExtra("vert", true);}
				else intent.putExtra("vert", false);
				intent.putExtra("kodebool", false);

				mContext.startActivity(intent);
				}catch(Exception e){}
								
							}
						});

					    
						LinearLayout l0=findViewById(R.id.l0);

						// The l0 row stays visible only when the language resource is "ru".
						if(!getString(R.string.language).equals("ru"))l0.setVisibility(View.INVISIBLE);
				

							LinearLayout l5=findViewById(R.id.l5);

						if(bbrek)l5.setVisibility(View.INVISIBLE);
				

						startb.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								IntYes=true;
								Ques();
								
							}
						});

						

						buyb.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								FlurryAgent.logEvent("ClickGoTorveTra");
																						
											    Uri uri = Uri.parse("market://search?q=pub:Example+Studio");
											    Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											    try{
											    mContext.startActivity(intent	);
											    }catch(Exception e){}
												
							}
						});

						butFull.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								WanaPay();
								IntYes=true;
							}
						});



						recordb.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								// When signed in, this opens the Play Games leaderboards, and the
								// achievements button works the same way; otherwise both start a
								// sign-in that the user triggered.
								if (isSignedIn()== true){
								startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), REQUEST_LEADERBOARD);
												
												IntYes=true;
												 }else {
									beginUserInitiatedSignIn();
								 }
							}
						});

						ashb.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
												if (isSignedIn()== true){
							                startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), REQUEST_ACHIEVEMENTS);
							        		IntYes=true;
												  }else {
													beginUserInitiatedSignIn();
								 }
							}
						});


						butMail.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								MailGame();
								IntYes=true;
							}
						});



						exitb.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {								
								displayInterstitial();
							}
						});
				        
				        
				        
				        // Reports the device locale to Flurry, as a string such as "ru_RU".
				        Map<String, String> parms = new HashMap<String, String>();
				        Locale currentLocale=getResources().getConfiguration().locale;
				        parms.put("Language", currentLocale.toString());
				        FlurryAgent.logEvent("Language", parms);
				        
				        
				        
						    }catch(Exception e){e.printStackTrace();}
	}

						    /**
						     * Shows uri in a WebView inside a dialog that can't be cancelled by
						     * touching outside. Only Back and the Close button cancel it.
						     */
						    public void OknoWebView(Uri uri) {
								
								
								// Rebuilt on every call, so each call opens a new dialog.
								policyDialog=new AlertDialog.Builder(mContext);
						        policyDialog.setTitle("Privacy Policy");
						        
						        policyDialog.setOnKeyListener(new OnKeyListener() {

						            @Override
						            public boolean onKey(DialogInterface dialog, int keyCode,
						                    KeyEvent event) {
						                // setCancelable(false) also stops the normal Back
						                // handling, so Back is caught on key-down here and cancels
						                // the dialog by hand. Returning false lets the event go on
						                // to the default handling.
						                if (event.getAction() == KeyEvent.ACTION_DOWN) {
						                    switch (keyCode) {
						                    case KeyEvent.KEYCODE_BACK:
						                        dialog.cancel();
						                        break;
						                    }
						                }
						                return false;
						            }
						        });
						        
						        final LinearLayout ll = new LinearLayout(mContext);
								ll.setOrientation(LinearLayout.VERTICAL);
						        final TextView loading = new TextView(mContext);
						        loading.setGravity(Gravity.CENTER);
						        loading.setText("Loading...");
						        final WebView web = new WebView(mContext);
						        // JavaScript is enabled in the WebView, and the loading label is
						        // handed to AppWebViewClients.
						        web.getSettings().setJavaScriptEnabled(true);
						       
						        web.loadUrl(uri.toString());
						        web.setWebViewClient(new AppWebViewClients(loading));
						        
						        
						        
						        ll.addView(web);
						        ll.addView(loading);
						        policyDialog.setView(ll);
						        policyDialog.setNeutralButton("Close", new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog, int whichButton) {

						              dialog.cancel();

						            }
						            });
						        
						        policyDialog.setCancelable(false);
						        
						        policyDialog.show();
						    }
	
	
	/**
	 * Static, and it uses mContext and mTypeFace, so onCreate must have run first. OK opens the
	 * store page for the package named in R.string.gopaid, and a failed launch is ignored.
	 */
	public static void WanaPay() {
		final Dialog fullVersionDialog = new Dialog(mContext,R.style.NewDialog);
		fullVersionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		fullVersionDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		fullVersionDialog.setContentView(R.layout.alertanswercustomwannab);
		Button butOK = fullVersionDialog.findViewById(R.id.OK);
		Button butNo = fullVersionDialog.findViewById(R.id.NO);
		TextView title= fullVersionDialog.findViewById(R.id.title);
		TextView text= fullVersionDialog.findViewById(R.id.text);
		
		butOK.setTypeface(mTypeFace);
		butNo.setTypeface(mTypeFace);
		title.setTypeface(mTypeFace);
		text.setTypeface(mTypeFace);
		title.setText(mContext.getString(R.string.want_full_vers)+"?");
		text.setText(mContext.getString(R.string.want_full_vers2));

        butOK.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
            	 
            	 fullVersionDialog.dismiss();
            	 
 	        	try{
 	            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+mContext.getString(R.string.gopaid)));
 	              mContext.startActivity(intent);
 	        	}catch (Exception e) {}
             }
		});
        butNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
	                   fullVersionDialog.dismiss();
            }
		});
        fullVersionDialog.show();
           }


	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
	   

    // The preferences are taken before super.onCreate. The user file name ends in bbrek's value,
    // so PrefsName+"false" and PrefsName+"true" are separate stores.
    mDefaultSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
    mUserSharedPrefs = this.getSharedPreferences(PreferencesKeys.PrefsName+bbrek, Context.MODE_PRIVATE);
		
		super.onCreate( _savedInstanceState );    
		 
		String api = getString(R.string.flurry);

		new FlurryAgent.Builder()
		.withLogEnabled(true)
        .withCaptureUncaughtExceptions(true)
        .withContinueSessionMillis(10000)
        .withLogLevel(Log.VERBOSE)
        .build(this, api); 
		
		mContext =this;
		activity=this;
		// Cached statically so that other classes can reach the games client.
		getapi = getApiClient();
     
		animdown= AnimationUtils.loadAnimation(this, R.anim.anim_list_dowt);

		boolean bigScreen = this.getResources().getBoolean(R.bool.tablet);
		// Phones are locked to portrait; devices where R.bool.tablet is true may rotate.
		if (!bigScreen)setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	 
		
		// When not signed in, LoginCancel is copied from Play1 unless it is already true; a
		// NullPointerException during the copy leaves it false.
		if (!in && LoginCancel==false)try{ LoginCancel= Play1.LoginCancel;}catch(NullPointerException e){}
		
		setFirstContent();
		
		
		
		// Ad SDKs are set up and interstitials preloaded only when bbrek is false.
		if(!bbrek){
			
	    IntYes=true;

       

		try{
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build(); 
		System.out.println("admb lading");
		// On success the ad is stored, and its dismissal or a failure to show clears it and moves
		// to Splash. A failed load leaves it null, so displayInterstitial falls back to Yandex.
		com.google.android.gms.ads.interstitial.InterstitialAd.load(this,getString(R.string.admob_full), adRequest, new InterstitialAdLoadCallback() {
		    @Override
		    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
		        interstitial = interstitialAd;
		        System.out.println("admb onAdLoaded");
				interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
					interstitial=null;
					GoSplash();

					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
					interstitial=null;
					GoSplash();

					}

					@Override
					public void onAdShowedFullScreenContent() {

					}

					@Override
					public void onAdImpression() {

					}

					@Override
					public void onAdClicked() {

					}


				});
		    }
		    @Override
		    public void onAdFailedToLoad(LoadAdError loadAdError) {
		        interstitial = null;
		    }
		});

		
        }catch(NullPointerException e){}catch(NoClassDefFoundError e){}

		 
		try{

			 YandexMetricaConfig  configYandex = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
		        // Initializing the AppMetrica SDK.
		        YandexMetrica.activate(getApplicationContext(), configYandex);
		        // Automatic tracking of user activity.
		        YandexMetrica.enableActivityAutoTracking(this.getApplication());
		        
		        // This MobileAds is the Yandex class from the imports; the AdMob one above is the
		        // fully qualified ad class's SDK.
		        MobileAds.initialize(this);

		        mInterstitialAd = new InterstitialAd(this);
		        mInterstitialAd.setBlockId("YOUR_YANDEX_AD_BLOCK_ID");

		        mAdRequest = new AdRequest.Builder().build();

		        mInterstitialAd.loadAd(mAdRequest);
		        mInterstitialAd.setInterstitialAdEventListener(new InterstitialAdEventListener() {
		            @Override
		            public void onAdLoaded() {
		            }

		            @Override
		            public void onAdFailedToLoad(AdRequestError adLoadingError) {
		            }

		            @Override
		            public void onAdShown() {
		            }

		            @Override
		            public void onAdDismissed() {
		                // After a Yandex ad is closed the activity simply finishes, with no jump
		                // to Splash.
		                finish();
		            }

		            @Override
		            public void onLeftApplication() {
		            }

		            @Override
		            public void onReturnedToApplication() {
		            }

		        });
		}catch(Exception e){}

		}

		}

	
	/**
	 * Stores value under "LIST_OSH_"+pos as scramble(id + pos + value + id + (pos+512)), where id is
	 * ANDROID_ID. With id "abc", pos -201 and value 1, the plain text is "abc-2011abc311".
	 */
	private void OSHput(int pos,int value){
	    
		
		Editor editor = mUserSharedPrefs.edit();
        		
		
		// Stored under a different key prefix from the one Get reads ("LI").
		editor.putString("LIST_OSH_"+pos, scramble(Settings.Secure.getString(this.getContentResolver(),
				Settings.Secure.ANDROID_ID)+""+pos+""+value+""+Settings.Secure.getString(this.getContentResolver(),
						Settings.Secure.ANDROID_ID)+""+(pos+512)));
		// commit() writes at once and blocks, so a following OSHget reads the new value.
		editor.commit();
		
	}
	
	
	
	 /**
	  * Joins the elements with separator: {"a","b","c"} with "," gives "a,b,c", and an empty array
	  * gives an empty string.
	  */
	 public static String arrayToString(
	            String[] array, String separator) {
	                String result = "";
	                if (array.length > 0) {
	                    result = array[0];    // start with the first element
	                    for (int i=1; i<array.length; i++) {
	                        result = result + separator + array[i];
	                    }
	                }
	                return result;
	            }
	
	
  
	 /**
	  * Fallback order: a loaded AdMob ad, then a loaded Yandex ad, then a plain finish(). Each
	  * ad's dismissal callback finishes the activity, so every path closes the screen.
	  */
	 public void displayInterstitial() {
	       if (interstitial != null) {
	           interstitial.show(activity);
	       } else {
              try {
				if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
						    mInterstitialAd.show();
						}else {
									finish();
							}
	     	} catch (Exception e) {
				finish();
			}
           	}		
	 }

	
	public void GoAd(){
		
		Intent startAds = new Intent(this,Ads.class);
		startActivity(startAds);
		finish();
	}

	/**
	 * finish() does not return early, so Splash is still started after it.
	 */
	public void GoSplash(){
		finish();
		Intent startSplash = new Intent(this,Splash.class);
		startActivity(startSplash);
		
	}
	
	
	public void GoRek(){
			
		if(!RekUrl.equals(""))
			{

			try{
			
			Uri uri = Uri.parse(RekUrl);
		    Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           startActivity(intent); 
			}catch(Exception e){}

			}
	}
	
	
	 /**
	  * overridePendingTransition is called right after startActivity so that it applies to this
	  * transition.
	  */
	 private void Ques(){
		
		Intent Startq = new Intent(mContext,Play1level.class);
		startActivity(Startq);
		overridePendingTransition(R.anim.diagonaltranslate,R.anim.alpha);
		
	}
	 private void MailGame(){
			

		 	// Opens a chooser for a mail sent to the address in R.string.mail, with the subject
		 	// from R.string.mail_z.
		 	Intent MailTo= new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",this.getString(R.string.mail), null));
		 	MailTo.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.mail_z));
		 		startActivity(Intent.createChooser(MailTo, this.getString(R.string.mail_txt)));
		 	
			
		}


	@Override
	public void onSignInFailed() {
		in =  false;
		
	}
	@Override
	public void onSignInSucceeded() {
		in = true;
		
	}  

	/**
	 * Reads the key "LI"+poz and decodes it the same way as OSHget. It returns 0 when the decoded
	 * text does not start with ANDROID_ID. If the second id or the number is missing, substring or
	 * parseInt throws.
	 */
	public static int Get(String poz){
	    
		String key = "LI"+poz;
            String text = mUserSharedPrefs.getString(key, "0");
            
		 	text= scramble(text);
		 	String  androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		 	if(text.indexOf(androidId)!=0) return  0;
		 	// skip the id and key prefix, the value ends where the id appears again
		 	String rest = text.substring((androidId+poz).length());
		 	String value = rest.substring(0, rest.indexOf(androidId));
		 	
				return Integer.parseInt(value);
	
		}
	
	
	/**
	 * XORs every byte with the same constant, so applying it twice restores the input. The same
	 * method therefore both encodes (OSHput) and decodes (Get, OSHget).
	 */
	private static String scramble(String str){
	
	try {
		
		byte[] buf=str.getBytes();
		for(int i=0;i<buf.length;i++){buf[i]=(byte) (buf[i]^0x12);
		 }
		
		 return new String(buf);
		} catch (ArrayIndexOutOfBoundsException e) {
		System.out.println("Exeption. Вышло за пределы массива");
		return "";
		}

		
		}
	
	   /**
	    * Same decoding as OSHget(int), but it reads from the given prefs and returns 0 instead of
	    * 10 when the text does not start with the id.
	    */
	   private  int OSHget(int pos,SharedPreferences prefs){
		 	
			 	String  text = scramble(prefs.getString("LIST_OSH_"+pos, "0"));		 
			 	String  androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
			 	if(text.indexOf(androidId)!=0) return  0;
			 	String rest = text.substring((androidId+pos).length());
			 	String value = rest.substring(0, rest.indexOf(androidId));
		 		
					return Integer.parseInt(value);
			
	    }
	   
	   /**
	    * For stored text "abc-2011abc311" and pos -201, it drops "abc-201" (7 chars), keeps
	    * "1abc311" and takes up to the next "abc", giving 1. It returns 10 when the text does not
	    * start with ANDROID_ID.
	    */
	   private  int OSHget(int pos){
		 	
			 	String  text = scramble(this.mUserSharedPrefs.getString("LIST_OSH_"+pos, "0"));		 
			 	String  androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
			 	if(text.indexOf(androidId)!=0) return  10;
			 	String rest = text.substring((androidId+pos).length());
			 	String value = rest.substring(0, rest.indexOf(androidId));
		 		
					return Integer.parseInt(value);
			
	    }
	   
}
