/*
 * Drives a robot from a full-screen control screen: the joystick, the head pad, two vertical arm
 * sliders, a switch, a text and emoji box and the bottom tab fragments turn gestures into small
 * JSON command strings. sendmeg turns each string into bytes and writes them under the "binary"
 * key to whatever GizWifiDevice the device field holds at that moment. onResume registers the
 * device and SDK listeners, asks for the bound-device list, attaches the video surfaces and starts
 * a video call. A long press on the speak button starts a RecordManager and a polling thread that
 * posts the recording level to mHandler for heart animations until the button is released. The
 * head tilt, the arm slider positions and the emoji code live in fields that these callbacks
 * share.
 */
package com.dalverio.jason.irobot.main.control;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.bean.GlobalConstant;
import com.dalverio.jason.irobot.login.LoginActivity;
import com.dalverio.jason.irobot.media.RecordManager;
import com.dalverio.jason.irobot.utils.EditChangedListener;
import com.dalverio.jason.irobot.utils.HexToStringUtils;
import com.dalverio.jason.irobot.utils.HexUtil;
import com.dalverio.jason.irobot.utils.Logger;
import com.dalverio.jason.irobot.utils.ToastUtil;
import com.dalverio.jason.irobot.widget.Headview;
import com.dalverio.jason.irobot.widget.HeartFlyLeftView;
import com.dalverio.jason.irobot.widget.HeartFlyRightView;
import com.dalverio.jason.irobot.widget.RockerView;
import com.dalverio.jason.irobot.widget.VerticalSeekBar;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ControlActivity extends FragmentActivity {
    @BindView(R.id.control_activity_back_arrow)
    ImageView controlActivityBackArrow;
    @BindView(R.id.heartfly_view1)
    HeartFlyLeftView heartFlyLeftView1;
    @BindView(R.id.control_activity_screen_orientation_btn)
    ImageView controlActivityOrientationBtn;
    private FragmentTabHost fragmentTabHost;
    /**
     * fragments and icon are parallel arrays that initTabHost reads with the same index, so they
     * must keep the same length and order.
     */
    private Class[] fragments = new Class[]{EmoticonFragment.class, WordsFragment.class,
            MotionFrament.class, HistoryFragment.class};
    private int[] icon = new int[]{R.drawable.tab_emotion_selector,
            R.drawable.tab_words_selector,
            R.drawable.tab_motion_selector, R.drawable.tab_history_selector};
    @BindView(R.id.control_body_rl)
    RelativeLayout controlBodyRl;
    @BindView(R.id.control_body_bg)
    View controlBodyBg;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.speak_delete_btn)
    ImageView speakDeleteBtn;
    @BindView(R.id.control_speak_btn)
    ImageView controlSpeakBtn;
    @BindView(R.id.control_add_btn)
    ImageView controlAddBtn;
    @BindView(R.id.send_msg_btn_tv)
    TextView sendMsgBtnTv;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.frgment_tab_ll)
    LinearLayout frgmentTabLl;
    @BindView(R.id.control_bottom_container_ll_one)
    RelativeLayout controlBottomContainerLlOne;
    @BindView(R.id.speak_input_btn)
    ImageView speakInputBtn;
    @BindView(R.id.control_bottom_container_ll_two)
    RelativeLayout controlBottomContainerLlTwo;
    @BindView(R.id.control_bottom_fragment_container)
    LinearLayout controlBottomFragmentContainer;

    /**
     * Created in initView with the bound editText and the value 20; it swaps the add button for
     * the send text while the box holds text.
     */
    private EditChangedListener mEditListener;
    @BindView(R.id.heartfly_view2)
    HeartFlyRightView heartflyRightView2;

    /**
     * A new instance is made on each long press of speakInputBtn, and both the polling thread and
     * the ACTION_UP handler read it, so it stays null until the first long press.
     */
    RecordManager Rm;
    @BindView(R.id.photograph_btn)
    ImageView photographBtn;
    @BindView(R.id.videotape_btn)
    ImageView videotapeBtn;
    @BindView(R.id.video_chat_btn)
    CheckBox videoChatBtn;
    @BindView(R.id.rockerView_left)
    RockerView rockerViewLeft;

    private CheckBox robot_control_switch;
    private TextView text_control_head;

    /**
     * Loop condition of the level-polling thread; it is set true just before that thread starts
     * and false on the ACTION_UP or ACTION_CANCEL that ends a long press.
     */
    private boolean thread_flag = true;
    /**
     * Thresholds for the recorder level that arrives as msg.what; a level must be strictly greater
     * than a threshold to count.
     */
    private static final int VIOCE_LEVEL_1 = 8;
    private static final int VIOCE_LEVEL_2 = 15;
    private static final int VIOCE_LEVEL_3 = 20;
    /**
     * Built during construction with the no-argument constructor, so it handles messages on the
     * thread that created the activity and may touch views. The polling thread only sends the
     * level as what. Example: level 18 is above 15 but not above 20, giving animation 2; a level
     * of 8 or less starts nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // the loudest level is checked first so every level is reachable
            if (msg.what > VIOCE_LEVEL_3) {
                heartFlyLeftView1.startAnimation(3);
                heartflyRightView2.startAnimation(3);
            } else if (msg.what > VIOCE_LEVEL_2) {
                heartFlyLeftView1.startAnimation(2);
                heartflyRightView2.startAnimation(2);
            } else if (msg.what > VIOCE_LEVEL_1) {
                heartFlyLeftView1.startAnimation(1);
                heartflyRightView2.startAnimation(1);
            }
        }

    };
    private boolean isPause = false;
    /**
     * Current and previous progress of whichever arm slider moved last. Both slider listeners
     * share these two fields, and both start at or reset to 50.
     */
    int pro = 50;
    int lastprograss = 0;
    private long lasttime = 0;
    private long currenttime = 0;
    /**
     * One map is reused for every write; sendmeg clears it before filling it again.
     */
    private ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap<>();
    /**
     * Taken from GlobalConstant when the activity is constructed, and replaced in
     * mdisclistener.didDiscovered by a bound device from the refreshed list.
     */
    private GizWifiDevice device = GlobalConstant.gizidevice;
    private boolean flag = true;
    EMLocalSurfaceView localSurface;
    EMOppositeSurfaceView oppositeSurface;
    private int Right_ARM_Angle = 90;
    private int Left_ARM_Angle = 90;
    /**
     * Head_up_Angle is the head tilt sent with Direction 1, stepped by 10 and clamped to the range
     * -10 to 10. Head_up is stepped by 90 and clamped to -90 to 90 in getheaddir. The double-click
     * and long-press handlers reset both to 0.
     */
    private int Head_up_Angle = 0;
    private int Head_up = 0;
    int fCounter;
    int temp = -1;
    /**
     * Registered on the device in onResume. On a successful callback with a "binary" entry, it
     * turns the bytes into text only to log them; super is called in every case.
     */
    GizWifiDeviceListener deviceListener = new GizWifiDeviceListener() {
        @Override
        public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device,
                                   ConcurrentHashMap<String, Object> dataMap, int sn) {
            Log.e("resultinfo", "result" + result.toString());
            byte[] binary;
            String receive;
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                if (dataMap.get("binary") != null) {//从设备收到的binary 为byte[]
                    binary = (byte[]) dataMap.get("binary");
                    receive = HexToStringUtils.hexStr2Str(HexToStringUtils.HexToString(binary));
                    Log.e("receive", "receive:" + receive);
                }
            }
            super.didReceiveData(result, device, dataMap, sn);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("test", "onCreate");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        setContentView(R.layout.activity_control);
        // Binding must come after setContentView and before initView, because initView uses bound
        // fields such as editText and speakInputBtn.
        ButterKnife.bind(this);
        // Records in shared global state that the device is now being controlled.
        GlobalConstant.netstaue = GizWifiDeviceNetStatus.GizDeviceControlled;
        initView();
        robot_control_switch = (CheckBox) findViewById(R.id.robot_control_switch);
        robot_control_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when onClick runs, so a checked box sends
                // HeadStretch false and an unchecked one sends true.
                if (robot_control_switch.isChecked()) {
                    sendmeg("{\"key\": \"HeadStretch\",\"value\":" + "false" + "}");
                } else {
                    sendmeg("{\"key\": \"HeadStretch\",\"value\":" + "true" + "}");
                }
            }
        });
        // This local looks up the same view id as the bound field rockerViewLeft and shadows that
        // field inside onCreate.
        RockerView rockerViewLeft = (RockerView) findViewById(R.id.rockerView_left);

        if (rockerViewLeft != null) {
            rockerViewLeft.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
            rockerViewLeft.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void direction(RockerView.Direction direction) {

                    Log.e("OkHttpUtils", "摇动方向 : " + getDirection(direction));
                    // getint turns the direction into a code from 0 to 7. Example:
                    // DIRECTION_DOWN_LEFT sends
                    // {"key":"Move","value":{"Direction":5,"Start":true}}.
                    sendmeg("{ \"key\": \"Move\", \"value\":{\"Direction\":" + getint(direction) + ",\"Start\":" + "true" + "}}");

                }

                @Override
                public void onFinish() {
                    Log.e("test", "底盘停止");
                    // The stop command always uses Direction 0 with Start false, whatever
                    // direction was last sent.
                    sendmeg("{ \"key\": \"Move\", \"value\":{\"Direction\":" + 0 + ",\"Start\":" + "false" + "}}");
                }
            });

        }
        Headview headview = (Headview) findViewById(R.id.headview);
        headview.setheadviewlistener(new Headview.HeadviewListener() {
            @Override
            public void getdiction(int diction, int x, int y) {
                // Only y chooses the command; diction is logged and x is not read. Example: y = 12
                // sends angle 90, y = 3 sends -90, and exactly 9 sends 0.
                if (y > 9) {
                    sendmeg("{\"key\":\"Head\",\"value\":{\"Direction\":0,\"Angle\":" + 90 + "}}");
                } else if (y < 9) {
                    sendmeg("{\"key\":\"Head\",\"value\":{\"Direction\":0,\"Angle\":" + -90 + "}}");
                } else {
                    sendmeg("{\"key\":\"Head\",\"value\":{\"Direction\":0,\"Angle\":" + 0 + "}}");
                }
                Log.e("getdiction", "getdiction===" + diction);
            }

            @Override
            public void doubleclick() {
                Log.e("testdoubleclic", "testdoubleclic");
                // Sends angle 0 for Direction 1 and then for Direction 0. It then clears the
                // stored tilt so that later up and down steps start again from 0.
                sendmeg("{\"key\":\"Head\",\"value\":{\"Direction\":1,\"Angle\":" + 0 + "}}");
                sendmeg("{\"key\":\"Head\",\"value\":{\"Direction\":0,\"Angle\":" + 0 + "}}");
                Head_up_Angle = 0;
                Head_up = 0;
            }

            @Override
            public void getupdiction(int udiction, int x, int y) {
                // udiction 0 adds 10 and udiction 1 subtracts 10, clamped to -10..10, so only -10,
                // 0 and 10 are ever sent. Example: from 0, up gives 10, a second up gives 20 and
                // is clamped back to 10, and down then gives 0. Any other udiction sends nothing.
                switch (udiction) {
                    case 0:
                        Head_up_Angle = Head_up_Angle + 10;
                        if (Head_up_Angle > 10) {
                            Head_up_Angle = 10;
                        } else if (Head_up_Angle < -10) {
                            Head_up_Angle = -10;
                        }
                        sendmeg("{\"key\":\"Head\",\"value\":{\"Direction\":1,\"Angle\":" + Head_up_Angle + "}}");
                        break;
                    case 1:
                        Head_up_Angle = Head_up_Angle - 10;
                        if (Head_up_Angle > 10) {
                            Head_up_Angle = 10;
                        } else if (Head_up_Angle < -10) {
                            Head_up_Angle = -10;
                        }
                        sendmeg("{\"key\":\"Head\",\"value\":{\"Direction\":1,\"Angle\":" + Head_up_Angle + "}}");
                        break;
                }
            }

        });
        headview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Head_up_Angle = 0;
                Head_up = 0;
                sendmeg("{\"key\":\"Head\",\"value\":{\"Direction\":1,\"Angle\":" + 0 + "}}");
                sendmeg("{\"key\":\"Head\",\"value\":{\"Direction\":0,\"Angle\":" + 0 + "}}");
                // Returning false means the long click is not reported as consumed.
                return false;
            }
        });
        VerticalSeekBar right_hand = (VerticalSeekBar) findViewById(R.id.right_hand);
        right_hand.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalSeekBar VerticalBar, int progress, boolean fromUser) {
                Log.e("fromUser", "progress==" + progress + "   fromUser==  " + fromUser);
                // The previous value is moved into lastprograss before the new progress is stored,
                // because the angle helpers compare the two.
                lastprograss = pro;
                pro = progress;
                // Events with fromUser true only update pro and lastprograss; a command is sent
                // only for events that arrive with fromUser false.
                if (fromUser) return;
                Log.e("testpro", "lastprograss===" + lastprograss + "    pro===" + pro + "f===" + fCounter + "    tep===" + temp);
                // The Angle is just a sign. Example: 50 to 45 sends 1, while 50 to 55, or no
                // change, sends -1.
                sendmeg("{ \"key\": \"Arm\", \"value\":{\"IsLeft\":" + "false" + ",\"Angle\":" + getrightAngle(lastprograss, pro) + ",\"Start\":" + "true" + "}}");
            }

            @Override
            public void onStartTrackingTouch(VerticalSeekBar VerticalBar) {

            }

            @Override
            public void onStopTrackingTouch(VerticalSeekBar VerticalBar) {
                // Resetting to the midpoint makes the next drag on either slider compare against
                // 50.
                pro = 50;
                lastprograss = 50;
            }
        });
        VerticalSeekBar left_hand = (VerticalSeekBar) findViewById(R.id.left_hand);
        // This listener shares pro and lastprograss with the right slider, so a left move is
        // compared with the right slider's last value unless a touch stop has reset both to 50.
        left_hand.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalSeekBar VerticalBar, int progress, boolean fromUser) {
                Log.e("left_hand", "progress== " + progress + "   fromUser==  " + fromUser);
                lastprograss = pro;
                pro = progress;
                if (fromUser) return;
                Log.e("testpro", "lastprograss===" + lastprograss + "    pro===" + pro + "f===" + fCounter + "    tep===" + temp);
                sendmeg("{ \"key\": \"Arm\", \"value\":{\"IsLeft\":" + "true" + ",\"Angle\":" + getleftAngle(lastprograss, pro) + ",\"Start\":" + "true" + "}}");
            }

            @Override
            public void onStartTrackingTouch(VerticalSeekBar VerticalBar) {
            }

            @Override
            public void onStopTrackingTouch(VerticalSeekBar VerticalBar) {
                pro = 50;
                lastprograss = 50;
            }
        });

    }

    /**
     * Returns 1 when lastprograss is greater than current and -1 otherwise, so equal values give
     * -1; getleftAngle applies the same rule.
     */
    private int getrightAngle(int lastprograss, int current) {
        return (((lastprograss - current) > 0) ? 1 : -1);
    }

    private int getleftAngle(int lastprograss, int current) {
        return (((lastprograss - current) > 0) ? 1 : -1);
    }

    /**
     * Logs the command, takes its bytes in the platform default charset, passes them through
     * HexUtil's encode and decode, logs a hex view, and writes the bytes as "binary" with sn 0. A
     * missing device would throw here, because device is used without a check.
     */
    public void sendmeg(String s) {
        Log.e("test", s);
        // Clearing first leaves "binary" as the only key in each write.
        concurrentHashMap.clear();

        byte[] bytes = HexUtil.decodeHex(HexUtil.encodeHex(s.getBytes(), false));
        StringBuilder hexBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            hexBuilder.append(HexUtil.ByteToString(bytes[i]));
        }

        try {
            // The GBK decoding is only for the log; if it fails, the stack trace is printed and
            // the write still goes ahead.
            Log.e("hextutil", "hextutil==" + HexUtil.AsciToHexString(new String(bytes, "GBK")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        concurrentHashMap.put("binary", bytes);
        device.write(concurrentHashMap, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("test", "onStart");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are set again on every resume. getBoundDevices uses the uid and token
        // saved in LoginActivity.sp, with empty strings when they are missing, and its result
        // arrives in mdisclistener.didDiscovered.
        device.setListener(deviceListener);
        GizWifiSDK.sharedInstance().setListener(mdisclistener);
        GizWifiSDK.sharedInstance().getBoundDevices(LoginActivity.sp.getString("uid", ""), LoginActivity.sp.getString("token", ""), LoginActivity.productkey);
        Log.e("test", "onResume");
        localSurface = (EMLocalSurfaceView) findViewById(R.id.emlocalsurfaceview);
        oppositeSurface = (EMOppositeSurfaceView) findViewById(R.id.emoppositesurfaceview);
        // Shows the local preview again according to the checkbox; here an unchecked box gives
        // INVISIBLE, while onClick uses GONE.
        if (videoChatBtn.isChecked()) {
            localSurface.setVisibility(View.VISIBLE);
        } else {
            localSurface.setVisibility(View.INVISIBLE);
        }
        // These settings draw the local preview above the remote video surface.
        localSurface.setZOrderMediaOverlay(true);
        localSurface.setZOrderOnTop(true);
        // The surfaces are handed to the call manager before init places the call.
        EMClient.getInstance().callManager().setSurfaceView(localSurface, oppositeSurface);
        // Because this runs on every resume, each resume sets the call options again, places a
        // call and adds another state listener.
        init();
    }

    /**
     * Sets 30 frames per second and 640x480 before makeVideoCall so that the call uses them. If
     * makeVideoCall throws EMServiceNotReadyException, the state listener is never added, because
     * it is registered after the call in the same try block.
     */
    private void init() {
        try {
            EMClient.getInstance().callManager().getCallOptions().setMaxVideoFrameRate(30);
            EMClient.getInstance().callManager().getCallOptions().setVideoResolution(640, 480);
            EMClient.getInstance().callManager().makeVideoCall("robot_account_example");
            EMClient.getInstance().callManager().addCallStateChangeListener(new EMCallStateChangeListener() {
                @Override
                public void onCallStateChanged(CallState callState, CallError error) {
                    // Every case is matched, but none of them takes any action.
                    switch (callState) {
                        case CONNECTING:

                            break;
                        case CONNECTED:
                            break;
                        case ACCEPTED:
                            break;
                        case DISCONNECTED:
                            break;
                        case NETWORK_UNSTABLE:
                            if (error == CallError.ERROR_NO_DATA) {
                            } else {
                            }
                            break;
                        case NETWORK_NORMAL:
                            break;
                    }

                }
            });
        } catch (EMServiceNotReadyException e) {

            e.printStackTrace();
        }
    }

    /**
     * Reads the measured height of the first child of the decor view's first child, then logs it
     * and shows it in a long toast.
     */
    private void GetHeightOfRootView() {
        ViewGroup parent = (ViewGroup) getWindow().getDecorView();

        ViewGroup grenp = (ViewGroup) parent.getChildAt(0);
        View view = grenp.getChildAt(0);
        int height = view.getMeasuredHeight();
        Logger.i("ControlActivity", "----------------------------" + height);
        ToastUtil.show(this, "----" + height + "-----", Toast.LENGTH_LONG);

    }

    /**
     * Left and right return 0 and move Head_up by 90 within -90..90; up and down return 1 and move
     * Head_up_Angle by 10 within -10..10; the diagonals return -1 and change nothing. Example:
     * Head_up 0 and then right twice gives 90, then 180, which is clamped to 90.
     */
    private int getheaddir(RockerView.Direction direction) {
        int axis = -1;
        switch (direction) {
            case DIRECTION_LEFT:
                axis = 0;
                Head_up -= 90;
                if (Head_up >= 90) {
                    Head_up = 90;
                } else if (Head_up <= -90) {
                    Head_up = -90;
                }
                break;
            case DIRECTION_RIGHT:
                axis = 0;
                Head_up += 90;
                if (Head_up >= 90) {
                    Head_up = 90;
                } else if (Head_up <= -90) {
                    Head_up = -90;
                }
                break;
            case DIRECTION_DOWN:
                axis = 1;
                Head_up_Angle -= 10;
                if (Head_up_Angle > 10) {
                    Head_up_Angle = 10;
                } else if (Head_up_Angle < -10) {
                    Head_up_Angle = -10;
                }
                break;
            case DIRECTION_UP:
                Head_up_Angle += 10;
                axis = 1;
                if (Head_up_Angle > 10) {
                    Head_up_Angle = 10;
                } else if (Head_up_Angle < -10) {
                    Head_up_Angle = -10;
                }
                break;

        }
        return axis;
    }

    /**
     * Builds a label for the log only; a direction not listed leaves it null.
     */
    private String getDirection(RockerView.Direction direction) {

        String message = null;
        switch (direction) {
            case DIRECTION_LEFT:
                message = "左";
                break;
            case DIRECTION_RIGHT:
                message = "右";
                break;
            case DIRECTION_UP:
                message = "上";
                break;
            case DIRECTION_DOWN:
                message = "下";
                break;
            case DIRECTION_UP_LEFT:
                message = "左上";
                break;
            case DIRECTION_UP_RIGHT:
                message = "右上";
                break;
            case DIRECTION_DOWN_LEFT:
                message = "左下";
                break;
            case DIRECTION_DOWN_RIGHT:
                message = "右下";
                break;
        }
        return message;

    }

    /**
     * The codes run clockwise from up: up 0, up-right 1, right 2, down-right 3, down 4, down-left
     * 5, left 6, up-left 7. A direction not listed gives -1.
     */
    private int getint(RockerView.Direction direction) {

        int dir = -1;
        switch (direction) {
            case DIRECTION_LEFT:
                dir = 6;
                break;
            case DIRECTION_RIGHT:
                dir = 2;
                break;
            case DIRECTION_UP:
                dir = 0;
                break;
            case DIRECTION_DOWN:
                dir = 4;
                break;
            case DIRECTION_UP_LEFT:
                dir = 7;
                break;
            case DIRECTION_UP_RIGHT:
                dir = 1;
                break;
            case DIRECTION_DOWN_LEFT:
                dir = 5;
                break;
            case DIRECTION_DOWN_RIGHT:
                dir = 3;
                break;
        }
        return dir;

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("test", "onPause");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("test", "onDestroy");
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // The watcher is attached only when binding found the EditText.
        if (null != editText) {
            mEditListener = new EditChangedListener(this, editText, 20);

            mEditListener.setEditChangedStatListener(new EditChangedListener.EditTextSrtingStatListener() {
                @Override
                public void onHaveStringInputHandle() {
                    controlAddBtn.setVisibility(View.GONE);
                    sendMsgBtnTv.setVisibility(View.VISIBLE);
                }

                @Override
                public void onHaveNoStringInputHandle() {
                    controlAddBtn.setVisibility(View.VISIBLE);
                    sendMsgBtnTv.setVisibility(View.GONE);
                }
            });

            editText.addTextChangedListener(mEditListener);
        }

        // initTabHost runs here, so the tabs exist by the end of onCreate.
        initTabHost();

        speakInputBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("OkHttpUtils", "onLongClick: -------------");
                // The tag marks a recording that a long press started. The ACTION_UP handler stops
                // only when it sees this tag, then changes it so that a later plain tap does not
                // stop again.
                v.setTag("longClicked");
                // An empty hello.log is created at the external storage root if it is missing; a
                // failure is only printed.
                File file = new File(Environment.getExternalStorageDirectory().getPath(), "hello.log");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                heartFlyLeftView1.setVisibility(View.VISIBLE);
                heartflyRightView2.setVisibility(View.VISIBLE);
                Rm = new RecordManager();
                Rm.startRecord();

                // Set before start so that the loop runs. After ACTION_UP clears it, the thread
                // leaves within one 600 ms sleep.
                thread_flag = true;
                Thread th = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (thread_flag) {
                            try {
                                Thread.sleep(600);
                                Log.d("OkHttpUtils", "thread running: ----");
                                // Every 600 ms the recorder's current vuSize is sent to mHandler
                                // as the message's what.
                                mHandler.sendEmptyMessage(Rm.vuSize);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        Log.d("OkHttpUtils", "thread stoping: ----");
                    }
                });
                th.start();
                return false;
            }
        });
        speakInputBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN does nothing. Returning false from this listener lets the view's own
                // touch handling run, and that is what detects the long press.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if ("longClicked".equals(v.getTag())) {
                        Log.d("OkHttpUtils", "onTouch: ACTION_UP-----");
                        v.setTag("longClickedUp");
                        Rm.stopRecord();
                        thread_flag = false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 初始化 EmoticonFragment  语言输入  底部标签fragmnet
     */
    private void initTabHost() {
        // FragmentTabHost needs the platform tabhost and tabcontent ids, and setup must run before
        // addTab.
        fragmentTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        fragmentTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        fragmentTabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < fragments.length; i++) {
            View inf = getLayoutInflater().inflate(R.layout.item_tabhost_content, null);
            ImageView tabImg = (ImageView) inf.findViewById(R.id.tab_img);
            tabImg.setImageResource(icon[i]);
            // Each tab's tag is its index as text, from "0" to "3", with an inflated icon view as
            // its indicator.
            fragmentTabHost.addTab(fragmentTabHost.newTabSpec("" + i).setIndicator(inf),
                    fragments[i], null);
        }
    }

    @OnClick({R.id.control_activity_back_arrow, R.id.control_activity_screen_orientation_btn,
            R.id.photograph_btn, R.id.video_chat_btn, R.id.videotape_btn,
            R.id.control_speak_btn, R.id.control_add_btn, R.id.send_msg_btn_tv,
            R.id.speak_delete_btn, R.id.imageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.control_activity_screen_orientation_btn:  //屏幕方向 横屏或者竖屏
                // Switches to landscape unless landscape is already requested; in that case it
                // asks for portrait.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
                } else {
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                break;
            case R.id.control_activity_back_arrow:
                // In landscape the back arrow only returns to portrait; the activity finishes only
                // from portrait.
                if (iscrennland()) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
            case R.id.photograph_btn:
                ToastUtil.showShort(this, "拍照");
                break;

            case R.id.video_chat_btn:
                ToastUtil.showShort(this, "视频聊天");
                if (videoChatBtn.isChecked()) {
                    localSurface.setVisibility(View.VISIBLE);
                } else {
                    localSurface.setVisibility(View.GONE);
                }
                break;
            case R.id.videotape_btn:
                ToastUtil.showShort(this, "录像");
                break;
            case R.id.control_speak_btn:
                ToastUtil.showShort(this, "语音输入");
                controlBottomContainerLlOne.setVisibility(View.VISIBLE);
                controlBottomContainerLlTwo.setVisibility(View.GONE);
                break;
            case R.id.control_add_btn:
                ToastUtil.showShort(this, "添加按钮");
                controlBottomContainerLlOne.setVisibility(View.GONE);
                controlBottomContainerLlTwo.setVisibility(View.VISIBLE);
                break;
            case R.id.send_msg_btn_tv:
                // emogint is the code set by the last setEditText: 0 if that was never called and
                // -1 for text with no match. Example: the second label in getEmojint sends
                // {"key":"Emoji","value":{"Show":2,"Time":30}}.
                sendmeg("{\"key\":\"Emoji\",\"value\":{\"Show\":" + emogint + ",\"Time\":" + 30 + "}}");
                ToastUtil.showShort(this, "已发送控制信息");
                editText.setText("");
                break;
            case R.id.speak_delete_btn:
                ToastUtil.showShort(this, "删除按钮");
                break;
        }

    }


    /**
     * Fills the box and stores the matching emoji code, which send_msg_btn_tv later sends; nothing
     * happens if the EditText was not bound.
     */
    public void setEditText(String str) {
        if (editText != null) {
            editText.setText(str);
            emogint = getEmojint(str);
        }
    }


    /**
     * Defaults to 0 until setEditText first runs.
     */
    int emogint;

    /**
     * Maps the nine fixed labels to codes 1 to 9 and any other text to -1; switching on a null
     * String throws NullPointerException, so str must not be null.
     */
    private int getEmojint(String str) {
        int emogi = -1;
        switch (str) {
            case "难过":
                emogi = 1;
                break;
            case "微笑":
                emogi = 2;
                break;
            case "愉快":
                emogi = 3;
                break;
            case "睡觉":
                emogi = 4;
                break;
            case "调皮":
                emogi = 5;
                break;
            case "可怜":
                emogi = 6;
                break;
            case "流泪":
                emogi = 7;
                break;
            case "头晕":
                emogi = 8;
                break;
            case "喜欢":
                emogi = 9;
                break;

        }
        return emogi;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (iscrennland()) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (controlBottomContainerLlOne.getVisibility() == View.VISIBLE || controlBottomContainerLlTwo.getVisibility() == View.VISIBLE) {
                    controlBottomContainerLlOne.setVisibility(View.GONE);
                    controlBottomContainerLlTwo.setVisibility(View.GONE);
                } else {
                    try {
                        EMClient.getInstance().callManager().endCall();
                    } catch (EMNoActiveCallException e) {
                        e.printStackTrace();
                    }
                    b = super.onKeyDown(keyCode, event);
                }
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * Reads the current configuration; any orientation other than landscape, including undefined,
     * counts as not landscape.
     */
    private boolean iscrennland() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
            return true;
        } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
            return false;
        } else return false;
    }

    /**
     * Receives the bound-device list requested in onResume. Each bound device in the list replaces
     * device in turn, so the last bound one is the one that later writes go to, and a toast
     * appears for each bound device that is offline. result is passed to super but not otherwise
     * checked.
     */
    GizWifiSDKListener mdisclistener = new GizWifiSDKListener() {
        /** 用于设备列表的返回 */
        @Override
        public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            super.didDiscovered(result, deviceList);
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).isBind()) {
                    device = deviceList.get(i);
                    GizWifiDeviceNetStatus devicestatue = device.getNetStatus();
                    if (devicestatue == GizWifiDeviceNetStatus.GizDeviceOffline) {
                        ToastUtil.showShort(ControlActivity.this, "设备已离线");

                    }
                }
            }
        }
    };
}
