/*
 * Gives a view pager one news page per entry in listTitles, and uses the same entry as that page's
 * tab title. Each page is a new NewsHeadlineFragment that receives its title, the news type shared
 * by all pages, a 1-based page number, the total page count and the handler passed in.
 */
package com.torvanex.adapter;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.torvanex.fragment.NewsHeadlineFragment;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> listTitles;
    private String newsType;
    private Handler handler;
    public MyPagerAdapter(FragmentManager fm, List<String> listTitles, String type, Handler handler) {
        super(fm);
        this.listTitles=listTitles;
        newsType=type;
        this.handler=handler;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitles.get(position);
    }
    @Override
    public int getCount() {
        return listTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The page number is 1-based and the count is the whole list size, so the first of three
        // titles is created with 1 and 3.
        NewsHeadlineFragment newsHeadlineFragment= NewsHeadlineFragment.newInstance(listTitles.get(position),newsType,position+1,listTitles.size(),handler);
        return  newsHeadlineFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every object makes the pager discard and recreate all pages
        // on notifyDataSetChanged, so a changed title list is picked up.
        return POSITION_NONE;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass reuses the fragment it already holds for this position or calls getItem,
        // so the cast holds because getItem only produces NewsHeadlineFragment.
        NewsHeadlineFragment fragment = (NewsHeadlineFragment) super.instantiateItem(container, position);
        String title = listTitles.get(position);
        return fragment;
    }

}
