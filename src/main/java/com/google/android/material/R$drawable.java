package com.google.android.material;

/**
 * Resource IDs for drawables visible to this package, one constant per entry. All values share the
 * high bits of 2131230755, so they sit in one drawable type block. Each is a plain int constant,
 * so Java copies it into any code that reads it at compile time. Editing a value here alone will
 * not change callers that were compiled against the older value.
 */
public final class R$drawable {
    /**
     * The drawable IDs do not start at the bottom of their type block, and the sequence has large
     * gaps. For example, 2131230833 jumps to 2131230960, and 2131231027 jumps to 2131232763. IDs
     * in those gaps belong to resources not listed in this class, so a maintainer should never
     * assume the IDs are contiguous or use them as an index range.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230755;
    public static final int abc_action_bar_item_background_material = 2131230756;
    public static final int abc_btn_borderless_material = 2131230757;
    public static final int abc_btn_check_material = 2131230758;
    /**
     * The _anim variants and the numbered _mtrl_000 and _mtrl_015 frames sit next to their static
     * counterparts. Keeping related frames adjacent is only a matter of ordering, and no code
     * should compute a frame ID by adding an offset to a base ID.
     */
    public static final int abc_btn_check_material_anim = 2131230759;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230760;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230761;
    public static final int abc_btn_colored_material = 2131230762;
    public static final int abc_btn_default_mtrl_shape = 2131230763;
    public static final int abc_btn_radio_material = 2131230764;
    public static final int abc_btn_radio_material_anim = 2131230765;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230766;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230767;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230768;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230769;
    public static final int abc_cab_background_internal_bg = 2131230770;
    public static final int abc_cab_background_top_material = 2131230771;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230772;
    public static final int abc_control_background_material = 2131230773;
    public static final int abc_dialog_material_background = 2131230774;
    public static final int abc_edit_text_material = 2131230775;
    public static final int abc_ic_ab_back_material = 2131230776;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230777;
    public static final int abc_ic_clear_material = 2131230778;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230779;
    public static final int abc_ic_go_search_api_material = 2131230780;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230781;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230782;
    public static final int abc_ic_menu_overflow_material = 2131230783;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230784;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230785;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230786;
    public static final int abc_ic_search_api_material = 2131230787;
    public static final int abc_ic_voice_search_api_material = 2131230788;
    public static final int abc_item_background_holo_dark = 2131230789;
    public static final int abc_item_background_holo_light = 2131230790;
    public static final int abc_list_divider_material = 2131230791;
    public static final int abc_list_divider_mtrl_alpha = 2131230792;
    public static final int abc_list_focused_holo = 2131230793;
    public static final int abc_list_longpressed_holo = 2131230794;
    public static final int abc_list_pressed_holo_dark = 2131230795;
    public static final int abc_list_pressed_holo_light = 2131230796;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230797;
    public static final int abc_list_selector_background_transition_holo_light = 2131230798;
    public static final int abc_list_selector_disabled_holo_dark = 2131230799;
    public static final int abc_list_selector_disabled_holo_light = 2131230800;
    public static final int abc_list_selector_holo_dark = 2131230801;
    public static final int abc_list_selector_holo_light = 2131230802;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230803;
    public static final int abc_popup_background_mtrl_mult = 2131230804;
    public static final int abc_ratingbar_indicator_material = 2131230805;
    public static final int abc_ratingbar_material = 2131230806;
    public static final int abc_ratingbar_small_material = 2131230807;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230808;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230809;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230810;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230811;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230812;
    public static final int abc_seekbar_thumb_material = 2131230813;
    public static final int abc_seekbar_tick_mark_material = 2131230814;
    public static final int abc_seekbar_track_material = 2131230815;
    public static final int abc_spinner_mtrl_am_alpha = 2131230816;
    public static final int abc_spinner_textfield_background_material = 2131230817;
    public static final int abc_star_black_48dp = 2131230818;
    public static final int abc_star_half_black_48dp = 2131230819;
    public static final int abc_switch_thumb_material = 2131230820;
    public static final int abc_switch_track_mtrl_alpha = 2131230821;
    public static final int abc_tab_indicator_material = 2131230822;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230823;
    public static final int abc_text_cursor_material = 2131230824;
    public static final int abc_text_select_handle_left_mtrl = 2131230825;
    public static final int abc_text_select_handle_middle_mtrl = 2131230826;
    public static final int abc_text_select_handle_right_mtrl = 2131230827;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230828;
    public static final int abc_textfield_default_mtrl_alpha = 2131230829;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230830;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230831;
    public static final int abc_textfield_search_material = 2131230832;
    /**
     * The name marks this as a test drawable, and it is still a normal resource ID. Removing it
     * would break any reference to the constant at compile time.
     */
    public static final int abc_vector_test = 2131230833;
    /**
     * The ID here is 2131230960, which is 127 above the previous entry. Code must look drawables
     * up by the named constant and never by position in this list.
     */
    public static final int avd_hide_password = 2131230960;
    public static final int avd_show_password = 2131230961;
    public static final int btn_checkbox_checked_mtrl = 2131230976;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230977;
    public static final int btn_checkbox_unchecked_mtrl = 2131230978;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230979;
    public static final int btn_radio_off_mtrl = 2131230981;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230982;
    public static final int btn_radio_on_mtrl = 2131230983;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230984;
    public static final int design_fab_background = 2131231023;
    public static final int design_ic_visibility = 2131231024;
    public static final int design_ic_visibility_off = 2131231025;
    public static final int design_password_eye = 2131231026;
    public static final int design_snackbar_background = 2131231027;
    /**
     * This is another large jump, up to 2131232763 from 2131231027. The resources between the two
     * values are not listed in this class.
     */
    public static final int ic_clock_black_24dp = 2131232763;
    public static final int ic_keyboard_black_24dp = 2131232774;
    public static final int ic_m3_chip_check = 2131232779;
    public static final int ic_m3_chip_checked_circle = 2131232780;
    public static final int ic_m3_chip_close = 2131232781;
    public static final int ic_mtrl_checked_circle = 2131232784;
    public static final int ic_mtrl_chip_checked_black = 2131232785;
    public static final int ic_mtrl_chip_checked_circle = 2131232786;
    public static final int ic_mtrl_chip_close_circle = 2131232787;
    public static final int m3_appbar_background = 2131232856;
    public static final int m3_popupmenu_background_overlay = 2131232857;
    public static final int m3_radiobutton_ripple = 2131232858;
    public static final int m3_selection_control_ripple = 2131232859;
    public static final int m3_tabs_background = 2131232860;
    public static final int m3_tabs_line_indicator = 2131232861;
    public static final int m3_tabs_rounded_line_indicator = 2131232862;
    public static final int m3_tabs_transparent_background = 2131232863;
    public static final int material_cursor_drawable = 2131232865;
    public static final int material_ic_calendar_black_24dp = 2131232866;
    public static final int material_ic_clear_black_24dp = 2131232867;
    public static final int material_ic_edit_black_24dp = 2131232868;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232869;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232870;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232871;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232872;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131232873;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131232874;
    public static final int mtrl_bottomsheet_drag_handle = 2131232881;
    /**
     * The mtrl_checkbox and mtrl_switch_thumb groups give each state transition its own constant,
     * such as checked_unchecked against unchecked_checked. The direction of a transition is part
     * of the name, so swapping two constants would play the opposite transition.
     */
    public static final int mtrl_checkbox_button = 2131232882;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131232883;
    public static final int mtrl_checkbox_button_icon = 2131232884;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232885;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232886;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232887;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232888;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232889;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232890;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131232891;
    public static final int mtrl_dialog_background = 2131232892;
    public static final int mtrl_dropdown_arrow = 2131232893;
    public static final int mtrl_ic_arrow_drop_down = 2131232894;
    public static final int mtrl_ic_arrow_drop_up = 2131232895;
    public static final int mtrl_ic_cancel = 2131232896;
    public static final int mtrl_ic_check_mark = 2131232897;
    public static final int mtrl_ic_checkbox_checked = 2131232898;
    public static final int mtrl_ic_checkbox_unchecked = 2131232899;
    public static final int mtrl_ic_error = 2131232900;
    public static final int mtrl_ic_indeterminate = 2131232901;
    public static final int mtrl_navigation_bar_item_background = 2131232902;
    public static final int mtrl_popupmenu_background = 2131232903;
    public static final int mtrl_popupmenu_background_overlay = 2131232904;
    public static final int mtrl_switch_thumb = 2131232905;
    public static final int mtrl_switch_thumb_checked = 2131232906;
    public static final int mtrl_switch_thumb_checked_pressed = 2131232907;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131232908;
    public static final int mtrl_switch_thumb_pressed = 2131232909;
    public static final int mtrl_switch_thumb_pressed_checked = 2131232910;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131232911;
    public static final int mtrl_switch_thumb_unchecked = 2131232912;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131232913;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131232914;
    public static final int mtrl_switch_track = 2131232915;
    public static final int mtrl_switch_track_decoration = 2131232916;
    public static final int mtrl_tabs_default_indicator = 2131232917;
    public static final int navigation_empty_icon = 2131232919;
    public static final int notification_action_background = 2131232924;
    public static final int notification_bg = 2131232925;
    public static final int notification_bg_low = 2131232926;
    public static final int notification_bg_low_normal = 2131232927;
    public static final int notification_bg_low_pressed = 2131232928;
    public static final int notification_bg_normal = 2131232929;
    public static final int notification_bg_normal_pressed = 2131232930;
    public static final int notification_icon_background = 2131232931;
    public static final int notification_template_icon_bg = 2131232932;
    public static final int notification_template_icon_low_bg = 2131232933;
    public static final int notification_tile_bg = 2131232934;
    public static final int notify_panel_notification_icon_bg = 2131232935;
    /**
     * The name marks this as a test drawable, though it is declared exactly like the others. Its
     * ID is 2131233025, which follows a gap after 2131232935.
     */
    public static final int test_level_drawable = 2131233025;
    public static final int tooltip_frame_dark = 2131233035;
    public static final int tooltip_frame_light = 2131233036;

    /**
     * Holds only static constants and has no instance state, so creating an instance serves no
     * purpose.
     */
    public R$drawable() {
    }
}
