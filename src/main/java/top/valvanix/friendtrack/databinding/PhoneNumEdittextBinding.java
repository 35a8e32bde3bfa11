/*
 * View binding for a layout whose root is itself an AppCompatEditText, so getRoot returns the edit
 * text and there are no child fields.
 */
package top.valvanix.friendtrack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import top.valvanix.friendtrack.R;

public final class PhoneNumEdittextBinding implements ViewBinding {

    @NonNull
    private final AppCompatEditText rootView;

    private PhoneNumEdittextBinding(@NonNull AppCompatEditText rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatEditText getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneNumEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneNumEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and then calling addView leaves attachment up to the flag. When
        // attachToParent is true, parent must be non-null.
        View view = inflater.inflate(R.layout.phone_num_edittext, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PhoneNumEdittextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with ClassCastException if the root view is not an AppCompatEditText.
        return new PhoneNumEdittextBinding((AppCompatEditText) rootView);
    }
}
