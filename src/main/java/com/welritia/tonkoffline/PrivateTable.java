/*
 * Offers a grid of bet sizes for a private table, limited by the player's chip balance, and stores
 * the chosen bet as the boot in GameHelper and PreferenceManager. onCreate reads the "open",
 * "opentype" and optional "PlayNowSetting" extras and builds bets from betOptions. It then trims
 * the list and sets the static selectedBet before attaching ImageAdapter. Tapping a cell's create
 * text calls selectBet. The playNow flag picks the knock or no-knock boot, and openType 0 or 2
 * picks the preference keys.
 */
package com.welritia.tonkoffline;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Objects;

import app.config.GameHelper;
import app.config.AvatarViewModel;
import app.config.RequestCodes;

import utils.MagicTextView;
import utils.PreferenceManager;

public class PrivateTable extends BaseActivity implements View.OnClickListener {

	GameHelper game = GameHelper.getInstance();
    GridView gridView;
    /**
     * Sorted ascending; the break in onCreate relies on this to stop at the first bet the balance
     * cannot cover twice.
     */
    private long[] betOptions = new long[]{500, 1000, 1500, 2000, 3000, 4000, 5000, 6000, 7000, 9500, 12000, 14500, 15000, 20000, 25000, 30000, 40000, 50000,60000, 70000, 75000, 100000};
    public ArrayList<Long> bets = new ArrayList<>();

    boolean openFlag;
    int openType;
    Animation buttonClickAnim;
    ImageView closeButton;
    SoundManager soundManager;
    Dialog dialog;
    Dialog dialog2;
    /**
     * Static, so it holds the first remaining bet across instances and can be read without an
     * activity reference.
     */
    public static int selectedBet;
    private AvatarViewModel tableSettings = AvatarViewModel.getInstance();
    int screenWidth;
    int screenHeight;
    long baseBet = 100;
    /**
     * False once the "PlayNowSetting" extra is present, and then each cell's create text reads
     * Choose.
     */
    boolean showCreateButtons = true;
    /**
     * True sends a pick to knockBoot in selectBet, false to noKnockBoot; it changes only when the
     * "PlayNowSetting" extra is present.
     */
    boolean playNow = true;

    private void bindViews(){
        closeButton = findViewById(R.id.close_btn);
        gridView = findViewById(R.id.gridView1);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == this.closeButton) {
            SoundManager.playButtonClick();
            this.closeButton.startAnimation(this.buttonClickAnim);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.privatetable);
        GameHelper.screenWidth = PreferenceManager.getHeightM();
        GameHelper.screenHeight = PreferenceManager.getWidthM();
        this.openFlag = getIntent().getBooleanExtra("open", false);
        this.openType = getIntent().getIntExtra("opentype", 0);
        this.screenWidth = GameHelper.screenWidth;
        this.screenHeight = GameHelper.screenHeight;
        this.soundManager = SoundManager.getInstance(this);
        this.buttonClickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        bindViews();
        // The mere presence of the extra switches cells to Choose, whatever boolean it carries.
        if (getIntent().hasExtra("PlayNowSetting")) {
            this.playNow = Objects.requireNonNull(getIntent().getExtras()).getBoolean("PlayNowSetting");
            this.showCreateButtons = false;
        }
        // offer only bets the player can cover twice; below 1000 chips only the smallest one
        if (PreferenceManager.getChips() >= 1000) {
            // Example with 5000 chips: 500, 1000, 1500 and 2000 are added (doubled they stay at or
            // under 5000), and 3000 stops the loop because 6000 is more. With exactly 1000 chips
            // only 500 is added. Both branches add at least the 500 bet, so bets is never empty.
            for (long j : this.betOptions) {
                if (2 * j > PreferenceManager.getChips()) {
                    break;
                }
                this.bets.add(j);
            }
        }else if (PreferenceManager.getChips() < 1000) {
            this.bets.add(this.betOptions[0]);
        }
        updateSelectedBet();
        this.gridView.setAdapter(new ImageAdapter());
    }

    /**
     * Drops bets from the front, the smallest ones: a list of 13 or more is cut down to 12 through
     * the recursion, while a list of exactly 12 loses one and ends at 11. selectedBet then takes
     * the first remaining bet, which exists because bets always starts with at least one entry.
     */
    private void updateSelectedBet() {
        if (this.bets.size() >= 12) {
            bets.remove(0);
        }
        if (this.bets.size() >= 13) {
            updateSelectedBet();
        }
        selectedBet = Integer.parseInt(String.valueOf(this.bets.get(0)));
    }

    /**
     * Dismisses whichever dialogs are still showing before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        if (this.dialog2 != null && this.dialog2.isShowing()) {
            this.dialog2.dismiss();
            this.dialog2 = null;
        }
        this.closeButton.setBackgroundResource(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    private class ImageAdapter extends BaseAdapter {

        /**
         * Copies the bet at position into knockBoot when playNow is set, or else into noKnockBoot.
         * It mirrors the same value in boot and saves it under the keys for openType 0 or 2. Any
         * other openType leaves GameHelper and the preferences unchanged.
         */
        private void selectBet(int position) {
            SoundManager.playButtonClick();
            PrivateTable privateTable = PrivateTable.this;
            Message message;
            int messageCode;
            if (privateTable.playNow) {
                int openType = privateTable.openType;
                if (openType == 0) {
                    privateTable.game.knockBoot = privateTable.bets.get(position).longValue();
                    GameHelper gameHelper = PrivateTable.this.game;
                    gameHelper.boot = gameHelper.knockBoot;
                    PreferenceManager.setValueK3(gameHelper.boot);
                    PreferenceManager.setBoot(PrivateTable.this.game.knockBoot);
                } else if (openType == 2) {
                    privateTable.game.knockBoot = privateTable.bets.get(position).longValue();
                    GameHelper gameHelper = PrivateTable.this.game;
                    gameHelper.boot = gameHelper.knockBoot;
                    PreferenceManager.setValueK2(gameHelper.boot);
                    PreferenceManager.setBoot2(PrivateTable.this.game.knockBoot);
                }
                message = new Message();
                messageCode = 111111;
            } else {
                int openType = privateTable.openType;
                if (openType == 0) {
                    privateTable.game.noKnockBoot = privateTable.bets.get(position).longValue();
                    GameHelper gameHelper = PrivateTable.this.game;
                    gameHelper.boot = gameHelper.noKnockBoot;
                    PreferenceManager.setValueNK3(gameHelper.boot);
                    PreferenceManager.setBootNoKnock(PrivateTable.this.game.noKnockBoot);
                } else if (openType == 2) {
                    privateTable.game.noKnockBoot = privateTable.bets.get(position).longValue();
                    GameHelper gameHelper = PrivateTable.this.game;
                    gameHelper.boot = gameHelper.noKnockBoot;
                    PreferenceManager.setValueNK2(gameHelper.boot);
                    PreferenceManager.setBootNoKnock2(PrivateTable.this.game.noKnockBoot);
                }
                message = new Message();
                messageCode = RequestCodes.PRIVATE_NO_KNOCK_TABLE;
            }
            message.what = messageCode;
        }

        @Override
        public int getCount() {
            return PrivateTable.this.bets.size();
        }

        @Override
        public Object getItem(int i) {
            return PrivateTable.this.bets.get(i);
        }

        /**
         * The position doubles as the item id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses a recycled cell and its holder from the tag. The Choose text is set only when a
         * cell is inflated, which is enough because showCreateButtons is fixed for the activity's
         * lifetime. The click listener is replaced on every call, so it always selects the cell's
         * current position.
         */
        @Override
        @SuppressLint("ViewHolder")
        public View getView(final int i, View view, ViewGroup viewGroup) {
            BetViewHolder betViewHolder;
            if (view == null) {
                view = PrivateTable.this.getLayoutInflater().inflate(R.layout.private_table_list_item, viewGroup, false);
                betViewHolder = new BetViewHolder();
                betViewHolder.actionButton = view.findViewById(R.id.image1);
                betViewHolder.createText = view.findViewById(R.id.create1);
                betViewHolder.valueText = view.findViewById(R.id.chip_value1);
                if (!PrivateTable.this.showCreateButtons) {
                    betViewHolder.createText.setText(PrivateTable.this.getResources().getString(R.string.Choose));
                }
                view.setTag(betViewHolder);
            } else {
                betViewHolder = (BetViewHolder) view.getTag();
            }
            betViewHolder.valueText.setText(String.valueOf(PrivateTable.this.game.formatCompact(PrivateTable.this.bets.get(i))));
            betViewHolder.createText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectBet(i);
                }
            });

            return view;
        }

        /**
         * Holds the cell's views so a recycled cell skips the findViewById lookups.
         */
        class BetViewHolder {
            Button actionButton;
            MagicTextView valueText;
            MagicTextView createText;
        }
    }

}
