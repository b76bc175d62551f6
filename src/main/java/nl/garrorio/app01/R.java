package nl.garrorio.app01;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int button_background=0x7f090000;
        public static final int hint_color=0x7f090001;
        public static final int success_color=0x7f090002;
        public static final int text_view_background=0x7f090003;
        public static final int text_view_error_background=0x7f090004;
        public static final int warning_color=0x7f090005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int android_robot=0x7f020000;
        public static final int background=0x7f020001;
        public static final int ic_action_next_item=0x7f020002;
        public static final int ic_action_previous_item=0x7f020003;
        public static final int ic_action_remove=0x7f020004;
        public static final int ic_fingerprint_error=0x7f020005;
        public static final int ic_fingerprint_success=0x7f020006;
        public static final int ic_fp_40px=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int roundshapedbtn=0x7f020009;
        public static final int saplogo=0x7f02000a;
        public static final int screen=0x7f02000b;
    }
    public static final class id {
        public static final int afariapassword_input=0x7f0a000b;
        public static final int afariauser_input=0x7f0a0009;
        public static final int buttonPanel=0x7f0a0011;
        public static final int cancel_button=0x7f0a0013;
        public static final int cert_provider=0x7f0a0001;
        public static final int cert_provider_description=0x7f0a0005;
        public static final int cert_provider_error=0x7f0a0007;
        public static final int cert_provider_get=0x7f0a000d;
        public static final int cert_provider_title=0x7f0a0003;
        public static final int container=0x7f0a0000;
        public static final int fingerprint_container=0x7f0a0015;
        public static final int fingerprint_description=0x7f0a0016;
        public static final int fingerprint_icon=0x7f0a0017;
        public static final int fingerprint_status=0x7f0a0018;
        public static final int footer_sap_copyright=0x7f0a0010;
        public static final int footer_sap_logo=0x7f0a000f;
        public static final int layout_afariapassword_input=0x7f0a000a;
        public static final int layout_afariauser_input=0x7f0a0008;
        public static final int layout_cert_provider_description=0x7f0a0004;
        public static final int layout_cert_provider_error=0x7f0a0006;
        public static final int layout_cert_provider_title=0x7f0a0002;
        public static final int layout_get_cert_button=0x7f0a000c;
        public static final int second_dialog_button=0x7f0a0014;
        public static final int spacer=0x7f0a0012;
        public static final int splash_sceen_footer=0x7f0a000e;
    }
    public static final class layout {
        public static final int activity_main=0x7f040000;
        public static final int cert_provider=0x7f040001;
        public static final int fingerprint_dialog_container=0x7f040002;
        public static final int fingerprint_dialog_content=0x7f040003;
    }
    public static final class mipmap {
        public static final int icon=0x7f030000;
    }
    public static final class string {
        public static final int activity_name=0x7f060034;
        public static final int afaria_provider_name=0x7f060000;
        public static final int afariapassword_input=0x7f060001;
        public static final int afariauser_input=0x7f060002;
        public static final int app_name=0x7f060035;
        public static final int authentication_required=0x7f060003;
        public static final int basic_auth_message=0x7f060004;
        public static final int cancel=0x7f060005;
        public static final int cert_provider_description=0x7f060006;
        public static final int cert_provider_get=0x7f060007;
        public static final int error_message=0x7f060008;
        public static final int fingerprint_auth_dialog_title=0x7f060036;
        public static final int fingerprint_description=0x7f060037;
        public static final int fingerprint_hint=0x7f060038;
        public static final int fingerprint_not_recognized=0x7f060039;
        public static final int fingerprint_success=0x7f06003a;
        public static final int launcher_name=0x7f06003b;
        public static final int log_in=0x7f060009;
        public static final int logon_app_will_reload=0x7f06000a;
        public static final int logon_ok=0x7f06000b;
        public static final int logon_password_changed=0x7f06000c;
        public static final int new_fingerprint_enrolled_description=0x7f06003c;
        public static final int ok=0x7f06003d;
        public static final int password=0x7f06000d;
        public static final int progress_message=0x7f06000e;
        public static final int restriction_description_appID=0x7f06000f;
        public static final int restriction_description_appName=0x7f060010;
        public static final int restriction_description_autoSelectSingleCert=0x7f060011;
        public static final int restriction_description_certificate=0x7f060012;
        public static final int restriction_description_communicatorId=0x7f06003e;
        public static final int restriction_description_disablePasscode=0x7f06003f;
        public static final int restriction_description_fioriURL=0x7f060013;
        public static final int restriction_description_fioriURLIsSMP=0x7f060014;
        public static final int restriction_description_idpLogonURL=0x7f060040;
        public static final int restriction_description_keysize=0x7f060041;
        public static final int restriction_description_passcodePolicyAllowFingerprint=0x7f060042;
        public static final int restriction_description_passcodePolicyDefaultAllowed=0x7f060015;
        public static final int restriction_description_passcodePolicyExpirationDays=0x7f060016;
        public static final int restriction_description_passcodePolicyHasDigits=0x7f060017;
        public static final int restriction_description_passcodePolicyHasLowerCaseLetters=0x7f060018;
        public static final int restriction_description_passcodePolicyHasSpecialLetters=0x7f060019;
        public static final int restriction_description_passcodePolicyHasUpperCaseLetters=0x7f06001a;
        public static final int restriction_description_passcodePolicyLockTimeout=0x7f06001b;
        public static final int restriction_description_passcodePolicyMinLength=0x7f06001c;
        public static final int restriction_description_passcodePolicyMinUniqueChars=0x7f06001d;
        public static final int restriction_description_passcodePolicyRetryLimit=0x7f06001e;
        public static final int restriction_description_prefetch=0x7f06001f;
        public static final int restriction_title_appID=0x7f060020;
        public static final int restriction_title_appName=0x7f060021;
        public static final int restriction_title_autoSelectSingleCert=0x7f060022;
        public static final int restriction_title_certificate=0x7f060023;
        public static final int restriction_title_communicatorId=0x7f060043;
        public static final int restriction_title_disablePasscode=0x7f060044;
        public static final int restriction_title_fioriURL=0x7f060024;
        public static final int restriction_title_fioriURLIsSMP=0x7f060025;
        public static final int restriction_title_idpLogonURL=0x7f060045;
        public static final int restriction_title_keysize=0x7f060046;
        public static final int restriction_title_passcodePolicyAllowFingerprint=0x7f060047;
        public static final int restriction_title_passcodePolicyDefaultAllowed=0x7f060026;
        public static final int restriction_title_passcodePolicyExpirationDays=0x7f060027;
        public static final int restriction_title_passcodePolicyHasDigits=0x7f060028;
        public static final int restriction_title_passcodePolicyHasLowerCaseLetters=0x7f060029;
        public static final int restriction_title_passcodePolicyHasSpecialLetters=0x7f06002a;
        public static final int restriction_title_passcodePolicyHasUpperCaseLetters=0x7f06002b;
        public static final int restriction_title_passcodePolicyLockTimeout=0x7f06002c;
        public static final int restriction_title_passcodePolicyMinLength=0x7f06002d;
        public static final int restriction_title_passcodePolicyMinUniqueChars=0x7f06002e;
        public static final int restriction_title_passcodePolicyRetryLimit=0x7f06002f;
        public static final int restriction_title_prefetch=0x7f060030;
        public static final int sap_copyright=0x7f060031;
        public static final int sap_logo_description=0x7f060032;
        public static final int secure_lock_screen_required=0x7f060048;
        public static final int use_backup=0x7f060049;
        public static final int username=0x7f060033;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int WildFlowers=0x7f070002;
        public static final int editTextClassic=0x7f070003;
    }
    public static final class xml {
        public static final int config=0x7f050000;
        public static final int restrictions=0x7f050001;
    }
}
