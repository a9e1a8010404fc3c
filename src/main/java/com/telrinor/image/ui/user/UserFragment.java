/*
 * Profile tab: it binds its views after inflation and routes taps to login, VIP, web pages,
 * support, about or the video screen. Sign-out and account cancellation are handled in place: both
 * clear stored preferences and hide the logoff, logout and divider views without leaving the tab.
 * onResume works out that visibility again from UserManager's user id each time the tab returns,
 * while the tap handlers check isLogin().
 */
package com.telrinor.image.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.telrinor.common.prefrences.PreferencesRepository;
import com.telrinor.image.R;
import com.telrinor.common.UserManager;
import com.telrinor.image.login.WXLoginActivity;
import com.telrinor.image.ui.WebActivity;
import com.telrinor.image.vip.VipActivity;
import com.telrinor.image.widget.CancelAccountPopup;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment extends Fragment implements View.OnClickListener {


	private CircleImageView ivHead;
	private TextView tvName;
	private TextView tvLookVip;
	private TextView tvVersion;
	private TextView tv_logoff;
	private TextView tv_logout;
	private View v_logoff;
	private PopupAnimation[] data;
	private XPopup.Builder builder;
	/**
	 * Built in onViewCreated with the host activity as context, and shown by showBottomDialog.
	 */
	private CancelAccountPopup customPopup = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_user, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//个人信息
		tvName = view.findViewById(R.id.tvName);
		tvLookVip = view.findViewById(R.id.tvLookVip);
		tvVersion = view.findViewById(R.id.tv_version);
		ivHead = view.findViewById(R.id.iv_head);
		tv_logoff = view.findViewById(R.id.tv_logoff);
		tv_logout = view.findViewById(R.id.tv_logout);
		v_logoff = view.findViewById(R.id.v_logoff);

		// The version label is a fixed string here; it is not read from the package.
		tvVersion.setText("v 1.0.0");

		view.findViewById(R.id.ll_head).setOnClickListener(this);
		view.findViewById(R.id.vip).setOnClickListener(this);
		view.findViewById(R.id.feedback).setOnClickListener(this);
		view.findViewById(R.id.tv_contact).setOnClickListener(this);
		view.findViewById(R.id.tv_privacy).setOnClickListener(this);
		view.findViewById(R.id.tv_agreement).setOnClickListener(this);
		view.findViewById(R.id.tv_logoff).setOnClickListener(this);
		view.findViewById(R.id.tv_logout).setOnClickListener(this);
		view.findViewById(R.id.tv_about).setOnClickListener(this);
		data = PopupAnimation.values();
		// Uses getActivity() as the context, so the fragment must be attached, as it is during
		// onViewCreated.
		builder = new XPopup.Builder(getActivity());
		//动态创建底部弹窗
		customPopup = new CancelAccountPopup(getActivity());
		// Unlike SettingActivity, confirming here clears preferences and hides the account views
		// at once, with no delay, no navigation and no EventBus event.
		customPopup.setDismissPop(new CancelAccountPopup.OnDismissPop() {
			@Override
			public void dismiss() {
				PreferencesRepository.getDefaultInstance().clear();
				tv_logoff.setVisibility(View.GONE);
				tv_logout.setVisibility(View.GONE);
				v_logoff.setVisibility(View.GONE);
				customPopup.dismiss();
			}

			@Override
			public void cancel() {
				customPopup.dismiss();
			}
		});


	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.feedback:
				// This variable is declared inside this case but is in scope for the whole switch.
				// That lets the about case reuse the name after assigning it.
				Intent intent = new Intent(requireActivity(),DongHuaActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_head:
				// Both the header row and the vip entry send a signed-out user to WXLoginActivity
				// and a signed-in user to VipActivity.
				if (!UserManager.getInstance().isLogin()) {
					WXLoginActivity.start(getActivity());
				} else {
					VipActivity.start(getActivity());
				}
				break;
			case R.id.tv_contact:
				Intent intent1 = new Intent(requireActivity(), CustomerServiceActivity.class);
				startActivity(intent1);
				break;
			case R.id.vip:
				if (!UserManager.getInstance().isLogin()) {
					WXLoginActivity.start(requireActivity());
				} else {
					VipActivity.start(requireActivity());
				}
				break;
			case R.id.tv_privacy:
				WebActivity.start(requireActivity(), "隐私政策", "https://service.example/ysxy.html");
				break;
			case R.id.tv_agreement:
				WebActivity.start(requireActivity(), "服务协议", "https://service.example/fwxy.html");
				break;
			case R.id.tv_logoff:
				// A signed-out tap on logoff opens login instead of the confirmation popup.
				if (UserManager.getInstance().isLogin()) {
					showBottomDialog();//注销账号
				} else {
					WXLoginActivity.start(requireActivity());
				}
				break;
			case R.id.tv_logout:
				// Sign-out stays on this tab: it clears preferences and hides the three account
				// views directly.
				PreferencesRepository.getDefaultInstance().clear();
				tv_logoff.setVisibility(View.GONE);
				tv_logout.setVisibility(View.GONE);
				v_logoff.setVisibility(View.GONE);
				break;
			case R.id.tv_about:
				intent = new Intent(requireActivity(), AboutActivity.class);
				startActivity(intent);
				break;
		}
	}


	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so coming back from the login or VIP screens refreshes the
		// entries. A null or empty user id hides all three views.
		if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
			tv_logoff.setVisibility(View.GONE);
			tv_logout.setVisibility(View.GONE);
			v_logoff.setVisibility(View.GONE);
		} else {
			tv_logoff.setVisibility(View.VISIBLE);
			tv_logout.setVisibility(View.VISIBLE);
			v_logoff.setVisibility(View.VISIBLE);
		}
	}


	//底部弹窗
	private void showBottomDialog() {
		// Same popup setup as SettingActivity: the first PopupAnimation constant, soft input
		// opened automatically, and one popup instance reused.
		builder
				.popupAnimation(data[0])
				.autoOpenSoftInput(true)
				.asCustom(customPopup)
				.show();
	}

	/**
	 * Returns a new fragment with no arguments bundle.
	 */
	public static UserFragment newInstance() {
		return new UserFragment();
	}
}
