/*
 * Reads a list of tables from the bundled asset playtable.json and shows one row per table in a
 * vertical RecyclerView. It also lets the player pick knock or no-knock and one of two
 * player-count options before joining. onCreate binds the views and their listeners, loads the
 * click animation, then calls loadTables, which parses the JSON into TableInfo objects and
 * attaches TableListAdapter. The toggles only store knockMode and playerCountIndex. A join tap
 * reads both, together with the chip balance from PreferenceManager. A join that passes the chip
 * check writes boot, knockBoot and tableIndex into the shared GameHelper singleton, starts the
 * game activity and finishes this one; a failed check shows the out-of-chips dialog instead.
 */
package com.welritia.tonkoffline;

import model.TableInfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.GameHelper;
import app.config.DebugLog;

import utils.MagicTextView;
import utils.PreferenceManager;

public class PlayOnTableActivity extends BaseActivity implements View.OnClickListener {

    int screenWidth;
    int screenHeight;
    Random random;
    /**
     * Replaced by a new list on each loadTables call; the same list object is handed to
     * TableListAdapter, which reads rows from it by position.
     */
    ArrayList<TableInfo> tables = new ArrayList<>();
    TextView tabText1;
    TextView tabText2;
    TextView tabText3;
    TextView tabText4;
    GameHelper game = GameHelper.getInstance();
    private TextView titleText;
    RecyclerView tableList;
    MagicTextView twoPlayerButton;
    MagicTextView threePlayerButton;
    ImageView twoPlayerRadio;
    ImageView threePlayerRadio;
    ImageView backButton;
    /**
     * 0 after the knock tab is tapped (and by default), 1 after the no-knock tab; sent unchanged
     * as the "Type" extra of the game intent.
     */
    int knockMode = 0;
    TextView knockButton;
    TextView noKnockButton;
    /**
     * 0 starts PlayingActivity2 on join, 1 starts PlayingActivity.
     */
    int playerCountIndex = 0;
    Animation buttonClickAnim;
    TableListAdapter tableListAdapter;
    SoundManager soundManager;
    Dialog dialog;

    /**
     * Keeps at most one dialog: a showing one is dismissed and dropped before a new one is built
     * from the outofchipsdialog layout. The buy button opens Buy_Chips and then dismisses; the
     * close button only dismisses.
     */
    private void showOutOfChipsDialog(String message) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        this.dialog = new Dialog(this, R.style.Theme_Transparent);
        this.dialog.setContentView(R.layout.outofchipsdialog);
        ((ConstraintLayout) this.dialog.findViewById(R.id.main_frame_dialog)).setBackgroundResource(R.drawable.dialogback1);
        MagicTextView dialogTitle = this.dialog.findViewById(R.id.dialog_title);
        MagicTextView messageText = this.dialog.findViewById(R.id.dialog_message);
        MagicTextView closeButton = this.dialog.findViewById(R.id.dialog_btn1);
        MagicTextView buyButton = this.dialog.findViewById(R.id.dialog_btn2);
        dialogTitle.setText("Out Of Chips");
        dialogTitle.setTextSize(24.0f);
        // String concatenation turns a null message into the text "null" instead of throwing.
        messageText.setText("" + message);
        messageText.setTextSize(22.0f);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.playButtonClick();
                Intent intent = new Intent(PlayOnTableActivity.this, Buy_Chips.class);
                PlayOnTableActivity.this.startActivity(intent);
                PlayOnTableActivity.this.dialog.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.playButtonClick();
                PlayOnTableActivity.this.dialog.dismiss();
            }
        });
        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            game.showDialogSafely(this.dialog, this);
        }
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout. The knock and
     * player listeners only store a value and swap drawables, so nothing else is read until a join
     * tap.
     */
    private void bindViews() {
        this.tabText1 = findViewById(R.id.t1);
        this.tabText2 = findViewById(R.id.t2);
        this.tabText3 = findViewById(R.id.t3);
        this.tabText4 = findViewById(R.id.t4);
        titleText = findViewById(R.id.txt_title);
        this.tableList = findViewById(R.id.activity_table_list);
        this.twoPlayerRadio = findViewById(R.id.iv_2player);
        this.threePlayerRadio = findViewById(R.id.iv_3player);
        this.twoPlayerButton = findViewById(R.id.btn_twoPlayer);
        this.threePlayerButton = findViewById(R.id.btn_threePlayer);
        this.backButton = findViewById(R.id.activity_table_backbtn);
        this.backButton.setOnClickListener(this);
        this.knockButton = findViewById(R.id.tabknock);
        this.noKnockButton = findViewById(R.id.tabnoknock);
        this.knockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                knockMode = 0;
                knockButton.setBackgroundResource(R.drawable.bg_knock);
                noKnockButton.setBackgroundResource(R.drawable.bg_noknock);
            }
        });
        noKnockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                knockMode = 1;
                knockButton.setBackgroundResource(R.drawable.bg_disnoknock);
                noKnockButton.setBackgroundResource(R.drawable.bg_disknock);
            }
        });
        this.twoPlayerRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerCountIndex = 0;
                twoPlayerRadio.setImageResource(R.drawable.fill_radio);
                threePlayerRadio.setImageResource(R.drawable.bg_radio);
            }
        });
        this.threePlayerRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerCountIndex = 1;
                twoPlayerRadio.setImageResource(R.drawable.bg_radio);
                threePlayerRadio.setImageResource(R.drawable.fill_radio);
            }
        });
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8; an
     * IOException is printed and null is returned.
     */
    private String loadTableJson() {
        try {
            InputStream input = getAssets().open("playtable.json");
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A failure anywhere, including a null JSON string or a bad number, lands in the catch.
     * Because the adapter is set only after the loop, a failure partway leaves the list with no
     * adapter, and an empty "data" array also sets none.
     */
    protected void loadTables() {
        this.tables = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONObject(loadTableJson()).getJSONArray("data");
            DebugLog.log("<<<<< Loadt table list:" + jSONArray);
            if (jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String id = jSONObject.getString("_id");
                    String name = jSONObject.getString("cn");
                    // minbv and minc must hold whole numbers for Long.parseLong: "500" becomes
                    // 500, while "5.5" throws and ends the load.
                    String bootValue = jSONObject.getString("minbv");
                    String minChips = jSONObject.getString("minc");
                    TableInfo tableInfo = new TableInfo();
                    tableInfo.setId(id);
                    tableInfo.setName(name);
                    tableInfo.setBootValue(Long.parseLong(bootValue));
                    tableInfo.setMinChips(Long.parseLong(minChips));
                    this.tables.add(tableInfo);
                }
                // false keeps the first table at the top.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                this.tableList.setLayoutManager(linearLayoutManager);
                this.tableListAdapter = new TableListAdapter(this.tables);
                this.tableList.setAdapter(this.tableListAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only backButton is registered with this listener, so any other view is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            view.startAnimation(this.buttonClickAnim);
            SoundManager.playButtonClick();
            finish();
        }
    }

    /**
     * bindViews has to come before loadTables, which sets the layout manager and adapter on
     * tableList. The click animation is loaded before any back tap can use it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_play_on_table);
        this.random = new Random();
        this.screenWidth = GameHelper.screenWidth;
        this.screenHeight = GameHelper.screenHeight;
        bindViews();
        this.buttonClickAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        loadTables();
    }

    @Override
    protected void onPause() {
        super.onPause();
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

    /**
     * One row per TableInfo: the name, the boot value as the bet, and twice the boot as the entry
     * amount, both through formatCompact.
     */
    class TableListAdapter extends RecyclerView.Adapter<TableListAdapter.TableViewHolder> {
        /**
         * The activity's own list, not a copy, so rows follow whatever loadTables put in it.
         */
        ArrayList<TableInfo> tables;

        public TableListAdapter(ArrayList<TableInfo> tables) {
            this.tables = tables;
        }

        @Override
        public int getItemCount() {
            return this.tables.size();
        }

        /**
         * Entry is twice the boot: a boot of 500 shows 1000 as entry and 500 as bet, both through
         * formatCompact. position is captured per bind; a recycled holder gets a new join listener
         * on each rebind.
         */
        @Override
        public void onBindViewHolder(TableViewHolder tableViewHolder, final int position) {
            TableInfo tableInfo = this.tables.get(position);
            String name = tableInfo.getName();
            String bootText = String.valueOf(tableInfo.getBootValue());
            final long entryChips = tableInfo.getBootValue() * 2;
            String entryText = String.valueOf(entryChips);
            tableViewHolder.initText.setText(PlayOnTableActivity.this.game.formatCompact(Long.parseLong(entryText)));
            tableViewHolder.betText.setText(PlayOnTableActivity.this.game.formatCompact(Long.parseLong(bootText)));
            tableViewHolder.nameText.setText(name);
            tableViewHolder.joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reloads the balance from PreferenceManager on every tap, so chips spent or
                    // bought elsewhere are counted.
                    game.chips = PreferenceManager.getChips();
                    final PlayOnTableActivity playOnTableActivity = PlayOnTableActivity.this;
                    long chips = playOnTableActivity.game.chips;
                    // the first table only needs 1000 chips, the others twice their boot value
                    if (chips < entryChips && (position != 0 || chips < 1000)) {
                        playOnTableActivity.showOutOfChipsDialog(playOnTableActivity.getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
                        return;
                    }
                    // Set before startActivity, so boot, knockBoot and tableIndex hold this
                    // table's values when the next activity is created.
                    PlayOnTableActivity.this.game.boot = playOnTableActivity.tables.get(position).getBootValue();
                    playOnTableActivity.game.knockBoot = playOnTableActivity.game.boot;
                    playOnTableActivity.game.tableIndex = position;
                    Intent intent;
                    // playerCountIndex 0 opens PlayingActivity2; any other value opens
                    // PlayingActivity.
                    if (playOnTableActivity.playerCountIndex == 0) {
                        intent = new Intent(PlayOnTableActivity.this.getApplicationContext(), PlayingActivity2.class);
                    } else {
                        intent = new Intent(PlayOnTableActivity.this.getApplicationContext(), PlayingActivity.class);
                    }
                    intent.putExtra("Type", PlayOnTableActivity.this.knockMode);
                    // Stored before the game activity starts, so the value is already saved when
                    // that activity is created.
                    PreferenceManager.setTypeGame(4);
                    PlayOnTableActivity.this.startActivity(intent);
                    // Finishing removes this screen, so backing out of the game does not return to
                    // the table list.
                    PlayOnTableActivity.this.finish();
                }
            });
        }

        /**
         * Inflated with attachToRoot false, because RecyclerView attaches the row itself.
         */
        @Override
        public TableViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new TableViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.play_list_item, viewGroup, false));
        }

        /**
         * Looks up the four row views once, so rebinding only sets text and the join listener.
         */
        public class TableViewHolder extends RecyclerView.ViewHolder {
            MagicTextView betText;
            Button joinButton;
            MagicTextView nameText;
            MagicTextView initText;

            public TableViewHolder(View view) {
                super(view);
                this.nameText = view.findViewById(R.id.txtname);
                this.betText = view.findViewById(R.id.txtbetval);
                this.initText = view.findViewById(R.id.txtinitval);
                this.joinButton = view.findViewById(R.id.btnjoin);
            }
        }
    }
}
