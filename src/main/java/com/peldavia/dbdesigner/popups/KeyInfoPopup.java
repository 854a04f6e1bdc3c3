/*
 * Shows a centered popup built from R.layout.popup_key_info, whose text is a localized HTML string
 * from LangH. A Builder captures the Context and build() creates the popup object. Each show call
 * inflates a fresh view and PopupWindow, replacing the one that dismiss() closes. The popup closes
 * from its OK button or from a touch outside it.
 */
package com.peldavia.dbdesigner.popups;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.helpers.LangH;

public class KeyInfoPopup {

    private Context context;
    private PopupWindow popupWindow;

    private KeyInfoPopup(Builder builder) {
        this.context = builder.context;
    }

    /**
     * Delegates with no anchor, so the popup is placed over the Activity window or its own view.
     */
    public void show() {
        show(null);
    }

    public void show(View anchorView) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater nothing is shown, and popupWindow keeps its previous value.
        if (inflater == null) {
            return;
        }

        View view = inflater.inflate(R.layout.popup_key_info, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Combined with the background drawable, this lets a touch outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);

        TextView tvInfo = view.findViewById(R.id.tvInfo);

        // The Html.fromHtml overload with a flags argument exists only from API 24; older devices
        // use the single-argument form.
        if(Build.VERSION.SDK_INT >= 24) {
            tvInfo.setText(Html.fromHtml(LangH.INSTANCE.getLocaledString(R.string.empty_text), 0));
        } else {
            tvInfo.setText(Html.fromHtml(LangH.INSTANCE.getLocaledString(R.string.empty_text)));
        }

        TextView btnOk = view.findViewById(R.id.tvButtonOk);
        btnOk.setOnClickListener((v) -> {
            popupWindow.dismiss();
        });
        popupWindow.setAnimationStyle(R.style.TopDefaultsViewColorPickerPopupAnimation);
        // With no anchor, an Activity context anchors to its window's decor view; any other
        // context falls back to the popup's own view.
        if (anchorView == null) {
            anchorView = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : view;
        }
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static class Builder {

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public KeyInfoPopup build() {
            return new KeyInfoPopup(this);
        }
    }

}
