/*
 * Shows a list of colour rows, one per text kind, each drawn with the colour stored in default
 * shared preferences under that row's key. The last two rows are actions, recognised only by their
 * position: reset and random colours. Tapping a colour row opens a colour-picker dialog. Each
 * colour the picker reports is written through changeBackgroundColor, which saves the colour and
 * refreshes the list. random() rebuilds the shared list in place, so the adapter, the click
 * handlers and changeBackgroundColor all rely on the last two entries staying last.
 */
package centra.com.srigurugranthsahibji.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.AppConstants;
import centra.com.srigurugranthsahibji.R;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.ArrayList;

public class TextColorSettings extends AppCompatActivity {
    private static final String TAG = TextColorSettings.class.getSimpleName();
    Context context;
    Typeface regularTypeface;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    RecyclerAdapter adapter;

    /**
     * This list is the single source of rows for the adapter and for every index-based write. Its
     * final two entries must always be the reset row and then the random row.
     */
    ArrayList<SettingHelper> settingHelperList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The editor must exist before any row can be tapped, because every colour write goes
        // through it.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        context = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_text_color_settings);
        // The font is loaded once and reused for each row title. The asset fonts/regular.ttf must
        // be present, or createFromAsset throws.
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/regular.ttf");

        mRecyclerView = findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(this);
        adapter = new RecyclerAdapter();

        // This fills 10 rows: 8 text-colour rows, then the reset and random rows, so the reset row
        // sits at position 8 and the random row at position 9.
        settingHelperList = new ArrayList<>();
        settingHelperList.add(new SettingHelper("TextColor", "Paavan Pankti Gurmukhi", "TCppg",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "Paavan Pankti Larivaar", "TCppl",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "Paavan Pankti English", "TCppe",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "Paavan Pankti Hindi", "TCpph",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "Punjabi Translation", "TCpt",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "English Translation", "TCet",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "Spanish Translation", "TCst",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "Shahmukhi Translation", "TCstURDU",
                AppConstants.returnLightColor(context)));
        // The reset row's key is a message string, not a colour key. The colour box of this row
        // shows whatever int is stored under that string, falling back to black.
        settingHelperList.add(new SettingHelper("Reset", "Reset to Defaults", "text color set to defaults.",
                Color.BLACK));
        settingHelperList.add(new SettingHelper("Random Colors", "Random Colors", "RandomBackText",
                AppConstants.returnLightColor(context)));


        // The list starts fully transparent and animates alpha up by 1, so it fades in once the
        // adapter is attached.
        mRecyclerView.setAlpha(0f);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.animate().alphaBy(1f);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        setTitle("Text Color Settings");
    }

    /**
     * The adapter reads settingHelperList and sharedPreferences from the enclosing activity, so
     * changes to either appear after notifyDataSetChanged.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {

        private LayoutInflater inflater;

        public RecyclerAdapter() {
            inflater = LayoutInflater.from(TextColorSettings.this);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.item_color_setting, viewGroup, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
            Log.e(TAG, "onBindViewHolder: " + "postion: " + i);
            // The title comes from the list entry, but the swatch colour is read from preferences
            // rather than from the entry's colour code. A key with no stored colour shows
            // R.color.black.
            SettingHelper currentObj = settingHelperList.get(i);
            myViewHolder.title.setTypeface(regularTypeface);
            myViewHolder.title.setText(currentObj.getTitle());

            myViewHolder.colorBox.setBackgroundColor(
                    sharedPreferences.getInt(
                            settingHelperList.get(i).getPreferenceKey(),
                            ContextCompat.getColor(TextColorSettings.this, R.color.black)
                    ));
        }

        @Override
        public int getItemCount() {
            // The count follows the live list, so it grows from 10 to 18 after random() appends
            // the background rows.
            return settingHelperList.size();
        }

        /**
         * The holder is an inner class so that its click handler can reach the list, the adapter
         * and the activity's colour methods.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView title;
            LinearLayout mainLayout;
            LinearLayout colorBox;
            String typeName;

            public MyViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                mainLayout = itemView.findViewById(R.id.layout);
                colorBox = itemView.findViewById(R.id.colorBox);

                // Clicks are caught on the whole row layout rather than on the title or the swatch
                // alone.
                mainLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Action rows are matched by their distance from the end of the list, so this
                // still works after random() lengthens it. For example, with 10 rows position 8
                // resets, and with 18 rows position 16 resets. Keys beginning with "BC" are reset
                // to white and all others to black.
                if (getAdapterPosition() == (settingHelperList.size() - 2)) {
                    //reset to the readers' default colors i.e. black text on white
                    for (int count = 0; count < settingHelperList.size() - 2; count++) {
                        // Loops over the colour rows; the two action rows keep no colour.
                        changeBackgroundColor(count, Color.parseColor(settingHelperList.get(count).getPreferenceKey().startsWith("BC") ? "#ffffff" : "#000000"));
                    }

                    // AppConstants is instantiated only to show a centred confirmation message
                    // once every write has been queued.
                    AppConstants appConstants = new AppConstants();
                    appConstants.centralToast(TextColorSettings.this, "Reset all to default colors.");
                } else if (getAdapterPosition() == (settingHelperList.size() - 1)) {
                    //randomize
                    random();
                    // random() has just rebuilt the list, so this saves its fresh colors under
                    // every colour row's key, including the BC* background keys.
                    for (int count = 0; count < settingHelperList.size() - 2; count++) {
                        // Each write refreshes the adapter as well, so the list redraws once per
                        // row, 16 times after a rebuild.
                        changeBackgroundColor(count, settingHelperList.get(count).getColorCode());
                    }

                    AppConstants appConstants = new AppConstants();
                    appConstants.centralToast(TextColorSettings.this, "Randomly colors assigned.");


                    // The adapter is re-attached and faded in again so the longer, rebuilt list is
                    // shown with the same entrance effect as in onCreate.
                    mRecyclerView.setAlpha(0f);
                    mRecyclerView.setAdapter(adapter);
                    mRecyclerView.animate().alphaBy(1f);
                    mRecyclerView.setLayoutManager(mLinearLayoutManager);
                } else {
                    // Any other row opens the picker for that row's index, and the chosen colour
                    // is saved under that row's key.
                    changeBackgrounding(getPosition());
                }
            }
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * The list is rebuilt in place to 18 rows: 8 text rows take AppConstants.returnLightColor, 8
     * background rows take AppConstants.returnDarkColor, and the two action rows come last.
     * Because it clears the shared list, the adapter must be refreshed or re-attached afterwards.
     */
    private void random() {
        settingHelperList.clear();
        settingHelperList.add(new SettingHelper("TextColor", "Paavan Pankti Gurmukhi", "TCppg",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "Paavan Pankti Larivaar", "TCppl",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "Paavan Pankti English", "TCppe",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "Paavan Pankti Hindi", "TCpph",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "Punjabi Translation", "TCpt",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "English Translation", "TCet",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "Spanish Translation", "TCst",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("TextColor", "Shahmukhi Translation", "TCstURDU",
                AppConstants.returnLightColor(context)));

        // The background rows use "BC" keys, which the reset branch turns white instead of black.
        settingHelperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti Gurmukhi", "BCppg",
                AppConstants.returnDarkColor(context)));
        settingHelperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti Larivaar", "BCppl",
                AppConstants.returnDarkColor(context)));
        settingHelperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti English", "BCppe",
                AppConstants.returnDarkColor(context)));
        settingHelperList.add(new SettingHelper("BackgroundColor", "Paavan Pankti Hindi", "BCpph",
                AppConstants.returnDarkColor(context)));
        settingHelperList.add(new SettingHelper("BackgroundColor", "Punjabi Translation", "BCpt",
                AppConstants.returnDarkColor(context)));
        settingHelperList.add(new SettingHelper("BackgroundColor", "English Translation", "BCet",
                AppConstants.returnDarkColor(context)));
        settingHelperList.add(new SettingHelper("BackgroundColor", "Spanish Translation", "BCst",
                AppConstants.returnDarkColor(context)));
        settingHelperList.add(new SettingHelper("BackgroundColor", "Shahmukhi Translation", "BCstURDU",
                AppConstants.returnDarkColor(context)));


        // The action rows are appended last again, which keeps the position checks in onClick
        // valid.
        settingHelperList.add(new SettingHelper("Reset", "Reset to Defaults", "text color set to defaults.",
                AppConstants.returnLightColor(context)));
        settingHelperList.add(new SettingHelper("Random Colors", "Random Colors", "RandomBackText",
                AppConstants.returnLightColor(context)));
    }

    /**
     * The picker always starts from R.color.index_color, not from the row's stored colour. The
     * index is final because the dialog callbacks capture it.
     */
    private void changeBackgrounding(final int indexItem) {

        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder
                .with(this);
        builder.setTitle("Choose Text Color").initialColor(ContextCompat.getColor(this, R.color.index_color))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE).density(12);
        // Every intermediate colour is saved at once, so the row previews live while the user
        // drags. Cancelling the dialog therefore still leaves the last dragged colour stored.
        builder.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int selectedColor) {
                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                changeBackgroundColor(indexItem, selectedColor);
            }
        });
        builder.setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
                // Selecting a colour only refreshes the list through toast; nothing is saved at
                // this step.
                toast("onColorSelected: 0x" + Integer.toHexString(selectedColor));
            }
        }).setPositiveButton("ok", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                // The OK button saves the final colour under the row's key, overwriting any value
                // stored while dragging.
                changeBackgroundColor(indexItem, selectedColor);
                if (allColors != null) {
                    StringBuilder sb = null;
                    for (Integer color : allColors) {
                        if (color == null)
                            continue;
                        if (sb == null)
                            sb = new StringBuilder("Color List:");
                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                    }

                }
            }
        }).showColorEdit(true).setColorEditTextColor(ContextCompat.getColor(this, android.R.color.holo_blue_bright)).build().show();
    }

    /**
     * The index must be within the current list, or get throws. Writing the colour and then
     * notifying the adapter makes onBindViewHolder reread the new value.
     */
    private void changeBackgroundColor(int indexItem, int selectedColor) {
        SettingHelper selectedHelper = settingHelperList.get(indexItem);
        editor.putInt(selectedHelper.getPreferenceKey(), selectedColor);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the refresh on the next line already sees the new colour.
        editor.apply();
        adapter.notifyDataSetChanged();
    }

    /**
     * This notifies the adapter, so every row rereads its stored colour.
     */
    private void toast(String s) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-down exit animation is applied after finishing on SDK levels above 10.
        if (Build.VERSION.SDK_INT > 10) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen through finish, so it uses the same exit animation as any
        // other close.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
