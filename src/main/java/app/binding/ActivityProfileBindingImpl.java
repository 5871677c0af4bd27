/*
 * Pushes the strings of an observed profile model and the click callbacks of one action handler
 * onto the views of a profile layout. Setters and observer callbacks only OR bits into mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits under the object lock,
 * re-reads only the getters whose masks match, and then writes text and listeners to the matching
 * views. Bit 0x1 stands for the whole profile, 0x2 for the handler, 0x4 to 0x40 for single profile
 * properties and 0x80 for a full rebind. Three nested listeners are cached in fields and
 * re-pointed at the current handler on each pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config.AvatarViewModel;

import com.welritia.tonkoffline.Activity_Profile;
import com.welritia.tonkoffline.R;

public class ActivityProfileBindingImpl extends GameTableBindingBase {

    /**
     * Maps layout ids to slots 10 to 26 of the array that mapBindings fills. Slots 0 to 9 are not
     * listed here. Each id appears once, so each listed view lands in exactly one slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.first_container, 10);
        sViewsWithIds.put(R.id.activity_profile_userid, 11);
        sViewsWithIds.put(R.id.activity_profile_avtarimage, 12);
        sViewsWithIds.put(R.id.edit_name, 13);
        sViewsWithIds.put(R.id.Set_name, 14);
        sViewsWithIds.put(R.id.first_divider, 15);
        sViewsWithIds.put(R.id.second_divider, 16);
        sViewsWithIds.put(R.id.second_container, 17);
        sViewsWithIds.put(R.id.profile_player_stati, 18);
        sViewsWithIds.put(R.id.activity_profile_handsplayed_bg, 19);
        sViewsWithIds.put(R.id.profile_text3, 20);
        sViewsWithIds.put(R.id.activity_profile_handswon_bg, 21);
        sViewsWithIds.put(R.id.profile_text4, 22);
        sViewsWithIds.put(R.id.activity_profile_biggesthand_bg, 23);
        sViewsWithIds.put(R.id.profile_text2, 24);
        sViewsWithIds.put(R.id.tvyouhavetext, 25);
        sViewsWithIds.put(R.id.iv_chip, 26);
    }
    /**
     * There is one cached listener per click action. Each is created on the first pass that has a
     * non-null handler, then reused and re-pointed at the newest handler through withHandler.
     */
    private ProfileClickListenerC mProfilePlayHandlerClick;
    private ProfileClickListenerA mProfilePlayHandlerMoreClick;
    private ProfileClickListenerB mProfilePlayHandlerBiggestClick;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mRoot;

    /**
     * 27 is the slot count, one more than 26, the highest index used by sViewsWithIds and by the
     * private constructor.
     */
    public ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the profile, which setProfile
        // registers under local id 0. Each cast assumes its slot holds the listed view type, so a
        // view moved to another slot fails here with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[14]
            , (utils.CircularImageView) bindings[12]
            , (utils.MagicTextView) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (utils.MagicTextView) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (utils.MagicTextView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (utils.MagicTextView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (utils.MagicTextView) bindings[11]
            , (utils.MagicTextView) bindings[3]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[26]
            , (utils.MagicTextView) bindings[5]
            , (utils.MagicTextView) bindings[18]
            , (utils.MagicTextView) bindings[24]
            , (utils.MagicTextView) bindings[20]
            , (utils.MagicTextView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[16]
            , (utils.MagicTextView) bindings[9]
            , (utils.MagicTextView) bindings[2]
            , (utils.MagicTextView) bindings[25]
            );
        // Clearing the tags that mapBindings used to find these views frees them for other use.
        // setRootTag then tags the root so the binding can be looked up from it.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionButton.setTag(null);
        this.scoreText.setTag(null);
        this.rightScoreText.setTag(null);
        this.messageText.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.hintText.setTag(null);
        this.pointsText.setTag(null);
        this.roundText.setTag(null);
        setRootTag(root);
        // mark every binding dirty so the first pass binds all views
        invalidateAll();
    }

    /**
     * Returns true while any dirty bit is set, including bits set between passes by setters or
     * model changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns instead of ORing, so earlier bits are replaced by 0x80. Every mask that
     * executeBindings tests contains 0x80, so the next pass re-reads all getters and rebinds every
     * listed view and listener.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public void setProfilePlayHandler(Activity_Profile.ProfileActionHandler profilePlayHandler) {
        this.mProfilePlayHandler = profilePlayHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setProfile(AvatarViewModel profile) {
        updateRegistration(0, profile);
        this.mProfile = profile;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProfileChanged((AvatarViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated property ids of the observed profile
    private boolean onProfileChanged(AvatarViewModel profile, int fieldId) {
        // fieldId 0 means the whole object changed, so bit 0x1 re-reads every getter. Other ids
        // mark one getter each: 21 for label, 18 for placeholder, 19 for subtitle, 17 for footer and
        // 6 for imageUrl. Any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.config.AvatarViewModel profile = mProfile;
        java.lang.String profileSubtitle = null;
        java.lang.String profileFooter = null;
        app.binding.ActivityProfileBindingImpl.ProfileClickListenerC profileActionClickListenerC = null;
        java.lang.String profileLabel = null;
        java.lang.String profileSizeL = null;
        com.welritia.tonkoffline.Activity_Profile.ProfileActionHandler profilePlayHandler = mProfilePlayHandler;
        app.binding.ActivityProfileBindingImpl.ProfileClickListenerB profileActionClickListenerB = null;
        java.lang.String profileSizeM = null;
        app.binding.ActivityProfileBindingImpl.ProfileClickListenerA profileActionClickListenerA = null;

        // 0xfd is every bit except 0x2, so a handler-only change (flags 0x2) skips all profile
        // reads.
        if ((dirtyFlags & 0xfdL) != 0) {



                // Each mask is 0x80 plus its field bit plus 0x1. For example, 0x91 = 0x80 + 0x10 +
                // 0x1, so subtitle is re-read on a full rebind, a field-19 change or a new profile.
                // With a null profile the value stays null and null is passed on for the view.
                if ((dirtyFlags & 0x91L) != 0) {
                        if (profile != null) {
                            // read profile.subtitle
                            profileSubtitle = profile.getSubtitle();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (profile != null) {
                            // read profile.footer
                            profileFooter = profile.getFooter();
                        }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                        if (profile != null) {
                            // read profile.label
                            profileLabel = profile.getLabel();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (profile != null) {
                            // read profile.imageUrl
                            profileSizeL = profile.getImageUrl();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {
                        if (profile != null) {
                            // read profile.placeholder
                            profileSizeM = profile.getPlaceholder();
                        }
                }
        }
        // 0x82 means a new handler or a full rebind. With a null handler the three listener locals
        // stay null, and null is then set on the views, which removes any earlier listener.
        if ((dirtyFlags & 0x82L) != 0) {

                if ((dirtyFlags & 0x82L) != 0) {
                        if (profilePlayHandler != null) {
                                // The conditional creates each listener once and keeps it in its
                                // field. withHandler then stores the current handler and, because
                                // the handler is non-null here, returns that same listener.
                                profileActionClickListenerC = (((mProfilePlayHandlerClick == null) ? (mProfilePlayHandlerClick = new app.binding.ActivityProfileBindingImpl.ProfileClickListenerC()) : mProfilePlayHandlerClick).withHandler(profilePlayHandler));
                                profileActionClickListenerA = (((mProfilePlayHandlerMoreClick == null) ? (mProfilePlayHandlerMoreClick = new app.binding.ActivityProfileBindingImpl.ProfileClickListenerA()) : mProfilePlayHandlerMoreClick).withHandler(profilePlayHandler));
                                profileActionClickListenerB = (((mProfilePlayHandlerBiggestClick == null) ? (mProfilePlayHandlerBiggestClick = new app.binding.ActivityProfileBindingImpl.ProfileClickListenerB()) : mProfilePlayHandlerBiggestClick).withHandler(profilePlayHandler));
                        }
                }
        }
        // titleText shows the footer string. For example, a property-17 change sets 0x20, which
        // matches 0xfd and 0xa1 but none of the other masks, so only the footer is re-read and
        // only titleText is written.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, profileFooter);
        }
        // actionButton and roundText share listener C, so both call onActionClick. subtitleText
        // calls onSubtitleClick and hintText calls onHintClick.
        if ((dirtyFlags & 0x82L) != 0) {

            this.subtitleText.setOnClickListener(profileActionClickListenerA);
            this.actionButton.setOnClickListener(profileActionClickListenerC);
            this.hintText.setOnClickListener(profileActionClickListenerB);
            this.roundText.setOnClickListener(profileActionClickListenerC);
        }
        // The remaining text views follow the same rule: scoreText takes placeholder,
        // rightScoreText takes subtitle, messageText takes label and pointsText takes imageUrl.
        // Each is written only when its own mask matches.
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, profileSizeM);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightScoreText, profileSubtitle);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, profileLabel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsText, profileSizeL);
        }
    }
    // Listener Stub Implementations
    public static class ProfileClickListenerA implements android.view.View.OnClickListener{
        /**
         * This is the handler the listener forwards to. withHandler sets it and returns null for a
         * null handler, so a caller never receives a listener that has no handler.
         */
        private com.welritia.tonkoffline.Activity_Profile.ProfileActionHandler value;
        public ProfileClickListenerA withHandler(com.welritia.tonkoffline.Activity_Profile.ProfileActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to onSubtitleClick. It depends on value having been set
         * through withHandler.
         */
        @Override
        public void onClick(android.view.View view) {
        this.value.onSubtitleClick(view); 
        }
    }
    /**
     * Follows the same pattern as listener A but forwards to onHintClick. executeBindings attaches
     * it only to hintText.
     */
    public static class ProfileClickListenerB implements android.view.View.OnClickListener{
        private com.welritia.tonkoffline.Activity_Profile.ProfileActionHandler value;
        public ProfileClickListenerB withHandler(com.welritia.tonkoffline.Activity_Profile.ProfileActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
        this.value.onHintClick(view); 
        }
    }
    /**
     * Forwards to onActionClick. It is the only listener that executeBindings attaches to two
     * views.
     */
    public static class ProfileClickListenerC implements android.view.View.OnClickListener{
        private com.welritia.tonkoffline.Activity_Profile.ProfileActionHandler value;
        public ProfileClickListenerC withHandler(com.welritia.tonkoffline.Activity_Profile.ProfileActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
        this.value.onActionClick(view); 
        }
    }
}
