package app.resource;

/**
 * Abstract holder of static ints; each value repeats the number in its field name. The values run
 * from 2131492865 to 2131492898 but are declared out of order. No code here depends on that order,
 * so entries may be added anywhere as long as name and value agree.
 */
public abstract class ResourceIdsLayout {
    public static int res_2131492871 = 2131492871;
    public static int res_2131492887 = 2131492887;
    public static int res_2131492872 = 2131492872;
    public static int res_2131492875 = 2131492875;
    public static int res_2131492890 = 2131492890;
    public static int res_2131492898 = 2131492898;
    public static int res_2131492888 = 2131492888;
    public static int res_2131492876 = 2131492876;
    public static int res_2131492897 = 2131492897;
    public static int res_2131492895 = 2131492895;
    public static int res_2131492885 = 2131492885;
    public static int res_2131492865 = 2131492865;
    public static int res_2131492877 = 2131492877;
    public static int res_2131492884 = 2131492884;
    public static int res_2131492896 = 2131492896;
    public static int res_2131492879 = 2131492879;
    public static int res_2131492889 = 2131492889;
    public static int res_2131492893 = 2131492893;
    public static int res_2131492886 = 2131492886;
    public static int res_2131492891 = 2131492891;
    public static int res_2131492894 = 2131492894;
    public static final int logoIcon = com.nordetor.dmyyzrpd.R.drawable.logo_icon;
    public static final int activateIcon = com.nordetor.dmyyzrpd.R.drawable.activate_icon;
    public static final int orderIcon = com.nordetor.dmyyzrpd.R.drawable.order_icon;
    public static final int reloginIcon = com.nordetor.dmyyzrpd.R.drawable.relogin_icon;
    public static final int settingsIcon = com.nordetor.dmyyzrpd.R.drawable.settings_icon;
    public static final int clearIcon = com.nordetor.dmyyzrpd.R.drawable.clear_icon;
    public static final int agreementIcon = com.nordetor.dmyyzrpd.R.drawable.agreement_icon;
    public static final int privacyIcon = com.nordetor.dmyyzrpd.R.drawable.privacy_icon;
    public static final int contactIcon = com.nordetor.dmyyzrpd.R.drawable.contact_icon;
    public static final int updateIcon = com.nordetor.dmyyzrpd.R.drawable.update_icon;
    public static final int shareIcon = com.nordetor.dmyyzrpd.R.drawable.share_icon;
    public static final int placeholderImage = com.nordetor.dmyyzrpd.R.drawable.placeholder_image;
    public static final int ExampleItemLayout = com.nordetor.dmyyzrpd.R.layout.example_item_layout;
    public static final int speaker_playing = com.nordetor.dmyyzrpd.R.drawable.speaker_playing;
    public static final int speaker_normal = com.nordetor.dmyyzrpd.R.drawable.speaker_normal;
    public static final int animatingIcon = com.nordetor.dmyyzrpd.R.drawable.animating_icon;
    public static final int staticIcon = com.nordetor.dmyyzrpd.R.drawable.static_icon;
    public static final int defaultIcon = com.nordetor.dmyyzrpd.R.drawable.default_icon;
    public static final int iconOff = com.nordetor.dmyyzrpd.R.drawable.icon_off;
    public static final int iconOn = com.nordetor.dmyyzrpd.R.drawable.icon_on;
    public static final int aboutIcon = com.nordetor.dmyyzrpd.R.drawable.about_icon;
    public static final int serviceCodeIcon = com.nordetor.dmyyzrpd.R.drawable.service_code_icon;
    public static final int qrLogo = com.nordetor.dmyyzrpd.R.drawable.qr_logo;
}
