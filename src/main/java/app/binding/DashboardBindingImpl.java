/*
 * Connects the dashboard views to an observable AvatarViewModel and a
 * Dashboard.DashboardClickHandler through Android data binding. Setters and property-change
 * callbacks only OR bits into mDirtyFlags under the object's lock and ask for a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, reads just the profile
 * strings whose bits are set, and pushes them into four text views. A handler change instead
 * reattaches click listeners, using one cached listener object per handler action that forwards
 * onClick to the matching handler method. The constructor ends with invalidateAll, so the first
 * pass binds every text and listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.AvatarViewModel;

import com.welritia.tonkoffline.Dashboard;
import com.welritia.tonkoffline.R;

/**
 * Binds the dashboard layout to an AvatarViewModel profile and a DashboardClickHandler. Dirty bits
 * in mDirtyFlags: 0x1 profile reference, 0x2 handler, 0x4 label, 0x8 buttonText, 0x10 imageUrl,
 * 0x20 caption, 0x40 full invalidate. The names for 0x4 to 0x20 follow the field-id comments in
 * onItemChanged.
 */
public class DashboardBindingImpl extends DashboardBinding {

    /**
     * Maps view ids to their slot in the bindings array, so mapBindings can place those views by
     * id. The table is shared by every instance.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Filled once when the class loads and only read afterwards, by the public constructor.
        sViewsWithIds = new SparseIntArray();
        // The value is the bindings-array slot: the view with id leaderboard lands in
        // bindings[26], which the private constructor casts to ImageView.
        sViewsWithIds.put(R.id.leaderboard, 26);
        sViewsWithIds.put(R.id.txt_share, 27);
        sViewsWithIds.put(R.id.txt_tooltip1, 28);
        sViewsWithIds.put(R.id.txt_rate, 29);
        sViewsWithIds.put(R.id.middle_container, 30);
        sViewsWithIds.put(R.id.suggestion1, 31);
        sViewsWithIds.put(R.id.native_ads, 32);
        sViewsWithIds.put(R.id.suggestion2, 33);
        sViewsWithIds.put(R.id.txt_tooltip, 34);
        sViewsWithIds.put(R.id.dialogback, 35);
    }

    /**
     * One cached listener per handler action, kept across rebinds. Each stays null until
     * executeBindings first runs with a non-null handler. After that it is created once and only
     * re-pointed at the new handler on later handler changes.
     */
    private OpenPlayOnTableListener openPlayOnTableListener;
    private RateGameListener rateGameListener;
    private ShareAppListener shareAppListener;
    private OpenProfileListener openProfileListener;
    private OpenFeedbackListener openFeedbackListener;
    private PlayNoKnockLocalListener playNoKnockLocalListener;
    private OpenStoreLinkListener openStoreLinkListener;
    private OpenHowToPlayListener openHowToPlayListener;
    private OpenMoreGamesListener openMoreGamesListener;
    private ToggleTopMenuListener toggleTopMenuListener;
    private OpenQuestsListener openQuestsListener;
    private OpenAchievementsListener openAchievementsListener;
    private PlayNormalOnlineListener playNormalOnlineListener;
    private OpenTablesListener openTablesListener;
    private OpenSettingsListener openSettingsListener;
    private ToggleBottomMenuListener toggleBottomMenuListener;
    private PlayNoKnockOnlineListener playNoKnockOnlineListener;
    private OpenBuyChipsListener openBuyChipsListener;
    private WatchRewardVideoListener watchRewardVideoListener;
    private PlayNormalLocalListener playNormalLocalListener;
    // holder for the data flags, bits of which are set whenever a variable changes state.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree under root and returns a 36-slot array of views. Ids
     * listed in sViewsWithIds are placed by that table, and no included layouts are passed (the
     * null argument).
     */
    public DashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }

    private DashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks. Only local field id 0, the
        // profile registered in setViewModel, is used. Each cast must match the view type at its
        // slot, or construction throws ClassCastException.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[5]
                , (utils.MagicTextView) bindings[3]
                , (android.widget.ImageView) bindings[23]
                , (utils.MagicTextView) bindings[1]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.FrameLayout) bindings[32]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[19]
                , (utils.CircularImageView) bindings[2]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[33]
                , (utils.MagicTextView) bindings[11]
                , (utils.MagicTextView) bindings[29]
                , (utils.MagicTextView) bindings[27]
                , (utils.MagicTextView) bindings[34]
                , (utils.MagicTextView) bindings[28]
                , (utils.MagicTextView) bindings[15]
                , (utils.MagicTextView) bindings[14]
                , (android.widget.ImageView) bindings[12]
                , (utils.MagicTextView) bindings[13]
        );
        // Clears the view tags. Apart from rootLayout, every view listed here gets a listener or
        // text in executeBindings.
        this.achievementsButton.setTag(null);
        this.levelText.setTag(null);
        this.playOnTableButton.setTag(null);
        this.bonusText.setTag(null);
        this.feedbackButton.setTag(null);
        this.howToPlayButton.setTag(null);
        this.rateButton.setTag(null);
        this.rootLayout.setTag(null);
        this.logoImage.setTag(null);
        this.optionImageOne.setTag(null);
        this.optionImageTwo.setTag(null);
        this.topMenuButton.setTag(null);
        this.optionImageThree.setTag(null);
        this.optionImageFive.setTag(null);
        this.bottomMenuButton.setTag(null);
        this.avatarImage.setTag(null);
        this.tablesButton.setTag(null);
        this.questsButton.setTag(null);
        this.storeButton.setTag(null);
        this.settingsButton.setTag(null);
        this.shareButton.setTag(null);
        this.rateText.setTag(null);
        this.iconText.setTag(null);
        this.buyChipsText.setTag(null);
        this.actionImage.setTag(null);
        this.statusText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // mDirtyFlags starts at -1, all bits set. invalidateAll narrows it to 0x40 and schedules
        // the first executeBindings, which binds everything because 0x40 is part of every mask
        // there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 already hits every mask checked in executeBindings
            // (0x7d, 0x51, 0x45, 0x49, 0x61, 0x42), so any other pending bit would add nothing.
            mDirtyFlags = 0x40L;
        }
        // Called outside the lock. requestRebind schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not yet consumed it, whether it came from a
            // setter, a profile property change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AvatarViewModel Profile) {
        // Registers the new profile as observed field 0 and drops the registration on any previous
        // one. Its property changes then reach onFieldChange with localFieldId 0. Passing null
        // just removes the old registration.
        updateRegistration(0, Profile);
        this.mProfile = Profile;
        synchronized (this) {
            // 0x1 alone selects all four profile reads in executeBindings, since each read mask
            // includes it. The listener block, gated by 0x42, is not triggered.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself, with property id 10, before scheduling the
        // rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable Dashboard.DashboardClickHandler Handler) {
        // Unlike the profile, the handler is not registered for change tracking, so a new handler
        // takes effect only through this setter.
        this.mHandler = Handler;
        synchronized (this) {
            // 0x2 selects only the listener block. For flags 0x2, 0x2 & 0x7d is 0, so no profile
            // text is reread, while 0x2 & 0x42 is 0x2, so every click listener is reattached.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding with property id 8, the same way setViewModel uses
        // 10.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only slot registered, by setViewModel. Every other id returns
        // false, which tells data binding no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onItemChanged((AvatarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(AvatarViewModel item, int fieldId) {
        // fieldId 0 means the whole profile changed. Setting 0x1 makes the next pass reread all
        // four strings.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // label
        else if (fieldId == 21) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // buttonText
        else if (fieldId == 24) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // imageUrl
        else if (fieldId == 6) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // caption
        else if (fieldId == 22) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Changes to any other property of the profile are ignored. Returning false sets no bit
        // and schedules no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together under the lock. A change that arrives while views
            // are being updated sets fresh bits and gets its own later pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mProfile and mHandler are read after the snapshot. A setter that runs in between still
        // leaves its bit set, so its value is bound again on the next pass.
        AvatarViewModel profile = mProfile;
        // The string locals are named differently from the properties they hold:
        // profileQualification holds imageUrl, profileIcon holds caption, profileLevel holds
        // buttonText and profileTitle holds label.
        java.lang.String profileQualification = null;
        java.lang.String profileIcon = null;
        java.lang.String profileLevel = null;
        Dashboard.DashboardClickHandler handler = mHandler;
        java.lang.String profileTitle = null;
        OpenStoreLinkListener storeLinkClick = null;
        OpenHowToPlayListener howToPlayClick = null;
        OpenMoreGamesListener moreGamesClick = null;
        ToggleTopMenuListener topMenuClick = null;
        OpenQuestsListener questsClick = null;
        OpenAchievementsListener achievementsClick = null;
        PlayNormalOnlineListener normalOnlineClick = null;
        OpenTablesListener tablesClick = null;
        OpenSettingsListener settingsClick = null;
        ToggleBottomMenuListener bottomMenuClick = null;
        PlayNoKnockOnlineListener noKnockOnlineClick = null;
        OpenBuyChipsListener buyChipsClick = null;
        WatchRewardVideoListener rewardVideoClick = null;
        PlayNormalLocalListener normalLocalClick = null;
        OpenPlayOnTableListener playOnTableClick = null;
        RateGameListener rateGameClick = null;
        ShareAppListener shareAppClick = null;
        OpenProfileListener profileClick = null;
        OpenFeedbackListener feedbackClick = null;
        PlayNoKnockLocalListener noKnockLocalClick = null;

        // 0x7d is 0x40 | 0x20 | 0x10 | 0x8 | 0x4 | 0x1, every bit except the handler's 0x2. A
        // handler-only change therefore skips all profile reads.
        if ((dirtyFlags & 0x7dL) != 0) {
                // Each read mask is 0x40 | 0x1 | that property's bit. For imageUrl, 0x40 +
                // 0x10 + 0x1 = 0x51. A null profile leaves the string null.
                if ((dirtyFlags & 0x51L) != 0 && profile != null) {
                    // read Profile.imageUrl
                    profileQualification = profile.getImageUrl();
                }
                // Example: a label change sets 0x4. 0x4 & 0x45 is nonzero, while 0x4 & 0x51, 0x49
                // and 0x61 are all 0, so only getLabel is called and later only bonusText is
                // rewritten.
                if ((dirtyFlags & 0x45L) != 0 && profile != null) {
                    // read Profile.label
                    profileTitle = profile.getLabel();
                }
                if ((dirtyFlags & 0x49L) != 0 && profile != null) {
                    // read Profile.buttonText
                    profileLevel = profile.getButtonText();
                }
                if ((dirtyFlags & 0x61L) != 0 && profile != null) {
                    // read Profile.caption
                    profileIcon = profile.getCaption();
                }
        }
        // Needs a non-null handler. With null, every listener local stays null and the next block
        // installs null on every view.
        if ((dirtyFlags & 0x42L) != 0 && handler != null) {
            // listener instances are created once and re-pointed at the current handler
            if (this.openStoreLinkListener == null) {
                this.openStoreLinkListener = new OpenStoreLinkListener();
            }
            // handler is non-null here, so setValue always returns the same cached instance rather
            // than null.
            storeLinkClick = this.openStoreLinkListener.setValue(handler);
            if (this.openHowToPlayListener == null) {
                this.openHowToPlayListener = new OpenHowToPlayListener();
            }
            howToPlayClick = this.openHowToPlayListener.setValue(handler);
            if (this.openMoreGamesListener == null) {
                this.openMoreGamesListener = new OpenMoreGamesListener();
            }
            moreGamesClick = this.openMoreGamesListener.setValue(handler);
            if (this.toggleTopMenuListener == null) {
                this.toggleTopMenuListener = new ToggleTopMenuListener();
            }
            topMenuClick = this.toggleTopMenuListener.setValue(handler);
            if (this.openQuestsListener == null) {
                this.openQuestsListener = new OpenQuestsListener();
            }
            questsClick = this.openQuestsListener.setValue(handler);
            if (this.openAchievementsListener == null) {
                this.openAchievementsListener = new OpenAchievementsListener();
            }
            achievementsClick = this.openAchievementsListener.setValue(handler);
            if (this.playNormalOnlineListener == null) {
                this.playNormalOnlineListener = new PlayNormalOnlineListener();
            }
            normalOnlineClick = this.playNormalOnlineListener.setValue(handler);
            if (this.openTablesListener == null) {
                this.openTablesListener = new OpenTablesListener();
            }
            tablesClick = this.openTablesListener.setValue(handler);
            if (this.openSettingsListener == null) {
                this.openSettingsListener = new OpenSettingsListener();
            }
            settingsClick = this.openSettingsListener.setValue(handler);
            if (this.toggleBottomMenuListener == null) {
                this.toggleBottomMenuListener = new ToggleBottomMenuListener();
            }
            bottomMenuClick = this.toggleBottomMenuListener.setValue(handler);
            if (this.playNoKnockOnlineListener == null) {
                this.playNoKnockOnlineListener = new PlayNoKnockOnlineListener();
            }
            noKnockOnlineClick = this.playNoKnockOnlineListener.setValue(handler);
            if (this.openBuyChipsListener == null) {
                this.openBuyChipsListener = new OpenBuyChipsListener();
            }
            buyChipsClick = this.openBuyChipsListener.setValue(handler);
            if (this.watchRewardVideoListener == null) {
                this.watchRewardVideoListener = new WatchRewardVideoListener();
            }
            rewardVideoClick = this.watchRewardVideoListener.setValue(handler);
            if (this.playNormalLocalListener == null) {
                this.playNormalLocalListener = new PlayNormalLocalListener();
            }
            normalLocalClick = this.playNormalLocalListener.setValue(handler);
            if (this.openPlayOnTableListener == null) {
                this.openPlayOnTableListener = new OpenPlayOnTableListener();
            }
            playOnTableClick = this.openPlayOnTableListener.setValue(handler);
            if (this.rateGameListener == null) {
                this.rateGameListener = new RateGameListener();
            }
            rateGameClick = this.rateGameListener.setValue(handler);
            if (this.shareAppListener == null) {
                this.shareAppListener = new ShareAppListener();
            }
            shareAppClick = this.shareAppListener.setValue(handler);
            if (this.openProfileListener == null) {
                this.openProfileListener = new OpenProfileListener();
            }
            profileClick = this.openProfileListener.setValue(handler);
            if (this.openFeedbackListener == null) {
                this.openFeedbackListener = new OpenFeedbackListener();
            }
            feedbackClick = this.openFeedbackListener.setValue(handler);
            if (this.playNoKnockLocalListener == null) {
                this.playNoKnockLocalListener = new PlayNoKnockLocalListener();
            }
            noKnockLocalClick = this.playNoKnockLocalListener.setValue(handler);
        }
        // Runs even when handler is null, so clearing the handler replaces each view's listener
        // with null.
        if ((dirtyFlags & 0x42L) != 0) {
            // The pairing of view to handler action is fixed here. For example, levelText triggers
            // watchRewardVideo even though it also displays buttonText.
            this.achievementsButton.setOnClickListener(achievementsClick);
            this.levelText.setOnClickListener(rewardVideoClick);
            this.playOnTableButton.setOnClickListener(playOnTableClick);
            // bonusText and avatarImage share one listener. So do rateButton and rateText, and
            // the three buy-chips views below.
            this.bonusText.setOnClickListener(profileClick);
            this.feedbackButton.setOnClickListener(feedbackClick);
            this.howToPlayButton.setOnClickListener(howToPlayClick);
            this.rateButton.setOnClickListener(rateGameClick);
            this.logoImage.setOnClickListener(moreGamesClick);
            this.optionImageOne.setOnClickListener(normalOnlineClick);
            this.optionImageTwo.setOnClickListener(normalLocalClick);
            this.topMenuButton.setOnClickListener(topMenuClick);
            this.optionImageThree.setOnClickListener(noKnockOnlineClick);
            this.optionImageFive.setOnClickListener(noKnockLocalClick);
            this.bottomMenuButton.setOnClickListener(bottomMenuClick);
            this.avatarImage.setOnClickListener(profileClick);
            this.tablesButton.setOnClickListener(tablesClick);
            this.questsButton.setOnClickListener(questsClick);
            this.storeButton.setOnClickListener(storeLinkClick);
            this.settingsButton.setOnClickListener(settingsClick);
            this.shareButton.setOnClickListener(shareAppClick);
            this.rateText.setOnClickListener(rateGameClick);
            this.buyChipsText.setOnClickListener(buyChipsClick);
            this.actionImage.setOnClickListener(buyChipsClick);
            this.statusText.setOnClickListener(buyChipsClick);
        }
        // Each text is written under the same mask used for its read, so a view is rewritten
        // exactly when its string was fetched. With a null profile the string stays null and null
        // is written.
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, profileLevel);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusText, profileTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconText, profileIcon);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // statusText shows the imageUrl value as plain text, through profileQualification.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, profileQualification);
        }
    }
    // Listener Stub Implementations
    public static class OpenStoreLinkListener implements android.view.View.OnClickListener {
        /**
         * Installed on storeButton. It holds the handler most recently given to setValue and is
         * reused across rebinds.
         */
        private Dashboard.DashboardClickHandler handler;

        /**
         * Returns null for a null handler, so the caller installs no listener. Otherwise it
         * returns this same instance.
         */
        public OpenStoreLinkListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view itself to the handler.
            this.handler.openStoreLink(view);
        }
    }
    /**
     * Installed on howToPlayButton. Clicks call handler.openHowToPlay.
     */
    public static class OpenHowToPlayListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public OpenHowToPlayListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.openHowToPlay(view);
        }
    }
    /**
     * Used by logoImage.
     */
    public static class OpenMoreGamesListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public OpenMoreGamesListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.openMoreGames(view);
        }
    }
    /**
     * Installed on topMenuButton. Clicks call handler.toggleTopMenu.
     */
    public static class ToggleTopMenuListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public ToggleTopMenuListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.toggleTopMenu(view);
        }
    }
    /**
     * Installed on questsButton. Clicks call handler.openQuests.
     */
    public static class OpenQuestsListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public OpenQuestsListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.openQuests(view);
        }
    }
    /**
     * Installed on achievementsButton. Clicks call handler.openAchievements.
     */
    public static class OpenAchievementsListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public OpenAchievementsListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.openAchievements(view);
        }
    }
    /**
     * Used by optionImageOne.
     */
    public static class PlayNormalOnlineListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public PlayNormalOnlineListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.playNormalOnline(view);
        }
    }
    /**
     * Installed on tablesButton. Clicks call handler.openTables.
     */
    public static class OpenTablesListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public OpenTablesListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.openTables(view);
        }
    }
    /**
     * Installed on settingsButton. Clicks call handler.openSettings.
     */
    public static class OpenSettingsListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public OpenSettingsListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.openSettings(view);
        }
    }
    /**
     * Installed on bottomMenuButton. Clicks call handler.toggleBottomMenu.
     */
    public static class ToggleBottomMenuListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public ToggleBottomMenuListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.toggleBottomMenu(view);
        }
    }
    /**
     * Used by optionImageThree.
     */
    public static class PlayNoKnockOnlineListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        /**
         * Same contract as the other setValue methods: null in gives null out, otherwise this
         * instance.
         */
        public PlayNoKnockOnlineListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.playNoKnockOnline(view);
        }
    }
    /**
     * One instance serves buyChipsText, actionImage and statusText.
     */
    public static class OpenBuyChipsListener implements android.view.View.OnClickListener {
        /**
         * Shared by three views, so reassigning this field in setValue changes what all three call
         * at once.
         */
        private Dashboard.DashboardClickHandler handler;

        public OpenBuyChipsListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.openBuyChips(view);
        }
    }
    /**
     * Installed on levelText, the view that also shows the profile's buttonText.
     */
    public static class WatchRewardVideoListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public WatchRewardVideoListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.watchRewardVideo(view);
        }
    }
    /**
     * Used by optionImageTwo.
     */
    public static class PlayNormalLocalListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public PlayNormalLocalListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.playNormalLocal(view);
        }
    }
    /**
     * Installed on playOnTableButton. Clicks call handler.openPlayOnTable.
     */
    public static class OpenPlayOnTableListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public OpenPlayOnTableListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.openPlayOnTable(view);
        }
    }
    /**
     * Calls rateGame for whichever of its two views is clicked, and passes that view through as
     * the argument.
     */
    public static class RateGameListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public RateGameListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.rateGame(view);
        }
    }
    /**
     * Installed on shareButton. Clicks call handler.shareApp.
     */
    public static class ShareAppListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public ShareAppListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.shareApp(view);
        }
    }
    /**
     * One instance serves bonusText and avatarImage.
     */
    public static class OpenProfileListener implements android.view.View.OnClickListener {
        /**
         * Both bonusText and avatarImage hold this one object, so they always call the same
         * handler.
         */
        private Dashboard.DashboardClickHandler handler;

        public OpenProfileListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.openProfile(view);
        }
    }
    /**
     * Installed on feedbackButton. Clicks call handler.openFeedback.
     */
    public static class OpenFeedbackListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public OpenFeedbackListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handler.openFeedback(view);
        }
    }
    /**
     * Used by optionImageFive.
     */
    public static class PlayNoKnockLocalListener implements android.view.View.OnClickListener {
        private Dashboard.DashboardClickHandler handler;

        public PlayNoKnockLocalListener setValue(Dashboard.DashboardClickHandler a) {
            this.handler = a;
            // Null in gives null out, so optionImageFive gets no listener when the handler is
            // null.
            return a == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Like every listener here, it keeps no state beyond the handler and only forwards the
            // click.
            this.handler.playNoKnockLocal(view);
        }
    }
}
