/*
 * Connects twenty-four views of a Historycollection to its fields through ButterKnife. bind looks
 * up each id in source with the finder, failing if a view is missing, and casts it to the declared
 * type of the matching field. unbind later sets the same twenty-four fields to null. The two
 * methods must list the same fields, so adding a view means adding both a lookup pair and a
 * clearing line.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

import android.view.View;

import butterknife.ButterKnife;

import androidx.recyclerview.widget.RecyclerView;
import ir.beigirad.zigzagview.ZigzagView;

import centra.com.srigurugranthsahibji.R;

/**
 * T may be Historycollection or a subclass. The fields are written directly, so they must stay
 * visible to this class in its package and cannot be private.
 */
public class Historycollection$$ViewBinder<T extends Historycollection> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view and then casts it into
    // its field.
    View view;
    // The description string names the field in the failure message if R.id.recyclerView is absent
    // from source, and the same holds for every lookup below.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    // castView casts to whatever type the target declares for the field, so changing a field's
    // type needs a view of that type in the layout, or bind fails naming the field.
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_library_tracks, "field 'recycler_library_tracks'");
    target.recycler_library_tracks = finder.castView(view, R.id.recycler_library_tracks, "field 'recycler_library_tracks'");
    view = finder.findRequiredView(source, R.id.recycler_artists_tags, "field 'recycler_artists_tags'");
    target.recycler_artists_tags = finder.castView(view, R.id.recycler_artists_tags, "field 'recycler_artists_tags'");
    view = finder.findRequiredView(source, R.id.recycler_ultimate, "field 'recycler_ultimate'");
    target.recycler_ultimate = finder.castView(view, R.id.recycler_ultimate, "field 'recycler_ultimate'");
    view = finder.findRequiredView(source, R.id.recycler_tracks, "field 'recycler_tracks'");
    target.recycler_tracks = finder.castView(view, R.id.recycler_tracks, "field 'recycler_tracks'");
    // If any lookup fails, bind stops there: fields set before it keep their views, and the rest
    // keep their previous values.
    view = finder.findRequiredView(source, R.id.titleArtistsTags, "field 'titleArtistsTags'");
    target.titleArtistsTags = finder.castView(view, R.id.titleArtistsTags, "field 'titleArtistsTags'");
    view = finder.findRequiredView(source, R.id.titleArtists, "field 'titleArtists'");
    target.titleArtists = finder.castView(view, R.id.titleArtists, "field 'titleArtists'");
    view = finder.findRequiredView(source, R.id.titlePlayed, "field 'titlePlayed'");
    target.titlePlayed = finder.castView(view, R.id.titlePlayed, "field 'titlePlayed'");
    view = finder.findRequiredView(source, R.id.titleLibrary, "field 'titleLibrary'");
    target.titleLibrary = finder.castView(view, R.id.titleLibrary, "field 'titleLibrary'");
    view = finder.findRequiredView(source, R.id.playing, "field 'playing'");
    target.playing = finder.castView(view, R.id.playing, "field 'playing'");
    view = finder.findRequiredView(source, R.id.godFrame, "field 'godFrame'");
    target.godFrame = finder.castView(view, R.id.godFrame, "field 'godFrame'");
    view = finder.findRequiredView(source, R.id.isPlayingDummy, "field 'isPlayingDummy'");
    target.isPlayingDummy = finder.castView(view, R.id.isPlayingDummy, "field 'isPlayingDummy'");
    view = finder.findRequiredView(source, R.id.under_one, "field 'under_one'");
    target.under_one = finder.castView(view, R.id.under_one, "field 'under_one'");
    view = finder.findRequiredView(source, R.id.under_two, "field 'under_two'");
    target.under_two = finder.castView(view, R.id.under_two, "field 'under_two'");
    view = finder.findRequiredView(source, R.id.under_three, "field 'under_three'");
    target.under_three = finder.castView(view, R.id.under_three, "field 'under_three'");
    view = finder.findRequiredView(source, R.id.libraryLayout, "field 'libraryLayout'");
    target.libraryLayout = finder.castView(view, R.id.libraryLayout, "field 'libraryLayout'");
    view = finder.findRequiredView(source, R.id.settingsIcon, "field 'settingsIcon'");
    target.settingsIcon = finder.castView(view, R.id.settingsIcon, "field 'settingsIcon'");
    view = finder.findRequiredView(source, R.id.isPlayingLayout, "field 'isPlayingLayout'");
    target.isPlayingLayout = finder.castView(view, R.id.isPlayingLayout, "field 'isPlayingLayout'");
    view = finder.findRequiredView(source, R.id.liked_artists_tagsBlock, "field 'liked_artists_tagsBlock'");
    target.liked_artists_tagsBlock = finder.castView(view, R.id.liked_artists_tagsBlock, "field 'liked_artists_tagsBlock'");
    view = finder.findRequiredView(source, R.id.tracksLastPlayedLayout, "field 'tracksLastPlayedLayout'");
    target.tracksLastPlayedLayout = finder.castView(view, R.id.tracksLastPlayedLayout, "field 'tracksLastPlayedLayout'");
    view = finder.findRequiredView(source, R.id.blur, "field 'blur'");
    target.blur = finder.castView(view, R.id.blur, "field 'blur'");
    view = finder.findRequiredView(source, R.id.appTitle, "field 'appTitle'");
    target.appTitle = finder.castView(view, R.id.appTitle, "field 'appTitle'");
    view = finder.findRequiredView(source, R.id.ultimateLayout, "field 'ultimateLayout'");
    target.ultimateLayout = finder.castView(view, R.id.ultimateLayout, "field 'ultimateLayout'");
    view = finder.findRequiredView(source, R.id.searchedLastLayout, "field 'searchedLastLayout'");
    // This is the last lookup; once it completes, every field of the target refers to a view of
    // the bound layout.
    target.searchedLastLayout = finder.castView(view, R.id.searchedLastLayout, "field 'searchedLastLayout'");
  }

  /**
   * Releases every view reference set by bind, in the same order, so the target no longer holds
   * views after unbinding; any later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.recycler_library_tracks = null;
    target.recycler_artists_tags = null;
    target.recycler_ultimate = null;
    target.recycler_tracks = null;
    target.titleArtistsTags = null;
    target.titleArtists = null;
    target.titlePlayed = null;
    target.titleLibrary = null;
    target.playing = null;
    target.godFrame = null;
    target.isPlayingDummy = null;
    target.under_one = null;
    target.under_two = null;
    target.under_three = null;
    target.libraryLayout = null;
    target.settingsIcon = null;
    target.isPlayingLayout = null;
    target.liked_artists_tagsBlock = null;
    target.tracksLastPlayedLayout = null;
    target.blur = null;
    target.appTitle = null;
    target.ultimateLayout = null;
    target.searchedLastLayout = null;
  }
}
