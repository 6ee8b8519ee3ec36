/*
 * Android activity that starts the libGDX game and implements Screen, the platform calls the game
 * makes: Unity Ads videos, in-app purchases through BillingHelper, Facebook and link sharing, and
 * alert dialogs and toasts. Calls that build dialogs or toasts post a numbered message to handler,
 * and LauncherHandler calls the matching show method back on the handler's thread. Billing runs as
 * a chain of callbacks: setUpBilling leads to InventoryReadyHandler and then SyncResultHandler,
 * while purchase leads to PurchaseCheckHandler and, for stackable items, PurchaseFinishedHandler.
 * Those handlers read billingHelper and the listener fields, which onDestroy clears so later
 * callbacks return early.
 */
package com.syvilix.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.syvilix.PowerUp;
import com.syvilix.SyviLixGame;
import com.syvilix.android.billing.BillingHelper;
import com.syvilix.android.billing.Purchase;
import com.syvilix.android.billing.PurchaseCheckListener;
import com.syvilix.android.billing.PurchaseFinishedListener;
import com.syvilix.android.billing.SyncListener;
import com.ui.layout.Screen;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.io.IOException;
import java.io.InputStream;

public class AndroidLauncher extends AndroidApplication implements Screen, IUnityAdsListener
{
	SyviLixGame game;
	FacebookShareHelper facebookShare;
	/**
	 * Null until the game calls setUpBilling, and null again after onDestroy; purchase needs it
	 * set, and every billing handler checks it before acting.
	 */
	BillingHelper billingHelper;
	private String androidId;
	
	private final int requestCode = 101010;
	private String versionName = "1.0";
	/**
	 * Message codes sent to handler. Each value must equal a case label in
	 * LauncherHandler.handleMessage, e.g. 6 opens showRateDialog and 7 opens
	 * showAdUnavailableDialog.
	 */
	private final int fuelDialogMessage = 0;
	private final int skipDialogMessage = 1;
	private final int shareMessage = 2;
	private final int errorMessage = 3;
	private final int toastMessage = 4;
	private final int hideMessage = 5;
	private final int rateMessage = 6;
	private final int adUnavailableMessage = 7;
	
	protected Handler handler;
	SyncListener syncListener;
	PurchaseFinishedListener purchaseFinishedListener;
	private PurchaseCheckListener purchaseCheckListener;
	
	/**
	 * The handler is created here, on the thread constructing the activity, so its messages run on
	 * that thread's looper. The listeners are built once and shared by every billing call.
	 */
	public AndroidLauncher()
	{
		handler = new LauncherHandler(this);
		syncListener = new SyncResultHandler(this);
		purchaseFinishedListener = new PurchaseFinishedHandler(this);
		purchaseCheckListener = new PurchaseCheckHandler(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        
        setImmersiveMode();
        
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		
		// Get Android identifier
		androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// androidId must be read first: the game receives it here, and getPayloadId uses it to tag
		// purchases.
		game = new SyviLixGame(this, androidId);

		initialize(game, config);
		
		// Initialize Unity Ads
		UnityAds.init(this, "YOUR_UNITY_GAME_ID", this);
		UnityAds.setListener(this);
		UnityAds.changeActivity(this);
		
		try {
			// If the lookup fails, versionName keeps its default of 1.0 and getVersionName returns
			// that.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} 
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Initialize facebook sharing
		facebookShare = new FacebookShareHelper();
		// savedInstanceState lets the Facebook lifecycle helper restore what saveState stored in
		// onSaveInstanceState.
		facebookShare.initialize(savedInstanceState, this);
	}
	
	public void setImmersiveMode()
	{
		// Hide the status bar and the navigation bar in sticky immersive mode
		View view = getWindow().getDecorView();
		
		// Sticky immersive mode lets a swipe reveal the bars briefly before they hide again; the
		// layout flags let content draw behind them.
		int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
				         View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | 
				         View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | 
				         View.SYSTEM_UI_FLAG_FULLSCREEN |
				         View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		
		view.setSystemUiVisibility(uiOptions);
	}
		
	@Override
	protected void onPause()
	{
		super.onPause();
		
		if (facebookShare != null)
		{
			facebookShare.pause();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		if (facebookShare != null)
		{
			facebookShare.saveState(outState);
		}
	}
	
	@Override
	public void onDestroy()
	{ 
		if (facebookShare != null)
		{
			facebookShare.destroy();
		}
		
		if (billingHelper != null)
		{
			// dispose runs before the field is nulled; the billing handlers then see null and drop
			// any late callbacks.
			billingHelper.dispose();
		}
		
		billingHelper = null;
		syncListener = null;
		purchaseFinishedListener = null;
		
		super.onDestroy();
	}
	
    @Override    
    public void onResume()
    {    	
    	super.onResume();
    	
        // The flags are reapplied on each resume, besides onCreate and handler code 5.
        setImmersiveMode();
        
		if (facebookShare != null)
		{
			facebookShare.resume();
		}
		
		// Unity Ads is told about this activity again on every resume, as in onCreate.
		UnityAds.changeActivity(this);
    }
    
    @Override
	public void setUpBilling()
	{
		// Only this method creates billingHelper, so purchase must not run before the game calls
		// it. Setup success continues in InventoryReadyHandler.
		billingHelper = new BillingHelper(this, getPublicKey());
		billingHelper.startSetup(new InventoryReadyHandler(this));
	}
    
	@Override
	public void showInterstitialAd()
	{
		// When either check fails nothing is shown and the caller gets no notice.
		if (UnityAds.canShow() && UnityAds.canShowAds())
		{
			UnityAds.setZone("pictureZone");
			UnityAds.show();
		}
	}
	
	@Override
	public void purchase(PowerUp powerUp)
	{
		// Input stays disabled until a purchase handler calls enableInput again. billingHelper
		// must already exist, so setUpBilling() has to have run first.
		SyviLixGame.disableInput();
		// Request code 10001 marks this purchase's result, which onActivityResult hands to
		// billingHelper; the outcome reaches PurchaseCheckHandler.
		billingHelper.launchPurchase(this, powerUp.getKey(), 10001, purchaseCheckListener, getPayloadId());
	}
	
	boolean isOwnPurchase(Purchase purchase)
	{
		// Matches when the payload equals getPayloadId; with androidId "1a2b", only purchases
		// tagged "sw1a2b" count as this device's.
		return purchase.getPayload().equals(getPayloadId());
	}
	
	private String getPublicKey()
	{
		// Joins nine literal pieces into one key string, which setUpBilling hands to
		// BillingHelper.
		StringBuilder s = new StringBuilder();
		s.append("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAq");
		s.append("88Lu8HIvx9UO2NFl6dAEF8dIp42whDXhqcoNbENHvYTU7");
		s.append("gioc1Uxo0g0Vi8BuCX5Cgx7Ga1OnqINrwI9djIZu+v3vW");
		s.append("sv2RTwSKbMu0QkRNwYVwqpCUOnBJQ+T0ZXSUiCrAx2zek");
		s.append("XhzVJja07egH3ATcFkq0XjTKSabN3GrKt4drVNsvzRrJD");
		s.append("Jmz1Zal+jx41OdqEoxSDmY/6g/UpgfxTwJLNmCEE1Fb8A");
		s.append("5DyEJUc6cZEPTMZwtaxo10PDH3/hWzzuvvvgzxJpas5Id");
		s.append("ofSl483iwKBp9SVuWLOz/7RWRuUvjgM3gQlmIApvDBo+F");
		s.append("FYAz0hrntBOsmUnmeb8MMP/0ywIDAQAB");
		return s.toString();
	}
	
	private String getPayloadId()
	{
		return "sw" + androidId;
	}
    
    @Override
    protected void onActivityResult (int req, int res, Intent data)
	{
    	// Facebook sees every result first; the superclass receives one only when billingHelper
    	// exists and does not claim it.
    	if (facebookShare != null)
		{
    		facebookShare.handleActivityResult(req, res, data);
		}

		if (billingHelper != null && !billingHelper.handleActivityResult(req, res, data))
		{
			super.onActivityResult(req, res, data);
		}
	}

	@Override
	public void onHide()
	{
		
	}

	@Override
	public void onShow()
	{
		
	}

	@Override
	public void onVideoCompleted(String placementId, boolean skipped)
	{
		// Fuel is granted only for an unskipped video whose placement id is exactly "reward"; a
		// null id or a skip gives nothing.
		if (!skipped && placementId != null && placementId.equals("reward"))
		{
			SyviLixGame.player.rewardFuel(); // Give bonus fuel to the player
			// showMessage goes through handler, so the toast is built on the handler's thread
			// rather than inside this ad callback.
			showMessage("+2 liter fuel.");
		}
	}

	@Override
	public void onVideoStarted()
	{
		
	}
	
	@Override
	public void shareOnFacebook()
	{
		// Sharing goes through code 2 so that FacebookShareHelper.share builds its dialogs on the
		// handler's thread.
		handler.sendEmptyMessage(shareMessage);
	}
	
	@Override
	public void showRewardedVideo()
	{
		// Same checks as showInterstitialAd but with the rewarded zone; the reward itself arrives
		// later in onVideoCompleted.
		if (UnityAds.canShow() && UnityAds.canShowAds())
		{
			UnityAds.setZone("rewardedVideoZone");
			UnityAds.show();
		}
	}

	@Override
	public void onFetchCompleted()
	{
		
	}
	
	@Override
	public void onFetchFailed()
	{
		
	}

	@Override
	public void shareLink()
	{
		// Pick a package to do the share with selection dialog
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Super Wheelie");
		// The shared text is the store link built from this package name; the chooser lets the
		// user pick the app.
		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(Intent.createChooser(intent, "Share via"));
	}
	
	@Override
	public void askForRating()
	{
		// Posts code 6, which LauncherHandler turns into showRateDialog.
		handler.sendEmptyMessage(rateMessage);
	}
	
	@Override
	public String getVersionName()
	{
		return versionName;
	}
	
	@Override
	public void showNoFuel()
	{
		// Posts code 0, which LauncherHandler turns into showFuelDialog.
		handler.sendEmptyMessage(fuelDialogMessage);
	}
	
	@Override
	public void showNoSkips()
	{
		// Posts code 1, which LauncherHandler turns into showSkipDialog.
		handler.sendEmptyMessage(skipDialogMessage);
	}
	
	/**
	 * Shows an error dialog. The text travels under the "message" key,
	 * which LauncherHandler reads for code 3.
	 */
	@Override
	public void showError(String message)
	{
		Message msg = new Message();
		msg.what = errorMessage;
		
		Bundle data = new Bundle();
		data.putString("message", message);
		msg.setData(data);
		
		handler.sendMessage(msg);
	}
	
	public void showFuelDialog()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
		try 
		{
			// If the icon asset cannot be read, the IOException is printed and the dialog is shown
			// without an icon.
			InputStream ims = getAssets().open("icons/fuelicon.png");
			Drawable d = Drawable.createFromStream(ims, null);
			ims.close();
			alertDialogBuilder.setIcon(d);
		} 
		catch (IOException ex) 
		{
			ex.printStackTrace();
		}
    	
		// GET MORE sends the player to the store through BuyFuelClickListener; CANCEL has no
		// listener, so it only closes the dialog.
		alertDialogBuilder
			.setTitle("You don't have fuel!")
			.setMessage("You will get one liter fuel in every 10 minutes until you have 10.0 liters.\n\nDo you want to get more fuel now?")
			.setPositiveButton("GET MORE", new BuyFuelClickListener(this))
			.setNeutralButton("CANCEL", null);

		AlertDialog fuelDialog = alertDialogBuilder.create();		
		// The show listener is attached before show so that it runs as the dialog appears.
		fuelDialog.setOnShowListener(new FuelDialogShowListener(this));
		fuelDialog.show();
	}
	
	public void showSkipDialog()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
		try 
		{
			InputStream ims = getAssets().open("icons/skipicon.png");
			Drawable d = Drawable.createFromStream(ims, null);
			ims.close();
			alertDialogBuilder.setIcon(d);
		} 
		catch (IOException ex) 
		{
			ex.printStackTrace();
		}
    	
		// Same layout as the fuel dialog, with BuySkipClickListener on GET MORE.
		alertDialogBuilder
			.setTitle("You don't have skips!")
			.setMessage("You need one skip to skip this challenge.\n\nDo you want to get more skips now?")
			.setPositiveButton("GET MORE", new BuySkipClickListener(this))
			.setNeutralButton("CANCEL", null);
		
		AlertDialog skipDialog = alertDialogBuilder.create();
		skipDialog.setOnShowListener(new SkipDialogShowListener(this));
		skipDialog.show();
	}
	
	public void showErrorDialog(String text)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
		alertDialogBuilder
			.setTitle("Something went wrong:")
			.setMessage(text)
			.setNeutralButton("OK", null);

		AlertDialog ad = alertDialogBuilder.create();
		ad.setOnShowListener(new ErrorDialogShowListener(this));
		ad.show();
	}
	
	/** Open this application's page in Google Play */
	final void openMarketPage()
	{
		final String appPackageName = getPackageName();
	    Uri uri = Uri.parse("market://details?id=" + appPackageName);
	    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

	    try
	    {
	        startActivity(goToMarket);
	    }
	    catch (Exception e)
	    {
	        // Ignore if no app can open the market link
	    }
	}
	
	public void showRateDialog()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// NEVER and YES both clear flag bit 2048; LATER has no listener and leaves the flag as it
		// is.
		alertDialogBuilder
			.setTitle("Do you want to rate Super Wheelie?")
			.setIcon(R.drawable.ic_launcher)
			.setNegativeButton("NEVER", new RateNeverClickListener(this))
			.setNeutralButton("LATER", null)
			.setPositiveButton("YES", new RateYesClickListener(this));
		final AlertDialog rateDialog = alertDialogBuilder.create();
		rateDialog.setOnShowListener(new RateDialogShowListener(this));
		rateDialog.show();
	}

	@Override
	public void showMessage(String message)
	{
		Message msg = new Message();
		// Code 4 carries the text under the "message" key, which LauncherHandler reads back for
		// showToast.
		msg.what = toastMessage;
		
		Bundle data = new Bundle();
		data.putString("message", message);
		msg.setData(data);
		
		handler.sendMessage(msg);
	}
	
	public void showToast(String message)
	{
		Toast t = Toast.makeText(this, message, Toast.LENGTH_LONG);
		// The long toast is centred on screen with zero margins.
		t.setGravity(Gravity.CENTER, 0, 0);
		t.setMargin(0, 0);
		t.show();
	}
	
	@Override
	public void showEnoughFuelMessage()
	{
		// Posts code 7, which opens the ad-unavailable dialog rather than a toast.
		handler.sendEmptyMessage(adUnavailableMessage);
	}
	
	public void showAdUnavailableDialog()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// OK dismisses through DialogDismissClickListener.
		alertDialogBuilder
			.setTitle("You can't watch ad video right now!")
			.setMessage("You can watch ad video only if you have under 10.0 liters fuel.")
			.setNeutralButton("OK", new DialogDismissClickListener(this));
		final AlertDialog adUnavailableDialog = alertDialogBuilder.create();
		adUnavailableDialog.setOnShowListener(new AdDialogShowListener(this));
		adUnavailableDialog.show();
	}
}
