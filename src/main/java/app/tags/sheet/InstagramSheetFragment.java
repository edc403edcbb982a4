/*
 * Shows the hashtags in the contentIg field of the collection provided by the host CollectionView
 * activity, with copy, edit and save actions on that text. onCreateView inflates
 * fragment_instagram and gets the views, the store and the sheet behavior. onViewCreated runs
 * after it in the fragment lifecycle, and it reads the collection, fills the chips, counts and
 * edit box, and attaches the button listeners. Saving stores the edited text in the content_ig
 * column for the collection's id. The chips and counts keep the text that was loaded when the view
 * was set up.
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

public class InstagramSheetFragment extends Fragment {

    /**
     * List split from contentIg in onViewCreated and handed directly to hashtagView.
     */
    public List<String> hashtags = new ArrayList<>();

    /**
     * Sheet around the edit box: edit expands it, and save or close collapse it.
     */
    public BottomSheetBehavior sheetBehavior;

    public HashtagView hashtagView;
    public MaterialButton copyButton;
    public MaterialButton editButton;
    public MaterialButton closeButton;
    public MaterialButton saveButton;
    public TextView tagCountView, tagCountLabel;
    public HashtagDatabase hashtagStore;
    public EditText hashtagInput;

    /**
     * Collection from the host activity; its id selects the row that save rewrites.
     */
    public CollectionItem collection;

    public InstagramSheetFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.getArguments().getString("param1");
            this.getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The object returned by getActivity() must be a CollectionView, or this cast throws
        // ClassCastException.
        this.collection = ((CollectionView) getActivity()).loadCollection();
        // Only the chips and counts use this split list; the edit box receives the unsplit
        // contentIg string.
        this.hashtags = Hashtags.splitHashtags(this.collection.contentIg);

        if (this.hashtags.size() > 0) {
            // Both count labels get identical text: five tags give "5 Tags", and zero tags give
            // "No Tags".
            this.tagCountView.setText(String.valueOf(this.hashtags.size()) + " Tags");
            this.tagCountLabel.setText(String.valueOf(this.hashtags.size() + " Tags"));
        } else {
            this.tagCountView.setText("No Tags");
            this.tagCountLabel.setText("No Tags");
        }

        // Each item is shown with a leading "#", so "food" appears as "#food".
        this.hashtagView.N = new HashtagView.e_2() {
            @Override
            public CharSequence b(Object item) {
                return "#" + (String) item;
            }
        };
        this.hashtagView.setData(this.hashtags);

        this.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(getContext(), "Successfully Copied!", duration);
                toast.show();
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is the edit box's present text, including edits not yet saved. The
                // toast is shown first.
                ClipData clip = ClipData.newPlainText("", hashtagInput.getText());
                clipboard.setPrimaryClip(clip);
            }
        });

        this.hashtagInput.setText(this.collection.contentIg);

        this.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is not written; the user gets a prompt and the sheet stays as it is.
                if (!TextUtils.isEmpty(hashtagInput.getText())) {
                    // Updates the content_ig column of the row with collection.id. The hashtags,
                    // chips and counts shown here stay unchanged.
                    hashtagStore.updateCollectionColumn("content_ig", hashtagInput.getText().toString(), collection.id);
                    int duration = Toast.LENGTH_LONG;
                    Toast toast = Toast.makeText(getContext(), "Hashtag Collection Has Been Updated", duration);
                    toast.show();
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    int duration = Toast.LENGTH_LONG;
                    Toast toast = Toast.makeText(getContext(), "Please Enter An Hashtag or Press Cancel Button", duration);
                    toast.show();
                }
            }
        });

        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses without saving, so any typed text remains in the field.
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        this.hashtagView.setItemTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false, so the container adds the view.
        View view = layoutInflater.inflate(R.layout.fragment_instagram, viewGroup, false);

        // BottomSheetBehavior.from throws IllegalArgumentException if bottomSheetLayout is not in
        // a CoordinatorLayout with this behavior.
        this.sheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.bottomSheetLayout));
        this.hashtagView = view.findViewById(R.id.hashtagView);
        this.copyButton = view.findViewById(R.id.copy);
        this.editButton = view.findViewById(R.id.edit);
        this.closeButton = view.findViewById(R.id.close);
        // A new store is created for each created view, from the context current at that point.
        this.hashtagStore = new HashtagDatabase(getContext());
        this.saveButton = view.findViewById(R.id.save);
        this.tagCountView = view.findViewById(R.id.tagcount);
        this.tagCountLabel = view.findViewById(R.id.tag_count1);
        this.hashtagInput = view.findViewById(R.id.edit_hashtag);

        // Both callback methods do nothing.
        this.sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float slideOffset) {
            }

            @Override
            public void onStateChanged(View view, int newState) {
            }
        });

        return view;
    }
}
