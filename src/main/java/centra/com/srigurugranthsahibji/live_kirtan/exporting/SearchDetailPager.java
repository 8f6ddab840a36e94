/*
 * Pages through consecutive shabads with a ViewPager, one HomeShabadDetailView per page. onCreate
 * reads the starting shabad number, an ID and the page count from its arguments, and the adapter
 * gives page pos the shabad number start + pos. The prev and next arrows move the pager by one
 * page and are hidden on the first and last page. onResume sets the background from the bg_value
 * setting, or from a custom image when that value is 5.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import centra.com.srigurugranthsahibji.R;

import java.io.File;

public class SearchDetailPager extends Fragment {

    public ViewPager pager;

    public ImageView next_b, prev_b;
    private MyFragmentPagerAdapter pageAdapter;
    private Activity activity;
    private ImageView searchPagerLayout;
    public String id;
    private Bundle bundle;
    private PREFERENCES appPrefes_settings;
    /**
     * shabd_int is the shabad number for page 0, total_count is the number of pages, and
     * shabd_incremented is a scratch value used while building a page.
     */
    public int shabd_incremented, shabd_int, total_count;

    private String shabd;

    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        shabd = bundle.getString("shabd");
        id= bundle.getString("ID");
        total_count = bundle.getInt("total_size");
        // The "shabd" argument must be a decimal string. A missing bundle throws at getString, and
        // a missing key passes null to parseInt, which throws.
        shabd_int = Integer.parseInt(shabd);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.search_list_pager, container, false);
        activity = getActivity();
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        pageAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        pager = v.findViewById(R.id.viewpager_search);
        pager.setAdapter(pageAdapter);
        next_b = v.findViewById(R.id.next_);
        prev_b = v.findViewById(R.id.prev_);
        searchPagerLayout = v.findViewById(R.id.image_bg11);


        appPrefes_settings = new PREFERENCES(activity, "settings_pref");
        next_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the index to its page range, so next on the last page, or prev
                // on the first, stays put.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        prev_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() - 1);

            }
        });

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
                // hide the arrows on the first and last page

                if (position == 0) {
                    prev_b.setVisibility(View.INVISIBLE);
                } else
                    prev_b.setVisibility(View.VISIBLE);


                // With total_count 5, positions run 0 to 4, so the next arrow hides at position 4.
                if (position == total_count -1) {
                    next_b.setVisibility(View.INVISIBLE);
                } else
                    next_b.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        return v;
    }


    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int pos) {
            Fragment frag = new HomeShabadDetailView();
            Bundle args = new Bundle();
            // With a starting shabad of 120 and pos 3, this page gets shabd 123.
            shabd_incremented = shabd_int + pos;
            args.putInt("shabd", shabd_incremented);
            args.putString("ID", id);
            args.putInt("c",total_count);
            frag.setArguments(args);
            // Reset after the arguments are built, so between calls the field holds the starting
            // number, not a per-page value.
            shabd_incremented = shabd_int;
            return frag;
        }

        @Override
        public int getCount() {
            // Pages cover shabads shabd_int through shabd_int + total_count - 1.
            return total_count;
        }

    }

    public void next(View v) {
        // Indexes past the last page are also clamped by ViewPager.
        if (pager.getCurrentItem() != total_count) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    public void previous(View v) {
        if (pager.getCurrentItem() != 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Read on every resume, so a background changed elsewhere shows on return. An unset value
        // reads as 0 and falls to the default branch.
        int bg_value = appPrefes_settings.getIntData("bg_value");
        switch (bg_value) {
            case 1:
                searchPagerLayout.setBackgroundResource(R.drawable.light_pattern);
                break;
            case 2:
                searchPagerLayout.setBackgroundResource(R.drawable.light_pattern);
                break;
            case 3:
                searchPagerLayout.setBackgroundResource(R.drawable.light_pattern);
                break;
            case 4:
                searchPagerLayout.setBackgroundResource(R.drawable.light_pattern);
                break;
            // Value 5 uses an image whose URI string is stored under customtheme; the URI is
            // turned into a file path and decoded into a drawable.
            case 5:

                File imgFile1 = new File(getRealPathFromURI(Uri.parse(appPrefes_settings.getData("customtheme"))));
                searchPagerLayout.setBackground(Drawable.createFromPath(imgFile1.getAbsolutePath()));

                break;
            default:
                searchPagerLayout.setBackgroundResource(R.drawable.light_pattern);
        }


    }

    /**
     * Resolves a content URI to a file path by reading the _data column through the content
     * resolver. If the query returns no cursor, no first row or no such column, the URI's own path
     * is returned. The cursor is closed whenever one was returned.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String path = contentUri.getPath();
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            path = contentUri.getPath();
        } else {
            if (cursor.moveToFirst() && cursor.getColumnIndex("_data") != -1) {
                int column_index = cursor.getColumnIndex("_data");
                path = cursor.getString(column_index);
            }
            cursor.close();
        }
        return path;
    }
}
