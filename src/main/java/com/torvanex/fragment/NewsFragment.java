/*
 * Inflates the fixed news_layout without a parent and returns it; the fragment does nothing else.
 */
package com.torvanex.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lange.torvanex.R;

public class NewsFragment extends Fragment {
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.news_layout, null);
	}
}
