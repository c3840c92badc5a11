/*
 * Shows a full-image promotion dialog for another app, keeping its state in static fields shared
 * across calls. showDialogFirst builds the dialog only when the promoted package is not installed,
 * loads the image with Universal Image Loader and shows it once the image arrives, caching the
 * bitmap, package name and loaded flag; otherwise it calls AdsControl.setupInterstitialAd.
 * showDialogLast redisplays a bitmap and signals the caller's Handler on a click, and its ad click
 * uses mpackageName from an earlier showDialogFirst.
 */
package com.galridor.thegioiphunu.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.galridor.converter.R;

public class AdsDialog{
	
	/**
	 * Set together with isloaded when the image finishes loading, so a caller can later pass it to
	 * showDialogLast without reloading.
	 */
	public static Bitmap mBitmap = null;
	public static String mpackageName;
	public static boolean isloaded = false;

	/**
	 * Each show call replaces this single dialog.
	 */
	private static Dialog mDialog;

	public static boolean getAppExist(Context con, String packageName) {
		// A package counts as installed only if it has a launch intent, so an installed app
		// without a launchable activity is treated as absent.
		PackageManager pm = con.getApplicationContext().getPackageManager();
		Intent appStartIntent = pm.getLaunchIntentForPackage(packageName);

		if (null != appStartIntent)
			return true;

		return false;
	}
/*
*Load ảnh lên là hiển thị ra dialog. Nếu app đã được cài thì chuyển sang
* quảng cáo interstitial.
 */
	@SuppressWarnings("deprecation")
	public static void showDialogFirst(final Context context, String url,
			final String packageName) {

		if (!getAppExist(context, packageName)) {
			mDialog = new Dialog(context);
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.setContentView(R.layout.ads_dialog_layout);
			mDialog.setCancelable(true);
			mDialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			final ImageView img = (ImageView) mDialog.findViewById(R.id.img_ads);
			final ImageView img_close = (ImageView) mDialog.findViewById(R.id.img_close);
			mpackageName = packageName;
			View.OnClickListener mListener = new View.OnClickListener() {

				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.img_ads:
						// Tapping the image passes the package to AdsControl.voteApp and closes
						// the dialog, while the close icon only closes it.
						AdsControl.voteApp(context, packageName);
						mDialog.dismiss();
						break;
						case R.id.img_close:
							mDialog.dismiss();
							break;
					default:
						break;
					}
				}
			};
			img.setOnClickListener(mListener);
			img_close.setOnClickListener(mListener);
			/*
			* xử lí ảnh quảng cáo
			 */
			ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(context);
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
			imageLoader.displayImage(url, img, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String s, View view) {

				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					// On failure or cancellation nothing is cached and the dialog never appears;
					// on success it is shown only while the Activity is not finishing.
					mBitmap = bitmap;
					isloaded = true;
                /*
                * Nếu ảnh quảng cáo load xong mới hiện lên. còn load hổng có
                * thì thôi
                 */
					if (!((Activity) context).isFinishing() ) {
						//show dialog
						mDialog.show();
					}
				}

				@Override
				public void onLoadingCancelled(String s, View view) {

				}
			});
		} else {
			AdsControl.setupInterstitialAd();
		}
	}
/*
*Hiển thị dialog lên!
 */
	public static void showDialogLast(final Bitmap bitmap , final Context context, Handler hl){
		// A single Message is created per dialog and sent after every click, once any dismissal
		// has run.
		final Message ms = new Message();
		mDialog = new Dialog( context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.ads_dialog_layout);
		mDialog.setCancelable(true);
		mDialog.getWindow().setBackgroundDrawableResource(
			android.R.color.transparent);
		ImageView img = (ImageView) mDialog.findViewById(R.id.img_ads);
		ImageView img_close = (ImageView) mDialog.findViewById(R.id.img_close);
		img.setImageBitmap(bitmap);
		
		// The cast requires context to be an Activity, as in showDialogFirst.
		if (!((Activity) context).isFinishing()) {
			//show dialog
			mDialog.show();
		}
		View.OnClickListener mListener = new View.OnClickListener() {

			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.img_ads:
					AdsControl.voteApp(context, mpackageName);
					mDialog.dismiss();
					break;
					case R.id.img_close:
						mDialog.dismiss();
						break;
				default:
					break;
				}
				hl.sendMessage(ms);
			}
		};
		img.setOnClickListener(mListener);
		img_close.setOnClickListener(mListener);
	}
	
}
