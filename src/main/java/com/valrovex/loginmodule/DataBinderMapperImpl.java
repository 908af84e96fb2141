/*
 * The one data-binding layout, activity_changjianwenti, gets local id 1 in
 * INTERNAL_LAYOUT_ID_LOOKUP. The single-view getDataBinder uses that id, then checks the root tag,
 * and only "layout/activity_changjianwenti_0" produces ActivityChangjianwentiBindingImpl.
 * getLayoutId reverses that tag to the R.layout id. convertBrIdToString names the variable ids 0
 * and 1, which match BR. Layouts not listed here return null or 0 and are left to the three
 * mappers from collectDependencies.
 */
package com.valrovex.loginmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrovex.loginmodule.databinding.ActivityChangjianwentiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper that data binding generates for this module: its one data-binding layout,
 * activity_changjianwenti, and the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * It starts at 1 because SparseIntArray.get returns 0 for an unknown layout, which must not
   * match a case.
   */
  private static final int LAYOUT_ACTIVITYCHANGJIANWENTI = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrovex.loginmodule.R.layout.activity_changjianwenti, LAYOUT_ACTIVITYCHANGJIANWENTI);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only R.layout.activity_changjianwenti passes this test. Any other layout id returns null
    // below.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGJIANWENTI: {
          // A null tag has already thrown. Any other non-null tag throws IllegalArgumentException
          // instead of returning a binding.
          if ("layout/activity_changjianwenti_0".equals(tag)) {
            return new ActivityChangjianwentiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_changjianwenti is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // There is no switch after the tag check, so even a tagged first view leads to null for this
    // layout.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // "layout/activity_changjianwenti_0" gives R.layout.activity_changjianwenti. Any other tag
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // 0 gives "_all" and 1 gives "deviceBean", matching the BR constants. Other ids give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Three dependency mappers are returned, and the capacity matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valrovex.configuration.DataBinderMapperImpl());
    result.add(new com.valrovex.third_party.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "deviceBean");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_changjianwenti_0", com.valrovex.loginmodule.R.layout.activity_changjianwenti);
    }
  }
}
