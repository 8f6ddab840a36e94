/*
 * Connects Excel's currentYear field to the required view with that id when Excel binds, failing
 * if that view is absent or is not a TextView, and clears the field on unbind.
 */
package centra.com.srigurugranthsahibji.aten;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import centra.com.srigurugranthsahibji.R;

public class Excel$$ViewBinder<T extends centra.com.srigurugranthsahibji.aten.Excel> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.currentYear, "field 'currentYear'");
    target.currentYear = (TextView) finder.castView(view, R.id.currentYear, "field 'currentYear'");
  }

  @Override
  public void unbind(T target) {
    target.currentYear = null;
  }
}
