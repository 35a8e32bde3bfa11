/*
 * View binding for the policy dialog layout. Its LinearLayout root holds a content text view and
 * two RoundTextView buttons. inflate builds the layout and passes it to bind. bind looks up each
 * child by id and throws if any one is missing.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.zalrefen.textview.RoundTextView;

import top.valvanix.friendtrack.R;

public final class PolicyDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final RoundTextView tvNegative;

    @NonNull
    public final RoundTextView tvPositive;

    private PolicyDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvContent,
            @NonNull RoundTextView tvNegative, @NonNull RoundTextView tvPositive) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated without attaching and added only when attachToParent is true. In
        // that case parent must be non-null.
        View view = inflater.inflate(R.layout.policy_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PolicyDialogBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order, and break leaves the block at the first missing view. At
        // that point id holds the missing view's id.
        missingId: {
            id = R.id.tvContent;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvNegative;
            RoundTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
            if (tvNegative == null) {
                break missingId;
            }

            id = R.id.tvPositive;
            RoundTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvPositive == null) {
                break missingId;
            }

            // This is reached only when all three children were found. The root is cast to
            // LinearLayout.
            return new PolicyDialogBinding((LinearLayout) rootView, tvContent, tvNegative, tvPositive);
        }
        // The resource name of the first missing id goes into the exception message, instead of a
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
