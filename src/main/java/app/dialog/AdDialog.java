/*
 * Shows a popup image dialog and, when the image is tapped, sends the user to a destination chosen
 * by popupBean's link type, then dismisses. convert binds the close and image views to this
 * dialog's onClick, so the caller must assign popupBean before the image can be tapped. Link types
 * 1 to 3 open activities with the link values as extras, 4 and 5 post navigation events on the
 * EventBus, and 6 parses a JSON goods description into an intent for the goods page.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.AppPageTemplateBean;
import com.dorrivik.ymsh.model.GoActivityData;
import com.dorrivik.ymsh.model.GoNavData;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;
import com.dorrivik.ymsh.ui.activity.PointsMallActivity;
import com.dorrivik.ymsh.ui.activity.SecondLevelActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;

public class AdDialog  extends BaseDialog<String> {
    /**
     * Exposed so the caller can load the popup image into it after convert has run.
     */
    public ImageView logoImageView;
    public AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.PopupWindowBean popupBean;
    public AdDialog(Context context, String url) {
        super(context, R.layout.ymsh_2022_img_dialog, url, true, true);
    }

    @Override
    public void convert(ViewHolder holder) {
        logoImageView = (ImageView) holder.itemView.findViewById(R.id.logo_img);
        holder.setOnClickListener(R.id.close_img, this);
        holder.setOnClickListener(R.id.logo_img, this);
    }
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.close_img) {
            dismiss();
        } else if (vid == R.id.logo_img) {
            // Type 1 with extend 2 means the points mall; every other 1, 2 or 3 goes to the
            // second-level screen, which receives the raw type and value as strings.
            if (popupBean.getLinkType().equals("1") || popupBean.getLinkType().equals("2") || popupBean.getLinkType().equals("3")) {
                if (popupBean.getLinkType().equals("1") && popupBean.getLinkExtend().equals("2")) {
                    // Opens the points mall only when the stored flag is 1; the default of 1 means
                    // an absent preference counts as open. Otherwise nothing opens, but the dialog
                    // still dismisses below.
                    int isOpen = (Integer) AppUtils.getPreference(context, AppConfig.pointsMallKey, 1);
                    if(isOpen==1){
                        startActivity(new Intent(context, PointsMallActivity.class));
                    }
                }else{
                    startActivity(new Intent(context, SecondLevelActivity.class)
                            .putExtra("linkType", "" + popupBean.getLinkType())
                            .putExtra("linkValue", "" + popupBean.getLinkValue()));
                }
            } else if (popupBean.getLinkType().equals("4")) {
                EventBus.getDefault().post(new GoNavData("" + popupBean.getLinkValue()));
            } else if (popupBean.getLinkType().equals("5")) {
                EventBus.getDefault().post(new GoActivityData(popupBean.getLinkValue()));
            } else if (popupBean.getLinkType().equals("6")) {//商品
                try {
                    // The link value must be a JSON object with goodsId, id and goodsSource; a
                    // missing key throws JSONException, which is printed and skips the launch. The
                    // id value is sent both as id and as tbGoodsId.
                    JSONObject jsonObject = new JSONObject(popupBean.getLinkValue());
                    String goodsId = jsonObject.getString("goodsId");
                    String id = jsonObject.getString("id");
                    String goodsSource = jsonObject.getString("goodsSource");
                    context.startActivity(new Intent(context, CommodityActivity290.class)
                            .putExtra("id", "" + id)
                            .putExtra("goodsId", "" + goodsId)
                            .putExtra("tbGoodsId", "" + id)
                            .putExtra("thirdSource", "")
                            .putExtra("goodsSource", goodsSource + ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached on every image tap, including unknown link types and failed JSON parses.
            dismiss();
        }
    }
}
