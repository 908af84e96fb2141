/*
 * Binds the item_lifetotal_alarm_dot layout to typed fields so callers never look views up by id
 * themselves. inflate turns the layout resource into a view tree and hands its root to bind. bind
 * finds 41 required descendants by id: 2 ImageViews, 20 LinearLayouts, 17 TextViews and 2 plain
 * Views. It then builds an instance through the private constructor, which stores them in final
 * fields next to the root. Because bind is the only path to an instance, every field is non-null
 * and never changes afterwards. Callers read the public fields and add getRoot to their own
 * hierarchy.
 */
package com.valrovex.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrovex.business.R;

public final class ItemLifetotalAlarmDotBinding implements ViewBinding {
  /**
   * The root the layout was inflated into, kept private and handed out only through getRoot. bind
   * casts the root to LinearLayout before storing it, so a layout whose root is any other type
   * never produces an instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the descendant whose id is the snake_case form of the field
   * name, e.g. img_right_sos_alarm gives imgRightSosAlarm. The views belong to the tree under
   * rootView, so changing one changes what that item shows.
   */
  @NonNull
  public final ImageView imgRightSosAlarm;

  /**
   * The id is imgright_auto_alarm, so this name keeps a lower-case r after img, unlike
   * imgRightSosAlarm above; renaming either id renames its field.
   */
  @NonNull
  public final ImageView imgrightAutoAlarm;

  @NonNull
  public final LinearLayout llAlarmOtherDataSos;

  @NonNull
  public final LinearLayout llAlarmSosPointer;

  @NonNull
  public final LinearLayout llAlarmSosWatcher;

  @NonNull
  public final LinearLayout llAlarmSosWristband;

  @NonNull
  public final LinearLayout llAlarmdataAuto;

  @NonNull
  public final LinearLayout llAlarmdataSos;

  @NonNull
  public final LinearLayout llAutoAlarm;

  @NonNull
  public final LinearLayout llHeartAlarm;

  /**
   * Found by ll_number_bed_lifeDetector; an id segment that already has capitals keeps them,
   * giving BedLifeDetector rather than Bedlifedetector.
   */
  @NonNull
  public final LinearLayout llNumberBedLifeDetector;

  @NonNull
  public final LinearLayout llNumberBedSosbtn;

  @NonNull
  public final LinearLayout llNumberNolive;

  @NonNull
  public final LinearLayout llNumberNotmovealongtime;

  @NonNull
  public final LinearLayout llNumberNotmoveoinbed;

  @NonNull
  public final LinearLayout llNumberNotmoveointoliet;

  @NonNull
  public final LinearLayout llNumberTerminalSosPointer;

  @NonNull
  public final LinearLayout llNumberTolietSosbtn;

  @NonNull
  public final LinearLayout llNumberTolietStay;

  /**
   * Found by ll_number_waterImmersion, the same mixed-case pattern as llNumberBedLifeDetector, so
   * the field name follows the id's existing capitals.
   */
  @NonNull
  public final LinearLayout llNumberWaterImmersion;

  @NonNull
  public final LinearLayout llSosAlarm;

  /**
   * The id textView9 is already camelCase, so the field and id names are identical.
   */
  @NonNull
  public final TextView textView9;

  /**
   * A LinearLayout even though its name lacks the ll prefix; its id totalSosHand is used
   * unchanged.
   */
  @NonNull
  public final LinearLayout totalSosHand;

  @NonNull
  public final TextView tvNumberAlarmSosPointer;

  @NonNull
  public final TextView tvNumberAlarmSosWatch;

  @NonNull
  public final TextView tvNumberAlarmSosWristband;

  @NonNull
  public final TextView tvNumberAuto;

  @NonNull
  public final TextView tvNumberBedLifeDetector;

  @NonNull
  public final TextView tvNumberBedSosbtn;

  @NonNull
  public final TextView tvNumberHearateincorrect;

  @NonNull
  public final TextView tvNumberNolive;

  @NonNull
  public final TextView tvNumberNotmovealongtime;

  @NonNull
  public final TextView tvNumberNotmoveoinbed;

  @NonNull
  public final TextView tvNumberNotmoveointoliet;

  @NonNull
  public final TextView tvNumberSos;

  @NonNull
  public final TextView tvNumberTerminalSosPointer;

  @NonNull
  public final TextView tvNumberTolietSosbtn;

  @NonNull
  public final TextView tvNumberTolietStay;

  @NonNull
  public final TextView tvNumberWaterImmersion;

  /**
   * Typed only as View, so code using it can call View methods such as setVisibility but needs a
   * cast for anything more specific.
   */
  @NonNull
  public final View viewAuto;

  @NonNull
  public final View viewSos;

  /**
   * Stores each view exactly as passed, with parameters in the same order as the fields. Being
   * private, it is called only from bind within this class, so every argument has already passed a
   * null check. Adding a view means adding a field, a parameter in the matching position here, and
   * a lookup in bind.
   */
  private ItemLifetotalAlarmDotBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRightSosAlarm, @NonNull ImageView imgrightAutoAlarm,
      @NonNull LinearLayout llAlarmOtherDataSos, @NonNull LinearLayout llAlarmSosPointer,
      @NonNull LinearLayout llAlarmSosWatcher, @NonNull LinearLayout llAlarmSosWristband,
      @NonNull LinearLayout llAlarmdataAuto, @NonNull LinearLayout llAlarmdataSos,
      @NonNull LinearLayout llAutoAlarm, @NonNull LinearLayout llHeartAlarm,
      @NonNull LinearLayout llNumberBedLifeDetector, @NonNull LinearLayout llNumberBedSosbtn,
      @NonNull LinearLayout llNumberNolive, @NonNull LinearLayout llNumberNotmovealongtime,
      @NonNull LinearLayout llNumberNotmoveoinbed, @NonNull LinearLayout llNumberNotmoveointoliet,
      @NonNull LinearLayout llNumberTerminalSosPointer, @NonNull LinearLayout llNumberTolietSosbtn,
      @NonNull LinearLayout llNumberTolietStay, @NonNull LinearLayout llNumberWaterImmersion,
      @NonNull LinearLayout llSosAlarm, @NonNull TextView textView9,
      @NonNull LinearLayout totalSosHand, @NonNull TextView tvNumberAlarmSosPointer,
      @NonNull TextView tvNumberAlarmSosWatch, @NonNull TextView tvNumberAlarmSosWristband,
      @NonNull TextView tvNumberAuto, @NonNull TextView tvNumberBedLifeDetector,
      @NonNull TextView tvNumberBedSosbtn, @NonNull TextView tvNumberHearateincorrect,
      @NonNull TextView tvNumberNolive, @NonNull TextView tvNumberNotmovealongtime,
      @NonNull TextView tvNumberNotmoveoinbed, @NonNull TextView tvNumberNotmoveointoliet,
      @NonNull TextView tvNumberSos, @NonNull TextView tvNumberTerminalSosPointer,
      @NonNull TextView tvNumberTolietSosbtn, @NonNull TextView tvNumberTolietStay,
      @NonNull TextView tvNumberWaterImmersion, @NonNull View viewAuto, @NonNull View viewSos) {
    this.rootView = rootView;
    this.imgRightSosAlarm = imgRightSosAlarm;
    this.imgrightAutoAlarm = imgrightAutoAlarm;
    this.llAlarmOtherDataSos = llAlarmOtherDataSos;
    this.llAlarmSosPointer = llAlarmSosPointer;
    this.llAlarmSosWatcher = llAlarmSosWatcher;
    this.llAlarmSosWristband = llAlarmSosWristband;
    this.llAlarmdataAuto = llAlarmdataAuto;
    this.llAlarmdataSos = llAlarmdataSos;
    this.llAutoAlarm = llAutoAlarm;
    this.llHeartAlarm = llHeartAlarm;
    this.llNumberBedLifeDetector = llNumberBedLifeDetector;
    this.llNumberBedSosbtn = llNumberBedSosbtn;
    this.llNumberNolive = llNumberNolive;
    this.llNumberNotmovealongtime = llNumberNotmovealongtime;
    this.llNumberNotmoveoinbed = llNumberNotmoveoinbed;
    this.llNumberNotmoveointoliet = llNumberNotmoveointoliet;
    this.llNumberTerminalSosPointer = llNumberTerminalSosPointer;
    this.llNumberTolietSosbtn = llNumberTolietSosbtn;
    this.llNumberTolietStay = llNumberTolietStay;
    this.llNumberWaterImmersion = llNumberWaterImmersion;
    this.llSosAlarm = llSosAlarm;
    this.textView9 = textView9;
    this.totalSosHand = totalSosHand;
    this.tvNumberAlarmSosPointer = tvNumberAlarmSosPointer;
    this.tvNumberAlarmSosWatch = tvNumberAlarmSosWatch;
    this.tvNumberAlarmSosWristband = tvNumberAlarmSosWristband;
    this.tvNumberAuto = tvNumberAuto;
    this.tvNumberBedLifeDetector = tvNumberBedLifeDetector;
    this.tvNumberBedSosbtn = tvNumberBedSosbtn;
    this.tvNumberHearateincorrect = tvNumberHearateincorrect;
    this.tvNumberNolive = tvNumberNolive;
    this.tvNumberNotmovealongtime = tvNumberNotmovealongtime;
    this.tvNumberNotmoveoinbed = tvNumberNotmoveoinbed;
    this.tvNumberNotmoveointoliet = tvNumberNotmoveointoliet;
    this.tvNumberSos = tvNumberSos;
    this.tvNumberTerminalSosPointer = tvNumberTerminalSosPointer;
    this.tvNumberTolietSosbtn = tvNumberTolietSosbtn;
    this.tvNumberTolietStay = tvNumberTolietStay;
    this.tvNumberWaterImmersion = tvNumberWaterImmersion;
    this.viewAuto = viewAuto;
    this.viewSos = viewSos;
  }

  /**
   * Returns the same LinearLayout that bind received, so adding it to a parent places the whole
   * item with all the child views held in the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so there is nothing to build the root's layout parameters from. The
   * XML layout_ attributes on the root are therefore not applied until the caller adds the view to
   * a container itself.
   */
  @NonNull
  public static ItemLifetotalAlarmDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifetotalAlarmDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent, while the returned view is still the layout's own root and not parent. With
    // attach set to true the inflater would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_lifetotal_alarm_dot, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, not only from inflate, as long as it contains every required
   * id. The lookups run in the fixed order below, and the first one that fails stops all the rest.
   */
  @NonNull
  public static ItemLifetotalAlarmDotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Example: if both ll_alarm_sos_pointer and view_sos are absent, the break happens at the
    // fourth lookup. The exception names only ll_alarm_sos_pointer, and view_sos is never checked.
    missingId: {
      // Each step assigns id before the lookup and the null check. That way a break leaves id set
      // to the view that just failed, and the message after the block can name it.
      id = R.id.img_right_sos_alarm;
      // findChildViewById searches the root's children and their subtrees, so a view may sit at
      // any depth below the root, but the root itself is not matched.
      ImageView imgRightSosAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgRightSosAlarm == null) {
        break missingId;
      }

      id = R.id.imgright_auto_alarm;
      ImageView imgrightAutoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgrightAutoAlarm == null) {
        break missingId;
      }

      id = R.id.ll_alarm_other_data_sos;
      LinearLayout llAlarmOtherDataSos = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmOtherDataSos == null) {
        break missingId;
      }

      id = R.id.ll_alarm_sos_pointer;
      LinearLayout llAlarmSosPointer = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSosPointer == null) {
        break missingId;
      }

      id = R.id.ll_alarm_sos_watcher;
      LinearLayout llAlarmSosWatcher = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSosWatcher == null) {
        break missingId;
      }

      id = R.id.ll_alarm_sos_wristband;
      LinearLayout llAlarmSosWristband = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmSosWristband == null) {
        break missingId;
      }

      id = R.id.ll_alarmdata_auto;
      LinearLayout llAlarmdataAuto = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmdataAuto == null) {
        break missingId;
      }

      id = R.id.ll_alarmdata_sos;
      LinearLayout llAlarmdataSos = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmdataSos == null) {
        break missingId;
      }

      id = R.id.ll_auto_alarm;
      LinearLayout llAutoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llAutoAlarm == null) {
        break missingId;
      }

      id = R.id.ll_heart_alarm;
      LinearLayout llHeartAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llHeartAlarm == null) {
        break missingId;
      }

      id = R.id.ll_number_bed_lifeDetector;
      LinearLayout llNumberBedLifeDetector = ViewBindings.findChildViewById(rootView, id);
      if (llNumberBedLifeDetector == null) {
        break missingId;
      }

      id = R.id.ll_number_bed_sosbtn;
      LinearLayout llNumberBedSosbtn = ViewBindings.findChildViewById(rootView, id);
      if (llNumberBedSosbtn == null) {
        break missingId;
      }

      id = R.id.ll_number_nolive;
      LinearLayout llNumberNolive = ViewBindings.findChildViewById(rootView, id);
      if (llNumberNolive == null) {
        break missingId;
      }

      id = R.id.ll_number_notmovealongtime;
      LinearLayout llNumberNotmovealongtime = ViewBindings.findChildViewById(rootView, id);
      if (llNumberNotmovealongtime == null) {
        break missingId;
      }

      id = R.id.ll_number_notmoveoinbed;
      LinearLayout llNumberNotmoveoinbed = ViewBindings.findChildViewById(rootView, id);
      if (llNumberNotmoveoinbed == null) {
        break missingId;
      }

      id = R.id.ll_number_notmoveointoliet;
      LinearLayout llNumberNotmoveointoliet = ViewBindings.findChildViewById(rootView, id);
      if (llNumberNotmoveointoliet == null) {
        break missingId;
      }

      id = R.id.ll_number_terminal_sos_pointer;
      LinearLayout llNumberTerminalSosPointer = ViewBindings.findChildViewById(rootView, id);
      if (llNumberTerminalSosPointer == null) {
        break missingId;
      }

      id = R.id.ll_number_toliet_sosbtn;
      LinearLayout llNumberTolietSosbtn = ViewBindings.findChildViewById(rootView, id);
      if (llNumberTolietSosbtn == null) {
        break missingId;
      }

      id = R.id.ll_number_toliet_stay;
      LinearLayout llNumberTolietStay = ViewBindings.findChildViewById(rootView, id);
      if (llNumberTolietStay == null) {
        break missingId;
      }

      id = R.id.ll_number_waterImmersion;
      LinearLayout llNumberWaterImmersion = ViewBindings.findChildViewById(rootView, id);
      if (llNumberWaterImmersion == null) {
        break missingId;
      }

      id = R.id.ll_sos_alarm;
      LinearLayout llSosAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llSosAlarm == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.totalSosHand;
      LinearLayout totalSosHand = ViewBindings.findChildViewById(rootView, id);
      if (totalSosHand == null) {
        break missingId;
      }

      id = R.id.tv_number_alarm_sos_pointer;
      TextView tvNumberAlarmSosPointer = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberAlarmSosPointer == null) {
        break missingId;
      }

      id = R.id.tv_number_alarm_sos_watch;
      TextView tvNumberAlarmSosWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberAlarmSosWatch == null) {
        break missingId;
      }

      id = R.id.tv_number_alarm_sos_wristband;
      TextView tvNumberAlarmSosWristband = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberAlarmSosWristband == null) {
        break missingId;
      }

      id = R.id.tv_number_auto;
      TextView tvNumberAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberAuto == null) {
        break missingId;
      }

      id = R.id.tv_number_bed_lifeDetector;
      TextView tvNumberBedLifeDetector = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberBedLifeDetector == null) {
        break missingId;
      }

      id = R.id.tv_number_bed_sosbtn;
      TextView tvNumberBedSosbtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberBedSosbtn == null) {
        break missingId;
      }

      id = R.id.tv_number_hearateincorrect;
      TextView tvNumberHearateincorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberHearateincorrect == null) {
        break missingId;
      }

      id = R.id.tv_number_nolive;
      TextView tvNumberNolive = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNolive == null) {
        break missingId;
      }

      id = R.id.tv_number_notmovealongtime;
      TextView tvNumberNotmovealongtime = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNotmovealongtime == null) {
        break missingId;
      }

      id = R.id.tv_number_notmoveoinbed;
      TextView tvNumberNotmoveoinbed = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNotmoveoinbed == null) {
        break missingId;
      }

      id = R.id.tv_number_notmoveointoliet;
      TextView tvNumberNotmoveointoliet = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNotmoveointoliet == null) {
        break missingId;
      }

      id = R.id.tv_number_sos;
      TextView tvNumberSos = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberSos == null) {
        break missingId;
      }

      id = R.id.tv_number_terminal_sos_pointer;
      TextView tvNumberTerminalSosPointer = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTerminalSosPointer == null) {
        break missingId;
      }

      id = R.id.tv_number_toliet_sosbtn;
      TextView tvNumberTolietSosbtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTolietSosbtn == null) {
        break missingId;
      }

      id = R.id.tv_number_toliet_stay;
      TextView tvNumberTolietStay = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTolietStay == null) {
        break missingId;
      }

      id = R.id.tv_number_waterImmersion;
      TextView tvNumberWaterImmersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberWaterImmersion == null) {
        break missingId;
      }

      id = R.id.view_auto;
      View viewAuto = ViewBindings.findChildViewById(rootView, id);
      if (viewAuto == null) {
        break missingId;
      }

      id = R.id.view_sos;
      View viewSos = ViewBindings.findChildViewById(rootView, id);
      if (viewSos == null) {
        break missingId;
      }

      // Reached only when all 41 lookups found a view. The cast of rootView to LinearLayout throws
      // ClassCastException if the layout's root is another type. Arguments must stay in the
      // constructor's parameter order: many share a type, so a swap would still compile but put
      // views in the wrong fields.
      return new ItemLifetotalAlarmDotBinding((LinearLayout) rootView, imgRightSosAlarm,
          imgrightAutoAlarm, llAlarmOtherDataSos, llAlarmSosPointer, llAlarmSosWatcher,
          llAlarmSosWristband, llAlarmdataAuto, llAlarmdataSos, llAutoAlarm, llHeartAlarm,
          llNumberBedLifeDetector, llNumberBedSosbtn, llNumberNolive, llNumberNotmovealongtime,
          llNumberNotmoveoinbed, llNumberNotmoveointoliet, llNumberTerminalSosPointer,
          llNumberTolietSosbtn, llNumberTolietStay, llNumberWaterImmersion, llSosAlarm, textView9,
          totalSosHand, tvNumberAlarmSosPointer, tvNumberAlarmSosWatch, tvNumberAlarmSosWristband,
          tvNumberAuto, tvNumberBedLifeDetector, tvNumberBedSosbtn, tvNumberHearateincorrect,
          tvNumberNolive, tvNumberNotmovealongtime, tvNumberNotmoveoinbed, tvNumberNotmoveointoliet,
          tvNumberSos, tvNumberTerminalSosPointer, tvNumberTolietSosbtn, tvNumberTolietStay,
          tvNumberWaterImmersion, viewAuto, viewSos);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry, so the
    // message shows the XML id such as ll_sos_alarm rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means no caller can ever read one of the non-null fields and
    // find it empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
