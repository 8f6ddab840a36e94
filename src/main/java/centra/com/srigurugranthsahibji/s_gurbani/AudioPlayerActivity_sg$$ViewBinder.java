/*
 * Binds six views of AudioPlayerActivity_sg for ButterKnife. bind looks up each id in source
 * through the finder and casts the view to the type of the matching field. unbind sets the same
 * six fields back to null.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

import android.view.View;

import butterknife.ButterKnife;


import centra.com.srigurugranthsahibji.R;

public class AudioPlayerActivity_sg$$ViewBinder<T extends AudioPlayerActivity_sg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not found in source, so
    // every one of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.frameMain, "field 'frameMain'");
    target.frameMain = finder.castView(view, R.id.frameMain, "field 'frameMain'");
    view = finder.findRequiredView(source, R.id.cdLayout, "field 'cdLayout'");
    target.cdLayout = finder.castView(view, R.id.cdLayout, "field 'cdLayout'");
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
    view = finder.findRequiredView(source, R.id.audio_player_controls_container, "field 'audio_player_controls_container'");
    target.audio_player_controls_container = finder.castView(view, R.id.audio_player_controls_container, "field 'audio_player_controls_container'");
    view = finder.findRequiredView(source, R.id.zappin, "field 'zappin'");
    target.zappin = finder.castView(view, R.id.zappin, "field 'zappin'");
    view = finder.findRequiredView(source, R.id.pushAdmin, "field 'pushAdmin'");
    target.pushAdmin = finder.castView(view, R.id.pushAdmin, "field 'pushAdmin'");
  }

  /**
   * Clears the fields so the target no longer holds the views once unbound.
   */
  @Override public void unbind(T target) {
    target.frameMain = null;
    target.cdLayout = null;
    target.like = null;
    target.audio_player_controls_container = null;
    target.zappin = null;
    target.pushAdmin = null;
  }
}
