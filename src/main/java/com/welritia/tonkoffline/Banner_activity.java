/*
 * Runs a one-shot banner screen. onCreate builds image options that fall back to the launcher
 * icon, binds the close and banner views, and then loadBanner parses GameHelper.moreGamesJson.
 * When a banner is picked, its "pn" value goes into bannerPackage, and the banner's click handler
 * uses it to log the click, open that package's store listing and close. Until then bannerPackage
 * stays empty and taps on the banner do nothing.
 */
package com.welritia.tonkoffline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.GameHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows one random banner from the "game" → "banner" array in the more-games JSON, and closes when
 * that array is empty, the JSON cannot be read, or the banner image does not load.
 */
public class Banner_activity extends BaseActivity
{
	GameHelper gameData = GameHelper.getInstance();
	ImageView bannerImage, closeImage;
	ProgressBar progressBar;
	DisplayImageOptions imageOptions;
	String bannerPackage = "";
	
	private void bindViews()
	{
		bannerImage = findViewById(R.id.banner_Image);
		closeImage = findViewById(R.id.imgclose);
		progressBar = findViewById(R.id.pbar);
		
		closeImage.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});
		
		bannerImage.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View view)
			{
				if(!bannerPackage.equals(""))
				{
					gameData.logEvent("Banner", "Click");
					// Reports the click through Dashboard.UrlFetchTask before opening the store
					// page.
					new Dashboard.UrlFetchTask(Banner_activity.this).execute(new String[]{"https://tracker.example:3501/offlinetrack?det=android&game_name=tonk&action=click"});
					
					String url = "https://play.google.com/store/apps/details?id=" + bannerPackage;
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					finish();
				}
			}
		});
	}
	
	private void loadBanner()
	{
		try
		{
			JSONObject eventObj = new JSONObject(gameData.moreGamesJson);
			
			// Each lookup below walks the parsed object from the root again; a missing "game" or
			// "banner" key throws JSONException, which the catch handles by closing.
			if(eventObj.getJSONObject("game").getJSONArray("banner").length() > 0)
			{
				// The display is reported as soon as a banner exists, before either image has
				// loaded.
				new Dashboard.UrlFetchTask(this).execute(new String[]{"https://tracker.example:3501/offlinetrack?det=android&game_name=tonk&action=display"});
				Random r = new Random();
				// nextInt(n) gives 0 to n-1, so with 3 banners the index is 0, 1 or 2.
				int bannerIndex = r.nextInt(eventObj.getJSONObject("game").getJSONArray("banner").length());
				bannerImage.setVisibility(View.VISIBLE);
				// getString throws if "pn", "bcpath" or "banner" is missing, which also ends in
				// the catch that closes the screen.
				bannerPackage = eventObj.getJSONObject("game").getJSONArray("banner").getJSONObject(bannerIndex).getString("pn");
				String crossButton = eventObj.getJSONObject("game").getJSONArray("banner").getJSONObject(bannerIndex).getString("bcpath");
				String bannerURL = eventObj.getJSONObject("game").getJSONArray("banner").getJSONObject(bannerIndex).getString("banner");
				
				// The close icon has no failure handling; if it fails to load, the launcher icon
				// from imageOptions is shown instead.
				ImageLoader.getInstance().displayImage(crossButton, closeImage, imageOptions, new ImageLoadingListener()
				{
					
					@Override
					public void onLoadingStarted(String uri, View view)
					{
					}
					
					@Override
					public void onLoadingComplete(String uri, View view, Bitmap bitmap)
					{
					}
					
					@Override
					public void onLoadingFailed(String uri, View view, FailReason reason)
					{
					}
					
					@Override
					public void onLoadingCancelled(String uri, View view)
					{
					}
				});
				
				ImageLoader.getInstance().displayImage(bannerURL, bannerImage, imageOptions, new ImageLoadingListener()
				{
					@Override
					public void onLoadingStarted(String uri, View view)
					{
					}
					
					@Override
					public void onLoadingComplete(String uri, View view, Bitmap bitmap)
					{
						// Hides the spinner and logs "Open"; the failed and cancelled callbacks below hide
						// it and close the screen instead.
						progressBar.setVisibility(View.GONE);
						gameData.logEvent("Banner", "Open");
					}
					
					@Override
					public void onLoadingFailed(String uri, View view, FailReason reason)
					{
						progressBar.setVisibility(View.GONE);
						finish();
					}
					
					@Override
					public void onLoadingCancelled(String uri, View view)
					{
						progressBar.setVisibility(View.GONE);
						finish();
					}
				});
			}
			else
			{
				finish();
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banner_activity);
		
		imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.ic_launcher).showImageOnFail(R.mipmap.ic_launcher).build();
	
		// bindViews must run first because loadBanner uses the views it finds.
		bindViews();
		loadBanner();
	}
}
