/*
 * Shows one category of audio sources as a horizontally paged grid of nine items per page, with a
 * row of cloud icons marking the current page. newInstance puts the items in the fragment
 * arguments and stores the title in a static field, and onCreateView reads both back before
 * initView builds the screen. Tapping an item asks the server for the resource list of
 * "title,typeName". The reply is parsed into a field and opened in MusicDetailActiity.
 * PagingScrollHelper reports page turns to onPageChange, which recolours the clouds. The back
 * button clears MainActivity's music flag and switches that activity back to its home fragment.
 */
package com.dalverio.jason.irobot.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.jason.irobot.Activity.MusicDetailActiity;
import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.adapter.MusicFragmentRecyAdapter;
import com.dalverio.jason.irobot.bean.allAduiosrc;
import com.dalverio.jason.irobot.bean.deteilMusicSrc;
import com.dalverio.jason.irobot.main.MainActivity;
import com.dalverio.jason.irobot.net.NetWorkRequestUtils;
import com.dalverio.jason.irobot.net.callBack.bindRobotInfoCallBack;
import com.dalverio.jason.irobot.widget.recyclerView.HorizontalPageLayoutManager;
import com.dalverio.jason.irobot.widget.recyclerView.PagingScrollHelper;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class MusicFragment extends Fragment implements PagingScrollHelper.onPageChangeListener {
    /**
     * Static, so it is shared by every instance. Each newInstance call overwrites it, and all
     * fragments then show and send the title from the most recent call. It is not kept in the
     * arguments.
     */
    static String tvtitle;
    private View view;
    private List<allAduiosrc.DataBean> list;
    RecyclerView music_grid;
    private HorizontalPageLayoutManager horizontalPageLayoutManager_music;
    /**
     * Gets this fragment as its page-change listener in initView, which sends page indexes to
     * onPageChange.
     */
    private PagingScrollHelper scrollHelper = new PagingScrollHelper();
    private int spacingInDp;
    /**
     * Holds one cloud icon per page, in page order, so list index equals page index. It stays
     * empty when everything fits on one page.
     */
    List<ImageView> listview = new ArrayList<>();
    /**
     * Written by the network callback's parse step and read afterwards in onResponse to build the
     * detail intent.
     */
    deteilMusicSrc deteilMusicSrc;

    public static MusicFragment newInstance(List<allAduiosrc.DataBean> list, String tvtitle) {

        MusicFragment fragment = new MusicFragment();
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the list's runtime class implements
        // Serializable, as ArrayList does.
        args.putSerializable("list", (Serializable) list);
        fragment.setArguments(args);
        MusicFragment.tvtitle = tvtitle;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_music, container, false);
        if (getArguments() != null) {
            // The list is only set when the fragment was made through newInstance. initView calls
            // list.size() without a null check.
            list = (List<allAduiosrc.DataBean>) getArguments().getSerializable("list");
        }
        initView(view);
        return view;
    }

    private void initView(View view) {

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(tvtitle);

        // A 3 by 3 grid gives nine items per page, which is the divisor used below to count pages
        // and cloud icons.
        horizontalPageLayoutManager_music = new HorizontalPageLayoutManager(3, 3);
        music_grid = (RecyclerView) view.findViewById(R.id.music_recycler);
        scrollHelper.setUpRecycleView(music_grid);
        spacingInDp = getResources().getDimensionPixelSize(R.dimen.dp_10);
        scrollHelper.setOnPageChangeListener(this);
        scrollHelper.updateLayoutManger();
        music_grid.setLayoutManager(horizontalPageLayoutManager_music);
        final MusicFragmentRecyAdapter musicFragmentRecyAdapter = new MusicFragmentRecyAdapter(getActivity(), list);
        music_grid.setAdapter(musicFragmentRecyAdapter);
        musicFragmentRecyAdapter.setOnItemClickListener(new MusicFragmentRecyAdapter.MyItemClickListener() {
            @Override
            public void onItemclick(View v, final int postion) {
                HashMap<String, String> map = new HashMap<String, String>();
                // The server key joins the fragment title and the item's type name with a comma.
                // For example, title "A" and type name "B" give "A,B".
                map.put("sourceType", tvtitle + "," + list.get(postion).getSourceTypeName());
                NetWorkRequestUtils.getresourceList(map, new bindRobotInfoCallBack() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The body can be read only once, so the JSON is parsed here and kept in
                        // the field for onResponse, before the superclass handles the response.
                        deteilMusicSrc = new Gson().fromJson(response.body().string(), deteilMusicSrc.class);
                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // Returns if the fragment is no longer attached when the reply arrives,
                        // since an Intent needs the activity as its context.
                        if (getActivity() == null) return;
                        Intent intent = new Intent(getActivity(), MusicDetailActiity.class);
                        intent.putExtra("data", deteilMusicSrc);
                        getActivity().startActivity(intent);
                        super.onResponse(response, id);
                    }
                });
                Log.e("itemclick", "itemclick" + list.get(postion).getSourceTypeName());

            }
        });
        musicFragmentRecyAdapter.setOnItemLongClickListener(new MusicFragmentRecyAdapter.MyItemLongClickListener() {
            @Override
            public void onItemlongclick(View v, int postion) {

            }
        });
        ImageButton img_back = (ImageButton) view.findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This assumes the host activity is MainActivity. Any other host throws
                // ClassCastException.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.ismusicFragment = false;
                ((MainActivity) getActivity()).setHomeFragment();
            }
        });
        // Page count is (size - 1) / 9 + 1, which is the ceiling of size / 9. For example, 9 items
        // give 8 / 9 + 1 = 1 page and 10 items give 9 / 9 + 1 = 2. An empty list gives -1 / 9 + 1
        // = 1, because Java division truncates toward zero. Icons are added only when there is
        // more than one page.
        LinearLayout linerlayout_cloud = (LinearLayout) view.findViewById(R.id.linerlayout_cloud);
        //图标
        if (((list.size() - 1) / 9) + 1 > 1) {
            for (int i = 0; i < ((list.size() - 1) / 9) + 1; i++) {
                // Sizes are raw pixels, not dp: a 50×50 icon with a 20 px gap on its right.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(50, 50);
                layoutParams.setMargins(0, 0, 20, 0);
                ImageView imageView = new ImageView(getActivity());
                listview.add(imageView);
                imageView.setLayoutParams(layoutParams);
                linerlayout_cloud.addView(imageView);
                // The first page is the one showing at start, so its icon begins red.
                if (i == 0) {
                    imageView.setImageResource(R.mipmap.redcloud);
                } else {
                    imageView.setImageResource(R.mipmap.whitecloud);
                }
            }

        }

    }

    /**
     * Turns the icon at index red and all the others white. With one page the list is empty and
     * nothing happens. An index outside the list leaves every icon white.
     */
    @Override
    public void onPageChange(int index) {
        for (int i = 0; i < listview.size(); i++) {
            if (i == index) {
                listview.get(index).setImageResource(R.mipmap.redcloud);
            } else {
                listview.get(i).setImageResource(R.mipmap.whitecloud);
            }
        }
    }
}
