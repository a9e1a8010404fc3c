/*
 * Settings screen that links to the about, service agreement and privacy pages and lets a
 * signed-in user log out or cancel the account. Both exit paths clear stored preferences, open
 * LoginActivity and post an EventFinish over EventBus. Every subscribed screen finishes on that
 * event, this one included. The account entries are shown only when UserManager holds a user id.
 * EventBus registration happens in initData and is undone in onDestroy.
 */
package com.telrinor.image.ui.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.telrinor.image.R;
import com.telrinor.image.base.BaseHeadActivity;
import com.telrinor.common.UserManager;
import com.telrinor.image.databinding.ActivitySettingBinding;
import com.telrinor.image.event.EventFinish;
import com.telrinor.image.login.LoginActivity;
import com.telrinor.common.prefrences.PreferencesRepository;
import com.telrinor.image.ui.WebActivity;
import com.telrinor.image.util.LoadingDialog;
import com.telrinor.image.widget.CancelAccountPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseHeadActivity implements View.OnClickListener {

	private ActivitySettingBinding binding;
	/**
	 * Assigned from AlertDialog.Builder.show() in showUpgradeInfoDialog. The dialog's buttons
	 * dismiss it through this field.
	 */
	private AlertDialog dialog;
	private CancelAccountPopup customPopup = null;
	private XPopup.Builder builder;
	private PopupAnimation[] data;
	private TextView tv_logoff;
	private TextView tv_logout;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public View initView() {

		binding = ActivitySettingBinding.inflate(getLayoutInflater());
		tv_logoff = binding.tvLogoff;
		tv_logout = binding.tvLogout;
		// Visibility is decided once, when the view is built. A null or empty user id hides both
		// entries.
		if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
			tv_logoff.setVisibility(View.GONE);
			tv_logout.setVisibility(View.GONE);
		} else {
			tv_logoff.setVisibility(View.VISIBLE);
			tv_logout.setVisibility(View.VISIBLE);
		}
		data = PopupAnimation.values();
		builder = new XPopup.Builder(this);
		//动态创建底部弹窗
		customPopup = new CancelAccountPopup(this);
		// Confirming in the popup calls dismiss(). That closes the popup and shows the loading
		// dialog. After a 2000 ms delay it clears preferences, opens login and broadcasts
		// EventFinish.
		customPopup.setDismissPop(new CancelAccountPopup.OnDismissPop() {
			@Override
			public void dismiss() {
				customPopup.dismiss();
				LoadingDialog.INSTANCE.show(SettingActivity.this);
				// The Handler runs on the main looper, so the delayed callback can close dialogs
				// and start activities. The callback never reads the message code.
				new Handler(Looper.getMainLooper(), new Handler.Callback() {
					@Override
					public boolean handleMessage(Message message) {
						LoadingDialog.INSTANCE.dismiss();
						PreferencesRepository.getDefaultInstance().clear();
						Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
						startActivity(intent);
						EventBus.getDefault().post(new EventFinish());
						finish();
						return false;
					}
				}).sendEmptyMessageDelayed(11, 2000);
			}

			@Override
			public void cancel() {
				customPopup.dismiss();
			}
		});

		return binding.getRoot();
	}

	@Override
	public void initData() {
		EventBus.getDefault().register(this);
		setTitle("个人设置");
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// Dispatches on the clicked view id. Ids with no case do nothing. The Intent created above
		// is used only by the about case.
		switch (view.getId()) {
			case R.id.tv_about:
				intent.setClass(this, AboutActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_agreement:
				WebActivity.start(this, "服务协议", "https://service.example/fwxy.html");
				break;
			case R.id.tv_logoff:
				showBottomDialog();//注销账号
				break;
			case R.id.tv_logout:
				showUpgradeInfoDialog("提示", "您确定要退出吗");
				break;
			case R.id.tv_privacy:
				WebActivity.start(this, "隐私协议", "https://service.example/ysxy.html");

				break;
		}
	}


	/**
	 * Builds a confirm dialog from dialog_confirm with the given title and message. It always
	 * returns true.
	 */
	public boolean showUpgradeInfoDialog(final String title, final String desc) {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
		TextView tv_title = (TextView) v.findViewById(R.id.title);
		TextView content = (TextView) v.findViewById(R.id.message);
		Button btnCancel = (Button) v.findViewById(R.id.cancel);
		Button btnOk = (Button) v.findViewById(R.id.ok);

		mBuilder.setView(v);
		// The dialog cannot be cancelled, so the back key does not close it. Only the two buttons
		// do.
		mBuilder.setCancelable(false);

		content.setText(desc);
		tv_title.setText(title);

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is the same exit sequence as account cancellation, but without the delay or
				// the loading dialog.
				PreferencesRepository.getDefaultInstance().clear();
				dialog.dismiss();
				Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
				startActivity(intent);
				EventBus.getDefault().post(new EventFinish());
				finish();
			}
		});

		// The button listeners read this field only when clicked, which is after this assignment.
		dialog = mBuilder.show();
		return true;
	}


	//底部弹窗
	private void showBottomDialog() {
		// data[0] is the first PopupAnimation constant. The same customPopup instance is shown
		// every time.
		builder
				.popupAnimation(data[0])
				.autoOpenSoftInput(true)
				.asCustom(customPopup)
				.show();
	}


	/**
	 * Runs on the main thread for each posted EventFinish, including the ones this activity posts
	 * itself before calling finish().
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventFinish event) {
		//收到事件后关闭页面
		finish();
	}

}
