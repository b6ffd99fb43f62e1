package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Base of the app's dialogs: the layout is inflated, set as content and handed to convert inside
 * the constructor, so callers can look views up and bind data before showing the dialog.
 */
public abstract class BaseDialog<T> extends Dialog implements View.OnClickListener {

    public Context context;
    public T data;

    public BaseDialog(Context context, @LayoutRes int layoutId, T data, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);
        this.context = context;
        this.data = data;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        // Set before setCancelable: allowing an outside touch would make the dialog cancelable again.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);
        convert(new ViewHolder(view));
    }

    public abstract void convert(ViewHolder holder);

    public void showDialog() {
        show();
    }

    public void hideDialog() {
        dismiss();
    }

    public boolean isDialog() {
        return isShowing();
    }

    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    /**
     * The dialog's content view, with the two lookups convert needs.
     */
    public static class ViewHolder {
        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void setOnClickListener(int id, View.OnClickListener listener) {
            itemView.findViewById(id).setOnClickListener(listener);
        }

        public void setText(int id, CharSequence text) {
            ((TextView) itemView.findViewById(id)).setText(text);
        }
    }
}
