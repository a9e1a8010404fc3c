/*
 * Contact-support screen: its one button asks the system to open a QQ chat through a mqqwpa URI.
 * initData reads the binding that initView creates, so initView must run first.
 */
package com.telrinor.image.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.telrinor.image.base.BaseHeadActivity;
import com.telrinor.image.databinding.ActivityCustomerServiceBinding;

public class CustomerServiceActivity extends BaseHeadActivity {

	private ActivityCustomerServiceBinding binding;

	@Override
	public View initView() {

		binding = ActivityCustomerServiceBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public void initData() {
		setTitle("联系客服");

		binding.gotoQQ.setOnClickListener(view -> {
			try {
				// If no installed app can handle this URI, startActivity throws
				// ActivityNotFoundException, and the catch turns that into a long toast asking the
				// user to install QQ.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=000000"));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(CustomerServiceActivity.this, "您还没有安装QQ，请先安装软件", Toast.LENGTH_LONG).show();
			}
		});
	}
}
