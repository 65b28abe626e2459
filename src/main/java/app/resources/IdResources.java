/*
 * Holds an int constant for each view id name. The values rise strictly with the names in
 * alphabetical order, with gaps, so no two constants share a value. Because each is a static final
 * int set from a literal, Java copies the value into any code that uses it, so a changed value
 * reaches that code only after it is recompiled.
 */
package app.resources;

public final class IdResources {
  /**
   * action_bar through activity_chooser_view_content take nineteen consecutive values, 2131296304
   * to 2131296322.
   */
  public static final int action_bar = 2131296304;
  public static final int action_bar_activity_content = 2131296305;
  public static final int action_bar_container = 2131296306;
  public static final int action_bar_root = 2131296307;
  public static final int action_bar_spinner = 2131296308;
  public static final int action_bar_subtitle = 2131296309;
  public static final int action_bar_title = 2131296310;
  public static final int action_container = 2131296311;
  public static final int action_context_bar = 2131296312;
  public static final int action_divider = 2131296313;
  public static final int action_image = 2131296314;
  public static final int action_menu_divider = 2131296315;
  public static final int action_menu_presenter = 2131296316;
  public static final int action_mode_bar = 2131296317;
  public static final int action_mode_bar_stub = 2131296318;
  public static final int action_mode_close_button = 2131296319;
  public static final int action_text = 2131296320;
  public static final int actions = 2131296321;
  public static final int activity_chooser_view_content = 2131296322;
  /**
   * add skips three values after 2131296322, so 2131296323 to 2131296325 match no constant here.
   */
  public static final int add = 2131296326;
  public static final int alertTitle = 2131296328;
  public static final int async = 2131296332;
  public static final int blocking = 2131296341;
  public static final int bottom = 2131296342;
  public static final int buttonPanel = 2131296344;
  public static final int checkbox = 2131296389;
  public static final int chronometer = 2131296397;
  public static final int close = 2131296401;
  public static final int content = 2131296407;
  public static final int contentPanel = 2131296409;
  public static final int custom = 2131296415;
  public static final int customPanel = 2131296416;
  public static final int decor_content_parent = 2131296419;
  public static final int default_activity_button = 2131296420;
  public static final int edit_query = 2131296439;
  public static final int end = 2131296440;
  public static final int expand_activities_button = 2131296453;
  public static final int expanded_menu = 2131296454;
  public static final int forever = 2131296479;
  public static final int group_divider = 2131296492;
  public static final int home = 2131296496;
  public static final int icon = 2131296499;
  public static final int icon_group = 2131296502;
  public static final int image = 2131296514;
  public static final int info = 2131296533;
  public static final int italic = 2131296538;
  public static final int left = 2131296543;
  /**
   * line1 at 2131296547 and line3 at 2131296548 are adjacent, and no line2 constant exists.
   */
  public static final int line1 = 2131296547;
  public static final int line3 = 2131296548;
  public static final int listMode = 2131296549;
  public static final int list_item = 2131296551;
  public static final int menu_content = 2131296567;
  public static final int message = 2131296568;
  public static final int multiply = 2131296598;
  public static final int none = 2131296608;
  public static final int normal = 2131296609;
  public static final int notification_background = 2131296611;
  /**
   * The three notification_ constants are consecutive, 2131296611 to 2131296613.
   */
  public static final int notification_main_column = 2131296612;
  public static final int notification_main_column_container = 2131296613;
  public static final int ofo_content = 2131296616;
  public static final int parentPanel = 2131296626;
  public static final int progress_circular = 2131296644;
  public static final int progress_horizontal = 2131296645;
  public static final int radio = 2131296646;
  public static final int right = 2131296667;
  public static final int right_icon = 2131296668;
  public static final int right_side = 2131296669;
  public static final int screen = 2131296686;
  /**
   * 2131296691, which falls between scrollView and search_badge, has no constant.
   */
  public static final int scrollIndicatorDown = 2131296688;
  public static final int scrollIndicatorUp = 2131296689;
  public static final int scrollView = 2131296690;
  /**
   * search_badge through select_dialog_listview are eleven consecutive values, 2131296692 to
   * 2131296702.
   */
  public static final int search_badge = 2131296692;
  public static final int search_bar = 2131296693;
  public static final int search_button = 2131296694;
  public static final int search_close_btn = 2131296695;
  public static final int search_edit_frame = 2131296696;
  public static final int search_go_btn = 2131296697;
  public static final int search_mag_icon = 2131296698;
  public static final int search_plate = 2131296699;
  public static final int search_src_text = 2131296700;
  public static final int search_voice_btn = 2131296701;
  public static final int select_dialog_listview = 2131296702;
  public static final int shortcut = 2131296714;
  public static final int spacer = 2131296726;
  public static final int split_action_bar = 2131296736;
  /**
   * src_atop, src_in and src_over are consecutive at 2131296739 to 2131296741, and start then
   * skips 2131296742.
   */
  public static final int src_atop = 2131296739;
  public static final int src_in = 2131296740;
  public static final int src_over = 2131296741;
  public static final int start = 2131296743;
  public static final int submenuarrow = 2131296747;
  public static final int submit_area = 2131296748;
  public static final int tabMode = 2131296751;
  /**
   * The three tag_ constants are consecutive, 2131296757 to 2131296759.
   */
  public static final int tag_transition_group = 2131296757;
  public static final int tag_unhandled_key_event_manager = 2131296758;
  public static final int tag_unhandled_key_listeners = 2131296759;
  /**
   * text and text2 are adjacent at 2131296769 and 2131296770; textSpacerNoButtons skips
   * 2131296771.
   */
  public static final int text = 2131296769;
  public static final int text2 = 2131296770;
  public static final int textSpacerNoButtons = 2131296772;
  public static final int textSpacerNoTitle = 2131296773;
  public static final int time = 2131296801;
  public static final int title = 2131296803;
  public static final int titleDividerNoCustom = 2131296804;
  public static final int title_template = 2131296806;
  public static final int top = 2131296815;
  public static final int topPanel = 2131296816;
  public static final int top_back = 2131296817;
  /**
   * uniform at 2131296859 comes 42 after top_back at 2131296817.
   */
  public static final int uniform = 2131296859;
  public static final int up = 2131296861;
  /**
   * wrap_content is the largest value, 2131296883, still below Integer.MAX_VALUE of 2147483647.
   */
  public static final int wrap_content = 2131296883;
  }
