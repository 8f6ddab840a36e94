/*
 * Connects SearchShabad's view fields to its layout for ButterKnife. bind looks up seven views by
 * id in source, casts each to its field's type and assigns it straight into the target. unbind
 * sets the same seven fields back to null. Because the binder writes the fields directly, they
 * must stay non-private in SearchShabad.
 */
package centra.com.srigurugranthsahibji.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import centra.com.srigurugranthsahibji.R;

public class SearchShabad$$ViewBinder<T extends SearchShabad> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so an id missing from the inflated layout fails the bind; the quoted
   * field name only labels that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutPro, "field 'layoutPro'");
    target.layoutPro = (LinearLayout) finder.castView(view, R.id.layoutPro, "field 'layoutPro'");
    view = finder.findRequiredView(source, R.id.searchShProgress, "field 'searchShProgress'");
    target.searchShProgress = (ProgressBar) finder.castView(view, R.id.searchShProgress, "field 'searchShProgress'");
    view = finder.findRequiredView(source, R.id.mk, "field 'mk'");
    target.mk = (ImageView) finder.castView(view, R.id.mk, "field 'mk'");
    view = finder.findRequiredView(source, R.id.nowPress, "field 'nowPress'");
    target.nowPress = (ImageView) finder.castView(view, R.id.nowPress, "field 'nowPress'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.startingCheck, "field 'startingCheck'");
    target.startingCheck = (AppCompatCheckBox) finder.castView(view, R.id.startingCheck, "field 'startingCheck'");
    view = finder.findRequiredView(source, R.id.anywhereCheck, "field 'anywhereCheck'");
    target.anywhereCheck = (AppCompatCheckBox) finder.castView(view, R.id.anywhereCheck, "field 'anywhereCheck'");
  }

  /**
   * Clears every field that bind set, so the activity holds no views after unbinding and any later
   * use of them sees null.
   */
  @Override public void unbind(T target) {
    target.layoutPro = null;
    target.searchShProgress = null;
    target.mk = null;
    target.nowPress = null;
    target.recyclerView = null;
    target.startingCheck = null;
    target.anywhereCheck = null;
  }
}
