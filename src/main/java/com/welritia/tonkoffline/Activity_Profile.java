/*
 * Shows the player's profile by pushing PreferenceManager values into the shared AvatarViewModel,
 * and lets the player rename themselves or watch a rewarded video for chips. onCreate binds the
 * layout, installs two static main-thread handlers that other code posts to, and then calls
 * showProfile. Handler messages and name saves refresh the model, and chip or name changes are
 * synced to the server. onDestroy clears both static handlers, so senders must check them for
 * null.
 */
package com.welritia.tonkoffline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.binding.GameTableBindingBase;
import app.config.AvatarViewModel;
import app.config.GameHelper;
import app.config.GameServer;

import utils.PreferenceManager;

/**
 * The profile: avatar, name (editable), user id, chips and statistics, and a video for free
 * chips. Dashboard starts it with the extras "uid", "open" and "fromPlaying". The bound texts come
 * from AvatarViewModel: label the name, imageUrl the chips, placeholder the hands played,
 * subtitle the hands won and footer the biggest win.
 */
public class Activity_Profile extends BaseActivity {

	/** 50236: chips were credited by a push message. */
	public static Handler messageHandler;
	/** From Dashboard's ad callback: 50242 the video asked for has loaded, 50243 its reward (arg1 chips). */
	public static Handler profileHandler;

	private final GameHelper gameHelper = GameHelper.getInstance();
	private final AvatarViewModel profile = AvatarViewModel.getInstance();
	private GameTableBindingBase binding;

	/** The binding's click handler. */
	public class ProfileActionHandler {

		/** The back arrow and its label. */
		public void onActionClick(View v) {
			SoundManager.playButtonClick();
			finish();
		}

		/** Free chips for a video; Dashboard's ad callback answers on profileHandler. */
		public void onSubtitleClick(View v) {
			SoundManager.playButtonClick();
			// Without Dashboard's ad manager the tap does nothing beyond the click sound.
			if (Dashboard.rewardAdManager == null) {
				return;
			}
			Dashboard.profileVideoPending = true;
			// profileArg carries the chip amount the reward will grant, read now from
			// PreferenceManager.
			Dashboard.profileArg = PreferenceManager.getVideoChips();
			if (Dashboard.rewardAdManager.isAdLoaded()) {
				Dashboard.rewardAdManager.showAd(Activity_Profile.this);
			} else {
				// When the ad is not loaded yet it is requested here, and profileHandler's 50242
				// branch shows it once it arrives.
				Dashboard.videoLoadAwaiting = true;
				Dashboard.rewardAdManager.loadAd();
			}
		}

		/** Opens the name field; Set_name saves it. */
		public void onHintClick(View v) {
			SoundManager.playButtonClick();
			// The field is prefilled with the stored name, so saving without edits keeps that
			// name.
			binding.inputField.setText(PreferenceManager.getUserName());
			binding.inputField.setVisibility(View.VISIBLE);
			// topImage doubles as the save button while the name field is open.
			binding.topImage.setVisibility(View.VISIBLE);
			binding.inputField.requestFocus();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
		binding.setProfile(profile);
		binding.setProfilePlayHandler(new ProfileActionHandler());
		binding.overlayView.setBackgroundResource(R.drawable.chipsicon);
		// A missing uid extra is formatted into the text as null.
		binding.bottomScoreText.setText(getString(R.string.profile_id, getIntent().getStringExtra("uid")));
		binding.topImage.setOnClickListener(v -> saveName());
		messageHandler = new Handler(Looper.getMainLooper(), msg -> {
			if (msg.what == 50236) {
				showProfile();
			}
			return true;
		});
		profileHandler = new Handler(Looper.getMainLooper(), msg -> {
			// The ad is shown only if it is still loaded when the message arrives; otherwise the
			// message is ignored.
			if (msg.what == 50242 && Dashboard.rewardAdManager.isAdLoaded()) {
				Dashboard.rewardAdManager.showAd(this);
			} else if (msg.what == 50243) {
				// The stored balance is re-read before adding, so the in-memory value cannot drift
				// from it: 1000 stored with arg1 500 stores 1500.
				gameHelper.chips = PreferenceManager.getChips() + msg.arg1;
				PreferenceManager.setChips(gameHelper.chips);
				// Syncing happens after the local write, so the server receives the new balance.
				GameServer.syncDataToServer();
				showProfile();
				Toast.makeText(this, getString(R.string.profile_chips_added, msg.arg1), Toast.LENGTH_SHORT).show();
			}
			return true;
		});
		showProfile();
	}

	private void showProfile() {
		profile.setLabel(PreferenceManager.getUserName());
		// imageUrl carries the compact chip text, so 1500 shows as 1.5K.
		profile.setImageUrl(gameHelper.formatCompact(PreferenceManager.getChips()));
		profile.setPlaceholder(String.valueOf(PreferenceManager.getGcnt()));
		profile.setSubtitle(String.valueOf(PreferenceManager.getWinCountProfile()));
		profile.setFooter(gameHelper.formatCompact(PreferenceManager.getBootValueM()));
		binding.detailText.setText(getString(R.string.profile_stats, PreferenceManager.getQuestKnock(), PreferenceManager.getQuestKnock3(),
				PreferenceManager.getQuestGin(), PreferenceManager.getQuestAutoWin()));
		try {
			// Avatar errors are only logged, so the statistics above still show.
			gameHelper.loadAvatar(binding.avatarImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** An empty name is not stored. */
	private void saveName() {
		SoundManager.playButtonClick();
		String name = binding.inputField.getText().toString().trim();
		// Whitespace-only input trims to empty and is ignored, but the field still closes below.
		if (name.length() > 0) {
			PreferenceManager.setUserName(name);
			profile.setLabel(name);
			GameServer.syncDataToServer();
		}
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.inputField.getWindowToken(), 0);
		binding.inputField.setVisibility(View.GONE);
		binding.topImage.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static handlers lets this activity be collected, and a null handler tells
		// senders the profile is gone.
		messageHandler = null;
		profileHandler = null;
	}
}
