/*
 * Holds a flat table of named int constants and nothing else. The class has no methods, no
 * instance state and no logic, so every use elsewhere is a read of one of these numbers by name.
 */
package com.dalbeto;

/**
 * View 中使用的 id
 */

public final class ViewIds {

    /**
     * Each field is static final with a constant initialiser, so it is a compile-time constant.
     * The Java compiler copies the number into every class that reads it, so a changed value here
     * reaches those classes only when they are recompiled too. Being constants, the fields can
     * also serve as case labels in a switch statement.
     */
    public static final int cbExceptionDebug = 0x7f0f0428;
    public static final int cbExceptionExit = 0x7f0f0429;
    public static final int etExceptionEdit = 0x7f0f0426;
    public static final int tvExceptionInfo = 0x7f0f0425;
    /**
     * Declaration order carries no meaning and does not follow the numbers. For example, tag holds
     * 0x7f0f0423, which is below both cbExceptionDebug (0x7f0f0428) and tvExceptionInfo
     * (0x7f0f0425) declared above it, so code must look constants up by name, never by position.
     */
    public static final int tag = 0x7f0f0423;
    public static final int vlLayout = 0x7f0f0427;
    /**
     * The run from action0 to withText is listed roughly by name rather than by value, with
     * exceptions such as chronometer ahead of checkbox and calendar_grid after disableHome. When
     * adding a name, search the whole class first, because nothing in Java stops two fields from
     * holding the same number.
     */
    public static final int action0 = 0x7f0f0436;
    public static final int action_bar = 0x7f0f0066;
    public static final int action_bar_activity_content = 0x7f0f0000;
    public static final int action_bar_container = 0x7f0f0065;
    public static final int action_bar_root = 0x7f0f0061;
    public static final int action_bar_spinner = 0x7f0f0001;
    public static final int action_bar_subtitle = 0x7f0f0047;
    public static final int action_bar_title = 0x7f0f0046;
    public static final int action_context_bar = 0x7f0f0067;
    public static final int action_divider = 0x7f0f043a;
    public static final int action_menu_divider = 0x7f0f0002;
    public static final int action_menu_presenter = 0x7f0f0003;
    public static final int action_mode_bar = 0x7f0f0063;
    public static final int action_mode_bar_stub = 0x7f0f0062;
    public static final int action_mode_close_button = 0x7f0f0048;
    /**
     * action_settings holds 0x7f0f046a, the largest value in the class, so a new number placed
     * above it would extend the range rather than fill a gap.
     */
    public static final int action_settings = 0x7f0f046a;
    public static final int activity_chooser_view_content = 0x7f0f0049;
    public static final int alertTitle = 0x7f0f0055;
    public static final int always = 0x7f0f0033;
    public static final int beginning = 0x7f0f0030;
    public static final int bevel = 0x7f0f001d;
    public static final int bottom = 0x7f0f003a;
    public static final int butt = 0x7f0f001a;
    public static final int buttonPanel = 0x7f0f0050;
    public static final int cancel_action = 0x7f0f0437;
    public static final int chronometer = 0x7f0f043d;
    public static final int checkbox = 0x7f0f005e;
    public static final int collapseActionView = 0x7f0f0034;
    public static final int contentPanel = 0x7f0f0056;
    public static final int custom = 0x7f0f005c;
    public static final int customPanel = 0x7f0f005b;
    public static final int datumHeight = 0x7f0f0040;
    public static final int datumWidth = 0x7f0f0041;
    public static final int day_view_adapter_class = 0x7f0f0004;
    public static final int decor_content_parent = 0x7f0f0064;
    public static final int default_activity_button = 0x7f0f004c;
    public static final int disableHome = 0x7f0f0022;
    public static final int calendar_grid = 0x7f0f0435;
    public static final int edit_query = 0x7f0f0068;
    public static final int empty = 0x7f0f0434;
    public static final int end = 0x7f0f0031;
    public static final int end_padder = 0x7f0f0442;
    public static final int expand_activities_button = 0x7f0f004a;
    public static final int expand_collapse = 0x7f0f0008;
    public static final int expandable_text = 0x7f0f0009;
    public static final int expanded_menu = 0x7f0f005d;
    public static final int fill = 0x7f0f0018;
    public static final int fullscreen = 0x7f0f0038;
    public static final int home = 0x7f0f000a;
    public static final int homeAsUp = 0x7f0f0023;
    public static final int icon = 0x7f0f004e;
    public static final int ifRoom = 0x7f0f0035;
    public static final int image = 0x7f0f004b;
    public static final int info = 0x7f0f0441;
    public static final int insideInset = 0x7f0f0042;
    public static final int insideOverlay = 0x7f0f0043;
    public static final int lay_down = 0x7f0f003c;
    public static final int left = 0x7f0f0016;
    public static final int line1 = 0x7f0f043b;
    public static final int line3 = 0x7f0f043f;
    public static final int listMode = 0x7f0f001f;
    public static final int list_item = 0x7f0f004d;
    public static final int margin = 0x7f0f0039;
    public static final int media_actions = 0x7f0f0439;
    public static final int middle = 0x7f0f0032;
    public static final int miter = 0x7f0f001e;
    public static final int more_progress = 0x7f0f0432;
    public static final int multiply = 0x7f0f002a;
    public static final int never = 0x7f0f0036;
    public static final int none = 0x7f0f0024;
    public static final int normal = 0x7f0f0020;
    public static final int outsideInset = 0x7f0f0044;
    public static final int outsideOverlay = 0x7f0f0045;
    public static final int parentPanel = 0x7f0f0052;
    public static final int progress_circular = 0x7f0f000d;
    public static final int progress_horizontal = 0x7f0f000e;
    public static final int ptr_layout = 0x7f0f0433;
    public static final int pull_out = 0x7f0f003d;
    public static final int radio = 0x7f0f0060;
    public static final int recyclerview_swipe = 0x7f0f0010;
    public static final int right = 0x7f0f0017;
    public static final int round = 0x7f0f001b;
    public static final int screen = 0x7f0f002b;
    public static final int scroll = 0x7f0f0424;
    public static final int scrollIndicatorDown = 0x7f0f005a;
    public static final int scrollIndicatorUp = 0x7f0f0057;
    public static final int scrollView = 0x7f0f0058;
    public static final int search_badge = 0x7f0f006a;
    public static final int search_bar = 0x7f0f0069;
    public static final int search_button = 0x7f0f006b;
    public static final int search_close_btn = 0x7f0f0070;
    public static final int search_edit_frame = 0x7f0f006c;
    public static final int search_go_btn = 0x7f0f0072;
    public static final int search_mag_icon = 0x7f0f006d;
    public static final int search_plate = 0x7f0f006e;
    public static final int search_src_text = 0x7f0f006f;
    public static final int search_voice_btn = 0x7f0f0073;
    public static final int select_dialog_listview = 0x7f0f0074;
    public static final int selected_view = 0x7f0f0013;
    public static final int shortcut = 0x7f0f005f;
    public static final int showCustom = 0x7f0f0025;
    public static final int showHome = 0x7f0f0026;
    public static final int showTitle = 0x7f0f0027;
    public static final int spacer = 0x7f0f0051;
    public static final int split_action_bar = 0x7f0f0014;
    public static final int square = 0x7f0f001c;
    public static final int src_atop = 0x7f0f002c;
    public static final int src_in = 0x7f0f002d;
    public static final int src_over = 0x7f0f002e;
    public static final int status_bar_latest_event_content = 0x7f0f0438;
    public static final int stroke = 0x7f0f0019;
    public static final int submit_area = 0x7f0f0071;
    public static final int tabMode = 0x7f0f0021;
    public static final int text = 0x7f0f0440;
    public static final int text2 = 0x7f0f043e;
    public static final int textSpacerNoButtons = 0x7f0f0059;
    public static final int time = 0x7f0f043c;
    public static final int title = 0x7f0f004f;
    public static final int title_template = 0x7f0f0054;
    public static final int top = 0x7f0f003b;
    public static final int topPanel = 0x7f0f0053;
    public static final int triangle = 0x7f0f003e;
    public static final int underline = 0x7f0f003f;
    public static final int up = 0x7f0f0015;
    public static final int useLogo = 0x7f0f0028;
    public static final int wrap_content = 0x7f0f0029;
    public static final int withText = 0x7f0f0037;

    /**
     * The two footer constants hold the consecutive values 0x7f0f0085 and 0x7f0f0086. The five
     * header constants below continue from 0x7f0f0087 to 0x7f0f008b, so these seven names fill one
     * unbroken block of values.
     */
    public static final int drop_down_list_footer_progress_bar = 0x7f0f0085;
    public static final int drop_down_list_footer_button = 0x7f0f0086;

    /**
     * Listing order differs from value order in this group: default_text_layout (0x7f0f0088) comes
     * first, although progress_bar (0x7f0f0087) has the smaller value.
     */
    public static final int drop_down_list_header_default_text_layout = 0x7f0f0088;
    public static final int drop_down_list_header_progress_bar = 0x7f0f0087;
    public static final int drop_down_list_header_image = 0x7f0f0089;
    public static final int drop_down_list_header_default_text = 0x7f0f008a;
    public static final int drop_down_list_header_second_text = 0x7f0f008b;

    public static final int slidingmenumain = 0x7f0f0451;

    /**
     * Although it is declared last, this constant has one of the smallest values in the class,
     * 0x7f0f000b, which sits between home (0x7f0f000a) and progress_circular (0x7f0f000d).
     */
    public static final int item_touch_helper_previous_elevation = 0x7f0f000b;
}
