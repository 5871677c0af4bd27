/*
 * Shows a three-column grid of other apps built from three parallel string lists passed as the
 * "pic", "pack" and "name" extras. Each icon is loaded with Glide, and a tap opens that app's
 * store page. onCreate sets fullscreen, binds the close button, reads the three lists, then
 * setupGrid attaches MoreGamesAdapter. The item count comes from the picture list, so the name and
 * package lists need at least as many entries. A tap tries a market URI first and falls back to
 * the web store page.
 */
package com.welritia.tonkoffline;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Objects;

import app.config.GameHelper;

public class WebActivity extends BaseActivity {
    MoreGamesAdapter adapter;
    /**
     * Index i of picUrls, packageNames and appNames describes the same app.
     */
    ArrayList<String> picUrls;
    ArrayList<String> packageNames;
    ArrayList<String> appNames;
    GameHelper game = GameHelper.getInstance();
    SoundManager soundManager;
    private RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;

    private void bindViews(){
        recyclerView = findViewById(com.welritia.tonkoffline.R.id.recycler);
        findViewById(com.welritia.tonkoffline.R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.playButtonClick();
                finish();
            }
        });
    }

    /**
     * bringToFront places the grid above its sibling views in the layout, so they do not cover it.
     */
    private void setupGrid() {
        adapter = new MoreGamesAdapter(picUrls, packageNames, appNames);
        this.gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        this.gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        this.recyclerView.bringToFront();
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fullscreen is set before the content view,
        // so the layout starts without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.welritia.tonkoffline.R.layout.web_activity);
        this.soundManager = SoundManager.getInstance(getApplicationContext());
        bindViews();
        // requireNonNull throws when the intent carries no extras, so the two unchecked getExtras
        // calls below only run when extras exist.
        this.picUrls = Objects.requireNonNull(getIntent().getExtras()).getStringArrayList("pic");
        this.packageNames = getIntent().getExtras().getStringArrayList("pack");
        this.appNames = getIntent().getExtras().getStringArrayList("name");
        setupGrid();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public class MoreGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<String> appNames;
        ArrayList<String> packageNames;
        ArrayList<String> picUrls;

        public class MoreGameViewHolder extends RecyclerView.ViewHolder {
            public TextView appNameText;
            public ImageView appImage;

            public MoreGameViewHolder(View view) {
                super(view);
                this.appImage = view.findViewById(com.welritia.tonkoffline.R.id.img_app);
                this.appNameText = view.findViewById(com.welritia.tonkoffline.R.id.app_name);
            }
        }

        public MoreGamesAdapter(ArrayList<String> picUrls, ArrayList<String> packageNames, ArrayList<String> appNames) {
            this.picUrls = picUrls;
            this.packageNames = packageNames;
            this.appNames = appNames;
        }

        @Override
        public int getItemCount() {
            // Rows are counted from the picture list alone.
            return this.picUrls.size();
        }

        /**
         * onCreateViewHolder only creates MoreGameViewHolder, so the type check always passes
         * here. Glide caches on disk, shows btn_moregame when the image fails to load, and skips
         * the fade. Both listener methods return false, so Glide still updates the target itself.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            if (viewHolder instanceof MoreGameViewHolder) {
                MoreGameViewHolder moreGameViewHolder = (MoreGameViewHolder) viewHolder;
                moreGameViewHolder.appNameText.setText(this.appNames.get(position));
                Glide.with(WebActivity.this).load(this.picUrls.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.IMMEDIATE).error(com.welritia.tonkoffline.R.drawable.btn_moregame).skipMemoryCache(false).dontAnimate()
                        .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(moreGameViewHolder.appImage);
                moreGameViewHolder.appImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            SoundManager.playButtonClick();
                            // Throws ActivityNotFoundException when no installed app handles the
                            // market scheme; the catch then opens the same package id on the web
                            // store page.
                            WebActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + MoreGamesAdapter.this.packageNames.get(position))));
                        } catch (ActivityNotFoundException e) {
                            SoundManager.playButtonClick();
                            WebActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + MoreGamesAdapter.this.packageNames.get(position))));
                        }
                    }
                });
            }
        }

        /**
         * Inflated with attachToRoot false, because RecyclerView attaches the item itself.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new MoreGameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.welritia.tonkoffline.R.layout.moregames, viewGroup, false));
        }
    }
}
