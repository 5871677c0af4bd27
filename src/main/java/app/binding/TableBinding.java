/*
 * Connects a large game-table layout to its data binding object. A static table maps view ids to
 * slot numbers, and the public constructor has the data binding library walk the inflated view
 * tree into a 251-slot array. The private constructor then casts those slots and passes them to
 * the ScreenLayoutBinding superclass as typed view fields. After construction a single long of
 * dirty bits, guarded by synchronizing on the binding itself, records pending work: invalidateAll
 * and model notifications set bits, hasPendingBindings reports whether any bit is set, and
 * executeBindings clears them all. Only one observable is tracked, an AvatarViewModel in local
 * field 0, and executeBindings writes nothing to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welritia.tonkoffline.R;

import app.config.AvatarViewModel;

/**
 * Concrete binding for the table screen. The superclass declares the view fields and the viewModel
 * field, since neither is declared here. This class supplies the id-to-slot lookup, the
 * slot-to-field wiring and the dirty-flag bookkeeping that ViewDataBinding asks of its subclasses.
 */
public class TableBinding extends ScreenLayoutBinding {

    // Maps each view id to its index in the bindings array
    private static final SparseIntArray idIndexMap;
    static {
        // Filled once in the static initializer and afterwards only read, by mapBindings during
        // construction. A SparseIntArray keyed by int view id stores keys and values as plain
        // ints, with no boxing as in a HashMap of Integer to Integer.
        idIndexMap = new SparseIntArray();
        // Slot 0 is not assigned through this map; the constructor reads bindings[0] separately as
        // a FrameLayout, so numbering here starts at 1. Example: a view with id theme_image is
        // stored in bindings[1], which the constructor passes on as an ImageView.
        idIndexMap.put(R.id.theme_image, 1);
        idIndexMap.put(R.id.rayBottom, 2);
        idIndexMap.put(R.id.rayLeft, 3);
        idIndexMap.put(R.id.rayRight, 4);
        idIndexMap.put(R.id.top_left_linear, 5);
        // chip_btn (slot 6) and chipbtn (slot 178) are separate ids with separate slots, and both
        // are cast to MagicTextView in the constructor, so editing one leaves the other untouched.
        idIndexMap.put(R.id.chip_btn, 6);
        idIndexMap.put(R.id.standup_text, 7);
        idIndexMap.put(R.id.total_boot, 8);
        idIndexMap.put(R.id.middle_frame, 9);
        idIndexMap.put(R.id.mode_image, 10);
        idIndexMap.put(R.id.yellow_border, 11);
        idIndexMap.put(R.id.left_spread1, 12);
        idIndexMap.put(R.id.left_hit1_aagal, 13);
        idIndexMap.put(R.id.left_spread_card_linear1, 14);
        idIndexMap.put(R.id.left_hit1_pachal, 15);
        idIndexMap.put(R.id.left_spread2, 16);
        idIndexMap.put(R.id.left_hit2_aagal, 17);
        idIndexMap.put(R.id.left_spread_card_linear2, 18);
        idIndexMap.put(R.id.left_hit2_pachal, 19);
        idIndexMap.put(R.id.right_spread1, 20);
        idIndexMap.put(R.id.right_hit1_aagal, 21);
        idIndexMap.put(R.id.right_spread_card_linear1, 22);
        idIndexMap.put(R.id.right_hit1_pachal, 23);
        idIndexMap.put(R.id.right_spread2, 24);
        idIndexMap.put(R.id.right_hit2_aagal, 25);
        idIndexMap.put(R.id.right_spread_card_linear2, 26);
        idIndexMap.put(R.id.right_hit2_pachal, 27);
        idIndexMap.put(R.id.bottom_spread, 28);
        idIndexMap.put(R.id.bottom_hit1_aagal, 29);
        idIndexMap.put(R.id.bottom_spread_card_linear1, 30);
        idIndexMap.put(R.id.bottom_hit1_pachal, 31);
        idIndexMap.put(R.id.bottom_hit2_aagal, 32);
        idIndexMap.put(R.id.bottom_spread_card_linear2, 33);
        idIndexMap.put(R.id.bottom_hit2_pachal, 34);
        idIndexMap.put(R.id.new_card_btn, 35);
        idIndexMap.put(R.id.hit_btn, 36);
        idIndexMap.put(R.id.faceup_btn, 37);
        idIndexMap.put(R.id.dis_card_btn, 38);
        idIndexMap.put(R.id.bunch_frame, 39);
        idIndexMap.put(R.id.bunch_cards, 40);
        idIndexMap.put(R.id.bunch_open_cards, 41);
        idIndexMap.put(R.id.bunch_bottom_arrow1, 42);
        idIndexMap.put(R.id.bunch_bottom_arrow2, 43);
        idIndexMap.put(R.id.bunch_hand1, 44);
        idIndexMap.put(R.id.bunch_hand2, 45);
        idIndexMap.put(R.id.discard_text, 46);
        idIndexMap.put(R.id.middle_text, 47);
        idIndexMap.put(R.id.boot_frame, 48);
        idIndexMap.put(R.id.bottom_user_boot_amount, 49);
        idIndexMap.put(R.id.left_user_boot_amount, 50);
        idIndexMap.put(R.id.right_user_boot_amount, 51);
        idIndexMap.put(R.id.time_frame, 52);
        idIndexMap.put(R.id.clock, 53);
        idIndexMap.put(R.id.time, 54);
        // Each side seat takes a consecutive run of slots: left 55 to 75, right 76 to 103
        // including its open cards, and bottom 111 to 126. The constructor passes them to the
        // superclass in a different order, so a slot number alone does not show which argument it
        // feeds.
        idIndexMap.put(R.id.left_user, 55);
        idIndexMap.put(R.id.left_user_frame, 56);
        idIndexMap.put(R.id.left_user_progress_ring, 57);
        idIndexMap.put(R.id.left_user_image, 58);
        idIndexMap.put(R.id.left_user_progress, 59);
        idIndexMap.put(R.id.left_user_star, 60);
        idIndexMap.put(R.id.left_tag, 61);
        idIndexMap.put(R.id.left_user_name, 62);
        idIndexMap.put(R.id.left_user_dot_linear, 63);
        idIndexMap.put(R.id.left_user_dot1, 64);
        idIndexMap.put(R.id.left_user_dot2, 65);
        idIndexMap.put(R.id.left_user_dot3, 66);
        idIndexMap.put(R.id.left_user_dot4, 67);
        idIndexMap.put(R.id.left_user_dot5, 68);
        idIndexMap.put(R.id.left_user_card, 69);
        idIndexMap.put(R.id.left_user_card1, 70);
        idIndexMap.put(R.id.left_user_card2, 71);
        idIndexMap.put(R.id.left_user_card3, 72);
        idIndexMap.put(R.id.left_user_card4, 73);
        idIndexMap.put(R.id.left_user_card5, 74);
        idIndexMap.put(R.id.left_user_card6, 75);
        idIndexMap.put(R.id.right_user, 76);
        idIndexMap.put(R.id.right_user_frame, 77);
        idIndexMap.put(R.id.right_user_progress_ring, 78);
        idIndexMap.put(R.id.right_user_image, 79);
        idIndexMap.put(R.id.right_user_progress, 80);
        idIndexMap.put(R.id.right_user_star, 81);
        idIndexMap.put(R.id.right_tag, 82);
        idIndexMap.put(R.id.right_user_name, 83);
        idIndexMap.put(R.id.right_user_dot_linear, 84);
        idIndexMap.put(R.id.right_user_dot1, 85);
        idIndexMap.put(R.id.right_user_dot2, 86);
        idIndexMap.put(R.id.right_user_dot3, 87);
        idIndexMap.put(R.id.right_user_dot4, 88);
        idIndexMap.put(R.id.right_user_dot5, 89);
        idIndexMap.put(R.id.right_user_card, 90);
        idIndexMap.put(R.id.right_user_card1, 91);
        idIndexMap.put(R.id.right_user_card2, 92);
        idIndexMap.put(R.id.right_user_card3, 93);
        idIndexMap.put(R.id.right_user_card4, 94);
        idIndexMap.put(R.id.right_user_card5, 95);
        idIndexMap.put(R.id.right_user_card6, 96);
        idIndexMap.put(R.id.right_user_open_card, 97);
        idIndexMap.put(R.id.right_user_open_card1, 98);
        idIndexMap.put(R.id.right_user_open_card2, 99);
        idIndexMap.put(R.id.right_user_open_card3, 100);
        idIndexMap.put(R.id.right_user_open_card4, 101);
        idIndexMap.put(R.id.right_user_open_card5, 102);
        idIndexMap.put(R.id.right_user_open_card6, 103);
        idIndexMap.put(R.id.left_user_open_card, 104);
        idIndexMap.put(R.id.left_user_open_card1, 105);
        idIndexMap.put(R.id.left_user_open_card2, 106);
        idIndexMap.put(R.id.left_user_open_card3, 107);
        idIndexMap.put(R.id.left_user_open_card4, 108);
        idIndexMap.put(R.id.left_user_open_card5, 109);
        idIndexMap.put(R.id.left_user_open_card6, 110);
        idIndexMap.put(R.id.bottom_user, 111);
        idIndexMap.put(R.id.bottom_user_frame, 112);
        idIndexMap.put(R.id.bottom_user_progress_ring, 113);
        idIndexMap.put(R.id.bottom_user_image, 114);
        idIndexMap.put(R.id.bottom_user_progress, 115);
        idIndexMap.put(R.id.bottom_user_star, 116);
        idIndexMap.put(R.id.bottom_tag, 117);
        idIndexMap.put(R.id.bottom_user_name, 118);
        // frame_knock and txt_knock_points take slots 119 and 120 inside the bottom seat's run,
        // between its name and its dot row, so the bottom seat's entries are not contiguous by
        // name.
        idIndexMap.put(R.id.frame_knock, 119);
        idIndexMap.put(R.id.txt_knock_points, 120);
        idIndexMap.put(R.id.bottom_user_dot_linear, 121);
        idIndexMap.put(R.id.bottom_user_dot1, 122);
        idIndexMap.put(R.id.bottom_user_dot2, 123);
        idIndexMap.put(R.id.bottom_user_dot3, 124);
        idIndexMap.put(R.id.bottom_user_dot4, 125);
        idIndexMap.put(R.id.bottom_user_dot5, 126);
        // The six hand cards take slots 127 to 132 and are passed to the superclass as six
        // consecutive ImageView arguments in the same order.
        idIndexMap.put(R.id.card1, 127);
        idIndexMap.put(R.id.card2, 128);
        idIndexMap.put(R.id.card3, 129);
        idIndexMap.put(R.id.card4, 130);
        idIndexMap.put(R.id.card5, 131);
        idIndexMap.put(R.id.card6, 132);
        idIndexMap.put(R.id.bunch_new_cards, 133);
        idIndexMap.put(R.id.bunch_faceup_cards, 134);
        idIndexMap.put(R.id.back_card_right, 135);
        idIndexMap.put(R.id.back_card_left, 136);
        idIndexMap.put(R.id.spread_btn, 137);
        idIndexMap.put(R.id.knock_btn, 138);
        idIndexMap.put(R.id.sort_card_btn, 139);
        idIndexMap.put(R.id.knock_frame, 140);
        idIndexMap.put(R.id.knock_count, 141);
        idIndexMap.put(R.id.boot_amount, 142);
        idIndexMap.put(R.id.round, 143);
        idIndexMap.put(R.id.hathodo, 144);
        idIndexMap.put(R.id.knock, 145);
        idIndexMap.put(R.id.timeout, 146);
        idIndexMap.put(R.id.spread, 147);
        idIndexMap.put(R.id.hit, 148);
        idIndexMap.put(R.id.autowin, 149);
        idIndexMap.put(R.id.tonktext, 150);
        idIndexMap.put(R.id.Tonksout, 151);
        idIndexMap.put(R.id.doublePay, 152);
        idIndexMap.put(R.id.wincbottom, 153);
        idIndexMap.put(R.id.wincleft, 154);
        idIndexMap.put(R.id.wincright, 155);
        idIndexMap.put(R.id.table_info_frame, 156);
        idIndexMap.put(R.id.table_info_title, 157);
        idIndexMap.put(R.id.table_info_line, 158);
        idIndexMap.put(R.id.table_info_lin1, 159);
        idIndexMap.put(R.id.table_info_name_text, 160);
        idIndexMap.put(R.id.table_info_name, 161);
        idIndexMap.put(R.id.table_info_lin2, 162);
        idIndexMap.put(R.id.table_info_bootamount_text, 163);
        idIndexMap.put(R.id.table_info_bootamount_value, 164);
        idIndexMap.put(R.id.table_info_lin3, 165);
        idIndexMap.put(R.id.table_info_minimum_chip_text, 166);
        idIndexMap.put(R.id.table_info_minimum_chip_value, 167);
        idIndexMap.put(R.id.table_type_inbuildtext, 168);
        idIndexMap.put(R.id.table_type, 169);
        idIndexMap.put(R.id.online_notification, 170);
        idIndexMap.put(R.id.online_image_back, 171);
        idIndexMap.put(R.id.online_image, 172);
        idIndexMap.put(R.id.online_dot, 173);
        idIndexMap.put(R.id.online_progressBar, 174);
        idIndexMap.put(R.id.online_name, 175);
        idIndexMap.put(R.id.online_chips_image, 176);
        idIndexMap.put(R.id.online_chips_value, 177);
        idIndexMap.put(R.id.chipbtn, 178);
        idIndexMap.put(R.id.back_btn, 179);
        idIndexMap.put(R.id.maitanance_text, 180);
        idIndexMap.put(R.id.startgame, 181);
        idIndexMap.put(R.id.watingtext, 182);
        idIndexMap.put(R.id.back_frame, 183);
        idIndexMap.put(R.id.backmenu_container, 184);
        idIndexMap.put(R.id.back_close, 185);
        idIndexMap.put(R.id.da_scrollsetting, 186);
        idIndexMap.put(R.id.exit_loby_btn, 187);
        idIndexMap.put(R.id.switch_table_btn, 188);
        idIndexMap.put(R.id.table_info_btn, 189);
        idIndexMap.put(R.id.sound_frame, 190);
        idIndexMap.put(R.id.sound_check, 191);
        // sound_check and sound_chk are distinct ids, and the constructor casts both to CheckBox.
        // The vibrate group follows the same pattern with vibrate_check and vibrate_chk.
        idIndexMap.put(R.id.sound_btn, 192);
        idIndexMap.put(R.id.sound_chk, 193);
        idIndexMap.put(R.id.vibrate_frame, 194);
        idIndexMap.put(R.id.vibrate_check, 195);
        idIndexMap.put(R.id.vibrate_btn, 196);
        idIndexMap.put(R.id.vibrate_chk, 197);
        idIndexMap.put(R.id.control_frame, 198);
        idIndexMap.put(R.id.control_check, 199);
        idIndexMap.put(R.id.control_btn, 200);
        idIndexMap.put(R.id.how_to_play_btn, 201);
        idIndexMap.put(R.id.theme_btn, 202);
        idIndexMap.put(R.id.exit_new_game_frame, 203);
        idIndexMap.put(R.id.exit_new_game_check, 204);
        idIndexMap.put(R.id.exit_new_game_btn, 205);
        idIndexMap.put(R.id.frm_timer, 206);
        idIndexMap.put(R.id.iv_green_glow, 207);
        idIndexMap.put(R.id.tv_bonus_timer, 208);
        idIndexMap.put(R.id.frm_time_list, 209);
        // Timer list rows repeat a block of seven ids, so row k starts at slot 210 + 7k. For
        // example, row 3 starts at 231 with lnr_item_3. The last row stops at tv_chips_5 (250) and
        // has no line image entry.
        idIndexMap.put(R.id.lnr_item_0, 210);
        idIndexMap.put(R.id.frm_time_0, 211);
        idIndexMap.put(R.id.iv_green_0, 212);
        idIndexMap.put(R.id.iv_red_glow_0, 213);
        idIndexMap.put(R.id.tv_timer_0, 214);
        idIndexMap.put(R.id.tv_chips_0, 215);
        idIndexMap.put(R.id.iv_line_0, 216);
        idIndexMap.put(R.id.lnr_item_1, 217);
        idIndexMap.put(R.id.frm_time_1, 218);
        idIndexMap.put(R.id.iv_green_1, 219);
        idIndexMap.put(R.id.iv_red_glow_1, 220);
        idIndexMap.put(R.id.tv_timer_1, 221);
        idIndexMap.put(R.id.tv_chips_1, 222);
        idIndexMap.put(R.id.iv_line_1, 223);
        idIndexMap.put(R.id.lnr_item_2, 224);
        idIndexMap.put(R.id.frm_time_2, 225);
        idIndexMap.put(R.id.iv_green_2, 226);
        idIndexMap.put(R.id.iv_red_glow_2, 227);
        idIndexMap.put(R.id.tv_timer_2, 228);
        idIndexMap.put(R.id.tv_chips_2, 229);
        idIndexMap.put(R.id.iv_line_2, 230);
        idIndexMap.put(R.id.lnr_item_3, 231);
        idIndexMap.put(R.id.frm_time_3, 232);
        idIndexMap.put(R.id.iv_green_3, 233);
        idIndexMap.put(R.id.iv_red_glow_3, 234);
        idIndexMap.put(R.id.tv_timer_3, 235);
        idIndexMap.put(R.id.tv_chips_3, 236);
        idIndexMap.put(R.id.iv_line_3, 237);
        idIndexMap.put(R.id.lnr_item_4, 238);
        idIndexMap.put(R.id.frm_time_4, 239);
        idIndexMap.put(R.id.iv_green_4, 240);
        idIndexMap.put(R.id.iv_red_glow_4, 241);
        idIndexMap.put(R.id.tv_timer_4, 242);
        idIndexMap.put(R.id.tv_chips_4, 243);
        idIndexMap.put(R.id.iv_line_4, 244);
        idIndexMap.put(R.id.lnr_item_5, 245);
        idIndexMap.put(R.id.frm_time_5, 246);
        idIndexMap.put(R.id.iv_green_5, 247);
        idIndexMap.put(R.id.iv_red_glow_5, 248);
        idIndexMap.put(R.id.tv_timer_5, 249);
        // 250 is the highest slot, which is why mapBindings is asked for 251 slots. A new view
        // needs an entry here with the next free number, a larger slot count, and a matching cast
        // argument in the private constructor. Otherwise its index falls outside the array, or the
        // view is found but never reaches a superclass field.
        idIndexMap.put(R.id.tv_chips_5, 250);
    }


    /**
     * Bit 0x1 marks a model change reported through onModelChanged, bit 0x2 is written by
     * invalidateAll, and zero means nothing is pending. The initial -1 sets all 64 bits, but the
     * constructor's call to invalidateAll replaces it with 2 before construction returns.
     */
    private long mDirtyFlags = -1;

    /**
     * Entry point for an already inflated root view. The slot array is built inside the this(...)
     * call because a constructor must delegate as its first statement, so the array cannot be
     * prepared in a local variable beforehand.
     */
    public TableBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and its descendants and stores each view whose id appears in
        // idIndexMap at that id's slot. Slots whose view is not in the tree stay null, and the
        // later casts pass null through without error.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 251, null, idIndexMap));
    }


    /**
     * Receives the filled slot array and passes its entries to the superclass. The argument order
     * follows the superclass parameter list, not slot order, so each cast must match both the real
     * class of the view in that slot and the parameter it fills. A mismatch throws
     * ClassCastException at construction.
     */
    private TableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields the superclass should track, which
        // matches onFieldChange handling only local field 0. Example of the wiring: bindings[0]
        // becomes the first view argument, bindings[151] (Tonksout) the second, and bindings[149]
        // (autowin) the third.
        super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[151]
        , (android.widget.ImageView) bindings[149]
        , (android.widget.ImageView) bindings[179]
        , (android.widget.ImageView) bindings[136]
        , (android.widget.ImageView) bindings[135]
        , (android.widget.ImageView) bindings[185]
        , (android.widget.FrameLayout) bindings[183]
        , (android.widget.LinearLayout) bindings[184]
        , (utils.MagicTextView) bindings[142]
        , (android.widget.FrameLayout) bindings[48]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[30]
        , (android.widget.LinearLayout) bindings[33]
        , (android.widget.ImageView) bindings[117]
        , (android.widget.LinearLayout) bindings[111]
        , (android.widget.ImageView) bindings[49]
        , (android.widget.ImageView) bindings[122]
        , (android.widget.ImageView) bindings[123]
        , (android.widget.ImageView) bindings[124]
        , (android.widget.ImageView) bindings[125]
        , (android.widget.ImageView) bindings[126]
        , (android.widget.LinearLayout) bindings[121]
        , (android.widget.FrameLayout) bindings[112]
        , (utils.CircularImageView) bindings[114]
        , (utils.MagicTextView) bindings[118]
        , (utils.CircularProgress) bindings[115]
        , (android.widget.ImageView) bindings[113]
        , (android.widget.ImageView) bindings[116]
        , (android.widget.ImageView) bindings[42]
        , (android.widget.ImageView) bindings[43]
        , (utils.MagicTextView) bindings[40]
        , (android.widget.ImageView) bindings[134]
        , (android.widget.FrameLayout) bindings[39]
        , (android.widget.ImageView) bindings[44]
        , (android.widget.ImageView) bindings[45]
        , (android.widget.ImageView) bindings[133]
        , (android.widget.ImageView) bindings[41]
        , (android.widget.ImageView) bindings[127]
        , (android.widget.ImageView) bindings[128]
        , (android.widget.ImageView) bindings[129]
        , (android.widget.ImageView) bindings[130]
        , (android.widget.ImageView) bindings[131]
        , (android.widget.ImageView) bindings[132]
        , (utils.MagicTextView) bindings[6]
        , (utils.MagicTextView) bindings[178]
        , (android.widget.ImageView) bindings[53]
        , (utils.MagicTextView) bindings[200]
        , (android.widget.CheckBox) bindings[199]
        , (android.widget.FrameLayout) bindings[198]
        , (android.widget.ScrollView) bindings[186]
        , (android.widget.Button) bindings[38]
        , (utils.MagicTextView) bindings[46]
        , (android.widget.ImageView) bindings[152]
        , (utils.MagicTextView) bindings[187]
        , (android.widget.Button) bindings[205]
        , (android.widget.CheckBox) bindings[204]
        , (android.widget.FrameLayout) bindings[203]
        , (android.widget.Button) bindings[37]
        , (android.widget.FrameLayout) bindings[119]
        , (android.widget.FrameLayout) bindings[211]
        , (android.widget.FrameLayout) bindings[218]
        , (android.widget.FrameLayout) bindings[225]
        , (android.widget.FrameLayout) bindings[232]
        , (android.widget.FrameLayout) bindings[239]
        , (android.widget.FrameLayout) bindings[246]
        , (android.widget.LinearLayout) bindings[209]
        , (android.widget.FrameLayout) bindings[206]
        , (android.widget.ImageView) bindings[144]
        , (android.widget.ImageView) bindings[148]
        , (android.widget.Button) bindings[36]
        , (android.widget.Button) bindings[201]
        , (android.widget.ImageView) bindings[212]
        , (android.widget.ImageView) bindings[219]
        , (android.widget.ImageView) bindings[226]
        , (android.widget.ImageView) bindings[233]
        , (android.widget.ImageView) bindings[240]
        , (android.widget.ImageView) bindings[247]
        , (android.widget.FrameLayout) bindings[207]
        , (android.widget.ImageView) bindings[216]
        , (android.widget.ImageView) bindings[223]
        , (android.widget.ImageView) bindings[230]
        , (android.widget.ImageView) bindings[237]
        , (android.widget.ImageView) bindings[244]
        , (android.widget.ImageView) bindings[213]
        , (android.widget.ImageView) bindings[220]
        , (android.widget.ImageView) bindings[227]
        , (android.widget.ImageView) bindings[234]
        , (android.widget.ImageView) bindings[241]
        , (android.widget.ImageView) bindings[248]
        , (android.widget.ImageView) bindings[145]
        , (android.widget.Button) bindings[138]
        , (utils.MagicTextView) bindings[141]
        , (android.widget.FrameLayout) bindings[140]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.ImageView) bindings[61]
        , (android.widget.LinearLayout) bindings[55]
        , (android.widget.ImageView) bindings[50]
        , (android.widget.LinearLayout) bindings[69]
        , (android.widget.ImageView) bindings[70]
        , (android.widget.ImageView) bindings[71]
        , (android.widget.ImageView) bindings[72]
        , (android.widget.ImageView) bindings[73]
        , (android.widget.ImageView) bindings[74]
        , (android.widget.ImageView) bindings[75]
        , (android.widget.ImageView) bindings[64]
        , (android.widget.ImageView) bindings[65]
        , (android.widget.ImageView) bindings[66]
        , (android.widget.ImageView) bindings[67]
        , (android.widget.ImageView) bindings[68]
        , (android.widget.LinearLayout) bindings[63]
        , (android.widget.FrameLayout) bindings[56]
        , (utils.CircularImageView) bindings[58]
        , (utils.MagicTextView) bindings[62]
        , (android.widget.LinearLayout) bindings[104]
        , (android.widget.ImageView) bindings[105]
        , (android.widget.ImageView) bindings[106]
        , (android.widget.ImageView) bindings[107]
        , (android.widget.ImageView) bindings[108]
        , (android.widget.ImageView) bindings[109]
        , (android.widget.ImageView) bindings[110]
        , (utils.CircularProgress) bindings[59]
        , (android.widget.ImageView) bindings[57]
        , (android.widget.ImageView) bindings[60]
        , (android.widget.LinearLayout) bindings[210]
        , (android.widget.LinearLayout) bindings[217]
        , (android.widget.LinearLayout) bindings[224]
        , (android.widget.LinearLayout) bindings[231]
        , (android.widget.LinearLayout) bindings[238]
        , (android.widget.LinearLayout) bindings[245]
        , (utils.MagicTextView) bindings[180]
        , (android.widget.FrameLayout) bindings[9]
        , (utils.MagicTextView) bindings[47]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.Button) bindings[35]
        , (android.widget.ImageView) bindings[176]
        , (utils.MagicTextView) bindings[177]
        , (android.widget.ImageView) bindings[173]
        , (android.widget.ImageView) bindings[172]
        , (android.widget.FrameLayout) bindings[171]
        , (utils.MagicTextView) bindings[175]
        , (android.widget.LinearLayout) bindings[170]
        , (android.widget.ProgressBar) bindings[174]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.ImageView) bindings[82]
        , (android.widget.LinearLayout) bindings[76]
        , (android.widget.ImageView) bindings[51]
        , (android.widget.LinearLayout) bindings[90]
        , (android.widget.ImageView) bindings[91]
        , (android.widget.ImageView) bindings[92]
        , (android.widget.ImageView) bindings[93]
        , (android.widget.ImageView) bindings[94]
        , (android.widget.ImageView) bindings[95]
        , (android.widget.ImageView) bindings[96]
        , (android.widget.ImageView) bindings[85]
        , (android.widget.ImageView) bindings[86]
        , (android.widget.ImageView) bindings[87]
        , (android.widget.ImageView) bindings[88]
        , (android.widget.ImageView) bindings[89]
        , (android.widget.LinearLayout) bindings[84]
        , (android.widget.FrameLayout) bindings[77]
        , (utils.CircularImageView) bindings[79]
        , (utils.MagicTextView) bindings[83]
        , (android.widget.LinearLayout) bindings[97]
        , (android.widget.ImageView) bindings[98]
        , (android.widget.ImageView) bindings[99]
        , (android.widget.ImageView) bindings[100]
        , (android.widget.ImageView) bindings[101]
        , (android.widget.ImageView) bindings[102]
        , (android.widget.ImageView) bindings[103]
        , (utils.CircularProgress) bindings[80]
        , (android.widget.ImageView) bindings[78]
        , (android.widget.ImageView) bindings[81]
        , (android.widget.Button) bindings[143]
        , (android.widget.Button) bindings[139]
        , (utils.MagicTextView) bindings[192]
        , (android.widget.CheckBox) bindings[191]
        , (android.widget.CheckBox) bindings[193]
        , (android.widget.FrameLayout) bindings[190]
        , (android.widget.ImageView) bindings[147]
        , (android.widget.Button) bindings[137]
        , (utils.MagicTextView) bindings[7]
        , (utils.MagicTextView) bindings[181]
        , (android.widget.Button) bindings[188]
        , (utils.MagicTextView) bindings[163]
        , (utils.MagicTextView) bindings[164]
        , (utils.MagicTextView) bindings[189]
        , (android.widget.FrameLayout) bindings[156]
        , (android.widget.LinearLayout) bindings[159]
        , (android.widget.LinearLayout) bindings[162]
        , (android.widget.LinearLayout) bindings[165]
        , (android.widget.ImageView) bindings[158]
        , (utils.MagicTextView) bindings[166]
        , (utils.MagicTextView) bindings[167]
        , (utils.MagicTextView) bindings[161]
        , (utils.MagicTextView) bindings[160]
        , (utils.MagicTextView) bindings[157]
        , (utils.MagicTextView) bindings[169]
        , (utils.MagicTextView) bindings[168]
        , (android.widget.Button) bindings[202]
        , (android.widget.ImageView) bindings[1]
        , (utils.MagicTextView) bindings[54]
        , (android.widget.FrameLayout) bindings[52]
        , (android.widget.ImageView) bindings[146]
        , (android.widget.ImageView) bindings[150]
        , (android.widget.LinearLayout) bindings[5]
        , (utils.MagicTextView) bindings[8]
        , (utils.MagicTextView) bindings[208]
        , (utils.MagicTextView) bindings[215]
        , (utils.MagicTextView) bindings[222]
        , (utils.MagicTextView) bindings[229]
        , (utils.MagicTextView) bindings[236]
        , (utils.MagicTextView) bindings[243]
        , (utils.MagicTextView) bindings[250]
        , (utils.MagicTextView) bindings[214]
        , (utils.MagicTextView) bindings[221]
        , (utils.MagicTextView) bindings[228]
        , (utils.MagicTextView) bindings[235]
        , (utils.MagicTextView) bindings[242]
        , (utils.MagicTextView) bindings[249]
        , (utils.MagicTextView) bindings[120]
        , (utils.MagicTextView) bindings[196]
        , (android.widget.CheckBox) bindings[195]
        , (android.widget.CheckBox) bindings[197]
        , (android.widget.FrameLayout) bindings[194]
        , (utils.MagicTextView) bindings[182]
        , (android.widget.ImageView) bindings[153]
        , (android.widget.ImageView) bindings[154]
        , (android.widget.ImageView) bindings[155]
        , (android.widget.ImageView) bindings[11]
        );
        // Runs only after mapBindings has finished walking the tree, so clearing the plain view
        // tag on frameLayout1 here cannot change how slots were assigned.
        this.frameLayout1.setTag(null);
        // Stores this binding on the root view, so the library's lookup from a view back to its
        // binding can return this object later.
        setRootTag(root);
        // Called last, once every superclass field has been assigned, so the first binding pass is
        // scheduled only after the object is fully wired. It also overwrites the initial -1 flags
        // with 2.
        invalidateAll();
    }

    /**
     * Marks the binding stale by assigning exactly 2 rather than OR-ing, so a pending 0x1 model
     * bit is replaced. Example: flags of 1 become 2, not 3.
     */
    public void invalidateAll() {
        // Locking on this pairs with the synchronized blocks in hasPendingBindings, onModelChanged
        // and executeBindings. A flag update from one thread therefore cannot interleave with a
        // read or with the reset to 0 on another.
        synchronized(this) {
                mDirtyFlags = 2;
        }
        // Called outside the lock. requestRebind schedules a pass rather than running one at once,
        // and executeBindings takes the same lock when that pass arrives.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending. After construction this returns true until
        // executeBindings has run and reset the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flags were 0 while the lock was held. A bit set just after the
        // lock is released is reported on the next call.
        return false;
    }

    /**
     * ViewDataBinding calls this when an observable held in a local field notifies. Returning true
     * makes the superclass request a rebind; false leaves the binding as it is.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was told there is one local field, so only id 0 is handled and any other
        // id falls through to false.
        switch (localFieldId) {
            case 0 :
                // The cast assumes the object observed in local field 0 is an AvatarViewModel; an
                // object of another type there throws ClassCastException.
                return onModelChanged((AvatarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property notification into dirty bit 0x1. Only field id 0 counts, the id data
     * binding uses to signal that all properties changed. A notification naming a single property
     * returns false and schedules nothing.
     */
    private boolean onModelChanged(AvatarViewModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // OR keeps any bit already set. With flags of 2 after construction, a
                        // model notification makes them 3, and both causes stay pending until
                        // executeBindings clears them.
                        mDirtyFlags |= 0x1L;
                }
                // Returning true from inside the case, not after the switch, makes the caller
                // request a rebind for field id 0 alone.
                return true;
            }
        }
        // Every property id other than 0 ends here, leaving the dirty flags unchanged.
        return false;
    }

    @Override
    public void setViewModel(AvatarViewModel viewModel) {
        // Only stores the reference. It neither registers the model as an observed local field nor
        // sets a dirty bit nor requests a rebind, so assigning a model leaves hasPendingBindings
        // and the views unchanged.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // Invoked by the library's pending-bindings pass. The whole body runs under the same lock
        // as the flag writers, so no bit can be set between reading and clearing.
        synchronized(this) {
            // Consumes every dirty bit at once and performs no view updates. Afterwards
            // hasPendingBindings returns false until invalidateAll or a field-id-0 model
            // notification sets a bit again.
            mDirtyFlags = 0;
        }
    }
}
