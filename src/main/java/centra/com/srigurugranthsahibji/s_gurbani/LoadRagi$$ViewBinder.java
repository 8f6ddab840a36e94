/*
 * Looks up twenty views of a LoadRagi screen by resource id and stores each in the target field of
 * the same name, then clears all twenty fields again on unbind. Every lookup is a findRequiredView
 * followed by castView. A layout that lacks one of these ids, or holds a view whose class does not
 * fit the field, therefore fails at bind time with an exception naming that field, rather than
 * leaving a null for later code to trip on. The target's fields are assigned directly from this
 * class, so none of them can be private.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

import android.view.View;

import butterknife.ButterKnife;

import androidx.recyclerview.widget.RecyclerView;
import ir.beigirad.zigzagview.ZigzagView;

import centra.com.srigurugranthsahibji.R;

/**
 * Typed on T so one binder serves LoadRagi and any subclass of it, since it only reads and writes
 * fields reachable through LoadRagi.
 */
public class LoadRagi$$ViewBinder<T extends LoadRagi> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds in the order written with no recovery: a missing or mistyped view throws at its own
   * step, so the fields bound before it stay set and those after it keep whatever they held.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A scratch reference reused by every lookup; it only carries the found view to the castView
    // call on the next line.
    View view;
    // The last argument is the text used in the error message, so each pair of calls must name the
    // field it fills.
    view = finder.findRequiredView(source, R.id.dadLayout, "field 'dadLayout'");
    target.dadLayout = finder.castView(view, R.id.dadLayout, "field 'dadLayout'");
    view = finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.searchLayout, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.contentEditText, "field 'contentEditText'");
    target.contentEditText = finder.castView(view, R.id.contentEditText, "field 'contentEditText'");
    view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
    target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'searchIcon'");
    view = finder.findRequiredView(source, R.id.artistName, "field 'artistName'");
    target.artistName = finder.castView(view, R.id.artistName, "field 'artistName'");
    view = finder.findRequiredView(source, R.id.nid_image, "field 'nid_image'");
    target.nid_image = finder.castView(view, R.id.nid_image, "field 'nid_image'");
    view = finder.findRequiredView(source, R.id.llayout, "field 'llayout'");
    target.llayout = finder.castView(view, R.id.llayout, "field 'llayout'");
    view = finder.findRequiredView(source, R.id.blur, "field 'blur'");
    target.blur = finder.castView(view, R.id.blur, "field 'blur'");
    view = finder.findRequiredView(source, R.id.imgFrame, "field 'imgFrame'");
    target.imgFrame = finder.castView(view, R.id.imgFrame, "field 'imgFrame'");
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
    view = finder.findRequiredView(source, R.id.minimizedView, "field 'minimizedView'");
    target.minimizedView = finder.castView(view, R.id.minimizedView, "field 'minimizedView'");
    view = finder.findRequiredView(source, R.id.layoutMedia, "field 'layoutMedia'");
    target.layoutMedia = finder.castView(view, R.id.layoutMedia, "field 'layoutMedia'");
    view = finder.findRequiredView(source, R.id.playing, "field 'playing'");
    target.playing = finder.castView(view, R.id.playing, "field 'playing'");
    view = finder.findRequiredView(source, R.id.textviewNowPlaying, "field 'textviewNowPlaying'");
    target.textviewNowPlaying = finder.castView(view, R.id.textviewNowPlaying, "field 'textviewNowPlaying'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.totalTime, "field 'totalTime'");
    target.totalTime = finder.castView(view, R.id.totalTime, "field 'totalTime'");
    view = finder.findRequiredView(source, R.id.isPlayingLayout, "field 'isPlayingLayout'");
    target.isPlayingLayout = finder.castView(view, R.id.isPlayingLayout, "field 'isPlayingLayout'");
    view = finder.findRequiredView(source, R.id.isPlayingDummy, "field 'isPlayingDummy'");
    target.isPlayingDummy = finder.castView(view, R.id.isPlayingDummy, "field 'isPlayingDummy'");
    view = finder.findRequiredView(source, R.id.topBox, "field 'topBox'");
    target.topBox = finder.castView(view, R.id.topBox, "field 'topBox'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  /**
   * Sets every field that bind filled back to null, so the target holds no view references once
   * unbound, and code that reads these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.dadLayout = null;
    target.searchLayout = null;
    target.contentEditText = null;
    target.searchIcon = null;
    target.artistName = null;
    target.nid_image = null;
    target.llayout = null;
    target.blur = null;
    target.imgFrame = null;
    target.like = null;
    target.minimizedView = null;
    target.layoutMedia = null;
    target.playing = null;
    target.textviewNowPlaying = null;
    target.progressBar = null;
    target.totalTime = null;
    target.isPlayingLayout = null;
    target.isPlayingDummy = null;
    target.topBox = null;
    target.mRecyclerView = null;
  }
}
