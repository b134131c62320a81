/*
 * Maps this module's layout resource ids and root view tags to data binding classes. A layout id
 * is first turned into a local number from 1 to 64 through layoutIdMap. getDataBinder then picks
 * one of two factory methods by that number, and the factory checks the root view's tag string
 * before it constructs the paired binding. getLayoutId goes the other way, from a tag string to a
 * layout id, and convertBrIdToString names the module's BR ids; both read static tables held in
 * nested classes. Ids this module does not know give 0 or null, and collectDependencies lists two
 * other mappers for them.
 */
package com.albedor.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.binding.ActionBarWebBinding;
import com.albedor.android.binding.ActivitySpacSelectBinding;
import com.albedor.android.binding.ActivitySplashBinding;
import com.albedor.android.binding.AboutBindingImpl;
import com.albedor.android.binding.AgentListItemBindingImpl;
import com.albedor.android.binding.CallBindingImpl;
import com.albedor.android.binding.CallPhoneDialogPreLayoutBinding;
import com.albedor.android.binding.CallPhoneItemBindingImpl;
import com.albedor.android.binding.CaseDetailBinding;
import com.albedor.android.binding.ClassifyNameItemBindingImpl;
import com.albedor.android.binding.CustomerDetailBinding;
import com.albedor.android.binding.CustomerFollowBindingImpl;
import com.albedor.android.binding.CustomerInfoBindingImpl;
import com.albedor.android.binding.CustomerItemBindingImpl;
import com.albedor.android.binding.ContactItemBinding;
import com.albedor.android.binding.DetailInfoItemBindingImpl;
import com.albedor.android.binding.FeedbackBindingImpl;
import com.albedor.android.binding.FollowBindingImpl;
import com.albedor.android.binding.FollowLevelCheckItemBindingImpl;
import com.albedor.android.binding.FollowLevelInputItemBinding;
import com.albedor.android.binding.FollowLevelNormalItemBinding;
import com.albedor.android.binding.FollowLevelRadioItemBindingImpl;
import com.albedor.android.binding.FollowUpPhoneItemBindingImpl;
import com.albedor.android.binding.FollowUpSelectBindingImpl;
import com.albedor.android.binding.FragmentCaseBinding;
import com.albedor.android.binding.FragmentCustomBinding;
import com.albedor.android.binding.FragmentMineBindingImpl;
import com.albedor.android.binding.FragmentPasswordLoginBindingImpl;
import com.albedor.android.binding.FragmentSpacSelectBinding;
import com.albedor.android.binding.ImageTextBarBindingImpl;
import com.albedor.android.binding.InfoListBindingImpl;
import com.albedor.android.binding.IntentionListItemBindingImpl;
import com.albedor.android.binding.KeypadContactBindingImpl;
import com.albedor.android.binding.KeywordBindingImpl;
import com.albedor.android.binding.LevelTagBindingImpl;
import com.albedor.android.binding.LoadMoreBindingImpl;
import com.albedor.android.binding.LoginTipBindingImpl;
import com.albedor.android.binding.LogoutDialogBindingImpl;
import com.albedor.android.binding.MainTabBindingImpl;
import com.albedor.android.binding.MainTabsBindingImpl;
import com.albedor.android.binding.MineBindingImpl;
import com.albedor.android.binding.ManualStartTimeBindingImpl;
import com.albedor.android.binding.PageJumpBindingImpl;
import com.albedor.android.binding.PageNavigationBindingImpl;
import com.albedor.android.binding.PasswordUpdateBindingImpl;
import com.albedor.android.binding.PhoneDialogBindingImpl;
import com.albedor.android.binding.PhoneItemBindingImpl;
import com.albedor.android.binding.ProgressDialogBinding;
import com.albedor.android.binding.RecordListBindingImpl;
import com.albedor.android.binding.RecordTipFirstLayoutBinding;
import com.albedor.android.binding.RefreshListBindingImpl;
import com.albedor.android.binding.RemarkEditBindingImpl;
import com.albedor.android.binding.SearchFilterBindingImpl;
import com.albedor.android.binding.SearchFrequencyBindingImpl;
import com.albedor.android.binding.SearchHistoryBinding;
import com.albedor.android.binding.SelectClassifyBindingImpl;
import com.albedor.android.binding.SettingsBindingImpl;
import com.albedor.android.binding.SimpleBindingImpl;
import com.albedor.android.binding.SpaceItemBinding;
import com.albedor.android.binding.SpaceListBindingImpl;
import com.albedor.android.binding.TimeItemBindingImpl;
import com.albedor.android.binding.TitleBarBindingImpl;
import com.albedor.android.binding.TrackRecordItemBindingImpl;
import com.albedor.android.binding.WebPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids, and values are local numbers 1 to 64 in alphabetical order of
   * layout name. SparseIntArray.get returns 0 for a missing key, so 0 is kept free to mean the
   * layout is not this module's; getDataBinder depends on that through its > 0 test. The initial
   * capacity of 64 matches the number of entries.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(64);

  static {
    // Each number here must match a case label in createBindingLow or createBindingHigh. Each
    // layout also needs a tag entry in InnerLayoutIdLookup, so adding a layout means touching all
    // three places. Numbers must stay low and contiguous because getDataBinder picks the factory
    // by (number - 1) / 50: a number of 101 would give index 2, reach neither factory and yield
    // null.
    layoutIdMap.put(R.layout.action_bar_layout, 1);
    layoutIdMap.put(R.layout.action_bar_layout_2, 2);
    layoutIdMap.put(R.layout.activity_call_phone, 3);
    layoutIdMap.put(R.layout.activity_main, 4);
    layoutIdMap.put(R.layout.activity_mine_detail, 5);
    layoutIdMap.put(R.layout.activity_spac_select, 6);
    layoutIdMap.put(R.layout.activity_splash, 7);
    layoutIdMap.put(R.layout.agent_list_item, 8);
    layoutIdMap.put(R.layout.call_phone_dialog_layout, 9);
    layoutIdMap.put(R.layout.call_phone_dialog_pre_layout, 10);
    layoutIdMap.put(R.layout.call_phone_item_layout, 11);
    layoutIdMap.put(R.layout.common_list_item_layout, 12);
    layoutIdMap.put(R.layout.detail_phone_item, 13);
    layoutIdMap.put(R.layout.detail_phone_item_for_follow_up, 14);
    layoutIdMap.put(R.layout.dialog_login, 15);
    layoutIdMap.put(R.layout.follow_level_check_item, 16);
    layoutIdMap.put(R.layout.follow_level_data_and_time_item, 17);
    layoutIdMap.put(R.layout.follow_level_data_item, 18);
    layoutIdMap.put(R.layout.follow_level_input_item, 19);
    layoutIdMap.put(R.layout.follow_level_normal_item, 20);
    layoutIdMap.put(R.layout.follow_level_radio_item, 21);
    layoutIdMap.put(R.layout.follow_level_remark_item, 22);
    layoutIdMap.put(R.layout.follow_level_user_info, 23);
    layoutIdMap.put(R.layout.follow_up_contact, 24);
    layoutIdMap.put(R.layout.follow_up_details, 25);
    layoutIdMap.put(R.layout.follow_up_intention, 26);
    layoutIdMap.put(R.layout.follow_up_records, 27);
    layoutIdMap.put(R.layout.follow_up_select_classify_layout, 28);
    layoutIdMap.put(R.layout.follow_up_select_layout, 29);
    layoutIdMap.put(R.layout.fragment_about, 30);
    layoutIdMap.put(R.layout.fragment_agent_select, 31);
    layoutIdMap.put(R.layout.fragment_case, 32);
    layoutIdMap.put(R.layout.fragment_custom, 33);
    layoutIdMap.put(R.layout.fragment_custom_new, 34);
    layoutIdMap.put(R.layout.fragment_detail, 35);
    layoutIdMap.put(R.layout.fragment_detail_contacts, 36);
    layoutIdMap.put(R.layout.fragment_detail_info, 37);
    layoutIdMap.put(R.layout.fragment_detail_info_item, 38);
    layoutIdMap.put(R.layout.fragment_detail_info_new, 39);
    layoutIdMap.put(R.layout.fragment_detail_records, 40);
    layoutIdMap.put(R.layout.fragment_dial, 41);
    layoutIdMap.put(R.layout.fragment_feedback, 42);
    layoutIdMap.put(R.layout.fragment_inline_call_layout, 43);
    layoutIdMap.put(R.layout.fragment_intention, 44);
    layoutIdMap.put(R.layout.fragment_mine, 45);
    layoutIdMap.put(R.layout.fragment_password_login, 46);
    layoutIdMap.put(R.layout.fragment_password_update, 47);
    layoutIdMap.put(R.layout.fragment_search, 48);
    layoutIdMap.put(R.layout.fragment_spac_select, 49);
    layoutIdMap.put(R.layout.fragment_switch_ev, 50);
    layoutIdMap.put(R.layout.fragment_user_private, 51);
    layoutIdMap.put(R.layout.fragment_user_service, 52);
    layoutIdMap.put(R.layout.group_classify_name_item, 53);
    layoutIdMap.put(R.layout.group_name_item, 54);
    layoutIdMap.put(R.layout.intention_list_item_layout, 55);
    layoutIdMap.put(R.layout.keyword_search_layout, 56);
    layoutIdMap.put(R.layout.logout_dialog_layout, 57);
    layoutIdMap.put(R.layout.progress_dialog, 58);
    layoutIdMap.put(R.layout.record_tip_first_layout, 59);
    layoutIdMap.put(R.layout.record_tip_second_layout, 60);
    layoutIdMap.put(R.layout.record_tip_three_layout, 61);
    layoutIdMap.put(R.layout.space_list_item, 62);
    layoutIdMap.put(R.layout.track_record_item, 63);
    layoutIdMap.put(R.layout.view_load_more, 64);
  }

  /**
   * Adds the androidx base adapters mapper and the com.albedor.base mapper. Layout ids missing
   * from layoutIdMap are left to these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits exactly the two mappers added below, and they are returned in the order they
    // are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.albedor.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The layout id becomes a local number, the root
   * view's tag is required, and the number selects a factory method. That method compares the tag
   * with the expected string and constructs the binding class paired with the layout. Layouts of
   * other modules return null from here instead of throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from layoutIdMap yields 0, so everything below is skipped and the method
    // returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this module owns, so a view of another module's layout
      // may carry no tag without causing an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag ends here with a RuntimeException before any factory runs, so the factories
        // never receive null.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per factory method
      int index = (localizedLayoutId - 1) / 50;
      // Worked example: local number 50 gives (50 - 1) / 50 = 0 and goes to createBindingLow; 51
      // gives 50 / 50 = 1 and goes to createBindingHigh; 64 gives 63 / 50 = 1. Because layoutIdMap
      // holds only 1 to 64, only indexes 0 and 1 occur.
      switch(index) {
        case 0: {
          // The local number is passed on, not the resource id, so the factory case labels are the
          // numbers 1 to 64 rather than R.layout values.
          return createBindingLow(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingHigh(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids this module does not map, and for an index with no case.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Every case has the same shape. If the tag equals the literal
   * "layout/<layout name>_0", the paired binding is constructed from component and view. Otherwise
   * an IllegalArgumentException names the layout and shows the tag it received. The literal's
   * equals is called with the tag, so a tag that is not a String never matches and also throws.
   */
  private final ViewDataBinding createBindingLow(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // A number outside 1 to 50 matches no case and falls through to the final return null.
    switch(localizedLayoutId) {
          case  1: {
            // Binding class names do not follow layout names. For example, action_bar_layout
            // builds ImageTextBarBindingImpl and action_bar_layout_2 builds TitleBarBindingImpl. The
            // pairing in each case is the only place this code records which class a layout gets.
            if ("layout/action_bar_layout_0".equals(tag)) {
              return new ImageTextBarBindingImpl(component, view);
            }
            // Any tag other than the exact literal throws here, even one that names another layout
            // of this module, instead of being passed to a different case.
            throw new IllegalArgumentException("The tag for action_bar_layout is invalid. Received: " + tag);
          }
          case  2: {
            if ("layout/action_bar_layout_2_0".equals(tag)) {
              return new TitleBarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for action_bar_layout_2 is invalid. Received: " + tag);
          }
          case  3: {
            if ("layout/activity_call_phone_0".equals(tag)) {
              return new SimpleBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_call_phone is invalid. Received: " + tag);
          }
          case  4: {
            if ("layout/activity_main_0".equals(tag)) {
              return new MainTabBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          case  5: {
            if ("layout/activity_mine_detail_0".equals(tag)) {
              return new MineBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mine_detail is invalid. Received: " + tag);
          }
          case  6: {
            if ("layout/activity_spac_select_0".equals(tag)) {
              // This class has no Impl suffix, unlike most of the others. The case constructs
              // whatever class it names, so renaming a binding class means changing it here.
              return new ActivitySpacSelectBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_spac_select is invalid. Received: " + tag);
          }
          case  7: {
            if ("layout/activity_splash_0".equals(tag)) {
              return new ActivitySplashBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          case  8: {
            if ("layout/agent_list_item_0".equals(tag)) {
              return new AgentListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for agent_list_item is invalid. Received: " + tag);
          }
          case  9: {
            if ("layout/call_phone_dialog_layout_0".equals(tag)) {
              return new PhoneDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for call_phone_dialog_layout is invalid. Received: " + tag);
          }
          // call_phone_dialog_layout and call_phone_dialog_pre_layout use different binding
          // classes, PhoneDialogBindingImpl and CallPhoneDialogPreLayoutBinding. Swapping cases 9 and 10 would
          // build the wrong class for both.
          case  10: {
            if ("layout/call_phone_dialog_pre_layout_0".equals(tag)) {
              return new CallPhoneDialogPreLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for call_phone_dialog_pre_layout is invalid. Received: " + tag);
          }
          case  11: {
            if ("layout/call_phone_item_layout_0".equals(tag)) {
              return new CallPhoneItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for call_phone_item_layout is invalid. Received: " + tag);
          }
          case  12: {
            if ("layout/common_list_item_layout_0".equals(tag)) {
              return new CustomerInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for common_list_item_layout is invalid. Received: " + tag);
          }
          case  13: {
            if ("layout/detail_phone_item_0".equals(tag)) {
              return new PhoneItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for detail_phone_item is invalid. Received: " + tag);
          }
          case  14: {
            if ("layout/detail_phone_item_for_follow_up_0".equals(tag)) {
              return new FollowUpPhoneItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for detail_phone_item_for_follow_up is invalid. Received: " + tag);
          }
          case  15: {
            if ("layout/dialog_login_0".equals(tag)) {
              return new LoginTipBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
          }
          case  16: {
            if ("layout/follow_level_check_item_0".equals(tag)) {
              return new FollowLevelCheckItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_level_check_item is invalid. Received: " + tag);
          }
          case  17: {
            if ("layout/follow_level_data_and_time_item_0".equals(tag)) {
              // Numbers 17 and 18, follow_level_data_and_time_item and follow_level_data_item,
              // build TimeItemBindingImpl and ManualStartTimeBindingImpl. The two tag strings
              // share a prefix and a suffix, and only the exact string comparison tells them
              // apart.
              return new TimeItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_level_data_and_time_item is invalid. Received: " + tag);
          }
          case  18: {
            if ("layout/follow_level_data_item_0".equals(tag)) {
              return new ManualStartTimeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_level_data_item is invalid. Received: " + tag);
          }
          case  19: {
            if ("layout/follow_level_input_item_0".equals(tag)) {
              return new FollowLevelInputItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_level_input_item is invalid. Received: " + tag);
          }
          case  20: {
            if ("layout/follow_level_normal_item_0".equals(tag)) {
              return new FollowLevelNormalItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_level_normal_item is invalid. Received: " + tag);
          }
          case  21: {
            if ("layout/follow_level_radio_item_0".equals(tag)) {
              return new FollowLevelRadioItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_level_radio_item is invalid. Received: " + tag);
          }
          case  22: {
            if ("layout/follow_level_remark_item_0".equals(tag)) {
              return new RemarkEditBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_level_remark_item is invalid. Received: " + tag);
          }
          case  23: {
            if ("layout/follow_level_user_info_0".equals(tag)) {
              return new ContactItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_level_user_info is invalid. Received: " + tag);
          }
          case  24: {
            if ("layout/follow_up_contact_0".equals(tag)) {
              return new CustomerFollowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_up_contact is invalid. Received: " + tag);
          }
          case  25: {
            if ("layout/follow_up_details_0".equals(tag)) {
              return new FollowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_up_details is invalid. Received: " + tag);
          }
          case  26: {
            if ("layout/follow_up_intention_0".equals(tag)) {
              return new SearchFrequencyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_up_intention is invalid. Received: " + tag);
          }
          case  27: {
            if ("layout/follow_up_records_0".equals(tag)) {
              return new SearchFilterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_up_records is invalid. Received: " + tag);
          }
          case  28: {
            if ("layout/follow_up_select_classify_layout_0".equals(tag)) {
              return new SelectClassifyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_up_select_classify_layout is invalid. Received: " + tag);
          }
          case  29: {
            if ("layout/follow_up_select_layout_0".equals(tag)) {
              return new FollowUpSelectBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for follow_up_select_layout is invalid. Received: " + tag);
          }
          case  30: {
            if ("layout/fragment_about_0".equals(tag)) {
              return new AboutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
          }
          case  31: {
            if ("layout/fragment_agent_select_0".equals(tag)) {
              return new RefreshListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_agent_select is invalid. Received: " + tag);
          }
          case  32: {
            if ("layout/fragment_case_0".equals(tag)) {
              return new FragmentCaseBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_case is invalid. Received: " + tag);
          }
          case  33: {
            if ("layout/fragment_custom_0".equals(tag)) {
              return new FragmentCustomBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_custom is invalid. Received: " + tag);
          }
          case  34: {
            if ("layout/fragment_custom_new_0".equals(tag)) {
              return new MainTabsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_custom_new is invalid. Received: " + tag);
          }
          case  35: {
            if ("layout/fragment_detail_0".equals(tag)) {
              return new CustomerDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
          }
          case  36: {
            if ("layout/fragment_detail_contacts_0".equals(tag)) {
              return new CaseDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_detail_contacts is invalid. Received: " + tag);
          }
          case  37: {
            if ("layout/fragment_detail_info_0".equals(tag)) {
              return new CustomerItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_detail_info is invalid. Received: " + tag);
          }
          case  38: {
            if ("layout/fragment_detail_info_item_0".equals(tag)) {
              return new DetailInfoItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_detail_info_item is invalid. Received: " + tag);
          }
          case  39: {
            if ("layout/fragment_detail_info_new_0".equals(tag)) {
              return new InfoListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_detail_info_new is invalid. Received: " + tag);
          }
          case  40: {
            if ("layout/fragment_detail_records_0".equals(tag)) {
              return new RecordListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_detail_records is invalid. Received: " + tag);
          }
          case  41: {
            if ("layout/fragment_dial_0".equals(tag)) {
              return new KeypadContactBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_dial is invalid. Received: " + tag);
          }
          case  42: {
            if ("layout/fragment_feedback_0".equals(tag)) {
              return new FeedbackBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
          }
          case  43: {
            if ("layout/fragment_inline_call_layout_0".equals(tag)) {
              return new CallBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_inline_call_layout is invalid. Received: " + tag);
          }
          case  44: {
            if ("layout/fragment_intention_0".equals(tag)) {
              return new SpaceListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_intention is invalid. Received: " + tag);
          }
          case  45: {
            if ("layout/fragment_mine_0".equals(tag)) {
              return new FragmentMineBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
          }
          case  46: {
            if ("layout/fragment_password_login_0".equals(tag)) {
              return new FragmentPasswordLoginBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_password_login is invalid. Received: " + tag);
          }
          case  47: {
            if ("layout/fragment_password_update_0".equals(tag)) {
              return new PasswordUpdateBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_password_update is invalid. Received: " + tag);
          }
          case  48: {
            if ("layout/fragment_search_0".equals(tag)) {
              return new SearchHistoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
          }
          case  49: {
            if ("layout/fragment_spac_select_0".equals(tag)) {
              return new FragmentSpacSelectBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_spac_select is invalid. Received: " + tag);
          }
          // 50 is the last number this method handles, and 51 starts createBindingHigh. A layout
          // whose number crosses that boundary must have its case moved to the other method.
          case  50: {
            if ("layout/fragment_switch_ev_0".equals(tag)) {
              return new SettingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_switch_ev is invalid. Received: " + tag);
          }
    }
    // Reached only when no case matches, because every matching case either returns or throws.
    return null;
  }

  /**
   * Handles local numbers 51 to 64 with the same tag check and exception as createBindingLow.
   * getDataBinder calls it only for index 1, and a number from 1 to 50 passed here matches no case
   * and returns null.
   */
  private final ViewDataBinding createBindingHigh(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
          case  51: {
            if ("layout/fragment_user_private_0".equals(tag)) {
              return new WebPageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_user_private is invalid. Received: " + tag);
          }
          case  52: {
            if ("layout/fragment_user_service_0".equals(tag)) {
              return new ActionBarWebBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_user_service is invalid. Received: " + tag);
          }
          case  53: {
            if ("layout/group_classify_name_item_0".equals(tag)) {
              return new ClassifyNameItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for group_classify_name_item is invalid. Received: " + tag);
          }
          case  54: {
            if ("layout/group_name_item_0".equals(tag)) {
              return new LevelTagBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for group_name_item is invalid. Received: " + tag);
          }
          case  55: {
            if ("layout/intention_list_item_layout_0".equals(tag)) {
              return new IntentionListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for intention_list_item_layout is invalid. Received: " + tag);
          }
          case  56: {
            if ("layout/keyword_search_layout_0".equals(tag)) {
              return new KeywordBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for keyword_search_layout is invalid. Received: " + tag);
          }
          case  57: {
            if ("layout/logout_dialog_layout_0".equals(tag)) {
              return new LogoutDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for logout_dialog_layout is invalid. Received: " + tag);
          }
          case  58: {
            if ("layout/progress_dialog_0".equals(tag)) {
              return new ProgressDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
          }
          case  59: {
            if ("layout/record_tip_first_layout_0".equals(tag)) {
              return new RecordTipFirstLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for record_tip_first_layout is invalid. Received: " + tag);
          }
          case  60: {
            if ("layout/record_tip_second_layout_0".equals(tag)) {
              // record_tip_second_layout and record_tip_three_layout build PageJumpBindingImpl and
              // PageNavigationBindingImpl respectively. The binding class is not tied to the layout name,
              // so only these cases link the two.
              return new PageJumpBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for record_tip_second_layout is invalid. Received: " + tag);
          }
          case  61: {
            if ("layout/record_tip_three_layout_0".equals(tag)) {
              return new PageNavigationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for record_tip_three_layout is invalid. Received: " + tag);
          }
          case  62: {
            if ("layout/space_list_item_0".equals(tag)) {
              return new SpaceItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for space_list_item is invalid. Received: " + tag);
          }
          case  63: {
            if ("layout/track_record_item_0".equals(tag)) {
              return new TrackRecordItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for track_record_item is invalid. Received: " + tag);
          }
          // 64 is the highest number at present. A layout added after it would take 65 and still
          // land in this method, because (65 - 1) / 50 = 1.
          case  64: {
            if ("layout/view_load_more_0".equals(tag)) {
              return new LoadMoreBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_load_more is invalid. Received: " + tag);
          }
    }
    // Returned for numbers outside 51 to 64.
    return null;
  }

  /**
   * For a layout this module maps, the first view must carry a tag or a RuntimeException is
   * thrown. Every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array skips the lookup and the tag check.
    if(views != null && views.length != 0) {
      int localizedLayoutId = layoutIdMap.get(layoutId);
      if(localizedLayoutId > 0) {
        // Only views[0] is inspected; the method reads no other element of the array.
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  /**
   * The layout id for a root tag "layout/<layout name>_0" of this module, or 0 if the tag names
   * none of its layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is looked up.
    if (tag == null) {
      return 0;
    }
    // This first use of InnerLayoutIdLookup builds its map. The map mirrors layoutIdMap with the
    // tag string as key and the R.layout id as value: for example, "layout/fragment_mine_0" gives
    // R.layout.fragment_mine.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is turned into 0 here; unboxing a null Integer directly
    // would throw a NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The name of a BR id of this module, or null if it is not one.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, and that null is returned unchanged.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class: its static block fills the table when the class is first used, which is the
   * first convertBrIdToString call and not the loading of DataBinderMapperImpl.
   */
  private static class InnerBrLookup {
    /**
     * Keys are BR field values of this module, and values are the field names as written. The
     * capacity of 6 matches the six entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // BR._all is listed along with the named ids, so it too converts to its name.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.agentList, "agentList");
      sKeys.put(BR.companyItem, "companyItem");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.model, "model");
    }
  }

  /**
   * Holder for the tag-to-layout table read by getLayoutId. Like InnerBrLookup, it is initialized
   * on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 64 entries pair one to one with the layouts in layoutIdMap.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Each key is the same literal the factory cases compare against, so a tag that
      // getDataBinder accepts also resolves here. Changing one string without the other breaks
      // that pairing.
      sKeys.put("layout/action_bar_layout_0", R.layout.action_bar_layout);
      sKeys.put("layout/action_bar_layout_2_0", R.layout.action_bar_layout_2);
      sKeys.put("layout/activity_call_phone_0", R.layout.activity_call_phone);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mine_detail_0", R.layout.activity_mine_detail);
      sKeys.put("layout/activity_spac_select_0", R.layout.activity_spac_select);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/agent_list_item_0", R.layout.agent_list_item);
      sKeys.put("layout/call_phone_dialog_layout_0", R.layout.call_phone_dialog_layout);
      sKeys.put("layout/call_phone_dialog_pre_layout_0", R.layout.call_phone_dialog_pre_layout);
      sKeys.put("layout/call_phone_item_layout_0", R.layout.call_phone_item_layout);
      sKeys.put("layout/common_list_item_layout_0", R.layout.common_list_item_layout);
      sKeys.put("layout/detail_phone_item_0", R.layout.detail_phone_item);
      sKeys.put("layout/detail_phone_item_for_follow_up_0", R.layout.detail_phone_item_for_follow_up);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/follow_level_check_item_0", R.layout.follow_level_check_item);
      sKeys.put("layout/follow_level_data_and_time_item_0", R.layout.follow_level_data_and_time_item);
      sKeys.put("layout/follow_level_data_item_0", R.layout.follow_level_data_item);
      sKeys.put("layout/follow_level_input_item_0", R.layout.follow_level_input_item);
      sKeys.put("layout/follow_level_normal_item_0", R.layout.follow_level_normal_item);
      sKeys.put("layout/follow_level_radio_item_0", R.layout.follow_level_radio_item);
      sKeys.put("layout/follow_level_remark_item_0", R.layout.follow_level_remark_item);
      sKeys.put("layout/follow_level_user_info_0", R.layout.follow_level_user_info);
      sKeys.put("layout/follow_up_contact_0", R.layout.follow_up_contact);
      sKeys.put("layout/follow_up_details_0", R.layout.follow_up_details);
      sKeys.put("layout/follow_up_intention_0", R.layout.follow_up_intention);
      sKeys.put("layout/follow_up_records_0", R.layout.follow_up_records);
      sKeys.put("layout/follow_up_select_classify_layout_0", R.layout.follow_up_select_classify_layout);
      sKeys.put("layout/follow_up_select_layout_0", R.layout.follow_up_select_layout);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_agent_select_0", R.layout.fragment_agent_select);
      sKeys.put("layout/fragment_case_0", R.layout.fragment_case);
      sKeys.put("layout/fragment_custom_0", R.layout.fragment_custom);
      sKeys.put("layout/fragment_custom_new_0", R.layout.fragment_custom_new);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_detail_contacts_0", R.layout.fragment_detail_contacts);
      sKeys.put("layout/fragment_detail_info_0", R.layout.fragment_detail_info);
      sKeys.put("layout/fragment_detail_info_item_0", R.layout.fragment_detail_info_item);
      sKeys.put("layout/fragment_detail_info_new_0", R.layout.fragment_detail_info_new);
      sKeys.put("layout/fragment_detail_records_0", R.layout.fragment_detail_records);
      sKeys.put("layout/fragment_dial_0", R.layout.fragment_dial);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_inline_call_layout_0", R.layout.fragment_inline_call_layout);
      sKeys.put("layout/fragment_intention_0", R.layout.fragment_intention);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_password_login_0", R.layout.fragment_password_login);
      sKeys.put("layout/fragment_password_update_0", R.layout.fragment_password_update);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_spac_select_0", R.layout.fragment_spac_select);
      sKeys.put("layout/fragment_switch_ev_0", R.layout.fragment_switch_ev);
      sKeys.put("layout/fragment_user_private_0", R.layout.fragment_user_private);
      sKeys.put("layout/fragment_user_service_0", R.layout.fragment_user_service);
      sKeys.put("layout/group_classify_name_item_0", R.layout.group_classify_name_item);
      sKeys.put("layout/group_name_item_0", R.layout.group_name_item);
      sKeys.put("layout/intention_list_item_layout_0", R.layout.intention_list_item_layout);
      sKeys.put("layout/keyword_search_layout_0", R.layout.keyword_search_layout);
      sKeys.put("layout/logout_dialog_layout_0", R.layout.logout_dialog_layout);
      sKeys.put("layout/progress_dialog_0", R.layout.progress_dialog);
      sKeys.put("layout/record_tip_first_layout_0", R.layout.record_tip_first_layout);
      sKeys.put("layout/record_tip_second_layout_0", R.layout.record_tip_second_layout);
      sKeys.put("layout/record_tip_three_layout_0", R.layout.record_tip_three_layout);
      sKeys.put("layout/space_list_item_0", R.layout.space_list_item);
      sKeys.put("layout/track_record_item_0", R.layout.track_record_item);
      sKeys.put("layout/view_load_more_0", R.layout.view_load_more);
    }
  }
}
