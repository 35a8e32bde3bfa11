/*
 * Each instance fixes one source id at construction. Every click on a view carrying this listener
 * calls the shared ClickListener with that id and the clicked view, so one binding can serve many
 * click expressions and tell them apart by id.
 */
package top.valvanix.friendtrack.generated.callback;

/**
 * Click listener of a layout's {@code android:onClick="@{...}"} expression (data binding's
 * generated form): forwards the click to the binding with the expression's source id.
 */
public final class ClickCallback implements android.view.View.OnClickListener {
    final ClickListener mListener;
    final int mSourceId;
    public ClickCallback(ClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface ClickListener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
