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

import q9.c_2;
import q9.d_2;

import r9.b_2;

import x9.a_2;

/**
 * Shows one random banner from the "game" → "banner" array in the last event JSON, and closes when
 * that array is empty, the JSON cannot be read, or the banner image does not load.
 */
public class Banner_activity extends BaseActivity
{
	GameHelper gameData = GameHelper.getInstance();
	ImageView bannerImage, closeImage;
	ProgressBar progressBar;
	c_2 imageOptions;
	/**
	 * Stays empty until a banner is chosen; taps on the image are ignored while it is empty.
	 */
	String bannerPackage = "";
	
	private void bindViews()
	{
		bannerImage = (ImageView) findViewById(R.id.banner_Image);
		closeImage = (ImageView) findViewById(R.id.imgclose);
		progressBar = (ProgressBar) findViewById(R.id.pbar);
		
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
				// Sends a click ping and opens the Play Store page for the banner's package name.
				if(!bannerPackage.equals(""))
				{
					gameData.logEvent("Banner", "Click");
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
			JSONObject eventObj = new JSONObject(gameData.lastEvent);
			
			// Any missing key throws JSONException and closes the screen through the catch below.
			if(eventObj.getJSONObject("game").getJSONArray("banner").length() > 0)
			{
				// The display ping is sent before a banner is picked.
				new Dashboard.UrlFetchTask(this).execute(new String[]{"https://tracker.example:3501/offlinetrack?det=android&game_name=tonk&action=display"});
				Random r = new Random();
				// The array length was checked above, so nextInt gets a positive bound.
				int bannerIndex = r.nextInt(eventObj.getJSONObject("game").getJSONArray("banner").length());
				bannerImage.setVisibility(View.VISIBLE);
				bannerPackage = eventObj.getJSONObject("game").getJSONArray("banner").getJSONObject(bannerIndex).getString("pn");
				// Each banner entry needs "pn", "bcpath" and "banner" strings.
				String crossButton = eventObj.getJSONObject("game").getJSONArray("banner").getJSONObject(bannerIndex).getString("bcpath");
				String bannerURL = eventObj.getJSONObject("game").getJSONArray("banner").getJSONObject(bannerIndex).getString("banner");
				
				// The close icon is loaded with callbacks that do nothing.
				d_2.h().c(crossButton, closeImage, imageOptions, new a_2()
				{
					
					@Override
					public void a(String uri, View view)
					{
					}
					
					@Override
					public void b(String uri, View view, Bitmap bitmap)
					{
					}
					
					@Override
					public void c(String uri, View view, b_2 reason)
					{
					}
					
					@Override
					public void d(String uri, View view)
					{
					}
				});
				
				d_2.h().c(bannerURL, bannerImage, imageOptions, new a_2()
				{
					@Override
					public void a(String uri, View view)
					{
					}
					
					@Override
					public void b(String uri, View view, Bitmap bitmap)
					{
						// Hides the spinner and logs "Open"; c and d below hide it and close the
						// screen instead.
						progressBar.setVisibility(View.GONE);
						gameData.logEvent("Banner", "Open");
					}
					
					@Override
					public void c(String uri, View view, b_2 reason)
					{
						progressBar.setVisibility(View.GONE);
						finish();
					}
					
					@Override
					public void d(String uri, View view)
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
		
		imageOptions = new c_2.b_2().z(R.mipmap.ic_launcher).A(R.mipmap.ic_launcher).t();
	
		bindViews();
		loadBanner();
	}
}
