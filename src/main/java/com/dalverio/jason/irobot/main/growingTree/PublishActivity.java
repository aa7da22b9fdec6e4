/*
 * Lets the user pick up to nine media items into a four-column grid, preview them and upload them
 * with the title bar's right button. onCreate sets up the title bar and reads the "type" extra
 * given by start. It also binds the grid adapter to selectList and requests storage permission.
 * The adapter's add tile opens PictureSelector, and the result comes back through
 * onActivityResult, which replaces selectList. The right button turns the current selection into a
 * map of files keyed by name and passes it to NetWorkRequestUtils.uploadFiles.
 */
package com.dalverio.jason.irobot.main.growingTree;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.adapter.FullyGridLayoutManager;
import com.dalverio.jason.irobot.adapter.GridImageAdapter;
import com.dalverio.jason.irobot.base.BaseActivity;
import com.dalverio.jason.irobot.bean.UploadFileBean;
import com.dalverio.jason.irobot.net.NetWorkRequestUtils;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class PublishActivity extends BaseActivity {
    /**
     * Opened in onCreate as the private preferences file named "sp".
     */
    private SharedPreferences sp;
    /**
     * Stays -1 when the activity is started without a "type" extra.
     */
    private int selectType = -1;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter and the picker, and replaced as a whole in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<File> uploadFile = new ArrayList<>();
    /**
     * Rebuilt on each right-button press; a name key keeps only one file per file name.
     */
    private Map<String,File> filemap = new HashMap<>();
    private GridImageAdapter adapter;
    //GridImageAdapter的接口回调
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener()
    {
        @Override
        public void onAddPicClick()
        {
            // The maximum of 9 matches adapter.setSelectMax(9). The result returns under
            // CHOOSE_REQUEST, the only request code that onActivityResult handles.
            PictureSelector.create(PublishActivity.this).openGallery(PictureMimeType.ofAll()).theme(R.style.picture_default_style).maxSelectNum(9)
                    .minSelectNum(1).imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .compressGrade(3)// luban压缩档次
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .compress(false)// 是否压缩 true or false
                    .compressMode(2)// 鲁班压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度 int
                    .isGif(true)// 是否显示gif图片 true or false
                    .openClickSound(true)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 传入已选图片 List<LocalMedia> list
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };
    List<UploadFileBean> uploadFileBeanList = new ArrayList();
    Map<String,String> map = new HashMap();
    boolean uploadfinsh = false;

    @Override
    protected void initFindViewById() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_layout);
        showTitle(true);
        sp = super.getSharedPreferences("sp", Context.MODE_PRIVATE);
        setBgColor(R.color.sky_blue);
        setLeftIvResources(R.mipmap.add_btn);
        setRightIvResources(R.mipmap.add_btn);
        // Falls back to -1 when the starter put no "type" extra.
        selectType =  this.getIntent().getIntExtra("type",-1);
        // Must come before the grid setup below, because that is where recyclerView is assigned.
        initView();
        setTitleBtnLisenter(new OnTitleBtnLisenter() {
            @Override
            public void OnLeftBtnClick() {
                Toast.makeText(PublishActivity.this, "左键", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void OnRightBtnClick() {
                Log.e("selectList111111","selectList111111=="+selectList.size());
                // Cleared first so that files dropped from the selection since the last press are
                // not sent again.
                filemap.clear();

                for(int i = 0; i<selectList.size();i++){
                    Log.e("seletlist","seletlist=="+selectList.get(i).getPath());
                    // Each selected path becomes a File, and its size is logged in whole KiB; for
                    // example, 2,560,000 bytes logs 2500. Two selections with the same file name
                    // in different folders leave only the later one in the map.
                    File file = new File(selectList.get(i).getPath());
                    Log.e("file","file=="+file.length()/1024);
                    filemap.put(file.getName(),file);
                }
                NetWorkRequestUtils.uploadFiles(filemap, new bindRobotInfoCallBack() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        Log.e("upload","shangchuanchengg=="+response.body().string());
                        return super.parseNetworkResponse(response, id);
                    }
                });
                Toast.makeText(PublishActivity.this, "右键", Toast.LENGTH_SHORT).show();
            }
        });



        // Four columns, laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter gets the current list object and the same nine-item cap as the picker.
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // With an empty selection nothing is previewed. Otherwise position indexes
                // selectList directly.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Maps the media's mime type to 1, 2 or 3. Any other value falls through the
                    // switch and does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(PublishActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(PublishActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(PublishActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        RxPermissions permissions = new RxPermissions(this);
        // If permission is granted, PictureSelector's cache directory is cleared. If it is
        // refused, the picture_jurisdiction message is shown.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(PublishActivity.this);
                } else {
                    Toast.makeText(PublishActivity.this,
                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Creates an empty file at the path if none exists. On IOException the stack trace is printed
     * and the File is returned anyway, whether or not it exists on disk.
     */
    public File getFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current selection as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    DebugUtil.i("BaseActivity", "onActivityResult:" + selectList.size());
                    break;
            }
        }
    }

    @Override
    protected void initData() {

    }

    private void initView() {
         recyclerView = (RecyclerView)this.findViewById(R.id.recycler);
    }

    /**
     * Puts type under the "type" key that onCreate reads. GrowingTreeFragment passes its activity
     * as the context.
     */
    public static void start(Context context,int type) {
        Intent starter = new Intent(context, PublishActivity.class);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }
}
