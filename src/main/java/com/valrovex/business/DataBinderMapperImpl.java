/*
 * Maps this module's layout resource ids to their generated binding classes for the data binding
 * library. A static table turns each R.layout id into a local code from 1 to 10, and getDataBinder
 * checks the root view's tag before constructing the matching binding. getLayoutId and
 * convertBrIdToString do the reverse lookups, from tag to resource id and from BR id to variable
 * name, through lazily loaded holder classes. collectDependencies returns the mappers of seven
 * other modules.
 */
package com.valrovex.business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrovex.business.databinding.ActivityDeviceUpdateBindingImpl;
import com.valrovex.business.databinding.ActivityHowInstallBedBindingImpl;
import com.valrovex.business.databinding.ActivityNbtc2HeightSetUpBindingImpl;
import com.valrovex.business.databinding.ActivityNbtc2SeniorSetUpBindingImpl;
import com.valrovex.business.databinding.ActivityWashroomFallSosDeviceHeightSetUpBindingImpl;
import com.valrovex.business.databinding.ActivityWashroomFallSosDeviceSetUpBindingImpl;
import com.valrovex.business.databinding.FragmentElderCenterSettingLayoutBindingImpl;
import com.valrovex.business.databinding.FragmentUserRightBindingImpl;
import com.valrovex.business.databinding.ItemLifestatisticsBindingImpl;
import com.valrovex.business.databinding.TrackRealtimeLifeRecordItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the layout
   * is not in this module.
   */
  private static final int LAYOUT_ACTIVITYDEVICEUPDATE = 1;

  private static final int LAYOUT_ACTIVITYHOWINSTALLBED = 2;

  private static final int LAYOUT_ACTIVITYNBTC2HEIGHTSETUP = 3;

  private static final int LAYOUT_ACTIVITYNBTC2SENIORSETUP = 4;

  private static final int LAYOUT_ACTIVITYWASHROOMFALLSOSDEVICEHEIGHTSETUP = 5;

  private static final int LAYOUT_ACTIVITYWASHROOMFALLSOSDEVICESETUP = 6;

  private static final int LAYOUT_FRAGMENTELDERCENTERSETTINGLAYOUT = 7;

  private static final int LAYOUT_FRAGMENTUSERRIGHT = 8;

  private static final int LAYOUT_ITEMLIFESTATISTICS = 9;

  private static final int LAYOUT_TRACKREALTIMELIFERECORDITEM = 10;

  /**
   * Filled once in the static block below and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrovex.business.R.layout.activity_device_update, LAYOUT_ACTIVITYDEVICEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrovex.business.R.layout.activity_how_install_bed, LAYOUT_ACTIVITYHOWINSTALLBED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrovex.business.R.layout.activity_nbtc2_height_set_up, LAYOUT_ACTIVITYNBTC2HEIGHTSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrovex.business.R.layout.activity_nbtc2_senior_set_up, LAYOUT_ACTIVITYNBTC2SENIORSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrovex.business.R.layout.activity_washroom_fall_sos_device_height_set_up, LAYOUT_ACTIVITYWASHROOMFALLSOSDEVICEHEIGHTSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrovex.business.R.layout.activity_washroom_fall_sos_device_set_up, LAYOUT_ACTIVITYWASHROOMFALLSOSDEVICESETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrovex.business.R.layout.fragment_elder_center_setting_layout, LAYOUT_FRAGMENTELDERCENTERSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrovex.business.R.layout.fragment_user_right, LAYOUT_FRAGMENTUSERRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrovex.business.R.layout.item_lifestatistics, LAYOUT_ITEMLIFESTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrovex.business.R.layout.track_realtime_life_record_item, LAYOUT_TRACKREALTIMELIFERECORDITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_user_right maps to 8 and takes the LAYOUT_FRAGMENTUSERRIGHT
    // branch, while an unknown id maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout variant was inflated; without a tag no binding
      // is chosen and a RuntimeException is thrown.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEVICEUPDATE: {
          // Only the "_0" variant tag is accepted; any other tag throws IllegalArgumentException
          // naming the received value.
          if ("layout/activity_device_update_0".equals(tag)) {
            return new ActivityDeviceUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOWINSTALLBED: {
          if ("layout/activity_how_install_bed_0".equals(tag)) {
            return new ActivityHowInstallBedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_how_install_bed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNBTC2HEIGHTSETUP: {
          if ("layout/activity_nbtc2_height_set_up_0".equals(tag)) {
            return new ActivityNbtc2HeightSetUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nbtc2_height_set_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNBTC2SENIORSETUP: {
          if ("layout/activity_nbtc2_senior_set_up_0".equals(tag)) {
            return new ActivityNbtc2SeniorSetUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nbtc2_senior_set_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWASHROOMFALLSOSDEVICEHEIGHTSETUP: {
          if ("layout/activity_washroom_fall_sos_device_height_set_up_0".equals(tag)) {
            return new ActivityWashroomFallSosDeviceHeightSetUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_washroom_fall_sos_device_height_set_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWASHROOMFALLSOSDEVICESETUP: {
          if ("layout/activity_washroom_fall_sos_device_set_up_0".equals(tag)) {
            return new ActivityWashroomFallSosDeviceSetUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_washroom_fall_sos_device_set_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELDERCENTERSETTINGLAYOUT: {
          if ("layout/fragment_elder_center_setting_layout_0".equals(tag)) {
            return new FragmentElderCenterSettingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_elder_center_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERRIGHT: {
          if ("layout/fragment_user_right_0".equals(tag)) {
            return new FragmentUserRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIFESTATISTICS: {
          if ("layout/item_lifestatistics_0".equals(tag)) {
            return new ItemLifestatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lifestatistics is invalid. Received: " + tag);
        }
        case  LAYOUT_TRACKREALTIMELIFERECORDITEM: {
          if ("layout/track_realtime_life_record_item_0".equals(tag)) {
            return new TrackRealtimeLifeRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for track_realtime_life_record_item is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned only for layout ids missing from the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null without a lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; even for known layouts the method returns null,
      // since no branch builds a binding from several root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_lifestatistics_0" returns R.layout.item_lifestatistics.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives the variable name for a BR id, e.g. 3 gives "statusModel"; ids outside 0 to 5 give
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.baseadapter.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.photopicker.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.valrovex.configuration.DataBinderMapperImpl());
    result.add(new com.valrovex.lbdevtool.DataBinderMapperImpl());
    result.add(new com.valrovex.third_party.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built only when first accessed; its entries must match the
   * constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "deviceBean");
      sKeys.put(2, "model");
      sKeys.put(3, "statusModel");
      sKeys.put(4, "uiHandler");
      sKeys.put(5, "viewHolder");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder: its keys are the same "_0" tag strings, and each
   * maps to its R.layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_device_update_0", com.valrovex.business.R.layout.activity_device_update);
      sKeys.put("layout/activity_how_install_bed_0", com.valrovex.business.R.layout.activity_how_install_bed);
      sKeys.put("layout/activity_nbtc2_height_set_up_0", com.valrovex.business.R.layout.activity_nbtc2_height_set_up);
      sKeys.put("layout/activity_nbtc2_senior_set_up_0", com.valrovex.business.R.layout.activity_nbtc2_senior_set_up);
      sKeys.put("layout/activity_washroom_fall_sos_device_height_set_up_0", com.valrovex.business.R.layout.activity_washroom_fall_sos_device_height_set_up);
      sKeys.put("layout/activity_washroom_fall_sos_device_set_up_0", com.valrovex.business.R.layout.activity_washroom_fall_sos_device_set_up);
      sKeys.put("layout/fragment_elder_center_setting_layout_0", com.valrovex.business.R.layout.fragment_elder_center_setting_layout);
      sKeys.put("layout/fragment_user_right_0", com.valrovex.business.R.layout.fragment_user_right);
      sKeys.put("layout/item_lifestatistics_0", com.valrovex.business.R.layout.item_lifestatistics);
      sKeys.put("layout/track_realtime_life_record_item_0", com.valrovex.business.R.layout.track_realtime_life_record_item);
    }
  }
}
