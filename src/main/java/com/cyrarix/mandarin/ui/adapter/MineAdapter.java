/*
 * Binds settings-menu rows from plain label strings: each row shows the label as its text, and its
 * icon is picked by matching the exact label in convert.
 */
package com.cyrarix.mandarin.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyrarix.mandarin.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MineAdapter() {
        super(R.layout.item_mine_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imgSetting = helper.getView(R.id.img_setting);
        TextView tvSettingName = helper.getView(R.id.tv_setting_name);
        tvSettingName.setText(item);
        // Switching on a String compares with equals, so a label must match one of these ten cases
        // exactly to get an icon; any other label sets no icon in this method, and a null item
        // throws NullPointerException here.
        switch (item){
            case "关于我们":
                imgSetting.setImageResource(R.drawable.icon_mine_about);
                break;
            case "用户协议":
                imgSetting.setImageResource(R.drawable.icon_mine_user_agreement);
                break;
            case "会员服务协议":
                imgSetting.setImageResource(R.drawable.icon_mine_vip_agreement);
                break;
            case "隐私政策":
                imgSetting.setImageResource(R.drawable.icon_mine_private);
                break;
            case "隐私设置":
                imgSetting.setImageResource(R.drawable.icon_mine_private_setting);
                break;
            case "意见反馈":
                imgSetting.setImageResource(R.drawable.icon_mine_feedback);
                break;
            case "联系客服":
                imgSetting.setImageResource(R.drawable.icon_mine_contact);
                break;
            case "版本升级":
                imgSetting.setImageResource(R.drawable.icon_mine_update);
                break;
            case "退出登录":
                imgSetting.setImageResource(R.drawable.icon_mine_logout);
                break;
            case "注销账号":
                imgSetting.setImageResource(R.drawable.icon_mine_cancel_account);
                break;
        }
    }
}
