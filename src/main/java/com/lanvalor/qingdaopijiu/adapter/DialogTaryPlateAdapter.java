/*
 * Shows tray and plate (隔板) entries in item_tray_plate rows and, in editable mode, writes typed
 * counts straight back into the bound TrayInfoDetailBean. The type given at construction picks the
 * mode: 1 shows an edit field, and any other value shows read-only text. Each entry's own type "0"
 * marks a tray and any other value marks a plate; this decides which spec name and count are shown
 * and updated. The constructor passes no list, so data must be set on the adapter afterwards.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.qingdaopijiu.Bean.TrayInfoDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DialogTaryPlateAdapter extends BaseQuickAdapter<TrayInfoDetailBean, BaseViewHolder> {
    Context context;
    int type;

    public DialogTaryPlateAdapter(Context context, int type) {
        super(R.layout.item_tray_plate);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TrayInfoDetailBean item) {
        final EditText editTrayPlateChat = ((EditText) helper.getView(R.id.edit_tray_plate_chat));
        // setGone(id, false) hides the view, so exactly one of the edit field and the plain count
        // text is visible in either mode.
        if (type == 1) {
            editTrayPlateChat.setVisibility(View.VISIBLE);
            helper.setGone(R.id.txt_tray_plate_chat, false);
        } else {
            editTrayPlateChat.setVisibility(View.GONE);
            helper.setGone(R.id.txt_tray_plate_chat, true);
        }
        if (item.getType().equals("0")) {//托盘
            // Labels are numbered only when the list has more than one entry, using position + 1.
            // For example, the second of three trays reads 托盘规格2： and 托盘数量2：.
            if (getData().size() > 1) {
                helper.setText(R.id.txt_tray_plate_name, "托盘规格" + (helper.getAdapterPosition() + 1) + "：");
                helper.setText(R.id.txt_tray_plate_chat_name, "托盘数量" + (helper.getAdapterPosition() + 1) + "：");
            } else {
                helper.setText(R.id.txt_tray_plate_name, "托盘规格：");
                helper.setText(R.id.txt_tray_plate_chat_name, "托盘数量：");
            }
            helper.setText(R.id.txt_tray_plate_specs, item.getTraySpecsName());
            editTrayPlateChat.setText(item.getTrayCnat() + "");
            helper.setText(R.id.txt_tray_plate_chat, item.getTrayCnat() + "");
        } else {
            if (getData().size() > 1) {
                helper.setText(R.id.txt_tray_plate_name, "隔板规格" + (helper.getAdapterPosition() + 1) + "：");
                helper.setText(R.id.txt_tray_plate_chat_name, "隔板数量" + (helper.getAdapterPosition() + 1) + "：");
            } else {
                helper.setText(R.id.txt_tray_plate_name, "隔板规格：");
                helper.setText(R.id.txt_tray_plate_chat_name, "隔板数量：");
            }
            helper.setText(R.id.txt_tray_plate_specs, item.getPlateSpecsName());
            editTrayPlateChat.setText(item.getPlateCnat() + "");
            helper.setText(R.id.txt_tray_plate_chat, item.getPlateCnat() + "");
        }
        // Edits update the bean in place: empty text stores 0, otherwise the parsed int is stored.
        // Integer.parseInt accepts only an optionally signed decimal within int range, so the
        // field's input must stay within that.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (item.getType().equals("0")) {
                    if (TextUtils.isEmpty(s.toString())) {
                        item.setTrayCnat(0);
                    } else {
                        item.setTrayCnat(Integer.parseInt(s.toString()));
                    }
                } else {
                    if (TextUtils.isEmpty(s.toString())) {
                        item.setPlateCnat(0);
                    } else {
                        item.setPlateCnat(Integer.parseInt(s.toString()));
                    }
                }
            }
        };
        // Attaching the watcher only while the field is focused keeps the setText calls made
        // during binding from writing back, so only user typing changes the counts.
        editTrayPlateChat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    editTrayPlateChat.addTextChangedListener(textWatcher);
                } else {
                    // 此处为失去焦点时的处理内容
                    editTrayPlateChat.removeTextChangedListener(textWatcher);
                }
            }
        });


    }


}
