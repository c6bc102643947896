/*
 * Gives a game one shared facade for channel SDK work: initialization, login, payment, role data
 * reporting and forwarding of Activity lifecycle and result events. init prepares
 * ComponentFactory, reads its ChannelConfig and keeps the ISdkFunc it produces in channelSdk.
 * Nearly every public method then hands its arguments to that object once checkInstance finds it
 * present, so calls made before init or onCreate are logged and dropped. The class also adds its
 * own overlays to the caller's Activity: a two-stage fading splash, a user-agreement dialog whose
 * policy titles open an in-app WebView page, and pages shown through FunWebviewKit or NoticeView.
 * The listeners these flows register share state through fields such as splashCallback,
 * v3rdLogoScreen and packSdkListener.
 */
package com.beldafen.superlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldafen.superlib.common.ChannelConfig;
import com.beldafen.superlib.common.GameData;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.common.PackConfig;
import com.beldafen.superlib.common.PackSdkCode;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.component.ComponentFactory;
import com.beldafen.superlib.core.ISdkFunc;
import com.beldafen.superlib.listener.IActivityCallback;
import com.beldafen.superlib.listener.IPackSdkListener;
import com.beldafen.superlib.listener.ISplashCallback;
import com.beldafen.superlib.utils.Http;
import com.beldafen.superlib.utils.SuperLibTools;
import com.beldafen.superlib.widget.FunWebviewKit;
import com.beldafen.superlib.widget.NativePanelClickEvent;
import com.beldafen.superlib.widget.NoticeView;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FunPackSdk {
	private static final String TAG = "FunPackSdk";
	/**
	 * Root of the splash overlay while it is attached. SplashListener detaches it and sets it back
	 * to null, so a non-null value means a splash is still on screen.
	 */
	private LinearLayout v3rdLogoScreen = null;
	private WebView mWebView;
	private ProgressBar mProgress;
	/**
	 * Static, so every WebView configured through load shares this one flag. load sets it to true,
	 * and the first onPageStarted clears it, so the progress bar is shown once per load call and
	 * not again for redirects or later navigations.
	 */
	private static boolean mIsFirstLoad = true;
	private LinearLayout vSplashScreen;
	private ImageView vLogoImageView;
	private LinearLayout vHealthNoticeView;
	/**
	 * Set either by init or by onCreate, whichever runs first, and never cleared; checkInstance
	 * tests this field before any call is forwarded.
	 */
	private ISdkFunc channelSdk;
	private IPackSdkListener packSdkListener;
	private ChannelConfig channelConfigData;
	private FunWebviewKit mWebviewKit;
	private ISplashCallback splashCallback;

	/**
	 * Created eagerly, so every Activity that calls getInstance shares the same fields, listener
	 * and channel object.
	 */
	private static FunPackSdk packSdk = new FunPackSdk();
	/**
	 * Runs toUrl2 requests with 3 core threads, up to 10 threads and a queue of 10 tasks. Once 10
	 * tasks are running and 10 are waiting, AbortPolicy makes execute throw
	 * RejectedExecutionException, and that exception reaches the caller of toUrl2.
	 */
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 10, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<>(10), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());

	public static FunPackSdk getInstance() {
		return packSdk;
	}

	/**
	 * Casts whatever ComponentFactory builds to ISdkFunc, so a component of another type throws
	 * ClassCastException. init catches that exception; onCreate does not.
	 */
	private ISdkFunc getChannelImpl() {
		return (ISdkFunc) ComponentFactory.getInstance().initComponent();
	}

	/**
	 * SDK初始化
	 *
	 * @param activity
	 * @param listener 信息反馈的回调
	 */
	public void init(Activity activity, IPackSdkListener listener) {
		// Stored before the try block, so the agreement dialog can still report through this
		// listener even when the rest of init fails.
		this.packSdkListener = listener;
		mWebviewKit = FunWebviewKit.getInstance();
		long startTime = System.currentTimeMillis();
		try {
			// ComponentFactory has to be initialized with the Activity first, because both
			// getChannelConfigData and getChannelImpl read from it.
			ComponentFactory.getInstance().init(activity);
			channelConfigData = ComponentFactory.getInstance().getChannelConfigData();
			// Reuses an object that onCreate may already have created, so calling init again keeps
			// the same channel object but runs its init once more.
			if (channelSdk == null) {
				channelSdk = getChannelImpl();
			}
			channelSdk.init(activity, channelConfigData, listener);
			// Passes the static orientation on to the channel here, so setOrientation has to be
			// called before init for the channel to see the new value.
			channelSdk.setOrientation(PackConfig.SCREEN_ORIENTATION);
		} catch (Exception e) {
			// Every exception is reported as INIT_FAILURE with a null third argument. If the
			// failure came after getChannelImpl, channelSdk is already set and later forwarding
			// calls still reach it.
			listener.onInitResult(PackSdkCode.INIT_FAILURE, "INIT_FAILURE", null);
			e.printStackTrace();
		}
		long endTime = System.currentTimeMillis();
		Log.i(TAG, "init cost time: " + (endTime - startTime) + "ms");
	}

	/**
	 * 启动页(布局文件版本)
	 */
	private void showSplashOld(Activity activity, ISplashCallback callback) {
		this.splashCallback = callback;

		int rsId = activity.getResources().getIdentifier("fun_superlib_splash", "layout", activity.getPackageName());
		v3rdLogoScreen = (LinearLayout) activity.getLayoutInflater().inflate(rsId, null);

		final AlphaAnimation ani1;
		if (v3rdLogoScreen != null) {
			vLogoImageView = v3rdLogoScreen.findViewById(activity.getResources().getIdentifier("fun_superlib_splash_img", "id", activity.getPackageName()));
			vHealthNoticeView = v3rdLogoScreen.findViewById(activity.getResources().getIdentifier("fun_superlib_splash_text", "id", activity.getPackageName()));

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			activity.addContentView(v3rdLogoScreen, params);

			vLogoImageView.setVisibility(View.VISIBLE);
			// Fades from fully transparent to opaque over 3000 ms. With a repeat count of 0 the
			// REVERSE mode never applies, so each stage is one 3-second fade-in and the whole
			// splash takes about 6 seconds.
			ani1 = new AlphaAnimation(0.0f, 1.0f);
			ani1.setRepeatMode(Animation.REVERSE);
			ani1.setDuration(3000);
			ani1.setRepeatCount(0);

			final AlphaAnimation ani2 = new AlphaAnimation(0.0f, 1.0f);
			ani2.setRepeatMode(Animation.REVERSE);
			ani2.setDuration(3000);
			ani2.setRepeatCount(0);

			vLogoImageView.startAnimation(ani1);
			ani1.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					Log.i(TAG, "start onAnimationStart");
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The first stage ends by swapping the logo for the health notice and starting
					// the second fade; SplashListener on ani2 then finishes the sequence.
					Log.i(TAG, "start onAnimationEnd");
					vLogoImageView.setVisibility(View.GONE);
					vHealthNoticeView.setVisibility(View.VISIBLE);
					vHealthNoticeView.startAnimation(ani2);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					Log.i(TAG, "start onAnimationRepeat");
				}
			});
			ani2.setAnimationListener(new SplashListener());
		}
	}

	/**
	 * 启动页
	 */
	public void showSplash(Activity activity, ISplashCallback callback) {
		// Stored for SplashListener, which calls it without a null check, so a non-null callback
		// is required. The views are built in code here instead of being inflated from a layout.
		this.splashCallback = callback;

		LinearLayout.LayoutParams splashViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout splashView = new LinearLayout(activity);
		splashView.setLayoutParams(splashViewParams);
		// White full-screen container that holds the image and the notice panel side by side. Only
		// one of them is VISIBLE at a time, so the visible child fills the container.
		splashView.setBackgroundColor(Color.parseColor("#ffffff"));
		splashView.setGravity(Gravity.CENTER);
		splashView.setOrientation(LinearLayout.HORIZONTAL);

		ImageView imgView = new ImageView(activity);
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		imgView.setVisibility(View.VISIBLE);
		// The image background is the drawable named fun_superlib_splash, resolved by name through
		// SuperLibTools at run time.
		imgView.setBackgroundResource(SuperLibTools.getDrawableId(activity, "fun_superlib_splash"));

		LinearLayout homeBgView = new LinearLayout(activity);
		LinearLayout.LayoutParams homeBgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		homeBgView.setLayoutParams(splashViewParams);
		homeBgView.setBackgroundColor(Color.parseColor("#ffffff"));
		homeBgView.setGravity(Gravity.CENTER_VERTICAL);
		homeBgView.setOrientation(LinearLayout.VERTICAL);
		// Starts hidden; the end listener of ani1 reveals this panel once the logo fade completes.
		homeBgView.setVisibility(View.GONE);

		TextView tvTitle = new TextView(activity);
		LinearLayout.LayoutParams tvTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tvTitle.setLayoutParams(tvTitleParams);
		tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		tvTitle.setTextColor(Color.parseColor("#000000"));
		tvTitle.setTextSize(22);
		tvTitle.setText("健康游戏忠告");

		TextView tvDesc = new TextView(activity);
		LinearLayout.LayoutParams tvDescParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tvDescParams.setMargins(0, 15, 0, 0);
		tvDesc.setLayoutParams(tvDescParams);
		tvDesc.setGravity(Gravity.CENTER);
		tvDesc.setTextColor(Color.parseColor("#000000"));
		tvDesc.setTextSize(21);
		// Four centred lines of health-gaming advice, shown under the title during the second
		// fade.
		tvDesc.setText("抵制不良游戏，拒绝盗版游戏。\n" +
				"注意自我保护，谨防受骗上当。\n" +
				"适度游戏益脑，沉迷游戏伤身。\n" +
				"合理安排时间，享受健康生活。");

		homeBgView.addView(tvTitle, tvTitleParams);
		homeBgView.addView(tvDesc, tvDescParams);

		splashView.addView(imgView, splashViewParams);
		splashView.addView(homeBgView, splashViewParams);
		// Kept in the field so SplashListener can detach it later; since it was just assigned, the
		// null check below always passes in this method.
		v3rdLogoScreen = splashView;

		final AlphaAnimation ani1;
		if (v3rdLogoScreen != null) {
			vLogoImageView = imgView;
			vHealthNoticeView = homeBgView;
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			// addContentView lays the splash over the Activity's existing content instead of
			// replacing it, so the game view stays underneath.
			activity.addContentView(v3rdLogoScreen, params);

			vLogoImageView.setVisibility(View.VISIBLE);
			ani1 = new AlphaAnimation(0.0f, 1.0f);
			ani1.setRepeatMode(Animation.REVERSE);
			ani1.setDuration(3000);
			ani1.setRepeatCount(0);

			final AlphaAnimation ani2 = new AlphaAnimation(0.0f, 1.0f);
			ani2.setRepeatMode(Animation.REVERSE);
			ani2.setDuration(3000);
			ani2.setRepeatCount(0);

			vLogoImageView.startAnimation(ani1);
			// The same two-stage chaining as in showSplashOld: when the logo fade ends, the logo
			// is hidden and the notice panel fades in.
			ani1.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					Log.i(TAG, "start onAnimationStart");
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					Log.i(TAG, "start onAnimationEnd");
					vLogoImageView.setVisibility(View.GONE);
					vHealthNoticeView.setVisibility(View.VISIBLE);
					vHealthNoticeView.startAnimation(ani2);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					Log.i(TAG, "start onAnimationRepeat");
				}
			});
			ani2.setAnimationListener(new SplashListener());
		}
	}

	/**
	 * Bridges the second-stage animation to the caller's ISplashCallback: start and repeat events
	 * are forwarded unchanged, and the end event first removes the overlay.
	 */
	private class SplashListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
			splashCallback.onAnimationStart(animation);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (v3rdLogoScreen != null) {
				v3rdLogoScreen.setVisibility(View.GONE);
			}
			if (vHealthNoticeView != null) {
				vHealthNoticeView.setVisibility(View.GONE);
			}

			// The overlay is removed from its parent, the field is cleared and only then is the
			// callback notified. The callback therefore runs with the splash already gone and may
			// start another splash.
			if (v3rdLogoScreen != null) {
				((ViewGroup) v3rdLogoScreen.getParent()).removeView(v3rdLogoScreen);
				Log.i(TAG, "remove splash view.");
			}
			v3rdLogoScreen = null;
			splashCallback.onAnimationEnd(animation);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			splashCallback.onAnimationRepeat(animation);
		}
	}

	/**
	 * 登录
	 *
	 * @param activity
	 */
	public void login(final Activity activity) {
		// Any FunWebviewKit page is hidden before the channel check, so login closes it even when
		// no channel object exists.
		if (mWebviewKit != null) {
			mWebviewKit.hide();
		}

		if (!checkInstance("login")) {
			return;
		}
		Log.i("Activity:", activity.toString());
		Log.i("instance:", channelSdk.toString());
		channelSdk.login(activity);
	}

	/**
	 * 退出登录
	 *
	 * @param activity
	 */
	public void logout(Activity activity) {
		if (!checkInstance("logout")) {
			return;
		}
		channelSdk.logout(activity);
	}

	/**
	 * 显示分包渠道用户中心
	 *
	 * @param activity
	 */
	public void showUserCenter(Activity activity) {
		if (!checkInstance("showUserCenter")) {
			return;
		}
		channelSdk.showUserCenter(activity);
	}

	/**
	 * 获取渠道名
	 *
	 * @return
	 */
	public String getChannelName() {
		// Returns an empty string before init has read the config; otherwise returns the channel
		// value from ChannelConfig.
		if (channelConfigData == null) {
			return "";
		}
		return channelConfigData.getChannel();
	}

	/**
	 * 退出游戏
	 *
	 * @param activity
	 */
	public void exit(Activity activity) {
		if (!checkInstance("exit")) {
			return;
		}
		channelSdk.exit(activity);
	}

	/**
	 * @return
	 * @description 获取渠道数据配置信息
	 */
	public ChannelConfig getChannelConfig() {
		return channelConfigData;
	}

	/**
	 * 分包渠道用户使用协议
	 *
	 * @param activity
	 */
	public void showUserAgreement(Activity activity) {
		if (!checkInstance("showUserAgreement")) {
			return;
		}
		// This overload hands the agreement UI to the channel. The four-argument overload below
		// builds the dialog itself.
		channelSdk.showUserAgreement(activity);
	}

	/**
	 * 分包渠道用户使用协议
	 *
	 * @param activity
	 */
	public void showUserAgreement(final Activity activity, final String privacyUrl, final String userAgreementUrl, String permissionUrl) {
		// Shows this class's own agreement dialog. Accepting calls applyPermission and reports
		// AGREEMENT_OK through packSdkListener, which is set in init, so init has to run first.
		// Declining opens a second confirmation dialog.
		Log.i(TAG, "showUserAgreement");
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int heightPixels = dm.heightPixels;
		int rs_user_agreement = activity.getResources().getIdentifier("fun_user_agreement", "layout", activity.getPackageName());
		final LinearLayout vUserAgreement = (LinearLayout) activity.getLayoutInflater().inflate(rs_user_agreement, null);
		RelativeLayout.LayoutParams agreementParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Centres a 284 dp dialog vertically. For example, on a 1920 px screen at density 3:
		// dp2px(142) = 426, so topMargin = 960 − 426 = 534 px, and the height is 852 px.
		agreementParams.topMargin = heightPixels / 2 - dp2px(activity, 142);
		agreementParams.height = dp2px(activity, 284);
		agreementParams.leftMargin = dp2px(activity, 20);
		agreementParams.rightMargin = dp2px(activity, 20);

		activity.addContentView(vUserAgreement, agreementParams);
		vUserAgreement.setVisibility(View.VISIBLE);

		// Ids are looked up through the Activity's whole view tree, not only inside
		// vUserAgreement, so the first view in the window with that id is the one changed.
		TextView tv_sprint_content = activity.findViewById(activity.getResources().getIdentifier("tv_sprint_content", "id", activity.getPackageName()));
		tv_sprint_content.setText(getClickableSpan(activity, "感谢您选择本游戏。我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在使用我们的服务前，请务必打开链接并审慎阅读《用户协议》、《隐私政策》的全部内容，同意并接受全部条款后方可开始使用我们的服务。", privacyUrl, userAgreementUrl, permissionUrl));
		// LinkMovementMethod is needed for the ClickableSpan regions created by getClickableSpan
		// to receive taps.
		tv_sprint_content.setMovementMethod(LinkMovementMethod.getInstance());

		int btn_dialog_ok = activity.getResources().getIdentifier("btn_dialog_ok", "id", activity.getPackageName());
		Button bt_agree = activity.findViewById(btn_dialog_ok);
		bt_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//同意
				vUserAgreement.setVisibility(View.GONE);
				Log.i(TAG, "AGREEMENT_YES");
				applyPermission(activity);
				packSdkListener.onAgreementResult(PackSdkCode.AGREEMENT_OK, "AGREEMENT_YES");
			}
		});
		int btn_dialog_no = activity.getResources().getIdentifier("btn_dialog_no", "id", activity.getPackageName());
		Button bt_no = activity.findViewById(btn_dialog_no);
		bt_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.i(TAG, "不同意");

				//不同意
				vUserAgreement.setVisibility(View.GONE);
				// The confirmation dialog is 254 dp tall and centred with the same half-height
				// arithmetic, using 127 dp as the offset.
				int rs_user_agreement_show = activity.getResources().getIdentifier("fun_user_aggrement_exit", "layout", activity.getPackageName());
				final LinearLayout vUserAgreement_exit = (LinearLayout) activity.getLayoutInflater().inflate(rs_user_agreement_show, null);
				RelativeLayout.LayoutParams exitParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				exitParams.topMargin = heightPixels / 2 - dp2px(activity, 127);
				exitParams.height = dp2px(activity, 254);
				exitParams.leftMargin = dp2px(activity, 20);
				exitParams.rightMargin = dp2px(activity, 20);
				activity.addContentView(vUserAgreement_exit, exitParams);

				TextView tv_sprint_content = activity.findViewById(activity.getResources().getIdentifier("tv_sprint_content_dialog", "id", activity.getPackageName()));
				tv_sprint_content.setText(getClickableSpan(activity, "根据相关法律法规，您同意后即可使用本服务，否则我们将无法为您提供服务。您可以打开链接阅读《用户协议》、《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。", privacyUrl, userAgreementUrl, permissionUrl));
				tv_sprint_content.setMovementMethod(LinkMovementMethod.getInstance());

				vUserAgreement_exit.setVisibility(View.VISIBLE);
				int btn_dialog_yes_exit = activity.getResources().getIdentifier("btn_dialog_yes_exit", "id", activity.getPackageName());
				Button bt_agree = activity.findViewById(btn_dialog_yes_exit);
				// Confirming the refusal reports AGREEMENT_NO and detaches only this second
				// dialog; the first one stays attached but hidden.
				bt_agree.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Log.i(TAG, "确认");
						Log.i(TAG, "AGREEMENT_NO");
						packSdkListener.onAgreementResult(PackSdkCode.AGREEMENT_NO, "AGREEMENT_NO");

						((ViewGroup) vUserAgreement_exit.getParent()).removeView(vUserAgreement_exit);
					}
				});

				int btn_dialog_no_exit = activity.getResources().getIdentifier("btn_dialog_no_exit", "id", activity.getPackageName());
				Button bt_no = activity.findViewById(btn_dialog_no_exit);
				// Accepting from the confirmation dialog detaches the clicked button's parent
				// view, hides the second dialog and detaches the first. It then runs the same
				// accept steps as the first dialog's agree button.
				bt_no.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Log.i(TAG, "同意");
						//同意
						View vUserAgreement_show = (View) view.getParent();
						((ViewGroup) vUserAgreement_show.getParent()).removeView(vUserAgreement_show);
						vUserAgreement_exit.setVisibility(View.GONE);
						((ViewGroup) vUserAgreement.getParent()).removeView(vUserAgreement);
						applyPermission(activity);
						packSdkListener.onAgreementResult(PackSdkCode.AGREEMENT_OK, "AGREEMENT_YES");
					}
				});
			}
		});
	}

	private void applyPermission(Activity activity) {
	}

	/**
	 * Makes the first occurrence of each title tappable, underlined and blue. Each range begins
	 * one character before the title and ends five after its start, so it covers the 4-character
	 * title plus the brackets around it. For example, in "阅读《用户协议》" the title sits at index 3, and
	 * the span [2, 8) covers 《用户协议》.
	 */
	private SpannableString getClickableSpan(final Activity context, String text, final String privacyUrl, final String userAgreementUrl, final String permissionUrl) {
		String privacyTitle = "隐私政策";
		String agreementTitle = "用户协议";

		int privacyIndex = text.indexOf(privacyTitle);
		int agreementIndex = text.indexOf(agreementTitle);

		SpannableString spannableInfo = new SpannableString(text);
		spannableInfo.setSpan(new UnderlineSpan(), privacyIndex - 1, privacyIndex + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableInfo.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// A tap opens the matching URL in an in-app WebView overlay titled with the policy
				// name.
				showAgreementWebView(context, privacyUrl, privacyTitle);
			}
		}, privacyIndex - 1, privacyIndex + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableInfo.setSpan(new ForegroundColorSpan(Color.BLUE), privacyIndex - 1, privacyIndex + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannableInfo.setSpan(new UnderlineSpan(), agreementIndex - 1, agreementIndex + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableInfo.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				showAgreementWebView(context, userAgreementUrl, agreementTitle);
			}
		}, agreementIndex - 1, agreementIndex + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableInfo.setSpan(new ForegroundColorSpan(Color.BLUE), agreementIndex - 1, agreementIndex + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannableInfo;
	}

	/**
	 * Each call inflates and attaches a new overlay that is 570 dp tall and vertically centred,
	 * sets its title, and loads the URL through load.
	 */
	void showAgreementWebView(final Activity activity, String url, String webviewTitle) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int heightPixels = dm.heightPixels;
		int rs_useragreement_webview = activity.getResources().getIdentifier("fun_useragreement_webview", "layout", activity.getPackageName());
		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(rs_useragreement_webview, null);
		webViewParams.topMargin = heightPixels / 2 - dp2px(activity, 285);
		webViewParams.height = dp2px(activity, 570);
		activity.addContentView(layout, webViewParams);

		TextView webViewTitle = activity.findViewById(activity.getResources().getIdentifier("fun_webViewTitle_agreemnet", "id", activity.getPackageName()));
		webViewTitle.setText(webviewTitle);

		final WebView webView = activity.findViewById(activity.getResources().getIdentifier("fun_webview_agreemnet", "id", activity.getPackageName()));
		load(url, webView, activity);

		int btn_webview_agreement = activity.getResources().getIdentifier("btn_webview_agreement", "id", activity.getPackageName());
		Button bt_close = activity.findViewById(btn_webview_agreement);
		bt_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clears and destroys the WebView before the layout is detached, so the next tap
				// inflates a fresh overlay instead of reusing this one.
				webView.removeAllViews();
				webView.destroy();
				layout.setVisibility(View.GONE);
				((ViewGroup) layout.getParent()).removeView(layout);
			}
		});
		Log.i(TAG, webviewTitle + "详情");
	}

	/**
	 * Divides by the screen density and adds 0.5 before truncating, which rounds positive values
	 * to the nearest integer. For example, 100 px at density 2.75 gives 36.36 + 0.5, which becomes
	 * 36.
	 */
	public static int px2dp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * The inverse of px2dp, using the same rounding. For example, 20 dp at density 2.75 gives 55 +
	 * 0.5, which becomes 55.
	 */
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Configures the WebView with JavaScript, DOM storage, a database and zoom enabled, then loads
	 * the URL. The ProgressBar is found by id in the Activity; if none exists, progress handling
	 * is skipped.
	 */
	void load(String url, WebView webView, Activity activity) {
		int rs_pb = activity.getResources().getIdentifier("fun_webviewProgressBar", "id", activity.getPackageName());
		final ProgressBar progressBar = activity.findViewById(rs_pb);
		mIsFirstLoad = true;
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		//缓存模式
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (progressBar != null) {
					if (mIsFirstLoad) {
						progressBar.setVisibility(View.VISIBLE);
						mIsFirstLoad = false;
					}
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation is loaded in this same WebView and reported as handled, so
				// links stay inside the overlay instead of opening another app.
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar is hidden only when progress reaches exactly 100; until then it stays
				// visible from onPageStarted.
				if (newProgress == 100) {
					//loading完成，则隐藏ProgressBar
					if (progressBar != null) {
						progressBar.setVisibility(View.GONE);
					}
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		webView.loadUrl(url);
	}

	/**
	 * @param url
	 * @description 用外部应用打开链接
	 */
	public void toUrlDefault(Activity act, String url, String errorMsg) {
		// Hands the URL to whichever app handles ACTION_VIEW. If startActivity throws, for example
		// because no app matches, a long toast shows errorMsg or, when that is null or empty, a
		// default message asking the user to download and install the latest version by hand.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			act.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(act,
					(errorMsg == null || errorMsg.isEmpty()) ? "请手动下载最新版本后安装更新！" : errorMsg,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * @param url
	 * @description 显示webview
	 */
	public void toUrl(Activity act,String url)
	{
	    // initWebview has to run before show on the shared FunWebviewKit. mWebviewKit is assigned
	    // only in init, so init must come first.
	    mWebviewKit.initWebview(act);
	    mWebviewKit.show(url);
	}
	
	/**
	 * @param url
	 * @description 后台发送请求
	 */
	public void toUrl2(Activity act,String url)
	{
		// Strips every space from the URL and posts it on a pool thread; the response is not used
		// and failures are only logged.
		Log.i(TAG, "step1 url:" + url);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					Http.httpPost(url.replaceAll(" ", ""));
				} catch (Exception e) {
					Log.e(TAG, "step1 error url:" + url);
				}
			}
		});
	}
	
	/**
	 * @param url
	 * @description 显示webview
	 */
	public void toUrlWithCallback(Activity act,String url, NativePanelClickEvent onClose) {
		mWebviewKit.initWebview(act);
	    // The close event is set between initWebview and show, so it applies to the page about to
	    // be shown.
	    mWebviewKit.setPanelClickEvent(onClose);
	    mWebviewKit.show(url);
	}
	
	public void showNotice(Activity act)
	{
		// Uses the NoticeView singleton with a fixed notice address and works without channelSdk
		// being set.
		NoticeView.getInstance().initWebview(act);
		NoticeView.getInstance().show(
			"http://203.0.113.51:8000/notice"
		);
	}

	/**
	 * @param activity
	 * @description 显示论坛
	 */
	public void showSdkBbs(Activity activity) {
		if (!checkInstance("showSdkBbs")) {
			return;
		}
		channelSdk.showSdkBbs(activity);
	}

	/**
	 * @param activity
	 * @description cdKey 中心
	 */
	public void showCdKeyCenter(Activity activity) {
		if (!checkInstance("showCdKeyCenter")) {
			return;
		}
		channelSdk.showCdKeyCenter(activity);
	}


	/**
	 * @param activity
	 * @description 进入用户中心
	 */
	public void intoUserCenter(Activity activity) {
		if (!checkInstance("intoUserCenter")) {
			return;
		}
		channelSdk.intoUserCenter(activity);
	}

	/**
	 * @param activity
	 * @param payParams 支付参数
	 * @description 支付
	 */
	public void pay(Activity activity, PayParams payParams) {
		if (!checkInstance("pay")) {
			return;
		}
		channelSdk.pay(activity, payParams);
	}

	/**
	 * 游戏收到支付成功消息，要求渠道数据上报(如果渠道不需要则不用实现)
	 */
	public void gameReceivePaySuccess(PayParams payParams) {
		if (!checkInstance("gameReceivePaySuccess")) {
			return;
		}
		channelSdk.gameReceivePaySuccess(payParams);
	}

	/**
	 * 游戏支付成功后需要查询订单信息(如果渠道不需要则不用实现)
	 *
	 * @param activity
	 */
	public void queryPayOrderInfo(Activity activity) {
		if (!checkInstance("queryPayOrderInfo")) {
			return;
		}
		channelSdk.queryPayOrderInfo(activity);
	}

	/**
	 * @param activity
	 * @param gameRoleInfo
	 * @description 进入游戏数据提交(如果渠道不需要则不用实现)
	 */
	public void submitEnterGameData(Activity activity, GameRoleInfo gameRoleInfo) {
		if (!checkInstance("submitEnterGameData")) {
			return;
		}
		channelSdk.enterGameDataSubmit(activity, gameRoleInfo);
	}

	/**
	 * @param activity
	 * @param gameRoleInfo
	 * @description 角色升级数据提交(如果渠道不需要则不用实现)
	 */
	public void submitRoleLevelUpData(Activity activity, GameRoleInfo gameRoleInfo) {
		if (!checkInstance("submitRoleLevelUpData")) {
			return;
		}
		channelSdk.roleLevelUpDataSubmit(activity, gameRoleInfo);
	}

	/**
	 * @param activity
	 * @param gameRoleInfo
	 * @description 角色创建数据提交(如果渠道不需要则不用实现)
	 */
	public void submitCreateNewRoleData(Activity activity, GameRoleInfo gameRoleInfo) {
		if (!checkInstance("submitCreateNewRoleData")) {
			return;
		}
		channelSdk.createNewRoleDataSubmit(activity, gameRoleInfo);
	}

	/**
	 * @param activity
	 * @param gameData
	 * @description 扩展数据上报接口(如果渠道不需要则不用实现)
	 */
	public void submitExtendData(Activity activity, GameData gameData) {
		if (!checkInstance("submitExtendData")) {
			return;
		}
		channelSdk.submitExtendData(activity, gameData);
	}

	public void getUserInfo() {
		if (!checkInstance("getUserInfo")) {
			return;
		}
		channelSdk.getUserInfo();
	}

	public void checkUpdate(Activity activity) {
		if (!checkInstance("checkUpdate")) {
			return;
		}
		channelSdk.checkUpdate(activity);
	}


	public void userAgreed(Activity activity) {
		if (!checkInstance("userAgreed")) {
			return;
		}
		channelSdk.userAgreed(activity);
	}

	public void joinQQGroup(final Activity activity, String qqNum) {
		Intent intent = new Intent();
		// The argument becomes the Intent data without any action, so it must be a URI that some
		// installed app can open. Failures are logged and not reported to the caller.
		intent.setData(Uri.parse(qqNum));
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.e(TAG, "joinQQGroup error");
			e.printStackTrace();
		}
	}


	public void setActivityCallback(final IActivityCallback callback) {
		// Unlike the checkInstance guard, this returns silently when there is no channel object.
		if (channelSdk == null) {
			return;
		}
		channelSdk.setActivityCallback(callback);
	}

	/**
	 * @param orientation 适配屏幕
	 * @description 屏幕适配
	 */
	public void setOrientation(int orientation) {
		// Only changes the static PackConfig value; the channel receives it during init.
		PackConfig.SCREEN_ORIENTATION = orientation;
	}

	/**
	 * Shared guard for the forwarding methods: logs the calling method's name and returns false
	 * when channelSdk has not been created.
	 */
	private boolean checkInstance(String methodName) {
		if (channelSdk == null) {
			Log.w(TAG, "channelSdk instance is null --- >" + methodName);
			return false;
		}
		return true;
	}

	/**
	 * @param clientStatus
	 * @description SDK使用(开发者不需要关心)
	 */
	public void setClientStatus(String clientStatus) {
		Log.i(TAG, "clientStatus:" + clientStatus);
		// The status is logged even when there is no channel object to receive it.
		if (channelSdk != null) {
			channelSdk.setClientStatus(clientStatus);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!checkInstance("onActivityResult")) {
			return;
		}
		// File-chooser request codes go to FunWebviewKit and all others go to the channel. The
		// guard above runs first, so file results are also dropped when channelSdk is null.
		if (requestCode == FunWebviewKit.FILE_CHOOSER_REQUEST_CODE ||
				requestCode == FunWebviewKit.FILE_CHOOSER_OLD_REQUEST_CODE) {
			FunWebviewKit.getInstance().onFileActivityResult(
					requestCode, resultCode, data);
		} else {
			channelSdk.onActivityResult(requestCode, resultCode, data);
		}
	}


	public void onKeyUp() {
		if (!checkInstance("onKeyUp")) {
			return;
		}
		channelSdk.onKeyUp();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (!checkInstance("onConfigurationChanged")) {
			return;
		}
		channelSdk.onConfigurationChanged(newConfig);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (!checkInstance("onRequestPermissionsResult")) {
			return;
		}
		channelSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void onBackPressed() {
		if (!checkInstance("onBackPressed")) {
			return;
		}
		channelSdk.onBackPressed();
	}

	public void onCreate(Activity activity) {
		// Can create the channel object before init, without reading ChannelConfig or calling
		// channelSdk.init. A later init reuses this object, and channelConfigData stays null until
		// then.
		if (channelSdk == null) {
			ComponentFactory.getInstance().init(activity);
			channelSdk = getChannelImpl();
		}
		if (!checkInstance("onCreate")) {
			return;
		}
		channelSdk.onCreate(activity);
	}

	public void onStart(Activity activity) {
		if (!checkInstance("onStart")) {
			return;
		}
		channelSdk.onStart(activity);
	}

	public void onResume(Activity activity) {
		if (!checkInstance("onResume")) {
			return;
		}
		channelSdk.onResume(activity);
	}

	public void onRestart(Activity activity) {
		if (!checkInstance("onRestart")) {
			return;
		}
		channelSdk.onRestart(activity);
	}

	public void onPause(Activity activity) {
		if (!checkInstance("onPause")) {

			return;
		}
		channelSdk.onPause(activity);
	}

	public void onStop(Activity activity) {
		if (!checkInstance("onStop")) {
			return;
		}
		channelSdk.onStop(activity);
	}

	public void onDestroy(Activity activity) {
		if (!checkInstance("onDestroy")) {
			return;
		}
		// The FunWebviewKit page is hidden only when a channel object exists, because the guard
		// returns before this point otherwise.
		if (mWebviewKit != null) {
			mWebviewKit.hide();
		}
		channelSdk.onDestroy(activity);
	}

	public void onNewIntent(Intent intent) {
		if (!checkInstance("onNewIntent")) {
			return;
		}
		channelSdk.onNewIntent(intent);
	}

	public void customEvent(String eventCode) {
		if (!checkInstance("customEvent")) {
			return;
		}
		// Passes the event code through unchanged; what the code means is decided by the channel
		// implementation.
		channelSdk.customEvent(eventCode);
	}
}
