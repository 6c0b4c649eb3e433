/*
 * Scans a ticket barcode with the camera and checks it with the server. The camera opens once the
 * preview surface exists: onResume or surfaceCreated calls initCamera, which builds the decode
 * handler, and onPause stops that handler and closes the camera. A decoded text arrives in
 * handleDecode, which beeps, vibrates and passes it through jumpActivity; getOrderByTicket then
 * looks up its order and verifyTicket marks the first ticket used. A success ends the host
 * Activity with RESULT_OK, and every rejection or error resumes scanning after two seconds through
 * restartPreview. Two handlers coexist: handler decodes frames, while mHandler only delays work on
 * the main thread.
 */
package com.torvolio.gqtteacher.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.torvolio.gqtteacher.R;
import com.torvolio.gqtteacher.api.ApiServices;
import com.torvolio.gqtteacher.app.MyApplication;
import com.torvolio.gqtteacher.callback.OrderCallBack;
import com.torvolio.gqtteacher.callback.UserClassCallBack;
import com.torvolio.gqtteacher.model.Order;
import com.torvolio.gqtteacher.model.Ticket;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.modeltype.BuyerClassType;
import com.torvolio.gqtteacher.modeltype.OrderType;
import com.torvolio.gqtteacher.services.ClassService;
import com.torvolio.gqtteacher.services.UserServiceImpl;
import com.torvolio.gqtteacher.utils.CustomToast;
import com.torvolio.gqtteacher.utils.ProgressBarUtils;
import com.torvolio.gqtteacher.utils.RetrofitErrorHelp;
import com.umeng.analytics.MobclickAgent;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CaptureFragment extends Fragment implements
		SurfaceHolder.Callback, View.OnClickListener {

	/**
	 * Decode handler built by initCamera. It is null before the camera opens, after onPause, or
	 * when opening the camera failed, and restartPreview and onResume check for that.
	 */
	private CaptureActivityHandler handler;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to open the camera at
	 * once instead of waiting for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * Passed to the decode handler; onResume sets it to null and nothing else in this class
	 * assigns it.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Set true in onResume only when the ringer mode is normal, so silent or vibrate mode
	 * suppresses the beep; initBeepSound builds the player only while this is true.
	 */
	private boolean playBeep;
	private static final float BEEP_VOLUME = 1.00f;
	/**
	 * False from onCreateView until onResume, so vibration happens only on a resumed screen.
	 */
	private boolean vibrate;
	/**
	 * Vibration length in milliseconds.
	 */
	private static final long VIBRATE_DURATION = 200L;

	/*
	 * 宿主Activity的Context
	 */
	private Context context;

	public static final String TAG = CaptureFragment.class.getName();

	ViewfinderView mViewfindView;

	/**
	 * Its SurfaceHolder is handed to the camera driver in initCamera and gets this fragment as its
	 * callback in onResume.
	 */
	SurfaceView mSurfaceView;

	private UserServiceImpl mUserServiceImpl;

	/**
	 * Read once in onCreate. Its token authenticates both requests, and while it is null every
	 * scan is rejected in jumpActivity without a message.
	 */
	private User user;

	private ClassService mClassService;

	private Handler mHandler;

	/**
	 * Last decoded text, set in handleDecode and sent with both server requests.
	 */
	private String mVerifyCode;// 验证码

	/**
	 * The Context passed is kept by this instance only; onCreate replaces it with the host it is
	 * attached to, also when the system recreates the fragment.
	 */
	public static CaptureFragment newInstance(Context mActivity) {
		CaptureFragment fragment = new CaptureFragment();
		fragment.context = mActivity;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		mUserServiceImpl = UserServiceImpl.getInstance(context);
		mClassService = ApiServices.getsClassService();
		mHandler = new Handler();
		// Read only here; this class never refreshes user afterwards.
		user = mUserServiceImpl.getCurrentUser();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_camera, container,
				false);
		mViewfindView = (ViewfinderView) rootView
				.findViewById(R.id.viewfinder_view);
		mSurfaceView = (SurfaceView) rootView.findViewById(R.id.preview_view);

		// Initialises CameraManager with the application context before any CameraManager.get()
		// call in initCamera or onPause.
		CameraManager.init(MyApplication.getInstance());

		ButterKnife.inject(this, rootView);

		// Reset each time the view is built; onResume turns beep and vibration back on.
		hasSurface = false;
		playBeep = false;
		vibrate = false;
		characterSet = null;
		// Told of each scan in handleDecode and shut down in onDestroy.
		inactivityTimer = new InactivityTimer(getActivity());
		return rootView;
	}

	private void jumpActivity() {
		// Only exactly twelve digits with a logged-in user go on. For example, "123456789012"
		// proceeds, while "12345" or "12345678901a" gets the format toast; with a valid code but
		// no user, scanning simply resumes.
		if (TextUtils.isEmpty(mVerifyCode) || !isNO(mVerifyCode)
				|| user == null) {
			if (!isNO(mVerifyCode)) {
				Toast.makeText(context, "格式不正确", Toast.LENGTH_SHORT).show();
			}
			restartPreview();
		} else {
            // The progress bar is hidden by each callback, and verifyTicket shows it again for the
            // second request.
            ProgressBarUtils.showProgressBar(getActivity());
            getOrderByTicket();
		}
	}

	// 两秒钟后才能再次识别
	private void restartPreview() {
		// Each rejection path calls this exactly once, so one scan queues one delayed restart.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// A paused screen has no decode handler; onResume starts decoding again.
				if (handler != null) {
					handler.restartPreviewAndDecode();
				}
			}
		}, 2000);
	}

	/**
	 * 根据电子凭证编号获取订单
	 */
	private void getOrderByTicket() {
		// Looks up the order holding the scanned code. Verification follows only when the server
		// reports a result with a non-empty ticket list; a missing order, no tickets or result
		// false resumes scanning, and the server message is shown only for result false.
		mClassService.getOrderByTicket(user.getToken(), mVerifyCode,
				new OrderCallBack<OrderType>(getActivity()) {

					@Override
					public void failure(RetrofitError error) {
						ProgressBarUtils.hideProgressBar();
                        // A toast appears only for a non-empty error message, but scanning resumes
                        // either way.
                        String errorMsg = RetrofitErrorHelp
                                .getRetrofitErrorMessage(error);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            CustomToast.showToast(getActivity(), errorMsg);
                        }
						restartPreview();
					}

					@Override
					public void success(OrderType data, Response response) {
						ProgressBarUtils.hideProgressBar();
						if (data.isResult()) {
							Order order = data.getOrder();
							if (order != null) {
								ArrayList<Ticket> tickets = order.getTickets();
								if (tickets != null && !tickets.isEmpty()) {
                                    // Only the first ticket's order number is used; further
                                    // tickets in the list are not looked at.
                                    verifyTicket(tickets.get(0));
                                } else {
                                    restartPreview();
                                }
                            } else {
                                restartPreview();
                            }
                        } else {
                            restartPreview();
                            CustomToast.showToast(getActivity(), data.getMessage());
                        }
					}
				});

	}

	/**
	 * 验证该电子凭证是否在这个订单中被使用成功过(未验证状态)
	 *
	 * @param t
	 */
	private void verifyTicket(Ticket t) {
        ProgressBarUtils.showProgressBar(getActivity());
		// Sends the scanned code, the token and the order number from the ticket that
		// getOrderByTicket found.
		mClassService.verifyTicket(mVerifyCode, user.getToken(),
				t.getOrder_no(), new UserClassCallBack<BuyerClassType>(
						getActivity()) {

					@Override
					public void failure(RetrofitError error) {
						ProgressBarUtils.hideProgressBar();
						String errorMsg = RetrofitErrorHelp
								.getRetrofitErrorMessage(error);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            CustomToast.showToast(getActivity(), errorMsg);
                        }
						restartPreview();
					}


					@Override
					public void success(BuyerClassType data, Response response) {
						ProgressBarUtils.hideProgressBar();
						if (data.isResult()) {
                            CustomToast.showToast(getActivity(),
									"验证通过，该票据已使用成功");
							// Finishes the host one second after the toast, with RESULT_OK for the
							// Activity that started it; scanning is not restarted on this path.
							mHandler.postDelayed(new Runnable() {

								@Override
								public void run() {
									// A fragment detached meanwhile has no host to finish.
									if (getActivity() != null) {
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
									}
                                }
                            }, 1000);
                        } else {
                            restartPreview();
                            String errorMsg = data.getMessage();
                            if (!TextUtils.isEmpty(errorMsg)) {
                                CustomToast.showToast(getActivity(), errorMsg);
							}
						}
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
        // Paired with onPageEnd in onPause; MainFragment reports the same page name.
        MobclickAgent.onPageStart("MainScreen");
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
		// With a surface still alive from before, the camera opens now; otherwise surfaceCreated
		// opens it once the surface appears.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			// Needed for camera preview on older Android versions; newer ones set this type
			// automatically.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getActivity()
				.getSystemService(Context.AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Called after playBeep is decided, because initBeepSound builds the player only when
		// playBeep is true.
		initBeepSound();
		vibrate = true;

		// Since onPause nulls the decode handler, it is non-null here only when initCamera above
		// has just rebuilt it, and this starts decoding.
		if (handler != null) {
			handler.restartPreviewAndDecode();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
        if (handler != null) {
			// Stops decoding before the camera closes. Nulling it makes any later restart call,
			// including a pending delayed one, do nothing until a new handler is built.
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	public void onDestroy() {
		// Runs whether or not the camera ever opened; the player exists only if initBeepSound
		// succeeded.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	/**
	 * Handler scan result
	 *
	 * @param result
	 * @param barcode
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		// Feedback comes before validation, so even a rejected code beeps and vibrates.
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		mVerifyCode = result.getText().toString();
		jumpActivity();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// An IOException or RuntimeException while opening leaves the handler null, so nothing is
		// decoded until a later onResume or surfaceCreated tries again.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException e) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// An existing handler is kept, so repeated calls build only one.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	/**
	 * Size or format changes of the surface do nothing.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {

	}

	/**
	 * SurfaceHolder.Callback实现的方法 当SurfaceView已经露出在屏幕上时，调用initCamera方法
	 */
	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		// Only the first creation opens the camera; surfaceDestroyed clears the flag for the next
		// one.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(surfaceholder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		// The next onResume then waits for surfaceCreated instead of opening the camera at once.
		hasSurface = false;
	}

	@Override
	public void onClick(View view) {
		// No view id is handled, so every click falls to default and does nothing.
		switch (view.getId()) {
		default:
			break;
		}
	}

	public ViewfinderView getViewfinderView() {
		return mViewfindView;
	}

	/**
	 * Returns the decode handler, or null after onPause or when the camera failed to open.
	 */
	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		mViewfindView.drawViewfinder();

	}

	/**
	 * Rewinds after each play so the next start() plays the beep from the beginning.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	// 初始化扫码声音
	private void initBeepSound() {
		// Built once and reused until onDestroy releases it. If loading the sound throws
		// IOException, the player is released, mediaPlayer stays null and scans are silent.
		// Volume keys then control the music stream used by the beep.
		if (playBeep && mediaPlayer == null) {
			// Play the beep on the music stream.
			getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Plays only when a prepared player exists; vibration needs the flag that onResume sets.
	 */
	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getActivity().getSystemService(
					Context.VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/*
	 * 验证编号是否为12位数字
	 */
	public static boolean isNO(String no) {
		// matches() requires the whole string, so "012345678901" passes, while 11 or 13 digits or
		// any letter fails. The pattern is compiled again on each call.
		String regex = "^[0-9]{12}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(no);
		return m.matches();
	}

}
