/*
 * One address form serves both adding and editing, and the "address" extra decides which. For an
 * edit it fills the fields, keeps the old id in the shared param map and shows the delete button.
 * Save checks the three fields in order and sends either add or update. A RegistBean answer goes
 * to FormActivity, which shows the message and closes the screen on success.
 */
package io.dcloud.yuxue.activity.newmy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.base.Constants;
import io.dcloud.yuxue.bean.NewAddressListBean;
import io.dcloud.yuxue.presenter.NewMinePresenter.NewAddressPresenter;
import io.dcloud.yuxue.util.ToastUtil;

/** Adds an address, or with the extra "address" changes or deletes that one. */
public class EditAddressActivity extends FormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        NewAddressPresenter presenter = new NewAddressPresenter(this);
        EditText name = findViewById(R.id.edit_name);
        EditText phone = findViewById(R.id.edit_phone);
        EditText address = findViewById(R.id.edit_address);
        // This is null when the screen is opened from the list head, so it adds; a tapped row
        // passes its bean, so it edits.
        NewAddressListBean.DataBean old = (NewAddressListBean.DataBean) getIntent().getSerializableExtra("address");
        // Delete and save share this one map, so for an edit both carry the same "id". A second
        // save overwrites the three fields in place.
        Map<String, Object> param = new HashMap<>();
        if (old != null) {
            name.setText(old.getName());
            phone.setText(old.getPhone());
            address.setText(old.getAddress());
            param.put("id", old.getId());
            View delete = findViewById(R.id.edit_delete);
            delete.setVisibility(View.VISIBLE);
            // Delete sends only the id, unless a save was tapped first and left name, phone and
            // address in the shared map.
            delete.setOnClickListener(v -> presenter.deleteAddress(headmap(), param));
        }
        findViewById(R.id.edit_save).setOnClickListener(v -> {
            String n = name.getText().toString().trim();
            String p = phone.getText().toString().trim();
            String a = address.getText().toString().trim();
            if (TextUtils.isEmpty(n)) {
                ToastUtil.showText(this, "请输入收货人姓名");
            } else if (!p.matches(Constants.regExp)) {
                ToastUtil.showText(this, "请输入正确的手机号");
            } else if (TextUtils.isEmpty(a)) {
                ToastUtil.showText(this, "请输入详细地址");
            } else {
                param.put("name", n);
                param.put("phone", p);
                param.put("address", a);
                if (old == null) {
                    presenter.addAddress(headmap(), param);
                } else {
                    presenter.updateAddress(headmap(), param);
                }
            }
        });
    }
}
