/*
 * Shows and edits the child profile kept for the bound robot: name, age derived from a birthday,
 * gender and role type, plus a local avatar picker and a QR code for sharing the device. Each
 * onStart runs init, which binds the views and wires the pickers. Each onResume then requests the
 * profile. The network callback stores the parsed result in childInfo and posts message 1 to
 * PersonCenterhandler, which fills the views and caches the values in the "sp" preferences; on
 * error, message 0 shows the cached values instead. The pickers change the age, gender, interact
 * and personname fields, and the save button writes those fields to preferences and posts them to
 * the server. The sharing listener posts message 2 carrying the QR bitmap, which the handler shows
 * in a full-screen popup that Back dismisses.
 */
package com.dalverio.jason.irobot.set;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.bean.GlobalConstant;
import com.dalverio.jason.irobot.bean.RobotChildInfo;
import com.dalverio.jason.irobot.net.NetWorkRequestUtils;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.dalverio.jason.irobot.popwindow.PersonCenterAgePickerPopWin;
import com.dalverio.jason.irobot.popwindow.PersonCenterGenderPickerPopWin;
import com.dalverio.jason.irobot.popwindow.PersonCenterIntratPickerPopWin;
import com.dalverio.jason.irobot.popwindow.PersonCenterPickImagePopWin;
import com.dalverio.jason.irobot.utils.DateUtil;
import com.dalverio.jason.irobot.widget.DialogPopupWin;
import com.gizwits.gizwifisdk.api.GizDeviceSharing;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingWay;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSharingListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PersonCenterActivity extends Activity{
    /**
     * Shows the avatar picked from the album, drawn as a circle by showroundphoto.
     */
    ImageView personcenter_image;
    TextView personcenter_username,personcenterage_tv,personcentergender_tv,personcenterinteract_tv;
    /**
     * Request code for the album pick; onActivityResult acts only on results carrying this code.
     */
    private static final int RESULT = 1;
    private PersonCenterAgePickerPopWin popWin;
    PersonCenterPickImagePopWin pickImagePopWin;
    RobotChildInfo childInfo;
    public static Button personcenter_bt;
    private int NetStatu =1;
    /**
     * The private "sp" preferences file. It caches the four profile fields for the offline
     * fallback and also supplies the stored "mac" and "token" values.
     */
    SharedPreferences sp;
    // 0: loading failed, show cached values; 1: info loaded; 2: show the sharing QR code
    private Handler PersonCenterhandler = new Handler(){
        // The handler is built while the activity is constructed, so it is bound to the main
        // looper. Network and SDK callbacks post here, and views are only touched inside
        // handleMessage.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what){
                case 0:
                    // Cached values pass through dealString, so a missing entry shows the
                    // placeholder; the name uses its own default text instead of an empty one.
                    personcentergender_tv.setText(dealString(sp.getString("gender","")));
                    personcenterinteract_tv.setText(dealString(sp.getString("interact","")));
                    personcenterage_tv.setText(dealString(sp.getString("age","")));
                    personcenter_username.setText(dealString(sp.getString("personname","请输入用户名称")));
                    Toast.makeText(PersonCenterActivity.this,"信息加载失败",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    handlePersonInfo();
                    break;
                case 2:
                    // msg.obj is the QR bitmap that mListener passes in with what == 2.
                    Bitmap bmp =(Bitmap) msg.obj;
                    popview = LayoutInflater.from(PersonCenterActivity.this).inflate(R.layout.barcodepopview_layout, null);
                    barcodepop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // An empty background drawable is set because older platform versions need a
                    // background before a PopupWindow reacts to outside touches.
                    barcodepop.setBackgroundDrawable(new BitmapDrawable());
                    barcodepop.setContentView(popview);
                    ImageView barcode_iv = (ImageView)popview.findViewById(R.id.barcode_iv);
                    barcode_iv.setImageBitmap(bmp);
                    barcodepop.showAtLocation(getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
                    barcodepop.setOutsideTouchable(true);
                    break;
                default:
                    break;
            }
        };
    };
    /**
     * Holds the full birthday string from the server or the age picker, not a count of years; this
     * string is what gets cached and uploaded as "birthday".
     */
    private String age = "";
    private String gender = "";
    private String interact = "";
    /**
     * The age in years shown in personcenterage_tv, or the placeholder when there is no birthday.
     */
    private String agestring;
    View popview;
    PopupWindow barcodepop;
    private String personname = "请设置";
    /**
     * Only a successful sharing request reaches the handler; any other error code is dropped
     * without a message.
     */
    GizDeviceSharingListener mListener = new GizDeviceSharingListener() {
        @Override
        public void didSharingDevice(GizWifiErrorCode result, String deviceID, int sharingID, Bitmap QRCodeImage) {

            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                Log.e("sharingid","sharingid==="+sharingID);
                PersonCenterhandler.sendMessage(PersonCenterhandler.obtainMessage(2, QRCodeImage));
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personcenter_layout);
        // Only the preferences are opened here; the views are looked up later, in init, which runs
        // from onStart.
        sp = getSharedPreferences("sp",MODE_PRIVATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because init runs on every onStart, views are re-bound and listeners re-attached each
        // time the screen becomes visible. It runs before onResume, so the TextViews exist before
        // the profile request can post back to the handler.
        init();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The profile is re-fetched on every resume, so edits that were not saved are overwritten
        // by the server copy once it arrives.
        NetWorkRequestUtils.getRobotChildInfo(new bindRobotInfoCallBack() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                // The parsed result goes into the shared childInfo field, and handlePersonInfo
                // reads it after message 1 is delivered.
                childInfo = gson.fromJson(response.body().string(), RobotChildInfo.class);
                PersonCenterhandler.sendEmptyMessage(1);
                return super.parseNetworkResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                PersonCenterhandler.sendEmptyMessage(0);
                super.onError(call, e, id);
            }
        });
    }

    /**
     * Copies childInfo into the edit fields, the views and the preference cache. It runs on the
     * main thread through message 1.
     */
    private void handlePersonInfo(){
        Log.e("childinfo",childInfo.getData().getGender()+"   "+dealString(childInfo.getData().getRoleType())
        +"   "+dealString(childInfo.getData().getBirthday()));
        age = dealString(childInfo.getData().getBirthday());
        Log.e("age",age);
        // dealString turns an empty birthday into the placeholder, so comparing against the
        // placeholder is how "no birthday" is detected here.
        if (!age.equals("请设置")){
            // Takes the first seven characters of the birthday, which is assumed to start in
            // "yyyy-MM" form, and passes them with the current month in the same format to
            // DateUtil.getInterval. The result is divided by 12 and rounded up with Math.ceil to
            // give whole years.
            agestring =""+(int) Math.ceil(DateUtil.getInterval(age.substring(0,7), DateUtil.getFormatCurrentTime("yyyy-MM"))/12);
        }else{
            agestring = age;
        }

        gender = dealString(childInfo.getData().getGender());
        interact = dealString(childInfo.getData().getRoleType());
        // personname keeps the raw server value, which may be empty. Only the view shows the
        // placeholder, and the save button applies dealString again before upload.
        personname = childInfo.getData().getFullName();
        personcentergender_tv.setText(dealString(childInfo.getData().getGender()));
        personcenterinteract_tv.setText(dealString(childInfo.getData().getRoleType()));
        personcenterage_tv.setText(agestring);
        personcenter_username.setText(dealString(childInfo.getData().getFullName()));
        // Each commit is a separate synchronous write. These keys are the ones message 0 reads
        // back when loading fails.
        sp.edit().putString("age",age).commit();
        sp.edit().putString("gender",gender).commit();
        sp.edit().putString("interact",interact).commit();
        sp.edit().putString("personname",personname).commit();
    }

    private void init() {
        ImageView personcenter_imageButton = (ImageView) findViewById(R.id.personcenter_imageButton);
        personcenter_image = (ImageView)findViewById(R.id.personcenter_image);
        RelativeLayout personcenter_relative2 =(RelativeLayout)findViewById(R.id.personcenter_relative2);
        RelativeLayout personcenter_relative3 =(RelativeLayout)findViewById(R.id.personcenter_relative3);
        RelativeLayout personcenter_relative4 =(RelativeLayout)findViewById(R.id.personcenter_relative4);
        RelativeLayout personcenter_relative5 =(RelativeLayout)findViewById(R.id.personcenter_relative5);
        personcenterage_tv = (TextView)findViewById(R.id.personcenterage_tv);
        personcentergender_tv = (TextView)findViewById(R.id.personcentergender_tv);
        personcenterinteract_tv = (TextView)findViewById(R.id.personcenterinteract_tv);
        personcenter_bt = (Button)findViewById(R.id.personcenter_bt);
        // Saving first caches the current fields locally, then sends them. The server response is
        // only logged, and a failure produces no message to the user.
        personcenter_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.edit().putString("age",age).commit();
                sp.edit().putString("gender",gender).commit();
                sp.edit().putString("interact",interact).commit();
                sp.edit().putString("personname",personname).commit();
                Map<String, String> map = new HashMap<>();
                // The stored "mac" identifies the robot to the server; an empty string is sent if
                // none was saved.
                map.put("mac", sp.getString("mac",""));
                // "photo" is always sent as "1", and nationality, nation and religion are sent as
                // the literal text "null"; the picked avatar is never uploaded.
                map.put("photo", "1");
                // dealString makes an empty name upload as the placeholder text rather than an
                // empty value.
                map.put("fullName", dealString(personname));
                map.put("gender", gender);
                map.put("birthday", age);
                map.put("nationality", "null");
                map.put("nation", "null");
                map.put("religion", "null");
                map.put("roleType", interact);
                Log.e("map","map==="+sp.getString("mac","")+"   "+personname+
                        map.size()+interact+gender);
                NetWorkRequestUtils.setRobotChildInfo(map, new bindRobotInfoCallBack() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        Log.e("setrobot","response=="+response.body().string());
                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
            }
        });
        personcenter_username = (TextView)findViewById(R.id.personcenter_username);
        LayoutInflater.from(this).inflate(R.layout.personcenter_layout, null);

        // Tapping the avatar opens a picker popup whose pick() callback starts the system album
        // with the RESULT code. The chosen image comes back through onActivityResult.
        personcenter_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pickImagePopWin = new PersonCenterPickImagePopWin(PersonCenterActivity.this, new PersonCenterPickImagePopWin.pickListener() {
                    @Override
                    public void pick() {
                        Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(getAlbum, RESULT);
                    }
                });
                pickImagePopWin.showPopWin(PersonCenterActivity.this);
            }
        });
        personcenter_imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        personcenter_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPopupWin dialog = new DialogPopupWin.Builder(PersonCenterActivity.this, new DialogPopupWin.btOnClickListener() {
                    @Override
                    public void rightonClicked(String s) {
                        // Confirmed input goes through dealString, so an empty entry stores the
                        // placeholder as the name, and that placeholder is what the save button
                        // later sends.
                        String name = dealString(s);
                        personcenter_username.setText(name);
                        personname = name;

                    }

                    @Override
                    public void leftonClicked() {
                        // The cancel button only shows a toast; the name is left unchanged.
                        Toast.makeText(PersonCenterActivity.this, "左键被点击了", Toast.LENGTH_SHORT).show();
                    }
                })
                        .textLeft("取消").textRight("确定")
                        .btnTextSize(18)
                        .colorLeft(Color.parseColor("#00ff00"))
                        .colorRight(Color.parseColor("#02e3fc"))
                        .isshowedittext(true)
                        .build();
                dialog.showPopWin(PersonCenterActivity.this);
            }
        });
        personcenter_relative2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new age picker is created on each tap. Its "age" entry is a birthday string,
                // converted to years the same way as in handlePersonInfo.
                popWin = new PersonCenterAgePickerPopWin(PersonCenterActivity.this);
                popWin.showPopWin(PersonCenterActivity.this);
                popWin.setGetSlectDataListner(new PersonCenterAgePickerPopWin.GetSlectDataListner() {
                    @Override
                    public void getdata(Map<String, String> map) {
                        age = map.get("age");
                        agestring =""+(int) Math.ceil(DateUtil.getInterval(age.substring(0,7), DateUtil.getFormatCurrentTime("yyyy-MM"))/12);
                        personcenterage_tv.setText(agestring);
                    }
                });
            }
        });

        personcenter_relative3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gender and, below, role type are stored exactly as the picker returns them. They
                // reach the server only when the save button is pressed.
                PersonCenterGenderPickerPopWin popWin = new PersonCenterGenderPickerPopWin(PersonCenterActivity.this);
                popWin.showPopWin(PersonCenterActivity.this);
                popWin.setGetSlectDataListner(new PersonCenterGenderPickerPopWin.GetSlectDataListner() {
                    @Override
                    public void getdata(Map<String, String> map) {
                        gender = map.get("gender");
                        personcentergender_tv.setText(gender);
                    }
                });
            }
        });
        personcenter_relative4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonCenterIntratPickerPopWin popWin = new PersonCenterIntratPickerPopWin(PersonCenterActivity.this);
                popWin.showPopWin(PersonCenterActivity.this);
                popWin.setGetSlectDataListner(new PersonCenterIntratPickerPopWin.GetSlectDataListner() {
                    @Override
                    public void getdata(Map<String, String> map) {
                        interact = map.get("interact");
                        personcenterinteract_tv.setText(interact);
                    }
                });
            }
        });
        personcenter_relative5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is registered before the request so the asynchronous result can
                // reach it. The request uses the stored "token" and the device id from
                // GlobalConstant.gizidevice, and the QR code later arrives through
                // didSharingDevice.
                GizDeviceSharing.setListener(mListener);
                GizDeviceSharing.sharingDevice(sp.getString("token",""), GlobalConstant.gizidevice.getDid(),GizDeviceSharingWay.GizDeviceSharingByQRCode,  null, null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks and null data are all ignored.
        if (requestCode == RESULT&&resultCode==RESULT_OK){
            if (null != data){
                Uri selectedImage = data.getData();
                // The MediaStore DATA column holds the file path of the chosen image, and that
                // path is what showroundphoto decodes.
                String[] filePathColumn = { MediaStore.Images.Media.DATA };

                Cursor cursor = getContentResolver().query(
                        selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);

                Log.e("test","picturePath==   "+picturePath);
                cursor.close();
                showroundphoto(picturePath);
            }
        }
    }

    private void showroundphoto(String path) {
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), BitmapFactory.decodeFile(path));
        // setCircular(true) then resets the radius to half the bitmap's shorter side, so the final
        // shape is a circle whatever this value is.
        roundedDrawable.setCornerRadius(100);
        roundedDrawable.getPaint().setAntiAlias(true);
        roundedDrawable.setCircular(true);
        personcenter_image.setImageDrawable(roundedDrawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first closes a visible QR popup and consumes the key. Only when no popup is
                // showing does Back fall through to the default, which finishes the activity.
                if (barcodepop != null&&barcodepop.isShowing()) {
                    barcodepop.dismiss();
                    return true;
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps null or "" to the placeholder text and returns every other string unchanged. It is used
     * both for display and for the uploaded name.
     */
    private String dealString(String str){
        if (TextUtils.isEmpty(str)){
            str = "请设置";
        }
       return str;
    }
}
