/*
 * Builds the home screen: a looping robot animation, status icons and three feature buttons, each
 * of which opens a paged grid panel. A tap on a button runs a two-stage animation: the button
 * moves toward the top center and shrinks, the rest of the home screen fades out, and then the
 * chosen grid fades in. A second tap on the same button plays the reverse. The music grid is
 * filled from a network request whose flat category list is turned into two levels of music types,
 * with one page-indicator dot per nine types. The views and methods share several pieces of state:
 * button tags, the panelOpen/lastid click gate, the stored move offsets and the dot list. initView
 * has to run before initData.
 */
package com.dalverio.jason.irobot.main.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.adapter.MusicRecyclerViewAdapter;
import com.dalverio.jason.irobot.adapter.PlayGameRecyclerViewAdapter;
import com.dalverio.jason.irobot.adapter.PlayHouseRecyclerViewAdapter;
import com.dalverio.jason.irobot.bean.allAduiosrc;
import com.dalverio.jason.irobot.common.MyAnimatorListener;
import com.dalverio.jason.irobot.net.IFlyTek.IFlyTekRequest;
import com.dalverio.jason.irobot.net.NetWorkRequestUtils;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.dalverio.jason.irobot.utils.DeviceUtils;
import com.dalverio.jason.irobot.widget.recyclerView.HorizontalPageLayoutManager;
import com.dalverio.jason.irobot.widget.recyclerView.PagingScrollHelper;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Acts as the page-change listener of PagingScrollHelper, which is attached only to the music
 * RecyclerView. It is also the single click listener for the three feature buttons and the
 * show-mode button.
 */
public class HomeFragment extends Fragment implements PagingScrollHelper.onPageChangeListener,View.OnClickListener {

    /**
     * Only ROBOT_STAT_PLAYING has a branch in setRobotShowStat; any other value leaves the robot
     * animation as it is.
     */
    private static final int ROBOT_STAT_NORMAL = 1;     //正常状态
    private static final int ROBOT_STAT_PLAYING = 2;    //正在被抚摸状态
    private static final int ROBOT_STAT_HUNGRY = 3;     //饿了
    private static final int ROBOT_STAT_SICK = 4;       //病了

    private View view;
    /**
     * Remembered visibility of the show-mode button, written by showModeImgHide. It is reapplied
     * in onResume and after a panel closes, so the button comes back only if it was meant to be
     * visible.
     */
    private boolean isHideModeBtn = true;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    private MusicRecyclerViewAdapter myMusicAdapter;
    private PlayGameRecyclerViewAdapter myPlayGameAdapter;
    private PlayHouseRecyclerViewAdapter myPlayHouseAdapter;
    private ImageView musicImgBtn;
    private ImageView interactionImgBtn;
    private ImageView vedioImgBtn;
    private ImageView planeImg;
    private ImageView balloonImg;
    private ImageView sunImg;
    private ImageView heathImg;
    private ImageView hungerImg;
    private TextView goldNum;
    private ImageView showModeBtn;

    private int screenWidth = 0;
    private int screenHeigh = 0;

    /**
     * Both offsets are written by ImgBtnAnimatorRun and read by ImgBtnAnimatorBack to move the
     * same button back to 0. This holds because the click gate lets only one panel be open at a
     * time.
     */
    private int btnMoveXOff = 0; //各按钮在点击后X轴移动的距离,这里为了后面能到达大致位置,取负数*(-1)得到
    private int btnMoveYOff = 0; //各按钮在点击后Y轴移动的距离,这里为了后面能到达大致位置,取负数*(-1)得到

    /**
     * Pages the music RecyclerView and reports each page change to onPageChange.
     */
    private PagingScrollHelper scrollHelper = new PagingScrollHelper();

    /**
     * The music manager lays out 3 by 3, nine items per page, which is why initData counts pages
     * in groups of nine; the other two use 3 by 2.
     */
    private HorizontalPageLayoutManager horizontalPageLayoutManager_music;
    private HorizontalPageLayoutManager horizontalPageLayoutManager_play_with_me;
    private HorizontalPageLayoutManager horizontalPageLayoutManager_play_house;

    private LottieAnimationView robotImg;   //机器人显示图片控件

    private List mList;
    private GridView home_gridview;
    private int spacingInDp;

    LinearLayout linerlayout_cloud;
    LinearLayout recycler_liner;

    /**
     * Second-level types under the audio entry, in server order; the music adapter shows them and
     * initData sizes the page dots from their count.
     */
    private List<allAduiosrc.DataBean> musictype=new ArrayList<>();

    /**
     * Keyed by each second-level type name and holding that type's own children; a repeated name
     * replaces the earlier list.
     */
    private Map<String,List<allAduiosrc.DataBean>> detailMap= new HashMap<>();
    /**
     * Filled by parseNetworkResponse and read by onResponse of the same request.
     */
    allAduiosrc allAduiosrc;
    /**
     * Starts as an empty bean and is replaced by the matching top-level entry in onResponse; if
     * nothing matches, the empty bean stays.
     */
    allAduiosrc.DataBean databean=new allAduiosrc.DataBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home,container,false);
        // The music adapter starts with an empty list and gets its data and detail map only when
        // the request answers.
        myMusicAdapter = new MusicRecyclerViewAdapter(getContext(),new ArrayList<allAduiosrc.DataBean>());
        myPlayGameAdapter = new PlayGameRecyclerViewAdapter(getContext());
        myPlayHouseAdapter = new PlayHouseRecyclerViewAdapter(getContext());
        // initView must come first: the response handler in initData adds dots to
        // linerlayout_cloud and feeds myMusicAdapter, which must already exist.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the remembered flag, because panel animations set this button's visibility
        // directly.
        showModeBtn.setVisibility(isHideModeBtn ? View.GONE : View.VISIBLE);
    }

    private void initData() {
        // Screen size is cached here for calculateXOff and calculateYOff, which use it on every
        // button press.
        screenWidth = DeviceUtils.getScreenWidth(getContext());
        screenHeigh = DeviceUtils.getScreenHeight(getContext());
        NetWorkRequestUtils.getTasktype(new bindRobotInfoCallBack(){
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The whole body is parsed into the allAduiosrc field here, so onResponse can walk
                // the result without parsing again.
                allAduiosrc=
                new Gson().fromJson(response.body().string(), allAduiosrc.class);
                return super.parseNetworkResponse(response, id);
            }

            @Override
            public void onResponse(Object response, int id) {
                // Links the flat list by pid to id: the entry named "音频" is the root, its direct
                // children become music types, and each type's own children go into detailMap.
                List<allAduiosrc.DataBean> been=allAduiosrc.getData();
                // Both lists are cleared first so a repeated response does not append to the old
                // entries.
                musictype.clear();
                listimage.clear();
                // The loop does not stop at the first match, so if several entries carry that
                // name, the last one wins.
                for(int i=0;i<been.size();i++){
                    if(been.get(i).getSourceTypeName().equals("音频")){
                        databean=been.get(i);
                    }
                }
                // Any entry whose pid equals the root's id becomes a music type; for example, with
                // a root id of 5, every entry with pid 5 is collected.
                for(int i=0;i<been.size();i++){
                    if(been.get(i).getPid().equals(databean.getId())){
                        musictype.add(been.get(i));
                    }
                }
                for(int i=0;i<musictype.size();i++){
                    Log.e("musictype","musictype=="+musictype.get(i).getSourceTypeName());
                    List<allAduiosrc.DataBean> secondtype=new ArrayList<>();
                    // The list goes into the map before it is filled. The later adds still show in
                    // the map because the same list object is stored.
                    detailMap.put(musictype.get(i).getSourceTypeName(),secondtype);
                    for(int j=0;j<been.size();j++){
                        if(been.get(j).getPid().equals(musictype.get(i).getId())){
                            secondtype.add(been.get(j));
                        }
                    }
                }

                myMusicAdapter.setdetailmap(detailMap);
                myMusicAdapter.setlist(musictype);

                // Pages of nine, rounded up: 9 types give 8/9+1 = 1, 10 give 9/9+1 = 2, and 19
                // give 3. With no types, Java truncates (-1)/9 to 0, so count is 1 and no dots are
                // drawn.
                int count=(musictype.size()-1)/9+1;
                // A single page gets no indicator. Otherwise each page gets a 50 by 50 pixel dot
                // with a 20 pixel gap, and the first dot is red because the grid opens on page 0.
                if(count>1){
                    for(int i=0;i<count;i++){
                        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(50,50);
                        layoutParams.setMargins(0,0,20,0);
                        ImageView imageview=new ImageView(linerlayout_cloud.getContext());
                        // A dot's index in listimage equals its page index, which onPageChange
                        // relies on.
                        listimage.add(imageview);
                        imageview.setLayoutParams(layoutParams);
                        linerlayout_cloud.addView(imageview);
                        if(i==0){
                            imageview.setImageResource(R.mipmap.redcloud);
                        }else{
                            imageview.setImageResource(R.mipmap.whitecloud);
                        }
                    }
                }
                super.onResponse(response, id);
            }
        });
    }


    /**
     * 初始化布局按钮视图
     */
    private void initView(View view){
        musicImgBtn = (ImageView) view.findViewById(R.id.music_btn);
        interactionImgBtn = (ImageView) view.findViewById(R.id.interaction_btn);
        vedioImgBtn = (ImageView) view.findViewById(R.id.vedio_btn);
        sunImg = (ImageView) view.findViewById(R.id.sun_img);
        planeImg = (ImageView) view.findViewById(R.id.plane);
        balloonImg = (ImageView) view.findViewById(R.id.balloon);
        heathImg = (ImageView) view.findViewById(R.id.heath_level);
        hungerImg = (ImageView) view.findViewById(R.id.hunger_level);
        goldNum = (TextView) view.findViewById(R.id.gold_num);
        showModeBtn = (ImageView) view.findViewById(R.id.home_show_mode_imgbtn);
        robotImg = (LottieAnimationView) view.findViewById(R.id.home_robot_img);
        // The tag records where a button is: "back" at its home spot, "go" when moved aside with
        // its panel open. onClick chooses the open or close animation from it.
        musicImgBtn.setTag("back");
        interactionImgBtn.setTag("back");
        vedioImgBtn.setTag("back");
        musicImgBtn.setOnClickListener(this);
        interactionImgBtn.setOnClickListener(this);
        vedioImgBtn.setOnClickListener(this);
        showModeBtn.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        recyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        recycler_liner=(LinearLayout) view.findViewById(R.id.recycler_liner);

        horizontalPageLayoutManager_music = new HorizontalPageLayoutManager(3, 3);
        horizontalPageLayoutManager_play_with_me = new HorizontalPageLayoutManager(3, 2);
        horizontalPageLayoutManager_play_house = new HorizontalPageLayoutManager(3, 2);
        // Only the music RecyclerView is paged by scrollHelper, so page callbacks and dots follow
        // the music grid alone.
        scrollHelper.setUpRecycleView(recyclerView);

        spacingInDp = getResources().getDimensionPixelSize(R.dimen.dp_10);

        scrollHelper.setOnPageChangeListener(this);

        scrollHelper.updateLayoutManger();

        robotImg = (LottieAnimationView) view.findViewById(R.id.home_robot_img);
        // Starts the looping robot animation as soon as the views are found.
        setRobotShowStat(ROBOT_STAT_PLAYING);
        linerlayout_cloud=(LinearLayout) view.findViewById(R.id.linerlayout_cloud);
    }

    /**
     * 设置机器人动画(显示不同图片)
     */
    private void setRobotShowStat(int erobotStatus){
        switch (erobotStatus){
            case ROBOT_STAT_PLAYING:
                // Lottie takes the frame images referenced by data.json from the lott_imgs/ assets
                // folder, and loop(true) repeats the animation without end.
                robotImg.setImageAssetsFolder("lott_imgs/");
                robotImg.setAnimation("data.json");
                robotImg.loop(true);
                robotImg.playAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageChange(int index) {
        // Exactly one dot ends up red, the one at the current page; for example, index 1 of three
        // dots paints dots 0 and 2 white.
        for (int i=0;i<listimage.size();i++){
            if (i==index){
                listimage.get(index).setImageResource(R.mipmap.redcloud);
            }else{
                listimage.get(i).setImageResource(R.mipmap.whitecloud);
            }
        }
    }

    /**
     * Together these two fields gate clicks: while a panel is open, only the button that opened it
     * is handled.
     */
    int lastid=0;
    boolean panelOpen=false;

    @Override
    public void onClick(View v) {

        // Example: tapping music with nothing open sets panelOpen true and lastid to music.
        // Tapping video next is ignored, since its id differs and a panel is open. Tapping music
        // again sets panelOpen back to false and takes the close path, because its tag is then
        // "go".
        if(lastid==v.getId()||panelOpen==false){
            panelOpen=!panelOpen;


            lastid=v.getId();

            switch (v.getId()){
                case R.id.music_btn:
                    if("back".equals(musicImgBtn.getTag())){
                        // The adapter is set before the animation and the layout manager after it;
                        // the grid itself only becomes visible when the first stage ends.
                        recyclerView.setAdapter(myMusicAdapter);
                        ImgBtnAnimatorRun(musicImgBtn,true, false);
                        recyclerView.setLayoutManager(horizontalPageLayoutManager_music);
                    } else if("go".equals(musicImgBtn.getTag())){
                        ImgBtnAnimatorBack(musicImgBtn);
                    }
                    break;
                case R.id.vedio_btn:
                    if("back".equals(vedioImgBtn.getTag())){
                        recyclerView2.setAdapter(myPlayHouseAdapter);
                        ImgBtnAnimatorRun(vedioImgBtn,true, false);
                        recyclerView2.setLayoutManager(horizontalPageLayoutManager_play_house);
                        // Video and interaction both use recyclerView2, so the music grid and its
                        // container are hidden at once instead of after the animation.
                        recycler_liner.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else if("go".equals(vedioImgBtn.getTag())){
                        ImgBtnAnimatorBack(vedioImgBtn);
                    }
                    break;

                case R.id.interaction_btn:
                    if("back".equals(interactionImgBtn.getTag())){
                        recyclerView2.setAdapter(myPlayGameAdapter);
                        // Interaction is the only button moved with a negative X offset, that is,
                        // to the left of where the distance would otherwise take it.
                        ImgBtnAnimatorRun(interactionImgBtn, false, false);
                        recyclerView2.setLayoutManager(horizontalPageLayoutManager_play_with_me);
                        recycler_liner.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else if("go".equals(interactionImgBtn.getTag())){
                        ImgBtnAnimatorBack(interactionImgBtn);
                    }
                    break;
                case R.id.home_show_mode_imgbtn:
                    ShowModeActivity.start(getContext());
                    // The show-mode screen is not a panel, so the gate is reset and the next press
                    // of any button is handled.
                    panelOpen=false;
                    break;
            }
        }

    }

    /**
     * Stores the flag only once the view exists; a call before onCreateView changes nothing, and
     * onResume then applies the old value.
     */
    public void showModeImgHide(boolean isHide){
        if(showModeBtn != null){
            showModeBtn.setVisibility(isHide ? View.GONE : View.VISIBLE);
            isHideModeBtn = isHide;
        }
    }

    /**
     * Stage animSet1 moves and shrinks the pressed button while fading out the rest of the home
     * screen; when it ends, animSet2 bounces the button and fades the chosen panel in. The sign
     * flags give the direction, because the calculated distances are absolute.
     */
    private void ImgBtnAnimatorRun(ImageView img, boolean isNotMinusX, boolean isNotMinusY){
        //通过某个控件的位置和宽度及屏幕宽度来计算该控件到约为屏幕中心点的距离,从而计算控件需要移动的大致位置
        btnMoveXOff = (isNotMinusX?1:-1)*calculateXOff(img);
        // Every call here passes false for Y, so the button always moves upward by the calculated
        // distance.
        btnMoveYOff = (isNotMinusY?1:-1)*calculateYOff(img);
        ObjectAnimator move_X = ObjectAnimator.ofFloat(img,"translationX",0, btnMoveXOff);
        ObjectAnimator move_Y = ObjectAnimator.ofFloat(img,"translationY",0, btnMoveYOff);
        ObjectAnimator animator_scaleY = ObjectAnimator.ofFloat(img, "scaleY", 1.0f, 0.6f);
        ObjectAnimator animator_scaleX = ObjectAnimator.ofFloat(img, "scaleX", 1.0f, 0.6f);
        ObjectAnimator animator_scaley = ObjectAnimator.ofFloat(img, "scaleY", 0.6f, 0.8f,0.6f,0.7f,0.6f);
        ObjectAnimator animator_scalex = ObjectAnimator.ofFloat(img, "scaleX", 0.6f, 0.8f,0.6f,0.7f,0.6f);
        // The plane flies 260 pixels left and 40 up while shrinking to a tenth of its size,
        // together with the other stage-one animations.
        ObjectAnimator plan_X = ObjectAnimator.ofFloat(planeImg,"translationX",0,-260);
        ObjectAnimator plan_Y = ObjectAnimator.ofFloat(planeImg,"translationY",0, -40);
        ObjectAnimator plan_scaleX = ObjectAnimator.ofFloat(planeImg, "scaleX", 1.0f,0.1f);
        ObjectAnimator plan_scaleY = ObjectAnimator.ofFloat(planeImg, "scaleY", 1.0f,0.1f);
        final AnimatorSet animSetPlanGoLeft = new AnimatorSet();
        animSetPlanGoLeft.play(plan_X).with(plan_Y).with(plan_scaleX).with(plan_scaleY);

        // These 10 ms sets move the hidden plane and balloon to parked spots (360, 40 and -100,
        // -300). ImgBtnAnimatorBack starts their return flights from exactly these values.
        ObjectAnimator plan_Xb = ObjectAnimator.ofFloat(planeImg,"translationX",-260,360);
        ObjectAnimator plan_Yb = ObjectAnimator.ofFloat(planeImg,"translationY",-40, 40);
        final AnimatorSet animSetPlanGoRight = new AnimatorSet();
        animSetPlanGoRight.play(plan_Xb).with(plan_Yb);
        animSetPlanGoRight.setDuration(10);

        ObjectAnimator balloon_X = ObjectAnimator.ofFloat(balloonImg,"translationX",0,200);
        ObjectAnimator balloon_Y = ObjectAnimator.ofFloat(balloonImg,"translationY",0, -40);
        final AnimatorSet animSetballoonGoUp = new AnimatorSet();
        animSetballoonGoUp.play(balloon_X).with(balloon_Y);

        ObjectAnimator balloon_Xb = ObjectAnimator.ofFloat(balloonImg,"translationX",200,-100);
        ObjectAnimator balloon_Yb = ObjectAnimator.ofFloat(balloonImg,"translationY",-40, -300);
        final AnimatorSet animSetballoonGoMaxUp = new AnimatorSet();
        animSetballoonGoMaxUp.play(balloon_Xb).with(balloon_Yb);
        animSetballoonGoMaxUp.setDuration(10);

        final ObjectAnimator in = ObjectAnimator.ofFloat(recyclerView, "alpha", 0, 1);
        final ObjectAnimator inliner_cloud = ObjectAnimator.ofFloat(linerlayout_cloud, "alpha", 0, 1);
        final ObjectAnimator inrecycler2 = ObjectAnimator.ofFloat(recyclerView2, "alpha", 0, 1);
        final ObjectAnimator inrecycler_liner= ObjectAnimator.ofFloat(recycler_liner, "alpha", 0, 1);
        ObjectAnimator musicImgBtnOut = ObjectAnimator.ofFloat(musicImgBtn, "alpha", 1, 0);
        ObjectAnimator interactionImgBtnOut = ObjectAnimator.ofFloat(interactionImgBtn, "alpha", 1, 0);
        ObjectAnimator vedioImgBtnOut = ObjectAnimator.ofFloat(vedioImgBtn, "alpha", 1, 0);
        ObjectAnimator robotImgOut = ObjectAnimator.ofFloat(robotImg, "alpha", 1, 0);
        ObjectAnimator showModeImgBtnOut = ObjectAnimator.ofFloat(showModeBtn, "alpha", 1, 0);

        // animSet0 is chained into animSet1 before it has any children; the switch below fills it
        // with the fade-out of the two other buttons before animSet1 starts.
        AnimatorSet animSet0 = new AnimatorSet();
        ObjectAnimator sunImgOut = ObjectAnimator.ofFloat(sunImg, "alpha", 1, 0);
        ObjectAnimator heathImgOut = ObjectAnimator.ofFloat(heathImg, "alpha", 1, 0);
        ObjectAnimator hungerImgOut = ObjectAnimator.ofFloat(hungerImg, "alpha", 1, 0);
        ObjectAnimator goldNumImgOut = ObjectAnimator.ofFloat(goldNum, "alpha", 1, 0);

        final AnimatorSet animSet2 = new AnimatorSet();
        AnimatorSet animSet1 = new AnimatorSet();
        // Every child here plays at the same time as move_X.
        animSet1.play(move_X).with(move_Y).with(animator_scaleX).with(animator_scaleY)
                .with(animSet0).with(sunImgOut).with(heathImgOut).with(hungerImgOut)
                .with(goldNumImgOut).with(robotImgOut).with(showModeImgBtnOut)
                .with(animSetPlanGoLeft).with(animSetballoonGoUp);
        animSet1.setDuration(600);
        switch (img.getId()){
            case R.id.music_btn:
                // Only the music button calls IFlyTekRequest.init(). An IOException is only
                // printed, so the animation still runs.
                try {
                    IFlyTekRequest.init();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                animSet0.play(interactionImgBtnOut).with(vedioImgBtnOut);
                animSet2.play(animator_scalex).with(animator_scaley).with(in).with(inrecycler_liner).with(inliner_cloud);
                break;
            case R.id.vedio_btn:
                animSet0.play(musicImgBtnOut).with(interactionImgBtnOut);
                animSet2.play(animator_scalex).with(animator_scaley).with(inrecycler2).with(inrecycler_liner);

                break;
            case R.id.interaction_btn:
                animSet0.play(musicImgBtnOut).with(vedioImgBtnOut);
                animSet2.play(animator_scalex).with(animator_scaley).with(inrecycler2).with(inrecycler_liner);
                break;
            default:
                break;
        }
        animSet0.addListener(new MyAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animSet2.setDuration(600);
        // A listener added right after start still receives the end, because the animation
        // finishes on a later frame.
        animSet1.start();
        animSet1.addListener(new MyAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                animSet2.start();
                // The tag changes only when stage one ends, so the button still counts as "back"
                // during its first 600 ms.
                img.setTag("go");
                // Picks the visible panel: music shows recyclerView with its dots and container,
                // while the other buttons show only recyclerView2.
                if(img == musicImgBtn){
                    recyclerView.setVisibility(View.VISIBLE);
                    linerlayout_cloud.setVisibility(View.VISIBLE);
                    recycler_liner.setVisibility(View.VISIBLE);
                    recyclerView2.setVisibility(View.GONE);
                }else{
                    recyclerView.setVisibility(View.GONE);
                    linerlayout_cloud.setVisibility(View.GONE);
                    recycler_liner.setVisibility(View.GONE);
                    recyclerView2.setVisibility(View.VISIBLE);
                }

                planeImg.setVisibility(View.GONE);
                balloonImg.setVisibility(View.GONE);
                showModeBtn.setVisibility(View.GONE);

                // Visibility was set to GONE just above, so both checks pass and the parking sets
                // always start here.
                if(planeImg.getVisibility() == View.GONE){
                    animSetPlanGoRight.start();
                }
                if(balloonImg.getVisibility() == View.GONE){
                    animSetballoonGoMaxUp.start();
                }
            }
        });
        animSet2.addListener(new MyAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    /**
     * 计算按钮Y轴需要移动的大致距离
     */
    private int calculateYOff(View v){
        // Vertical distance from the view's top to one twenty-sixth of the screen height. For
        // example, a height of 1920 gives 73, and a button at y 600 gives |73 - 600| = 527. A null
        // view gives 0.
        int dis = 0;
        if(v != null) {
            int musicbtnWidth = v.getWidth();
            float musicBtn_originY = v.getY();
            dis = Math.abs((screenHeigh /26) - (int) musicBtn_originY);
        }
        return dis;
    }

    /**
     * 计算按钮X轴需要移动的大致距离
     */
    private int calculateXOff(View v){
        // Horizontal distance from the view's center to the screen center, always non-negative; a
        // null view gives 0.
        int dis = 0;
        if(v != null) {
            int musicbtnWidth = v.getWidth();
            float musicBtn_originX = v.getX();
            dis = Math.abs((screenWidth / 2) - ((int) musicBtn_originX + musicbtnWidth / 2));
        }
        return dis;
    }

    /**
     * Reverses ImgBtnAnimatorRun for the given button, using the offsets it stored in btnMoveXOff
     * and btnMoveYOff.
     */
    private void ImgBtnAnimatorBack(ImageView img){
        ObjectAnimator move_X = new ObjectAnimator();
        ObjectAnimator move_Y = new ObjectAnimator();
        // When the X offset is zero, move_X and move_Y stay empty animators with no target, so no
        // translation is played. The Y offset is not checked on its own.
        if(btnMoveXOff != 0) {
            move_X = ObjectAnimator.ofFloat(img, "translationX", btnMoveXOff ,0);
            move_Y = ObjectAnimator.ofFloat(img, "translationY", btnMoveYOff ,0);
        }
        ObjectAnimator animator_scaleY = ObjectAnimator.ofFloat(img, "scaleY", 0.6f, 1.0f);
        ObjectAnimator animator_scaleX = ObjectAnimator.ofFloat(img, "scaleX", 0.6f, 1.0f);
        ObjectAnimator animator_scaley = ObjectAnimator.ofFloat(img, "scaleY", 1.0f, 1.3f,1.0f,1.1f,1.0f);
        ObjectAnimator animator_scalex = ObjectAnimator.ofFloat(img, "scaleX", 1.0f, 1.3f,1.0f,1.1f,1.0f);
        // Starts from the parked spots set by the opening animation; the plane grows back to full
        // size as it returns home.
        ObjectAnimator plan_X = ObjectAnimator.ofFloat(planeImg,"translationX",360,0);
        ObjectAnimator plan_Y = ObjectAnimator.ofFloat(planeImg,"translationY",40,0);
        ObjectAnimator plan_scaleX = ObjectAnimator.ofFloat(planeImg, "scaleX", 0.1f,1.0f);
        ObjectAnimator plan_scaleY = ObjectAnimator.ofFloat(planeImg, "scaleY", 0.1f,1.0f);
        final AnimatorSet animSetPlanGoMid = new AnimatorSet();
        animSetPlanGoMid.play(plan_X).with(plan_Y).with(plan_scaleX).with(plan_scaleY);

        ObjectAnimator balloon_X = ObjectAnimator.ofFloat(balloonImg,"translationX",-100,0);
        ObjectAnimator balloon_Y = ObjectAnimator.ofFloat(balloonImg,"translationY",-300, 0);
        final AnimatorSet animSetballoonDownMax = new AnimatorSet();
        animSetballoonDownMax.play(balloon_X).with(balloon_Y);
        animSetballoonDownMax.setDuration(200);

        final ObjectAnimator out = ObjectAnimator.ofFloat(recyclerView, "alpha", 1, 0);
        final ObjectAnimator outliner_cloud = ObjectAnimator.ofFloat(linerlayout_cloud, "alpha", 1, 0);
        final ObjectAnimator out1 = ObjectAnimator.ofFloat(recyclerView2, "alpha", 1, 0);
        final ObjectAnimator outrecycler_liner= ObjectAnimator.ofFloat(recycler_liner, "alpha", 1, 0);
        ObjectAnimator interactionImgBtnIn = ObjectAnimator.ofFloat(interactionImgBtn, "alpha", 0, 1);
        ObjectAnimator vedioImgBtnIn = ObjectAnimator.ofFloat(vedioImgBtn, "alpha", 0, 1);
        ObjectAnimator musicImgBtnIn = ObjectAnimator.ofFloat(musicImgBtn, "alpha", 0, 1);
        ObjectAnimator robotImgIn = ObjectAnimator.ofFloat(robotImg, "alpha", 0, 1);
        ObjectAnimator showModeImgBtnIn = ObjectAnimator.ofFloat(showModeBtn, "alpha", 0, 1);

        AnimatorSet animSet0 = new AnimatorSet();
        ObjectAnimator sunImgIn = ObjectAnimator.ofFloat(sunImg, "alpha", 0, 1);
        ObjectAnimator heathImgIn = ObjectAnimator.ofFloat(heathImg, "alpha", 0, 1);
        ObjectAnimator hungerImgIn = ObjectAnimator.ofFloat(hungerImg, "alpha", 0, 1);
        ObjectAnimator goldNumImgIn = ObjectAnimator.ofFloat(goldNum, "alpha", 0, 1);

        AnimatorSet animSet1 = new AnimatorSet();
        final AnimatorSet animSet2 = new AnimatorSet();
        switch (img.getId()){
            case R.id.music_btn:
                animSet0.play(interactionImgBtnIn).with(vedioImgBtnIn);
                // Stage one moves the button home, scales it from 0.6 back to 1 and fades out the
                // open panel; the music case also fades out the dots.
                animSet1.play(move_X).with(move_Y).with(animator_scaleX).with(animator_scaleY).with(out)
                        .with(outrecycler_liner).with(outliner_cloud);

                break;
            case R.id.vedio_btn:
                animSet0.play(musicImgBtnIn).with(interactionImgBtnIn);
                animSet1.play(move_X).with(move_Y).with(animator_scaleX).with(animator_scaleY).with(out1)
                        .with(outrecycler_liner);

                break;
            case R.id.interaction_btn:
                animSet0.play(musicImgBtnIn).with(vedioImgBtnIn);
                animSet1.play(move_X).with(move_Y).with(animator_scaleX).with(animator_scaleY).with(out1)
                        .with(outrecycler_liner);
                break;
            default:
                break;
        }
        animSet1.setDuration(600);
        // Stage two bounces the button and fades the home screen back in, including the other two
        // buttons through animSet0.
        animSet2.play(animator_scalex).with(animator_scaley)
                .with(animSet0).with(sunImgIn).with(heathImgIn).with(hungerImgIn).with(goldNumImgIn)
                .with(animSetPlanGoMid).with(animSetballoonDownMax).with(robotImgIn).with(showModeImgBtnIn);
        animSet2.setDuration(600);
        animSet1.start();
        animSet1.addListener(new MyAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                // Plane and balloon are shown again before animSet2 starts, so their flight back
                // can be seen.
                if(planeImg.getVisibility() == View.GONE){
                    planeImg.setVisibility(View.VISIBLE);
                }
                if(balloonImg.getVisibility() == View.GONE){
                    balloonImg.setVisibility(View.VISIBLE);
                }

                animSet2.start();
                img.setTag("back");
                // The show-mode button returns only if showModeImgHide has not hidden it.
                if(!isHideModeBtn){
                     showModeBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        animSet2.addListener(new MyAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                // The panels are set GONE only after they have faded out, so they disappear
                // without a sudden cut.
                recyclerView.setVisibility(View.GONE);
                linerlayout_cloud.setVisibility(View.GONE);
                recycler_liner.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Page-dot views in page order, filled by initData and recolored by onPageChange.
     */
    List<ImageView> listimage=new ArrayList<>();

    /**
     * 设置间距
     */
    public  class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Example with spanCount 3 and spacing 30: columns get left/right of 30/10, 20/20
                // and 10/30. Each inner gap is 10 + 20 = 30, and both outer edges are 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                outRect.top = spacing; // item top
                outRect.bottom = spacing; // item bottom
            } else {
                // The same example without edges gives 0/20, 10/10 and 20/0: inner gaps of 30,
                // outer edges of 0, and a top gap only from the second row on.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
