package com.github.lorsavan.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.lorsavan.base.AppHolder;

/**
 * Shared Android UI helpers.
 *
 * <p>The class includes dimension conversion, resource lookup, activity/context traversal,
 * keyboard helpers, clipboard access, recursive view mutation and view hierarchy utilities.</p>
 *
 * <p>Global sizing values are read from the context held by {@link AppHolder}.</p>
 */
public class AndroidUiUtils {

    public static final String ANIM_TYPE = "anim";
    public static final String ARRAY_TYPE = "array";
    public static final String ATTR_TYPE = "attr";
    public static final String BOOL_TYPE = "bool";
    public static final String COLOR_TYPE = "color";
    public static final String DIMEN_TYPE = "dimen";
    public static final String DRAWABLE_TYPE = "drawable";
    public static final String ID_TYPE = "id";
    public static final String INTEGER_TYPE = "integer";
    public static final String LAYOUT_TYPE = "layout";
    public static final String MIPMAP_TYPE = "mipmap";
    public static final String STRING_TYPE = "string";
    public static final String STYLE_TYPE = "style";

    public static void copyToClipboard(@NonNull Context context, @NonNull String label, @NonNull String text) {
        // Uses the application context, so the service lookup does not depend on an activity.
        ClipboardManager clipboard =
                (ClipboardManager) context.getApplicationContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Converts density independent pixels to pixels
     */
    public static int dpToPx(float dp) {
        // All density conversions read the context held by AppHolder, so they need it set before
        // use.
        Context context = AppHolder.getInstance().getContext();
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds non-negative results to nearest: 10dp at density
        // 2.625 gives 26.25 + 0.5, truncated to 26.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Converts density independent pixels to pixels
     */
    public static float dpToPxFloat(float dp) {
        Context context = AppHolder.getInstance().getContext();
        float scale = context.getResources().getDisplayMetrics().density;
        // Not rounded, so 10dp at density 2.0 returns 20.0.
        return dp * scale;
    }

    /**
     * Gets action bar height
     */
    public static float getActionBarHeight(@NonNull Context context) {
        int[] attrs = new int[]{android.R.attr.actionBarSize};
        TypedArray ta = context.obtainStyledAttributes(attrs);

        // Falls back to 0 when the theme defines no actionBarSize
        float actionBarHeight = ta.getDimension(0, 0);
        // The TypedArray must be recycled after the value is read, and not used afterwards.
        ta.recycle();
        return actionBarHeight;
    }

    /**
     * Returns the real activity
     */
    public static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found. An application or service
        // context ends the walk and returns null. The Activity check sits inside the loop because
        // an Activity is itself a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Resolves a color attribute from the context's theme.
     */
    public static int getThemeColor(Context context, int styleAttr, int defaultValue) {
        TypedArray a = context.obtainStyledAttributes(new int[]{styleAttr});
        // defaultValue is returned when the theme does not resolve styleAttr.
        int color = a.getColor(0, defaultValue);
        a.recycle();
        return color;
    }

    /**
     * Returns the display height in pixels.
     */
    public static int getScreenHeight() {
        return AppHolder.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Returns the display width in pixels.
     */
    public static int getScreenWidth() {
        return AppHolder.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getNavigationBarHeight() {
        Resources resources = AppHolder.getInstance().getContext().getResources();
        // getIdentifier returns 0 when the system resource does not exist, and 0 is then returned
        // as the height.
        int resourceId = resources.getIdentifier("navigation_bar_height", DIMEN_TYPE, "android");
        return (resourceId > 0) ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Returns the screen real size including height of the status bar and the navigation bar.
     */
    public static int[] getRealScreenSize(@NonNull Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system bars, unlike getScreenWidth and getScreenHeight. The
        // array is {width, height}.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Returns the resource id of the given type and name in the context's package.
     *
     * @param type    Possible types can be found below
     * @see {@link #LAYOUT_TYPE}
     * @see {@link #STRING_TYPE}
     * @see {@link #DRAWABLE_TYPE}
     * @see {@link #ATTR_TYPE}
     * @see {@link #COLOR_TYPE}
     * @see {@link #DIMEN_TYPE}
     * @see {@link #ID_TYPE}
     * @see {@link #MIPMAP_TYPE}
     * @see {@link #STYLE_TYPE}
     */
    public static int getResourceId(@NonNull Context context, @NonNull String type,
                                    @NonNull String identifier) {
        // Returns 0 when no resource of that type and name exists in the package.
        return (context.getResources().getIdentifier(identifier, type, context.getPackageName()));
    }

    /**
     * returns the height of the status bar in pixels.
     */
    public static int getStatusBarHeight() {
        Resources resources = AppHolder.getInstance().getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", DIMEN_TYPE, "android");
        return (resourceId > 0) ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Loads typeface from assets
     */
    public static Typeface loadTypefaceFromAsset(@NonNull String typefacePath) {
        // Creates a new Typeface on each call; throws if the asset path is missing.
        return Typeface.createFromAsset(AppHolder.getInstance().getContext().getAssets(), typefacePath);
    }

    /**
     * Hide input keyboard
     *
     * @param activity host activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so nothing is hidden.
        View focusedView = activity.getCurrentFocus();
        if (inputManager != null && focusedView != null) {
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Converts pixels to density independent pixels
     */
    public static int pxToDp(float px) {
        Context context = AppHolder.getInstance().getContext();
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as dpToPx: 100px at density 2.625 gives 38.09 + 0.5, truncated to 38.
        return (int) (px / scale + 0.5f);
    }

    /**
     * Converts pixels to density independent pixels
     */
    public static float pxToDpFloat(float px) {
        Context context = AppHolder.getInstance().getContext();
        float scale = context.getResources().getDisplayMetrics().density;
        return px / scale;
    }

    /**
     * Removes the view from its parent view.
     */
    public static void removeFromParent(@NonNull View view) {
        // A view with no parent, or a parent that is not a ViewGroup, is left unchanged.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Sets the typeface on every TextView in the view hierarchy.
     */
    public static void setTypefaceRecursive(@NonNull View v, @NonNull Typeface typeface) {
        // Only leaf TextViews are changed; ViewGroups are walked first. An exception is swallowed
        // within that subtree, and siblings continue.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    setTypefaceRecursive(child, typeface); // Recursive call
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(typeface);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * setTypeface from asset (.ttf/.otf) for  v.
     * ViewGroup recursive setTypefaceFromAsset(ViewGroup v, ...)
     *
     * @param typefacePath typeface path in asset
     */
    public static void setTypefaceFromAssetRecursive(@NonNull View v, @NonNull String typefacePath) {
        // Creates a new Typeface from assets for each TextView. A bad path fails silently.
        try {
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                    setTypefaceFromAssetRecursive(((ViewGroup) v).getChildAt(i), typefacePath);
            } else if (v instanceof TextView)
                ((TextView) v).setTypeface(Typeface.createFromAsset(v.getContext().getAssets(), typefacePath));
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Recursively sets text color for all children.
     */
    public static void setTextColorRecursive(@NonNull View v, int color) {
        // Unlike the typeface variants, exceptions here are not caught.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                setTextColorRecursive(child, color); // Recursive call
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setTextColor(color);
        }
    }

    /**
     * Recursively sets text size for all children.
     *
     * @param unit Necessary unit, such as TypedValue.COMPLEX_UNIT_SP.
     * @param size Size value to set.
     */
    public static void setTextSizeRecursive(@NonNull View v, int unit, float size) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                setTextSizeRecursive(child, unit, size); // Recursive call
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setTextSize(unit, size);
        }
    }

    /**
     * Matches the view height to the height of the status bar.
     *
     * @param view Status bar view.
     */
    public static void matchStatusBarHeight(@NonNull View view) {
        // Needs existing layout params, so the view must be attached or have params set.
        // setLayoutParams is called again so the new height triggers a layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = AndroidUiUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }

    /**
     * Opens the home screen in a new task.
     */
    public static void goToHomeScreen(@NonNull Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is required when the context is not an Activity, such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
