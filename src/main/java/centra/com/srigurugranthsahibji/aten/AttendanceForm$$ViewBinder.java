/*
 * Connects the widgets of an AttendanceForm screen to its package-private fields through
 * ButterKnife's Finder, and clears them again. bind looks up each layout id in source, casts the
 * view to the field's widget type and stores it on target. unbind sets the same fields back to
 * null. bind must run before the activity touches any of these fields, and after unbind they are
 * null once more.
 */
package centra.com.srigurugranthsahibji.aten;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import centra.com.srigurugranthsahibji.R;

import ir.beigirad.zigzagview.ZigzagView;

/**
 * The bound on T lets one binder serve AttendanceForm or any subclass. Every field named below
 * must exist on AttendanceForm with a matching widget type, or this class will not compile.
 */
public class AttendanceForm$$ViewBinder<T extends AttendanceForm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value only lives until the cast on the following
    // line stores it.
    View view;
    // findRequiredView fails with the quoted description when source lacks the id, so every id
    // listed here must be present in the inflated layout. castView likewise names the field when
    // the view found has another type.
    view = finder.findRequiredView(source, R.id.satSriAkal, "field 'satSriAkal'");
    target.satSriAkal = (TextView) finder.castView(view, R.id.satSriAkal, "field 'satSriAkal'");
    // Field names need not match ids: radioGroup1 fills rGroup here, and present and absent fill
    // yesAmrit and noAmrit further down.
    view = finder.findRequiredView(source, R.id.radioGroup1, "field 'rGroup'");
    target.rGroup = (RadioGroup) finder.castView(view, R.id.radioGroup1, "field 'rGroup'");
    view = finder.findRequiredView(source, R.id.selectTime, "field 'selectTime'");
    target.selectTime = (Button) finder.castView(view, R.id.selectTime, "field 'selectTime'");
    view = finder.findRequiredView(source, R.id.submitAttendance, "field 'submitAttendance'");
    target.submitAttendance = (Button) finder.castView(view, R.id.submitAttendance, "field 'submitAttendance'");
    view = finder.findRequiredView(source, R.id.saveAttendance, "field 'saveAttendance'");
    target.saveAttendance = (Button) finder.castView(view, R.id.saveAttendance, "field 'saveAttendance'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeTextView'");
    target.timeTextView = (TextView) finder.castView(view, R.id.time, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.zigzag, "field 'zigzag'");
    target.zigzag = (ZigzagView) finder.castView(view, R.id.zigzag, "field 'zigzag'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.japjiSahib, "field 'japjiSahib'");
    target.japjiSahib = (CheckBox) finder.castView(view, R.id.japjiSahib, "field 'japjiSahib'");
    view = finder.findRequiredView(source, R.id.shabadHazare, "field 'shabadHazare'");
    target.shabadHazare = (CheckBox) finder.castView(view, R.id.shabadHazare, "field 'shabadHazare'");
    view = finder.findRequiredView(source, R.id.jaapSahib, "field 'jaapSahib'");
    target.jaapSahib = (CheckBox) finder.castView(view, R.id.jaapSahib, "field 'jaapSahib'");
    view = finder.findRequiredView(source, R.id.svaiye, "field 'svaiye'");
    target.svaiye = (CheckBox) finder.castView(view, R.id.svaiye, "field 'svaiye'");
    view = finder.findRequiredView(source, R.id.chaupaiSahib, "field 'chaupaiSahib'");
    target.chaupaiSahib = (CheckBox) finder.castView(view, R.id.chaupaiSahib, "field 'chaupaiSahib'");
    view = finder.findRequiredView(source, R.id.anandSahib, "field 'anandSahib'");
    target.anandSahib = (CheckBox) finder.castView(view, R.id.anandSahib, "field 'anandSahib'");
    view = finder.findRequiredView(source, R.id.sukhmaniSahib, "field 'sukhmaniSahib'");
    target.sukhmaniSahib = (CheckBox) finder.castView(view, R.id.sukhmaniSahib, "field 'sukhmaniSahib'");
    view = finder.findRequiredView(source, R.id.rehraas, "field 'rehraas'");
    target.rehraas = (CheckBox) finder.castView(view, R.id.rehraas, "field 'rehraas'");
    view = finder.findRequiredView(source, R.id.kirtanSohila, "field 'kirtanSohila'");
    target.kirtanSohila = (CheckBox) finder.castView(view, R.id.kirtanSohila, "field 'kirtanSohila'");
    // fetchDataAndFill checks one of these two buttons from the stored attendance status, which in
    // turn sets attendanceValue through the radio group listener.
    view = finder.findRequiredView(source, R.id.present, "field 'yesAmrit'");
    target.yesAmrit = (RadioButton) finder.castView(view, R.id.present, "field 'yesAmrit'");
    view = finder.findRequiredView(source, R.id.absent, "field 'noAmrit'");
    target.noAmrit = (RadioButton) finder.castView(view, R.id.absent, "field 'noAmrit'");
    view = finder.findRequiredView(source, R.id.nameUser, "field 'nameUser'");
    target.nameUser = (TextView) finder.castView(view, R.id.nameUser, "field 'nameUser'");
    view = finder.findRequiredView(source, R.id.viewRepo, "field 'viewRepo'");
    target.viewRepo = (Button) finder.castView(view, R.id.viewRepo, "field 'viewRepo'");
  }

  @Override
  public void unbind(T target) {
    target.satSriAkal = null;
    target.rGroup = null;
    target.selectTime = null;
    target.submitAttendance = null;
    target.saveAttendance = null;
    target.timeTextView = null;
    target.zigzag = null;
    target.date = null;
    target.japjiSahib = null;
    target.shabadHazare = null;
    target.jaapSahib = null;
    target.svaiye = null;
    target.chaupaiSahib = null;
    target.anandSahib = null;
    target.sukhmaniSahib = null;
    target.rehraas = null;
    target.kirtanSohila = null;
    target.yesAmrit = null;
    target.noAmrit = null;
    target.nameUser = null;
    target.viewRepo = null;
  }
}
