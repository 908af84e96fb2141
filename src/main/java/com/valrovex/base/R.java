package com.valrovex.base;

public final class R {
    private R() {

    }

    public static final class string {
        public static final int cell_intelligent_terminal = 2131886251;
        public static final int cell_doorway_machine = 2131886250;
        public static final int bed_extension = 2131886212;
        public static final int detain_doorway_machine = 2131886307;
        public static final int help_monitor_intercom = 2131886380;
        public static final int console_product_name = 2131886290;
        public static final int interactive_machine = 2131886403;
        public static final int ip_host = 2131886408;

        public static final int visit_an_extension = 2131886784;
        public static final int medical_terminal = 2131886480;
        public static final int network_master_120 = 2131886527;
        public static final int network_visual_extension = 2131886534;
        public static final int nurse_station_host = 2131886552;
        public static final int network_door_host = 2131886525;
        public static final int network_paging_host = 2131886533;
        public static final int network_master_10000 = 2131886526;
        public static final int save = 2131886673;

        public static final int lcd_calling = 2131886435;
        public static final int lcd_caring = 2131886436;
        public static final int lcd_reinforcement = 2131886439;
        public static final int lcd_dresschange = 2131886437;
        public static final int lcd_infusion = 2131886438;
        public static final int lcd_bedclean = 2131886434;
        public static final int lcd_alarm = 2131886433;

        public static final int reboot_dialog_message = 2131886609;
        public static final int app_name = 2131886191;
        public static final int warning_code = 2131886791;
        public static final int app_ipconflict_toast_tip = 2131886189;
        public static final int app_ipconflictdialog_title = 2131886190;
        public static final int default_gateway = 2131886305;

        public static final int subnet_mak = 2131886741;
        public static final int ip_address = 2131886407;

        public static final int serial_number_sn = 2131886706;
        public static final int account_period_tip = 2131886110;

        public static final int lb_dialog_stop = 2131886431;
        public static final int lb_dialog_sure = 2131886432;

        public static final int info_hint_empty = 2131886399;
        public static final int camera = 2131886247;

        public static final int base_cancel = 2131886209;
        public static final int base_confirm = 2131886210;
        public static final int base_tip = 2131886211;


        public static final int ipconflictdialog_verification = 2131886409;

        public static final int ipconflictdialog_verification_later = 2131886410;

        public static final int network_master_600 = 2131886531;
        public static final int network_master_60 = 2131886530;
        public static final int network_master_30 = 2131886528;
        public static final int network_master_300 = 2131886529;
        public static final int network_master_90 = 2131886532;

        private string() {

        }
    }
}
