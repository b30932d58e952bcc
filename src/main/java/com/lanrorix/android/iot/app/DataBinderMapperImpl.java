/*
 * Maps layout resource ids and view tags to the binding classes of the app's data-bound layouts,
 * answering the lookups that the androidx data binding runtime makes through these overrides. A
 * resource id is first turned into a dense local number from 1 to 102 through a static
 * SparseIntArray. getDataBinder then reads the root view's tag and picks one of three helpers by
 * cutting those numbers into blocks of 50. The helper checks the tag against the string expected
 * for that layout before it builds the binding. getLayoutId goes the other way through a separate
 * HashMap, and all tables are static, filled once.
 */
package com.lanrorix.android.iot.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrorix.android.iot.app.databinding.ActivityAboutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityBaseBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceAddInitBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceBindingBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceDetailBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceFailBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceInfoBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceMainBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceSettingInputBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceShareDetailBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceSharePhoneBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceShareUserBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceSharesBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceSuccessBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceSupportSwBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceTimeBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceTimeSettingBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDeviceWifiBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityDevicesBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityEditInputBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityFeedbackBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityForgotPwBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityHelpsBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityHouseAddBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityHouseBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityHousesBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityLoginBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityLoginPwBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityMainBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityMessageSettingBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityMessagesBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityMineBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityProfileBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityProtocolBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivitySettingBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityUpdatePhoneBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityWelcomeBindingImpl;
import com.lanrorix.android.iot.app.databinding.ActivityWifiLinkBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogAddDeviceLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogAddTimeLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogCommon1buttonLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogCommon2buttonLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogCommon2buttonNotitleLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogDeviceShareLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogDevicesManagerLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogEditAliasLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogProtocolLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogSelectPhotoLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogTimeOpenLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogTimeRepeatOpenLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogTimeRepeatTypeLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.DialogWifiLinkSuccessBindingImpl;
import com.lanrorix.android.iot.app.databinding.FragmentCommandLogBindingImpl;
import com.lanrorix.android.iot.app.databinding.FragmentDevDialogBindingImpl;
import com.lanrorix.android.iot.app.databinding.FragmentDevOptionBindingImpl;
import com.lanrorix.android.iot.app.databinding.FragmentDeviceChartBindingImpl;
import com.lanrorix.android.iot.app.databinding.FragmentDeviceSettingBindingImpl;
import com.lanrorix.android.iot.app.databinding.FragmentDeviceStatusBindingImpl;
import com.lanrorix.android.iot.app.databinding.FragmentLoginPhoneBindingImpl;
import com.lanrorix.android.iot.app.databinding.FragmentLoginPwBindingImpl;
import com.lanrorix.android.iot.app.databinding.FragmentMainDevicesBindingImpl;
import com.lanrorix.android.iot.app.databinding.FragmentMainNoneBindingImpl;
import com.lanrorix.android.iot.app.databinding.FragmentMessages1BindingImpl;
import com.lanrorix.android.iot.app.databinding.FragmentPullLoadLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.IncCommonRetryBindingImpl;
import com.lanrorix.android.iot.app.databinding.IncNativeTitlebarBindingImpl;
import com.lanrorix.android.iot.app.databinding.IncPullLoadLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceInfoBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainChildItemBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainHeadBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainItemBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainItemMenuBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceMainMainItemBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceRadiusHeadLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceSettingHeadLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceSettingLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceShareDetailMobileBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceShareDetailUserBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceSharesLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceStatusLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceSupportSwLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDeviceTimeLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemDevicesManagerLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemFeedbackLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemHelpsLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemHousesLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemLoadmoreLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemMainDeviceChildPageBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemMainDeviceLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemMessageSettingType1BindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemMessageSettingType2BindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemMessageTabLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemMessagesHeadLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemMessagesLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemMineHeadLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemMineItemLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemNotFoundLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemPwHousesSelectBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemTimeRepeatTypeLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.ItemTrackLogLayoutBindingImpl;
import com.lanrorix.android.iot.app.databinding.PwHousesSelectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the four lookups a mapper answers: view to binding, tag to layout id, BR id to name,
 * and the list of further mappers to consult. Each lookup is a table read or a switch over
 * constants, and the class has no instance fields. The only objects it creates are bindings, the
 * dependency list and the one mapper inside that list, so several instances share the same static
 * tables.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 102 with no gaps. Zero is left unused because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as an
   * unknown layout. A layout given the number 0 could never be reached.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBASE = 2;

  private static final int LAYOUT_ACTIVITYDEVICEADDINIT = 3;

  private static final int LAYOUT_ACTIVITYDEVICEBINDING = 4;

  private static final int LAYOUT_ACTIVITYDEVICEDETAIL = 5;

  private static final int LAYOUT_ACTIVITYDEVICEFAIL = 6;

  private static final int LAYOUT_ACTIVITYDEVICEINFO = 7;

  private static final int LAYOUT_ACTIVITYDEVICEMAIN = 8;

  private static final int LAYOUT_ACTIVITYDEVICESETTINGINPUT = 9;

  private static final int LAYOUT_ACTIVITYDEVICESHAREDETAIL = 10;

  private static final int LAYOUT_ACTIVITYDEVICESHAREPHONE = 11;

  private static final int LAYOUT_ACTIVITYDEVICESHAREUSER = 12;

  private static final int LAYOUT_ACTIVITYDEVICESHARES = 13;

  private static final int LAYOUT_ACTIVITYDEVICESUCCESS = 14;

  private static final int LAYOUT_ACTIVITYDEVICESUPPORTSW = 15;

  private static final int LAYOUT_ACTIVITYDEVICETIME = 16;

  private static final int LAYOUT_ACTIVITYDEVICETIMESETTING = 17;

  private static final int LAYOUT_ACTIVITYDEVICEWIFI = 18;

  private static final int LAYOUT_ACTIVITYDEVICES = 19;

  private static final int LAYOUT_ACTIVITYEDITINPUT = 20;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 21;

  private static final int LAYOUT_ACTIVITYFORGOTPW = 22;

  private static final int LAYOUT_ACTIVITYHELPS = 23;

  private static final int LAYOUT_ACTIVITYHOUSE = 24;

  private static final int LAYOUT_ACTIVITYHOUSEADD = 25;

  private static final int LAYOUT_ACTIVITYHOUSES = 26;

  private static final int LAYOUT_ACTIVITYLOGIN = 27;

  private static final int LAYOUT_ACTIVITYLOGINPW = 28;

  private static final int LAYOUT_ACTIVITYMAIN = 29;

  private static final int LAYOUT_ACTIVITYMESSAGESETTING = 30;

  private static final int LAYOUT_ACTIVITYMESSAGES = 31;

  private static final int LAYOUT_ACTIVITYMINE = 32;

  private static final int LAYOUT_ACTIVITYPROFILE = 33;

  private static final int LAYOUT_ACTIVITYPROTOCOL = 34;

  private static final int LAYOUT_ACTIVITYSETTING = 35;

  private static final int LAYOUT_ACTIVITYUPDATEPHONE = 36;

  private static final int LAYOUT_ACTIVITYWELCOME = 37;

  private static final int LAYOUT_ACTIVITYWIFILINK = 38;

  /**
   * Numbering runs straight on from the activity layouts into the dialog layouts. The groups are
   * not aligned to the blocks of 50 used for dispatch, so one group can be split across two helper
   * methods. The time-repeat dialogs, at 50 and 51, are an example.
   */
  private static final int LAYOUT_DIALOGADDDEVICELAYOUT = 39;

  private static final int LAYOUT_DIALOGADDTIMELAYOUT = 40;

  private static final int LAYOUT_DIALOGCOMMON1BUTTONLAYOUT = 41;

  private static final int LAYOUT_DIALOGCOMMON2BUTTONLAYOUT = 42;

  private static final int LAYOUT_DIALOGCOMMON2BUTTONNOTITLELAYOUT = 43;

  private static final int LAYOUT_DIALOGDEVICESHARELAYOUT = 44;

  private static final int LAYOUT_DIALOGDEVICESMANAGERLAYOUT = 45;

  private static final int LAYOUT_DIALOGEDITALIASLAYOUT = 46;

  private static final int LAYOUT_DIALOGPROTOCOLLAYOUT = 47;

  private static final int LAYOUT_DIALOGSELECTPHOTOLAYOUT = 48;

  private static final int LAYOUT_DIALOGTIMEOPENLAYOUT = 49;

  /**
   * This is the highest number in the first block: (50 - 1) / 50 = 0, so its case sits in
   * internalGetViewDataBinding0. If a constant is renumbered, its case must move to the helper for
   * its new block. Otherwise getDataBinder routes it to a switch with no case for it, and the call
   * returns null.
   */
  private static final int LAYOUT_DIALOGTIMEREPEATOPENLAYOUT = 50;

  /**
   * This is the first number of the second block: (51 - 1) / 50 = 1, so this layout and the
   * following ones up to 100 are handled in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_DIALOGTIMEREPEATTYPELAYOUT = 51;

  private static final int LAYOUT_DIALOGWIFILINKSUCCESS = 52;

  /**
   * Fragment layouts start at 53, which is already inside the second block, so none of them has a
   * case in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTCOMMANDLOG = 53;

  private static final int LAYOUT_FRAGMENTDEVDIALOG = 54;

  private static final int LAYOUT_FRAGMENTDEVOPTION = 55;

  private static final int LAYOUT_FRAGMENTDEVICECHART = 56;

  private static final int LAYOUT_FRAGMENTDEVICESETTING = 57;

  private static final int LAYOUT_FRAGMENTDEVICESTATUS = 58;

  private static final int LAYOUT_FRAGMENTLOGINPHONE = 59;

  private static final int LAYOUT_FRAGMENTLOGINPW = 60;

  private static final int LAYOUT_FRAGMENTMAINDEVICES = 61;

  private static final int LAYOUT_FRAGMENTMAINNONE = 62;

  private static final int LAYOUT_FRAGMENTMESSAGES1 = 63;

  private static final int LAYOUT_FRAGMENTPULLLOADLAYOUT = 64;

  private static final int LAYOUT_INCCOMMONRETRY = 65;

  private static final int LAYOUT_INCNATIVETITLEBAR = 66;

  private static final int LAYOUT_INCPULLLOADLAYOUT = 67;

  /**
   * Item layouts take 68 to 101, so they cross from the second block into the third at 101. A
   * maintainer looking for an item layout's case must check both internalGetViewDataBinding1 and
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMDEVICEINFO = 68;

  private static final int LAYOUT_ITEMDEVICELAYOUT = 69;

  private static final int LAYOUT_ITEMDEVICEMAINCHILDITEM = 70;

  private static final int LAYOUT_ITEMDEVICEMAINHEAD = 71;

  private static final int LAYOUT_ITEMDEVICEMAINITEM = 72;

  private static final int LAYOUT_ITEMDEVICEMAINITEMMENU = 73;

  private static final int LAYOUT_ITEMDEVICEMAINMAINITEM = 74;

  private static final int LAYOUT_ITEMDEVICERADIUSHEADLAYOUT = 75;

  private static final int LAYOUT_ITEMDEVICESETTINGHEADLAYOUT = 76;

  private static final int LAYOUT_ITEMDEVICESETTINGLAYOUT = 77;

  private static final int LAYOUT_ITEMDEVICESHAREDETAILMOBILE = 78;

  private static final int LAYOUT_ITEMDEVICESHAREDETAILUSER = 79;

  private static final int LAYOUT_ITEMDEVICESHARESLAYOUT = 80;

  private static final int LAYOUT_ITEMDEVICESTATUSLAYOUT = 81;

  private static final int LAYOUT_ITEMDEVICESUPPORTSWLAYOUT = 82;

  private static final int LAYOUT_ITEMDEVICETIMELAYOUT = 83;

  private static final int LAYOUT_ITEMDEVICESMANAGERLAYOUT = 84;

  private static final int LAYOUT_ITEMFEEDBACKLAYOUT = 85;

  private static final int LAYOUT_ITEMHELPSLAYOUT = 86;

  private static final int LAYOUT_ITEMHOUSESLAYOUT = 87;

  private static final int LAYOUT_ITEMLOADMORELAYOUT = 88;

  private static final int LAYOUT_ITEMMAINDEVICECHILDPAGE = 89;

  private static final int LAYOUT_ITEMMAINDEVICELAYOUT = 90;

  private static final int LAYOUT_ITEMMESSAGESETTINGTYPE1 = 91;

  private static final int LAYOUT_ITEMMESSAGESETTINGTYPE2 = 92;

  private static final int LAYOUT_ITEMMESSAGETABLAYOUT = 93;

  private static final int LAYOUT_ITEMMESSAGESHEADLAYOUT = 94;

  private static final int LAYOUT_ITEMMESSAGESLAYOUT = 95;

  private static final int LAYOUT_ITEMMINEHEADLAYOUT = 96;

  private static final int LAYOUT_ITEMMINEITEMLAYOUT = 97;

  private static final int LAYOUT_ITEMNOTFOUNDLAYOUT = 98;

  private static final int LAYOUT_ITEMPWHOUSESSELECT = 99;

  /**
   * This is the last number handled by internalGetViewDataBinding1, since (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMTIMEREPEATTYPELAYOUT = 100;

  /**
   * (101 - 1) / 50 = 2, so this layout falls into the third block and is handled by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMTRACKLOGLAYOUT = 101;

  /**
   * This is the highest local number. A layout added after it as 103 still lands in block 2, since
   * (103 - 1) / 50 = 2. Only at 151 would getDataBinder need a fourth branch: its switch has no
   * case beyond 2, so such a number would fall through to null.
   */
  private static final int LAYOUT_PWHOUSESSELECT = 102;

  /**
   * Translates R.layout resource ids, whose values come from the build, into the dense local
   * numbers above. The 102 is only an initial capacity and equals the number of entries put below.
   * Any resource id not put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(102);

  static {
    // Each constant from 1 to 102 is registered exactly once in this block, in the same order as
    // the constants. A constant left out here could still have a switch case, but getDataBinder
    // would never reach it, because its resource id would map to 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_add_init, LAYOUT_ACTIVITYDEVICEADDINIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_binding, LAYOUT_ACTIVITYDEVICEBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_detail, LAYOUT_ACTIVITYDEVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_fail, LAYOUT_ACTIVITYDEVICEFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_main, LAYOUT_ACTIVITYDEVICEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting_input, LAYOUT_ACTIVITYDEVICESETTINGINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_share_detail, LAYOUT_ACTIVITYDEVICESHAREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_share_phone, LAYOUT_ACTIVITYDEVICESHAREPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_share_user, LAYOUT_ACTIVITYDEVICESHAREUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_shares, LAYOUT_ACTIVITYDEVICESHARES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_success, LAYOUT_ACTIVITYDEVICESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_support_sw, LAYOUT_ACTIVITYDEVICESUPPORTSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_time, LAYOUT_ACTIVITYDEVICETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_time_setting, LAYOUT_ACTIVITYDEVICETIMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_wifi, LAYOUT_ACTIVITYDEVICEWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_devices, LAYOUT_ACTIVITYDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_input, LAYOUT_ACTIVITYEDITINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_pw, LAYOUT_ACTIVITYFORGOTPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_helps, LAYOUT_ACTIVITYHELPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_house, LAYOUT_ACTIVITYHOUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_house_add, LAYOUT_ACTIVITYHOUSEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_houses, LAYOUT_ACTIVITYHOUSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_pw, LAYOUT_ACTIVITYLOGINPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_setting, LAYOUT_ACTIVITYMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_messages, LAYOUT_ACTIVITYMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_protocol, LAYOUT_ACTIVITYPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_phone, LAYOUT_ACTIVITYUPDATEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_link, LAYOUT_ACTIVITYWIFILINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_device_layout, LAYOUT_DIALOGADDDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_time_layout, LAYOUT_DIALOGADDTIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_1button_layout, LAYOUT_DIALOGCOMMON1BUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_2button_layout, LAYOUT_DIALOGCOMMON2BUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_2button_notitle_layout, LAYOUT_DIALOGCOMMON2BUTTONNOTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_device_share_layout, LAYOUT_DIALOGDEVICESHARELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_devices_manager_layout, LAYOUT_DIALOGDEVICESMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_alias_layout, LAYOUT_DIALOGEDITALIASLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_protocol_layout, LAYOUT_DIALOGPROTOCOLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_photo_layout, LAYOUT_DIALOGSELECTPHOTOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_open_layout, LAYOUT_DIALOGTIMEOPENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_repeat_open_layout, LAYOUT_DIALOGTIMEREPEATOPENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_repeat_type_layout, LAYOUT_DIALOGTIMEREPEATTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wifi_link_success, LAYOUT_DIALOGWIFILINKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_command_log, LAYOUT_FRAGMENTCOMMANDLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev_dialog, LAYOUT_FRAGMENTDEVDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev_option, LAYOUT_FRAGMENTDEVOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_chart, LAYOUT_FRAGMENTDEVICECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_setting, LAYOUT_FRAGMENTDEVICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_status, LAYOUT_FRAGMENTDEVICESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone, LAYOUT_FRAGMENTLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_pw, LAYOUT_FRAGMENTLOGINPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_devices, LAYOUT_FRAGMENTMAINDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_none, LAYOUT_FRAGMENTMAINNONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messages1, LAYOUT_FRAGMENTMESSAGES1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pull_load_layout, LAYOUT_FRAGMENTPULLLOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_common_retry, LAYOUT_INCCOMMONRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_native_titlebar, LAYOUT_INCNATIVETITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_pull_load_layout, LAYOUT_INCPULLLOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_info, LAYOUT_ITEMDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_layout, LAYOUT_ITEMDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_main_child_item, LAYOUT_ITEMDEVICEMAINCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_main_head, LAYOUT_ITEMDEVICEMAINHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_main_item, LAYOUT_ITEMDEVICEMAINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_main_item_menu, LAYOUT_ITEMDEVICEMAINITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_main_main_item, LAYOUT_ITEMDEVICEMAINMAINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_radius_head_layout, LAYOUT_ITEMDEVICERADIUSHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_setting_head_layout, LAYOUT_ITEMDEVICESETTINGHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_setting_layout, LAYOUT_ITEMDEVICESETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_share_detail_mobile, LAYOUT_ITEMDEVICESHAREDETAILMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_share_detail_user, LAYOUT_ITEMDEVICESHAREDETAILUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_shares_layout, LAYOUT_ITEMDEVICESHARESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_status_layout, LAYOUT_ITEMDEVICESTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_support_sw_layout, LAYOUT_ITEMDEVICESUPPORTSWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_time_layout, LAYOUT_ITEMDEVICETIMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_devices_manager_layout, LAYOUT_ITEMDEVICESMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_layout, LAYOUT_ITEMFEEDBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_helps_layout, LAYOUT_ITEMHELPSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_houses_layout, LAYOUT_ITEMHOUSESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loadmore_layout, LAYOUT_ITEMLOADMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_device_child_page, LAYOUT_ITEMMAINDEVICECHILDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_device_layout, LAYOUT_ITEMMAINDEVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_setting_type1, LAYOUT_ITEMMESSAGESETTINGTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_setting_type2, LAYOUT_ITEMMESSAGESETTINGTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_tab_layout, LAYOUT_ITEMMESSAGETABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_messages_head_layout, LAYOUT_ITEMMESSAGESHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_messages_layout, LAYOUT_ITEMMESSAGESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_head_layout, LAYOUT_ITEMMINEHEADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_item_layout, LAYOUT_ITEMMINEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_not_found_layout, LAYOUT_ITEMNOTFOUNDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pw_houses_select, LAYOUT_ITEMPWHOUSESSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_repeat_type_layout, LAYOUT_ITEMTIMEREPEATTYPELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_track_log_layout, LAYOUT_ITEMTRACKLOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pw_houses_select, LAYOUT_PWHOUSESSELECT);
  }

  /**
   * Builds the binding for a single root view inflated from the given layout resource. It returns
   * null, without reading the view, when the resource id is not one of the 102 registered layouts.
   * For a registered layout it either returns a new binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id that was never put, and the check below treats that as
    // no match.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are local layout numbers; 0 means the resource id is not in the table.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be registered. For an unknown id a null
      // view is never touched; for a known id a null view fails here with a NullPointerException.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag is rejected with a RuntimeException before any
      // helper runs, so a helper never receives a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits 1 to 102 into blocks of 50 to choose a helper. Examples: activity_main is 29, and
      // (29 - 1) / 50 = 0 selects internalGetViewDataBinding0. dialog_time_repeat_type_layout is
      // 51, and (51 - 1) / 50 = 1 selects internalGetViewDataBinding1. pw_houses_select is 102,
      // and (102 - 1) / 50 = 2 selects internalGetViewDataBinding2. Integer division truncates, so
      // every registered number lands on 0, 1 or 2.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered resource ids, and also whenever the block number has no branch or
    // the chosen helper returns null.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Each case compares the root view's tag with the one string
   * expected for that layout and builds that layout's binding on a match. Any other tag, including
   * one of another type or one belonging to a different layout, raises IllegalArgumentException.
   * The message names the expected layout and the tag received. A number outside this block has no
   * case and yields null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The switch is on the local number, not the resource id, so the case labels are the constants
    // 1 to 50 and do not depend on the values the build gives to R.layout.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // equals is called on the string literal, so the comparison is defined for any tag object,
        // and a non-String tag simply fails it. Expected tags have the form "layout/" + layout
        // name + "_0". These are the same strings used as keys in InnerLayoutIdLookup.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // String concatenation renders the tag through its toString, so the message shows whatever
        // tag was actually found on the view.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASE: {
        if ("layout/activity_base_0".equals(tag)) {
          return new ActivityBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEADDINIT: {
        if ("layout/activity_device_add_init_0".equals(tag)) {
          return new ActivityDeviceAddInitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_add_init is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEBINDING: {
        if ("layout/activity_device_binding_0".equals(tag)) {
          return new ActivityDeviceBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEDETAIL: {
        if ("layout/activity_device_detail_0".equals(tag)) {
          return new ActivityDeviceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEFAIL: {
        if ("layout/activity_device_fail_0".equals(tag)) {
          return new ActivityDeviceFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEINFO: {
        if ("layout/activity_device_info_0".equals(tag)) {
          return new ActivityDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
      }
      // Number 8: getDataBinder computes (8 - 1) / 50 = 0, which is why this case sits in the
      // first helper.
      case  LAYOUT_ACTIVITYDEVICEMAIN: {
        if ("layout/activity_device_main_0".equals(tag)) {
          return new ActivityDeviceMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESETTINGINPUT: {
        if ("layout/activity_device_setting_input_0".equals(tag)) {
          return new ActivityDeviceSettingInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_setting_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESHAREDETAIL: {
        if ("layout/activity_device_share_detail_0".equals(tag)) {
          return new ActivityDeviceShareDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_share_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESHAREPHONE: {
        if ("layout/activity_device_share_phone_0".equals(tag)) {
          return new ActivityDeviceSharePhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_share_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESHAREUSER: {
        if ("layout/activity_device_share_user_0".equals(tag)) {
          return new ActivityDeviceShareUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_share_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESHARES: {
        if ("layout/activity_device_shares_0".equals(tag)) {
          return new ActivityDeviceSharesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_shares is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESUCCESS: {
        if ("layout/activity_device_success_0".equals(tag)) {
          return new ActivityDeviceSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESUPPORTSW: {
        if ("layout/activity_device_support_sw_0".equals(tag)) {
          return new ActivityDeviceSupportSwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_support_sw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICETIME: {
        if ("layout/activity_device_time_0".equals(tag)) {
          return new ActivityDeviceTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICETIMESETTING: {
        if ("layout/activity_device_time_setting_0".equals(tag)) {
          return new ActivityDeviceTimeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_time_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEWIFI: {
        if ("layout/activity_device_wifi_0".equals(tag)) {
          return new ActivityDeviceWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICES: {
        if ("layout/activity_devices_0".equals(tag)) {
          return new ActivityDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITINPUT: {
        if ("layout/activity_edit_input_0".equals(tag)) {
          return new ActivityEditInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPW: {
        if ("layout/activity_forgot_pw_0".equals(tag)) {
          return new ActivityForgotPwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_pw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPS: {
        if ("layout/activity_helps_0".equals(tag)) {
          return new ActivityHelpsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_helps is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOUSE: {
        if ("layout/activity_house_0".equals(tag)) {
          return new ActivityHouseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_house is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOUSEADD: {
        if ("layout/activity_house_add_0".equals(tag)) {
          return new ActivityHouseAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_house_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOUSES: {
        if ("layout/activity_houses_0".equals(tag)) {
          return new ActivityHousesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_houses is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINPW: {
        if ("layout/activity_login_pw_0".equals(tag)) {
          return new ActivityLoginPwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_pw is invalid. Received: " + tag);
      }
      // Number 29. For R.layout.activity_main the table gives 29, and the block arithmetic gives
      // 0, so a correctly tagged root view ends here and produces an ActivityMainBindingImpl.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGESETTING: {
        if ("layout/activity_message_setting_0".equals(tag)) {
          return new ActivityMessageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGES: {
        if ("layout/activity_messages_0".equals(tag)) {
          return new ActivityMessagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_messages is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINE: {
        if ("layout/activity_mine_0".equals(tag)) {
          return new ActivityMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROTOCOL: {
        if ("layout/activity_protocol_0".equals(tag)) {
          return new ActivityProtocolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEPHONE: {
        if ("layout/activity_update_phone_0".equals(tag)) {
          return new ActivityUpdatePhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIFILINK: {
        if ("layout/activity_wifi_link_0".equals(tag)) {
          return new ActivityWifiLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_link is invalid. Received: " + tag);
      }
      // This is the first dialog case. It belongs to this helper because its number, 39, is inside
      // the first block, even though dialogs continue into the next helper.
      case  LAYOUT_DIALOGADDDEVICELAYOUT: {
        if ("layout/dialog_add_device_layout_0".equals(tag)) {
          return new DialogAddDeviceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_device_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDTIMELAYOUT: {
        if ("layout/dialog_add_time_layout_0".equals(tag)) {
          return new DialogAddTimeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_time_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMON1BUTTONLAYOUT: {
        if ("layout/dialog_common_1button_layout_0".equals(tag)) {
          return new DialogCommon1buttonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_1button_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMON2BUTTONLAYOUT: {
        if ("layout/dialog_common_2button_layout_0".equals(tag)) {
          return new DialogCommon2buttonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_2button_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMON2BUTTONNOTITLELAYOUT: {
        if ("layout/dialog_common_2button_notitle_layout_0".equals(tag)) {
          return new DialogCommon2buttonNotitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_2button_notitle_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDEVICESHARELAYOUT: {
        if ("layout/dialog_device_share_layout_0".equals(tag)) {
          return new DialogDeviceShareLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_device_share_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDEVICESMANAGERLAYOUT: {
        if ("layout/dialog_devices_manager_layout_0".equals(tag)) {
          return new DialogDevicesManagerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_devices_manager_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITALIASLAYOUT: {
        if ("layout/dialog_edit_alias_layout_0".equals(tag)) {
          return new DialogEditAliasLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_alias_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROTOCOLLAYOUT: {
        if ("layout/dialog_protocol_layout_0".equals(tag)) {
          return new DialogProtocolLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_protocol_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTPHOTOLAYOUT: {
        if ("layout/dialog_select_photo_layout_0".equals(tag)) {
          return new DialogSelectPhotoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_photo_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIMEOPENLAYOUT: {
        if ("layout/dialog_time_open_layout_0".equals(tag)) {
          return new DialogTimeOpenLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_time_open_layout is invalid. Received: " + tag);
      }
      // This is the last case here; its number, 50, is the top of the first block. The next
      // dialog, at 51, is in internalGetViewDataBinding1, so a layout's case must be found from
      // its number, not from its name group.
      case  LAYOUT_DIALOGTIMEREPEATOPENLAYOUT: {
        if ("layout/dialog_time_repeat_open_layout_0".equals(tag)) {
          return new DialogTimeRepeatOpenLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_time_repeat_open_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 1 to 50. getDataBinder passes this helper numbers from that
    // range alone, and every one of them has a case, so calls coming from there return a binding
    // or throw.
    return null;
  }

  /**
   * Handles local numbers 51 to 100 with the same tag check as internalGetViewDataBinding0: an
   * exact match builds the layout's binding, and anything else throws IllegalArgumentException
   * naming the layout and the received tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // 51 is the first number in this block; (51 - 1) / 50 = 1 is what routes it here and not to
      // the first helper.
      case  LAYOUT_DIALOGTIMEREPEATTYPELAYOUT: {
        if ("layout/dialog_time_repeat_type_layout_0".equals(tag)) {
          return new DialogTimeRepeatTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_time_repeat_type_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWIFILINKSUCCESS: {
        if ("layout/dialog_wifi_link_success_0".equals(tag)) {
          return new DialogWifiLinkSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wifi_link_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMANDLOG: {
        if ("layout/fragment_command_log_0".equals(tag)) {
          return new FragmentCommandLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_command_log is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVDIALOG: {
        if ("layout/fragment_dev_dialog_0".equals(tag)) {
          return new FragmentDevDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dev_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVOPTION: {
        if ("layout/fragment_dev_option_0".equals(tag)) {
          return new FragmentDevOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dev_option is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICECHART: {
        if ("layout/fragment_device_chart_0".equals(tag)) {
          return new FragmentDeviceChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICESETTING: {
        if ("layout/fragment_device_setting_0".equals(tag)) {
          return new FragmentDeviceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICESTATUS: {
        if ("layout/fragment_device_status_0".equals(tag)) {
          return new FragmentDeviceStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPHONE: {
        if ("layout/fragment_login_phone_0".equals(tag)) {
          return new FragmentLoginPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPW: {
        if ("layout/fragment_login_pw_0".equals(tag)) {
          return new FragmentLoginPwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_pw is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINDEVICES: {
        if ("layout/fragment_main_devices_0".equals(tag)) {
          return new FragmentMainDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINNONE: {
        if ("layout/fragment_main_none_0".equals(tag)) {
          return new FragmentMainNoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_none is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGES1: {
        if ("layout/fragment_messages1_0".equals(tag)) {
          return new FragmentMessages1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_messages1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPULLLOADLAYOUT: {
        if ("layout/fragment_pull_load_layout_0".equals(tag)) {
          return new FragmentPullLoadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pull_load_layout is invalid. Received: " + tag);
      }
      // Number 65: (65 - 1) / 50 = 1. The three layouts from 65 to 67 sit between the fragment
      // cases and the item cases in numeric order.
      case  LAYOUT_INCCOMMONRETRY: {
        if ("layout/inc_common_retry_0".equals(tag)) {
          return new IncCommonRetryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inc_common_retry is invalid. Received: " + tag);
      }
      case  LAYOUT_INCNATIVETITLEBAR: {
        if ("layout/inc_native_titlebar_0".equals(tag)) {
          return new IncNativeTitlebarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inc_native_titlebar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCPULLLOADLAYOUT: {
        if ("layout/inc_pull_load_layout_0".equals(tag)) {
          return new IncPullLoadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inc_pull_load_layout is invalid. Received: " + tag);
      }
      // This is the first item case, number 68. The item cases continue in this switch up to 100,
      // and the last one before the third block is item_time_repeat_type_layout.
      case  LAYOUT_ITEMDEVICEINFO: {
        if ("layout/item_device_info_0".equals(tag)) {
          return new ItemDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICELAYOUT: {
        if ("layout/item_device_layout_0".equals(tag)) {
          return new ItemDeviceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEMAINCHILDITEM: {
        if ("layout/item_device_main_child_item_0".equals(tag)) {
          return new ItemDeviceMainChildItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_main_child_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEMAINHEAD: {
        if ("layout/item_device_main_head_0".equals(tag)) {
          return new ItemDeviceMainHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_main_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEMAINITEM: {
        if ("layout/item_device_main_item_0".equals(tag)) {
          return new ItemDeviceMainItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_main_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEMAINITEMMENU: {
        if ("layout/item_device_main_item_menu_0".equals(tag)) {
          return new ItemDeviceMainItemMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_main_item_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEMAINMAINITEM: {
        if ("layout/item_device_main_main_item_0".equals(tag)) {
          return new ItemDeviceMainMainItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_main_main_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICERADIUSHEADLAYOUT: {
        if ("layout/item_device_radius_head_layout_0".equals(tag)) {
          return new ItemDeviceRadiusHeadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_radius_head_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESETTINGHEADLAYOUT: {
        if ("layout/item_device_setting_head_layout_0".equals(tag)) {
          return new ItemDeviceSettingHeadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_setting_head_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESETTINGLAYOUT: {
        if ("layout/item_device_setting_layout_0".equals(tag)) {
          return new ItemDeviceSettingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESHAREDETAILMOBILE: {
        if ("layout/item_device_share_detail_mobile_0".equals(tag)) {
          return new ItemDeviceShareDetailMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_share_detail_mobile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESHAREDETAILUSER: {
        if ("layout/item_device_share_detail_user_0".equals(tag)) {
          return new ItemDeviceShareDetailUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_share_detail_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESHARESLAYOUT: {
        if ("layout/item_device_shares_layout_0".equals(tag)) {
          return new ItemDeviceSharesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_shares_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESTATUSLAYOUT: {
        if ("layout/item_device_status_layout_0".equals(tag)) {
          return new ItemDeviceStatusLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_status_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESUPPORTSWLAYOUT: {
        if ("layout/item_device_support_sw_layout_0".equals(tag)) {
          return new ItemDeviceSupportSwLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_support_sw_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICETIMELAYOUT: {
        if ("layout/item_device_time_layout_0".equals(tag)) {
          return new ItemDeviceTimeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_time_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESMANAGERLAYOUT: {
        if ("layout/item_devices_manager_layout_0".equals(tag)) {
          return new ItemDevicesManagerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_devices_manager_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDBACKLAYOUT: {
        if ("layout/item_feedback_layout_0".equals(tag)) {
          return new ItemFeedbackLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feedback_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHELPSLAYOUT: {
        if ("layout/item_helps_layout_0".equals(tag)) {
          return new ItemHelpsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_helps_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOUSESLAYOUT: {
        if ("layout/item_houses_layout_0".equals(tag)) {
          return new ItemHousesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_houses_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOADMORELAYOUT: {
        if ("layout/item_loadmore_layout_0".equals(tag)) {
          return new ItemLoadmoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loadmore_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINDEVICECHILDPAGE: {
        if ("layout/item_main_device_child_page_0".equals(tag)) {
          return new ItemMainDeviceChildPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_device_child_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINDEVICELAYOUT: {
        if ("layout/item_main_device_layout_0".equals(tag)) {
          return new ItemMainDeviceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_device_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESETTINGTYPE1: {
        if ("layout/item_message_setting_type1_0".equals(tag)) {
          return new ItemMessageSettingType1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_setting_type1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESETTINGTYPE2: {
        if ("layout/item_message_setting_type2_0".equals(tag)) {
          return new ItemMessageSettingType2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_setting_type2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGETABLAYOUT: {
        if ("layout/item_message_tab_layout_0".equals(tag)) {
          return new ItemMessageTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESHEADLAYOUT: {
        if ("layout/item_messages_head_layout_0".equals(tag)) {
          return new ItemMessagesHeadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_messages_head_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESLAYOUT: {
        if ("layout/item_messages_layout_0".equals(tag)) {
          return new ItemMessagesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_messages_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINEHEADLAYOUT: {
        if ("layout/item_mine_head_layout_0".equals(tag)) {
          return new ItemMineHeadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_head_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINEITEMLAYOUT: {
        if ("layout/item_mine_item_layout_0".equals(tag)) {
          return new ItemMineItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTFOUNDLAYOUT: {
        if ("layout/item_not_found_layout_0".equals(tag)) {
          return new ItemNotFoundLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_not_found_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPWHOUSESSELECT: {
        if ("layout/item_pw_houses_select_0".equals(tag)) {
          return new ItemPwHousesSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pw_houses_select is invalid. Received: " + tag);
      }
      // Number 100 is the last case of this block. Each value from 51 to 100 has exactly one case
      // in this switch, so the null below is returned only for numbers this helper is not given.
      case  LAYOUT_ITEMTIMEREPEATTYPELAYOUT: {
        if ("layout/item_time_repeat_type_layout_0".equals(tag)) {
          return new ItemTimeRepeatTypeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_repeat_type_layout is invalid. Received: " + tag);
      }
    }
    // Unreached from getDataBinder, which routes only numbers 51 to 100 to this helper.
    return null;
  }

  /**
   * Handles the two numbers in the third block, 101 and 102. The block has room up to 150 before
   * getDataBinder's switch would need another branch.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // (101 - 1) / 50 = 2 routes item_track_log_layout here, not to the second helper with the
      // other item layouts.
      case  LAYOUT_ITEMTRACKLOGLAYOUT: {
        if ("layout/item_track_log_layout_0".equals(tag)) {
          return new ItemTrackLogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_track_log_layout is invalid. Received: " + tag);
      }
      // Round trip for this layout: the tag "layout/pw_houses_select_0" maps in
      // InnerLayoutIdLookup to R.layout.pw_houses_select. The table at the top maps that id to
      // 102, and (102 - 1) / 50 = 2 leads back to this case.
      case  LAYOUT_PWHOUSESSELECT: {
        if ("layout/pw_houses_select_0".equals(tag)) {
          return new PwHousesSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pw_houses_select is invalid. Received: " + tag);
      }
    }
    // A number from 103 to 150 that was registered in the lookup table without a case here would
    // come out as null at this point.
    return null;
  }

  /**
   * Variant that takes several root views for one layout, reading the tag from views[0] only. It
   * returns null on each path that does not throw. A null or empty array returns null at once, an
   * unregistered id returns null, and a registered id whose first view carries a tag also ends at
   * the final return.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot index past the end of the array. A null array
    // and a zero-length one are treated alike.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view method, an unregistered resource id reads back as 0 and skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a registered id, a null element at index 0 throws NullPointerException here. Elements
      // after the first are never inspected.
      final Object tag = views[0].getTag();
      // A missing tag on a registered layout's first view throws RuntimeException. This is the
      // only outcome of this method other than null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Converts a view tag such as "layout/activity_main_0" back into its R.layout resource id. That
   * id can then be given to getDataBinder, where INTERNAL_LAYOUT_ID_LOOKUP turns it into 29 and
   * internalGetViewDataBinding0 builds ActivityMainBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map lookup. The result is 0 both for a null tag and for an
    // unknown one, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the result stays boxed until it has been
    // tested. Matching is exact: a tag that lacks the "layout/" prefix or the "_0" suffix, or that
    // differs in case, is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only on the non-null branch, so an unknown tag gives 0 and not a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR field id to its name through InnerBrLookup. Only 0 and 1 are registered;
   * SparseArray.get returns null for any other id, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers to consult as well as this one; here that is only the one from the
   * androidx base adapters library. It is written with its fully qualified name because it shares
   * the simple name DataBinderMapperImpl with this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its single element. A new list and a new dependency instance are created on each
    // call, so no two callers share the returned list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the BR id-to-name table in a nested class. The table is therefore filled by its own
   * static initializer the first time convertBrIdToString reads it, not when the outer class is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 equals the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // With these two entries, convertBrIdToString(0) returns "_all", convertBrIdToString(1)
      // returns "click", and convertBrIdToString(2) returns null.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId. It lives in its own nested class, so the HashMap and
   * its 102 entries are created only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings the helper methods compare against. Values are R.layout ids,
     * the same ids that INTERNAL_LAYOUT_ID_LOOKUP maps to local numbers. 102 is an initial
     * capacity hint, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(102);

    static {
      // Each entry must stay in step with two other places: the tag literal in that layout's
      // switch case and the resource id's registration in the table at the top. Example:
      // "layout/activity_about_0" maps to R.layout.activity_about, which maps to 1, and case 1
      // accepts exactly "layout/activity_about_0". Changing the string in only one place breaks
      // the round trip.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_device_add_init_0", R.layout.activity_device_add_init);
      sKeys.put("layout/activity_device_binding_0", R.layout.activity_device_binding);
      sKeys.put("layout/activity_device_detail_0", R.layout.activity_device_detail);
      sKeys.put("layout/activity_device_fail_0", R.layout.activity_device_fail);
      sKeys.put("layout/activity_device_info_0", R.layout.activity_device_info);
      sKeys.put("layout/activity_device_main_0", R.layout.activity_device_main);
      sKeys.put("layout/activity_device_setting_input_0", R.layout.activity_device_setting_input);
      sKeys.put("layout/activity_device_share_detail_0", R.layout.activity_device_share_detail);
      sKeys.put("layout/activity_device_share_phone_0", R.layout.activity_device_share_phone);
      sKeys.put("layout/activity_device_share_user_0", R.layout.activity_device_share_user);
      sKeys.put("layout/activity_device_shares_0", R.layout.activity_device_shares);
      sKeys.put("layout/activity_device_success_0", R.layout.activity_device_success);
      sKeys.put("layout/activity_device_support_sw_0", R.layout.activity_device_support_sw);
      sKeys.put("layout/activity_device_time_0", R.layout.activity_device_time);
      sKeys.put("layout/activity_device_time_setting_0", R.layout.activity_device_time_setting);
      sKeys.put("layout/activity_device_wifi_0", R.layout.activity_device_wifi);
      sKeys.put("layout/activity_devices_0", R.layout.activity_devices);
      sKeys.put("layout/activity_edit_input_0", R.layout.activity_edit_input);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_forgot_pw_0", R.layout.activity_forgot_pw);
      sKeys.put("layout/activity_helps_0", R.layout.activity_helps);
      sKeys.put("layout/activity_house_0", R.layout.activity_house);
      sKeys.put("layout/activity_house_add_0", R.layout.activity_house_add);
      sKeys.put("layout/activity_houses_0", R.layout.activity_houses);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_pw_0", R.layout.activity_login_pw);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_setting_0", R.layout.activity_message_setting);
      sKeys.put("layout/activity_messages_0", R.layout.activity_messages);
      sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_protocol_0", R.layout.activity_protocol);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_update_phone_0", R.layout.activity_update_phone);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/activity_wifi_link_0", R.layout.activity_wifi_link);
      sKeys.put("layout/dialog_add_device_layout_0", R.layout.dialog_add_device_layout);
      sKeys.put("layout/dialog_add_time_layout_0", R.layout.dialog_add_time_layout);
      sKeys.put("layout/dialog_common_1button_layout_0", R.layout.dialog_common_1button_layout);
      sKeys.put("layout/dialog_common_2button_layout_0", R.layout.dialog_common_2button_layout);
      sKeys.put("layout/dialog_common_2button_notitle_layout_0", R.layout.dialog_common_2button_notitle_layout);
      sKeys.put("layout/dialog_device_share_layout_0", R.layout.dialog_device_share_layout);
      sKeys.put("layout/dialog_devices_manager_layout_0", R.layout.dialog_devices_manager_layout);
      sKeys.put("layout/dialog_edit_alias_layout_0", R.layout.dialog_edit_alias_layout);
      sKeys.put("layout/dialog_protocol_layout_0", R.layout.dialog_protocol_layout);
      sKeys.put("layout/dialog_select_photo_layout_0", R.layout.dialog_select_photo_layout);
      sKeys.put("layout/dialog_time_open_layout_0", R.layout.dialog_time_open_layout);
      sKeys.put("layout/dialog_time_repeat_open_layout_0", R.layout.dialog_time_repeat_open_layout);
      sKeys.put("layout/dialog_time_repeat_type_layout_0", R.layout.dialog_time_repeat_type_layout);
      sKeys.put("layout/dialog_wifi_link_success_0", R.layout.dialog_wifi_link_success);
      sKeys.put("layout/fragment_command_log_0", R.layout.fragment_command_log);
      sKeys.put("layout/fragment_dev_dialog_0", R.layout.fragment_dev_dialog);
      sKeys.put("layout/fragment_dev_option_0", R.layout.fragment_dev_option);
      sKeys.put("layout/fragment_device_chart_0", R.layout.fragment_device_chart);
      sKeys.put("layout/fragment_device_setting_0", R.layout.fragment_device_setting);
      sKeys.put("layout/fragment_device_status_0", R.layout.fragment_device_status);
      sKeys.put("layout/fragment_login_phone_0", R.layout.fragment_login_phone);
      sKeys.put("layout/fragment_login_pw_0", R.layout.fragment_login_pw);
      sKeys.put("layout/fragment_main_devices_0", R.layout.fragment_main_devices);
      sKeys.put("layout/fragment_main_none_0", R.layout.fragment_main_none);
      sKeys.put("layout/fragment_messages1_0", R.layout.fragment_messages1);
      sKeys.put("layout/fragment_pull_load_layout_0", R.layout.fragment_pull_load_layout);
      sKeys.put("layout/inc_common_retry_0", R.layout.inc_common_retry);
      sKeys.put("layout/inc_native_titlebar_0", R.layout.inc_native_titlebar);
      sKeys.put("layout/inc_pull_load_layout_0", R.layout.inc_pull_load_layout);
      sKeys.put("layout/item_device_info_0", R.layout.item_device_info);
      sKeys.put("layout/item_device_layout_0", R.layout.item_device_layout);
      sKeys.put("layout/item_device_main_child_item_0", R.layout.item_device_main_child_item);
      sKeys.put("layout/item_device_main_head_0", R.layout.item_device_main_head);
      sKeys.put("layout/item_device_main_item_0", R.layout.item_device_main_item);
      sKeys.put("layout/item_device_main_item_menu_0", R.layout.item_device_main_item_menu);
      sKeys.put("layout/item_device_main_main_item_0", R.layout.item_device_main_main_item);
      sKeys.put("layout/item_device_radius_head_layout_0", R.layout.item_device_radius_head_layout);
      sKeys.put("layout/item_device_setting_head_layout_0", R.layout.item_device_setting_head_layout);
      sKeys.put("layout/item_device_setting_layout_0", R.layout.item_device_setting_layout);
      sKeys.put("layout/item_device_share_detail_mobile_0", R.layout.item_device_share_detail_mobile);
      sKeys.put("layout/item_device_share_detail_user_0", R.layout.item_device_share_detail_user);
      sKeys.put("layout/item_device_shares_layout_0", R.layout.item_device_shares_layout);
      sKeys.put("layout/item_device_status_layout_0", R.layout.item_device_status_layout);
      sKeys.put("layout/item_device_support_sw_layout_0", R.layout.item_device_support_sw_layout);
      sKeys.put("layout/item_device_time_layout_0", R.layout.item_device_time_layout);
      sKeys.put("layout/item_devices_manager_layout_0", R.layout.item_devices_manager_layout);
      sKeys.put("layout/item_feedback_layout_0", R.layout.item_feedback_layout);
      sKeys.put("layout/item_helps_layout_0", R.layout.item_helps_layout);
      sKeys.put("layout/item_houses_layout_0", R.layout.item_houses_layout);
      sKeys.put("layout/item_loadmore_layout_0", R.layout.item_loadmore_layout);
      sKeys.put("layout/item_main_device_child_page_0", R.layout.item_main_device_child_page);
      sKeys.put("layout/item_main_device_layout_0", R.layout.item_main_device_layout);
      sKeys.put("layout/item_message_setting_type1_0", R.layout.item_message_setting_type1);
      sKeys.put("layout/item_message_setting_type2_0", R.layout.item_message_setting_type2);
      sKeys.put("layout/item_message_tab_layout_0", R.layout.item_message_tab_layout);
      sKeys.put("layout/item_messages_head_layout_0", R.layout.item_messages_head_layout);
      sKeys.put("layout/item_messages_layout_0", R.layout.item_messages_layout);
      sKeys.put("layout/item_mine_head_layout_0", R.layout.item_mine_head_layout);
      sKeys.put("layout/item_mine_item_layout_0", R.layout.item_mine_item_layout);
      sKeys.put("layout/item_not_found_layout_0", R.layout.item_not_found_layout);
      sKeys.put("layout/item_pw_houses_select_0", R.layout.item_pw_houses_select);
      sKeys.put("layout/item_time_repeat_type_layout_0", R.layout.item_time_repeat_type_layout);
      sKeys.put("layout/item_track_log_layout_0", R.layout.item_track_log_layout);
      // This is the last entry; together with the 101 above it, every local layout number has a
      // tag here. If two entries ever shared a key, HashMap.put would keep only the later value,
      // and the other layout could not be found by its tag.
      sKeys.put("layout/pw_houses_select_0", R.layout.pw_houses_select);
    }
  }
}
