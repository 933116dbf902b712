/*
 * A process-wide, lazily created cache that returns one fragment per tab index. On the first
 * request it creates a ZongheFragment for 0, a PriceFragment for 1 or a NewGoodsFragment for 2,
 * returns that same instance afterwards, and forgets all of them when remove() clears the map.
 */
package com.torvanex.fragment;

import android.app.Fragment;

import java.util.HashMap;

public class MyFragementManager {
	public HashMap<Integer, Fragment> fragments = new HashMap<>();
	private static MyFragementManager instace;
	
	private Fragment fragment;
	
	public static MyFragementManager instance(){
		if(instace == null){
			instace = new MyFragementManager();
		}
		return instace;
	}
	
	private MyFragementManager(){
		
	}
	
	public void remove(){
		fragments.clear();
	}
	
	public Fragment getfragment(int id){
		fragment = fragments.get(id);
		if(fragment == null) {
			switch (id) {
			case 0:
				fragment = new ZongheFragment();
				break;
			case 1:
				fragment = new PriceFragment();
				break;
			case 2:
				fragment = new NewGoodsFragment();
				break;
			}
			// Any other id stores and returns null, and since a null lookup counts as a miss,
			// later calls with that id try again.
			fragments.put(id, fragment);
		}
		return fragment;
		
	}
}
