package com.norvezo.tcdialoglibrary;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131623976;
        public static final int confirm = 2131624004;
        public static final int global_cancel = 2131624048;
        public static final int global_tip = 2131624049;
        public static final int update_notice_title = 2131624108;
    }

    public static final class style {
        private style() {
        }

        public static final int CommonDialog = 2131689677;
        public static final int DialogWithOutAnimation = 2131689679;
        public static final int IphoneDialog = 2131689681;
        public static final int input_dialog = 2131690013;
        public static final int line_dialog = 2131690014;
        public static final int line_tip_dialog = 2131690015;
        public static final int room_dialog = 2131690023;
        public static final int tip_stype = 2131690032;
        public static final int tipdialog_btn = 2131690033;
        public static final int tipdialog_btns_container = 2131690034;
        public static final int tipdialog_container = 2131690035;
        public static final int tipdialog_content = 2131690036;
        public static final int tipdialog_title = 2131690037;
        public static final int tipdialogonebtn_confirm = 2131690038;
        public static final int windowAnimation = 2131690042;
        public static final int wrap_fill = 2131690043;
        public static final int wrap_wrap = 2131690044;
    }

    public static final class layout {
        private layout() {
        }

        public static final int dialog_tip = 2131492911;
        public static final int dialog_tip_onebutton = 2131492912;
    }

    public static final class id {
        private id() {
        }

        public static final int btn_cancel = 2131296317;
        public static final int btn_confirm = 2131296320;
        public static final int txt_content = 2131296861;
        public static final int txt_title = 2131296863;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_btn_left_choice_corners = 2131230812;
        public static final int bg_btn_left_corners = 2131230813;
        public static final int bg_btn_left_dialog_selector = 2131230814;
        public static final int bg_btn_right_choice_corners = 2131230815;
        public static final int bg_btn_right_corners = 2131230816;
        public static final int bg_btn_right_dialog_selector = 2131230817;
        public static final int bg_btn_save_portrait = 2131230818;
        public static final int bg_dialog_bottom_selector = 2131230819;
        public static final int bg_room_userinfodialog = 2131230820;
        public static final int bg_tipdialog_top = 2131230821;
        public static final int btn_save_portrait_p = 2131230822;
        public static final int btn_startlive_p = 2131230823;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int dialog_mini_width = 2131165319;
        public static final int global_line_height = 2131165329;
        public static final int room_user_follow_btn_height = 2131165497;
        public static final int tip_dialog_bg_corner = 2131165528;
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2131099719;
        public static final int createroom_start_live = 2131099757;
        public static final int global_text_left_cell = 2131099781;
        public static final int line_setting = 2131099785;
        public static final int line_tip_dialog = 2131099786;
        public static final int room_btn_follow = 2131099855;
        public static final int save_portrait_pressed = 2131099856;
        public static final int tip_dialog_content = 2131099875;
        public static final int tip_dialog_top = 2131099876;
        public static final int transparent = 2131099879;
        public static final int white = 2131099881;
    }
}
