/*
 * Holds fixed integer view ids as compile-time constants. Code in this package looks up children
 * with them, as TagItem does with ViewIds.text and findViewById. A lookup finds only a view whose
 * id equals the constant exactly, so these numbers must stay identical to the ids the inflated
 * layouts carry. Nothing here ties them to the resources, so if the resources are renumbered,
 * lookups return null instead of failing at build time. Names run alphabetically and values rise
 * strictly with them, so no two names share a value.
 */
package app.hashtag;

/**
 * Only static final int fields with literal values, which Java inlines into the classes that read
 * them. Changing a value therefore means recompiling every reader.
 */
public final class ViewIds {
    public static final int action_bar = 2131230763;
    public static final int action_bar_activity_content = 2131230764;
    public static final int action_bar_container = 2131230765;
    public static final int action_bar_root = 2131230766;
    public static final int action_bar_spinner = 2131230767;
    public static final int action_bar_subtitle = 2131230768;
    public static final int action_bar_title = 2131230769;
    public static final int action_container = 2131230770;
    public static final int action_context_bar = 2131230771;
    public static final int action_divider = 2131230772;
    public static final int action_image = 2131230773;
    public static final int action_menu_divider = 2131230774;
    public static final int action_menu_presenter = 2131230775;
    public static final int action_mode_bar = 2131230776;
    public static final int action_mode_bar_stub = 2131230777;
    public static final int action_mode_close_button = 2131230778;
    public static final int action_text = 2131230779;
    /**
     * Values are not contiguous: action_text is 2131230779 and actions is 2131230781. An id can't
     * be reached by arithmetic on another, so each must be named directly.
     */
    public static final int actions = 2131230781;
    public static final int activity_chooser_view_content = 2131230782;
    public static final int add = 2131230784;
    public static final int alertTitle = 2131230787;
    public static final int always = 2131230789;
    public static final int beginning = 2131230794;
    public static final int bottom = 2131230798;
    public static final int buttonPanel = 2131230805;
    public static final int center = 2131230808;
    public static final int checkbox = 2131230812;
    public static final int chronometer = 2131230819;
    public static final int collapseActionView = 2131230825;
    public static final int contentPanel = 2131230830;
    public static final int custom = 2131230833;
    public static final int customPanel = 2131230834;
    public static final int decor_content_parent = 2131230838;
    public static final int default_activity_button = 2131230839;
    public static final int disableHome = 2131230848;
    public static final int edit_query = 2131230852;
    public static final int end = 2131230853;
    public static final int equal = 2131230856;
    public static final int expand_activities_button = 2131230859;
    public static final int expanded_menu = 2131230860;
    public static final int home = 2131230877;
    public static final int homeAsUp = 2131230878;
    public static final int icon = 2131230880;
    public static final int icon_group = 2131230881;
    public static final int ifRoom = 2131230883;
    public static final int image = 2131230884;
    public static final int info = 2131230887;
    public static final int left = 2131230893;
    public static final int line1 = 2131230895;
    public static final int line3 = 2131230896;
    public static final int linear = 2131230897;
    public static final int listMode = 2131230898;
    public static final int list_item = 2131230899;
    public static final int marquee = 2131230900;
    public static final int middle = 2131230903;
    public static final int multiply = 2131230932;
    public static final int never = 2131230934;
    public static final int none = 2131230937;
    public static final int normal = 2131230938;
    public static final int notification_background = 2131230940;
    public static final int notification_main_column = 2131230941;
    public static final int notification_main_column_container = 2131230942;
    public static final int origin = 2131230945;
    public static final int parentPanel = 2131230956;
    public static final int progress_circular = 2131230962;
    public static final int progress_horizontal = 2131230963;
    public static final int radio = 2131230964;
    public static final int random = 2131230965;
    public static final int right = 2131230969;
    public static final int right_icon = 2131230970;
    public static final int right_side = 2131230971;
    public static final int screen = 2131230978;
    public static final int scrollIndicatorDown = 2131230980;
    public static final int scrollIndicatorUp = 2131230981;
    public static final int scrollView = 2131230982;
    public static final int search_badge = 2131230984;
    public static final int search_bar = 2131230985;
    public static final int search_button = 2131230986;
    public static final int search_close_btn = 2131230987;
    public static final int search_edit_frame = 2131230988;
    public static final int search_go_btn = 2131230989;
    public static final int search_mag_icon = 2131230990;
    public static final int search_plate = 2131230991;
    public static final int search_src_text = 2131230992;
    public static final int search_voice_btn = 2131230993;
    public static final int select_dialog_listview = 2131230994;
    public static final int shortcut = 2131230997;
    public static final int showCustom = 2131230998;
    public static final int showHome = 2131230999;
    public static final int showTitle = 2131231000;
    public static final int spacer = 2131231008;
    public static final int split_action_bar = 2131231009;
    public static final int src_atop = 2131231012;
    public static final int src_in = 2131231013;
    public static final int src_over = 2131231014;
    public static final int start = 2131231016;
    public static final int stretch = 2131231017;
    public static final int submenuarrow = 2131231018;
    public static final int submit_area = 2131231019;
    public static final int tabMode = 2131231020;
    public static final int tag_container = 2131231026;
    /**
     * Used by TagItem.updateDrawables and renderLabel to find the label inside itemView. If no
     * child has this id, findViewById returns null and the following TextView call throws
     * NullPointerException.
     */
    public static final int text = 2131231037;
    public static final int text2 = 2131231038;
    public static final int textSpacerNoButtons = 2131231040;
    public static final int textSpacerNoTitle = 2131231041;
    public static final int time = 2131231053;
    public static final int title = 2131231054;
    public static final int titleDividerNoCustom = 2131231055;
    public static final int title_template = 2131231057;
    public static final int top = 2131231058;
    public static final int topPanel = 2131231059;
    public static final int up = 2131231070;
    public static final int useLogo = 2131231071;
    public static final int withText = 2131231078;
    public static final int wrap = 2131231080;
    /**
     * A new id belongs in alphabetical place with a value no other constant uses, keeping the
     * strictly rising order that guarantees every value is unique.
     */
    public static final int wrap_content = 2131231081;
}
