/*
 * Binding for Pdfs: bind looks up R.id.recyclerView in the inflated layout, fails if it is
 * missing, and stores it in the activity's package-visible field; unbind sets that field back to
 * null.
 */
package centra.com.srigurugranthsahibji;

import android.view.View;

import butterknife.ButterKnife;

public class Pdfs$$ViewBinder<T extends Pdfs> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
