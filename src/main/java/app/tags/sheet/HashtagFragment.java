/*
 * Displays and edits the Twitter hashtag text of a collection supplied by the host activity.
 * onCreateView inflates the layout and binds every view, and onViewCreated then reads the
 * collection and fills those views, so it depends on that binding having run first. The
 * collection's contentTr text is split into tags, which are shown with a leading '#' along with a
 * tag count. The same raw text fills an editor inside a bottom sheet. The edit and close buttons
 * expand and collapse the sheet. Save writes non-empty editor text back to content_tr through
 * HashtagDatabase, and copy puts the editor text on the clipboard.
 */
package app.tags.sheet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.data.HashtagDatabase;
import app.model.CollectionItem;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.greenfrvr.hashtagview.HashtagView;
import com.norvito.neutrinoplus.CollectionView;
import com.norvito.neutrinoplus.Hashtags;
import com.norvito.neutrinoplus.R;

import java.util.ArrayList;
import java.util.List;

public class HashtagFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public BottomSheetBehavior bottomSheet;
    public HashtagView hashtagView;
    /**
     * Replaced with the split result in onViewCreated; the empty list only covers the time before
     * that.
     */
    public List<String> hashtags = new ArrayList<>();

    public MaterialButton copyButton, editButton, closeButton, saveButton;
    public TextView tagCount;
    public TextView tagCount1;
    public EditText hashtagEdit;
    public CollectionItem collection;
    public HashtagDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_twitter, container, false);
        View bottomSheetLayout = v.findViewById(R.id.bottomSheetLayout);
        // BottomSheetBehavior.from throws IllegalArgumentException unless bottomSheetLayout's
        // layout params carry a BottomSheetBehavior, which normally means a CoordinatorLayout
        // child.
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);
        hashtagView = (HashtagView) v.findViewById(R.id.hashtagView);
        copyButton = (MaterialButton) v.findViewById(R.id.copy);
        editButton = (MaterialButton) v.findViewById(R.id.edit);
        closeButton = (MaterialButton) v.findViewById(R.id.close);
        // Used only by the save button, which updates the row of the loaded collection.
        database = new HashtagDatabase(getContext());
        saveButton = (MaterialButton) v.findViewById(R.id.save);
        tagCount = (TextView) v.findViewById(R.id.tagcount);
        tagCount1 = (TextView) v.findViewById(R.id.tag_count1);
        hashtagEdit = (EditText) v.findViewById(R.id.edit_hashtag);

        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless getActivity() returns a CollectionView.
        collection = ((CollectionView) getActivity()).loadCollection();
        // contentTr is the text stored in collection_tbl's content_tr column, the column that save
        // overwrites.
        hashtags = Hashtags.splitHashtags(collection.contentTr);
        // With three tags, both labels read "3 Tags"; with an empty list, both read "No Tags".
        if (hashtags.size() > 0) {
            tagCount.setText(String.valueOf(hashtags.size()) + " Tags");
            // The concatenation happens inside String.valueOf, which yields the same text as the
            // line above.
            tagCount1.setText(String.valueOf(hashtags.size() + " Tags"));
        } else {
            tagCount.setText("No Tags");
            tagCount1.setText("No Tags");
        }
        // Show every tag with a leading '#'
        hashtagView.N = new HashtagView.e_2() {
            @Override
            public CharSequence b(Object item) {
                return "#" + (String) item;
            }
        };
        // The view receives the list of tags without '#'; the prefix exists only in the displayed
        // text.
        hashtagView.setData(hashtags);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Successfully Copied!", Toast.LENGTH_LONG).show();
                // The clipboard receives the editor's current text, not the tag list, so edits
                // that have not been saved are copied too.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", hashtagEdit.getText());
                clipboard.setPrimaryClip(clip);
            }
        });

        // The editor starts from the same raw contentTr text that was split into tags.
        hashtagEdit.setText(collection.contentTr);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true only for null or zero length, so text made only of
                // spaces still passes and gets saved.
                if (!TextUtils.isEmpty(hashtagEdit.getText())) {
                    // The database row for collection.id changes, but collection, the tag view and
                    // the count labels keep the text they were filled with here.
                    database.updateCollectionColumn("content_tr", hashtagEdit.getText().toString(), collection.id);
                    Toast.makeText(getContext(), "Hashtag Collection Has Been Updated", Toast.LENGTH_LONG).show();
                    // The sheet collapses only after a successful save; empty text shows a message
                    // and leaves it open.
                    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    Toast.makeText(getContext(), "Please Enter An Hashtag or Press Cancel Button", Toast.LENGTH_LONG).show();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing leaves the editor text in place, so reopening the sheet shows the
                // earlier edits.
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // Runs after setData and applies the colour to the tag items' text.
        hashtagView.setItemTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
    }
}
